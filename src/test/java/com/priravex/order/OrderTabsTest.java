package com.priravex.order;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.priravex.MainActivity;
import com.priravex.MyReceiver;
import com.priravex.R;
import com.priravex.http.ApiManager;
import com.priravex.order.view.OrderFragment;
import com.priravex.utils.DbUtils.SharedPreferencedUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderTabsTest extends OrderScreens {

    @Test
    public void tabsListTheWorkersOrdersWithRefreshAndLoadMore() {
        MainActivity main = main("13800000000");
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tablayout_order_top);
        assertEquals("待派单 可接单 已接单 已完成", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText()
                + " " + tabs.getTabAt(2).getText() + " " + tabs.getTabAt(3).getText());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.tab_viewpager)).getCurrentItem());

        Fragment waiting = tab(main, 0);
        waitRows(waiting, 2);
        List<String> rows = rows(list(waiting), R.id.txt_dingdan);
        assertTrue(rows.get(0).startsWith("订单:BX") && rows.get(0).endsWith("201") && rows.get(1).endsWith("202"));

        Fragment open = tab(main, 1);
        waitRows(open, 5);
        assertTrue(rows(list(open), R.id.txt_order_no).get(0).endsWith("101"));
        pull(open, -400);
        waitRows(open, 8);
        assertTrue(rows(list(open), R.id.txt_order_no).get(7).endsWith("108"));
        pull(open, 400);
        waitRows(open, 5);

        Fragment accepted = tab(main, 2);
        waitRows(accepted, 5);
        assertTrue(rows(list(accepted), R.id.txt_order_no).get(0).endsWith("111"));

        Fragment done = tab(main, 3);
        waitRows(done, 5);
        pull(done, -400);
        waitRows(done, 9);
    }

    @Test
    public void aWorkerWithoutOrdersSeesTheEmptyView() {
        MainActivity main = main("13900000000");
        Fragment open = tab(main, 1);
        final View empty = open.getView().findViewById(R.id.view_error);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, open.getView().findViewById(R.id.view_pull).getVisibility());
        assertEquals("暂无数据", find(empty, TextView.class).getText().toString());
    }

    @Test
    public void theTabsListAgainWhenTheOrderScreensViewIsRebuilt() {
        MainActivity main = main("13800000000");
        waitRows(tab(main, 1), 5);
        FragmentManager fm = main.getSupportFragmentManager();
        Fragment order = fm.getFragments().get(0);
        assertTrue(order instanceof OrderFragment);
        fm.beginTransaction().detach(order).commitNow();
        fm.beginTransaction().attach(order).commitNow();
        final ViewPager pager = (ViewPager) main.findViewById(R.id.tab_viewpager);
        waitFor(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (((RecyclerView) pager.getChildAt(i).findViewById(R.id.view_content)).getAdapter().getItemCount() == 5) return true;
            }
            return false;
        });
    }

    @Test
    public void aLoadMoreThatFindsNoOrdersKeepsTheListShown() {
        MainActivity main = main("13800000000");
        Fragment open = tab(main, 1);
        waitRows(open, 5);
        for (String id : asList("wo106", "wo107", "wo108")) {
            Map<String, String> refuse = new HashMap<>();
            refuse.put("workOrderId", id);
            refuse.put("content", "没空");
            ApiManager.CommitRefuse(SharedPreferencedUtils.getString(app, "token"), refuse).toBlocking().first();
        }
        pull(open, -400);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, open.getView().findViewById(R.id.view_pull).getVisibility());
        assertEquals(5, rows(list(open), R.id.txt_order_no).size());
    }

    @Test
    public void aFailedPayStatusRefreshStillLetsTheFinishedTabRefresh() throws Exception {
        MainActivity main = main("13800000000");
        Fragment done = tab(main, 3);
        waitRows(done, 5);
        row(done, "191").findViewById(R.id.btn_pay_status).performClick();
        ShadowActivity.IntentForResult pay = shadowOf(main).getNextStartedActivityForResult();
        server.setUnavailable(true);
        shadowOf(main).receiveResult(pay.intent, Activity.RESULT_CANCELED, null);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        server.setUnavailable(false);
        server.setRepairPaid("ro191");
        pull(done, 400);
        waitFor(() -> row(done, "191").findViewById(R.id.txt_pay_status).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aPushOpensTheTabItNames() {
        signIn("13800000000");
        new MyReceiver().onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"from\":\"completeOrder\"}"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        MainActivity main = open(MainActivity.class, started);
        assertEquals(3, ((ViewPager) main.findViewById(R.id.tab_viewpager)).getCurrentItem());
        waitRows(tab(main, 3), 5);
    }
}
