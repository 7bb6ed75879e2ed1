/*
 * Screen for buying an insurance plan: it shows one of two fixed four-option price lists, checks
 * that an option is chosen and the terms box is ticked, then sends the purchase through
 * MinePresenter. bindView reads insuranceName and insuranceType from the launching Intent, fills
 * the selector, and registers a receiver for the "pay" action, and any such broadcast finishes the
 * screen. onDestroy unregisters that receiver. The terms text opens a document viewer when storage
 * permissions are held and otherwise requests them; the back image closes the screen.
 */
package com.priravex.insurance.view;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.priravex.R;
import com.priravex.base.BaseActivity;
import com.priravex.base.BasePresenter;
import com.priravex.manager.TitleManager;
import com.priravex.mine.presenter.MinePresenter;
import com.priravex.tbs.TBSFileDisplayActivity;
import com.priravex.utils.DbUtils.SharedPreferencedUtils;
import com.priravex.widget.InsuranceSelectView;
import com.dou361.dialogui.DialogUIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

public class BuyInsuranceActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.view_insurance)
    InsuranceSelectView insuranceSelectView;
    @Bind(R.id.btn_commit)
    Button btn_commit;
    @Bind(R.id.txt_insurance_title)
    TextView txt_insurance_title;
    @Bind(R.id.cbx_read_detail)
    CheckBox cbx_read_detail;
    InsuranceSelectView.InsuranceSelectDataBean insuranceSelectDataBean;
    private MinePresenter minePresenter;
    /**
     * Action string for the receiver registered in bindView; a broadcast with this action ends the
     * screen.
     */
    public final String payAction = "pay";
    /**
     * Both are overwritten from Intent extras in bindView; a missing extra leaves the value null,
     * which selects list B and sends a null insuranceType in the request.
     */
    private String insuranceName = "",insuranceType = "";
    @Override
    public BasePresenter getPresenter() {
        // The presenter is created here and also kept in minePresenter so submit can call
        // buyInsurance.
        minePresenter = new MinePresenter(this);
        return minePresenter;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        TitleManager.showRedTitle(this,"",null,R.mipmap.ic_back,null,-1);
        insuranceName = getIntent().getStringExtra("insuranceName");
        insuranceType = getIntent().getStringExtra("insuranceType");
        txt_insurance_title.setText("");
        // insuranceType picks the price table: matching the literal selects list A at 25.00 per
        // period; anything else, null included, selects list B at 40.00.
        if ("".equals(insuranceType)){
            insuranceSelectView.setList(getInsuranceListA());
        }else {
            insuranceSelectView.setList(getInsuranceListB());
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(payAction);
        // Registered here and unregistered in onDestroy; the pair must stay balanced, because
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        registerReceiver(receiver,filter);
    }

    /**
     * Each option's total is the unit price times the number of periods, stored as text: for
     * example 3 × 25.00 = 75.00 and 12 × 25.00 = 300.00. Each entry gets a new bean so list items
     * share no state.
     */
    private List<InsuranceSelectView.InsuranceSelectDataBean>getInsuranceListA(){
        List<InsuranceSelectView.InsuranceSelectDataBean> list=new ArrayList<>();
//        1：一个月，3：三个月，6：六个月，12：一年
        InsuranceSelectView.InsuranceSelectDataBean bean=new InsuranceSelectView.InsuranceSelectDataBean();
        bean.setNumber(1);
        bean.setTitle("");
        bean.setUnitPrice("25.00");
        bean.setTotalize("25.00");
        list.add(bean);

        bean=new InsuranceSelectView.InsuranceSelectDataBean();
        bean.setNumber(3);
        bean.setTitle("");
        bean.setUnitPrice("25.00");
        bean.setTotalize("75.00");
        list.add(bean);

        bean=new InsuranceSelectView.InsuranceSelectDataBean();
        bean.setNumber(6);
        bean.setTitle("");
        bean.setUnitPrice("25.00");
        bean.setTotalize("150.00");
        list.add(bean);

        bean=new InsuranceSelectView.InsuranceSelectDataBean();
        bean.setNumber(12);
        bean.setTitle("");
        bean.setUnitPrice("25.00");
        bean.setTotalize("300.00");
        list.add(bean);

        return list;
    }

    /**
     * Same layout as list A at 40.00 per period, for example 6 × 40.00 = 240.00 and 12 × 40.00 =
     * 480.00.
     */
    private List<InsuranceSelectView.InsuranceSelectDataBean>getInsuranceListB(){
        List<InsuranceSelectView.InsuranceSelectDataBean> list=new ArrayList<>();
//        1：一个月，3：三个月，6：六个月，12：一年
        InsuranceSelectView.InsuranceSelectDataBean bean=new InsuranceSelectView.InsuranceSelectDataBean();
        bean.setNumber(1);
        bean.setTitle("");
        bean.setUnitPrice("40.00");
        bean.setTotalize("40.00");
        list.add(bean);

        bean=new InsuranceSelectView.InsuranceSelectDataBean();
        bean.setNumber(3);
        bean.setTitle("");
        bean.setUnitPrice("40.00");
        bean.setTotalize("120.00");
        list.add(bean);

        bean=new InsuranceSelectView.InsuranceSelectDataBean();
        bean.setNumber(6);
        bean.setTitle("");
        bean.setUnitPrice("40.00");
        bean.setTotalize("240.00");
        list.add(bean);

        bean=new InsuranceSelectView.InsuranceSelectDataBean();
        bean.setNumber(12);
        bean.setTitle("");
        bean.setUnitPrice("40.00");
        bean.setTotalize("480.00");
        list.add(bean);

        return list;
    }

    @Override
    public int getContentId() {
        return R.layout.activity_buy_insurance;
    }

    @OnClick({R.id.btn_commit, R.id.txt_insurance, R.id.img_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_commit:
                submit();
                break;
            case R.id.txt_insurance:
                // Both storage permissions must be held before the viewer opens; otherwise they
                // are requested with request code 10086 and this tap does not open the viewer.
                String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (!EasyPermissions.hasPermissions(this, perms)) {
                    EasyPermissions.requestPermissions(this, "需要访问手机存储权限！", 10086, perms);
                }else {
                    Intent intent = new Intent(this,TBSFileDisplayActivity.class);
                    intent.putExtra("title","");
                    intent.putExtra("path","");
                    startActivity(intent);
                }
                break;
            case R.id.img_left:
                finish();
                break;
        }
    }

    private void submit(){
        // Checks run in order, option chosen and then terms accepted; either failure shows a toast
        // and returns before loading starts.
        if (insuranceSelectView.getSelectItemData()==null) {
            DialogUIUtils.showToast("");
            return;
        }
        if (!cbx_read_detail.isChecked()){
            DialogUIUtils.showToast("");
            return;

        }
        // The loading indicator appears only after both checks pass.
        OnShowLoading();
        Map<String,Object> map=new HashMap<>();
        // The request carries the worker id from shared preferences, the chosen option's unit
        // price, number and total, and insuranceType from the Intent; the selected item is read
        // again for each field.
        map.put("workerId", SharedPreferencedUtils.getString(BuyInsuranceActivity.this, "workerid"));
        map.put("unitPrice",insuranceSelectView.getSelectItemData().getUnitPrice());
        map.put("insuranceType",insuranceType);
        map.put("number",insuranceSelectView.getSelectItemData().getNumber());
        map.put("totalize",insuranceSelectView.getSelectItemData().getTotalize());
        // The token and the field map go to the presenter, which performs the purchase call.
        minePresenter.buyInsurance(GetToekn(),map);

    }

    /**
     * Any broadcast with the pay action closes the screen; its extras are not checked.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        // Matches the registerReceiver call in bindView and runs before the base class teardown.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
