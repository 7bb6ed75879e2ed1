package com.priravex.order.view;

import android.support.v7.widget.RecyclerView;

import com.dou361.dialogui.DialogUIUtils;
import com.priravex.base.ApiCallBack;
import com.priravex.base.BasePageFragment;
import com.priravex.order.adapter.SuredOrderAdapter;
import com.priravex.order.bean.OrderList;
import com.priravex.order.bean.OrderListBean;
import com.priravex.utils.BatchUtil;
import com.priravex.utils.DbUtils.SharedPreferencedUtils;
import com.priravex.utils.NetWorkUtils.NetWorkUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * "已接单" tab: the orders in list status "1".
 */
public class SuredOrderFragment extends BasePageFragment<OrderListBean> {

    public SuredOrderFragment() {
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return new SuredOrderAdapter(this);
    }

    @Override
    public void getPageData(int pageNum) {
        if (!NetWorkUtil.isNetWorkConnected(mActivity)) {
            dataError(1);
            return;
        }
        OnShowLoading();
        Map<String, String> map = new HashMap<>();
        map.put("workerId", SharedPreferencedUtils.getString(getActivity(), "workerid"));
        map.put("pageNum", pageNum + "");
        map.put("pageSize", "5");
        map.put("status", "1");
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
                BatchUtil.messageOperation(code, msg, getActivity());
            }
        });
    }
}
