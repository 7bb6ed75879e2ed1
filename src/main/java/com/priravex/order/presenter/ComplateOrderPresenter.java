/*
 * Drives an order-list screen and order completion. Each public method first checks connectivity
 * and, when offline, shows a toast and sends nothing. Otherwise it calls the OrderModel and turns
 * its callbacks into view updates on the attached ISureFragmentView. The callbacks run on the main
 * thread, where OrderModel delivers them.
 */
package com.priravex.order.presenter;

import android.content.Context;
import android.util.Log;

import com.priravex.base.ApiCallBack;
import com.priravex.base.BasePresenter;
import com.priravex.http.LoadingState;
import com.priravex.order.bean.OrderList;
import com.priravex.order.model.Imodel.IorderModel;
import com.priravex.order.model.OrderModel;
import com.priravex.order.view.IView.ISureFragmentView;
import com.priravex.utils.NetWorkUtils.NetWorkUtil;
import com.priravex.utils.WidgetUtils.ToastUtils;

import java.util.Map;

public class ComplateOrderPresenter extends BasePresenter<ISureFragmentView> {

    /**
     * Kept for the network check and the toasts; it is the constructor's context, held for the
     * presenter's lifetime.
     */
    private Context context;

    private IorderModel iorderModel;

    public ComplateOrderPresenter(Context context) {
        this.context = context;
        iorderModel = new OrderModel();
    }

    /*订单列表*/
    public void orderList(String token, Map<String, String> map) {
        if (!NetWorkUtil.isNetWorkConnected(context)) {
            ToastUtils.showShort(context, "请检查网络连接");
        } else {
            iorderModel.orderList(token, map, new ApiCallBack<OrderList>() {
                @Override
                public void onSucc(OrderList orderList) {
                    // An empty list gets the empty state instead of being passed to getOrderList.
                    // For example, zero orders shows STATE_EMPTY, while three orders reach the
                    // view.
                    if (orderList.getList().size() == 0)
                        mView.ExceptionView(LoadingState.STATE_EMPTY);
                    else
                        mView.getOrderList(orderList);
                }

                @Override
                public void onFail() {
                    mView.ExceptionView(LoadingState.STATE_ERROR);
                }

                @Override
                public void onMessage(int code, String message) {
                    // Non-success replies only toast the message; the view state is left as it
                    // was.
                    ToastUtils.showShort(context, message);
                }
            });
        }
    }

    /*完成订单*/
    public void complete(String token, Map<String, String> map) {
        if (!NetWorkUtil.isNetWorkConnected(context)) {
            ToastUtils.showShort(context, "请检查网络连接");
        } else {
            // The loading state is shown before the request, and within this presenter only onFail
            // changes the view state again.
            mView.ExceptionView(LoadingState.STATE_LOADING);
            iorderModel.complete(token, map, new ApiCallBack<String>() {
                @Override
                public void onSucc(String s) {
                    Log.d("data", s);
                }

                @Override
                public void onFail() {
                    mView.ExceptionView(LoadingState.STATE_ERROR);
                }

                @Override
                public void onMessage(int code, String message) {
                    ToastUtils.showShort(context, message);
                }
            });
        }
    }
}
