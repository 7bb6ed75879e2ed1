/*
 * Base for Robolectric tests that run against a StubServer. Before each test it starts one and
 * writes its address to the app's shared preferences; after each test it stops it. The static
 * helpers type into and click views, then idle the main looper so posted work runs. signIn drives
 * LoginActivity as a user would.
 */
package com.priravex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.priravex.mine.view.LoginActivity;
import com.priravex.stub.StubServer;
import com.priravex.utils.DbUtils.SharedPreferencedUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Starts the back-end stand-in on a free port and points the app's ip/port preferences at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    protected StubServer server;
    protected Application app;

    @Before
    public void startBackend() throws Exception {
        // Created with port 0; the port actually used is read back only after start().
        server = new StubServer(0);
        server.start();
        app = RuntimeEnvironment.getApplication();
        SharedPreferencedUtils.setString(app, "ip", "127.0.0.1");
        SharedPreferencedUtils.setString(app, "port", String.valueOf(server.getPort()));
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Idles the main looper until the condition holds (the back end answers on OkHttp's threads). */
    protected static void waitFor(Callable<Boolean> condition) {
        // Ten-second deadline; the condition is checked before the deadline, so one that turns
        // true in time still passes.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
                // Idling runs tasks posted to the main looper from other threads, and the short
                // sleep gives those threads time to post.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // A final idle runs anything posted alongside the state the condition saw.
            shadowOf(Looper.getMainLooper()).idle();
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the given one started, waiting for it. */
    protected static Intent nextStarted(final Activity activity) {
        // A one-element array is used because the anonymous Callable cannot assign a local
        // variable.
        final Intent[] found = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                found[0] = shadowOf(activity).getNextStartedActivity();
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** Signs in through the login screen, as a user does; returns the intent it started. */
    protected Intent signIn(String phone) {
        // setup() takes the activity through create, start and resume, so its views can be found.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_pwd, "123456");
        click(login, R.id.btn_login);
        return nextStarted(login);
    }
}
