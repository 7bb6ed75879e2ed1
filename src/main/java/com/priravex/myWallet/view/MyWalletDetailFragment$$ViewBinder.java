/*
 * Binder that finds the spinner, the pullable recycler view, the pull-to-refresh layout and
 * linear_emptity in the fragment's view and stores them in its fields, then clears all four on
 * unbind. Every lookup is required, so a missing id stops binding with an error that names the
 * field.
 */
package com.priravex.myWallet.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.priravex.R;
import com.priravex.widget.refresh_load.PullToRefreshLayout;
import com.priravex.widget.refresh_load.PullableRecyclerView;
import com.weiwangcn.betterspinner.library.BetterSpinner;

public class MyWalletDetailFragment$$ViewBinder<T extends com.priravex.myWallet.view.MyWalletDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bs_detail_type, "field 'bs_detail_type'");
    // castView checks the found view against the field's type and fails with the field name if
    // they don't match.
    target.bs_detail_type = (BetterSpinner) finder.castView(view, R.id.bs_detail_type, "field 'bs_detail_type'");
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rv_content'");
    target.rv_content = (PullableRecyclerView) finder.castView(view, R.id.rv_content, "field 'rv_content'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refresh_view'");
    target.refresh_view = (PullToRefreshLayout) finder.castView(view, R.id.refresh_view, "field 'refresh_view'");
    view = finder.findRequiredView(source, R.id.linear_emptity, "field 'linear_emptity'");
    target.linear_emptity = (LinearLayout) finder.castView(view, R.id.linear_emptity, "field 'linear_emptity'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references after the view is gone keeps the fragment from holding on to old
    // views.
    target.bs_detail_type = null;
    target.rv_content = null;
    target.refresh_view = null;
    target.linear_emptity = null;
  }
}
