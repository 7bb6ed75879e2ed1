/*
 * Shows the withdrawable balance and the saved bank card, and lets the user delete the card, add
 * one, open the records or apply to withdraw. Card details come from SharedPreferences and are
 * read again in onResume. The balance comes from getWorkerAccount and is kept as text in
 * waitCashAmount. commit checks the card and that balance and asks for confirmation; commit2 then
 * sends the apply request and reloads the balance on success. All network calls go through
 * imineModel, which bindView creates.
 */
package com.priravex.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.priravex.R;
import com.priravex.base.ApiCallBack;
import com.priravex.base.BaseActivity;
import com.priravex.base.BasePresenter;
import com.priravex.manager.TitleManager;
import com.priravex.mine.model.Imodel.ImineModel;
import com.priravex.mine.model.MineModel;
import com.priravex.utils.BatchUtil;
import com.priravex.utils.DbUtils.SharedPreferencedUtils;
import com.priravex.widget.SlideLayout;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现
 */
public class GetMoneyActivity extends BaseActivity implements View.OnClickListener{
  @Bind(R.id.txt_yue)
  TextView txt_yue;

  @Bind(R.id.view_bank_card)
  SlideLayout view_bank_card;
  @Bind(R.id.txt_bank_label)
  TextView txt_bank_label;
  @Bind(R.id.ll_add_bank)
  LinearLayout ll_add_bank;
  
  
  /**
   * onResume uses it through getWorkerAccount, so it must be set before the first onResume.
   */
  ImineModel imineModel;
  Map<String,Object> map;

  /**
   * Stays null until the first balance load succeeds; commit parses it and commit2 sends it
   * unchanged as cashMoney.
   */
  private String waitCashAmount;

  @Override
  public BasePresenter getPresenter() {
    // No presenter; this screen calls the model directly.
    return null;
  }

  @Override
  public void bindView(Bundle savedInstanceState) {
    TitleManager.showRedTitle(this,"提现",null, R.mipmap.ic_back,"明细",-1);
    imineModel = new MineModel();

  }

  @Override
  protected void onResume() {
    super.onResume();

    // Read again on every resume, so the card view shows whatever is stored when the user comes
    // back from another screen.
    String bankCardNo = SharedPreferencedUtils.getString(this,"bankCardNo");
    String bankName = SharedPreferencedUtils.getString(this,"bankName");
    if(TextUtils.isEmpty(bankCardNo)){
      view_bank_card.setVisibility(View.GONE);
      ll_add_bank.setVisibility(View.VISIBLE);
    }else{
      String showBankCardNo=bankCardNo;
      // Only the last three characters are shown: "6222001234" becomes "234" and the label reads
      // bankName + "( 234)"; a number of one or two characters is shown whole.
      if(bankCardNo.length()>2){
        showBankCardNo = bankCardNo.substring(bankCardNo.length()-3,bankCardNo.length());
      }

      txt_bank_label.setText(bankName+"( "+showBankCardNo+")");
      view_bank_card.setVisibility(View.VISIBLE);
      ll_add_bank.setVisibility(View.GONE);
    }

    // The balance is reloaded on every resume, not just once.
    getWorkerAccount();
  }
  
  private void getWorkerAccount(){
    OnShowLoading();
    Map<String,Object> map=new HashMap<>();
    map.put("workerId", SharedPreferencedUtils.getString(this,"workerid"));
    imineModel.getWorkerAccount(GetToekn(), map, new ApiCallBack<String>() {
      @Override
      public void onSucc(String result) {
        OnDismiss();
        // Appending "" turns a null result into the text "null", which commit later fails to parse
        // and rejects.
        waitCashAmount = result+"";
        txt_yue.setText("￥"+waitCashAmount);
      }

      @Override
      public void onFail() {
        OnDismiss();
        DialogUIUtils.showToast("获取提现数据异常,请稍后重试");
      }

      @Override
      public void onMessage(int errCode, String errMsg) {
        OnDismiss();
        BatchUtil.messageOperation(errCode,errMsg,GetMoneyActivity.this);
      }
    });
    
  }
  
  @Override
  public int getContentId() {
    return R.layout.activity_get_money;
  }

  @OnClick({R.id.img_left,R.id.btn_commit,R.id.btn_get_money_list,R.id.txt_bank_label,R.id.txt_del_bank,
          R.id.img_add_bank_card,R.id.txt_right})
  public void onClick(View view){
    switch (view.getId()){
      case R.id.img_left:
        finish();
        break;
      case R.id.txt_bank_label:
        startActivity(new Intent(this, AddBankCardActivity.class));
        break;
      case R.id.img_add_bank_card:
        startActivity(new Intent(this, AddBankCardActivity.class));
        break;
      case R.id.btn_get_money_list:
        gotoGetMoneyList();
        break;
      case R.id.btn_commit:
        commit();
        break;
      case R.id.txt_del_bank:
        deleteBank();
        break;
      case R.id.txt_right:
        startActivity(new Intent(this, AccountDetailActivity.class));
        break;
    }
  }

  private void deleteBank(){
    OnShowLoading();
    map = new HashMap<>();
    map.put("workerId", SharedPreferencedUtils.getWordId(this));
    imineModel.updateWorkerBankCardInfo(GetToekn(), map, new ApiCallBack<String>() {
      @Override
      public void onSucc(String result) {
        DialogUIUtils.showToast("已删除银行卡");
        // After the server confirms, all four stored card fields are blanked, so commit and the
        // next onResume treat the card as absent.
        SharedPreferencedUtils.setString(GetMoneyActivity.this,"bankName","");
        SharedPreferencedUtils.setString(GetMoneyActivity.this,"bankBranch","");
        SharedPreferencedUtils.setString(GetMoneyActivity.this,"bankCardNo","");
        SharedPreferencedUtils.setString(GetMoneyActivity.this,"bankCardHolderName","");
        view_bank_card.setVisibility(View.GONE);
        ll_add_bank.setVisibility(View.VISIBLE);
        OnDismiss();
      }

      @Override
      public void onFail() {
        OnDismiss();
        DialogUIUtils.showToast("删除银行卡异常，请稍后重试");
      }

      @Override
      public void onMessage(int errCode, String errMsg) {
        BatchUtil.messageOperation(errCode,errMsg,GetMoneyActivity.this);
        OnDismiss();
      }
    });
  }

  /**
   * 提交申请
   */
  private void commit() {

    if (TextUtils.isEmpty(SharedPreferencedUtils.getString(this,"bankCardNo"))) {
      DialogUIUtils.showToast("请添加提现银行卡");
      return;
    }else {
      Double waitCashAmountValue = 0.0;
      try {
        // Null (no balance loaded yet) throws NullPointerException and text like "null" throws
        // NumberFormatException; both toast and stop.
        waitCashAmountValue = Double.parseDouble(waitCashAmount);
      }catch (NumberFormatException | NullPointerException e){
        e.printStackTrace();
        DialogUIUtils.showToast("提现金额有误异常，请稍后重试");
        return;
      }

      // A zero or negative balance, for example "0.00", stops here.
      if (waitCashAmountValue <= 0) {
        DialogUIUtils.showToast("余额不足,不能提现");
        return;
      }

      // The apply request is sent from onNegative; onPositive does nothing.
      DialogUIUtils.showAlert(this, "提示", "您要提现" + waitCashAmount + "元吗？", "", "", "取消", "确定", false, true, true, new DialogUIListener() {
        @Override
        public void onPositive() {
        }

        @Override
        public void onNegative() {
          commit2();
        }
      })
              .show();
    }

  }

  private void commit2() {
    map = new HashMap<>();
    String workId = SharedPreferencedUtils.getString(this,"workerid");
    // The balance text is sent as-is, so the whole balance is requested.
    map.put("cashMoney",waitCashAmount);
    map.put("createUser",workId);
    imineModel.cashApply(GetToekn(), map, new ApiCallBack<Object>() {
      @Override
      public void onSucc(Object result) {
        DialogUIUtils.showToast("提现提交成功,可前往申请记录中查看提现状态");
        // Reloading the balance after success updates txt_yue and waitCashAmount for the next
        // commit.
        getWorkerAccount();
      }

      @Override
      public void onFail() {
        DialogUIUtils.showToast("申请提交异常，请稍后重试");
      }

      @Override
      public void onMessage(int errCode, String errMsg) {
        DialogUIUtils.showToast(errMsg);
      }
    });
  }

  private void gotoGetMoneyList() {
    startActivity(new Intent(this,GetMoneyListActivity.class));
  }
}
