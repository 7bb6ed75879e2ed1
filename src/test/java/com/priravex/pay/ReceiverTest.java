/*
 * Drives the app's push and connectivity receivers through Robolectric. Each test sends a
 * broadcast into the application and idles the main looper so the receiver's work finishes. It
 * then checks the sound that played, the static ringtone in MyReceiver, the pay-success broadcast,
 * the next started screen or the latest toast. Sign-in comes from BackendTest. Started screens are
 * read off the shadow application's queue, one intent per opened notification.
 */
package com.priravex.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;

import com.priravex.BackendTest;
import com.priravex.Constant;
import com.priravex.MainActivity;
import com.priravex.MyApplication;
import com.priravex.MyReceiver;
import com.priravex.R;
import com.priravex.mine.view.AccountDetailActivity;
import com.priravex.mine.view.GetMoneyListActivity;
import com.priravex.mine.view.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class ReceiverTest extends BackendTest {
    /**
     * Wraps from in the JSON extra the receiver reads and adds the app's category so the broadcast
     * matches. Idling the looper afterwards makes the receiver's work complete before the caller
     * asserts.
     */
    private void push(String action, String from) {
        Intent intent = new Intent(action).addCategory("com.priravex")
                .putExtra("cn.jpush.android.EXTRA", "{\"from\":\"" + from + "\"}");
        app.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    private String opened(String from) {
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", from);
        // getNextStartedActivity takes the intent off the queue, so each call sees only the screen
        // this notification started; null means nothing was started.
        Intent started = shadowOf(app).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    /** Tells Robolectric's media player about the sound (a device detail, like the ring volume). */
    private Uri sound(int raw) {
        Uri uri = Uri.parse("android.resource://com.priravex/" + raw);
        // Registered with a duration of 1000 ms and no preparation delay. The URI is returned so
        // the test can compare it with the URI of the ringtone the receiver plays.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(1000, 0));
        return uri;
    }

    private boolean paySuccessSent() {
        // Scans every broadcast the app has sent so far, including the pushes themselves, which
        // carry other actions.
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (Constant.PAY_SUCCESS_J_PUSH_BROADCAST_RECEIVER_ACTION.equals(i.getAction())) return true;
        }
        return false;
    }

    @Test
    public void receivedNotificationPlaysSoundAndCompleteOrderSendsPaySuccess() {
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        Uri newOrder = sound(R.raw.neworder), complete = sound(R.raw.complete);
        // A pending-order push plays the new-order sound and sends no pay-success broadcast.
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "peddingOrder");
        assertEquals(newOrder, MyReceiver.ringtone.getUri());
        assertTrue(MyReceiver.ringtone.isPlaying());
        assertFalse(paySuccessSent());
        // Kept so the test can check that the next push stops the playing ringtone before
        // MyReceiver.ringtone is replaced.
        Ringtone first = MyReceiver.ringtone;
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "completeOrder");
        assertFalse(first.isPlaying());
        assertEquals(complete, MyReceiver.ringtone.getUri());
        assertTrue(MyReceiver.ringtone.isPlaying());
        assertTrue(paySuccessSent());
    }

    @Test
    public void openedNotificationOpensLoginOrTheRightScreen() {
        // Before signIn, any opened notification goes to the login screen, whatever its from
        // value.
        assertEquals(LoginActivity.class.getName(), opened("completeOrder"));
        signIn("13800000000");
        assertEquals(MainActivity.class.getName(), opened("peddingOrder"));
        assertEquals("peddingOrder", MyApplication.targetFragment);
        // Pushed rather than opened so that the started intent stays queued and can build the
        // MainActivity, whose tab pager must land on page 3.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "completeOrder");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(3, ((ViewPager) main.findViewById(R.id.tab_viewpager)).getCurrentItem());
        assertEquals(GetMoneyListActivity.class.getName(), opened("cashApply"));
        assertEquals(AccountDetailActivity.class.getName(), opened("workerAccount"));
        // A from value the receiver doesn't map starts no screen.
        assertNull(opened("other"));
    }

    @Test
    public void losingMobileAndWifiShowsWarning() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi up with mobile down still counts as connected, so no toast is shown.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(0, ShadowToast.shownToastCount());
        // Only when both networks are down does the receiver show the warning toast.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals("网络连接不可用，请检查是否开启网络连接！", ShadowToast.getTextOfLatestToast());
    }
}
