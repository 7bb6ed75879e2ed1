/*
 * Drives the on-site work screens the way a worker would, then checks the backend's copy of each
 * order: its workOrderStatus and the attachmentType of each stored attachment, in upload order.
 * Screens are reached through real rows and buttons: home and tab open an order list, acceptedRow
 * taps an order's row, arrival opens the detail and confirms arrival, and confirmItem chooses a
 * service item. addPhotos answers the picture selector with generated PNGs and drains the
 * selector's own starts, so the next nextStarted returns the intent the screen itself started.
 * grid lays a list out first, so its rows can be found and clicked.
 */
package com.priravex.onsite;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.priravex.BackendTest;
import com.priravex.MainActivity;
import com.priravex.R;
import com.priravex.base.BasePageFragment;
import com.priravex.order.adapter.SelectPhotoAdapter;
import com.priravex.order.bean.OrderListBean;
import com.priravex.order.view.CompleteOrderFragment;
import com.priravex.order.view.ConfirmArrivalActivity;
import com.priravex.order.view.FixBeforeActivity;
import com.priravex.order.view.FixComplateActivity;
import com.priravex.order.view.MateriallistActivity;
import com.priravex.order.view.OrderDetailActivity;
import com.priravex.order.view.RequestQuoteActivity;
import com.priravex.order.view.ServiceContentActivity;
import com.priravex.order.view.ShowPayQrCodeActivity;
import com.priravex.order.view.SuredOrderFragment;
import com.priravex.widget.flowlayout.FlowTagLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The on-site work flow (arrival, service item, quote, photos before and after repair) and the payment QR code. */
public class OnSiteTest extends BackendTest {

    @Test
    public void confirmArrivalUploadsWatermarkedDoorPhoto() throws Exception {
        // Committing without a photo must only toast; with one photo it leads to
        // ServiceContentActivity and status 21, and stores one attachment of type 0 whose image
        // carries watermark text.
        ConfirmArrivalActivity confirm = arrival("wo111");
        press(confirm, R.id.btn_commit_confirm_next);
        assertEquals("请拍摄门头照片", ShadowToast.getTextOfLatestToast());
        addPhotos(confirm, R.id.recyclerView_comfirm_photo, 1);
        press(confirm, R.id.btn_commit_confirm_next);
        Intent next = nextStarted(confirm);
        assertEquals(ServiceContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(21, status("wo111"));
        List<Map<String, Object>> atts = attachments("wo111");
        assertEquals(1, atts.size());
        assertEquals(0, ((Number) atts.get(0).get("attachmentType")).intValue());
        assertTrue(hasWhiteText((String) atts.get(0).get("attachmentPath")));
    }

    @Test
    public void arrivalWithItemKnownGoesToRepairAndSkipsDeletedPhoto() throws Exception {
        // wo102 is accepted first: the time dialog is confirmed through its button1, and status 11
        // is awaited before the detail is reopened as an accepted order.
        signIn(PHONE);
        OrderDetailActivity detail = detail("wo102", 0, "接单");
        press(detail, R.id.txt_select_time);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        press(detail, R.id.btn_getorder);
        waitFor(() -> status("wo102") == 11);
        detail = detail("wo102", 11, "确认到场");
        press(detail, R.id.btn_getorder);
        ConfirmArrivalActivity confirm = open(ConfirmArrivalActivity.class, nextStarted(detail));
        addPhotos(confirm, R.id.recyclerView_comfirm_photo, 1);
        // Deleting the only photo must leave nothing to upload, so commit is refused again and
        // exactly one attachment is stored at the end.
        grid(confirm, R.id.recyclerView_comfirm_photo).getChildAt(0).findViewById(R.id.ll_del).performClick();
        press(confirm, R.id.btn_commit_confirm_next);
        assertEquals("请拍摄门头照片", ShadowToast.getTextOfLatestToast());
        addPhotos(confirm, R.id.recyclerView_comfirm_photo, 1);
        press(confirm, R.id.btn_commit_confirm_next);
        // With the item already known, arrival skips the service screen: FixBeforeActivity opens
        // and the status goes to 31 rather than 21.
        assertEquals(FixBeforeActivity.class.getName(), nextStarted(confirm).getComponent().getClassName());
        assertEquals(31, status("wo102"));
        assertEquals(1, attachments("wo102").size());
    }

    @Test
    public void serviceContentConfirmsItemForRepair() {
        Intent fix = confirmItem("更换压缩机");
        assertEquals(FixBeforeActivity.class.getName(), fix.getComponent().getClassName());
        // The chosen item's code travels both in the serviceCode extra and to the order's
        // serviceCodeL4.
        assertEquals("SC01010103", fix.getStringExtra("serviceCode"));
        assertEquals(31, status("wo121"));
        assertEquals("SC01010103", server.order("wo121").get("serviceCodeL4"));
    }

    @Test
    public void serviceContentButtonsFollowQuoteAndRepairType() throws Exception {
        ConfirmArrivalActivity confirm = arrival("wo111");
        addPhotos(confirm, R.id.recyclerView_comfirm_photo, 1);
        press(confirm, R.id.btn_commit_confirm_next);
        ServiceContentActivity service = open(ServiceContentActivity.class, nextStarted(confirm));
        FlowTagLayout tags = tags(service);
        // On wo111 one item enables only btn_commit_confirm_nowfix and the other only
        // btn_commit_confirm_quote, and the tags stay single-select.
        tapTag(tags, "更换启动电容");
        assertButtons(service, true, false);
        tapTag(tags, "更换压缩机");
        assertButtons(service, false, true);
        assertEquals(1, tags.getSelectCount());
        press(service, R.id.btn_commit_confirm_quote);
        RequestQuoteActivity quote = open(RequestQuoteActivity.class, nextStarted(service));
        // Opening the quote screen already moves the order to 25; submitting a quote photo moves
        // it to 92 and stores the quoted service code.
        assertEquals(25, status("wo111"));
        addPhotos(quote, R.id.recyclerView_requset_quote_photo, 1);
        press(quote, R.id.btn_commit_requset);
        assertEquals(MainActivity.class.getName(), nextStarted(quote).getComponent().getClassName());
        assertEquals(92, status("wo111"));
        assertEquals("SC01010103", server.order("wo111").get("quoteServiceCode"));
    }

    @Test
    public void requestQuoteUploadsQuotePhoto() throws Exception {
        RequestQuoteActivity quote = open(RequestQuoteActivity.class, acceptedRow("wo125"));
        press(quote, R.id.btn_commit_requset);
        assertEquals("请拍摄报价单照片", ShadowToast.getTextOfLatestToast());
        addPhotos(quote, R.id.recyclerView_requset_quote_photo, 1);
        press(quote, R.id.btn_commit_requset);
        assertEquals(MainActivity.class.getName(), nextStarted(quote).getComponent().getClassName());
        assertEquals("申请报价成功", ShadowToast.getTextOfLatestToast());
        assertEquals(92, status("wo125"));
        // One quote photo adds type 9 after the order's existing type-0 attachment.
        assertEquals(asList(0, 9), types("wo125"));
    }

    @Test
    public void aQuotePhotoGoneBeforeUploadClosesTheLoadingAndSaysSo() throws Exception {
        RequestQuoteActivity quote = open(RequestQuoteActivity.class, acceptedRow("wo125"));
        addPhotos(quote, R.id.recyclerView_requset_quote_photo, 1);
        // The picked photo's file is deleted before commit, so its upload fails: the toast shows,
        // the loading dialog is closed and the status stays 25.
        new File(((SelectPhotoAdapter) grid(quote, R.id.recyclerView_requset_quote_photo).getAdapter()).getCurrentList().get(0)).delete();
        press(quote, R.id.btn_commit_requset);
        assertEquals("上传照片出错，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(25, status("wo125"));
    }

    @Test
    public void fixBeforeUploadsUpToThreePhotos() throws Exception {
        FixBeforeActivity before = open(FixBeforeActivity.class, acceptedRow("wo131"));
        press(before, R.id.btn_commit_confirm_next);
        assertEquals("请拍摄维修前照片", ShadowToast.getTextOfLatestToast());
        // Four pictures are offered, but the grid keeps three and shows no add tile (item count 3)
        // and a delete button on the third; the types then read 0 followed by three 1s.
        addPhotos(before, R.id.recyclerView_before_photo, 4);
        RecyclerView grid = grid(before, R.id.recyclerView_before_photo);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, grid.getChildAt(2).findViewById(R.id.ll_del).getVisibility());
        press(before, R.id.btn_commit_confirm_next);
        assertEquals(FixComplateActivity.class.getName(), nextStarted(before).getComponent().getClassName());
        assertEquals(41, status("wo131"));
        assertEquals(asList(0, 1, 1, 1), types("wo131"));
    }

    @Test
    public void fixComplateCompletesOrder() throws Exception {
        FixComplateActivity fix = open(FixComplateActivity.class, acceptedRow("wo141"));
        // On wo141 the quotation-photo section is hidden, unlike the quoted wo121 further down.
        assertEquals(View.GONE, fix.findViewById(R.id.ll_quotation_photo).getVisibility());
        press(fix, R.id.btn_request_complate);
        // Complete asks for after photos first, then for material photos.
        assertEquals("请拍摄维修后照片", ShadowToast.getTextOfLatestToast());
        addPhotos(fix, R.id.recyclerView_after_photo, 3);
        press(fix, R.id.btn_request_complate);
        assertEquals("请拍摄材料照片", ShadowToast.getTextOfLatestToast());
        addPhotos(fix, R.id.recyclerView_material_photo, 2);
        // With after and material photos but no completion photo, btn_request_complate is
        // disabled; the completion grid keeps one of the two pictures offered, after which
        // btn_nocompalte is disabled and complete is enabled again, as press asserts.
        assertFalse(fix.findViewById(R.id.btn_request_complate).isEnabled());
        addPhotos(fix, R.id.recyclerView_complate_photo, 2);
        assertEquals(1, grid(fix, R.id.recyclerView_complate_photo).getAdapter().getItemCount());
        assertFalse(fix.findViewById(R.id.btn_nocompalte).isEnabled());
        press(fix, R.id.btn_request_complate);

        MainActivity main = open(MainActivity.class, nextStarted(fix));
        assertEquals("订单已完工", ShadowToast.getTextOfLatestToast());
        assertEquals(91, status("wo141"));
        // After the existing 0 and 1, the three after photos give 3,3,3, the two material photos
        // 8,8, and the single kept completion photo 4.
        assertEquals(asList(0, 1, 3, 3, 3, 8, 8, 4), types("wo141"));
        // The finished order must now be listed in tab 3.
        assertNotNull(row(tab(main, 3, CompleteOrderFragment.class), "wo141"));
    }

    @Test
    public void leaveNeedsAfterAndMaterialPhotos() throws Exception {
        FixBeforeActivity before = open(FixBeforeActivity.class, acceptedRow("wo131"));
        addPhotos(before, R.id.recyclerView_before_photo, 1);
        press(before, R.id.btn_commit_confirm_next);
        FixComplateActivity fix = open(FixComplateActivity.class, nextStarted(before));
        // Leaving without completing needs the same after and material photos and sets status 90.
        press(fix, R.id.btn_nocompalte);
        assertEquals("请拍摄维修后照片", ShadowToast.getTextOfLatestToast());
        addPhotos(fix, R.id.recyclerView_after_photo, 1);
        press(fix, R.id.btn_nocompalte);
        assertEquals("请拍摄材料照片", ShadowToast.getTextOfLatestToast());
        addPhotos(fix, R.id.recyclerView_material_photo, 1);
        press(fix, R.id.btn_nocompalte);
        assertEquals(MainActivity.class.getName(), nextStarted(fix).getComponent().getClassName());
        assertEquals(90, status("wo131"));
        // One after photo and one material photo add 3 and 8.
        assertEquals(asList(0, 1, 3, 8), types("wo131"));
    }

    @Test
    public void completeNeedsQuotationPhotoWhenQuoted() throws Exception {
        FixBeforeActivity before = open(FixBeforeActivity.class, confirmItem("更换压缩机"));
        addPhotos(before, R.id.recyclerView_before_photo, 1);
        press(before, R.id.btn_commit_confirm_next);
        FixComplateActivity fix = open(FixComplateActivity.class, nextStarted(before));
        // For the quoted wo121 the leave button is gone and a quotation section shows; complete
        // then also asks for a quotation photo.
        assertEquals(View.GONE, fix.findViewById(R.id.btn_nocompalte).getVisibility());
        assertEquals(View.VISIBLE, fix.findViewById(R.id.ll_quotation_photo).getVisibility());
        addPhotos(fix, R.id.recyclerView_after_photo, 1);
        addPhotos(fix, R.id.recyclerView_material_photo, 1);
        addPhotos(fix, R.id.recyclerView_complate_photo, 1);
        press(fix, R.id.btn_request_complate);
        assertEquals("请拍摄报价单照片", ShadowToast.getTextOfLatestToast());
        addPhotos(fix, R.id.recyclerView_quotation_photo, 1);
        press(fix, R.id.btn_request_complate);
        assertEquals(MainActivity.class.getName(), nextStarted(fix).getComponent().getClassName());
        // Types: the existing 0, this test's before photo 1, then after 3, material 8, completion
        // 4 and quotation 9.
        assertEquals(asList(0, 1, 3, 8, 4, 9), types("wo121"));
    }

    @Test
    public void payQrCodeShownAndClosedOnPaySuccess() {
        MainActivity main = home();
        BasePageFragment<OrderListBean> done = tab(main, 3, CompleteOrderFragment.class);
        // The pay button on wo191's completed row starts the QR screen for a result.
        row(done, "wo191").findViewById(R.id.btn_pay_status).performClick();
        ShadowActivity.IntentForResult pay = shadowOf(main).getNextStartedActivityForResult();
        ShowPayQrCodeActivity qr = open(ShowPayQrCodeActivity.class, pay.intent);
        // The QR screen first asks for the amount in a dialog; confirming 88.50 must draw a bitmap
        // QR code, show the amount, and store it on the order as NOTPAY.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edt_input)).setText("88.50");
        input.findViewById(R.id.btn_confirm).performClick();
        final ImageView image = (ImageView) qr.findViewById(R.id.img_qr_code);
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        assertEquals("收款金额:88.50元", ((TextView) qr.findViewById(R.id.txt_money)).getText().toString());
        assertEquals("88.50", server.order("wo191").get("payAmount"));
        assertEquals("NOTPAY", server.order("wo191").get("paySalePayStatus"));
        // After server.setRepairPaid for ro191, the pay_success broadcast must close the QR
        // screen.
        server.setRepairPaid("ro191");
        app.sendBroadcast(new Intent("pay_success"));
        waitFor(qr::isFinishing);
        // Fed back to MainActivity, the QR screen's result must refresh the row: the status
        // becomes SUCCESS, the label shows and the pay button hides.
        shadowOf(main).receiveResult(pay.intent, shadowOf(qr).getResultCode(), shadowOf(qr).getResultIntent());
        waitFor(() -> "SUCCESS".equals(bean(done, "wo191").getPaySalePayStatus()));
        View row = row(done, "wo191");
        assertEquals(View.VISIBLE, row.findViewById(R.id.txt_pay_status).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.btn_pay_status).getVisibility());
    }

    @Test
    public void materialsListFromOrderOrPriceOrder() throws Exception {
        FixBeforeActivity before = open(FixBeforeActivity.class, acceptedRow("wo131"));
        press(before, R.id.relative_merial);
        MateriallistActivity list = open(MateriallistActivity.class, nextStarted(before));
        // The list is ready once its adapter is set; wo131's materials come from the order and
        // wo111's from its price order, each row shown as name, type and count.
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.Material_list)).getAdapter() != null);
        assertEquals(asList("水管接头 DN20 x4.00", "生料带 20m x1.00"), materials(list));
        ConfirmArrivalActivity confirm = arrival("wo111");
        press(confirm, R.id.relative_merial);
        assertEquals(asList("启动电容 CBB65 35μF x1.00", "铜管 Φ6.35 x2.50"), materials(open(MateriallistActivity.class, nextStarted(confirm))));
    }

    // ---------------------------------------------------------------- helpers

    private static final String PHONE = "13800000000";

    private MainActivity home() {
        return open(MainActivity.class, signIn(PHONE));
    }

    /** Taps the view as the user can: only while it is enabled. */
    private static void press(Activity screen, int id) {
        assertTrue(screen.findViewById(id).isEnabled());
        click(screen, id);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Checking the intent's target first makes a wrong next screen fail with both class names
        // instead of building the wrong activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Shows the order tab (2 已接单, 3 已完成) and returns its list once it is loaded. */
    @SuppressWarnings("unchecked")
    private static BasePageFragment<OrderListBean> tab(MainActivity main, int index, Class<?> type) {
        ((TabLayout) main.findViewById(R.id.tablayout_order_top)).getTabAt(index).select();
        // The fragment comes from the pager adapter's getItem at the same index and is cast to the
        // expected class, so a tab mix-up throws; the helper then waits until the list holds data.
        ViewPager pager = (ViewPager) main.findViewById(R.id.tab_viewpager);
        final BasePageFragment<OrderListBean> found = (BasePageFragment<OrderListBean>) type.cast(((FragmentPagerAdapter) pager.getAdapter()).getItem(index));
        waitFor(() -> !found.dataList.isEmpty());
        return found;
    }

    private static View row(BasePageFragment<OrderListBean> list, String workOrderId) {
        // The bean's index in dataList is used as the adapter position; grid lays the list out
        // first, so the holder exists instead of being null.
        return grid(list.getView(), R.id.view_content).findViewHolderForAdapterPosition(list.dataList.indexOf(bean(list, workOrderId))).itemView;
    }

    private static OrderListBean bean(BasePageFragment<OrderListBean> list, String workOrderId) {
        // The first matching bean is returned; an order missing from the list fails the test with
        // its id.
        for (OrderListBean b : list.dataList) if (workOrderId.equals(b.getWorkOrderId())) return b;
        throw new AssertionError(workOrderId + " not listed");
    }

    /** Taps the order's row in the 已接单 tab, as the user does; returns the intent the row starts. */
    private Intent acceptedRow(String workOrderId) {
        MainActivity main = home();
        // Clicking ll_content opens the order, and the intent is taken from MainActivity, which
        // started it.
        row(tab(main, 2, SuredOrderFragment.class), workOrderId).findViewById(R.id.ll_content).performClick();
        return nextStarted(main);
    }

    private OrderDetailActivity detail(String workOrderId, int stutas, final String button) {
        // The detail is opened directly with orderid and stutas extras; in these tests stutas 0
        // shows 接单 and 11 shows 确认到场.
        Intent intent = new Intent(app, OrderDetailActivity.class).putExtra("orderid", workOrderId).putExtra("stutas", stutas);
        final OrderDetailActivity detail = open(OrderDetailActivity.class, intent);
        // A filled order number marks the detail as loaded before the button label is checked.
        waitFor(() -> ((TextView) detail.findViewById(R.id.txt_order_no)).length() > 0);
        assertEquals(button, ((Button) detail.findViewById(R.id.btn_getorder)).getText().toString());
        return detail;
    }

    /** The accepted order's detail (as its 已接单 row opens it), then 确认到场. */
    private ConfirmArrivalActivity arrival(String workOrderId) {
        // No row is tapped here, so the worker must be signed in first.
        signIn(PHONE);
        OrderDetailActivity detail = detail(workOrderId, 11, "确认到场");
        press(detail, R.id.btn_getorder);
        return open(ConfirmArrivalActivity.class, nextStarted(detail));
    }

    /** wo121's 已接单 row, the tags, one chosen and 立即维修; returns the intent it starts. */
    private Intent confirmItem(String item) {
        ServiceContentActivity service = open(ServiceContentActivity.class, acceptedRow("wo121"));
        FlowTagLayout tags = tags(service);
        press(service, R.id.btn_commit_confirm_nowfix);
        // Choosing nothing is refused first, and wo121 must list three items.
        assertEquals("请选择维修内容", ShadowToast.getTextOfLatestToast());
        assertEquals(3, tags.getChildCount());
        tapTag(tags, item);
        assertButtons(service, true, false);
        press(service, R.id.btn_commit_confirm_nowfix);
        return nextStarted(service);
    }

    private static FlowTagLayout tags(ServiceContentActivity service) {
        final FlowTagLayout tags = (FlowTagLayout) service.findViewById(R.id.flowlayout_service_select);
        // Waits until the service items have loaded as tags.
        waitFor(() -> tags.getChildCount() > 0);
        return tags;
    }

    private static void tapTag(FlowTagLayout tags, String name) {
        for (int i = 0; i < tags.getChildCount(); i++) {
            // Every tag with the given text is clicked, and exactly one must end up selected.
            if (name.contentEquals(((TextView) tags.getChildAt(i)).getText())) tags.getChildAt(i).performClick();
        }
        assertEquals(1, tags.getSelectCount());
    }

    private static void assertButtons(Activity service, boolean nowFix, boolean quote) {
        assertEquals(nowFix, service.findViewById(R.id.btn_commit_confirm_nowfix).isEnabled());
        assertEquals(quote, service.findViewById(R.id.btn_commit_confirm_quote).isEnabled());
    }

    private static List<String> materials(MateriallistActivity list) {
        RecyclerView rv = grid(list, R.id.Material_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            // Each row joins three texts with spaces, e.g. 水管接头 DN20 x4.00; only laid-out children
            // are read, which grid ensures.
            rows.add(text(v, R.id.txt_ptype_name) + " " + text(v, R.id.txt_type_name) + " " + text(v, R.id.txt_materialist_count));
        }
        return rows;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static RecyclerView grid(Activity screen, int id) {
        return grid(screen.getWindow().getDecorView(), id);
    }

    /** The list laid out, as the next frame would. */
    private static RecyclerView grid(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        // The grid is exactly 1080 wide and unbounded in height, so every item is laid out and
        // getChildAt reaches all of them, the add tile included.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    /** Taps the grid's add tile and answers the picture selector: the camera's photo, or count pictures from the gallery. */
    private void addPhotos(Activity screen, int gridId, int count) throws Exception {
        RecyclerView rv = grid(screen, gridId);
        // The last child is the add tile while the grid has room for more photos.
        rv.getChildAt(rv.getChildCount() - 1).findViewById(R.id.fiv).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // Setting up the selector makes it start either the camera or the gallery; the branch
        // below answers whichever one it chose.
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick.intent).setup().get();
        ShadowActivity.IntentForResult sys = shadowOf(picker).getNextStartedActivityForResult();
        Intent answer = new Intent();
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(sys.intent.getAction())) {
            // For the camera, one photo is written where the capture intent asked, and count is
            // not used.
            photo(new File(((Uri) sys.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        } else {
            ClipData clip = null;
            // For the gallery, count temp PNGs go into one ClipData: the first Uri creates it, and
            // later ones are added as items.
            for (int i = 0; i < count; i++) {
                Uri uri = Uri.fromFile(photo(File.createTempFile("pic", ".png", app.getFilesDir())));
                if (clip == null) clip = ClipData.newRawUri("", uri);
                else clip.addItem(new ClipData.Item(uri));
            }
            answer.setClipData(clip);
        }
        // The system answer reaches the selector, whose result is then passed to the screen, and
        // the looper is drained so the grid updates.
        shadowOf(picker).receiveResult(sys.intent, Activity.RESULT_OK, answer);
        shadowOf(screen).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // drops the selector's own starts, answered above, so nextStarted sees the screen's next one
        }
    }

    private static File photo(File file) throws Exception {
        // A 200x150 image filled with one colour, (40, 90, 160), which fails every channel test in
        // hasWhiteText.
        Bitmap bitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 90, 160));
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /** Whether the uploaded photo carries light watermark text over the plain blue picture. */
    private static boolean hasWhiteText(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        Bitmap b = BitmapFactory.decodeStream(in);
        in.close();
        // Only the lower half is scanned; a pixel above 200 in all three channels counts as text,
        // which the fill colour (40, 90, 160) never reaches.
        for (int x = 0; x < b.getWidth(); x++) {
            for (int y = b.getHeight() / 2; y < b.getHeight(); y++) {
                int c = b.getPixel(x, y);
                if (Color.red(c) > 200 && Color.green(c) > 200 && Color.blue(c) > 200) return true;
            }
        }
        return false;
    }

    private int status(String workOrderId) {
        // Read through Number so any numeric type held in the server map works.
        return ((Number) server.order(workOrderId).get("workOrderStatus")).intValue();
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> attachments(String workOrderId) {
        return (List<Map<String, Object>>) server.order(workOrderId).get("attachmentList");
    }

    private List<Integer> types(String workOrderId) {
        List<Integer> types = new ArrayList<>();
        // Lists each attachment's type in stored order, so tests can compare whole sequences.
        for (Map<String, Object> a : attachments(workOrderId)) types.add(((Number) a.get("attachmentType")).intValue());
        return types;
    }

    @Test
    public void fixBeforeUploadAnsweredWithErrorStatusCanBeRetried() throws Exception {
        FixBeforeActivity before = open(FixBeforeActivity.class, acceptedRow("wo131"));
        addPhotos(before, R.id.recyclerView_before_photo, 1);
        // With the server unavailable the upload must fail with a toast; once it is back, the same
        // button must work again.
        server.setUnavailable(true);
        press(before, R.id.btn_commit_confirm_next);
        waitFor(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        server.setUnavailable(false);
        press(before, R.id.btn_commit_confirm_next);
        assertEquals(FixComplateActivity.class.getName(), nextStarted(before).getComponent().getClassName());
    }

    @Test
    public void leaveUploadWithoutNetworkOrServerCanBeRetried() throws Exception {
        FixComplateActivity fix = open(FixComplateActivity.class, acceptedRow("wo141"));
        addPhotos(fix, R.id.recyclerView_after_photo, 1);
        addPhotos(fix, R.id.recyclerView_material_photo, 1);
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        // Without a network the failure toast appears at once; the network is then restored.
        shadowOf(cm).setActiveNetworkInfo(null);
        press(fix, R.id.btn_nocompalte);
        assertEquals("订单完工失败", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(network);
        // Port 1 then makes the request fail later, hence the toast reset and waitFor; the real
        // port finally lets the leave go through to status 90.
        com.priravex.utils.DbUtils.SharedPreferencedUtils.setString(app, "port", "1");
        ShadowToast.reset();
        press(fix, R.id.btn_nocompalte);
        waitFor(() -> "订单完工失败".equals(ShadowToast.getTextOfLatestToast()));
        com.priravex.utils.DbUtils.SharedPreferencedUtils.setString(app, "port", String.valueOf(server.getPort()));
        press(fix, R.id.btn_nocompalte);
        assertEquals(MainActivity.class.getName(), nextStarted(fix).getComponent().getClassName());
        assertEquals(90, status("wo141"));
    }
}
