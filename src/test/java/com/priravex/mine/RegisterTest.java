/*
 * Covers registering and resetting a password, both done on ForgetPwdActivity, which the login
 * screen opens from txt_register or txt_forgetpwd. sendCode requests a text code and types the one
 * the server last recorded for the phone, so register only needs a phone and a password. NEW_PHONE
 * is unregistered and 13800000000 is registered, and that decides which refusals each flow shows.
 */
package com.priravex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.priravex.MainActivity;
import com.priravex.R;
import com.priravex.mine.view.ForgetPwdActivity;
import com.priravex.mine.view.LoginActivity;
import com.priravex.mine.view.PerfectDataActivity;
import com.priravex.utils.DbUtils.SharedPreferencedUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegisterTest extends AccountTest {
    private static final String NEW_PHONE = "13700000000";

    /**
     * Both flows use this screen; only the clicked link differs.
     */
    private ForgetPwdActivity openFromLogin(int link) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, link);
        return Robolectric.buildActivity(ForgetPwdActivity.class, nextStarted(login)).setup().get();
    }

    private void sendCode(ForgetPwdActivity screen, String phone) {
        type(screen, R.id.et_update_phone, phone);
        click(screen, R.id.btn_get_msgcode);
        // The code is read only after the sent toast has appeared.
        waitForToast("验证码发送成功");
        type(screen, R.id.et_update_msgcode, server.lastCode(phone));
    }

    /** Registers through the register screen; returns the intent it started. */
    private Intent register(String phone, String pwd) {
        ForgetPwdActivity reg = openFromLogin(R.id.txt_register);
        sendCode(reg, phone);
        type(reg, R.id.et_newpwd, pwd);
        click(reg, R.id.btn_reset_commit);
        return nextStarted(reg);
    }

    @Test
    public void registerReturnsToLoginWithPhoneFilledIn() {
        Intent next = register(NEW_PHONE, "abc123");
        assertStarts(LoginActivity.class, next);
        // Registering stores the phone as loginname, and the login screen built from the returned
        // intent shows it in the phone field.
        assertEquals(NEW_PHONE, pref("loginname"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals(NEW_PHONE, ((EditText) login.findViewById(R.id.et_login_phone)).getText().toString());
    }

    @Test
    public void registerRefusals() {
        ForgetPwdActivity reg = openFromLogin(R.id.txt_register);
        // Ten digits are refused before any code is sent, so the server holds none for that
        // number.
        type(reg, R.id.et_update_phone, "1380000000");
        click(reg, R.id.btn_get_msgcode);
        waitForToast("请输入正确的手机号!");
        assertNull(server.lastCode("1380000000"));
        // An 11-digit number starting with 2 is refused too, on submit.
        type(reg, R.id.et_update_phone, "23800000000");
        click(reg, R.id.btn_reset_commit);
        waitForToast("请输入正确的手机号!");
        type(reg, R.id.et_update_phone, NEW_PHONE);
        click(reg, R.id.btn_reset_commit);
        // With a valid phone the checks run in this order: password, then code present, then code
        // correct, where 000000 must be rejected.
        waitForToast("密码不能为空!");
        type(reg, R.id.et_newpwd, "abc123");
        click(reg, R.id.btn_reset_commit);
        waitForToast("请输入短信验证码!");
        type(reg, R.id.et_update_msgcode, "000000");
        click(reg, R.id.btn_reset_commit);
        waitForToast("验证码错误");
        // Requesting a code for an already registered phone must be refused.
        type(reg, R.id.et_update_phone, "13800000000");
        click(reg, R.id.btn_get_msgcode);
        waitForToast("该手机号已注册");
        assertNull(shadowOf(reg).getNextStartedActivity());
    }

    @Test
    public void freshWorkerIsAskedToCompleteProfile() {
        register(NEW_PHONE, "abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, login(NEW_PHONE, "abc123")).setup().get();
        // The default here is 0, so -1 must really be stored for a fresh worker.
        assertEquals(-1, (int) SharedPreferencedUtils.getInteger(app, "auditResult", 0));
        // BUTTON_POSITIVE, the dialog's second button, must open PerfectDataActivity.
        press(waitForDialog("您还没有完善师傅资料"), DialogInterface.BUTTON_POSITIVE);
        assertStarts(PerfectDataActivity.class, nextStarted(main));
    }

    @Test
    public void forgotPasswordResetsClearsTokenAndNewPasswordLogsIn() {
        // Seeded so the reset can be seen to clear it.
        SharedPreferencedUtils.setString(app, "token", "old-token");
        ForgetPwdActivity reset = openFromLogin(R.id.txt_forgetpwd);
        sendCode(reset, "13800000000");
        type(reset, R.id.et_newpwd, "654321");
        click(reset, R.id.btn_reset_commit);
        // After a reset the login screen opens, the token is cleared, and the registered number
        // logs in with the new password.
        assertStarts(LoginActivity.class, nextStarted(reset));
        assertEquals("", pref("token"));
        assertStarts(MainActivity.class, login("13800000000", "654321"));
    }

    @Test
    public void resetRefusals() {
        // A reset for an unregistered phone is refused as soon as the code is requested.
        ForgetPwdActivity reset = openFromLogin(R.id.txt_forgetpwd);
        type(reset, R.id.et_update_phone, NEW_PHONE);
        click(reset, R.id.btn_get_msgcode);
        waitForToast("该手机号未注册");
        type(reset, R.id.et_update_phone, "13800000000");
        click(reset, R.id.btn_reset_commit);
        waitForToast("密码不能为空!");
        type(reset, R.id.et_newpwd, "654321");
        click(reset, R.id.btn_reset_commit);
        waitForToast("请输入短信验证码!");
        type(reset, R.id.et_update_msgcode, "000000");
        click(reset, R.id.btn_reset_commit);
        waitForToast("验证码错误");
        // No refusal may leave the screen.
        assertNull(shadowOf(reset).getNextStartedActivity());
    }
}
