/*
 * Shows a paged list of completed work orders and refreshes one row's payment status after the
 * payment QR code screen returns. getPageData asks the order model for one page of five items with
 * status 2 for the stored worker id, and hands the page count and list to refreshData. goWxPay
 * records the row index in operationPosition and opens the QR code screen for a result.
 * onActivityResult then calls payRefresh, which fetches that order's detail, copies its pay status
 * into the row and redraws it. While operationPosition is not -1, page loads are skipped, and
 * every payRefresh callback resets it to -1.
 */
package com.priravex.order.view;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.priravex.base.ApiCallBack;
import com.priravex.base.BasePageFragment;
import com.priravex.order.adapter.ComplateOrderAdapter;
import com.priravex.order.bean.OrderBean;
import com.priravex.order.bean.OrderList;
import com.priravex.order.bean.OrderListBean;
import com.priravex.utils.BatchUtil;
import com.priravex.utils.DbUtils.SharedPreferencedUtils;
import com.priravex.utils.NetWorkUtils.NetWorkUtil;
import com.priravex.utils.log.LogUtil;
import com.dou361.dialogui.DialogUIUtils;

import java.util.HashMap;
import java.util.Map;

public class CompleteOrderFragment extends BasePageFragment<OrderListBean> {
    private final int PAY_QR_CODE_REQUEST_CODE = 1001;
    //操作的数据下标
    private Integer operationPosition = -1;

    public CompleteOrderFragment() {
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return new ComplateOrderAdapter(this);
    }

    @Override
    public void getPageData(int pageNum) {
        // While a pay refresh is pending, the page request is dropped, not queued.
        if (operationPosition < 0) {
            if (!NetWorkUtil.isNetWorkConnected(mActivity)) {
                dataError(1);
            } else {
                LogUtil.writeLog("获取已完成第" + pageNum + "");
                OnShowLoading();
                Map<String, String> map = new HashMap<>();
                map.put("workerId", SharedPreferencedUtils.getString(getActivity(), "workerid"));
                // For example, pageNum 3 sends pageNum "3" with pageSize "5" and status "2".
                map.put("pageNum", pageNum + "");
                map.put("pageSize", "5");
                map.put("status", "2");
                iorderModel.orderList(GetToekn(), map, new ApiCallBack<OrderList>() {
                    @Override
                    public void onSucc(OrderList listInfoBean) {
                        OnDismiss();
                        refreshData(listInfoBean.getPages(), listInfoBean.getList());
                    }

                    @Override
                    public void onFail() {
                        OnDismiss();
                        DialogUIUtils.showToast("");
                    }

                    @Override
                    public void onMessage(int code, String msg) {
                        OnDismiss();
                        BatchUtil.messageOperation(code, msg, getActivity());
                    }
                });
            }
        }
    }

    public void goWxPay(int position) {
        // Saved before the QR screen opens so that payRefresh knows which row to update when it
        // returns.
        operationPosition = position;
        OrderListBean bean = dataList.get(position);
        Intent intent = new Intent(getContext(), ShowPayQrCodeActivity.class);
        intent.putExtra("repairOrderId", bean.getRepairOrderId());
        intent.putExtra("needInputMoney", true);
        startActivityForResult(intent, PAY_QR_CODE_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so payRefresh runs whether the QR screen ended with OK or was
        // cancelled.
        switch (requestCode) {
            //从收款码页面返回
            case PAY_QR_CODE_REQUEST_CODE:
                payRefresh();
                break;
        }
    }

    public void payRefresh() {
        OnShowLoading();
        Map<String, String> map = new HashMap<>();
        // Uses the index saved by goWxPay, which must still be a valid index into dataList when
        // the screen returns.
        map.put("workOrderId", dataList.get(operationPosition).getWorkOrderId());
        iorderModel.orderDetail(GetToekn(), map, new ApiCallBack<OrderBean>() {
            @Override
            public void onSucc(OrderBean orderBean) {
                //刷新支付状态
                dataList.get(operationPosition).setPaySalePayStatus(orderBean.getPaySalePayStatus());
                // Redraws only that row instead of the whole list.
                adapter.notifyItemChanged(operationPosition);
                operationPosition = -1;
                OnDismiss();
            }

            @Override
            public void onFail() {
                // The index is reset on failure too, otherwise later page loads in getPageData
                // would keep being skipped.
                operationPosition = -1;
                OnDismiss();
            }

            @Override
            public void onMessage(int code, String msg) {
                operationPosition = -1;
                OnDismiss();
            }
        });
    }
}
