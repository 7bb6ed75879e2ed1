/*
 * Checks three list screens reached from the mine page: refund records, video tutorials and the
 * wallet. Each screen opens through ProfileBase and waits for the back end's rows. The tests then
 * read row texts, the intent a tapped row starts, or how the wallet's detail list follows its
 * spinner.
 */
package com.priravex.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import com.priravex.R;
import com.priravex.mine.view.RefundListActivity;
import com.priravex.mine.view.ShowYKViewActivity;
import com.priravex.mine.view.VideoListActivity;
import com.priravex.myWallet.view.MyWalletActivity;
import com.weiwangcn.betterspinner.library.BetterSpinner;
import com.youku.cloud.player.YoukuPlayerView;

import org.junit.Test;

public class RecordsTest extends ProfileBase {

    @Test
    public void refundRecordsShowTheirStates() {
        final RefundListActivity r = open(mine("13800000000"), R.id.txt_refund);
        // Row 0 is rejected and shows its reason; row 1 succeeded and hides the reason line.
        waitFor(() -> rows(r) == 2);
        assertEquals("申请单号:TK0001", text(row(r, 0, R.id.txt_order)));
        assertEquals("审核驳回", text(row(r, 0, R.id.txt_status)));
        assertEquals("驳回理由:存在未完结订单", text(row(r, 0, R.id.txt_msg)));
        assertEquals("退款成功", text(row(r, 1, R.id.txt_status)));
        assertEquals(View.GONE, row(r, 1, R.id.txt_msg).getVisibility());
        assertEquals("退款金额:25.00元", text(row(r, 1, R.id.txt_get_money)));
    }

    @Test
    public void videoTutorialPlaysItsId() {
        final VideoListActivity v = open(mine("13800000000"), R.id.txt_video);
        waitFor(() -> rows(v) == 3);
        assertEquals("燃气灶点火针更换", text(row(v, 1, R.id.txt_title)));
        // The tapped row's title travels in the play intent, and the player view in the started
        // screen holds that row's video id.
        row(v, 1, R.id.ll_content).performClick();
        Intent play = nextStarted(v);
        assertEquals("燃气灶点火针更换", play.getStringExtra("title"));
        ShowYKViewActivity s = start(play);
        assertEquals("XMTAwMDAwMDAy", ((YoukuPlayerView) s.findViewById(R.id.youkuPlayerView)).getVideoId());
    }

    @Test
    public void walletDetailPageFollowsItsSpinner() {
        MyWalletActivity w = open(mine("13800000000"), R.id.txt_wallet);
        ViewPager pager = (ViewPager) w.findViewById(R.id.vp_main);
        assertEquals(0, pager.getCurrentItem());
        // The right-hand title button moves the pager to the detail page, page 1.
        click(w, R.id.txt_right);
        assertEquals(1, pager.getCurrentItem());
        BetterSpinner spinner = (BetterSpinner) w.findViewById(R.id.bs_detail_type);
        ListAdapter entries = spinner.getAdapter();
        assertEquals(2, entries.getCount());
        assertEquals("提现明细", entries.getItem(0));
        assertEquals("质保金明细", entries.getItem(1));
        // The detail list stays empty until a spinner entry is picked; entry 1 loads 4 rows and
        // entry 0 loads 3.
        assertEquals(0, rows(w));
        pick(spinner, 1);
        assertEquals("质保金明细", spinner.getText().toString());
        assertEquals(4, rows(w));
        pick(spinner, 0);
        assertEquals(3, rows(w));
    }

    private void pick(BetterSpinner spinner, int position) {
        spinner.performClick();
        // The spinner shows its choices in a ListPopupWindow, reached through the shadow
        // application.
        ListPopupWindow popup = shadowOf(app).getLatestListPopupWindow();
        assertTrue(popup.isShowing());
        ListView entries = popup.getListView();
        // Measured and laid out so the popup's list has item views before performItemClick selects
        // by position.
        entries.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        entries.layout(0, 0, 1080, 1000);
        popup.performItemClick(position);
        waitFor(() -> true);
    }
}
