/*
 * Loads orders into an ISureFragmentView and submits order completion through OrderModel. Both
 * methods stop after a failed connectivity check, with only a toast. Otherwise they hand the model
 * an ApiCallBack whose methods map results to view states on the main thread: empty list, error,
 * or data.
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

public class OrderPresenter extends BasePresenter<ISureFragmentView> {
    /**
     * Needed both by NetWorkUtil and by ToastUtils; supplied once in the constructor.
     */
    private Context context;

    private IorderModel iorderModel;

    public OrderPresenter(Context context) {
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
                    // A size() of zero selects STATE_EMPTY; any other size passes the whole
                    // OrderList to the view.
                    if (orderList.getList().size() == 0)
                        mView.ExceptionView(LoadingState.STATE_EMPTY);
                    else
                        mView.getOrderList(orderList);
                }

                @Override
                public void onFail() {
                    // A failed request, or an exception inside onSucc, ends here as STATE_ERROR.
                    mView.ExceptionView(LoadingState.STATE_ERROR);
                }

                @Override
                public void onMessage(int code, String message) {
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
            // STATE_LOADING is set before the call starts; onSucc below only writes the returned
            // string to the debug log under the tag data.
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
