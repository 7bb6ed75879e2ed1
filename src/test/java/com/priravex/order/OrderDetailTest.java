/*
 * Robolectric tests of the work order detail screen and the screens it opens. They cover field
 * texts, the material list and photo gallery, which bars and rows show for each order status, the
 * map marker and route, the error page and its retry, parceling of the order handed onward, and
 * sensor listener cleanup. Orders are opened either by tapping a list row or directly by id,
 * through the `OrderScreens` helpers, and their seed data comes from the inherited `server`.
 */
package com.priravex.order;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.priravex.MainActivity;
import com.priravex.R;
import com.priravex.order.bean.OrderBean;
import com.priravex.order.view.GllaryViewActivity;
import com.priravex.order.view.MateriallistActivity;
import com.priravex.order.view.OrderDetailActivity;
import com.priravex.widget.ErrorView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailTest extends OrderScreens {

    @Test
    public void aRowOpensTheDetailWithItsMaterialsAndPhotos() {
        MainActivity main = main("13800000000");
        OrderDetailActivity detail = detailFromRow(main, 2, "111");
        // The order number is "BX" followed by eight digits and then the seed id.
        assertTrue(text(detail, R.id.txt_order_no).matches("BX\\d{8}111"));
        // The expected strings line up one-to-one with the ids passed to `texts`, in the same
        // order.
        assertEquals(asList("便利蜂", "故障类型：空调不制冷", "故障描述：空调制冷效果差", "郑店长", "13711110111", "店名", "蛇口店", "深圳市蛇口望海路1号", "确认到场", "申诉"),
                texts(detail, R.id.txt_order_storename, R.id.txt_orderdtail_type, R.id.txt_orderdtail_describe, R.id.txt_order_connet_person,
                        R.id.txt_order_connet_phone, R.id.txt_orderdetail_store, R.id.txt_order_orderdtail_storename,
                        R.id.txt_order_orderdtail_address, R.id.btn_getorder, R.id.txt_right));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.linear_orderdetail_buttom).getVisibility());
        click(detail, R.id.relative_merial);
        // The materials screen is built from the intent the detail screen started, so it receives
        // the same order.
        MateriallistActivity materials = open(MateriallistActivity.class, nextStarted(detail));
        RecyclerView materialList = (RecyclerView) materials.findViewById(R.id.Material_list);
        assertEquals(asList("启动电容", "铜管"), rows(materialList, R.id.txt_ptype_name));
        // Quantities are shown with an "x" prefix and two decimals, so 2.5 appears as "x2.50".
        assertEquals(asList("x1.00", "x2.50"), rows(materialList, R.id.txt_materialist_count));

        detail = detailFromRow(main, 3, "191");
        RecyclerView photos = (RecyclerView) detail.findViewById(R.id.recyclerView_order_photo);
        // `settle` lets the photo list lay out before its children are counted, because
        // `getChildCount` sees only attached rows.
        settle();
        assertEquals(5, photos.getChildCount());
        photos.getChildAt(2).findViewById(R.id.fiv).performClick();
        GllaryViewActivity gallery = open(GllaryViewActivity.class, nextStarted(detail));
        // The third photo (child index 2) is reported one-based against a total of 5, giving
        // "3/5".
        assertEquals("3/5", text(gallery, R.id.txt_viewpager_index));
        assertEquals("(离场前照片)", text(gallery, R.id.txt_viewpager_type));
    }

    @Test
    public void bottomBarAndRowsFollowTheStatus() {
        signIn("13800000000");
        OrderDetailActivity open = detail("wo101");
        // wo101 is still open, so the bottom bar offers accepting and the time row invites a
        // choice.
        assertEquals(asList("接单", "选择上门时间"), texts(open, R.id.btn_getorder, R.id.txt_select_time));
        assertEquals(asList(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE),
                visibility(open, R.id.txt_right, R.id.recyclerView_orderdtail_img, R.id.linear_photo_complate, R.id.relative_merial, R.id.linear_orderdetail_buttom));
        // wo141 is in progress: the time is fixed, the time field is disabled, and the photo row
        // replaces the bottom bar.
        OrderDetailActivity working = detail("wo141");
        assertEquals("上门时间", text(working, R.id.txt_orderdetail_istime));
        assertFalse(working.findViewById(R.id.txt_select_time).isEnabled());
        assertEquals(asList(View.GONE, View.VISIBLE, View.GONE),
                visibility(working, R.id.linear_orderdetail_buttom, R.id.linear_photo_complate, R.id.txt_right));
        // wo198 and wo199 hide the time row and the appeal text; wo198 also hides the photo row
        // and the bottom bar.
        assertEquals(asList(View.GONE, View.GONE, View.GONE, View.GONE),
                visibility(detail("wo198"), R.id.linear_select_time, R.id.linear_photo_complate, R.id.linear_orderdetail_buttom, R.id.txt_right));
        assertEquals(asList(View.GONE, View.GONE), visibility(detail("wo199"), R.id.linear_select_time, R.id.txt_right));
    }

    @Test
    public void theMapShowsTheRepairPointAndFollowsTheLocation() {
        signIn("13800000000");
        // Permissions are granted before the detail opens, so location and map setup can run when
        // the activity is created.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        OrderDetailActivity detail = detail("wo111");
        BaiduMap map = ((MapView) detail.findViewById(R.id.bmapView)).getMap();
        // Overlay 0 is the repair point's marker, and the map starts centred on it.
        LatLng repair = ((Marker) map.getOverlays().get(0)).getPosition();
        assertEquals(repair, map.getMapStatus().target);

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.54);
        here.setLongitude(113.95);
        here.setTime(System.currentTimeMillis());
        // Simulating a GPS fix feeds the location to the map asynchronously, so the test waits for
        // location data before checking it.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        waitFor(() -> map.getLocationData() != null);
        assertEquals(22.54, map.getLocationData().latitude, 1e-9);
        assertEquals(18, map.getMapStatus().zoom, 0);
        // A second overlay appears once a location is known: a polyline from the repair point
        // (point 0) to the current position (point 1).
        assertEquals(2, map.getOverlays().size());
        List<LatLng> line = ((Polyline) map.getOverlays().get(1)).getPoints();
        assertEquals(repair, line.get(0));
        assertEquals(113.95, line.get(1).longitude, 1e-9);
        // Each tap on the switch moves the map centre between the current location and the repair
        // point, starting with the location.
        click(detail, R.id.img_map_switch);
        assertEquals(113.95, map.getMapStatus().target.longitude, 1e-9);
        click(detail, R.id.img_map_switch);
        assertEquals(repair, map.getMapStatus().target);
    }

    @Test
    public void aFailedLoadShowsTheErrorPageWhoseRetryAsksForTheSameOrder() throws Exception {
        signIn("13800000000");
        server.setUnavailable(true);
        // The activity is opened directly rather than through `detail(...)`, which would wait
        // forever for an order number the failed load never fills.
        final OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent(app, OrderDetailActivity.class).putExtra("orderid", "wo111"));
        waitFor(() -> find(detail.findViewById(android.R.id.content), ErrorView.class) != null);
        ErrorView error = find(detail.findViewById(android.R.id.content), ErrorView.class);
        assertEquals(View.VISIBLE, error.getVisibility());
        server.setUnavailable(false);
        // The retry button is the first `Button` found inside the error view.
        find(error, Button.class).performClick();
        waitFor(() -> !text(detail, R.id.txt_order_no).isEmpty());
        assertEquals(View.GONE, error.getVisibility());
        List<String> asked = new ArrayList<>();
        for (String request : server.received()) {
            // The greedy regex removes everything up to the last '?', so only the query string is
            // kept.
            if (request.contains("getRepairOrder?")) asked.add(request.replaceAll(".*\\?", ""));
        }
        // Exactly two requests are expected, the failed load and the retry, and the retry must ask
        // for the same order.
        assertEquals(asList("workOrderId=wo111", "workOrderId=wo111"), asked);
    }

    @Test
    public void theOrderHandedToArrivalKeepsItsBudgetStatusWhenParceled() {
        signIn("13800000000");
        OrderDetailActivity detail = detail("wo111");
        click(detail, R.id.btn_getorder);
        // Writing the started intent to a parcel and reading it back mimics a hand-over across a
        // process, so the order extra is truly unparceled rather than taken from memory.
        Parcel parcel = Parcel.obtain();
        nextStarted(detail).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent arrival = Intent.CREATOR.createFromParcel(parcel);
        // The extras class loader lets `getParcelableExtra` rebuild `OrderBean` from the parcel.
        arrival.setExtrasClassLoader(OrderBean.class.getClassLoader());
        assertEquals(Integer.valueOf(0), ((OrderBean) arrival.getParcelableExtra("orderbean")).getBudgeteStatus());
    }

    @Test
    public void pausingAndResumingTheDetailLeavesOneOrientationListener() {
        signIn("13800000000");
        ActivityController<OrderDetailActivity> detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(app, OrderDetailActivity.class).putExtra("orderid", "wo111")).setup();
        detail.pause().resume();
        // One listener after pause and resume means the resume did not register a second listener
        // next to the one left from creation.
        assertEquals(1, shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).getListeners().size());
    }

    @Test
    public void theGalleryOpenedWithoutImagesShowsAnEmptyPager() {
        // The intent carries no extras at all, so the gallery must cope with no image list and
        // show zero pages.
        GllaryViewActivity gallery = open(GllaryViewActivity.class, new Intent(app, GllaryViewActivity.class));
        assertEquals(0, ((ViewPager) gallery.findViewById(R.id.image_viewpager)).getAdapter().getCount());
    }

    /**
     * Returns the text of each id in the order given, so it can be compared with `asList`
     * directly.
     */
    private static List<String> texts(OrderDetailActivity activity, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) texts.add(text(activity, id));
        return texts;
    }

    /**
     * Returns each view's visibility constant in the order of the ids.
     */
    private static List<Integer> visibility(OrderDetailActivity activity, int... ids) {
        List<Integer> visibility = new ArrayList<>();
        for (int id : ids) visibility.add(activity.findViewById(id).getVisibility());
        return visibility;
    }
}
