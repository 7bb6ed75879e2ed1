/*
 * Tests MainActivity and the screens it opens for a signed-in worker: tab switching and the
 * double-back exit, password changes, the audit-result and deposit dialogs, the rows on the page
 * behind linear_order_tab, avatar changes, logout and a stale token. Most tests start from
 * main(phone) or signIn(phone); those that build MainActivity without an intent rely on the
 * preferences that signIn stored. The avatar tests go through pickPicture, which answers the
 * picture selector with a generated PNG so that its result can be fed back to MainActivity.
 */
package com.priravex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.PictureSelectorActivity;
import com.priravex.MainActivity;
import com.priravex.R;
import com.priravex.insurance.bean.InsuranceOrderBean;
import com.priravex.insurance.view.SelectInsuranceTypeActivtity;
import com.priravex.mine.view.AccountDetailActivity;
import com.priravex.mine.view.GetMoneyActivity;
import com.priravex.mine.view.LoginActivity;
import com.priravex.mine.view.PerfectDataActivity;
import com.priravex.mine.view.RefundListActivity;
import com.priravex.mine.view.UpdatePwdActivity;
import com.priravex.mine.view.VideoListActivity;
import com.priravex.myWallet.view.MyWalletActivity;
import com.priravex.utils.DbUtils.SharedPreferencedUtils;
import com.priravex.wxapi.PayConfirmOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

public class MainScreenTest extends AccountTest {
    @Test
    public void tabsSwitchPagerAndSecondBackWithinTwoSecondsExits() {
        MainActivity main = main("13800000000");
        ViewPager pager = (ViewPager) main.findViewById(R.id.homePager);
        assertEquals(0, pager.getCurrentItem());
        // Page 1 of homePager holds the rows the other tests click, such as txt_update_pwd and
        // txt_user_name; selecting it also marks icon_order_tab.
        click(main, R.id.linear_order_tab);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.icon_order_tab).isSelected());
        click(main, R.id.linear_home_tab);
        assertEquals(0, pager.getCurrentItem());
        assertFalse(main.findViewById(R.id.icon_order_tab).isSelected());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed and only shows the exit hint; the second is sent at
        // once, so it falls inside the two seconds and finishes the activity.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次返回键，退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void changePasswordFromMineTabLeadsToLogin() {
        MainActivity main = main("13800000000");
        click(main, R.id.linear_order_tab);
        click(main, R.id.txt_update_pwd);
        UpdatePwdActivity update = Robolectric.buildActivity(UpdatePwdActivity.class, nextStarted(main)).setup().get();
        type(update, R.id.et_update_oldpwd, "123456");
        type(update, R.id.et_update_newpwd, "654321");
        type(update, R.id.et_update_comfirmpwd, "654321");
        click(update, R.id.btn_updatepwd_commit);
        // A changed password returns to the login screen, where the new password must then work
        // through the login helper.
        assertStarts(LoginActivity.class, nextStarted(update));
        assertEquals("修改成功，请使用新密码重新登录", ShadowToast.getTextOfLatestToast());
        assertStarts(MainActivity.class, login("13800000000", "654321"));
    }

    @Test
    public void changePasswordWithBackendUnreachableSaysItFailed() {
        signIn("13800000000");
        UpdatePwdActivity update = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        type(update, R.id.et_update_oldpwd, "123456");
        type(update, R.id.et_update_newpwd, "654321");
        type(update, R.id.et_update_comfirmpwd, "654321");
        // Stopping the server just before submit makes the request fail, which must give the
        // failure toast and start no screen.
        server.stop();
        click(update, R.id.btn_updatepwd_commit);
        waitForToast("修改失败,请稍后重试");
        assertEquals(null, shadowOf(update).getNextStartedActivity());
    }

    @Test
    public void changePasswordChecksInOrder() {
        signIn("13800000000");
        UpdatePwdActivity update = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        // Each row holds the old, new and confirm passwords plus the name of the string resource
        // its toast must show, and each row supplies one fault in the order listed; for example,
        // row 1 with every field empty must give old_null, and row 4 with a confirm of 65432
        // against 654321 gives towpwd_diff.
        String[][] steps = {
                {"", "", "", "old_null"}, {"123456", "", "", "new_null"}, {"123456", "654321", "", "again_pwd"},
                {"123456", "654321", "65432", "towpwd_diff"}, {"12345", "654321", "654321", "old_err"},
                {"123456", "123456", "123456", "newandold_diff"}};
        for (String[] step : steps) {
            type(update, R.id.et_update_oldpwd, step[0]);
            type(update, R.id.et_update_newpwd, step[1]);
            type(update, R.id.et_update_comfirmpwd, step[2]);
            click(update, R.id.btn_updatepwd_commit);
            // getIdentifier looks the expected text up by name; a misspelt name yields 0, and
            // getString then throws instead of comparing.
            int id = update.getResources().getIdentifier(step[3], "string", update.getPackageName());
            assertEquals(update.getString(id), ShadowToast.getTextOfLatestToast());
        }
        // None of the refused attempts may start a screen.
        assertEquals(null, shadowOf(update).getNextStartedActivity());
    }

    @Test
    public void pendingAuditPassedThenDepositDialogOpensPayment() {
        // Worker w2 signs in with its audit pending; passAudit changes the backend record, and
        // MainActivity, built without an intent from the stored preferences, must then show the
        // passed dialog.
        signIn("13900000000");
        server.passAudit("w2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // BUTTON_NEGATIVE is the dialog's first button; after it, the stored auditResult must read
        // 1.
        press(waitForDialog("恭喜您，资料审核已通过"), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, (int) SharedPreferencedUtils.getInteger(app, "auditResult", -1));
        click(main, R.id.linear_order_tab);
        // Opening the page brings up the deposit dialog; its first button must start payment with
        // source payDeposit and an order totalling 200.00.
        press(waitForDialog("请缴纳质保金，否则无法接单"), DialogInterface.BUTTON_NEGATIVE);
        Intent pay = nextStarted(main);
        assertStarts(PayConfirmOrderActivity.class, pay);
        assertEquals("payDeposit", pay.getStringExtra("source"));
        assertEquals("200.00", ((InsuranceOrderBean) pay.getSerializableExtra("order")).getInsuranceTotalPrice());
    }

    @Test
    public void pendingAuditRejectedLeadsToProfile() {
        signIn("13900000000");
        server.rejectAudit("w2", "身份证照片不清晰");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The rejection reason sent to the server must appear in the dialog, and the dialog's
        // first button opens PerfectDataActivity.
        press(waitForDialog("驳回原因：身份证照片不清晰"), DialogInterface.BUTTON_NEGATIVE);
        assertStarts(PerfectDataActivity.class, nextStarted(main));
    }

    @Test
    public void mineTabShowsWorkerAndOpensItsScreens() {
        // The controller is kept so the activity can be paused and resumed later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, signIn("13800000000")).setup();
        MainActivity main = controller.get();
        click(main, R.id.linear_order_tab);
        TextView name = (TextView) main.findViewById(R.id.txt_user_name);
        assertEquals("张师傅", name.getText().toString());
        assertTrue(((SimpleDraweeView) main.findViewById(R.id.img_user_photo)).hasController());
        SharedPreferencedUtils.setString(app, "displayName", "张大师");
        // Pausing and resuming must re-read displayName, so the new name shows without rebuilding
        // the screen.
        controller.pause().resume();
        assertEquals("张大师", name.getText().toString());

        // rows and screens are parallel: clicking rows[i] must start screens[i], and nextStarted
        // takes each intent, so every click is checked on its own.
        int[] rows = {R.id.txt_perfect_data, R.id.txt_insurance, R.id.txt_wallet, R.id.txt_video, R.id.txt_refund, R.id.txt_update_pwd};
        Class<?>[] screens = {PerfectDataActivity.class, SelectInsuranceTypeActivtity.class, MyWalletActivity.class,
                VideoListActivity.class, RefundListActivity.class, UpdatePwdActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            assertStarts(screens[i], nextStarted(main));
        }
        click(main, R.id.txt_get_money);
        GetMoneyActivity getMoney = Robolectric.buildActivity(GetMoneyActivity.class, nextStarted(main)).setup().get();
        click(getMoney, R.id.txt_right);
        assertStarts(AccountDetailActivity.class, nextStarted(getMoney));
    }

    @Test
    public void avatarChangeUploadsPickedPicture() throws Exception {
        MainActivity main = main("13800000000");
        click(main, R.id.img_user_photo);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        // The picker is started for a result with request code 188, and that result is fed back
        // below.
        assertEquals(188, pick.requestCode);
        PictureSelectorActivity picker = pickPicture(pick);
        shadowOf(main).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitForToast("头像修改成功");
        // The server's worker record must point at a new photo, and the stored userphoto must
        // match it exactly.
        String photo = (String) server.worker("w1").get("employeePhoto");
        assertFalse(photo.endsWith("seed-avatar-w1.png"));
        assertEquals(photo, pref("userphoto"));
    }

    @Test
    public void logoutEndsSessionClearsLoginAndOpensLogin() throws Exception {
        MainActivity main = main("13800000000");
        // Saved before logout, since logout clears the stored token.
        String token = pref("token");
        click(main, R.id.txt_logout);
        // BUTTON_POSITIVE is the dialog's second button.
        press(waitForDialog("确认退出登录吗?"), DialogInterface.BUTTON_POSITIVE);
        assertStarts(LoginActivity.class, nextStarted(main));
        assertTrue(main.isFinishing());
        assertEquals("", pref("token"));
        assertEquals("", pref("workerid"));
        // A raw POST with the token from before logout checks the server side: the reply body,
        // read whole through the \A delimiter, must contain code 999.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort()
                + "/userService/worker/getWorker").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("X-AUTH-TOKEN", token);
        InputStream in = c.getInputStream();
        assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("\"code\":999"));
        in.close();
    }

    @Test
    public void staleTokenOnMainScreenLeadsToLoginWithPrefsCleared() {
        signIn("13900000000");
        // A stale token replaces the one signIn stored; MainActivity, built from the preferences,
        // must then go to login, finish, and clear token and workerid.
        SharedPreferencedUtils.setString(app, "token", "stale");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertStarts(LoginActivity.class, nextStarted(main));
        assertTrue(main.isFinishing());
        assertEquals("", pref("token"));
        assertEquals("", pref("workerid"));
    }

    @Test
    public void avatarUploadThatCannotReachServerReportsFailure() throws Exception {
        MainActivity main = main("13800000000");
        click(main, R.id.img_user_photo);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        PictureSelectorActivity picker = pickPicture(pick);
        // The port changes after the picture is chosen but before the result reaches MainActivity,
        // so only the upload is sent to port 1 and must fail.
        SharedPreferencedUtils.setString(app, "port", "1");
        shadowOf(main).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitForToast("头像修改失败");
    }

    /** The picture selector the avatar row opened, with a picture chosen in it. */
    private PictureSelectorActivity pickPicture(ShadowActivity.IntentForResult pick) throws Exception {
        // Only create() is run on the selector; the request it started is answered with RESULT_OK
        // and a file Uri to a 40x40 PNG in the cache dir, which leaves the selector holding the
        // result the caller forwards.
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick.intent).create().get();
        File png = new File(app.getCacheDir(), "face.png");
        FileOutputStream out = new FileOutputStream(png);
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        return picker;
    }
}
