/*
 * Shows an insurance order or a worker deposit for payment and runs the chosen payment through
 * Alipay or WeChat. The intent's source extra (buy, orderBuy or payDeposit) decides how the screen
 * is filled, which server call the commit button makes, and what paySuccess does afterwards. Once
 * the server returns payment parameters, the Alipay path runs PayTask on a worker thread and posts
 * its result map back to handler. The WeChat path sends a PayReq, and its outcome arrives later as
 * a local broadcast from WXPayEntryActivity to PayBroadcastReceiver. Both success paths end in
 * paySuccess, and payType is the shared state that the selector rows write and the commit and
 * response code read.
 */
package com.priravex.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.priravex.Constant;
import com.priravex.MyApplication;
import com.priravex.R;
import com.priravex.base.ApiCallBack;
import com.priravex.base.BaseActivity;
import com.priravex.base.BasePresenter;
import com.priravex.insurance.bean.InsuranceDataBean;
import com.priravex.insurance.bean.InsuranceOrderBean;
import com.priravex.insurance.view.BuyInsuranceActivity;
import com.priravex.manager.AppManager;
import com.priravex.manager.TitleManager;
import com.priravex.mine.model.Imodel.ImineModel;
import com.priravex.mine.model.MineModel;
import com.priravex.utils.BatchUtil;
import com.priravex.utils.DbUtils.SharedPreferencedUtils;
import com.priravex.utils.log.LogUtil;
import com.dou361.dialogui.DialogUIUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.HashMap;
import java.util.Map;

public class PayConfirmOrderActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.txt_insurance_person)
    TextView txt_insurance_person;
    @Bind(R.id.txt_insurance_no)
    TextView txt_insurance_no;
    @Bind(R.id.txt_insurance_type)
    TextView txt_insurance_type;
    @Bind(R.id.txt_insurance_money)
    TextView txt_insurance_money;
    @Bind(R.id.txt_total_money)
    TextView txt_total_money;
    @Bind(R.id.ll_we_chat)
    LinearLayout ll_we_chat;
    @Bind(R.id.img_we_chat)
    ImageView img_we_chat;
    @Bind(R.id.ll_pay)
    LinearLayout ll_pay;
    @Bind(R.id.img_pay)
    ImageView img_pay;
    @Bind(R.id.ll_order)
    LinearLayout ll_order;
    /**
     * Model used for both the deposit and the insurance payment requests.
     */
    private ImineModel imineModel;
    /**
     * Read from the "order" extra; all three init methods and commit dereference it, so it must be
     * present whatever the source.
     */
    private InsuranceOrderBean insuranceOrderBean;
    /**
     * One of buy, orderBuy or payDeposit; any other value, including null, leaves the labels
     * unfilled, sends commit to the insurance request and makes paySuccess do nothing.
     */
    private String source;
    private PayBroadcastReceiver payBroadcastReceiver;

    /**
     * Created in a field initializer, so it is bound to the looper of the thread that builds the
     * activity; this is how the Alipay result leaves the pay thread. Only what 100, the code
     * aliPay posts, is handled, and other messages are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    payBack(msg.obj);
                    break;
            }
        }
    };

    //支付类型
    private String payType = "";

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        imineModel = new MineModel();
        insuranceOrderBean = (InsuranceOrderBean) getIntent().getSerializableExtra("order");
        source = getIntent().getStringExtra("source");


        IntentFilter filter = new IntentFilter();
        filter.addAction(Constant.WE_CHAT_PAY_BROADCAST_RECEIVER_ACTION);
        payBroadcastReceiver = new PayBroadcastReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(payBroadcastReceiver, filter);

        // Each row swaps the two check images so one method appears selected, and writes payType,
        // which the commit click checks for emptiness before any request is sent.
        ll_we_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_we_chat.setBackgroundResource(R.mipmap.ic_check_alt);
                img_pay.setBackgroundResource(R.mipmap.ic_uncheck_alt);
                payType = "";
            }
        });

        ll_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_we_chat.setBackgroundResource(R.mipmap.ic_uncheck_alt);
                img_pay.setBackgroundResource(R.mipmap.ic_check_alt);
                payType = "";
            }
        });

        // The literal comes first in each comparison, so a null source falls through without an
        // exception.
        if ("buy".equals(source)) {
            initBuyView();
        } else if ("orderBuy".equals(source)) {
            initOrderBuyView();
        } else if ("payDeposit".equals(source)) {
            initPayDepositView();
        }
    }

    private void initBuyView() {
        TitleManager.showRedTitle(this, "", null, R.mipmap.ic_back, null, -1);
        txt_insurance_person.setText("" + insuranceOrderBean.getInsurancePersonName());
        txt_insurance_no.setText("" + insuranceOrderBean.getInsuranceOrderNo());
        String insuranceType = "";
        if ("".equals(insuranceOrderBean.getInsuranceType())) {
            insuranceType = "";
        }
        txt_insurance_type.setText("" + insuranceType);
        // Shows the total price directly followed by the insurance number in one label.
        txt_insurance_money.setText("" + insuranceOrderBean.getInsuranceTotalPrice() + "" + insuranceOrderBean.getInsuranceNumber() + "");
        txt_total_money.setText(insuranceOrderBean.getInsuranceTotalPrice() + "");
    }

    /**
     * Fills the screen the same way as initBuyView; the two sources differ only in what paySuccess
     * does.
     */
    private void initOrderBuyView() {
        TitleManager.showRedTitle(this, "", null, R.mipmap.ic_back, null, -1);
        txt_insurance_person.setText("" + insuranceOrderBean.getInsurancePersonName());
        txt_insurance_no.setText("" + insuranceOrderBean.getInsuranceOrderNo());
        String insuranceType = "";
        if ("".equals(insuranceOrderBean.getInsuranceType())) {
            insuranceType = "";
        }
        txt_insurance_type.setText("" + insuranceType);
        txt_insurance_money.setText("" + insuranceOrderBean.getInsuranceTotalPrice() + "" + insuranceOrderBean.getInsuranceNumber() + "");
        txt_total_money.setText(insuranceOrderBean.getInsuranceTotalPrice() + "");
    }

    private void initPayDepositView() {
        TitleManager.showRedTitle(this, "", null, R.mipmap.ic_back, null, -1);
        // Hides the order details block, so only the total is filled for a deposit.
        ll_order.setVisibility(View.GONE);
        txt_total_money.setText(insuranceOrderBean.getInsuranceTotalPrice() + "");
    }

    @Override
    public int getContentId() {
        return R.layout.activity_pay_confirm_order;
    }

    /**
     * Reached both through the binder's debounced listeners and as the activity's
     * View.OnClickListener. An empty payType only shows a toast. Otherwise the payDeposit source
     * goes to payDeposit and every other source goes to commit.
     */
    @OnClick({R.id.btn_commit, R.id.img_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                if (TextUtils.isEmpty(payType)) {
                    DialogUIUtils.showToast("");
                } else {
                    if ("payDeposit".equals(source)) {
                        payDeposit();
                    } else {
                        commit();
                    }
                }
                break;
            case R.id.img_left:
                finish();
                break;
        }

    }

    /**
     * Sends the worker id stored under "workerid" and the payment method. The loading dialog shown
     * here is dismissed in each of the three callbacks, so a new callback branch must also call
     * OnDismiss.
     */
    private void payDeposit() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("workerId", SharedPreferencedUtils.getString(this, "workerid"));
        maps.put("tradeSource", payType);
        OnShowLoading();
        imineModel.payWorkerDeposit(GetToekn(), maps, new ApiCallBack<InsuranceDataBean>() {
            @Override
            public void onSucc(InsuranceDataBean model) {
                OnDismiss();
                // Branches on payType: the first branch hands the server's order string to aliPay,
                // the second builds a WeChat PayReq from the returned fields, and any other value
                // only shows a toast.
                if ("".equals(payType)) {
                    //alipay 的orderString是由 & 分开的多个参数
                    String orderString = model.getOrderString().replaceAll("", "&");
                    aliPay(orderString);
                } else if ("".equals(payType)) {
                    final PayReq req = new PayReq();
                    req.appId = model.getAppid();
                    req.nonceStr = model.getNoncestr();
                    req.partnerId = model.getPartnerid();
                    req.prepayId = model.getPrepayid();
                    // Fixed package value the WeChat SDK expects for app payments; the other
                    // fields are copied unchanged from the server's signed response.
                    req.packageValue = "Sign=WXPay";
                    req.timeStamp = model.getTimestamp();
                    req.sign = model.getPaySign();
                    // sendReq returning false means the request was not handed to WeChat, and the
                    // toast is then the only feedback.
                    if (!MyApplication.getInstance().iwxapi.sendReq(req)) {
                        DialogUIUtils.showToast("");
                    }
                } else {
                    DialogUIUtils.showToast("");
                }
            }

            @Override
            public void onFail() {
                OnDismiss();
                DialogUIUtils.showToast("");
            }

            @Override
            public void onMessage(int code, String message) {
                // The server's code and message are passed to BatchUtil.messageOperation together
                // with this activity.
                OnDismiss();
                BatchUtil.messageOperation(code, message, PayConfirmOrderActivity.this);
            }
        });
    }

    /**
     * Same flow as payDeposit, but keyed by the order's insuranceId and sent through payInsurance;
     * the response handling is the same as in payDeposit.
     */
    private void commit() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("insuranceId", insuranceOrderBean.getInsuranceId());
        maps.put("tradeSource", payType);
        OnShowLoading();
        imineModel.payInsurance(GetToekn(), maps, new ApiCallBack<InsuranceDataBean>() {
            @Override
            public void onSucc(InsuranceDataBean model) {
                OnDismiss();
                if ("".equals(payType)) {
                    //alipay 的orderString是由 & 分开的多个参数
                    String orderString = model.getOrderString().replaceAll("", "&");
                    aliPay(orderString);
                } else if ("".equals(payType)) {
                    final PayReq req = new PayReq();
                    req.appId = model.getAppid();
                    req.nonceStr = model.getNoncestr();
                    req.partnerId = model.getPartnerid();
                    req.prepayId = model.getPrepayid();
                    req.packageValue = "Sign=WXPay";
                    req.timeStamp = model.getTimestamp();
                    req.sign = model.getPaySign();
                    if (!MyApplication.getInstance().iwxapi.sendReq(req)) {
                        DialogUIUtils.showToast("");
                    }
                } else {
                    DialogUIUtils.showToast("");
                }
            }

            @Override
            public void onFail() {
                OnDismiss();
                DialogUIUtils.showToast("");
            }

            @Override
            public void onMessage(int code, String message) {
                OnDismiss();
                BatchUtil.messageOperation(code, message, PayConfirmOrderActivity.this);
            }
        });
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map
     * is posted to handler as what 100, and handler then calls payBack on its own thread.
     */
    private void aliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                LogUtil.writeLog(orderInfo);
                PayTask alipay = new PayTask(PayConfirmOrderActivity.this);
                Map<String,String> result = alipay.payV2(orderInfo, true);
                Message msg = handler.obtainMessage(100, result);
                msg.sendToTarget();
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Only resultStatus "9000" counts as paid and calls paySuccess. Any other status, including a
     * missing key (null fails the equals check), shows the SDK's memo text instead.
     */
    private void payBack(Object payResult){
        Map<String,String> map= (Map<String, String>)payResult;
        String resultStatus = map.get("resultStatus");
        if("9000".equals(resultStatus)){
            DialogUIUtils.showToast("");
            paySuccess();
        }else{
            DialogUIUtils.showToast(map.get("memo"));
        }
    }

    /**
     * Shared by the Alipay and WeChat success paths. For buy it asks AppManager to close this
     * screen and BuyInsuranceActivity. For orderBuy the caller receives result code 100. For
     * payDeposit it saves "SUCCESS" under "tradeStatus" in shared preferences before finishing.
     */
    private void paySuccess(){
        if ("buy".equals(source)) {
            AppManager.getAppManager().finishActivity(PayConfirmOrderActivity.class);
            AppManager.getAppManager().finishActivity(BuyInsuranceActivity.class);
        } else if ("orderBuy".equals(source)) {
            setResult(100);
            finish();
        } else if ("payDeposit".equals(source)) {
            SharedPreferencedUtils.setString(this,"tradeStatus","SUCCESS");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in bindView; without it the LocalBroadcastManager singleton
        // would keep referencing this destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(payBroadcastReceiver);
    }

    /**
     * Receives the errCode forwarded by WXPayEntryActivity, and a missing extra reads as -1. Only
     * ERR_OK calls paySuccess, ERR_COMM and ERR_USER_CANCEL show a toast, and any other code is
     * ignored.
     */
    public class PayBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int errCode = intent.getIntExtra("errCode", -1);
            if (errCode == BaseResp.ErrCode.ERR_OK) {
                DialogUIUtils.showToast("");
                paySuccess();
            } else if (errCode == BaseResp.ErrCode.ERR_COMM) {
                DialogUIUtils.showToast("");
            } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                DialogUIUtils.showToast("");
            }
        }
    }
}
