/*
 * Connects the order tab screen to its layout. The TabLayout goes into mTables and the ViewPager
 * into tab_viewpager, each found by id and required to exist, and unbind sets both fields back to
 * null.
 */
package com.priravex.order.view;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.priravex.R;

public class OrderFragment$$ViewBinder<T extends com.priravex.order.view.OrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tablayout_order_top, "field 'mTables'");
    target.mTables = finder.castView(view, R.id.tablayout_order_top, "field 'mTables'");
    view = finder.findRequiredView(source, R.id.tab_viewpager, "field 'tab_viewpager'");
    target.tab_viewpager = finder.castView(view, R.id.tab_viewpager, "field 'tab_viewpager'");
  }

  @Override
  public void unbind(T target) {
    target.mTables = null;
    target.tab_viewpager = null;
  }
}
