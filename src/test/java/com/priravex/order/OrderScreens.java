/*
 * Shared base for the order screen tests. It opens the home activity for a signed-in phone, picks
 * order tabs, waits for and finds rows, drags lists, and opens detail screens by tapping a row or
 * by work order id. Detail screens count as ready only once the order number text is filled.
 * Asynchronous steps are awaited with the inherited `waitFor`, and layout is advanced by idling
 * the main looper.
 */
package com.priravex.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priravex.BackendTest;
import com.priravex.MainActivity;
import com.priravex.R;
import com.priravex.order.view.OrderDetailActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Order screens driven as the user does: tabs, rows, pulls. A large screen lays out every row. */
@Config(qualifiers = "w800dp-h3000dp")
public abstract class OrderScreens extends BackendTest {
    /**
     * Holds the controller from the latest `main` call, so tests can pause and resume the home
     * screen. It stays null until `main` runs.
     */
    protected ActivityController<MainActivity> home;

    protected MainActivity main(String phone) {
        // The intent from `signIn` starts the home activity, and `setup` takes it through create,
        // start and resume.
        home = Robolectric.buildActivity(MainActivity.class, signIn(phone)).setup();
        return home.get();
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the detail screen with the intent given (or the list rows' intent for the id) and waits for the order. */
    protected OrderDetailActivity detail(Intent intent) {
        final OrderDetailActivity detail = open(OrderDetailActivity.class, intent);
        // An empty order number means the order has not loaded yet. Any caller reading fields
        // right after this method depends on this wait.
        waitFor(() -> !text(detail, R.id.txt_order_no).isEmpty());
        return detail;
    }

    /** Opens the order's detail by tapping its row on the given tab (five rows shown). */
    protected OrderDetailActivity detailFromRow(MainActivity main, int index, String id) {
        Fragment list = tab(main, index);
        waitRows(list, 5);
        // Tapping the row body (`ll_content`) opens the detail, whereas the row's accept button is
        // a separate view.
        row(list, id).findViewById(R.id.ll_content).performClick();
        return detail(nextStarted(main));
    }

    protected OrderDetailActivity detail(String workOrderId) {
        // The id travels in the "orderid" extra, the same key the list rows use.
        return detail(new Intent(app, OrderDetailActivity.class).putExtra("orderid", workOrderId));
    }

    /** Selects the order tab and returns its page fragment. */
    protected static Fragment tab(MainActivity main, int index) {
        ((TabLayout) main.findViewById(R.id.tablayout_order_top)).getTabAt(index).select();
        ViewPager pager = (ViewPager) main.findViewById(R.id.tab_viewpager);
        // The page fragment is taken from the pager's adapter at the same index as the tab.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    protected static RecyclerView list(Fragment page) {
        return (RecyclerView) page.getView().findViewById(R.id.view_content);
    }

    /** The given text of every row on screen. */
    protected static List<String> rows(RecyclerView list, int textId) {
        // Settling first makes freshly bound rows attach, and only attached children are read, in
        // child order.
        settle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Lets the next frames run, so changed lists are laid out. */
    protected static void settle() {
        // Advances the main looper's clock by 100 ms, running anything posted within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected static void waitRows(final Fragment page, final int count) {
        // The wait is on the adapter's item count, not on attached children, so rows may still
        // need `settle` before they can be read.
        waitFor(() -> list(page).getAdapter().getItemCount() == count);
    }

    /** Drags the list down (dy > 0, refresh) or up (dy < 0, load more) and lets go. */
    protected static void pull(Fragment page, float dy) {
        View layout = page.getView().findViewById(R.id.view_pull);
        long t = SystemClock.uptimeMillis();
        // The drag starts at y = 1000 and moves in two halves. For dy = 600, the moves go to 1300
        // and then 1600, ten milliseconds apart, and are released at 1600.
        float y = 1000;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, y + dy / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, y + dy, 0));
    }

    /** The row whose order number ends with the given seed id. */
    protected static View row(Fragment page, String id) {
        RecyclerView list = list(page);
        List<String> numbers = rows(list, R.id.txt_order_no);
        for (int i = 0; i < numbers.size(); i++) {
            // Row text index i is child i, because `rows` reads children in order. The first
            // number ending in the id wins, so a short id such as "1" also matches "101".
            if (numbers.get(i).endsWith(id)) return list.getChildAt(i);
        }
        // The failure message lists every order number seen, to show what was on screen.
        throw new AssertionError("no row " + id + " in " + numbers);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static <T extends View> T find(View root, Class<T> type) {
        // The search goes depth-first and pre-order, so the root itself or the earliest matching
        // descendant is returned. It returns null when nothing matches.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
