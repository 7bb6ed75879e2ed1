/*
 * Connects the material list screen to its layout. The RecyclerView is stored in the target's
 * field, and clicks on img_left go to target.onClick through a listener that drops rapid repeat
 * clicks. unbind clears only the field; the click listener stays on its view.
 */
package com.priravex.order.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.priravex.R;

public class MateriallistActivity$$ViewBinder<T extends com.priravex.order.view.MateriallistActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.Material_list, "field 'Material_list'");
    target.Material_list = finder.castView(view, R.id.Material_list, "field 'Material_list'");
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
  }

  @Override
  public void unbind(T target) {
    target.Material_list = null;
  }
}
