/*
 * Connects ServiceContentActivity to its layout through ButterKnife. bind looks up each required
 * view in source, stores three of them in the target's fields, and sends clicks on four views to
 * target.onClick through debounced listeners. unbind clears only the stored fields, so bind must
 * run before the activity touches them.
 */
package com.priravex.order.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.priravex.R;

public class ServiceContentActivity$$ViewBinder<T extends com.priravex.order.view.ServiceContentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // and castView turns the view into the field's type.
    target.flowlayout_service_select = finder.castView(finder.findRequiredView(source, R.id.flowlayout_service_select, "field 'flowlayout_service_select'"), R.id.flowlayout_service_select, "field 'flowlayout_service_select'");
    View view;
    view = finder.findRequiredView(source, R.id.btn_commit_confirm_quote, "field 'btn_commit_confirm_quote' and method 'onClick'");
    target.btn_commit_confirm_quote = finder.castView(view, R.id.btn_commit_confirm_quote, "field 'btn_commit_confirm_quote'");
    // DebouncingOnClickListener ignores quick repeat taps, so a double tap on a confirm button
    // does not send the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_commit_confirm_nowfix, "field 'btn_commit_confirm_nowfix' and method 'onClick'");
    target.btn_commit_confirm_nowfix = finder.castView(view, R.id.btn_commit_confirm_nowfix, "field 'btn_commit_confirm_nowfix'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_left and txt_right only get listeners and no fields, so unbind has nothing of theirs to
    // clear.
    view = finder.findRequiredView(source, R.id.img_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.flowlayout_service_select = null;
    target.btn_commit_confirm_quote = null;
    target.btn_commit_confirm_nowfix = null;
  }
}
