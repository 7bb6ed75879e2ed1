/*
 * Screen where the user takes or picks a photo of the quote sheet and submits it as a price
 * request for a work order. bindView reads the order data from the starting Intent and sets up a
 * three-column photo grid. The grid's add action opens the gallery, and onActivityResult puts the
 * picked photo into the adapter. The commit click reads the adapter's current list, builds the
 * form map and starts the upload. The upload's result comes back to the Handler, which returns to
 * the main screen on success or unlocks the button on failure.
 */
package com.priravex.order.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.priravex.MainActivity;
import com.priravex.R;
import com.priravex.base.BaseActivity;
import com.priravex.base.BasePresenter;
import com.priravex.manager.FullyGridLayoutManager;
import com.priravex.manager.TitleManager;
import com.priravex.order.adapter.SelectPhotoAdapter;
import com.priravex.order.bean.OrderBean;
import com.priravex.order.bean.OrderListBean;
import com.priravex.utils.BitmapUtil;
import com.priravex.utils.ImagerUtils.ImageFileUtil;
import com.priravex.utils.ImagerUtils.PhotoUtil;
import com.priravex.utils.WidgetUtils.ToastUtils;
import com.priravex.utils.log.LogUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestQuoteActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.recyclerView_requset_quote_photo)
    RecyclerView recyclerView_requset_quote_photo;
    @Bind(R.id.btn_commit_requset)
    Button btn_commit_requset;


    private SelectPhotoAdapter before_photoAdapter;//拍照的适配器
    private Map<String, String> map;
    /**
     * before_selectList collects every picked photo; select_list is rebuilt on each pick and holds
     * only the first item of that pick.
     */
    private List<LocalMedia> before_selectList, select_list;//拍照数据



    private OrderBean orderBean;
    private OrderListBean OrderListBean;
    private String serviceCode;
    //防止重复点击
    public boolean isRunning = false;

    /**
     * Receives the upload result. The loading dialog is dismissed first, so it closes whether the
     * upload worked or not.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            OnDismiss();
            // A what of 200 means success. The picker's cached files are then deleted, and the
            // activity opens MainActivity and finishes, so isRunning is never reset on this path.
            if (msg.what == 200) {
                PictureFileUtils.deleteCacheDirFile(RequestQuoteActivity.this);
                ToastUtils.showShort(RequestQuoteActivity.this, "申请报价成功");
                intent = new Intent(RequestQuoteActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                // Unlocks the commit button so the user can try again.
                isRunning = false;
                ToastUtils.showShort(RequestQuoteActivity.this, "申请报价失败");
            }
        }
    };
    private Intent intent;

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        TitleManager.showRedTitle(this, "申请报价", null, R.mipmap.ic_back, null, -1);
        // Either orderbean or OrderListBean supplies the workOrderId when the request is sent.
        orderBean = getIntent().getParcelableExtra("orderbean");
        OrderListBean = getIntent().getParcelableExtra("OrderListBean");
        serviceCode = getIntent().getStringExtra("serviceCode");

        //拍照新增的照片List
        before_selectList = new ArrayList<>();
        before_photoAdapter = new SelectPhotoAdapter(1, this, AfteronAddPicClickListener);
        // Three columns per row, scrolling vertically.
        recyclerView_requset_quote_photo.setLayoutManager(new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        before_photoAdapter.setList(before_selectList);
        recyclerView_requset_quote_photo.setAdapter(before_photoAdapter);
    }


    /**
     * Both callbacks open the gallery in single-select mode, so each pick returns at most one
     * photo.
     */
    private SelectPhotoAdapter.onAddPicClickListener AfteronAddPicClickListener =
            new SelectPhotoAdapter.onAddPicClickListener() {
                @Override
                public void onAddPicClick() {
                    // The request code must match the case in onActivityResult, or the picked
                    // photo is ignored.
                    ImageFileUtil.ToGallery(RequestQuoteActivity.this, 1, PictureConfig.SINGLE, null, PictureConfig.CHOOSE_REQUEST);
                }

                @Override
                public void ToShow() {
                    ImageFileUtil.ToGallery(RequestQuoteActivity.this, 1, PictureConfig.SINGLE, null, PictureConfig.CHOOSE_REQUEST);

                }
            };

    @Override
    public int getContentId() {
        return R.layout.activity_request_quote;
    }

    @OnClick({R.id.btn_commit_requset, R.id.txt_right, R.id.img_left})
    @Override
    public void onClick(View v) {
        // Only img_left and the commit button are handled; a txt_right click matches no case and
        // does nothing.
        switch (v.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.btn_commit_requset:
                // isRunning stays true from here until the Handler reports a failure or an error
                // is caught. Any click in between only writes a log line.
                if (!isRunning) {
                    LogUtil.writeLog("开始调用接口");
                    isRunning = true;
                    LogUtil.writeLog("开始调用接口--------------");
                    // The upload uses the adapter's current list, not before_selectList. An empty
                    // list shows a prompt to take the photo and releases the lock.
                    if (before_photoAdapter.getCurrentList().size() != 0) {
                        try {
                            map = new HashMap<>();
                            // orderBean is used only when a serviceCode is also present. Example:
                            // orderbean set but serviceCode empty, so the else branch reads
                            // workOrderId from OrderListBean. Either way serviceCode is sent as it
                            // stands, empty or not.
                            if (orderBean != null && !TextUtils.isEmpty(serviceCode)) {
                                map.put("workOrderId", orderBean.getWorkOrderId());
                                map.put("serviceCode", serviceCode);
                            } else {
                                map.put("workOrderId", OrderListBean.getWorkOrderId());
                                map.put("serviceCode", serviceCode);
                            }
                            // The loading dialog is shown before the upload and closed in the
                            // Handler or the catch block.
                            OnShowLoading();
                            BitmapUtil.WatermarkData watermarkData = new BitmapUtil.WatermarkData();
                            watermarkData.content="报价单";
                            // The photos are sent with the map and a watermark whose text is
                            // "报价单", the quote sheet. The result is delivered to handler.
                            PhotoUtil.UpLoadFiles(GetToekn(), RequestQuoteActivity.this, "/orderService/repairOrder/price",
                                    map, before_photoAdapter.getCurrentList(), watermarkData,
                                    handler);
                        } catch (IOException e) {
                            // An IOException undoes what the click set up: the lock is released,
                            // the dialog closed, and a retry message shown.
                            e.printStackTrace();
                            isRunning = false;
                            OnDismiss();
                            ToastUtils.showShort(RequestQuoteActivity.this, "上传照片出错，请稍后重试");
                        }
                    } else {
                        ToastUtils.showShort(RequestQuoteActivity.this, "请拍摄报价单照片");
                        isRunning = false;
                    }
                } else {
                    LogUtil.writeLog("运行中，结束");
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:// 图册返回
                    select_list = new ArrayList<>();
                    // The picker returns a list. In single-select mode it holds one item, so
                    // list.get(0) is that photo.
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    select_list.add(list.get(0));
                    before_selectList.addAll(list);
                    // The adapter is given the list from this pick, and notifyDataSetChanged
                    // redraws the grid.
                    before_photoAdapter.setList(list);
                    before_photoAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
