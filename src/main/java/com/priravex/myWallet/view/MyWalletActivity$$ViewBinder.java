/*
 * Butter Knife binder that stores the vp_main view in MyWalletActivity's field and routes taps on
 * txt_right to the activity's onClick. unbind clears the field only.
 */
package com.priravex.myWallet.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.priravex.R;
import com.priravex.widget.NoScrollViewPager;

public class MyWalletActivity$$ViewBinder<T extends com.priravex.myWallet.view.MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, and the error text names the field it was meant
    // for.
    view = finder.findRequiredView(source, R.id.vp_main, "field 'vp_main'");
    target.vp_main = (NoScrollViewPager) finder.castView(view, R.id.vp_main, "field 'vp_main'");
    view = finder.findRequiredView(source, R.id.txt_right, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // The click listener stays on the view, and only the field reference is dropped.
    target.vp_main = null;
  }
}
