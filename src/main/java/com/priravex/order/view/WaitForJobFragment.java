/*
 * Configures an order tab for the ORDER_RUNING status; the base class fetches its pages and an
 * OtherOrderAdapter built with this fragment renders them.
 */
package com.priravex.order.view;

import android.support.v7.widget.RecyclerView;

import com.priravex.http.Constant;
import com.priravex.order.adapter.OtherOrderAdapter;

/**
 * "待派单" tab: the orders in list status "3".
 */
public class WaitForJobFragment extends OrderTabFragment {

    public WaitForJobFragment() {
        super(Constant.ORDER_RUNING);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return new OtherOrderAdapter(this);
    }
}
