/*
 * Callbacks a view implements to receive a loaded order list or a loading-state failure.
 */
package com.priravex.order.view.IView;

import com.priravex.base.IbaseView;
import com.priravex.http.LoadingState;
import com.priravex.order.bean.OrderList;

public interface ISureFragmentView extends IbaseView {

    void getOrderList(OrderList data);

    void ExceptionView(LoadingState type);
}
