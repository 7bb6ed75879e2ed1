/*
 * Connects FixBeforeActivity's layout to its fields and click handling. bind looks up each
 * required view in the source, casts three of them into the activity's fields and routes clicks on
 * four views to the one target.onClick; unbind clears those three fields.
 */
package com.priravex.order.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.priravex.R;

public class FixBeforeActivity$$ViewBinder<T extends com.priravex.order.view.FixBeforeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The description text is what the finder reports when the view is missing or cannot be cast,
    // so it names the field being bound.
    target.recyclerView_before_photo = finder.castView(finder.findRequiredView(source, R.id.recyclerView_before_photo, "field 'recyclerView_before_photo'"), R.id.recyclerView_before_photo, "field 'recyclerView_before_photo'");
    View view;
    view = finder.findRequiredView(source, R.id.relative_merial, "field 'relative_merial' and method 'onClick'");
    target.relative_merial = finder.castView(view, R.id.relative_merial, "field 'relative_merial'");
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before calling doClick,
    // which passes the clicked view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_commit_confirm_next, "field 'btn_commit_confirm_next' and method 'onClick'");
    target.btn_commit_confirm_next = finder.castView(view, R.id.btn_commit_confirm_next, "field 'btn_commit_confirm_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_left and txt_right get a listener but no field, so unbind has nothing to clear for them.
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

  @Override
  public void unbind(T target) {
    // Only the three fields are nulled here; the click listeners stay attached to their views.
    target.recyclerView_before_photo = null;
    target.relative_merial = null;
    target.btn_commit_confirm_next = null;
  }
}
