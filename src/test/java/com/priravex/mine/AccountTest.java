/*
 * Gives the account tests a common base: before each test it resets BatchUtil's static in-flight
 * flags, and it offers helpers that drive the login screen, build MainActivity from a sign-in
 * intent, read stored preferences, and wait for a toast or alert dialog with given text. The
 * dialog helpers work as a pair: waitForDialog returns the shown dialog, and press clicks one of
 * its buttons and then drains the main looper.
 */
package com.priravex.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.priravex.BackendTest;
import com.priravex.MainActivity;
import com.priravex.R;
import com.priravex.mine.view.LoginActivity;
import com.priravex.utils.BatchUtil;
import com.priravex.utils.DbUtils.SharedPreferencedUtils;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Helpers shared by the account job tests. */
abstract class AccountTest extends BackendTest {
    @Before
    public void clearStatusFlags() {
        // static in-flight flags of BatchUtil outlive a test whose request never came back
        BatchUtil.refreshUserInfoIsRun = false;
        BatchUtil.refreshTradeStatusIsRun = false;
    }

    /**
     * Returns the intent the login screen starts, so callers can check with assertStarts whether
     * the credentials were accepted.
     */
    protected Intent login(String phone, String pwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_pwd, pwd);
        click(login, R.id.btn_login);
        return nextStarted(login);
    }

    protected MainActivity main(String phone) {
        return Robolectric.buildActivity(MainActivity.class, signIn(phone)).setup().get();
    }

    protected String pref(String key) {
        return SharedPreferencedUtils.getString(app, key);
    }

    protected static void assertStarts(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    protected static void waitForToast(final String text) {
        // String.valueOf turns a missing toast into the text null, so the check stays false
        // instead of throwing.
        waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** The shown alert whose message contains the text. */
    protected static AlertDialog waitForDialog(final String text) {
        waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && String.valueOf(shadowOf(d).getMessage()).contains(text);
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** DialogUI's first button is BUTTON_NEGATIVE, its second BUTTON_POSITIVE. */
    protected static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idling runs whatever the click posted to the main thread, such as starting the next
        // screen, before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
