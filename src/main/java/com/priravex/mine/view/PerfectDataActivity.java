/*
 * Lets a worker fill in and submit a profile: ID card photos read by OCR, name and ID number, a
 * region chosen from a cached list, address, service types, insurance, a portrait photo and up to
 * three qualification images. bindView fills the form from cached preferences and keeps image
 * strings and region and service codes in dataMap next to the widgets. Camera, gallery and
 * service-type screens report back through onActivityResult, which updates dataMap and the views.
 * updateData validates the fields in order and rejects an unchanged profile; updateDataToDb sends
 * it and writes the accepted values back to the cache.
 */
package com.priravex.mine.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.priravex.MyApplication;
import com.priravex.R;
import com.priravex.base.ApiCallBack;
import com.priravex.base.BaseActivity;
import com.priravex.base.BasePresenter;
import com.priravex.manager.TitleManager;
import com.priravex.mine.bean.AddressDataBean;
import com.priravex.mine.model.MineModel;
import com.priravex.tbs.TBSFileDisplayActivity;
import com.priravex.utils.Base64BitmapUtil;
import com.priravex.utils.BatchUtil;
import com.priravex.utils.BitmapUtil;
import com.priravex.utils.CheckUtil;
import com.priravex.utils.DbUtils.SharedPreferencedUtils;
import com.priravex.utils.EditTextViewUtil;
import com.priravex.utils.ImagerUtils.ImageFileUtil;
import com.priravex.utils.KeyUtil;
import com.priravex.utils.StringUtil;
import com.priravex.utils.log.LogUtil;
import com.priravex.widget.MultiPictureView;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * One onClick serves every clickable view, and ButterKnife fills the fields below and routes
 * clicks to it, which is why the fields are package-visible.
 */
public class PerfectDataActivity extends BaseActivity implements View.OnClickListener{

    /**
     * A tap opens the camera in IDCardFront mode, so this view and the dataMap key
     * img_id_photo_back_str hold the front-side scan.
     */
    @Bind(R.id.img_id_photo_back)
    ImageView img_id_photo_back;
    /**
     * A tap opens the camera in IDCardBack mode; its scan is kept under img_id_photo_front_str.
     */
    @Bind(R.id.img_id_photo_front)
    ImageView img_id_photo_front;
    @Bind(R.id.edt_name)
    EditText edt_name;
    @Bind(R.id.edt_id)
    EditText edt_id;
    @Bind(R.id.ll_domicile)
    LinearLayout ll_domicile;
    @Bind(R.id.txt_domicile)
    TextView txt_domicile;
    @Bind(R.id.img_address_right)
    ImageView img_address_right;
    @Bind(R.id.edt_street)
    EditText edt_street;
    @Bind(R.id.edt_detail_address)
    EditText edt_detail_address;
    @Bind(R.id.ll_select_service_type)
    LinearLayout ll_select_service_type;
    @Bind(R.id.txt_select_service_title)
    TextView txt_select_service_title;
    @Bind(R.id.txt_service_type)
    TextView txt_service_type;
    @Bind(R.id.cbx_buy_insurance)
    CheckBox cbx_buy_insurance;
    @Bind(R.id.img_portrait_photo)
    ImageView img_portrait_photo;
    /**
     * Holds up to three qualification images; updateData reads them back through
     * getBitmapBase64StrList.
     */
    @Bind(R.id.view_certificate)
    MultiPictureView view_certificate;
    @Bind(R.id.btn_commit)
    Button btn_commit;
    /**
     * updateData refuses to submit while this agreement box is unchecked.
     */
    @Bind(R.id.cbx_read_detail)
    CheckBox cbx_read_detail;

    /**
     * Region picker wheels. cityItems.get(i) holds the cities of provinceItems.get(i), and
     * districtItems.get(i).get(j) holds the districts of that city. All three must stay
     * index-aligned for onOptionsSelect to resolve codes.
     */
    private List<AddressDataBean> provinceItems;
    private List<List<AddressDataBean>> cityItems;
    private List<List<List<AddressDataBean>>> districtItems;
    /**
     * Stays null until a call to showDomicilePicker finds the cached region list, and is reused
     * after that.
     */
    private OptionsPickerView domicilePicker;
    /**
     * Form state the widgets cannot hold: image strings for the two ID sides and the portrait,
     * region codes and names, and service type codes and names. updateData casts these values to
     * String.
     */
    private Map<String,Object> dataMap = new HashMap<>();

    /**
     * Set to "0" for qualification images or "1" for the portrait just before the gallery opens,
     * and read when the gallery result returns.
     */
    private String selectImage;

    @Override
    public BasePresenter getPresenter() {
        // No presenter is used; network calls go straight through MineModel.
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        TitleManager.showRedTitle(this, "完善资料", null, R.mipmap.ic_back, null, -1);
        // Prepares the camera helper before any ID capture can start; onDestroy releases it.
        initCameraNativeHelper();
        initView();
        // initData runs after initView, so view_certificate already has its limit of three when
        // the cached qualification images are added.
        initData();
    }

    private void initView() {
        // The region list is fetched only while the cache is empty; showDomicilePicker builds its
        // wheels from the cached JSON.
        if(TextUtils.isEmpty(SharedPreferencedUtils.getString(this,"regionList"))){
            getRegionList(GetToekn());
        }
        view_certificate.setAddImage(new MultiPictureView.AddImage() {
            @Override
            public void add() {
                selectImage = "0";
                // Asks the gallery only for the free slots. For example, with a maximum of 3 and
                // one image present, 3 - 1 = 2 may be picked.
                ImageFileUtil.ToGallery(PerfectDataActivity.this,view_certificate.getMaxImg()-view_certificate.getBitmapBase64StrList().size(),2);
            }
        });
        view_certificate.setMaxImg(3);
    }

    private void initData() {
        //身份证照片
        String idPhotoStr = SharedPreferencedUtils.getString(this,"certificateImages");
        // Starts as an empty array so a missing cache entry yields no images instead of one empty
        // entry.
        String[] idPhotos = new String[0];
        if(!TextUtils.isEmpty(idPhotoStr)){
            idPhotos = idPhotoStr.split(",");
        }
        // Cached entries are positional: index 0 is the front-side scan, index 1 the back side and
        // index 2 the portrait. updateData builds files1 in this same order and compares position
        // by position.
        if(idPhotos.length>0){
            // Spaces are removed because the cached text comes from List.toString, which puts a
            // space after each comma.
            String bitmapStr = idPhotos[0].replace(" ","");
            dataMap.put("img_id_photo_back_str",bitmapStr);
            img_id_photo_back.setImageBitmap(Base64BitmapUtil.base64ToBitmap2(bitmapStr));
        }else{
            // An empty string, rather than a missing key, makes updateData ask for this photo.
            dataMap.put("img_id_photo_back_str","");
        }
        if(idPhotos.length>1){
            String bitmapStr = idPhotos[1].replace(" ","");
            dataMap.put("img_id_photo_front_str",bitmapStr);
            img_id_photo_front.setImageBitmap(Base64BitmapUtil.base64ToBitmap2(bitmapStr));
        }else{
            dataMap.put("img_id_photo_front_str","");
        }
        if(idPhotos.length>2){
            String bitmapStr = idPhotos[2].replace(" ","");
            dataMap.put("portrait_photo",bitmapStr);
            img_portrait_photo.setImageBitmap(Base64BitmapUtil.base64ToBitmap2(bitmapStr));
        }else{
            dataMap.put("portrait_photo","");
        }
        edt_name.setText(SharedPreferencedUtils.getString(this,"displayName"));
        edt_id.setText(SharedPreferencedUtils.getString(this,"certificateId"));
        // Region codes and names are loaded from the cache so that a user who never opens the
        // picker still submits the earlier choice.
        dataMap.put("provinceId",SharedPreferencedUtils.getString(this,"addressProvince"));
        dataMap.put("cityId",SharedPreferencedUtils.getString(this,"addressCity"));
        dataMap.put("districtId",SharedPreferencedUtils.getString(this,"addressDistrict"));
        dataMap.put("provinceString",SharedPreferencedUtils.getString(this,"addressProvinceString"));
        dataMap.put("cityString",SharedPreferencedUtils.getString(this,"addressCityString"));
        dataMap.put("districtString",SharedPreferencedUtils.getString(this,"addressDistrictString"));
        // The domicile label is only filled when a province name is cached; the three names are
        // joined with no separator.
        if(!TextUtils.isEmpty(SharedPreferencedUtils.getString(this,"addressProvinceString"))) {
            StringBuffer sb = new StringBuffer()
                    .append(SharedPreferencedUtils.getString(this, "addressProvinceString"))
                    .append(SharedPreferencedUtils.getString(this, "addressCityString"))
                    .append(SharedPreferencedUtils.getString(this, "addressDistrictString"));
            txt_domicile.setText(sb.toString());
        }
        edt_street.setText(SharedPreferencedUtils.getString(this,"addressStreet"));
        edt_detail_address.setText(SharedPreferencedUtils.getString(this,"addressDetail"));
        dataMap.put("serviceTypeCodes",SharedPreferencedUtils.getString(this,"workerServiceL1"));
        String serviceTypeStr = SharedPreferencedUtils.getString(this,"workerServiceL1String");
        if(!TextUtils.isEmpty(serviceTypeStr)){
            txt_service_type.setText(serviceTypeStr);
            dataMap.put("serviceTypeNames",serviceTypeStr);
        }else{
            dataMap.put("serviceTypeNames","");
        }
        // With the default of 1 the box is checked, unless 0 was stored.
        if(SharedPreferencedUtils.getInteger(this,"buyInsurance",1)==0){
            cbx_buy_insurance.setChecked(false);
        }else{
            cbx_buy_insurance.setChecked(true);
        }
        // When no auditResult is cached (default -1), the box is checked whatever buyInsurance
        // says.
        if(SharedPreferencedUtils.getInteger(this,"auditResult",-1)==-1){
            cbx_buy_insurance.setChecked(true);
        }
        String qualificationImagesStr = SharedPreferencedUtils.getString(this,"qualificationImages");
        String[] qualificationImages = new String[0];
        if(!TextUtils.isEmpty(qualificationImagesStr)){
            qualificationImages = qualificationImagesStr.split(",");
        }
        // Each cached qualification entry is stripped of spaces and added to view_certificate in
        // order.
        for(int i =0,size=qualificationImages.length;i<size;i++){
            String bitmapStr = qualificationImages[i].replace(" ","");
            view_certificate.addBitmapStr(bitmapStr);
        }
        // Once the audit result is 1, the identity and address fields are locked: the edits become
        // read-only and the photo and domicile listeners are removed. The service type row, the
        // insurance box and the qualification images stay editable.
        if(SharedPreferencedUtils.getInteger(this,"auditResult",0)==1){
            EditTextViewUtil.setEditTextReadOnly(edt_name);
            EditTextViewUtil.setEditTextReadOnly(edt_id);
            EditTextViewUtil.setEditTextReadOnly(edt_detail_address);
            EditTextViewUtil.setEditTextReadOnly(edt_street);
            img_id_photo_back.setOnClickListener(null);
            img_id_photo_front.setOnClickListener(null);
            img_portrait_photo.setOnClickListener(null);
            ll_domicile.setOnClickListener(null);
            edt_detail_address.setOnClickListener(null);
            edt_street.setOnClickListener(null);
        }
    }

    @Override
    public int getContentId() {
        return R.layout.activity_perfec_data;
    }

    @Override
    @OnClick({R.id.btn_commit,R.id.img_id_photo_back,R.id.img_id_photo_front,R.id.ll_domicile,R.id.ll_select_service_type,
            R.id.img_portrait_photo,R.id.txt_agreement,R.id.img_left,R.id.view_certificate})
    public void onClick(View v) {
        // view_certificate is in the annotation but has no case here, so a tap on it does nothing
        // in this method; images are added through its AddImage callback.
        switch (v.getId()){
            case R.id.img_left:
                finish();
                break;
            case R.id.btn_commit:
                // updateData runs all validation before any network request is made.
                updateData();
                break;
            case R.id.img_id_photo_back:
                // true selects IDCardFront, so the view named img_id_photo_back captures the front
                // side.
                showBaiduRecognition(true);
                break;
            case R.id.img_id_photo_front:
                showBaiduRecognition(false);
                break;
            case R.id.ll_domicile:
                showDomicilePicker();
                break;
            case R.id.ll_select_service_type:
                gotoSelectServiceType();
                break;
            case R.id.img_portrait_photo:
                // The portrait takes one gallery image; the flag tells onActivityResult where the
                // result goes.
                selectImage = "1";
                ImageFileUtil.ToGallery(this,1,1);
                break;
            case R.id.txt_agreement:
                // The agreement document opens only when both storage permissions are already
                // granted; otherwise this call only requests them under code 10086 and opens
                // nothing.
                String[] perms = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                //先判断是否有权限。
                if(!EasyPermissions.hasPermissions(this, perms)){
                    EasyPermissions.requestPermissions(this,"需要访问手机存储权限！",10086,perms);
                }else{
                    //有权限，直接打开协议文件
                    Intent intent = new Intent(this, TBSFileDisplayActivity.class);
                    intent.putExtra("title", "师傅协议");
                    intent.putExtra("path", "http://files.example/师傅协议.pdf");
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // 释放内存资源
        CameraNativeHelper.release();
        super.onDestroy();
    }

    private void initCameraNativeHelper() {
        // Initialization uses the license held by the OCR instance; any failure is only logged
        // with its error code.
        CameraNativeHelper.init(this, OCR.getInstance(this).getLicense(),
                new CameraNativeHelper.CameraNativeInitCallback() {
                    @Override
                    public void onError(int errorCode, Throwable e) {
                        switch (errorCode) {
                            case 10:
                            case 11:
                            case 12:
                                break;
                            default:
                                break;
                        }
                        LogUtil.writeLog("初始化质量失败:"+errorCode);
                    }
                });
    }

    private void showBaiduRecognition(boolean isFront) {
        // This extra goes to CameraActivity, and recIDCard reads it back from the result to choose
        // the card side.
        String contentType = isFront?"IDCardFront":"IDCardBack";
        Intent intent = new Intent(PerfectDataActivity.this, CameraActivity.class);
        intent.putExtra("outputFilePath",
                new File(getFilesDir(), "pic.jpg").getAbsolutePath());
        intent.putExtra("nativeEnable",
                true);
        intent.putExtra("nativeEnableManual",
                true);
        intent.putExtra("contentType",
                contentType);
        // Request code 1 sends the result to recIDCard in onActivityResult.
        startActivityForResult(intent, 1);
    }

    private void showDomicilePicker() {
        // The picker and its wheel data are built on the first call that finds the cached region
        // list and reused afterwards.
        if(domicilePicker==null){
            domicilePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // The three arguments are wheel indexes. For example, (2, 0, 1) reads
                    // provinceItems[2], cityItems[2][0] and districtItems[2][0][1]. Codes go to
                    // dataMap for updateData, and names go to dataMap for the label and the cache
                    // written after a successful save.
                    StringBuffer sb = new StringBuffer();
                    String provinceCode = provinceItems.get(options1).getCode();//省
                    String provinceString = provinceItems.get(options1).getName();
                    sb.append(provinceString);
                    String cityCode = cityItems.get(options1).get(options2).getCode();//城市
                    String cityString = cityItems.get(options1).get(options2).getName();
                    sb.append(cityString);
                    String districtCode = districtItems.get(options1).get(options2).get(options3).getCode();//县
                    String districtString = districtItems.get(options1).get(options2).get(options3).getName();
                    sb.append(districtString);
                    txt_domicile.setText(sb.toString());
                    dataMap.put("provinceId",provinceCode);
                    dataMap.put("provinceString",provinceString);
                    dataMap.put("cityId",cityCode);
                    dataMap.put("cityString",cityString);
                    dataMap.put("districtId",districtCode);
                    dataMap.put("districtString",districtString);
                }
            }).build();

            // The empty list is only a default; it is replaced by the parsed JSON, or never used
            // when the cache is empty.
            List<AddressDataBean> list = new ArrayList<>();
            String regionListJson = SharedPreferencedUtils.getString(this,"regionList");
            // With no cached region list, this returns before the picker is shown, and the picker
            // is built again on the next tap.
            if(TextUtils.isEmpty(regionListJson)){
                domicilePicker = null;
                return;
            }
            // Gson needs the TypeToken to rebuild a List of AddressDataBean instead of generic
            // maps.
            list = new Gson().fromJson(regionListJson,new TypeToken<List<AddressDataBean>>(){}.getType());
            // A null parent code selects the top level, which becomes the province wheel.
            provinceItems = getAddressDataByParent(list,null);
            cityItems = new ArrayList<>();
            districtItems = new ArrayList<>();
            for(AddressDataBean provinceBean:provinceItems){//省一级
                List<AddressDataBean> cities = getAddressDataByParent(list,provinceBean.getCode());
                // A province with no cities is used as its own only city, so every province index
                // has at least one city entry.
                if(cities.size()==0){
                    cities.add(provinceBean);
                }
                cityItems.add(cities);
            }
            for(List<AddressDataBean> cities:cityItems){//市一级
                List<List<AddressDataBean>> districtsByCity = new ArrayList<>();
                for(AddressDataBean cityBean:cities){
                    List<AddressDataBean> districts = getAddressDataByParent(list,cityBean.getCode());
                    // Likewise a city without districts becomes its own only district. For
                    // example, a childless province P yields cityItems entry [P] and
                    // districtItems entry [[P]].
                    if(districts.size()==0){
                        districts.add(cityBean);
                    }
                    districtsByCity.add(districts);
                }
                districtItems.add(districtsByCity);
            }
            // The three lists passed here must stay index-aligned with the ones onOptionsSelect
            // reads.
            domicilePicker.setPicker(provinceItems,cityItems,districtItems);
            //默认显示上次选择
            String domicileProvinceStr = SharedPreferencedUtils.getString(this,"addressProvince");//上次选择的省
            String domicileCityStr = SharedPreferencedUtils.getString(this,"addressCity");//上次选择的市
            String domicileDistrictStr = SharedPreferencedUtils.getString(this,"addressDistrict");//上次选择的区
            // The last choice is preselected only when all three codes are cached; otherwise the
            // wheels start at index 0.
            if(!TextUtils.isEmpty(domicileProvinceStr) && !TextUtils.isEmpty(domicileCityStr)&& !TextUtils.isEmpty(domicileDistrictStr)) {
                int thisProvinceOptions = 0;
                // Takes the index of the last province whose code matches, and stays 0 when none
                // matches.
                for (int i = 0, size = provinceItems.size(); i < size; i++) {
                    if (domicileProvinceStr.equals(provinceItems.get(i).getCode())) {
                        thisProvinceOptions = i;
                    }
                }
                int thisCityOptions = 0;
                // The city index is the position inside whichever province's list holds the code;
                // it is not limited to the province found above.
                for(int i = 0,size = cityItems.size();i<size;i++){
                    List<AddressDataBean> cityList = cityItems.get(i);
                    for(int j = 0, citySize = cityList.size();j<citySize;j++){
                        if(domicileCityStr.equals(cityList.get(j).getCode())){
                            thisCityOptions = j;
                        }
                    }
                }
                int thisDistrictOptions = 0;
                // The district index works the same way: the position of the matching code inside
                // whichever city's list contains it.
                for(int i = 0,size = districtItems.size();i<size;i++){
                    List<List<AddressDataBean>> districtList1 = districtItems.get(i);
                    for(int j = 0, districtSize1 = districtList1.size();j<districtSize1;j++){
                        List<AddressDataBean> districtList = districtList1.get(j);
                        for(int k = 0, districtSize = districtList.size();k<districtSize;k++){
                            if(domicileDistrictStr.equals(districtList.get(k).getCode())){
                                thisDistrictOptions = k;
                            }
                        }
                    }
                }
                domicilePicker.setSelectOptions(thisProvinceOptions,thisCityOptions,thisDistrictOptions);
            }
        }
        // The keyboard is hidden so it does not cover the picker.
        KeyUtil.hideSystemSoftKeyboard(this);
        img_address_right.setPivotX(img_address_right.getWidth()/2);
        img_address_right.setPivotY(img_address_right.getHeight()/2);
        // The arrow turns 90 degrees while the picker is open; the dismiss listener turns it to
        // 360, which looks the same as the starting 0.
        img_address_right.setRotation(90);
        domicilePicker.show();
        // A new dismiss listener is set on every call, after show.
        domicilePicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                img_address_right.setPivotX(img_address_right.getWidth()/2);
                img_address_right.setPivotY(img_address_right.getHeight()/2);
                img_address_right.setRotation(360);
            }
        });
    }

    /**
     * Scans the whole list once per call and returns the entries whose parent matches, in list
     * order. A null or empty parentCode selects the entries with a null parent. For example, with
     * parent code "A" and entries whose parents are "A", "B" and null, only the first is returned.
     */
    private List<AddressDataBean> getAddressDataByParent(List<AddressDataBean> list,String parentCode){
        List<AddressDataBean> resultList = new ArrayList<>();
        for(AddressDataBean bean:list){
            if(TextUtils.isEmpty(parentCode)){
                if(bean.getParent()==null){
                    resultList.add(bean);
                }
            }else {
                if (parentCode.equals(bean.getParent())) {
                    resultList.add(bean);
                }
            }
        }
        return resultList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. Request code 1 is the OCR camera, 2 and 3 are ignored, 4 is
        // the service type screen and CHOOSE_REQUEST is the gallery.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // 特殊处理身份证识别通过照片提取
            recIDCard(data);
        }else if(requestCode == 2 && resultCode == Activity.RESULT_OK || requestCode == 3 && resultCode == Activity.RESULT_OK){
            //拍照、相册选择的结果在此不做处理
        }else if(requestCode == 4 && resultCode == Activity.RESULT_OK){
            // Both the codes and the names are replaced, and the next gotoSelectServiceType sends
            // them back as the current selection.
            String selectServiceTypeCode = data.getStringExtra("select_code");
            String selectServiceTypeLNames = data.getStringExtra("select_name");
            dataMap.put("serviceTypeCodes", selectServiceTypeCode);
            dataMap.put("serviceTypeNames", selectServiceTypeLNames);
            txt_service_type.setText(selectServiceTypeLNames);
        }else if(requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK){
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // For the portrait only the first picked item is used; it is decoded at a reduced size
            // and stored as a string in dataMap.
            if("1".equals(selectImage)){
                Bitmap bitmap = BitmapUtil.decodeSampled(selectList.get(0).getPath());
                dataMap.put("portrait_photo",BitmapUtil.Bitmap2Bytes2(bitmap));
                img_portrait_photo.setImageBitmap(bitmap);
            }else if("0".equals(selectImage)){
                // Each picked qualification image is decoded, turned into a string and added to
                // view_certificate as one batch.
                List<String> bitmapList = new ArrayList<>();
                for(LocalMedia localMedia:selectList){
                    Bitmap bitmap = BitmapUtil.decodeSampled(localMedia.getPath());
                    String bitmapStr = BitmapUtil.Bitmap2Bytes2(bitmap);
                    bitmapList.add(bitmapStr);
                }
                view_certificate.addBitmapStrList(bitmapList);
            }
        }
    }

    /**
     * 识别身份证
     *
     */
    private void recIDCard(Intent data) {
        // The loading dialog is shown here, and both OCR callbacks dismiss it.
        OnShowTextLoading("身份证信息识别中...");
        String contentType = data.getStringExtra("contentType");
        String idCardSide;
        // Any contentType other than IDCardFront, including a missing one, is treated as the back
        // side.
        if("IDCardFront".equals(contentType)){
            idCardSide = "front";
        }else{
            idCardSide = "back";
        }
        // This is the same fixed path that showBaiduRecognition gave to the camera.
        String filePath = new File(getFilesDir(), "pic.jpg").getAbsolutePath();
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        param.setIdCardSide(idCardSide);
        // Asks the SDK to detect the image's orientation before reading the card.
        param.setDetectDirection(true);
        param.setImageQuality(20);

        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                OnTextLoadingDismiss();
                // A null result leaves the form unchanged and shows no message.
                if (result != null) {
                    Bitmap bitmap = BitmapUtil.decodeSampled(filePath);
                    String base64Image = BitmapUtil.Bitmap2Bytes2(bitmap);
                    // The front side also fills the ID number and name from the OCR result and is
                    // stored under img_id_photo_back_str; the back side only stores its image,
                    // under img_id_photo_front_str.
                    if("front".equals(idCardSide)){
                        img_id_photo_back.setImageBitmap(bitmap);
                        edt_id.setText(""+result.getIdNumber());
                        edt_name.setText(""+result.getName());
                        dataMap.put("img_id_photo_back_str",base64Image);
                    }else {
                        img_id_photo_front.setImageBitmap(bitmap);
                        dataMap.put("img_id_photo_front_str",base64Image);
                    }
                }
            }
            @Override
            public void onError(OCRError error) {
                OnTextLoadingDismiss();
                DialogUIUtils.showToast("身份识别出错,请您稍后重试");
                LogUtil.writeLog(""+error.getErrorCode());
            }
        });
    }

    private void getRegionList(String token){
        // Both the success and the failure callbacks dismiss this loading dialog.
        OnShowTextLoading("加载中...");
        MineModel mineModel = new MineModel();
        mineModel.getAreaForList(new ApiCallBack<List<AddressDataBean>>() {
            @Override
            public void onSucc(List<AddressDataBean> data) {
                OnTextLoadingDismiss();
                String jsonString = new Gson().toJson(data);
                // The list is stored through the application context under regionList, the key
                // showDomicilePicker reads. On failure nothing is cached, so the domicile picker
                // returns without showing.
                SharedPreferencedUtils.setString(MyApplication.getInstance(),"regionList",jsonString);
            }

            @Override
            public void onFail() {
                OnTextLoadingDismiss();
                LogUtil.writeLog("获取区域下拉列表异常");
            }

            @Override
            public void onMessage(int resultCode, String resultMsg) {
                OnTextLoadingDismiss();
                LogUtil.writeLog("获取区域下拉列表服务异常"+resultCode+resultMsg);
            }
        });
    }

    private void gotoSelectServiceType() {
        Intent intent = new Intent(this, SelectServiceTypeActivity.class);
        // The current codes and names are sent as strings so the service type screen can start
        // from the existing selection; its answer comes back under request code 4.
        intent.putExtra("select_code", dataMap.get("serviceTypeCodes")+"");
        intent.putExtra("select_name", dataMap.get("serviceTypeNames")+"");
        startActivityForResult(intent, 4);
    }

    /**
     * 修改个人信息
     */
    private void updateData() {
        // Every value sent is a String; the image lists are sent as their List.toString text.
        final Map<String,String> map = new HashMap<>();
        map.put("userId", com.priravex.utils.DbUtils.SPUtil.getString(this, "workerid"));
        // Set to true when any submitted value differs from its cached value; an unchanged profile
        // is never sent.
        boolean isReSubmitData = false;
        //身份证正反面
        String localIdPhotoStr = SharedPreferencedUtils.getString(this,"certificateImages").replace(" ","");
        String[] localIdPhotos = new String[0];
        if(!TextUtils.isEmpty(localIdPhotoStr)){
            localIdPhotos = localIdPhotoStr.split(",");
        }
        List<String> files1 = new ArrayList<>();
        String bitmapStrBack = (String) dataMap.get("img_id_photo_back_str");
        // Checks run in form order, and the first failure shows its own message and returns, so
        // later fields are not checked.
        if(TextUtils.isEmpty(bitmapStrBack)){
            DialogUIUtils.showToast("请上传身份证人像面照片");
            return;
        }else{
            // A photo counts as changed only when the cache has an entry at the same index. With
            // no cached photos, new photos alone do not set the flag.
            if(localIdPhotos.length>0 && !localIdPhotos[0].equals(bitmapStrBack)){
                isReSubmitData = true;
            }
            files1.add(bitmapStrBack);
        }
        String bitmapStrFront = (String) dataMap.get("img_id_photo_front_str");
        if(TextUtils.isEmpty(bitmapStrFront)){
            DialogUIUtils.showToast("请上传身份证国徽面照片");
            return;
        }else{
            if(localIdPhotos.length>1 && !localIdPhotos[1].equals(bitmapStrFront)){
                isReSubmitData = true;
            }
            files1.add(bitmapStrFront);
        }
        //修改姓名
        String currentDisplayName = ""+edt_name.getText();
        if(TextUtils.isEmpty(currentDisplayName)){
            DialogUIUtils.showToast("姓名不能为空");
            return;
        }else{
            // The name is compared with the value read through SPUtil, not SharedPreferencedUtils.
            if(!currentDisplayName.equals(com.priravex.utils.DbUtils.SPUtil.getString(this,"displayName"))){
                isReSubmitData = true;
            }
            map.put("displayName",""+edt_name.getText());
        }
        //身份证号
        String certificateId = ""+edt_id.getText();
        if(TextUtils.isEmpty(certificateId)){
            DialogUIUtils.showToast("身份证号不能为空");
            return;
        }else if(!CheckUtil.cardCodeVerify(certificateId)){
            DialogUIUtils.showToast("身份证号码不正确");
            return;
        }else{
            if(!certificateId.equals(com.priravex.utils.DbUtils.SPUtil.getString(this,"certificateId"))){
                isReSubmitData = true;
            }
            map.put("certificateId",""+edt_id.getText());
        }
        //选择居住地
        String provinceId = (String)dataMap.get("provinceId");
        String cityId = (String)dataMap.get("cityId");
        String districtId = (String)dataMap.get("districtId");
        if(!TextUtils.isEmpty(provinceId) && !TextUtils.isEmpty(cityId) && !TextUtils.isEmpty(districtId)){
            String provinceCode = SharedPreferencedUtils.getString(this,"addressProvince");
            String cityCode = SharedPreferencedUtils.getString(this,"addressCity");
            String districtCode = SharedPreferencedUtils.getString(this,"addressDistrict");
            // A difference in any one of the three region codes counts as a change.
            if(!(provinceId.equals(provinceCode) && cityId.equals(cityCode) && districtId.equals(districtCode))){
                isReSubmitData = true;
            }
            map.put("addressProvince",provinceId);
            map.put("addressCity",cityId);
            map.put("addressDistrict",districtId);
        }else{
            DialogUIUtils.showToast("请选择居住地");
            return;
        }
        //填写街道
        String street = ""+edt_street.getText();
        if(TextUtils.isEmpty(street)){
            DialogUIUtils.showToast("请填写街道信息");
            return;
        }else{
            if(!street.equals(com.priravex.utils.DbUtils.SPUtil.getString(this,"addressStreet"))){
                isReSubmitData = true;
            }
            map.put("addressStreet",street);
        }
        //填写详细地址
        String detailAddr = ""+edt_detail_address.getText();
        if(TextUtils.isEmpty(detailAddr)){
            DialogUIUtils.showToast("请填写详细地址");
            return;
        }else{
            if(!detailAddr.equals(com.priravex.utils.DbUtils.SPUtil.getString(this,"addressDetail"))){
                isReSubmitData = true;
            }
            map.put("addressDetail",detailAddr);
        }
        //选择服务类型
        String serviceTypeCodes = (String) dataMap.get("serviceTypeCodes");
        if(TextUtils.isEmpty(serviceTypeCodes)){
            DialogUIUtils.showToast("请选择服务类型");
            return;
        }else{
            if(!serviceTypeCodes.equals(com.priravex.utils.DbUtils.SPUtil.getString(this,"workerServiceL1"))){
                isReSubmitData = true;
            }
            map.put("workerServiceL1",serviceTypeCodes);
        }
        //是否需要意外保险
        boolean buyInsurance = cbx_buy_insurance.isChecked();
        int buyInsuranceInt = com.priravex.utils.DbUtils.SPUtil.getInteger(this,"buyInsurance",1);
        // For example, a checked box with a cached 0 counts as changed. An unchecked box counts as
        // changed when the cache holds 1 or holds nothing, since the default is 1.
        if(buyInsurance && buyInsuranceInt==0){
            isReSubmitData = true;
        }else if(!buyInsurance && buyInsuranceInt==1){
            isReSubmitData = true;
        }
        map.put("buyInsurance",buyInsurance?"1":"0");
        //手持身份证照
        String portraitPhoto = (String) dataMap.get("portrait_photo");
        if(TextUtils.isEmpty(portraitPhoto)){
            DialogUIUtils.showToast("请上传手持身份证照片");
            return;
        }else{
            if(localIdPhotos.length>2 && !localIdPhotos[2].equals(portraitPhoto)){
                isReSubmitData = true;
            }
            files1.add(portraitPhoto);
        }
        // files1 is always front scan, back scan and portrait, the order initData uses to read
        // certificateImages.
        map.put("files1",files1.toString());
        //资质证明图片
        List<String> files2 = view_certificate.getBitmapBase64StrList();
        // Both sides have their spaces removed before comparing, so only a real change in content
        // or order sets the flag. files2 is sent only when at least one image exists.
        String fives2Str = StringUtil.replaceZhongKuoHu(files2.toString()).replace(" ","");
        String qualificationImages = com.priravex.utils.DbUtils.SPUtil.getString(this,"qualificationImages").replace(" ","");
        if(!fives2Str.equals(qualificationImages)){
            isReSubmitData = true;
        }
        if(files2.size()>0){
            map.put("files2",files2.toString());
        }
        // The agreement is checked after every field check, so field errors are shown first.
        if(!cbx_read_detail.isChecked()){
            DialogUIUtils.showToast("请勾选师傅协议");
            return;
        }
        if(!isReSubmitData){
            DialogUIUtils.showToast("您没有修改任何信息，无需要修改");
            return;
        }
        // Reached only after every field has passed its check and at least one value has changed.
        updateDataToDb(map);
    }

    private void updateDataToDb(final Map<String, String> map) {
        // Every callback below dismisses this loading dialog.
        OnShowLoading();
        MineModel model = new MineModel();
        model.workerImprove(GetToekn(),map, new ApiCallBack<String>() {
            @Override
            public void onSucc(String data) {
                OnDismiss();
                DialogUIUtils.showToast("保存成功");
                // The name is written under both username and displayName.
                SharedPreferencedUtils.setString(PerfectDataActivity.this,"username",map.get("displayName"));
                SharedPreferencedUtils.setString(mContext,"displayName",map.get("displayName"));
                // The phone is not edited or sent here, so its cached value stays.
                SharedPreferencedUtils.setString(mContext,"userPhone",SharedPreferencedUtils.getString(mContext,"userPhone"));
                // buyInsurance was sent as "1" or "0", so parseInt turns it back into the integer
                // initData reads.
                SharedPreferencedUtils.setInteger(mContext,"buyInsurance",Integer.parseInt(map.get("buyInsurance")));
                SharedPreferencedUtils.setString(mContext,"workerServiceL1",map.get("workerServiceL1"));
                // Display names come from dataMap, since the request map only holds codes.
                SharedPreferencedUtils.setString(mContext,"workerServiceL1String", (String) dataMap.get("serviceTypeNames"));
                SharedPreferencedUtils.setString(mContext,"addressDetail",map.get("addressDetail"));
                SharedPreferencedUtils.setString(mContext,"addressStreet",map.get("addressStreet"));
                SharedPreferencedUtils.setString(mContext,"addressProvince",map.get("addressProvince"));
                SharedPreferencedUtils.setString(mContext,"addressProvinceString", (String) dataMap.get("provinceString"));
                SharedPreferencedUtils.setString(mContext,"addressCity",map.get("addressCity"));
                SharedPreferencedUtils.setString(mContext,"addressCityString", (String) dataMap.get("cityString"));
                SharedPreferencedUtils.setString(mContext,"addressDistrict",map.get("addressDistrict"));
                SharedPreferencedUtils.setString(mContext,"addressDistrictString", (String) dataMap.get("districtString"));
                SharedPreferencedUtils.setString(mContext,"certificateId",map.get("certificateId"));
                SharedPreferencedUtils.setString(mContext,"needImprove","0");
                // The image lists are stored through StringUtil.replaceZhongKuoHu; initData later
                // splits them on commas and removes spaces.
                SharedPreferencedUtils.setString(mContext,"certificateImages", StringUtil.replaceZhongKuoHu(map.get("files1")));
                SharedPreferencedUtils.setString(mContext,"qualificationImages", StringUtil.replaceZhongKuoHu(map.get("files2")));
                // An audit result of 1 is kept. Any other value is reset to 0, so initData will no
                // longer force the insurance box on.
                if(SharedPreferencedUtils.getInteger(mContext,"auditResult",0)!=1){//未审核通过时重置审核状态
                    SharedPreferencedUtils.setInteger(mContext,"auditResult",0);
                }
                // The screen closes only after a successful save; on failure the form stays open
                // for another try.
                finish();
            }

            @Override
            public void onFail() {
                OnDismiss();
                DialogUIUtils.showToast("保存失败,请稍后重试");
            }

            @Override
            public void onMessage(int resultCode, String resultMsg) {
                OnDismiss();
                // Coded server messages are passed to BatchUtil together with this activity.
                BatchUtil.messageOperation(resultCode,resultMsg,PerfectDataActivity.this);
            }
        });
    }
}
