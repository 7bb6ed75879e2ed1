/*
 * Lets the user pick one repair service for a work order and choose between asking for a quote and
 * repairing now. Init reads the order from the intent and builds a query from its customer and
 * area. getCustomAear then loads the matching CustomerArea tags into a single-select flow layout.
 * Picking a tag stores it in customerArea and serviceCode and sets which of the two buttons is
 * active, based on the tag's quote type and the order's repair type. Either button sends the same
 * confirmation map through confirmRepairProject, and isConfirmProject, set by the button, decides
 * which screen opens on success.
 */
package com.priravex.order.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.priravex.R;
import com.priravex.base.ApiCallBack;
import com.priravex.base.BaseActivity;
import com.priravex.base.BasePresenter;
import com.priravex.http.Constant;
import com.priravex.manager.AppManager;
import com.priravex.manager.TitleManager;
import com.priravex.manager.UserManage;
import com.priravex.mine.view.LoginActivity;
import com.priravex.order.adapter.TagAdapter;
import com.priravex.order.bean.CustomerArea;
import com.priravex.order.bean.OrderBean;
import com.priravex.order.bean.OrderListBean;
import com.priravex.order.model.Imodel.IorderModel;
import com.priravex.order.model.OrderModel;
import com.priravex.order.presenter.OrderPresenter;
import com.priravex.utils.NetWorkUtils.NetWorkUtil;
import com.priravex.utils.WidgetUtils.ToastUtils;
import com.priravex.widget.flowlayout.FlowTagLayout;
import com.priravex.widget.flowlayout.OnTagSelectListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The order arrives as either orderBean or orderListBean; every branch checks orderBean first and
 * falls back to orderListBean.
 */
public class ServiceContentActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.flowlayout_service_select)
    FlowTagLayout flowlayout_service_select;//标签
    private IorderModel iorderModel;
    private OrderPresenter orderPresenter;
    /**
     * Query sent by getCustomAear; all values are strings, so numbers are joined to "" before
     * being stored.
     */
    private Map<String, String> map;
    /**
     * Rebuilt on each confirm click, so no keys are left over from an earlier attempt.
     */
    private Map<String, String> projectMap;
    private OrderBean orderBean;//订单信息
    private OrderListBean orderListBean;//订单信息
    private TagAdapter mColorTagAdapter;
    /**
     * The tag picked last; it stays null until the first selection, and the confirm handlers rely
     * on serviceCode being non-empty to know it is set.
     */
    private CustomerArea customerArea;
    private String serviceCode;
    private Intent intent;
    /**
     * True for repair now and false for quote; only the success callback of confirmRepairProject
     * reads it, to choose the next screen.
     */
    private boolean isConfirmProject = false;
    /**
     * Created once in Init and reused by the repair-now path, while the quote path replaces it
     * with a new Bundle.
     */
    private Bundle bundle;
    @Bind(R.id.btn_commit_confirm_quote)
    Button btn_commit_confirm_quote; //等待报价
    @Bind(R.id.btn_commit_confirm_nowfix)
    Button btn_commit_confirm_nowfix;//立即维修

    @Override
    public BasePresenter getPresenter() {
        // The presenter is also kept in orderPresenter, since getPresenter only returns it to the
        // base class.
        orderPresenter = new OrderPresenter(this);
        return orderPresenter;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        TitleManager.showRedTitle(this, "维修内容", null, R.mipmap.ic_back, null, -1);
        // The model must exist before Init, because Init starts the customer-area request through
        // it.
        iorderModel = new OrderModel();
        Init();
    }

    public void Init() {
        map = new HashMap<>();
        bundle=new Bundle();
        // Requires one of the two extras; when "orderbean" is absent, the other branch reads
        // "OrderListBean" without a null check.
        orderBean = getIntent().getParcelableExtra("orderbean");
        orderListBean = getIntent().getParcelableExtra("OrderListBean");
        if (orderBean != null) {
            map.put("customerId" ,""+orderBean.getCustomerId() );
            map.put("customerType" ,""+orderBean.getCustomerType() );
            map.put("areaCode" ,orderBean.getAddressCity() );
            map.put("parentService" ,orderBean.getServiceCodeL3() );
            getCustomAear(map);
        } else {
            map.put("customerId" ,""+orderListBean.getCustomerId() );
            map.put("customerType" ,""+orderListBean.getCustomerType() );
            map.put("areaCode" ,orderListBean.getAddressCity() );
            map.put("parentService" ,orderListBean.getServiceCodeL3() );
            getCustomAear(map);
        }
        // Both buttons start out selected before any tag is chosen; their enabled state is left
        // alone until a selection runs the listener below.
        btn_commit_confirm_quote.setSelected(true);
        btn_commit_confirm_nowfix.setSelected(true);
        mColorTagAdapter = new TagAdapter(this);
        flowlayout_service_select.setAdapter(mColorTagAdapter);
        //单选模式
        flowlayout_service_select.setTagCheckedMode(1);
        flowlayout_service_select.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList, int position) {
                // The tapped item comes from the adapter by position, so its order matches the
                // list that getCustomAear loaded.
                customerArea = (CustomerArea) parent.getAdapter().getItem(position);
                serviceCode=customerArea.getServiceCode();
                //报价类型为0时只能立即维修
                if (customerArea.getQuoteType() == 0) {
                    btn_commit_confirm_quote.setSelected(false);
                    btn_commit_confirm_quote.setEnabled(false);
                    btn_commit_confirm_quote.setTextColor(getResources().getColor(R.color.txt_buttom_gray));
                    btn_commit_confirm_nowfix.setSelected(true);
                    btn_commit_confirm_nowfix.setEnabled(true);
                    btn_commit_confirm_nowfix.setTextColor(getResources().getColor(R.color.appMainColor));
                } else
                    //订单列表信息的维修类型是维修
                    if (orderListBean != null && orderListBean.getRepairType() == 1) {
                        btn_commit_confirm_quote.setSelected(false);
                        btn_commit_confirm_quote.setEnabled(false);
                        btn_commit_confirm_quote.setTextColor(getResources().getColor(R.color.txt_buttom_gray));
                        btn_commit_confirm_nowfix.setSelected(true);
                        btn_commit_confirm_nowfix.setEnabled(true);
                        btn_commit_confirm_nowfix.setTextColor(getResources().getColor(R.color.appMainColor));
                    } else
                        //订单列表信息的维修类型是报价
                        if (orderListBean != null && orderListBean.getRepairType() == 0) {
                            btn_commit_confirm_quote.setSelected(true);
                            btn_commit_confirm_quote.setEnabled(true);
                            btn_commit_confirm_quote.setTextColor(getResources().getColor(R.color.appMainColor));
                            btn_commit_confirm_nowfix.setSelected(false);
                            btn_commit_confirm_nowfix.setEnabled(false);
                            btn_commit_confirm_nowfix.setTextColor(getResources().getColor(R.color.txt_buttom_gray));
                        } else
//订单信息的维修类型是维修
                          if (orderBean != null && orderBean.getRepairType() == 1) {
                                btn_commit_confirm_quote.setSelected(false);
                                btn_commit_confirm_quote.setEnabled(false);
                                btn_commit_confirm_quote.setTextColor(getResources().getColor(R.color.txt_buttom_gray));
                                btn_commit_confirm_nowfix.setSelected(true);
                                btn_commit_confirm_nowfix.setEnabled(true);
                                btn_commit_confirm_nowfix.setTextColor(getResources().getColor(R.color.appMainColor));
                            } else
                                //订单信息的维修类型是报价
                                if (orderBean != null && orderBean.getRepairType() == 0) {
                                    btn_commit_confirm_quote.setSelected(true);
                                    btn_commit_confirm_quote.setEnabled(true);
                                    btn_commit_confirm_quote.setTextColor(getResources().getColor(R.color.appMainColor));
                                    btn_commit_confirm_nowfix.setSelected(false);
                                    btn_commit_confirm_nowfix.setEnabled(false);
                                    btn_commit_confirm_nowfix.setTextColor(getResources().getColor(R.color.txt_buttom_gray));
                                } else {
                                    btn_commit_confirm_quote.setSelected(false);
                                    btn_commit_confirm_quote.setEnabled(false);
                                    btn_commit_confirm_quote.setTextColor(getResources().getColor(R.color.txt_buttom_gray));
                                    btn_commit_confirm_nowfix.setSelected(false);
                                    btn_commit_confirm_nowfix.setEnabled(false);
                                    btn_commit_confirm_nowfix.setTextColor(getResources().getColor(R.color.txt_buttom_gray));
                                }
            }
        });
    }

    @Override
    public int getContentId() {
        return R.layout.activity_service_content;
    }

    @OnClick({R.id.img_left, R.id.txt_right, R.id.btn_commit_confirm_quote, R.id.btn_commit_confirm_nowfix})
    @Override
    public void onClick(View v) {
        // A tap on txt_right reaches this method but matches no case, so it does nothing.
        switch (v.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.btn_commit_confirm_quote://确认报价
                // Both checks are needed: the count shows that a tag is selected, and serviceCode
                // shows that the listener has filled customerArea, which the lines below read.
                if (flowlayout_service_select.getSelectCount() != 0 &&!TextUtils.isEmpty(serviceCode)) {
                    projectMap = new HashMap<>();
                    if (orderBean != null) {
                        projectMap.put("workOrderId", orderBean.getWorkOrderId());
                        projectMap.put("serviceCode", ""+serviceCode);
                        projectMap.put("quoteType", "" + customerArea.getQuoteType());//服务类别
                        projectMap.put("slaCode", "" + customerArea.getSlaCode());//slacode
                        projectMap.put("slaTime", "" + customerArea.getSlaTime());//报价时常
                        confirmRepairProject(projectMap);
                    } else {
                        projectMap.put("workOrderId", orderListBean.getWorkOrderId());
                        projectMap.put("serviceCode", ""+serviceCode);
                        projectMap.put("quoteType", "" + customerArea.getQuoteType());//服务类别
                        projectMap.put("slaCode", "" + customerArea.getSlaCode());//slacode
                        projectMap.put("slaTime", "" + customerArea.getSlaTime());//报价时常
                        confirmRepairProject(projectMap);
                    }
                    // The flag is set after confirmRepairProject is called, and only its success
                    // callback reads it. A toast about no network returns early, but the flag is
                    // still updated.
                    isConfirmProject = false;
                }else {
                    ToastUtils.showShort(this,"请选择维修内容") ;
                }
                break;
            case R.id.btn_commit_confirm_nowfix://立即维修
                //选择了CustomerArea
                if (flowlayout_service_select.getSelectCount() != 0 &&!TextUtils.isEmpty(serviceCode) ) {
                    // Builds the same map as the quote button; only the flag set afterwards tells
                    // the two apart.
                    projectMap = new HashMap<>();
                    if (orderBean != null) {
                        projectMap.put("workOrderId", orderBean.getWorkOrderId());
                        projectMap.put("serviceCode", ""+serviceCode);
                        projectMap.put("quoteType", "" + customerArea.getQuoteType());//服务类别
                        projectMap.put("slaCode", "" + customerArea.getSlaCode());//slacode
                        projectMap.put("slaTime", "" + customerArea.getSlaTime());//报价时常
                        confirmRepairProject(projectMap);
                    } else {
                        projectMap.put("workOrderId", orderListBean.getWorkOrderId());
                        projectMap.put("serviceCode", ""+serviceCode);
                        projectMap.put("quoteType", "" + customerArea.getQuoteType());//服务类别
                        projectMap.put("slaCode", "" + customerArea.getSlaCode());//slacode
                        projectMap.put("slaTime", "" + customerArea.getSlaTime());//报价时常
                        confirmRepairProject(projectMap);
                    }
                    isConfirmProject = true;
                }else {
                    ToastUtils.showShort(this,"请选择维修内容") ;
                }
                break;
        }
    }

    //获取顾客区域
    public void getCustomAear(Map<String, String> map) {
        // Without a network the request is skipped and the loading indicator is never shown, so
        // the tag list stays empty.
        if (!NetWorkUtil.isNetWorkConnected(this)) {
            ToastUtils.showShort(this, "请检查网络连接");
            return;
        }
        OnShowLoading();
        // The request carries the token from GetToekn together with the customer, type, area and
        // parent service query built in Init.
        iorderModel.getCustomer(GetToekn(), map, new ApiCallBack<List<CustomerArea>>() {
            @Override
            public void onSucc(List<CustomerArea> data) {
                OnDismiss();
                // A null result leaves the adapter unchanged, and the dismissed indicator is the
                // only sign of it.
                if (data!=null){
                    mColorTagAdapter.onlyAddAll(data);
                }
            }
            @Override
            public void onFail() {
                OnDismiss();
            }

            @Override
            public void onMessage(int code, String msg) {
                OnDismiss();
                ToastUtils.showShort(ServiceContentActivity.this, msg);
                //请求提示登录超时
                if (code == Constant.LOGINOUT && msg.contains("登录超时或未登录")) {
                    startActivity(new Intent(ServiceContentActivity.this, LoginActivity.class));
                    UserManage.getUserManage().UserLoginOutOption(ServiceContentActivity.this);
                    AppManager.getAppManager().finishActivity(ServiceContentActivity.this);
                    finish();
                    System.exit(0);
                }
            }
        });
    }

    //确认报价方式
    public void confirmRepairProject(Map<String, String> map) {
        if (!NetWorkUtil.isNetWorkConnected(this)) {
            ToastUtils.showShort(this, "请检查网络连接");
            return;
        }
        OnShowLoading();
        iorderModel.confirmRepairProject(GetToekn(), map, new ApiCallBack<String>() {
            @Override
            public void onSucc(String data) {
                OnDismiss();
                //当前选择的是立即维修
                if (isConfirmProject) {
                    // Repair now goes to FixBeforeActivity and first copies the tag's quote type
                    // into the order's sc4QuoteType.
                    intent = new Intent(ServiceContentActivity.this, FixBeforeActivity.class);
                    if (orderBean != null) {
                        orderBean.setSc4QuoteType(customerArea.getQuoteType());
                        bundle.putParcelable("orderbean",orderBean);
                    } else {
                        orderListBean.setSc4QuoteType(customerArea.getQuoteType());
                        bundle.putParcelable("OrderListBean", orderListBean);
                    }
                } else {
                    // Quote goes to RequestQuoteActivity with a fresh bundle and the order as it
                    // is.
                    intent = new Intent(ServiceContentActivity.this, RequestQuoteActivity.class);
                    bundle = new Bundle();
                    if (orderBean != null) {
                        bundle.putParcelable("orderbean",orderBean);
                    } else {
                        bundle.putParcelable("OrderListBean", orderListBean);
                    }
                }
                // Both paths pass serviceCode as a separate extra and then finish, so going back
                // does not return to this screen.
                intent.putExtra("serviceCode",serviceCode);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFail() {
                // On failure only the indicator is dismissed; the user stays here and can tap
                // again.
                OnDismiss();
            }

            @Override
            public void onMessage(int code, String msg) {
                OnDismiss();
                ToastUtils.showShort(ServiceContentActivity.this, msg);
                //请求提示登录超时
                if (code == Constant.LOGINOUT && msg.contains("登录超时或未登录")) {
                    startActivity(new Intent(ServiceContentActivity.this, LoginActivity.class));
                    UserManage.getUserManage().UserLoginOutOption(ServiceContentActivity.this);
                    AppManager.getAppManager().finishActivity(ServiceContentActivity.this);
                    finish();
                    System.exit(0);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
