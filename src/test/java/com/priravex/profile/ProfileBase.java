/*
 * Clicked views lead to screens that are taken off the shadow queue and built as live activities
 * with setup(). Screens started for a result are answered either by running the app screen or by
 * writing a photo file. The list helpers lay the RecyclerView out again on every call, so rows
 * added by a load have view holders before they are read or pulled.
 */
package com.priravex.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.priravex.BackendTest;
import com.priravex.MainActivity;
import com.priravex.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Helpers for the profile and money jobs: reach MineFragment, open screens, answer device screens. */
abstract class ProfileBase extends BackendTest {

    /** Signs in and shows MainActivity's page 1 (MineFragment). */
    MainActivity mine(String phone) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn(phone)).setup().get();
        click(main, R.id.linear_order_tab);
        return main;
    }

    /** Clicks a view and runs the screen it started. */
    static <T extends Activity> T open(Activity from, int id) {
        click(from, id);
        return start(nextStarted(from));
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        try {
            // The cast is unchecked: T comes from the caller's variable, so a screen of another
            // class fails with ClassCastException where the result is assigned.
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A missing class fails the test instead of making every caller declare a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    /**
     * Answers the screen host just started for a result as a user would: an app screen runs and
     * hands its own result back; the system camera writes a photo to its output; the system
     * picker gives one picture.
     */
    static void answer(Activity host) {
        Intent request = nextStarted(host);
        int code = Activity.RESULT_OK;
        Intent data;
        // An explicit component means one of the app's own screens; an implicit intent goes to the
        // system camera or picker.
        if (request.getComponent() != null) {
            final Activity screen = start(request);
            // The app screen may itself start another screen for a result, so that one is answered
            // first; then this waits until the screen has finished with its result.
            answer(screen);
            waitFor(() -> screen.isFinishing());
            code = shadowOf(screen).getResultCode();
            data = shadowOf(screen).getResultIntent();
        } else {
            Uri out = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The camera request names its file in EXTRA_OUTPUT. A picker request has none, so the
            // picture is written to picked.png in the cache directory.
            File photo = out != null ? new File(out.getPath()) : new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
            writePhoto(photo);
            data = new Intent().setData(Uri.fromFile(photo));
        }
        // Both branches hand the result to host as if the started screen had returned it.
        shadowOf(host).receiveResult(request, code, data);
        waitFor(() -> true);
    }

    private static void writePhoto(File file) {
        // A small 40 by 30 solid bitmap saved as PNG; any write error fails the test.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The activity's list, laid out tall enough to hold every row (so it can be pulled both ways). */
    static RecyclerView list(Activity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_content);
        // An exact measure and layout make RecyclerView bind a holder for every row; without them
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** The view with the given id in row position of the list. */
    static View row(Activity activity, int position, int id) {
        // Throws NullPointerException if position has no holder, for example a row beyond the
        // adapter's count.
        return list(activity).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static int rows(Activity activity) {
        // Counts adapter items, not laid-out children.
        return list(activity).getAdapter().getItemCount();
    }

    /** Drags the list down (dy > 0, refresh) or up (dy < 0, load more) and lets go. */
    static void pull(Activity activity, float dy) {
        // Lays the list out first, so it has its full size before the drag.
        list(activity);
        View layout = activity.findViewById(R.id.refresh_view);
        long t = SystemClock.uptimeMillis();
        // Down at y 100, two moves to half and then full distance, then up where the drag ended.
        // For dy -600 that gives 100, -200, -500, -500.
        float[] ys = {100, 100 + dy / 2, 100 + dy, 100 + dy};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            // The events are 20 ms apart with the same down time, all at x 100, and go straight to
            // the refresh layout.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0));
        }
    }
}
