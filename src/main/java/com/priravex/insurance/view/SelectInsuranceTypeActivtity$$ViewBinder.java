/*
 * Binds the views of SelectInsuranceTypeActivtity through ButterKnife. The two plan layouts are
 * found, stored in the target's fields and made clickable. The right title text, the back image
 * and the commit button only get click handling. Every click on any of the five views goes to
 * target.onClick, which branches on the view id, and unbind clears only the two stored fields.
 */
package com.priravex.insurance.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.priravex.R;

public class SelectInsuranceTypeActivtity$$ViewBinder<T extends com.priravex.insurance.view.SelectInsuranceTypeActivtity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_plan_a, "field 'll_plan_a' and method 'onClick'");
    target.ll_plan_a = finder.castView(view, R.id.ll_plan_a, "field 'll_plan_a'");
    // DebouncingOnClickListener drops a click that comes right after another, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
                  View p0
          ) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.ll_plan_b, "field 'll_plan_b' and method 'onClick'");
    target.ll_plan_b = finder.castView(view, R.id.ll_plan_b, "field 'll_plan_b'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
                  View p0
          ) {
            target.onClick(p0);
          }
        });
    // These ids are required too; if the layout lacks any of the five, bind fails with the quoted
    // description.
    view = finder.findRequiredView(source, R.id.txt_right, "method 'onClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
                  View p0
          ) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.img_left, "method 'onClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
                  View p0
          ) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
                  View p0
          ) {
            target.onClick(p0);
          }
        });
  }

  /**
   * The click listeners stay attached to the views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.ll_plan_a = null;
    target.ll_plan_b = null;
  }
}
