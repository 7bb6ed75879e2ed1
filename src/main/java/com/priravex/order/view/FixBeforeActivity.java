/*
 * Lets the user pick photos of the state before repair, shows them in a grid and uploads them with
 * a watermark against the work order. The order arrives in one of two intent extras, orderbean or
 * OrderListBean, and each later branch uses orderBean when it is non-null, otherwise
 * OrderListBean. Picked photos come back through onActivityResult, and the upload outcome comes
 * back through handler. On code 200 the handler opens FixComplateActivity with the same extra and
 * closes this screen. isRunning blocks a second submit until the upload fails or cannot start.
 */
package com.priravex.order.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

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

/**
 *维修前拍照
 */

public class FixBeforeActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.recyclerView_before_photo) RecyclerView recyclerView_before_photo;//维修前拍照

    @Bind(R.id.relative_merial) RelativeLayout relative_merial;//所需的物料

    @Bind(R.id.btn_commit_confirm_next) Button btn_commit_confirm_next;//提交并下一步
    /**
     * before_selectList is the empty list the adapter starts with; before_pickedList replaces it
     * after each gallery return.
     */
    private List<LocalMedia> before_selectList, before_pickedList;//维修前拍照
    private SelectPhotoAdapter before_photoAdapter;//维修前拍照
    private Map<String,String> map;
    private Intent intent;
    private Bundle bundle;
    private OrderBean orderBean;
    private OrderListBean OrderListBean;


    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle bundle) {
        TitleManager.showRedTitle(this,"维修前拍照", null,R.mipmap.ic_back,null,-1);
        InitView();
    }

    public void InitView() {
        orderBean=getIntent().getParcelableExtra("orderbean");
        // Both extras are read; when orderbean is absent, the code below relies on OrderListBean.
        OrderListBean=getIntent().getParcelableExtra("OrderListBean");
        //物料显隐
        if(orderBean!=null){
            // The material row is shown only when the order has price details (orderBean case) or
            // a non-empty price order id (OrderListBean case).
            if(orderBean.getPriceDetails()!=null&&orderBean.getPriceDetails().size()!=0){
                relative_merial.setVisibility(View.VISIBLE);
            }else{
                relative_merial.setVisibility(View.GONE);
            }
        }else{
            if(!TextUtils.isEmpty(OrderListBean.getPriceOrderId())){
                relative_merial.setVisibility(View.VISIBLE);
            }else{
                relative_merial.setVisibility(View.GONE);
            }
        }

        //维修前拍照
        before_selectList = new ArrayList<>();
        // The listener field is initialised at construction, so it is already set when InitView
        // runs.
        before_photoAdapter = new SelectPhotoAdapter(this, AfteronAddPicClickListener);
        recyclerView_before_photo.setLayoutManager(new FullyGridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false));
        before_photoAdapter.setList(before_selectList);
        recyclerView_before_photo.setAdapter(before_photoAdapter);

    }

    @Override
    public int getContentId() {
        return R.layout.activity_fix_before;
    }

    /**
     * The ViewBinder attaches listeners for these same four ids, so each one ends up calling this
     * method.
     */
    @OnClick({R.id.relative_merial,R.id.btn_commit_confirm_next,R.id.img_left,R.id.txt_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_left:
                finish();
                break;
            case R.id.relative_merial:
                // MateriallistActivity gets either the whole orderbean in a bundle or only the
                // priceOrderId string, matching whichever bean this screen received.
                intent=new Intent(this,MateriallistActivity.class);
                if(orderBean!=null){
                    bundle=new Bundle();
                    bundle.putParcelable("orderbean",orderBean);
                    intent.putExtras(bundle);
                }else{
                    intent.putExtra("priceOrderId",OrderListBean.getPriceOrderId());
                }

                startActivity(intent);
                break;
            case R.id.btn_commit_confirm_next:
                // The flag is set before the upload starts. It is cleared on an empty photo list,
                // on IOException or on a non-200 result. After a 200 result it stays set, because
                // the activity finishes.
                if(isRunning){
                    LogUtil.writeLog("运行中，结束");
                    return;
                }else{
                    LogUtil.writeLog("开始调用接口");
                    isRunning=true;
                }
                LogUtil.writeLog("开始调用接口--------------");
                // The upload sends the adapter's current list, which holds the latest gallery
                // result, not before_selectList.
                if(before_photoAdapter.getCurrentList().size()!=0){
                    try {
                        map=new HashMap<>();
                        if(orderBean!=null){
                            map.put("workOrderId",orderBean.getWorkOrderId());//工单报修ID
                        }else{
                            map.put("workOrderId",OrderListBean.getWorkOrderId());//工单报修ID
                        }
                        OnShowLoading();
                        // The watermark content is stamped on the uploaded photos to mark them as
                        // pre-repair.
                        BitmapUtil.WatermarkData watermarkData=new BitmapUtil.WatermarkData();
                        watermarkData.content="维修前";
                        // PhotoUtil reports the result to handler as msg.what, and handleMessage
                        // then dismisses the loading view.
                        PhotoUtil.UpLoadFiles(GetToekn(), FixBeforeActivity.this, "/orderService/repairOrder/repair"
                                , map,before_photoAdapter.getCurrentList(), watermarkData,handler);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // The handler never gets a message on this path, so the flag and the
                        // loading dialog have to be cleared here.
                        isRunning=false;
                        OnDismiss();
                        ToastUtils.showShort(FixBeforeActivity.this,"上传照片出错，请稍后重试");
                    }
                }else{
                    ToastUtils.showShort(FixBeforeActivity.this,"请拍摄维修前照片");
                    isRunning=false;
                }

                break;
        }
    }

    /**
     * Adding a photo and viewing one both open the same gallery call, passing the adapter's
     * current media list.
     */
    private SelectPhotoAdapter.onAddPicClickListener AfteronAddPicClickListener = new SelectPhotoAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // The request code must match the case in onActivityResult, or picked photos are never
            // shown.
            ImageFileUtil.ToGallery(FixBeforeActivity.this,3, PictureConfig.MULTIPLE,before_photoAdapter.getCurrentLocalMediaList(),PictureConfig.CHOOSE_REQUEST);
        }

        @Override
        public void ToShow() {
            ImageFileUtil.ToGallery(FixBeforeActivity.this,3, PictureConfig.MULTIPLE,before_photoAdapter.getCurrentLocalMediaList(),PictureConfig.CHOOSE_REQUEST);
        }
    };

    /**
     * Guards the submit button against starting a second upload while one is in flight.
     */
    public boolean isRunning = false;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            OnDismiss();
            // 200 is the only success code; any other value is treated as a failure.
            if(msg.what==200){
                ToastUtils.showShort(FixBeforeActivity.this,"图片上传成功");
                // The picker's cached files are removed only after a successful upload, so they
                // remain available for a retry after a failure.
                PictureFileUtils.deleteCacheDirFile(FixBeforeActivity.this);
                intent=new Intent(FixBeforeActivity.this,FixComplateActivity.class);
                bundle=new Bundle();
                // The bean is forwarded under the same key it arrived with, so FixComplateActivity
                // can apply the same orderbean/OrderListBean choice.
                if(orderBean!=null){
                    bundle.putParcelable("orderbean",orderBean);
                }else{
                    bundle.putParcelable("OrderListBean",OrderListBean);
                }

                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }else{
                // Clearing the flag re-enables the submit button for a retry.
                isRunning=false;
                ToastUtils.showShort(FixBeforeActivity.this,"图片上传失败");
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current photo list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode){
                case PictureConfig.CHOOSE_REQUEST:
                    before_pickedList= PictureSelector.obtainMultipleResult(data);
                    // The picker result replaces the adapter's list wholesale rather than being
                    // appended, so the grid shows exactly what was selected.
                    before_photoAdapter.setList(before_pickedList);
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
