/*
 * Configures an order tab for the ORDER_SURE status; the base class fetches its pages and a
 * SureOrderAdapter built with this fragment renders them.
 */
package com.priravex.order.view;

import android.support.v7.widget.RecyclerView;

import com.priravex.http.Constant;
import com.priravex.order.adapter.SureOrderAdapter;

/**
 * "可接单" tab: the orders in list status "0".
 */
public class SureOrderFragment extends OrderTabFragment {

    public SureOrderFragment() {
        super(Constant.ORDER_SURE);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return new SureOrderAdapter(this);
    }
}
