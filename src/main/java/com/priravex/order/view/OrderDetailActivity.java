/*
 * Shows one work order's detail screen. It fetches the order by work-order id or repair-order id,
 * fills the views according to the order's status, and lets the user accept the order with a
 * chosen visit time, go on to confirm arrival, open the materials list or file an appeal. A Baidu
 * map shows the geocoded repair address as a marker and the device's live location, joined by a
 * line that is redrawn whenever either point changes. An orientation sensor listener, registered
 * in onResume and removed in onPause, turns the heading of the location dot. bindView starts the
 * detail request and sets up the map, geocoder and location client, which starts only once GPS is
 * on and permissions are held, either directly or from onRequestPermissionsResult. InitView stores
 * the order, the work-order id and the appointment window, and for orders awaiting acceptance
 * builds the time picker that the accept flow depends on.
 */
package com.priravex.order.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.priravex.R;
import com.priravex.base.ApiCallBack;
import com.priravex.base.BaseActivity;
import com.priravex.base.BasePresenter;
import com.priravex.base.OnRetryListener;
import com.priravex.http.Constant;
import com.priravex.http.LoadingState;
import com.priravex.manager.AppManager;
import com.priravex.manager.TitleManager;
import com.priravex.manager.UserManage;
import com.priravex.mine.view.LoginActivity;
import com.priravex.order.adapter.OrderDetailViewPagerAdapter;
import com.priravex.order.bean.OrderBean;
import com.priravex.order.model.Imodel.IorderModel;
import com.priravex.order.model.OrderModel;
import com.priravex.order.presenter.OrderPresenter;
import com.priravex.utils.AdapterUtils.DateUtils;
import com.priravex.utils.BatchUtil;
import com.priravex.utils.DbUtils.SharedPreferencedUtils;
import com.priravex.utils.NetWorkUtils.NetWorkUtil;
import com.priravex.utils.WidgetUtils.ToastUtils;
import com.priravex.utils.log.LogUtil;
import com.priravex.widget.AutoSplitTextView;
import com.priravex.widget.RushBuyCountDownTimerView;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bigkoo.pickerview.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的待办订单详情
 */

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.txt_order_no)
    TextView txt_order_no;
    @Bind(R.id.txt_order_storename)
    TextView txt_order_storename;//门店名称
    @Bind(R.id.txt_orderdtail_type)
    TextView txt_orderdtail_type;
    @Bind(R.id.txt_orderdtail_describe)
    TextView txt_orderdtail_describe;
    @Bind(R.id.txt_select_time)
    TextView txt_select_time;
    @Bind(R.id.txt_order_connet_person)
    TextView txt_order_connet_person;
    @Bind(R.id.txt_order_connet_phone)
    TextView txt_order_connet_phone;
    @Bind(R.id.txt_orderdetail_istime)
    TextView txt_orderdetail_istime;
    @Bind(R.id.txt_order_connet_time)
    TextView txt_order_connet_time;
    @Bind(R.id.txt_order_orderdtail_storename)
    TextView txt_order_orderdtail_storename;//门店名称
    @Bind(R.id.txt_orderdetail_store)
    TextView txt_orderdetail_store;//门店名称
    @Bind(R.id.txt_order_orderdtail_address)
    AutoSplitTextView txt_order_orderdtail_address;//门店名称
    @Bind(R.id.linear_orderdetail_buttom)
    LinearLayout linear_orderdetail_buttom;
    @Bind(R.id.linear_CountDownTimer)
    LinearLayout linear_CountDownTimer;
    @Bind(R.id.linear_select_time)
    LinearLayout linear_select_time;
    @Bind(R.id.btn_getorder)
    Button btn_getorder;
    @Bind(R.id.txt_right)
    TextView txt_right;
    @Bind(R.id.timerView)
    RushBuyCountDownTimerView timerView;
    @Bind(R.id.img_map_switch)
    ImageView img_map_switch;
    //管控滑动
    @Bind(R.id.scroll_orderdetail_top)
    ScrollView scroll_orderdetail_top;
    @Bind(R.id.recyclerView_orderdtail_img)
    RecyclerView recyclerView_orderdtail_img;
    @Bind(R.id.linear_photo_complate)
    LinearLayout linear_photo_complate;
    @Bind(R.id.recyclerView_order_photo)
    RecyclerView recyclerView_order_photo;
    @Bind(R.id.relative_merial)
    RelativeLayout relative_merial;//所需材料
    //地图
    @Bind(R.id.bmapView)
    MapView bmapView;
    private OrderPresenter orderPresenter;
    /**
     * Raw id from the "orderid" intent extra; onRetryListener reuses it to resend the detail
     * request.
     */
    private String order_id;
    private IorderModel iorderModel;
    /**
     * Starts from the "stutas" intent extra (0 when absent) and is overwritten by the fetched
     * order's status in InitView; onClick uses it to decide between accepting and confirming
     * arrival.
     */
    private int mOrderStutas;
    /**
     * Null until InitView finishes filling the views, so the accept path checks it before reading
     * confirmRepairProject.
     */
    private OrderBean mOrderBean;
    /**
     * Appointment window as "yyyy-MM-dd HH:mm:ss" strings, checked against mSelect_Time when an
     * order that needs a time in range is accepted.
     */
    private String AppointmentTimeStart, AppointmentTimeEnd;
    private OrderDetailViewPagerAdapter viewPagerPhotoAdapter;
    private OrderDetailViewPagerAdapter repairAttachmentPhotoAdapter;
    /**
     * Built only by initTimePicker, which InitView calls only for orders in WAIT_RECEIVE.
     */
    private TimePickerView pvTime;
    private GeoCoder geoCoder;
    private BaiduMap baiduMap;
    private Bundle bundle;
    /**
     * Taken from the fetched order, not from the intent, and sent with both the accept request and
     * the appeal screen.
     */
    private String workOrderId;
    LocationClient mLocClient;
    /**
     * Device position. It starts at a fixed coordinate so the map switch and the sensor listener
     * have a point before the first fix, and each location callback replaces it.
     */
    LatLng dangqiandianLatLng = new LatLng(31.2821751995, 121.5463836517);
    //到场的用户定位点
    private LatLng weixiudianLatLng;
    //连线标志点
    Polyline mPolyline;
    /**
     * Used both as the accuracy radius of the location dot and as the zoom level when the switch
     * button recenters the map.
     */
    float currentAccracy = 15;
    /**
     * Switch state: true means the next tap centers on the current point, false means on the
     * repair point.
     */
    boolean qiehuan = true;
    /**
     * Checked one by one in bindView on API 23 and up; any that are missing are requested under
     * request code 1.
     */
    String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};

    @Override
    public BasePresenter getPresenter() {
        // A new presenter is created on every call, and the field keeps only the latest one.
        orderPresenter = new OrderPresenter(this);
        return orderPresenter;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        TitleManager.showRedTitle(OrderDetailActivity.this, "订单详情", null, R.mipmap.ic_back, "申诉", -1);//设置标题
        AppManager.getAppManager().addActivity(OrderDetailActivity.this);
        iorderModel = new OrderModel();
        //获取订单Id
        order_id = getIntent().getStringExtra("orderid");
        // order_id takes precedence over repairOrderId. When both are empty no request is sent and
        // the page keeps whatever the base class shows.
        String repairOrderId = getIntent().getStringExtra("repairOrderId");
        mOrderStutas = getIntent().getIntExtra("stutas", 0);
        if (!TextUtils.isEmpty(order_id)) {
            // Puts into the shared field map declared further down. Field initializers run before
            // bindView, so it already exists, and its keys persist for later requests that use it.
            map.put("workOrderId", order_id);
            orderDetail(GetToekn(), map);
        } else if (!TextUtils.isEmpty(repairOrderId)) {
            map.put("repairOrderId", repairOrderId);
            orderDetail(GetToekn(), map);
        }
        // While a finger is down or moving on the map, the scroll view is told not to intercept,
        // so drags pan the map instead of scrolling the page. ACTION_UP hands scrolling back, and
        // returning false still lets the map handle each event.
        bmapView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP)
                    scroll_orderdetail_top.requestDisallowInterceptTouchEvent(false);
                else
                    scroll_orderdetail_top.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        //陀螺仪控制
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        //百度地图初始化
        baiduMap = bmapView.getMap();
        //地址转换成坐标点
        geoCoder = GeoCoder.newInstance();
        // Geocoding is asynchronous; the result arrives in OnGetGeoCoderResultListener, which sets
        // the repair point and its marker.
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener());
        //开始定位初始化
        baiduMap.setMyLocationEnabled(true);
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(new BDLocationListener());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        // The location client reports in the same coordinate type the map displays, so fixes are
        // placed without conversion.
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Requests a new fix every 1000 ms, so BDLocationListener runs about once a second while
        // the client is started.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        //在当前定位点和维修点之间切换地图中心
        img_map_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (baiduMap == null)
                    return;
                LatLng latLng = null;
                if (qiehuan) {
                    qiehuan = !qiehuan;
                    if (dangqiandianLatLng != null) {
                        latLng = dangqiandianLatLng;
                    } else if (weixiudianLatLng != null) {
                        latLng = weixiudianLatLng;
                    }
                } else {
                    qiehuan = !qiehuan;
                    if (weixiudianLatLng != null) {
                        latLng = weixiudianLatLng;
                    } else if (dangqiandianLatLng != null) {
                        latLng = dangqiandianLatLng;
                    }
                }
                if (latLng != null) {
                    // Recenters at zoom currentAccracy, which is 15 unless changed, and keeps the
                    // other map status values at their builder defaults.
                    MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(currentAccracy).build());
                    baiduMap.setMapStatus(msu);
                }
            }
        });
        //判断GPS是否开启
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, only a notice is shown, and the location client is not started anywhere in
        // this method.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            BatchUtil.showEmpty(OrderDetailActivity.this, "您没有打开GPS定位,无法获取当前位置,如需显示准确的当前定位,请打开后重新进入");
        } else {
            //开始地图定位
            //在6.0以上的手机增加权限验证
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Collects which of the four permissions are still missing.
                List<String> permissionsList = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                        permissionsList.add(permission);
                    }
                }
                requestPermissions(new String[]{permissions[0]}, 1);
                // Location starts at once only when nothing is missing; otherwise the missing
                // permissions are requested and the start is left to onRequestPermissionsResult.
                if (permissionsList.size() == 0) {
                    mLocClient.start();
                } else {
                    String[] permK = new String[permissionsList.size()];
                    permissionsList.toArray(permK);
                    requestPermissions(permK, 1);
                }

            } else {
                // Below API 23, permissions are granted at install time, so location starts
                // straight away.
                mLocClient.start();
            }
        }

    }

    /**
     * Finishes the location start that bindView defers while permissions are missing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean allGranted = true;
        // Matches the request code 1 used in bindView. Any single denial blocks location. An empty
        // result array leaves allGranted true.
        int requestLocation = 1;
        if (requestCode == requestLocation) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }
            if (allGranted) {
                //开始定位
                mLocClient.start();
            } else {
                BatchUtil.showEmpty(OrderDetailActivity.this, "没有获取到当前的定位权限,无法获取准确的当前位置");
            }
        }
    }

    @Override
    public int getContentId() {
        // Layout whose ids the view binder looks up, so every bound id must exist in it.
        return R.layout.activity_order_dtail;
    }

    //初始化数据
    public void InitView(final OrderBean mOrderBean) {
        // Captured once, then compared against the appointment end and the expected arrival time.
        // Because those timestamps are compared with currentTimeMillis, they are treated as
        // milliseconds.
        long systemdata = System.currentTimeMillis();
        showContentPage();
        // Looks up the store's coordinates from province and street detail; the map marker appears
        // only after the geocoder calls back.
        geoCoder.geocode(new GeoCodeOption().city(mOrderBean.getAddressProvince()).address(mOrderBean.getAddressDetail()));//获取门店的地址
        workOrderId = mOrderBean.getWorkOrderId();
        // The server status replaces the one passed in the intent, so onClick acts on the fetched
        // state.
        mOrderStutas = mOrderBean.getWorkOrderStatus();
        AppointmentTimeStart = DateUtils.timeStamp2Date(mOrderBean.getAppointmentTimeStart() + "", "yyyy-MM-dd HH:mm:ss");
        AppointmentTimeEnd = DateUtils.timeStamp2Date(mOrderBean.getAppointmentTimeEnd() + "", "yyyy-MM-dd HH:mm:ss");
        txt_order_no.setText(mOrderBean.getRepairOrderNo());
        txt_order_storename.setText(mOrderBean.getShopBrandName());
        txt_orderdtail_type.setText("故障类型：" + mOrderBean.getServiceNameL3());
        // A null description shows the placeholder text instead of "null".
        txt_orderdtail_describe.setText("故障描述：" + (mOrderBean.getDescription() == null ? "暂无描述" : mOrderBean.getDescription()));
        // Without attachments the list is hidden; otherwise it becomes a horizontal list of the
        // repair photos.
        if (mOrderBean.getRepairAttachmentList() == null || mOrderBean.getRepairAttachmentList().size() == 0) {
            recyclerView_orderdtail_img.setVisibility(View.GONE);
        } else {
            repairAttachmentPhotoAdapter = new OrderDetailViewPagerAdapter(this, R.layout.layout_select_photo_item, mOrderBean.getRepairAttachmentList());
            LinearLayoutManager linearlayoutmanager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            recyclerView_orderdtail_img.setLayoutManager(linearlayoutmanager1);
            recyclerView_orderdtail_img.setAdapter(repairAttachmentPhotoAdapter);
        }
        txt_orderdtail_describe.setTextColor(Color.parseColor("#9E9E9E"));
        txt_order_connet_person.setText(mOrderBean.getDisplayName());
        txt_order_connet_phone.setText(mOrderBean.getCustomerPhone());
        // Shows the window as "yyyy-MM-dd HH:mm~MM-dd HH:mm", so the end omits the year.
        // initTimePicker later requires this text to be non-empty.
        txt_order_connet_time.setText(DateUtils.timeStamp2Date(mOrderBean.getAppointmentTimeStart() + "", "yyyy-MM-dd HH:mm") + "~" + DateUtils.timeStamp2Date(mOrderBean.getAppointmentTimeEnd() + "", "MM-dd HH:mm"));
        // The materials entry is shown only when the order has price details, which keeps onClick
        // from opening an empty list.
        if (mOrderBean.getPriceDetails() == null || mOrderBean.getPriceDetails().size() == 0) {
            relative_merial.setVisibility(View.GONE);
        } else {
            relative_merial.setVisibility(View.VISIBLE);
        }
        // An order awaiting acceptance shows the accept button and the time prompt, and gets a
        // picker.
        if (mOrderBean.getWorkOrderStatus() == Constant.WAIT_RECEIVE) {
            linear_orderdetail_buttom.setVisibility(View.VISIBLE);
            txt_right.setVisibility(View.GONE);
            btn_getorder.setText("接单");
            linear_photo_complate.setVisibility(View.GONE);//隐藏完工的相册
            txt_select_time.setText("选择上门时间");
            //选择上门时间
            //当前已过预约结束时间时，从当前时间开始选择
            if (systemdata > mOrderBean.getAppointmentTimeEnd()) {
                initTimePicker(systemdata, mOrderBean.getAppointmentTimeEnd());
            } else {
                initTimePicker(mOrderBean.getAppointmentTimeStart(), mOrderBean.getAppointmentTimeEnd());
            }

        } else if (mOrderBean.getWorkOrderStatus() == Constant.WAIT_ARRIVE) {  //确认到场(上门时间确认)
            // Awaiting arrival: the visit time is fixed and a countdown runs to the expected
            // arrival.
            linear_orderdetail_buttom.setVisibility(View.VISIBLE);
            //选择到场时间
            txt_select_time.setEnabled(false);
            // Once the expected arrival has passed, the timer shows all zeros and is not started.
            if (systemdata > mOrderBean.getExpectArriveTime()) {
                linear_CountDownTimer.setVisibility(View.VISIBLE);
                timerView.setTime(0, 0, 0, 0);
            } else {
                linear_CountDownTimer.setVisibility(View.VISIBLE);
                List<Integer> time = DateUtils.DateToCompare(mOrderBean.getExpectArriveTime());
                // The second argument folds the first element, used as whole days, into hours. For
                // example, elements 1 and 3 give 1 * 24 + 3 = 27.
                timerView.setTime(time.get(0), time.get(0) * 24 + time.get(1), time.get(2), time.get(3));
                timerView.start();
            }
            btn_getorder.setText("确认到场");
            txt_select_time.setEnabled(false);
            txt_select_time.setCompoundDrawables(null, null, null, null);
            txt_select_time.setText(DateUtils.timeStamp2Date(mOrderBean.getExpectArriveTime() + "", "yyyy-MM-dd HH:mm"));
            linear_photo_complate.setVisibility(View.GONE);
        } else if (mOrderBean.getWorkOrderStatus() == Constant.REJECT) {
            // A rejected order hides the time row, the completion photos, the bottom bar and the
            // appeal entry.
            linear_select_time.setVisibility(View.GONE);
            linear_photo_complate.setVisibility(View.GONE);
            linear_orderdetail_buttom.setVisibility(View.GONE);
            txt_right.setVisibility(View.GONE);
        } else if (mOrderBean.getWorkOrderStatus() == Constant.CANCEL) {
            // For a cancelled order with expectArriveTime 0, the time row is hidden. Otherwise the
            // time is shown read-only, without the picker arrow.
            if (mOrderBean.getExpectArriveTime() == 0) {
                linear_select_time.setVisibility(View.GONE);
                txt_right.setVisibility(View.GONE);
            } else {
                txt_right.setVisibility(View.GONE);
                txt_select_time.setEnabled(false);
                txt_select_time.setCompoundDrawables(null, null, null, null);
                txt_select_time.setText(DateUtils.timeStamp2Date(mOrderBean.getExpectArriveTime() + "", "yyyy-MM-dd HH:mm"));
            }
        } else {
            // Every other status shows the visit time read-only and the completion photos, unless
            // the order has no attachments.
            linear_photo_complate.setVisibility(View.VISIBLE);
            linear_orderdetail_buttom.setVisibility(View.GONE);
            txt_right.setVisibility(View.GONE);
            txt_select_time.setCompoundDrawables(null, null, null, null);
            txt_orderdetail_istime.setText("上门时间");
            txt_select_time.setEnabled(false);
            txt_select_time.setText(DateUtils.timeStamp2Date(mOrderBean.getExpectArriveTime() + "", "yyyy-MM-dd HH:mm"));
            if (mOrderBean.getAttachmentList().size() == 0) {
                linear_photo_complate.setVisibility(View.GONE);
            } else {
                viewPagerPhotoAdapter = new OrderDetailViewPagerAdapter(this, R.layout.layout_select_photo_item, mOrderBean.getAttachmentList());
                LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                recyclerView_order_photo.setLayoutManager(linearlayoutmanager);
                recyclerView_order_photo.setAdapter(viewPagerPhotoAdapter);
            }
        }
        // customerType 0 labels the place as a shop and shows the shop name; any other value shows
        // the community instead.
        if (mOrderBean.getCustomerType() == 0) {
            txt_orderdetail_store.setText("店名");
            txt_order_orderdtail_storename.setText(mOrderBean.getShopName());
        } else {
            txt_orderdetail_store.setText("小区");
            txt_order_orderdtail_storename.setText(mOrderBean.getCommunity());
        }
        // The displayed address is the city string followed by the trimmed street detail.
        txt_order_orderdtail_address.setText(mOrderBean.getAddressCityString() + mOrderBean.getAddressDetail().trim());
        // A trimmed detail shorter than 18 characters is right-aligned; longer ones keep the
        // layout's gravity.
        if (mOrderBean.getAddressDetail().trim().length() < 18) {
            txt_order_orderdtail_address.setGravity(Gravity.RIGHT);
        }
        // Assigned only after the views are filled, so the null check in onClick covers the time
        // before a successful load.
        this.mOrderBean = mOrderBean;

        txt_order_orderdtail_address.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Copies the full displayed address, city included. Returning false lets any other
                // long-click handling continue.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(txt_order_orderdtail_address.getText().toString());
                ToastUtils.showShort(OrderDetailActivity.this, "地址已复制到剪切板");
                return false;
            }
        });


    }

    /**
     * Shared request parameters for the detail call. bindView and onRetryListener write into it,
     * while the accept request in onClick builds its own local maps.
     */
    private Map<String, String> map = new HashMap<>();

    //订单详情
    public void orderDetail(String token, Map<String, String> map) {
        // Offline, only a toast appears: no loading dialog and no error page are shown.
        if (!NetWorkUtil.isNetWorkConnected(this)) {
            ToastUtils.showShort(this, "请检查网络连接");
            return;
        }
        OnShowLoading();
        iorderModel.orderDetail(token, map, new ApiCallBack<OrderBean>() {

            @Override
            public void onSucc(OrderBean bean) {
                // A null bean leaves the page unfilled and only shows a toast; the loading dialog
                // is dismissed after InitView in either case.
                if (bean != null) {
                    InitView(bean);
                } else {
                    ToastUtils.showShort(OrderDetailActivity.this, "获取订单详情失败");
                }
                OnDismiss();
            }

            @Override
            public void onFail() {
                OnDismiss();
                // A failed request shows the error page, whose retry button runs onRetryListener.
                showExceptionPage(onRetryListener, LoadingState.STATE_ERROR);
            }

            @Override
            public void onMessage(int code, String message) {
                OnDismiss();
                ToastUtils.showShort(OrderDetailActivity.this, message);
                // Only the logout code combined with a message about login timeout opens the login
                // screen, clears the user, finishes and ends the process with System.exit(0). Any
                // other code just shows the message.
                if (code == Constant.LOGINOUT) {
                    if (message.contains("登录超时或未登录")) {
                        startActivity(new Intent(OrderDetailActivity.this, LoginActivity.class));
                        UserManage.getUserManage().UserLoginOutOption(OrderDetailActivity.this);
                        finish();
                        System.exit(0);
                    }
                }
            }
        });
    }

    /**
     * Resends the request only when order_id is set; a screen opened only with repairOrderId does
     * not resend on retry.
     */
    public OnRetryListener onRetryListener = new OnRetryListener() {
        @Override
        public void onRetry() {
            if (!TextUtils.isEmpty(order_id)) {
                map.put("workOrderId", order_id);
                //请求网络获取订单详情
                orderDetail(GetToekn(), map);
            }
        }
    };

    //接单
    public void receive(String token, Map<String, String> map) {
        if (!NetWorkUtil.isNetWorkConnected(this)) {
            ToastUtils.showShort(this, "请检查网络连接");
            return;
        }
        OnShowLoading();
        iorderModel.receive(token, map, new ApiCallBack<String>() {

            @Override
            public void onSucc(String bean) {
                OnDismiss();
                ToastUtils.showShort(OrderDetailActivity.this, "接单成功");
                SharedPreferencedUtils.setString(OrderDetailActivity.this, "TODO_SURED_ID", mOrderBean.getWorkOrderId());
                finish();
            }

            @Override
            public void onFail() {
                OnDismiss();
            }

            @Override
            public void onMessage(int code, String message) {
                OnDismiss();
                ToastUtils.showShort(OrderDetailActivity.this, message);
            }
        });
    }

    /**
     * Empty until the picker returns a date. It then holds the DateUtils.getTimeAll form, which is
     * sent as expectArriveTime.
     */
    private String mSelect_Time = "";

    @Override
    @OnClick({R.id.relative_merial, R.id.btn_getorder, R.id.txt_select_time, R.id.img_left, R.id.txt_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_merial:   //所需材料
                Intent intent = new Intent(OrderDetailActivity.this, MateriallistActivity.class);
                bundle = new Bundle();
                // Passes the whole order as a Parcelable under "orderbean"; the arrival screen
                // below receives it the same way.
                bundle.putParcelable("orderbean", mOrderBean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.btn_getorder:  //接单、 确认到场
                // The branch follows mOrderStutas, which InitView sets to the fetched status.
                if (mOrderStutas == Constant.WAIT_RECEIVE) {//接单
                    if (mOrderBean != null && mOrderBean.getConfirmRepairProject() == 0) { //选择的到场时间需在预约时间内
                        if (TextUtils.isEmpty(mSelect_Time)) {
                            ToastUtils.showShort(this, "请选择上门时间");
                        } else {
                            // DateUtils.DateTocompare gets the window start, the chosen time and
                            // the window end as strings, and decides whether the choice is in
                            // range.
                            if (DateUtils.DateTocompare(AppointmentTimeStart, mSelect_Time, AppointmentTimeEnd)) {
                                // A fresh local map carrying only the id and the chosen time,
                                // separate from the detail request's field map.
                                Map<String, String> map = new HashMap<>();
                                map.put("workOrderId", workOrderId);
                                map.put("expectArriveTime", mSelect_Time);
                                receive(GetToekn(), map);
                            } else {
                                ToastUtils.showShort(this, "上门时间不在预约时间内");
                            }
                        }
                    } else {  //否则只需选择了上门时间
                        if (!TextUtils.isEmpty(mSelect_Time)) {
                            Map<String, String> map = new HashMap<>();
                            map.put("workOrderId", workOrderId);
                            map.put("expectArriveTime", mSelect_Time);
                            receive(GetToekn(), map);
                        } else {
                            ToastUtils.showShort(this, "请选择正确上门时间");
                        }
                    }
                } else {  //确认到场
                    // Any status other than WAIT_RECEIVE leads to the arrival confirmation screen,
                    // and this screen finishes.
                    intent = new Intent(OrderDetailActivity.this, ConfirmArrivalActivity.class);
                    bundle = new Bundle();
                    bundle.putParcelable("orderbean", mOrderBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.txt_select_time: //上门时间选择
                // pvTime exists only after initTimePicker has built it.
                pvTime.show();
                break;
            case R.id.img_left:
                finish();
                break;
            case R.id.txt_right://申诉
                // The appeal screen receives the work-order id from the loaded order.
                intent = new Intent(OrderDetailActivity.this, AppealActivity.class);
                intent.putExtra("workOrderId", workOrderId);
                startActivity(intent);
                break;
        }
    }


    private void initTimePicker(long start, long end) {   //初始化上门时间选择器
        // The picker is built only when the appointment text that InitView set is non-empty;
        // otherwise a toast explains why.
        if (!TextUtils.isEmpty(txt_order_connet_time.getText().toString())) {
            Calendar selectedDate = Calendar.getInstance();
            Calendar startDate = null, endDate;

            //正常情况下的时间选择器
            long systemData = System.currentTimeMillis();
            Date date1 = DateUtils.timeStampToDate(start, "yyyy-MM-dd HH:mm:ss");
            Date date2 = DateUtils.timeStampToDate(end, "yyyy-MM-dd HH:mm:ss");
            startDate = Calendar.getInstance();
            // The deprecated Date getters return the year minus 1900 and a zero-based month, hence
            // the +1900. Only fields down to minutes are set, so seconds come from the moment
            // getInstance ran.
            startDate.set(date1.getYear() + 1900, date1.getMonth(), date1.getDate(), date1.getHours(), date1.getMinutes());
            endDate = Calendar.getInstance();
            endDate.set(date2.getYear() + 1900, date2.getMonth(), date2.getDate(), date2.getHours(), date2.getMinutes());

            Log.d("date_select", "initTimePicker: " + date1.getHours() + "-----" + date2.getHours());
            // The picker opens at the current time and is limited to the start–end range. Its type
            // array shows month, day, hour and minute but hides year and seconds. On confirm, the
            // label gets the short DateUtils.getTime form and mSelect_Time the full form used by
            // the request.
            pvTime = new TimePickerView.Builder(OrderDetailActivity.this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    txt_select_time.setText(DateUtils.getTime(date));
                    mSelect_Time = DateUtils.getTimeAll(date);
                }
            }).setCancelText("取消")
                    .setSubmitText("确定")
                    .setContentSize(18)
                    .setTitleSize(16)
                    .setTitleText("选择上门时间")
                    .setOutSideCancelable(true)
                    .isCyclic(false)
                    .setTitleColor(getResources().getColor(R.color.secondary2))
                    .setSubmitColor(getResources().getColor(R.color.secondary2))
                    .setCancelColor(getResources().getColor(R.color.secondary2))
                    .setTitleBgColor(getResources().getColor(R.color.appMainColor))
                    .setBgColor(getResources().getColor(R.color.time_selector))
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(false)
                    .setType(new boolean[]{false, true, true, true, true, false}).build();
        } else
            ToastUtils.showShort(this, "上门时间不能为空");
    }

    @Override
    protected void onPause() {
        // The map view is paused with the activity, just as onResume and onDestroy forward to it.
        bmapView.onPause();
        // Unregisters the listener onResume created, so each resume leaves exactly one.
        mSensorManager.unregisterListener(sensorEventListener);
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        // Each resume creates a new orientation listener registered at UI rate, which the onPause
        // above removes again.
        bmapView.onResume();
        super.onResume();
        //给陀螺仪控件添加监听
        sensorEventListener = new SensorEventListener();
        //注册方向控制器监听
        mSensorManager.registerListener(sensorEventListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);

    }

    @Override
    protected void onDestroy() {
        //设置停止定位
        mLocClient.stop();
        // Stops the location client, destroys the geocoder and disables the location layer before
        // destroying the map view and calling super.
        geoCoder.destroy();
        baiduMap.setMyLocationEnabled(false);
        bmapView.onDestroy();
        super.onDestroy();
    }

    //当前点
    MyLocationData locData;
    //管理方向传感器
    private SensorManager mSensorManager;
    //设置监听
    android.hardware.SensorEventListener sensorEventListener;
    /**
     * Last orientation reading; the next event is compared against it.
     */
    private Double lastX = 0.0;
    /**
     * True until the first fix has centered the map.
     */
    private Boolean isFirstLoc = true;
    /**
     * Heading in whole degrees, sent with every location update.
     */
    private int mCurrentDirection = 0;

    //地址转换成坐标点的回调
    public class OnGetGeoCoderResultListener implements com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener {

        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            // A null or failed result falls back to the same fixed coordinate that
            // dangqiandianLatLng starts with.
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                weixiudianLatLng = result.getLocation();
            } else {
                weixiudianLatLng = new LatLng(31.2821751995, 121.5463836517);
            }
            /*添加定位的视觉效果*/
            BitmapDescriptor bitmapdescriptorfactory = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);
            // The marker is drawn above default overlays at zIndex 9, and the user can drag it.
            OverlayOptions overlayoptions = new MarkerOptions()
                    .position(weixiudianLatLng) //定位点
                    .icon(bitmapdescriptorfactory)
                    .zIndex(9)
                    .draggable(true);
            // Zooms to 16 and then centers on the repair point, as two separate status updates.
            MapStatusUpdate statusupdate = MapStatusUpdateFactory.zoomTo(16);
            baiduMap.setMapStatus(statusupdate);
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(weixiudianLatLng));
            // Each geocode result adds a new marker; InitView requests one geocode per load.
            baiduMap.addOverlay(overlayoptions);
            // Draws the connecting line if a current point is already known.
            shuaxinlianxian();
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reversegeocoderesult) {

        }
    }

    //获取定位,
    public class BDLocationListener implements com.baidu.location.BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdlocation) {
            LogUtil.writeLog("获取到当前定位" + bdlocation.getLatitude() + "|" + bdlocation.getLongitude() + "|" + bdlocation.getRadius());
            // A missing map view ends the callback before any state changes.
            if (bdlocation == null || bmapView == null)
                return;
            //获取当前定位的坐标点进行更新
            dangqiandianLatLng = new LatLng(bdlocation.getLatitude(), bdlocation.getLongitude());
            // The dot uses the fixed currentAccracy radius rather than the fix's own radius, and
            // the heading last taken from the sensor.
            locData = new MyLocationData.Builder()
                    .accuracy(currentAccracy)
                    .direction(mCurrentDirection)
                    .latitude(bdlocation.getLatitude())
                    .longitude(bdlocation.getLongitude()).build();
            //更新定位
            baiduMap.setMyLocationData(locData);
            // Only the first fix animates the map to zoom 18 on the device. Later fixes move the
            // dot without moving the map, because NORMAL mode does not follow; the true argument
            // shows the heading, and null keeps the default icon.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng bdLocation1 = new LatLng(bdlocation.getLatitude(), bdlocation.getLongitude());
                MapStatus.Builder mapstatus = new MapStatus.Builder();
                mapstatus.target(bdLocation1).zoom(18);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapstatus.build()));
                baiduMap.setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
            }
            // Redraws the line on every fix, so it follows the device about once a second.
            shuaxinlianxian();
        }

        public void onReceivePoi(BDLocation bdlocation) {

        }
    }

    //在维修点和当前定位点之间画连线
    private void shuaxinlianxian() {
        // Both points are needed. The old polyline is removed first, so at most one line is on the
        // map.
        if (weixiudianLatLng != null && dangqiandianLatLng != null) {
            if (mPolyline != null) {
                mPolyline.remove();
            }
            List<LatLng> points_cejuxian = new ArrayList<LatLng>();
            points_cejuxian.add(weixiudianLatLng);
            points_cejuxian.add(dangqiandianLatLng);
            OverlayOptions ooPolyline1 = new PolylineOptions().width(10)
                    .color(0xAAFF0000).points(points_cejuxian);
            // The overlay is kept as a Polyline so the next redraw can remove it.
            mPolyline = (Polyline) baiduMap.addOverlay(ooPolyline1);
        }
    }

    //重写传感器监听
    public class SensorEventListener implements android.hardware.SensorEventListener {
        @Override
        public void onSensorChanged(SensorEvent sensorevent) {
            //需要的数据
            double x = sensorevent.values[SensorManager.DATA_X];
            //当前X轴变化的值和上次变化的值相比大于一定的范围时,进行更新
            if (Math.abs(x - lastX) > 1.0) {
                // For the orientation sensor this value is the azimuth in degrees. Example: with
                // lastX 90.0, a reading of 90.6 changes nothing, while 91.5 sets the heading to
                // 91. Since lastX is updated on every event, a drift below one degree per event
                // never triggers an update.
                mCurrentDirection = (int) x;
                // Rebuilds the location data at the current point with the new heading.
                // dangqiandianLatLng starts non-null, so this works before the first fix.
                locData = new MyLocationData.Builder()
                        .accuracy(currentAccracy)
                        .direction(mCurrentDirection)
                        .latitude(dangqiandianLatLng.latitude)
                        .longitude(dangqiandianLatLng.longitude).build();
                //更新定位
                baiduMap.setMyLocationData(locData);
            }
            //当前的值重新赋值
            lastX = x;
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }
}
