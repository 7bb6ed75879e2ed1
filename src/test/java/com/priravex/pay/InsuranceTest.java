package com.priravex.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.priravex.BackendTest;
import com.priravex.MainActivity;
import com.priravex.R;
import com.priravex.insurance.bean.InsuranceOrderBean;
import com.priravex.insurance.view.BuyInsuranceActivity;
import com.priravex.insurance.view.BuyInsuranceRecordActivity;
import com.priravex.insurance.view.SelectInsuranceTypeActivtity;
import com.priravex.tbs.TBSFileDisplayActivity;
import com.priravex.wxapi.PayConfirmOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

public class InsuranceTest extends BackendTest {
    static int bg(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static int shown(View parent, int id) {
        return parent.findViewById(id).getVisibility();
    }

    /** Signs in as w1 and opens the insurance records as the plan screen's 投保记录 does. */
    BuyInsuranceRecordActivity openRecords() {
        signIn("13800000000");
        final BuyInsuranceRecordActivity records = Robolectric.buildActivity(BuyInsuranceRecordActivity.class,
                new Intent(app, BuyInsuranceRecordActivity.class)).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return records.dataList.size() == 2 && row(records, 1) != null;
            }
        });
        return records;
    }

    static View row(Activity records, int position) {
        RecyclerView rv = (RecyclerView) records.findViewById(R.id.rv_content);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    @Test
    public void planScreenFromMineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn("13800000000")).setup().get();
        click(main, R.id.linear_order_tab);
        click(main, R.id.txt_insurance);
        Intent plans = nextStarted(main);
        SelectInsuranceTypeActivtity select = Robolectric.buildActivity(SelectInsuranceTypeActivtity.class, plans).setup().get();
        click(select, R.id.ll_plan_b);
        assertEquals(R.drawable.shape_bg_10, bg(select.findViewById(R.id.ll_plan_a)));
        assertEquals(R.drawable.shape_bg_9, bg(select.findViewById(R.id.ll_plan_b)));
        click(select, R.id.ll_plan_a);
        assertEquals(R.drawable.shape_bg_9, bg(select.findViewById(R.id.ll_plan_a)));
        assertEquals(R.drawable.shape_bg_10, bg(select.findViewById(R.id.ll_plan_b)));
        // insuranceType is "" for both plans in the first commit, so commit stops at its check.
        click(select, R.id.btn_commit);
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(select).getNextStartedActivity());
        click(select, R.id.txt_right);
        assertEquals(BuyInsuranceRecordActivity.class.getName(), nextStarted(select).getComponent().getClassName());
    }

    @Test
    public void buyInsuranceOpensTermsAndPayInBuyMode() {
        signIn("13800000000");
        // The intent SelectInsuranceTypeActivtity builds on commit (its plan type is "").
        Intent intent = new Intent(app, BuyInsuranceActivity.class).putExtra("insuranceName", "").putExtra("insuranceType", "");
        BuyInsuranceActivity buy = Robolectric.buildActivity(BuyInsuranceActivity.class, intent).setup().get();
        ViewGroup grid = (ViewGroup) buy.findViewById(R.id.gv_main);
        String[] totals = {"25.00", "75.00", "150.00", "300.00"};
        assertEquals(4, grid.getChildCount());
        for (int i = 0; i < 4; i++) assertEquals(totals[i], text(grid.getChildAt(i), R.id.txt_price));

        click(buy, R.id.txt_insurance);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(buy).getNextStartedActivity().getAction());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(buy, R.id.txt_insurance);
        Intent terms = shadowOf(buy).getNextStartedActivity();
        assertEquals(TBSFileDisplayActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("", terms.getStringExtra("path"));

        grid.getChildAt(2).findViewById(R.id.ll_main).performClick();
        click(buy, R.id.btn_commit);
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(buy).getNextStartedActivity());
        ((CheckBox) buy.findViewById(R.id.cbx_read_detail)).setChecked(true);
        click(buy, R.id.btn_commit);
        Intent pay = nextStarted(buy);
        assertEquals(PayConfirmOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("buy", pay.getStringExtra("source"));
        InsuranceOrderBean order = (InsuranceOrderBean) pay.getSerializableExtra("order");
        assertEquals("150.00", order.getInsuranceTotalPrice());
        assertEquals("6", order.getInsuranceNumber());
        assertEquals("张师傅", order.getInsurancePersonName());
        Map<String, Object> rec = server.insurance(order.getInsuranceId());
        assertEquals("150.00", rec.get("totalize"));
        assertEquals("NOTPAY", rec.get("tradeStatus"));
    }

    @Test
    public void recordsShowStatesAndCancelAsksForReason() {
        final BuyInsuranceRecordActivity records = openRecords();
        View unpaid = row(records, 0), insured = row(records, 1);
        assertEquals("BD0001", text(unpaid, R.id.txt_order_id));
        assertEquals(View.VISIBLE, shown(unpaid, R.id.btn_pay));
        assertEquals(View.VISIBLE, shown(unpaid, R.id.btn_cancel));
        assertEquals("PL2024000123", text(insured, R.id.txt_insurance_no));
        assertEquals(View.VISIBLE, shown(insured, R.id.ll_insurance_no));
        assertEquals(View.GONE, shown(insured, R.id.btn_pay));
        assertEquals(View.GONE, shown(insured, R.id.btn_cancel));

        unpaid.findViewById(R.id.btn_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertEquals("NOTPAY", server.insurance("i1").get("tradeStatus"));

        unpaid.findViewById(R.id.btn_cancel).performClick();
        final android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edt_input)).setText("不需要了");
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                View r = row(records, 0);
                return "CLOSED".equals(records.dataList.get(0).getTradeStatus()) && r != null && r.findViewById(R.id.btn_pay).getVisibility() == View.GONE;
            }
        });
        assertEquals("不需要了", server.insurance("i1").get("closeReason"));
        assertEquals(View.GONE, shown(row(records, 0), R.id.btn_cancel));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void payFromRecordsInOrderBuyModeReloadsOnReturn() {
        final BuyInsuranceRecordActivity records = openRecords();
        row(records, 0).findViewById(R.id.btn_pay).performClick();
        ShadowActivity.IntentForResult started = shadowOf(records).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        assertEquals("orderBuy", started.intent.getStringExtra("source"));
        PayConfirmOrderActivity pay = Robolectric.buildActivity(PayConfirmOrderActivity.class, started.intent).setup().get();
        View screen = pay.findViewById(android.R.id.content);
        assertEquals("BD0001", text(screen, R.id.txt_insurance_no));
        assertEquals("75.003", text(screen, R.id.txt_insurance_money));
        assertEquals("75.00", text(screen, R.id.txt_total_money));
        PayTest.chooseMethodAndCommit(pay);

        int toasts = ShadowToast.shownToastCount();
        PayTest.weChatPay(app, -1);
        PayTest.weChatPay(app, -2);
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        PayTest.weChatPay(app, -3);
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertFalse(pay.isFinishing());
        PayTest.weChatPay(app, 0);
        assertTrue(pay.isFinishing());
        assertEquals(100, shadowOf(pay).getResultCode());

        server.setInsurancePaid("i1");
        shadowOf(records).receiveResult(started.intent, 100, null);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                View r = row(records, 0);
                return "SUCCESS".equals(records.dataList.get(0).getTradeStatus()) && r != null && r.findViewById(R.id.btn_pay).getVisibility() == View.GONE;
            }
        });
        assertEquals(View.VISIBLE, shown(row(records, 0), R.id.btn_cancel));
    }
}
