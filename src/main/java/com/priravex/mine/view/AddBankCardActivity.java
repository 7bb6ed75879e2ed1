/*
 * Collects a bank card number, holder name, bank name and branch, prefilled from values saved in
 * shared preferences, and sends them to the server. The card field can fill in the bank name
 * itself through its recognition listener, or both values can come back from BankScanActivity
 * under request code 222. Commit asks for confirmation, then submit checks each field in turn and
 * shows the first problem as a toast. On success the four values are saved back under the keys
 * they were read from, and the screen closes.
 */
package com.priravex.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.priravex.R;
import com.priravex.bankScan.BankScanActivity;
import com.priravex.base.ApiCallBack;
import com.priravex.base.BaseActivity;
import com.priravex.base.BasePresenter;
import com.priravex.manager.TitleManager;
import com.priravex.mine.model.Imodel.ImineModel;
import com.priravex.mine.model.MineModel;
import com.priravex.utils.BatchUtil;
import com.priravex.utils.DbUtils.SharedPreferencedUtils;
import com.priravex.utils.EditFilterUtil;
import com.priravex.utils.StringUtil;
import com.priravex.utils.log.LogUtil;
import com.priravex.widget.editTextView.BankEditTextView;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIListener;

import java.util.HashMap;
import java.util.Map;

/*
* 添加银行卡
* */
public class AddBankCardActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.edt_bank_card_no)
    BankEditTextView edt_bank_card_no;           //    银行卡号
    @Bind(R.id.edt_name)
    EditText edt_name;                                  //    姓名
    @Bind(R.id.edt_bank_name)
    EditText edt_bank_name;                        //    银行名
    @Bind(R.id.edt_bank_address)
    EditText edt_bank_address;                   //    开户行地址
    @Bind(R.id.btn_commit)
    Button btn_commit;

    ImineModel imineModel;
    /**
     * Holds the request body; it is rebuilt on each submit that passes validation.
     */
    Map<String, Object> map;

    @Override
    public BasePresenter getPresenter() {
        imineModel = new MineModel();
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        TitleManager.showRedTitle(this, "添加银行卡", null, R.mipmap.ic_back, null, -1);
        // The three text fields share the same filter with argument 30; the card number field is
        // left to BankEditTextView.
        EditFilterUtil.stringFilter2(edt_name, 30);
        EditFilterUtil.stringFilter2(edt_bank_name, 30);
        EditFilterUtil.stringFilter2(edt_bank_address, 30);
        // The prefill uses the keys that submit writes on success, so a later visit shows the last
        // saved card.
        edt_bank_card_no.setText(SharedPreferencedUtils.getString(this, "bankCardNo"));
        edt_name.setText(SharedPreferencedUtils.getString(this, "bankCardHolderName"));
        edt_bank_name.setText(SharedPreferencedUtils.getString(this, "bankName"));
        edt_bank_address.setText(SharedPreferencedUtils.getString(this, "bankBranch"));
        edt_bank_card_no.setBankDistinguishListener(new BankEditTextView.BankDistinguishListener() {
            @Override
            public void success(String Name) {
                // An empty recognition result keeps whatever bank name is already there.
                if (!TextUtils.isEmpty(Name)) {
                    edt_bank_name.setText(Name);
                }
            }
        });
    }

    @Override
    public int getContentId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    @OnClick({R.id.img_left, R.id.btn_commit, R.id.img_camera})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // In this confirmation dialog, submit runs from onNegative and onPositive does
                // nothing.
                DialogUIUtils.showAlert(this, "提示", "确认无误?", "", "", "取消", "确定", false, false, false, new DialogUIListener() {
                    @Override
                    public void onPositive() {
                    }

                    @Override
                    public void onNegative() {
                        submit();
                    }
                }).show();
                break;
            case R.id.img_left:
                finish();
                break;
            case R.id.img_camera:
                gotoCamera();
                break;
            default:
                break;
        }
    }

    /*
        打开相机的意图
    */
    public void gotoCamera() {
        // Request code 222 is matched in onActivityResult.
        startActivityForResult(new Intent(this, BankScanActivity.class), 222);
    }

    private void submit() {
        // Spaces are removed before checking and sending, so "1234 5678" is validated and sent as
        // "12345678".
        String bankCardNo = (edt_bank_card_no.getText() + "").replace(" ", "");
        String name = edt_name.getText() + "";
        final String bankName = edt_bank_name.getText() + "";
        final String bankAddress = edt_bank_address.getText() + "";
        // Checks run in order and stop at the first failure, so each tap shows at most one toast.
        if (TextUtils.isEmpty(bankCardNo)) {
            DialogUIUtils.showToast("银行卡号不能为空");
        } else if (!StringUtil.checkBankCard(bankCardNo)) {
            DialogUIUtils.showToast("银行卡号不正确");
        } else if (TextUtils.isEmpty(name)) {
            DialogUIUtils.showToast("姓名不能为空");
        } else if (TextUtils.isEmpty(bankName)) {
            DialogUIUtils.showToast("银行名不能为空");
        } else if (TextUtils.isEmpty(bankAddress)) {
            DialogUIUtils.showToast("开户行不能为空");
        } else {
            OnShowLoading();
            map = new HashMap<>();
            map.put("workerId", SharedPreferencedUtils.getWordId(this));
            map.put("bankName", bankName);
            map.put("bankBranch", bankAddress);
            map.put("bankCardNo", bankCardNo);
            map.put("bankCardHolderName", name);
            imineModel.updateWorkerBankCardInfo(GetToekn(), map, new ApiCallBack<String>() {
                @Override
                public void onSucc(String result) {
                    LogUtil.writeLog("更新银行卡资料返回:" + result);
                    DialogUIUtils.showToast("更新银行卡资料成功");
                    // Values are saved only after the server accepts them, so the prefill in
                    // bindView shows only card details that were accepted.
                    SharedPreferencedUtils.setString(AddBankCardActivity.this, "bankName", bankName);
                    SharedPreferencedUtils.setString(AddBankCardActivity.this, "bankBranch", bankAddress);
                    SharedPreferencedUtils.setString(AddBankCardActivity.this, "bankCardNo", bankCardNo);
                    SharedPreferencedUtils.setString(AddBankCardActivity.this, "bankCardHolderName", name);
                    finish();
                    OnDismiss();
                }

                @Override
                public void onFail() {
                    OnDismiss();
                    DialogUIUtils.showToast("更新银行卡资料异常，请稍后重试");
                }

                @Override
                public void onMessage(int code, String message) {
                    // Server messages go to BatchUtil.messageOperation, and the screen stays open
                    // so the user can correct the details and send them again.
                    BatchUtil.messageOperation(code, message, AddBankCardActivity.this);
                    OnDismiss();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan overwrites anything. It replaces the card number and bank name,
        // while the holder name and branch keep their contents.
        if (requestCode == 222 && resultCode == RESULT_OK) {
            edt_bank_card_no.setText(data.getStringExtra("bankCardNumber"));
            edt_bank_name.setText(data.getStringExtra("bankName"));
        }
    }
}
