/*
 * Base for the order screen tabs: each subclass passes its list status to the constructor and
 * supplies an adapter, and this class fetches pages of orders with that status. getPageData checks
 * connectivity, then sends the worker id, page number, page size and status to the order model.
 * The result's page count and rows go to refreshData, and a failed request goes to dataError.
 */
package com.priravex.order.view;

import com.dou361.dialogui.DialogUIUtils;
import com.priravex.base.ApiCallBack;
import com.priravex.base.BasePageFragment;
import com.priravex.order.bean.OrderList;
import com.priravex.order.bean.OrderListBean;
import com.priravex.utils.BatchUtil;
import com.priravex.utils.DbUtils.SharedPreferencedUtils;
import com.priravex.utils.NetWorkUtils.NetWorkUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * A tab of the order screen: the worker's orders in one list status (http/Constant ORDER_*), page by page.
 */
public abstract class OrderTabFragment extends BasePageFragment<OrderListBean> {
    private final int status;

    protected OrderTabFragment(int status) {
        this.status = status;
    }

    @Override
    public void getPageData(int pageNum) {
        // When offline the request is skipped and the error state is shown at once, with no
        // loading indicator.
        if (!NetWorkUtil.isNetWorkConnected(mActivity)) {
            dataError(1);
            return;
        }
        OnShowLoading();
        Map<String, String> map = new HashMap<>();
        map.put("workerId", SharedPreferencedUtils.getString(getActivity(), "workerid"));
        map.put("pageNum", pageNum + "");
        // Fixed at five rows per page; pageNum comes from the paging base class.
        map.put("pageSize", "5");
        map.put("status", status + "");
        iorderModel.orderList(GetToekn(), map, new ApiCallBack<OrderList>() {
            @Override
            public void onSucc(OrderList orderList) {
                OnDismiss();
                refreshData(orderList.getPages(), orderList.getList());
            }

            @Override
            public void onFail() {
                OnDismiss();
                DialogUIUtils.showToast("获取订单列表失败");
                dataError(1);
            }

            @Override
            public void onMessage(int code, String msg) {
                OnDismiss();
                // Unlike onFail, dataError is not called here, so the list stays in its current
                // state.
                BatchUtil.messageOperation(code, msg, getActivity());
            }
        });
    }
}
