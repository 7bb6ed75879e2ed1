/*
 * Fetches the order list for an ISureFragmentView through OrderModel, skipping the request with a
 * toast when offline. Otherwise it maps the result to an empty state, the list itself, an error
 * state or a toast message.
 */
package com.priravex.order.presenter;

import android.content.Context;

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

public class OtherOrderPresenter extends BasePresenter<ISureFragmentView> {
    private Context context;

    private IorderModel iorderModel;

    /**
     * Creates its own OrderModel, so no model state is shared with other presenters.
     */
    public OtherOrderPresenter(Context context) {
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
                    // The empty check picks STATE_EMPTY for a list of size 0 and hands any
                    // non-empty list to getOrderList.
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
                    // Messages for non-success codes are toasted without changing the view state.
                    ToastUtils.showShort(context, message);
                }
            });
        }
    }
}
