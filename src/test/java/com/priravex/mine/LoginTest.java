/*
 * Exercises the login screen end to end against the backend: a good login fills the worker's
 * preferences and opens MainActivity, while empty fields, a wrong password and a newer server
 * version each stop it. It also checks the server-settings screen, which opens after twenty taps
 * on the version text within two seconds and saves a port that later requests use. A last test
 * checks that signing in leaves a given string out of every log entry.
 */
package com.priravex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.EditText;

import com.priravex.MainActivity;
import com.priravex.R;
import com.priravex.mine.view.LoginActivity;
import com.priravex.mine.view.ServiceSettingActivity;
import com.priravex.utils.DbUtils.SharedPreferencedUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AccountTest {
    @Test
    public void loginStoresWorkerCachesRegionsAndOpensMain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_phone, "13800000000");
        type(login, R.id.et_login_pwd, "123456");
        click(login, R.id.btn_login);
        assertStarts(MainActivity.class, nextStarted(login));
        assertTrue(login.isFinishing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pref("token").length() > 0);
        assertEquals("w1", pref("workerid"));
        assertEquals("张师傅", pref("displayName"));
        assertEquals("张师傅", pref("username"));
        // The default of -1 differs from the expected 1, so a missing key cannot pass.
        assertEquals(1, (int) SharedPreferencedUtils.getInteger(app, "auditResult", -1));
        assertEquals("SUCCESS", pref("tradeStatus"));
        assertTrue(pref("userphoto").endsWith("/files/seed-avatar-w1.png"));
        assertEquals(3, pref("certificateImages").split(",").length);
        assertEquals("6225880123456783", pref("bankCardNo"));
        assertEquals("招商银行", pref("bankName"));
        // Only the region cache is polled, so it may be stored after the screen change that the
        // other asserts see at once.
        waitFor(() -> pref("regionList").contains("\"440000\""));
    }

    @Test
    public void loginRefusals() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_phone, "13800000000");
        click(login, R.id.btn_login);
        waitForToast("用户名或者密码不能为空");
        // Clearing the toasts means the repeated text below must come from the second click and
        // not linger from the first.
        ShadowToast.reset();
        type(login, R.id.et_login_phone, "");
        type(login, R.id.et_login_pwd, "123456");
        click(login, R.id.btn_login);
        waitForToast("用户名或者密码不能为空");

        type(login, R.id.et_login_phone, "13800000000");
        type(login, R.id.et_login_pwd, "654321");
        click(login, R.id.btn_login);
        waitForToast("用户名或密码错误");
        // A refused login stores neither the token nor the password.
        assertEquals("", pref("token"));
        assertEquals("", pref("pwd"));

        // With the server reporting a newer version, even the right password ends at the update
        // dialog; its first button (BUTTON_NEGATIVE) starts no screen and still saves no token.
        server.setVersion("9.9.9");
        type(login, R.id.et_login_pwd, "123456");
        click(login, R.id.btn_login);
        press(waitForDialog("软件有新版本需要您更新"), DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", pref("token"));
    }

    @Test
    public void twentyVersionTapsOpenServerSettingsThatLaterRequestsUse() {
        // Stored before the screen opens, so the settings form must show it; signIn succeeds only
        // after the server's real port replaces it.
        SharedPreferencedUtils.setString(app, "port", "1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        for (int i = 0; i < 20; i++) click(login, R.id.txt_version);
        ServiceSettingActivity settings = Robolectric.buildActivity(ServiceSettingActivity.class, nextStarted(login)).setup().get();
        assertEquals("127.0.0.1", ((EditText) settings.findViewById(R.id.edt_ip)).getText().toString());
        assertEquals("1", ((EditText) settings.findViewById(R.id.edt_port)).getText().toString());
        type(settings, R.id.edt_port, String.valueOf(server.getPort()));
        click(settings, R.id.btn_save);
        assertTrue(settings.isFinishing());
        assertStarts(MainActivity.class, signIn("13800000000"));
    }

    @Test
    public void versionTapsCountOnlyWithinTwoSeconds() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        for (int i = 0; i < 19; i++) click(login, R.id.txt_version);
        assertNull(shadowOf(login).getNextStartedActivity());
        // Waiting just past two seconds must drop the first 19 taps: 19 plus 19 would reach twenty
        // if they still counted, yet only the twentieth tap of the new run opens settings.
        Thread.sleep(2100);
        for (int i = 0; i < 19; i++) click(login, R.id.txt_version);
        assertNull(shadowOf(login).getNextStartedActivity());
        click(login, R.id.txt_version);
        assertStarts(ServiceSettingActivity.class, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void serverVersionWithMoreDigitsInAPartOffersUpdate() {
        // The update dialog is required for 1.1.10, so version parts must compare as numbers;
        // compared as text, a part of 10 would rank below 9.
        server.setVersion("1.1.10");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_phone, "13800000000");
        type(login, R.id.et_login_pwd, "123456");
        click(login, R.id.btn_login);
        waitForDialog("软件有新版本需要您更新");
    }

    @Test
    public void loginRequestIsNotWrittenToTheLog() {
        signIn("13800000000");
        // Every log entry captured during sign-in is scanned, and a failing entry's message
        // becomes the assertion text.
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogs()) {
            assertTrue(item.msg, !item.msg.contains("MTIzNDU2"));
        }
    }
}
