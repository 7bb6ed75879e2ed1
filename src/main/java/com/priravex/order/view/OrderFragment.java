/*
 * Order screen with four child fragments in a ViewPager linked to a TabLayout, one fragment per
 * order state, with titles taken from mTitles by position. The tab to open is read from the static
 * MyApplication.targetFragment, which is then cleared. On each resume, a work order id saved in
 * shared preferences is shown once in a detail dialog.
 */
package com.priravex.order.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.priravex.MyApplication;
import com.priravex.R;
import com.priravex.base.BaseFragment;
import com.priravex.base.BasePresenter;
import com.priravex.order.presenter.OrderPresenter;
import com.priravex.utils.AdapterUtils.TabFragmentAdapter;
import com.priravex.utils.DbUtils.SharedPreferencedUtils;
import com.priravex.widget.OrderDetailDialog;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment {
    @Bind(R.id.tablayout_order_top)
    TabLayout mTables;
    @Bind(R.id.tab_viewpager)
    ViewPager tab_viewpager;
    /**
     * Titles line up by index with the fragments added in InitView, so both must change together.
     */
    private String[] mTitles = {"待派单", "可接单" ,"已接单","已完成"};
    private List<Fragment> fragments;
    private OrderPresenter orderPresenter ;
    @Override
    public BasePresenter getPresenter() {
        orderPresenter = new OrderPresenter(getActivity());
        return orderPresenter;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        InitView();
    }
    private void InitView(){
        TextView txt_title = (TextView)mRootView.findViewById(R.id.txt_title);
        txt_title.setText("订单");
        fragments = new ArrayList<>();
        fragments.add(new WaitForJobFragment());
        fragments.add(new SureOrderFragment());
        fragments.add(new SuredOrderFragment());
        fragments.add(new CompleteOrderFragment());

        TabFragmentAdapter mAdapter = new TabFragmentAdapter(getChildFragmentManager(),fragments,mTitles);
        // A limit of 4 keeps all four tab fragments alive instead of recreating them when the user
        // swipes.
        tab_viewpager.setOffscreenPageLimit(4);
        tab_viewpager.setAdapter(mAdapter);
        mTables.setupWithViewPager(tab_viewpager);
        // peddingOrder opens tab 1, completeOrder opens tab 3, init opens tab 0, and any other
        // value, including empty, opens tab 1. Every branch resets the value to empty, so a later
        // rebuild falls back to tab 1.
        if("peddingOrder".equals(MyApplication.targetFragment)){
            tab_viewpager.setCurrentItem(1);
            MyApplication.targetFragment="";
        }else if("completeOrder".equals(MyApplication.targetFragment)){
            tab_viewpager.setCurrentItem(3);
            MyApplication.targetFragment="";
        }else if("init".equals(MyApplication.targetFragment)){
            tab_viewpager.setCurrentItem(0);
            MyApplication.targetFragment="";
        }else {
            tab_viewpager.setCurrentItem(1);
            MyApplication.targetFragment="";
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        String workOrderId = SharedPreferencedUtils.getString(getContext(),"TODO_SURED_ID","");
        if(!TextUtils.isEmpty(workOrderId)){
            OrderDetailDialog orderDetailDialog = new OrderDetailDialog(getActivity());
            orderDetailDialog.setWorkOrderId(workOrderId);
            orderDetailDialog.show();
            // Clearing the key after showing the dialog makes it appear only once per saved id.
            SharedPreferencedUtils.setString(getContext(),"TODO_SURED_ID","");
        }
    }

    @Override
    public int getContentId() {
        return R.layout.layout_orderfragment;
    }

    @Override
    protected int getTitleId() {
        return R.layout.layout_home_title;
    }

}
