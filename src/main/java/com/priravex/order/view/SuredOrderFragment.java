/*
 * Configures an order tab for the ORDER_SURED status; the base class fetches its pages and a
 * SuredOrderAdapter built with this fragment renders them.
 */
package com.priravex.order.view;

import android.support.v7.widget.RecyclerView;

import com.priravex.http.Constant;
import com.priravex.order.adapter.SuredOrderAdapter;

/**
 * "已接单" tab: the orders in list status "1".
 */
public class SuredOrderFragment extends OrderTabFragment {

    public SuredOrderFragment() {
        super(Constant.ORDER_SURED);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return new SuredOrderAdapter(this);
    }
}
