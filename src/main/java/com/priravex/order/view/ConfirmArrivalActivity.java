/*
 * Records arrival at a work order by uploading a door-front photo. bindView reads the order from
 * the orderbean extra, shows the materials row only when the order has price details, and sets up
 * a three-column photo grid whose add and show actions both open the picture selector for one
 * image. The next button uploads the adapter's current photo paths with the work order id and a
 * timestamped watermark, and the handler gets the result. On success the handler stores the
 * returned next status in the order and opens ServiceContentActivity or FixBeforeActivity;
 * otherwise it re-enables the button.
 */
package com.priravex.order.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.priravex.R;
import com.priravex.base.BaseActivity;
import com.priravex.base.BasePresenter;
import com.priravex.http.Constant;
import com.priravex.manager.FullyGridLayoutManager;
import com.priravex.manager.TitleManager;
import com.priravex.order.adapter.SelectPhotoAdapter;
import com.priravex.order.bean.ConfirmBean;
import com.priravex.order.bean.OrderBean;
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

/*
    确认到达
 */

public class ConfirmArrivalActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.recyclerView_comfirm_photo)
    RecyclerView recyclerView_before_photo;
    private SelectPhotoAdapter before_photoAdapter;
    private List<LocalMedia> before_selectList;
    private List<LocalMedia> before_pickedList;
    @Bind(R.id.relative_merial)
    RelativeLayout relative_merial;
    @Bind(R.id.btn_commit_confirm_next)
    Button btn_commit_confirm_next;
    //获取订单对象
    private OrderBean orderBean;
    private Intent intent;
    private Bundle bundle;
    //是否正在上传
    public boolean isRunning = false;
    private List<String> paths = new ArrayList<>();
    private Map<String, String> map;
    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceSate) {
        TitleManager.showRedTitle(this, "", null, R.mipmap.ic_back, null, -1);
        orderBean=getIntent().getParcelableExtra("orderbean");
        // A null list and an empty list both hide the materials row.
        if(orderBean.getPriceDetails() != null && orderBean.getPriceDetails().size() != 0){
            relative_merial.setVisibility(View.VISIBLE);
        }else{
            relative_merial.setVisibility(View.GONE);
        }
        before_selectList = new ArrayList<>();
        before_photoAdapter = new SelectPhotoAdapter(1,this, AfteronAddPicClickListener);
        recyclerView_before_photo.setLayoutManager(new FullyGridLayoutManager(this, 3,
                GridLayoutManager.VERTICAL, false));

        before_photoAdapter.setList(before_selectList);
        recyclerView_before_photo.setAdapter(before_photoAdapter);
    }

    @Override
    public int getContentId() {
        return R.layout.activity_confirm_arrival;
    }

    @Override
    @OnClick({R.id.relative_merial, R.id.btn_commit_confirm_next, R.id.txt_right, R.id.img_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relative_merial:
                //物料列表
                Intent intent=new Intent(this,MateriallistActivity.class);
                bundle=new Bundle();
                bundle.putParcelable("orderbean",orderBean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.btn_commit_confirm_next:
                LogUtil.writeLog("isRunning:"+isRunning);
                if (isRunning) {
                    LogUtil.writeLog("正在上传不上传了");
                } else {
                    LogUtil.writeLog("没有上传开始上传");
                    isRunning = true;
                    LogUtil.writeLog("进入上传图片线程");
                    // The field is reassigned here, so paths collected in onActivityResult are
                    // replaced by whatever the adapter reports.
                    paths = before_photoAdapter.getCurrentList();
                    // With no photo, nothing is uploaded and isRunning is cleared at once.
                    if(paths.size()!=0) {
                        try {
                            OnShowLoading();
                            //实例请求实体对象
                            map=new HashMap<>();
                            //向map中放入参数
                            map.put("workOrderId", orderBean.getWorkOrderId());
                            //水印数据
                            BitmapUtil.WatermarkData watermarkData=new BitmapUtil.WatermarkData();
                            watermarkData.content="";
                            watermarkData.addTime=true;
                            //发送请求
                            PhotoUtil.UpLoadFileForConfirm(GetToekn(), this,
                                    "/orderService/repairOrder/arrive", map, paths, watermarkData, handler);
                        }catch (IOException e){
                            // Undoes the flag and the loading state set above so the button can be
                            // tapped again.
                            isRunning=false;
                            e.printStackTrace();
                            OnDismiss();
                            ToastUtils.showShort(this,"上传照片出错，请稍后重试");
                        }
                    }else{
                        isRunning=false;
                        ToastUtils.showShort(this,"请拍摄门头照片");
                    }
                }
                break;
            case R.id.img_left:
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns without touching the lists.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    before_pickedList = PictureSelector.obtainMultipleResult(data);
                    // Only the first picked item's compressed path is added, which matches the
                    // single-selection mode used when the selector is opened.
                    paths.add(before_pickedList.get(0).getCompressPath());
                    before_selectList.addAll(before_pickedList);
                    // The adapter receives the newly picked list rather than the accumulated
                    // before_selectList.
                    before_photoAdapter.setList(before_pickedList);
                    before_photoAdapter.notifyDataSetChanged();
                    break;

            }
        }
    }

    /**
     * The add tile and the show action behave the same way: each opens the selector for one image
     * in single mode.
     */
    private SelectPhotoAdapter.onAddPicClickListener AfteronAddPicClickListener = new SelectPhotoAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            ImageFileUtil.ToGalleryopenCamera(ConfirmArrivalActivity.this, 1, PictureConfig.SINGLE);
        }

        @Override
        public void ToShow() {
            ImageFileUtil.ToGalleryopenCamera(ConfirmArrivalActivity.this, 1, PictureConfig.SINGLE);
        }
    };
    /**
     * A Handler created without a Looper uses the looper of the thread that creates it, here the
     * main thread during activity construction, so handleMessage can update views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            //图片上传成功
            if(message.what==200){
                ToastUtils.showShort(ConfirmArrivalActivity.this,"图片上传成功");
                // The picture selector's cache files are cleared only after a successful upload.
                PictureFileUtils.deleteCacheDirFile(ConfirmArrivalActivity.this);
                //获取Bean对象
                ConfirmBean confirmBean=(ConfirmBean)message.obj;
                bundle=new Bundle();
                // The next status from the response is written into the order before branching, so
                // the following screen receives the updated order.
                orderBean.setWorkOrderStatus(confirmBean.getNext());
                bundle.putParcelable("orderbean",orderBean);
                if(orderBean.getWorkOrderStatus()==Constant.ENSURE_SC4){
                    //服务内容
                    intent=new Intent(ConfirmArrivalActivity.this,ServiceContentActivity.class);
                    intent.putExtras(bundle);
                }else{
                    //现场检测
                    intent=new Intent(ConfirmArrivalActivity.this,FixBeforeActivity.class);
                    intent.putExtras(bundle);
                }
                OnDismiss();
                startActivity(intent);
                finish();
            }else{
                OnDismiss();
                ToastUtils.showShort(ConfirmArrivalActivity.this,"图片上传失败");
                // Clearing the flag lets the user retry with the same photos.
                isRunning=false;
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
