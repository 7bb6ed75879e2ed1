package com.priravex.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.priravex.MainActivity;
import com.priravex.R;
import com.priravex.order.view.AppealActivity;
import com.priravex.order.view.OrderDetailActivity;
import com.priravex.order.view.RefuseReasonActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class RefuseAppealTest extends OrderScreens {

    @Test
    public void refuseWithAReasonTakesTheOrderOffTheTab() {
        MainActivity main = main("13800000000");
        final Fragment open = tab(main, 1);
        waitRows(open, 5);
        row(open, "101").findViewById(R.id.btn_refuse_reason).performClick();
        RefuseReasonActivity refuse = open(RefuseReasonActivity.class, nextStarted(main));
        click(refuse, R.id.btn_commit_refuse_content);
        assertEquals("请输入拒绝理由", ShadowToast.getTextOfLatestToast());
        type(refuse, R.id.et_refuse_content, "路程太远");
        click(refuse, R.id.btn_commit_refuse_content);
        confirm(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, server.order("wo101").get("workOrderStatus"));
        click(refuse, R.id.btn_commit_refuse_content);
        confirm(AlertDialog.BUTTON_POSITIVE);
        assertEquals(MainActivity.class.getName(), nextStarted(refuse).getComponent().getClassName());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(98, server.order("wo101").get("workOrderStatus"));
        assertEquals("路程太远", server.order("wo101").get("rejectReason"));

        home.pause().resume();
        waitFor(() -> rows(list(open), R.id.txt_order_no).get(0).endsWith("102"));
    }

    @Test
    public void appealFromTheDetailIsSentAndOpensTheMainScreen() {
        signIn("13800000000");
        OrderDetailActivity detail = detail("wo111");
        click(detail, R.id.txt_right);
        AppealActivity appeal = open(AppealActivity.class, nextStarted(detail));
        click(appeal, R.id.btn_commit_appeal_content);
        assertEquals("申诉理由不能为空", ShadowToast.getTextOfLatestToast());
        type(appeal, R.id.et_appeal_content, "客户改约后不在店内");
        click(appeal, R.id.btn_commit_appeal_content);
        confirm(AlertDialog.BUTTON_POSITIVE);
        waitFor(appeal::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(appeal).getComponent().getClassName());
        assertEquals("提交申诉成功", ShadowToast.getTextOfLatestToast());
        assertEquals(97, server.order("wo111").get("workOrderStatus"));
        assertEquals("客户改约后不在店内", server.order("wo111").get("complaintContent"));
    }

    /** Presses one of the confirm dialog's buttons: BUTTON_NEGATIVE is its first, BUTTON_POSITIVE its second. */
    private static void confirm(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
