/*
 * Binds four views of AccountDetailActivity by resource id and sends img_left clicks to its
 * onClick. The bind method stores rv_content, refresh_view, txt_waitAccountAmount and
 * txt_cashAmount in the target's fields. The unbind method sets those fields back to null.
 */
package com.priravex.mine.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.priravex.R;

@SuppressWarnings("unchecked")
public class AccountDetailActivity$$ViewBinder<T extends com.priravex.mine.view.AccountDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted description
    // names the field in that error; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rv_content'");
    target.rv_content = finder.castView(view, R.id.rv_content, "field 'rv_content'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refresh_view'");
    target.refresh_view = finder.castView(view, R.id.refresh_view, "field 'refresh_view'");
    view = finder.findRequiredView(source, R.id.txt_waitAccountAmount, "field 'txt_waitAccountAmount'");
    target.txt_waitAccountAmount = finder.castView(view, R.id.txt_waitAccountAmount, "field 'txt_waitAccountAmount'");
    view = finder.findRequiredView(source, R.id.txt_cashAmount, "field 'txt_cashAmount'");
    target.txt_cashAmount = finder.castView(view, R.id.txt_cashAmount, "field 'txt_cashAmount'");
    view = finder.findRequiredView(source, R.id.img_left, "method 'onClick'");
    // The listener is debounced, so rapid repeat taps on the back arrow do not each call onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rv_content = null;
    target.refresh_view = null;
    target.txt_waitAccountAmount = null;
    target.txt_cashAmount = null;
  }
}
