/*
 * Connects MainActivity to its layout in the way Butter Knife binders do. bind looks up the pager
 * view and stores it in the activity's field, then routes clicks on both tab containers to the
 * activity's onClick through debouncing listeners. unbind clears only the pager field.
 */
package com.priravex;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.priravex.widget.NoScrollViewPager;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.homePager, "field 'mHomePager'");
    target.mHomePager = finder.castView(view, R.id.homePager, "field 'mHomePager'");
    // findRequiredView fails the whole bind if the view is absent, so the layout must contain both
    // tab containers.
    view = finder.findRequiredView(source, R.id.linear_order_tab, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_home_tab, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mHomePager = null;
  }
}
