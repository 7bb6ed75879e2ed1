/*
 * Requests the order list through OrderModel and reports it to an ISureFragmentView. With no
 * connection it shows a toast and makes no request; otherwise the reply becomes STATE_EMPTY, the
 * list, STATE_ERROR or a toast.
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

public class SureOrderPresenter extends BasePresenter<ISureFragmentView> {

    /**
     * Context from the constructor, used by NetWorkUtil and ToastUtils.
     */
    private Context context;

    private IorderModel iorderModel;

    public SureOrderPresenter(Context context) {
        this.context = context;
        iorderModel = new OrderModel();
    }

    /*订单列表*/
    public void orderList(String token, Map<String, String> map) {
        // When this check fails nothing is sent and the view state is not touched.
        if (!NetWorkUtil.isNetWorkConnected(context)) {
            ToastUtils.showShort(context, "请检查网络连接");
        } else {
            iorderModel.orderList(token, map, new ApiCallBack<OrderList>() {
                @Override
                public void onSucc(OrderList orderList) {
                    // For example, a reply with zero orders shows STATE_EMPTY, while one with five
                    // orders reaches getOrderList unchanged.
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
                    ToastUtils.showShort(context, message);
                }
            });
        }
    }
}
