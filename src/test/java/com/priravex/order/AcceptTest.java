/*
 * Robolectric tests of accepting a work order from its detail screen. A test picks a visit time
 * inside the order's appointment window, submits it, and checks the toast and the order record
 * held by the inherited `server`. The first test then follows the popup that appears when the home
 * screen resumes. The other tests check that a bad choice or a server refusal leaves the order's
 * status at 1. Screens are driven through the `OrderScreens` helpers, and `picker` opens the time
 * dialog.
 */
package com.priravex.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.priravex.MainActivity;
import com.priravex.R;
import com.priravex.order.view.OrderDetailActivity;
import com.priravex.widget.OrderDetailDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AcceptTest extends OrderScreens {

    @Test
    public void acceptInTheWindowThenThePopupOpensTheOrder() throws Exception {
        // `main` builds the home activity for this phone's user and stores its controller in
        // `home`, which the pause/resume near the end of the test relies on.
        MainActivity main = main("13800000000");
        Fragment open = tab(main, 1);
        // Tab 1 must finish loading its five rows before `row` can find order 102 among the
        // children on screen.
        waitRows(open, 5);
        row(open, "102").findViewById(R.id.btn_to_getorder).performClick();
        // The row's accept button starts the detail activity, which is then built from that same
        // intent.
        OrderDetailActivity detail = detail(nextStarted(main));
        long start = (Long) server.order("wo102").get("appointmentTimeStart");
        long end = (Long) server.order("wo102").get("appointmentTimeEnd");
        Dialog picker = picker(detail);
        DatePicker date = find(picker.getWindow().getDecorView(), DatePicker.class);
        // Both sides are divided by 60000 so only whole minutes are compared. For example,
        // 1,700,000,012,345 ms and 1,700,000,000,000 ms both give 28,333,333, so the picker's
        // bounds need to match the window only to the minute.
        assertEquals(start / 60000, date.getMinDate() / 60000);
        assertEquals(end / 60000, date.getMaxDate() / 60000);
        Calendar visit = Calendar.getInstance();
        // One hour (3,600,000 ms) after the window start lies inside the window, provided the
        // window is longer than an hour.
        visit.setTimeInMillis(start + 3600000);
        TimePicker time = find(picker.getWindow().getDecorView(), TimePicker.class);
        date.updateDate(visit.get(Calendar.YEAR), visit.get(Calendar.MONTH), visit.get(Calendar.DAY_OF_MONTH));
        time.setCurrentHour(visit.get(Calendar.HOUR_OF_DAY));
        // Minute 0 is set while the expected text and `expectArriveTime` use `visit` unchanged.
        // The assertions therefore hold only when the seeded start falls exactly on the hour.
        time.setCurrentMinute(0);
        picker.findViewById(android.R.id.button1).performClick();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(visit.getTime()), text(detail, R.id.txt_select_time));
        click(detail, R.id.btn_getorder);
        // The detail activity finishes only after the accept request succeeds. Waiting for that
        // keeps the toast and server checks from racing the request.
        waitFor(detail::isFinishing);
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(11, server.order("wo102").get("workOrderStatus"));
        assertEquals(start + 3600000, server.order("wo102").get("expectArriveTime"));

        home.pause().resume();
        Dialog popup = null;
        // The loop keeps the last `OrderDetailDialog` among the shown dialogs. If none was shown,
        // `popup` stays null and the next line throws a NullPointerException.
        for (Dialog shown : ShadowDialog.getShownDialogs()) if (shown instanceof OrderDetailDialog) popup = shown;
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.img_see_orderdetail).performClick();
        // The image in the popup starts the detail screen from the home activity, passing the
        // order id in the "orderid" extra.
        Intent shown = nextStarted(main);
        assertEquals(OrderDetailActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("wo102", shown.getStringExtra("orderid"));
    }

    @Test
    public void noTimeOrATimeOutsideTheWindowIsRefused() {
        signIn("13800000000");
        OrderDetailActivity late = detail("wo108");
        // No time has been picked yet, so the first tap is refused with a prompt to choose a time.
        click(late, R.id.btn_getorder);
        assertEquals("请选择上门时间", ShadowToast.getTextOfLatestToast());
        // Confirming the picker without changing it keeps the default time, which for wo108 lies
        // outside its appointment window.
        picker(late).findViewById(android.R.id.button1).performClick();
        click(late, R.id.btn_getorder);
        assertEquals("上门时间不在预约时间内", ShadowToast.getTextOfLatestToast());
        // A fresh wo101 detail is tapped without choosing a time, and it gets a different message
        // from wo108's first refusal.
        click(detail("wo101"), R.id.btn_getorder);
        assertEquals("请选择正确上门时间", ShadowToast.getTextOfLatestToast());
        // Both statuses stay at 1 because a refused accept never changes the server's order.
        assertEquals(1, server.order("wo108").get("workOrderStatus"));
        assertEquals(1, server.order("wo101").get("workOrderStatus"));
    }

    @Test
    public void theServersRefusalReachesTheUser() {
        // This phone's user is refused by the server. First the audit check fails, then, once
        // `passAudit("w2")` clears it, the deposit check fails.
        signIn("13900000000");
        OrderDetailActivity detail = detail("wo101");
        picker(detail).findViewById(android.R.id.button1).performClick();
        click(detail, R.id.btn_getorder);
        // The refusal comes back asynchronously as a toast, so the test waits for the exact text
        // instead of asserting at once.
        waitFor(() -> "您的资料尚未审核通过，无法接单".equals(ShadowToast.getTextOfLatestToast()));
        server.passAudit("w2");
        click(detail, R.id.btn_getorder);
        waitFor(() -> "请缴纳质保金，否则无法接单".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.order("wo101").get("workOrderStatus"));
    }

    /**
     * The dialog is taken from Robolectric's most recent dialog, so it must be called right after
     * the tap with no other dialog opening in between.
     */
    private static Dialog picker(OrderDetailActivity detail) {
        click(detail, R.id.txt_select_time);
        return ShadowDialog.getLatestDialog();
    }
}
