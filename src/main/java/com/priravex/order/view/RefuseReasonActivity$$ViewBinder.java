/*
 * Connects the refuse-reason screen to its layout. The EditText is stored in et_refuse_content,
 * and both img_left and btn_commit_refuse_content send clicks to the same target.onClick, which
 * tells them apart by id. Each click listener drops rapid repeat clicks. unbind clears only the
 * text field and leaves both listeners on their views.
 */
package com.priravex.order.view;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.priravex.R;

public class RefuseReasonActivity$$ViewBinder<T extends com.priravex.order.view.RefuseReasonActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_refuse_content, "field 'et_refuse_content'");
    target.et_refuse_content = finder.castView(view, R.id.et_refuse_content, "field 'et_refuse_content'");
    view = finder.findRequiredView(source, R.id.img_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_commit_refuse_content, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et_refuse_content = null;
  }
}
