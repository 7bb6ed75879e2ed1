/*
 * Shows the insurance records that getWorkerInsurance returns for the current token in a
 * pull-to-refresh list, and lets the user cancel or pay for one. refreshDataList fetches the first
 * page through ImineModel, refills dataList in place, then shows either the list or an empty-state
 * layout. It runs on start, on pull, on retry, after a cancel succeeds and whenever a started
 * activity returns. cancelInsurance and payInsurance take an index into dataList: one posts a
 * cancellation with the user's reason, the other hands the order to PayConfirmOrderActivity. A
 * login-timeout reply from either request sends the user to LoginActivity and closes this screen.
 */
package com.priravex.insurance.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.priravex.R;
import com.priravex.base.ApiCallBack;
import com.priravex.base.BaseActivity;
import com.priravex.base.BasePresenter;
import com.priravex.base.OnRetryListener;
import com.priravex.http.Constant;
import com.priravex.http.LoadingState;
import com.priravex.insurance.adapter.BuyInsuranceRecordAdapter;
import com.priravex.insurance.bean.InsuranceOrderBean;
import com.priravex.insurance.bean.InsuranceRecordDataBean;
import com.priravex.manager.TitleManager;
import com.priravex.manager.UserManage;
import com.priravex.mine.model.Imodel.ImineModel;
import com.priravex.mine.model.MineModel;
import com.priravex.mine.view.LoginActivity;
import com.priravex.utils.DbUtils.SharedPreferencedUtils;
import com.priravex.utils.NetWorkUtils.NetWorkUtil;
import com.priravex.utils.WidgetUtils.ToastUtils;
import com.priravex.widget.InsuranceCancelInputDialog;
import com.priravex.widget.refresh_load.PullToRefreshLayout;
import com.priravex.widget.refresh_load.PullableRecyclerView;
import com.priravex.wxapi.PayConfirmOrderActivity;
import com.dou361.dialogui.DialogUIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyInsuranceRecordActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.refresh_view)
    PullToRefreshLayout refresh_view;
    @Bind(R.id.rv_content)
    PullableRecyclerView rv_content;
    @Bind(R.id.linear_emptity)
    LinearLayout linear_emptity;
    private BuyInsuranceRecordAdapter buyInsuranceRecordAdapter;
    private ImineModel imineModel;
    /**
     * Index of the row being cancelled or paid. cancelInsurance reads it again inside the dialog
     * callback, so it must still point into dataList when the user confirms.
     */
    private Integer operationPosition;
    private final String payAction = "record";
    /**
     * Refilled in place by refreshDataList rather than replaced, so anything holding this same
     * list reference sees the new rows after notifyDataSetChanged.
     */
    public List<InsuranceRecordDataBean.data> dataList = new ArrayList<>();
    /**
     * Request parameters. Each request builds a fresh map here before sending, so the list query
     * and a cancel never share entries.
     */
    private Map<String, Object> map;
    /**
     * Retry action for the exception page shown when there is no network; it simply reruns the
     * list load.
     */
    public OnRetryListener onRetryListener = new OnRetryListener() {
        @Override
        public void onRetry() {
            refreshDataList();
        }
    };

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        TitleManager.showRedTitle(this, "", null, R.mipmap.ic_back, null, -1);
        imineModel = new MineModel();
        rv_content.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        buyInsuranceRecordAdapter = new BuyInsuranceRecordAdapter(this);
        rv_content.setAdapter(buyInsuranceRecordAdapter);
        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                refreshDataList();
                // refreshFinish(0) runs right after the request starts, not when it completes, so
                // the pull indicator closes while the loading dialog from refreshDataList may
                // still be showing.
                refresh_view.refreshFinish(0);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Pulling up only closes the indicator; no further page is requested.
                refresh_view.loadmoreFinish(0);
            }
        });
        refreshDataList();
    }

    @Override
    public int getContentId() {
        return R.layout.activity_common_page;
    }

    private void refreshDataList() {
        map = new HashMap<>();
        // Always page 1 with size 50, and nothing here asks for a later page, so the list holds at
        // most 50 rows.
        map.put("pageNum", 1);
        map.put("pageSize", 50);
        // Without a connection no request is made. The exception page replaces the content, and
        // onRetryListener reloads when the user retries.
        if (!(NetWorkUtil.isNetWorkConnected(this))) {
            ToastUtils.showShort(this, "");
            showExceptionPage(onRetryListener, LoadingState.STATE_ERROR);
        } else {
            OnShowLoading();
            imineModel.getWorkerInsurance(GetToekn(), map, new ApiCallBack<InsuranceRecordDataBean>() {
                @Override
                public void onSucc(InsuranceRecordDataBean insuranceRecordDataBean) {
                    // Clear then addAll keeps the same list object. A result of size 0 switches to
                    // the empty-state layout through NotData(true).
                    dataList.clear();
                    dataList.addAll(insuranceRecordDataBean.getList());
                    if (dataList == null || dataList.size() == 0) {
                        NotData(true);
                    } else {
                        NotData(false);
                    }
                    buyInsuranceRecordAdapter.notifyDataSetChanged();
                    OnDismiss();
                    showContentPage();
                }

                @Override
                public void onFail() {
                    OnDismiss();
                    // On failure the pull indicator closes with state 1 instead of 0, and the
                    // previous rows stay in dataList untouched.
                    refresh_view.refreshFinish(1);
                }

                @Override
                public void onMessage(int code, String msg) {
                    OnDismiss();
                    // Only this code together with this exact message text counts as a lost
                    // session: login is opened, the user is logged out through UserManage and this
                    // screen finishes. Any other message only dismisses the loading dialog.
                    if (code == Constant.LOGINOUT && msg.contains("\u767b\u5f55\u8d85\u65f6\u6216\u672a\u767b\u5f55")) {
                        startActivity(new Intent(BuyInsuranceRecordActivity.this, LoginActivity.class));
                        UserManage.getUserManage().UserLoginOutOption(getApplicationContext());
                        finish();
                    }
                }
            });
        }
    }

    /**
     * 判定空数据
     */
    public void NotData(boolean isNotData) {
        // Exactly one of the two layouts is visible afterwards: the empty-state layout, or the
        // refresh layout that wraps the list.
        if (isNotData) {
            linear_emptity.setVisibility(View.VISIBLE);
            refresh_view.setVisibility(View.GONE);
        } else {
            refresh_view.setVisibility(View.VISIBLE);
            linear_emptity.setVisibility(View.GONE);
        }
    }
    /**
     * 取消保险订单
     *
     */
    public void cancelInsurance(Integer positon, String msg) {
        // Stored before the dialog opens; the row itself is looked up only after the user
        // confirms.
        operationPosition = positon;
        new InsuranceCancelInputDialog(this, msg, new InsuranceCancelInputDialog.InsuranceCancelInputDialogConfirmListener() {
            @Override
            public void confirm(String content) {
                // With a blank reason the user sees a toast and no cancel request is sent.
                if (TextUtils.isEmpty(content)) {
                    DialogUIUtils.showToast("");
                    return;
                }
                OnShowLoading();
                // The row is read from the current dataList at confirm time. Its insuranceId names
                // the order to cancel, and the typed reason goes in as content.
                InsuranceRecordDataBean.data data = dataList.get(operationPosition);
                map = new HashMap<>();
                map.put("insuranceId", data.getInsuranceId());
                map.put("content", content);
                imineModel.cancelInsurance(GetToekn(), map, new ApiCallBack<Object>() {
                    @Override
                    public void onSucc(Object result) {
                        DialogUIUtils.showToast("");
                        OnDismiss();
                        // Reloading after a successful cancel shows the order's new state from the
                        // server.
                        refreshDataList();
                    }

                    @Override
                    public void onFail() {
                        DialogUIUtils.showToast("");
                        OnDismiss();
                    }

                    @Override
                    public void onMessage(int code, String msg) {
                        // The server message is shown in a toast for every code, before the
                        // login-timeout check below.
                        DialogUIUtils.showToast(msg);
                        OnDismiss();
                        if (code == Constant.LOGINOUT && msg.contains("\u767b\u5f55\u8d85\u65f6\u6216\u672a\u767b\u5f55")) {
                            startActivity(new Intent(BuyInsuranceRecordActivity.this, LoginActivity.class));
                            UserManage.getUserManage().UserLoginOutOption(getApplicationContext());
                            finish();
                        }
                    }
                });

            }
        }).show();
    }
    /**
     * 支付保险
     */
    public void payInsurance(Integer postion) {
        operationPosition = postion;
        // The index must be valid in dataList; get throws IndexOutOfBoundsException otherwise.
        InsuranceRecordDataBean.data data = dataList.get(operationPosition);
        Intent intent = new Intent(this, PayConfirmOrderActivity.class);
        InsuranceOrderBean insuranceOrderBean = new InsuranceOrderBean();
        insuranceOrderBean.setInsuranceId(data.getInsuranceId());
        insuranceOrderBean.setInsuranceOrderNo(data.getInsuranceOrderNo());
        // The insured person's name comes from the stored username preference, not from the row.
        insuranceOrderBean.setInsurancePersonName(SharedPreferencedUtils.getString(this, "username"));
        // String concatenation turns each numeric field into its String.valueOf form, so a number
        // 3 becomes "3".
        insuranceOrderBean.setInsuranceUnitPrice("" +data.getUnitPrice());
        insuranceOrderBean.setInsuranceNumber(""+data.getNumber());
        insuranceOrderBean.setInsuranceTotalPrice("" + data.getTotalize());
        insuranceOrderBean.setInsuranceType(data.getInsuranceType());
        //从保险记录过来支付
        intent.putExtra("source", "orderBuy");
        intent.putExtra("order", insuranceOrderBean);
        // Request code 100 is not checked on return; onActivityResult reloads for any result.
        startActivityForResult(intent, 100);
    }

    @OnClick(R.id.img_left)
    @Override
    public void onClick(View v) {
        // Only img_left is bound to this handler; any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.img_left:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for every request and result code, so returning from payment refreshes the rows
        // whatever result it reports.
        refreshDataList();
    }
}
