/*
 * Drives PerfectDataActivity, the worker profile form, end to end. A worker reaches it through
 * MainActivity's audit dialog or the mine page, fills in fields and takes photos through
 * ProfileBase.answer. Region is picked on a wheel dialog and service types in
 * SelectServiceTypeActivity, then the form saves to the test back end. Each save attempt is judged
 * by its toast and by whether the form finished, and the server's worker record is read to check
 * what was sent.
 */
package com.priravex.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.NumberPicker;

import com.priravex.MainActivity;
import com.priravex.R;
import com.priravex.mine.view.ForgetPwdActivity;
import com.priravex.mine.view.LoginActivity;
import com.priravex.mine.view.PerfectDataActivity;
import com.priravex.mine.view.SelectServiceTypeActivity;
import com.priravex.tbs.TBSFileDisplayActivity;
import com.priravex.utils.DbUtils.SharedPreferencedUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ProfileTest extends ProfileBase {

    @Test
    public void rejectedWorkerResubmitsProfile() {
        // w2 is put into the rejected audit state, so signing in raises MainActivity's dialog;
        // here its negative button is the one that leads to the form.
        server.rejectAudit("w2", "照片不清晰");
        // Read before any change, so the photo lists can be compared after the save.
        Map<String, Object> before = server.worker("w2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn("13900000000")).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        PerfectDataActivity p = start(nextStarted(main));
        assertEquals("李师傅", text(p, R.id.edt_name));
        assertEquals("广东省广州市天河区", text(p, R.id.txt_domicile));
        assertEquals("水电维修", text(p, R.id.txt_service_type));

        // After the back ID photo is replaced the name field is found empty, so the name and ID
        // number are typed again.
        click(p, R.id.img_id_photo_back);
        answer(p);
        assertEquals("", text(p, R.id.edt_name));
        type(p, R.id.edt_name, "李四");
        type(p, R.id.edt_id, "440106198803152019");

        click(p, R.id.ll_domicile);
        // Wheel 0 lists the provinces with the saved one selected at index 2, and wheel 2 lists
        // the districts of the saved city.
        List<NumberPicker> wheels = wheels(ShadowDialog.getLatestDialog());
        assertEquals(Arrays.asList("北京市", "上海市", "广东省"), Arrays.asList(wheels.get(0).getDisplayedValues()));
        assertEquals(2, wheels.get(0).getValue());
        assertEquals(Arrays.asList("荔湾区", "天河区"), Arrays.asList(wheels.get(2).getDisplayedValues()));
        // Picking district 0 and pressing button1 updates the domicile text; the district code
        // saved later is 440103.
        wheels.get(2).setValue(0);
        click(ShadowDialog.getLatestDialog(), android.R.id.button1);
        assertEquals("广东省广州市荔湾区", text(p, R.id.txt_domicile));

        click(p, R.id.ll_select_service_type);
        Intent types = nextStarted(p);
        // The picker opens with the worker's current codes; a newly checked row is appended, so
        // the saved codes read SC03,SC01.
        assertEquals("SC03", types.getStringExtra("select_code"));
        final SelectServiceTypeActivity s = start(types);
        waitFor(() -> rows(s) == 6);
        row(s, 0, R.id.cbx_select).performClick();
        click(s, R.id.txt_right);
        // The result is fed back by hand, since the selection screen was started directly and not
        // through answer.
        shadowOf(p).receiveResult(types, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        assertEquals("水电维修,制冷设备", text(p, R.id.txt_service_type));

        click(p, R.id.img_portrait_photo);
        answer(p);
        GridView grid = (GridView) p.findViewById(R.id.gv_main);
        // Item 0 of the grid starts another photo request, which becomes the single qualification
        // image.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_img).performClick();
        answer(p);

        click(p, R.id.txt_agreement);
        // Without storage permission the first tap only requests it; after the permissions are
        // granted, the second tap opens the agreement viewer.
        assertEquals(10086, shadowOf(p).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(p, R.id.txt_agreement);
        Intent agreement = nextStarted(p);
        assertEquals(TBSFileDisplayActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("师傅协议", agreement.getStringExtra("title"));

        ((CheckBox) p.findViewById(R.id.cbx_read_detail)).setChecked(true);
        click(p, R.id.btn_commit);
        waitFor(() -> p.isFinishing());
        assertEquals("保存成功", toast());
        Map<String, Object> w = server.worker("w2");
        // Resubmitting resets auditResult to 0.
        assertEquals(0, w.get("auditResult"));
        assertEquals("李四", w.get("displayName"));
        assertEquals("440103", w.get("addressDistrict"));
        assertEquals("SC03,SC01", w.get("workerServiceL1"));
        List<?> photos = (List<?>) w.get("certificateImages"), old = (List<?>) before.get("certificateImages");
        // Photos 0 and 2 changed, matching the back ID photo and the portrait taken above. Photo
        // 1, the front ID photo that was left alone, is unchanged.
        assertNotEquals(old.get(0), photos.get(0));
        assertEquals(old.get(1), photos.get(1));
        assertNotEquals(old.get(2), photos.get(2));
        assertEquals(1, ((List<?>) w.get("qualificationImages")).size());
    }

    /** A new worker is sent to the profile by MainActivity; each missing item stops the save in the code's order. */
    @Test
    public void newWorkerProfileChecksInOrder() {
        // Registers a new phone through the register screen, using the SMS code the back end
        // recorded, before signing in.
        ForgetPwdActivity reg = open(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.txt_register);
        type(reg, R.id.et_update_phone, "13700000000");
        click(reg, R.id.btn_get_msgcode);
        waitFor(() -> server.lastCode("13700000000") != null);
        type(reg, R.id.et_update_msgcode, server.lastCode("13700000000"));
        type(reg, R.id.et_newpwd, "123456");
        click(reg, R.id.btn_reset_commit);
        // Takes the screen started after registering off the queue, so the next nextStarted call
        // sees the one MainActivity starts.
        nextStarted(reg);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn("13700000000")).setup().get();
        // For a new worker, the dialog's positive button leads to the form.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        PerfectDataActivity p = start(nextStarted(main));

        save(p, "请上传身份证人像面照片");
        click(p, R.id.img_id_photo_back);
        answer(p);
        save(p, "请上传身份证国徽面照片");
        click(p, R.id.img_id_photo_front);
        answer(p);
        save(p, "姓名不能为空");
        type(p, R.id.edt_name, "王五");
        save(p, "身份证号不能为空");
        // These two ID numbers differ only in their last digit; the first is refused as incorrect.
        type(p, R.id.edt_id, "440106198803152018");
        save(p, "身份证号码不正确");
        type(p, R.id.edt_id, "440106198803152019");
        save(p, "请选择居住地");
        click(p, R.id.ll_domicile);
        // Confirming the untouched wheels picks the first entry of each.
        click(ShadowDialog.getLatestDialog(), android.R.id.button1);
        assertEquals("北京市北京市东城区", text(p, R.id.txt_domicile));
        save(p, "请填写街道信息");
        type(p, R.id.edt_street, "东华门街道");
        save(p, "请填写详细地址");
        type(p, R.id.edt_detail_address, "1号");
        save(p, "请选择服务类型");

        click(p, R.id.ll_select_service_type);
        Intent types = nextStarted(p);
        final SelectServiceTypeActivity s = start(types);
        waitFor(() -> rows(s) == 6);
        // All six rows are tapped, but the sixth is refused with a toast and stays unchecked, so
        // the result holds the first five codes in row order.
        for (int i = 0; i < 6; i++) row(s, i, R.id.cbx_select).performClick();
        assertEquals("最多选五项", toast());
        assertFalse(((CheckBox) row(s, 5, R.id.cbx_select)).isChecked());
        click(s, R.id.txt_right);
        Intent chosen = shadowOf(s).getResultIntent();
        assertEquals("SC01,SC02,SC03,SC04,SC05", chosen.getStringExtra("select_code"));
        shadowOf(p).receiveResult(types, shadowOf(s).getResultCode(), chosen);

        save(p, "请上传手持身份证照片");
        click(p, R.id.img_portrait_photo);
        answer(p);
        save(p, "请勾选师傅协议");
        ((CheckBox) p.findViewById(R.id.cbx_read_detail)).setChecked(true);
        click(p, R.id.btn_commit);
        waitFor(() -> p.isFinishing());
        // The new worker's id is read from the workerid preference.
        assertEquals(0, server.worker(SharedPreferencedUtils.getString(app, "workerid")).get("auditResult"));
    }

    /** Saving with the region untouched keeps its names (slip mended in PerfectDataActivity.initData). */
    @Test
    public void savingWithoutRepickingRegionKeepsItsNames() {
        MainActivity main = mine("13900000000");
        PerfectDataActivity p = open(main, R.id.txt_perfect_data);
        ((CheckBox) p.findViewById(R.id.cbx_read_detail)).setChecked(true);
        // With nothing changed the save is refused; changing only the street then saves.
        save(p, "您没有修改任何信息，无需要修改");
        type(p, R.id.edt_street, "五山街道");
        click(p, R.id.btn_commit);
        waitFor(() -> p.isFinishing());
        assertEquals("五山街道", server.worker("w2").get("addressStreet"));
        assertEquals("13900000000", SharedPreferencedUtils.getString(app, "userPhone"));
        PerfectDataActivity again = open(main, R.id.txt_perfect_data);
        // Reopening the form still shows the full region names.
        assertEquals("广东省广州市天河区", text(again, R.id.txt_domicile));
    }

    /** With no region list cached (its request failed), tapping the region row twice shows no empty picker. */
    @Test
    public void regionRowWithoutCachedRegionsShowsNoEmptyPicker() {
        MainActivity main = mine("13900000000");
        // Waits until the region list is cached, so the reply that fills it can't arrive after the
        // clear.
        waitFor(() -> !SharedPreferencedUtils.getString(app, "regionList").isEmpty());
        SharedPreferencedUtils.setString(app, "regionList", "");
        // Stopping the server makes the form's region request fail, leaving the cache empty.
        server.stop();
        final PerfectDataActivity p = open(main, R.id.txt_perfect_data);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(p, R.id.ll_domicile);
        click(p, R.id.ll_domicile);
        // Neither tap may leave a picker dialog showing, and the domicile text keeps the saved
        // names.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("广东省广州市天河区", text(p, R.id.txt_domicile));
    }

    private static void save(PerfectDataActivity p, String message) {
        // Unlike the bank-card form, no confirm dialog is pressed before the check's toast is
        // read.
        click(p, R.id.btn_commit);
        assertEquals(message, toast());
        assertFalse(p.isFinishing());
    }

    private static void click(Dialog dialog, int id) {
        // Dialog overload of click; android.R.id.button1 is a dialog's positive button.
        dialog.findViewById(id).performClick();
        waitFor(() -> true);
    }

    private static List<NumberPicker> wheels(Dialog dialog) {
        List<NumberPicker> found = new ArrayList<>();
        // Searches from the window's decor view, so every picker in the dialog is found whatever
        // its layout.
        collect(dialog.getWindow().getDecorView(), found);
        assertTrue(dialog.isShowing());
        return found;
    }

    private static void collect(View v, List<NumberPicker> into) {
        // A picker's own children are not searched, so only the pickers themselves are collected,
        // depth first in view order.
        if (v instanceof NumberPicker) {
            into.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), into);
        }
    }
}
