/*
 * Screen where the user finishes a repair order by attaching photos in four sections (after
 * repair, materials, acceptance sheet, quotation) and then submitting them. bindView reads the
 * order from the intent as an OrderListBean, an OrderBean or both, and InitView uses them to
 * decide whether the material row and the quotation section show, then wires one
 * SelectPhotoAdapter and photo list per section. Picking photos goes through
 * ImageFileUtil.ToGallery with a per-section request code, and onActivityResult routes the result
 * back to the right adapter and starts a repeating timer that enables or disables the two submit
 * buttons. onClick validates the sections and uploads through PhotoUtil.UpLoadFile, whose outcome
 * arrives in handler; meanwhile isRunning blocks a second submission.
 */
package com.priravex.order.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.dou361.dialogui.DialogUIUtils;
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
 * 功能：维修完工上传照片
 **/

public class FixComplateActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned by FixComplateActivity$$ViewBinder, so these fields stay package-visible. They are
     * null before bind and after unbind.
     */
    @Bind(R.id.recyclerView_after_photo)
    RecyclerView recyclerView_after_photo;

    @Bind(R.id.recyclerView_material_photo)
    RecyclerView recyclerView_material_photo;
    @Bind(R.id.linear_fixcontent)
    LinearLayout linear_fixcontent;

    @Bind(R.id.btn_request_complate)
    Button btn_request_complate;
    @Bind(R.id.btn_nocompalte)
    Button btn_nocompalte;
    @Bind(R.id.recyclerView_complate_photo)
    RecyclerView recyclerView_complate_photo;
    @Bind(R.id.relative_merial)
    RelativeLayout relative_merial;
    @Bind(R.id.ll_quotation_photo)
    LinearLayout ll_quotation_photo;
    @Bind(R.id.recyclerView_quotation_photo)
    RecyclerView recyclerView_quotation_photo;


    /**
     * Set when a submit click starts, and cleared on every validation failure, upload exception or
     * failed upload message. While it is true, further submit clicks do nothing, so each exit path
     * must reset it.
     */
    public boolean isRunning = false;

    /**
     * The code prefers orderBean for the work order id and the material data, but prefers
     * orderListBean for the quotation decision. Whenever the preferred bean is null, it
     * dereferences the other one.
     */
    private OrderListBean orderListBean;

    /**
     * One adapter per photo section. InitView hands each adapter its matching list, and onClick
     * reads getCurrentList from them for validation and upload.
     */
    private SelectPhotoAdapter after_photoAdapter; //维修后照片
    private SelectPhotoAdapter material_photoAdapter; //材料照片
    private SelectPhotoAdapter complate_photoAdapter;//验收单照片
    private SelectPhotoAdapter quotation_photoAdapter;//报价单照片

    /**
     * Backing lists for the adapters. onActivityResult appends picker results to the after and
     * material lists but replaces the acceptance and quotation lists.
     */
    private List<LocalMedia> after_selectList = new ArrayList<>();
    private List<LocalMedia> material_selectList = new ArrayList<>();
    private List<LocalMedia> complate_selectList = new ArrayList<>();
    private List<LocalMedia> quotation_selectList = new ArrayList<>();

    /**
     * Request codes for the photo pickers. onActivityResult tells the sections apart by these and
     * by PictureConfig.CHOOSE_REQUEST used for acceptance photos, so all four must stay distinct.
     */
    private final static int REQUSET_CODE_AFTER = 512;
    private final static int REQUSET_CODE_MATERIAL = 1024;
    private final static int REQUSET_CODE_QUOTATION = 1280;//报价单

    /**
     * Fixed in InitView. When true, the only-repair-finished button is hidden, the quotation
     * section is shown, a quotation photo becomes required for the completion request, and the
     * timer keeps the completion button enabled.
     */
    private boolean isNeedQuotation = false; //是否需要上传报价单
    private Intent intent;
    private Bundle bundle;


    private OrderBean orderBean;

    /**
     * Form fields sent with the upload. The map is rebuilt on each submit and holds only
     * workOrderId.
     */
    private Map<String, String> map;
    /**
     * Built in InitView with one entry per section in the order after, material, acceptance,
     * quotation, which is the same order in which the photo lists are passed to
     * PhotoUtil.UpLoadFile.
     */
    public List<BitmapUtil.WatermarkData> watermarkDataList;//生成水印的数据


    /**
     * Runs 60000 ms (5 * 12 * 1000) with a tick every 1000 ms, and onFinish starts it again, so it
     * keeps ticking until onDestroy cancels it. Each tick recomputes which submit buttons are
     * usable. onActivityResult starts it, so until a photo is picked the buttons keep the state
     * InitView gave them.
     */
    public CountDownTimer timer = new CountDownTimer(5 * 12 * 1000, 1 * 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // When a quotation is required, only the completion button is usable whatever photos
            // are present. The missing-photo checks happen later in onClick.
            if (isNeedQuotation) {
                btn_nocompalte.setSelected(false);
                btn_nocompalte.setEnabled(false);
                btn_nocompalte.setTextColor(getResources().getColor(R.color.txt_buttom_gray));
                btn_request_complate.setSelected(true);
                btn_request_complate.setEnabled(true);
                btn_request_complate.setTextColor(getResources().getColor(R.color.appMainColor));
            } else {
                // If after and material are non-zero but acceptance is zero, only the
                // only-repair-finished button is usable: getList() values 2, 1, 0 enable
                // btn_nocompalte and disable btn_request_complate. The next branch, where
                // acceptance is also non-zero, flips this so only the completion request is
                // usable.
                if (after_photoAdapter.getList() != 0 && material_photoAdapter.getList() != 0 && complate_photoAdapter.getList() == 0) {
                    btn_nocompalte.setSelected(true);
                    btn_nocompalte.setEnabled(true);
                    btn_nocompalte.setTextColor(getResources().getColor(R.color.appMainColor));
                    btn_request_complate.setSelected(false);
                    btn_request_complate.setEnabled(false);
                    btn_request_complate.setTextColor(getResources().getColor(R.color.txt_buttom_gray));
                } else if (after_photoAdapter.getList() != 0 && material_photoAdapter.getList() != 0 && complate_photoAdapter.getList() != 0) {

                    btn_nocompalte.setSelected(false);
                    btn_nocompalte.setEnabled(false);
                    btn_nocompalte.setTextColor(getResources().getColor(R.color.txt_buttom_gray));
                    btn_request_complate.setSelected(true);
                    btn_request_complate.setEnabled(true);
                    btn_request_complate.setTextColor(getResources().getColor(R.color.appMainColor));
                } else {
                    // Any other mix, such as no after-repair photo yet, leaves both buttons
                    // usable, so onClick can report which photo is missing.
                    btn_nocompalte.setSelected(true);
                    btn_nocompalte.setEnabled(true);
                    btn_nocompalte.setTextColor(getResources().getColor(R.color.appMainColor));
                    btn_request_complate.setSelected(true);
                    btn_request_complate.setEnabled(true);
                    btn_request_complate.setTextColor(getResources().getColor(R.color.appMainColor));
                }
            }
        }

        @Override
        public void onFinish() {
            // Restarting here makes the 60-second countdown repeat indefinitely.
            timer.start();
        }

    };

    /**
     * No presenter is used. This screen calls PhotoUtil and its own handler directly.
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        TitleManager.showRedTitle(this, "维修完工", null, R.mipmap.ic_back, null, -1);
        // Callers may pass either extra. InitView and onClick cope with one of the two beans being
        // null, but not with both.
        orderListBean = getIntent().getParcelableExtra("OrderListBean");
        orderBean = getIntent().getParcelableExtra("orderbean");
        InitView();
    }

    /**
     * 初始化视图
     */
    public void InitView() {
        /**
         * 是否需要材料单
         */
        if (orderBean != null) {
            // An orderBean with at least one price detail shows the material row. A null or empty
            // list hides it.
            if (orderBean.getPriceDetails() != null && orderBean.getPriceDetails().size() != 0) {
                relative_merial.setVisibility(View.VISIBLE);
            } else {
                relative_merial.setVisibility(View.GONE);
            }
        } else {
            // Without orderBean, a non-empty priceOrderId decides instead, so orderListBean must
            // then be non-null.
            if (!TextUtils.isEmpty(orderListBean.getPriceOrderId())) {
                relative_merial.setVisibility(View.VISIBLE);
            } else {
                relative_merial.setVisibility(View.GONE);
            }
        }
        /**
         * 是否需要报价单
         */
        if (orderListBean != null) {
            // A quotation is needed only when both sc4QuoteType and repairType are non-zero. For
            // example, sc4QuoteType 1 with repairType 0 gives false, and so does sc4QuoteType 0
            // with any repairType.
            if (orderListBean.getSc4QuoteType() == 0) {
                isNeedQuotation = false;
            } else if (orderListBean.getRepairType() == 0) {
                isNeedQuotation = false;
            } else {
                isNeedQuotation = true;
            }
        } else {
            if (orderBean.getSc4QuoteType() == 0) {
                isNeedQuotation = false;
            } else if (orderBean.getRepairType() == 0) {
                isNeedQuotation = false;
            } else {
                isNeedQuotation = true;
            }
        }
        // The completion button is visible in both cases. Only the only-repair-finished button and
        // the quotation section depend on the flag.
        if (isNeedQuotation) {
            btn_nocompalte.setVisibility(View.GONE);
            btn_request_complate.setVisibility(View.VISIBLE);
            ll_quotation_photo.setVisibility(View.VISIBLE);
        } else {
            btn_nocompalte.setVisibility(View.VISIBLE);
            btn_request_complate.setVisibility(View.VISIBLE);
            ll_quotation_photo.setVisibility(View.GONE);
        }
        // Both buttons start selected; the timer changes this once it runs.
        btn_request_complate.setSelected(true);
        btn_nocompalte.setSelected(true);

        // Each section pairs an adapter with its add-photo listener. The request code that
        // listener gives the picker later tells onActivityResult which section a result belongs
        // to.
        after_photoAdapter = new SelectPhotoAdapter(this, AfteronAddPicClickListener);
        recyclerView_after_photo.setLayoutManager(new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        after_photoAdapter.setList(after_selectList);
        recyclerView_after_photo.setAdapter(after_photoAdapter);

        material_photoAdapter = new SelectPhotoAdapter(this, MaterialAddPicClickListener);
        recyclerView_material_photo.setLayoutManager(new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        material_photoAdapter.setList(material_selectList);
        recyclerView_material_photo.setAdapter(material_photoAdapter);


        complate_photoAdapter = new SelectPhotoAdapter(1, this, ComplateAddPicClickListener);
        recyclerView_complate_photo.setLayoutManager(new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        complate_photoAdapter.setList(complate_selectList);
        recyclerView_complate_photo.setAdapter(complate_photoAdapter);

        // The repair-content block is always hidden on this screen.
        linear_fixcontent.setVisibility(View.GONE);

        quotation_photoAdapter = new SelectPhotoAdapter(1, this, QuotationAddPicClickListener);
        recyclerView_quotation_photo.setLayoutManager(new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        quotation_photoAdapter.setList(quotation_selectList);
        recyclerView_quotation_photo.setAdapter(quotation_photoAdapter);

        // Watermark text per section, passed to PhotoUtil.UpLoadFile together with the photo
        // lists.
        watermarkDataList = new ArrayList<>();
        BitmapUtil.WatermarkData watermarkData = new BitmapUtil.WatermarkData();
        watermarkData.content = "维修后";
        watermarkDataList.add(watermarkData);

        BitmapUtil.WatermarkData watermarkData1 = new BitmapUtil.WatermarkData();
        watermarkData1.content = "材料照";
        watermarkDataList.add(watermarkData1);


        BitmapUtil.WatermarkData watermarkData2 = new BitmapUtil.WatermarkData();
        watermarkData2.content = "验收单";
        watermarkDataList.add(watermarkData2);

        BitmapUtil.WatermarkData watermarkData3 = new BitmapUtil.WatermarkData();
        watermarkData3.content = "报价单";
        watermarkDataList.add(watermarkData3);
    }

    @Override
    public int getContentId() {
        return R.layout.activity_complate_fix;
    }

    /**
     * 单击事件
     */
    @OnClick({R.id.btn_nocompalte, R.id.btn_request_complate, R.id.relative_merial,R.id.img_left,R.id.txt_right})
    public void onClick(View v) {
        // Stays null unless a quotation is required, in which case PhotoUtil.UpLoadFile receives
        // the quotation photos instead of null.
        List<String> quotation = null;
        switch (v.getId()) {
            case R.id.btn_nocompalte: //仅仅维修完成
                // isRunning is set before validation, so a click while an upload is pending is
                // ignored. Each early return clears it again.
                if (!isRunning) {
                    isRunning = true;
                    // Marking only the repair as finished needs after-repair and material photos.
                    // Null is passed for the acceptance and quotation photos.
                    if (after_photoAdapter.getCurrentList().size() == 0) {
                        isRunning = false;
                        ToastUtils.showShort(this, "请拍摄维修后照片");
                        return;
                    } else if (material_photoAdapter.getCurrentList().size() == 0) {
                        ToastUtils.showShort(this, "请拍摄材料照片");
                        isRunning = false;
                        return;
                    }
                    try {
                        // workOrderId comes from orderBean when present, otherwise from
                        // orderListBean.
                        map = new HashMap<>();
                        if (orderBean != null) {
                            map.put("workOrderId", orderBean.getWorkOrderId());
                        } else {
                            map.put("workOrderId", orderListBean.getWorkOrderId());
                        }
                        OnShowLoading();
                        // The upload result arrives later through handler, which dismisses the
                        // loading dialog and clears isRunning on failure. Only an IOException
                        // thrown by this call is handled here.
                        PhotoUtil.UpLoadFile(GetToekn(), this, "/orderService/repairOrder/leave", map, after_photoAdapter.getCurrentList(), material_photoAdapter.getCurrentList(), null, null, watermarkDataList,handler);
                    } catch (IOException e) {
                        e.printStackTrace();
                        isRunning = false;
                        DialogUIUtils.showToast("上传照片出错，请稍后重试");
                        OnDismiss();
                    }
                }
                break;
            case R.id.btn_request_complate: //申请完工
                if (!isRunning) {
                    isRunning = true;
                    // Requesting completion needs after-repair, material and acceptance photos,
                    // plus a quotation photo when isNeedQuotation is set.
                    if (after_photoAdapter.getCurrentList().size() == 0) {
                        isRunning = false;
                        ToastUtils.showShort(this, "请拍摄维修后照片");
                        return;
                    } else if (material_photoAdapter.getCurrentList().size() == 0) {
                        ToastUtils.showShort(this, "请拍摄材料照片");
                        isRunning = false;
                        return;
                    } else if (complate_photoAdapter.getCurrentList().size() == 0) {
                        ToastUtils.showShort(this, "请拍摄验收单照片或条形码照片");
                        isRunning = false;
                        return;
                    }
                    // The loading dialog is shown before the quotation check, so that failure path
                    // must dismiss it as well.
                    OnShowLoading();
                    if (isNeedQuotation) {
                        if (quotation_photoAdapter.getCurrentList().size() == 0) {
                            ToastUtils.showShort(this, "请拍摄报价单照片");
                            isRunning = false;
                            OnDismiss();
                            return;
                        }
                        quotation = quotation_photoAdapter.getCurrentList();
                    }
                    try {
                        map = new HashMap<>();
                        if (orderBean != null) {
                            map.put("workOrderId", orderBean.getWorkOrderId());
                        } else {
                            map.put("workOrderId", orderListBean.getWorkOrderId());
                        }
                        // Same upload as above but to the complete endpoint, with the acceptance
                        // photos and, when required, the quotation photos included.
                        PhotoUtil.UpLoadFile(GetToekn(), this, "/orderService/repairOrder/complete", map, after_photoAdapter.getCurrentList(), material_photoAdapter.getCurrentList(), complate_photoAdapter.getCurrentList(), quotation, watermarkDataList,handler);
                    } catch (IOException e) {
                        e.printStackTrace();
                        isRunning = false;
                        DialogUIUtils.showToast("上传照片出错，请稍后重试");
                        OnDismiss();
                    }
                }
                break;
            case R.id.relative_merial: //查看

                // The material list screen gets the whole orderBean when available, otherwise only
                // the priceOrderId from orderListBean.
                intent = new Intent(this, MateriallistActivity.class);
                if (orderBean != null) {
                    bundle = new Bundle();
                    bundle.putParcelable("orderbean", orderBean);
                    intent.putExtras(bundle);
                } else {
                    intent.putExtra("priceOrderId", orderListBean.getPriceOrderId());
                }
                startActivity(intent);
                break;
            case R.id.img_left:
                finish();
                break;
            case R.id.txt_right: //申诉
                // The appeal screen receives only the workOrderId, taken the same way as for
                // uploads.
                intent = new Intent(this ,AppealActivity.class);

                if (orderBean != null) {
                    intent.putExtra("workOrderId", orderBean.getWorkOrderId());
                } else {
                    intent.putExtra("workOrderId", orderListBean.getWorkOrderId());
                }
                startActivity(intent);
                break;
        }
    }

    /**
     * 拍摄的几张照片回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave every section and the timer untouched. Every successful
        // pick starts the timer, so the button states follow the new photos.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The acceptance-photo listener passes this request code to ToGallery.
                case PictureConfig.CHOOSE_REQUEST:
                    // The acceptance section is replaced by the new selection rather than added
                    // to.
                    complate_selectList = PictureSelector.obtainMultipleResult(data);
                    complate_photoAdapter.setList(complate_selectList);
                    complate_photoAdapter.notifyDataSetChanged();
                    timer.start();
                    break;
                case REQUSET_CODE_AFTER:
                    // The new pick is appended to after_selectList and is also handed to the
                    // adapter as its list. The material case below does the same.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    after_selectList.addAll(selectList);
                    after_photoAdapter.setList(selectList);
                    after_photoAdapter.notifyDataSetChanged();
                    timer.start();
                    break;
                case REQUSET_CODE_MATERIAL:
                    List<LocalMedia> material = PictureSelector.obtainMultipleResult(data);
                    material_selectList.addAll(material);
                    material_photoAdapter.setList(material);
                    material_photoAdapter.notifyDataSetChanged();
                    timer.start();
                    break;
                case REQUSET_CODE_QUOTATION:
                    List<LocalMedia> quotation = PictureSelector.obtainMultipleResult(data);
                    // quotation_selectList is replaced by the new selection, and the adapter shows
                    // the same pick.
                    quotation_selectList = PictureSelector.obtainMultipleResult(data);
                    quotation_photoAdapter.setList(quotation);
                    quotation_photoAdapter.notifyDataSetChanged();
                    timer.start();
                    break;
            }
        }
    }

    /**
     * 维修后的点击事件
     */
    private SelectPhotoAdapter.onAddPicClickListener AfteronAddPicClickListener = new SelectPhotoAdapter.onAddPicClickListener() {
        // Both callbacks open the same picker, passing this section's current media list and
        // REQUSET_CODE_AFTER, so onActivityResult routes the result back to this section.
        @Override
        public void onAddPicClick() {
            ImageFileUtil.ToGallery(FixComplateActivity.this, 3, PictureConfig.MULTIPLE, after_photoAdapter.getCurrentLocalMediaList(), REQUSET_CODE_AFTER);
        }

        @Override
        public void ToShow() {
            ImageFileUtil.ToGallery(FixComplateActivity.this, 3, PictureConfig.MULTIPLE, after_photoAdapter.getCurrentLocalMediaList(), REQUSET_CODE_AFTER);
        }
    };

    /**
     * 材料照片点击事件
     */
    private SelectPhotoAdapter.onAddPicClickListener MaterialAddPicClickListener = new SelectPhotoAdapter.onAddPicClickListener() {
        // Same as the after-repair listener, but tagged with REQUSET_CODE_MATERIAL and reading
        // from the material adapter.
        @Override
        public void onAddPicClick() {
            ImageFileUtil.ToGallery(FixComplateActivity.this, 3, PictureConfig.MULTIPLE, material_photoAdapter.getCurrentLocalMediaList(), REQUSET_CODE_MATERIAL);
        }

        @Override
        public void ToShow() {
            ImageFileUtil.ToGallery(FixComplateActivity.this, 3, PictureConfig.MULTIPLE, material_photoAdapter.getCurrentLocalMediaList(), REQUSET_CODE_MATERIAL);
        }
    };

    /**
     * 验收单或者条形码照片
     */
    private SelectPhotoAdapter.onAddPicClickListener ComplateAddPicClickListener = new SelectPhotoAdapter.onAddPicClickListener() {
        // Uses PictureConfig.CHOOSE_REQUEST as its request code and passes 1 rather than 3 as the
        // second ToGallery argument.
        @Override
        public void onAddPicClick() {
            ImageFileUtil.ToGallery(FixComplateActivity.this, 1, PictureConfig.MULTIPLE, complate_photoAdapter.getCurrentLocalMediaList(), PictureConfig.CHOOSE_REQUEST);
        }

        @Override
        public void ToShow() {
            ImageFileUtil.ToGallery(FixComplateActivity.this, 1, PictureConfig.MULTIPLE, complate_photoAdapter.getCurrentLocalMediaList(), PictureConfig.CHOOSE_REQUEST);
        }
    };

    /**
     * 报价单照片
     */
    private SelectPhotoAdapter.onAddPicClickListener QuotationAddPicClickListener = new SelectPhotoAdapter.onAddPicClickListener() {
        // Like the acceptance listener, passes 1 as the second argument, but is tagged with
        // REQUSET_CODE_QUOTATION.
        @Override
        public void onAddPicClick() {
            ImageFileUtil.ToGallery(FixComplateActivity.this, 1, PictureConfig.MULTIPLE, quotation_photoAdapter.getCurrentLocalMediaList(), REQUSET_CODE_QUOTATION);
        }

        @Override
        public void ToShow() {
            ImageFileUtil.ToGallery(FixComplateActivity.this, 1, PictureConfig.MULTIPLE, quotation_photoAdapter.getCurrentLocalMediaList(), REQUSET_CODE_QUOTATION);
        }
    };


    /**
     * 上传图片返回的handler
     */
    private Handler handler = new Handler() {
        // Created with the no-argument constructor on the thread that builds the activity. It is
        // handed to PhotoUtil.UpLoadFile, which reports the upload outcome to it as a message.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading dialog is dismissed for every outcome before the code is checked.
            OnDismiss();
            // A what of 200 counts as success: the picture picker's cache directory is cleared,
            // MainActivity is opened and this screen finishes. isRunning stays true, so nothing
            // can be resubmitted before the screen closes. Any other value clears isRunning so the
            // user can retry.
            if (msg.what == 200) {
                ToastUtils.showShort(FixComplateActivity.this, "订单已完工");
                intent = new Intent(FixComplateActivity.this, MainActivity.class);
                PictureFileUtils.deleteCacheDirFile(FixComplateActivity.this);
                startActivity(intent);
                finish();
            } else {
                isRunning = false;
                ToastUtils.showShort(FixComplateActivity.this, "订单完工失败");
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the self-restarting loop. Without this, onFinish would keep calling
        // start and each tick would still update this activity's buttons.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
