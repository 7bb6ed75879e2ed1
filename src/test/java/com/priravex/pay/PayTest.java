package com.priravex.pay;

import static com.priravex.pay.InsuranceTest.bg;
import static com.priravex.pay.InsuranceTest.shown;
import static com.priravex.pay.InsuranceTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.CheckBox;

import com.priravex.BackendTest;
import com.priravex.Constant;
import com.priravex.MainActivity;
import com.priravex.R;
import com.priravex.insurance.bean.InsuranceOrderBean;
import com.priravex.insurance.view.BuyInsuranceActivity;
import com.priravex.utils.BatchUtil;
import com.priravex.utils.DbUtils.SharedPreferencedUtils;
import com.priravex.wxapi.PayConfirmOrderActivity;
import com.priravex.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class PayTest extends BackendTest {
    /** A WeChat response as the WeChat app sends it (the SDK's own channel adds checksum and token; WeChat also marks it with wx_token_key); starts the entry with it. */
    static WXPayEntryActivity weChat(Context context, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = context.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = bundle;
        MMessageActV2.send(context, args);
        Intent intent = shadowOf((Application) context.getApplicationContext()).getNextStartedActivity()
                .putExtra("wx_token_key", args.token);
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return entry;
    }

    static WXPayEntryActivity weChatPay(Context context, int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return weChat(context, resp);
    }

    /** The Alipay SDK's answer, posted to the screen's handler as its pay thread does. */
    static void alipay(PayConfirmOrderActivity pay, String status, String memo) throws Exception {
        Field f = PayConfirmOrderActivity.class.getDeclaredField("handler");
        f.setAccessible(true);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", memo);
        ((Handler) f.get(pay)).obtainMessage(100, result).sendToTarget();
        ShadowLooper.idleMainLooper();
    }

    /** Method choice: each row checks itself and unchecks the other; commit stops at the "" payment type. */
    static void chooseMethodAndCommit(PayConfirmOrderActivity pay) {
        click(pay, R.id.ll_we_chat);
        assertEquals(R.mipmap.ic_check_alt, bg(pay.findViewById(R.id.img_we_chat)));
        assertEquals(R.mipmap.ic_uncheck_alt, bg(pay.findViewById(R.id.img_pay)));
        click(pay, R.id.ll_pay);
        assertEquals(R.mipmap.ic_uncheck_alt, bg(pay.findViewById(R.id.img_we_chat)));
        assertEquals(R.mipmap.ic_check_alt, bg(pay.findViewById(R.id.img_pay)));
        int toasts = ShadowToast.shownToastCount();
        click(pay, R.id.btn_commit);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void buyModeShowsOrderAndWeChatSuccessClosesBuyScreens() {
        signIn("13800000000");
        Intent intent = new Intent(app, BuyInsuranceActivity.class).putExtra("insuranceName", "").putExtra("insuranceType", "");
        BuyInsuranceActivity buy = Robolectric.buildActivity(BuyInsuranceActivity.class, intent).setup().get();
        ((CheckBox) buy.findViewById(R.id.cbx_read_detail)).setChecked(true);
        click(buy, R.id.btn_commit);
        Intent payIntent = nextStarted(buy);
        String id = ((InsuranceOrderBean) payIntent.getSerializableExtra("order")).getInsuranceId();
        PayConfirmOrderActivity pay = Robolectric.buildActivity(PayConfirmOrderActivity.class, payIntent).setup().get();
        View screen = pay.findViewById(android.R.id.content);
        assertEquals("张师傅", text(screen, R.id.txt_insurance_person));
        assertEquals(server.insurance(id).get("insuranceOrderNo"), text(screen, R.id.txt_insurance_no));
        assertEquals("25.001", text(screen, R.id.txt_insurance_money));
        assertEquals("25.00", text(screen, R.id.txt_total_money));
        chooseMethodAndCommit(pay);

        weChatPay(app, 0);
        assertTrue(pay.isFinishing());
        assertTrue(buy.isFinishing());
        assertEquals("NOTPAY", server.insurance(id).get("tradeStatus"));
    }

    @Test
    public void depositModeFromMainScreenAndAlipayResult() throws Exception {
        server.passAudit("w2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn("13900000000")).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !BatchUtil.refreshTradeStatusIsRun;
            }
        });
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Intent payIntent = nextStarted(main);
        assertEquals("payDeposit", payIntent.getStringExtra("source"));
        PayConfirmOrderActivity pay = Robolectric.buildActivity(PayConfirmOrderActivity.class, payIntent).setup().get();
        View screen = pay.findViewById(android.R.id.content);
        assertEquals(View.GONE, shown(screen, R.id.ll_order));
        assertEquals("200.00", text(screen, R.id.txt_total_money));
        chooseMethodAndCommit(pay);

        alipay(pay, "6001", "用户中途取消");
        assertEquals("用户中途取消", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertEquals("NOTPAY", SharedPreferencedUtils.getString(app, "tradeStatus"));
        alipay(pay, "9000", null);
        assertEquals("SUCCESS", SharedPreferencedUtils.getString(app, "tradeStatus"));
        assertTrue(pay.isFinishing());
        assertEquals("NOTPAY", server.worker("w2").get("tradeStatus"));
    }

    @Test
    public void weChatPayEntryPassesResultOnAndFinishes() {
        final int[] errCode = {99};
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                errCode[0] = intent.getIntExtra("errCode", 99);
            }
        }, new IntentFilter(Constant.WE_CHAT_PAY_BROADCAST_RECEIVER_ACTION));
        WXPayEntryActivity entry = weChatPay(app, -2);
        assertEquals(-2, errCode[0]);
        assertTrue(entry.isFinishing());

        SendAuth.Resp other = new SendAuth.Resp();
        other.errCode = -4;
        other.errStr = "auth denied";
        entry = weChat(app, other);
        assertEquals("auth denied", ShadowToast.getTextOfLatestToast());
        assertFalse(entry.isFinishing());
        assertEquals(-2, errCode[0]);
    }
}
