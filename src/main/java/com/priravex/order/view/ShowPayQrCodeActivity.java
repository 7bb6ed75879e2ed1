/*
 * Fetches and shows a payment QR code for one repair order, optionally for an amount the user
 * types first. bindView reads the order id, registers a receiver for the pay-success broadcast,
 * then either opens the amount dialog or requests the code straight away. The dialog reopens until
 * a non-blank amount is confirmed. createQRCode sends the order id and any amount, decodes the
 * returned Base64 image and shows it with the amount. The receiver registered in bindView is
 * unregistered in onDestroy, and any broadcast it receives finishes the screen.
 */
package com.priravex.order.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priravex.Constant;
import com.priravex.R;
import com.priravex.base.ApiCallBack;
import com.priravex.base.BaseActivity;
import com.priravex.base.BasePresenter;
import com.priravex.manager.TitleManager;
import com.priravex.order.bean.WxQrCodeBean;
import com.priravex.order.model.OrderModel;
import com.priravex.utils.Base64BitmapUtil;
import com.priravex.utils.BatchUtil;
import com.priravex.utils.WidgetUtils.ToastUtils;
import com.priravex.widget.PayMoneyInputDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Collection QR code for a repair order (extras repairOrderId, needInputMoney). Closes when the
 * "pay_success" broadcast arrives.
 */
public class ShowPayQrCodeActivity extends BaseActivity {
    private ImageView img_qr_code;
    private TextView txt_money;
    /**
     * Read once in bindView and sent with every QR request; null if the extra is absent.
     */
    private String repairOrderId;

    /**
     * Any broadcast with the matching action closes the screen; the intent's content is not
     * checked, so it is not tied to this order id.
     */
    private final BroadcastReceiver paySuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    public int getContentId() {
        return R.layout.activity_show_pay_qr_code;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        TitleManager.showRedTitle(this, "收款码", null, R.mipmap.ic_back, null, -1);
        findViewById(R.id.img_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        img_qr_code = (ImageView) findViewById(R.id.img_qr_code);
        txt_money = (TextView) findViewById(R.id.txt_money);
        repairOrderId = getIntent().getStringExtra("repairOrderId");

        IntentFilter filter = new IntentFilter(Constant.PAY_SUCCESS_J_PUSH_BROADCAST_RECEIVER_ACTION);
        // The export flag exists from Android 13, and on those versions the receiver is registered
        // as not exported, so broadcasts from other apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(paySuccessReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(paySuccessReceiver, filter);
        }

        // Without the extra, the code is requested with no amount and the amount label is left
        // untouched.
        if (getIntent().getBooleanExtra("needInputMoney", false)) {
            showMoneyInput();
        } else {
            createQRCode(null);
        }
    }

    private void showMoneyInput() {
        new PayMoneyInputDialog(this, new PayMoneyInputDialog.InsuranceCancelInputDialogConfirmListener() {
            @Override
            public void confirm(String content) {
                // A blank entry shows a hint and opens a fresh dialog; a non-blank one is sent as
                // trimmed text with no numeric check.
                if (TextUtils.isEmpty(content.trim())) {
                    ToastUtils.showShort(ShowPayQrCodeActivity.this, "请输入收款金额");
                    showMoneyInput();
                } else {
                    createQRCode(content.trim());
                }
            }
        }).show();
    }

    /**
     * payMoney is final so the callback can display it; null means no amount is sent and none is
     * shown.
     */
    private void createQRCode(final String payMoney) {
        Map<String, Object> map = new HashMap<>();
        map.put("repairOrderId", repairOrderId);
        if (payMoney != null) {
            map.put("payMoney", payMoney);
        }
        OnShowLoading();
        new OrderModel().createQRCodePay(GetToekn(), map, new ApiCallBack<WxQrCodeBean>() {
            @Override
            public void onSucc(WxQrCodeBean bean) {
                OnDismiss();
                // A missing bean, a missing image string or an image that fails to decode all end
                // in the same failure toast, with the image view left as it was.
                Bitmap bitmap = bean == null || bean.getQrCodeImg() == null ? null
                        : Base64BitmapUtil.base64ToBitmap(bean.getQrCodeImg());
                if (bitmap == null) {
                    ToastUtils.showShort(ShowPayQrCodeActivity.this, "获取收款码失败");
                    return;
                }
                img_qr_code.setImageBitmap(bitmap);
                if (payMoney != null) {
                    txt_money.setText("收款金额:" + payMoney + "元");
                }
            }

            @Override
            public void onFail() {
                OnDismiss();
                ToastUtils.showShort(ShowPayQrCodeActivity.this, "获取收款码失败");
            }

            @Override
            public void onMessage(int code, String message) {
                OnDismiss();
                BatchUtil.messageOperation(code, message, ShowPayQrCodeActivity.this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in bindView, so the receiver does not outlive the activity.
        unregisterReceiver(paySuccessReceiver);
        super.onDestroy();
    }
}
