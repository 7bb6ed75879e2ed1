/*
 * Shows the material lines of a price order in a vertical list. The lines come from an OrderBean
 * passed in the intent or, when none is passed, from a server request keyed by priceOrderId. In
 * both paths, lines with an empty material name are dropped before the adapter is built. The
 * request runs on an IO thread and reports back on the main thread through an ApiCallBack, and its
 * Subscription is kept so onDestroy can cancel it. A session-timeout reply logs the user out and
 * ends the process.
 */
package com.priravex.order.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.priravex.R;
import com.priravex.base.ApiCallBack;
import com.priravex.base.BaseActivity;
import com.priravex.base.BaseEntity;
import com.priravex.base.BasePresenter;
import com.priravex.http.ApiManager;
import com.priravex.http.Constant;
import com.priravex.manager.AppManager;
import com.priravex.manager.TitleManager;
import com.priravex.manager.UserManage;
import com.priravex.mine.view.LoginActivity;
import com.priravex.order.adapter.MaterialistAdapter;
import com.priravex.order.bean.MateriaListBean;
import com.priravex.order.bean.OrderBean;
import com.priravex.utils.NetWorkUtils.NetWorkUtil;
import com.priravex.utils.WidgetUtils.ToastUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MateriallistActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.Material_list)
    RecyclerView Material_list;
    private MaterialistAdapter materialistAdapter;
    private String priceOrderId;
    private OrderBean orderBean;
    /**
     * Holds the pending request. onDestroy unsubscribes it so no callback reaches the views after
     * the activity is gone.
     */
    private Subscription subscription;

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        TitleManager.showRedTitle(this,"材料清单",null,R.mipmap.ic_back,null,-1);
        IntiData();
    }
    public void IntiData(){
        priceOrderId = getIntent().getStringExtra("priceOrderId");
        orderBean = getIntent().getParcelableExtra("orderbean");
        // The intent bean takes priority over priceOrderId. When neither is present, or
        // priceOrderId is empty, no request is made and the list gets no adapter.
        if(orderBean!=null){
            if(orderBean!=null && orderBean.getPriceDetails()!=null && orderBean.getPriceDetails().size()!=0){
                // The loop walks from the end so that remove(i) only shifts entries already
                // checked. For example, names A, empty, B, empty give: i=3 removed, i=2 kept, i=1
                // removed, i=0 kept, leaving A, B. The bean's own list is changed in place.
                for(int i=orderBean.getPriceDetails().size()-1;i>=0;i--){
                    if(TextUtils.isEmpty(orderBean.getPriceDetails().get(i).getMaterielName())){
                        orderBean.getPriceDetails().remove(i);
                    }
                }
            }
            materialistAdapter = new MaterialistAdapter(this,R.layout.layout_materialist_item,orderBean.getPriceDetails());
            Material_list.setLayoutManager(new LinearLayoutManager(this));
            Material_list.setAdapter(materialistAdapter);
        }else {
            Map<String,String> params = new HashMap<>();
            if(!TextUtils.isEmpty(priceOrderId)){
                params.put("priceOrderId",priceOrderId);
                getPriceOrderDetails(params);
            }

        }

    }
    @Override
    public int getContentId() {
        return R.layout.activity_materiallist;
    }

    @OnClick({R.id.img_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_left:
                finish();
                break;
        }
    }
    public void getPriceOrderDetails(Map<String, String> params){
        // When offline, only a toast is shown and no loading indicator appears.
        if(!NetWorkUtil.isNetWorkConnected(this)){
            ToastUtils.showShort(this,"请检查网络连接");
        }else {
            OnShowLoading();
            PriceOrderDetailsModel(GetToekn(), params, new ApiCallBack<List<MateriaListBean>>() {
                @Override
                public void onSucc(List<MateriaListBean> result) {
                    OnDismiss();
                    // A null or empty result binds no adapter, but showContentPage still runs.
                    if(result!=null && result.size()!=0){
                        for(int i=result.size()-1;i>=0;i--){
                            if(TextUtils.isEmpty(result.get(i).getMaterielName())){
                                result.remove(i);
                            }
                        }
                                materialistAdapter = new MaterialistAdapter(MateriallistActivity.this,R.layout.layout_materialist_item,result);
                                Material_list.setLayoutManager(new LinearLayoutManager(MateriallistActivity.this));
                                Material_list.setAdapter(materialistAdapter);

                    }
                    showContentPage();
                }

                @Override
                public void onFail() {
                    OnDismiss();
                }

                @Override
                public void onMessage(int code, String message) {
                    OnDismiss();
                    ToastUtils.showShort(MateriallistActivity.this,message);
                    // Only this code together with that exact message text counts as an expired
                    // session. The login screen is started, stored login data is cleared through
                    // UserManage, the activity is finished, and System.exit(0) then ends the whole
                    // process.
                    if(code==Constant.LOGINOUT && message.contains("登录超时或未登录")) {
                        startActivity(new Intent(MateriallistActivity.this, LoginActivity.class));
                        UserManage.getUserManage().UserLoginOutOption(MateriallistActivity.this);
                        AppManager.getAppManager().finishActivity(MateriallistActivity.this);
                        finish();
                        System.exit(0);
                    }
                }
            });

        }
    }
    /**
     * Maps the server envelope onto the callback. The SUCCESS code passes getData to onSucc, any
     * other code passes the code and message to onMessage, and a thrown error calls onFail.
     * Because results are observed on the main thread, all three callbacks can touch views.
     */
    public void PriceOrderDetailsModel(String token, Map<String, String> params, final ApiCallBack<List<MateriaListBean>> callBack){
        subscription = ApiManager.getPriceOrderDetails(token,params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseEntity<List<MateriaListBean>>>() {
            @Override
            public void call(BaseEntity<List<MateriaListBean>> entity) {
                if(entity.getCode() == Constant.SUCCESS){
                    callBack.onSucc(entity.getData());
                }else{
                    callBack.onMessage(entity.getCode(),entity.getMessage());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                callBack.onFail();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (subscription != null) subscription.unsubscribe();
        super.onDestroy();
    }
}
