/*
 * Binds ForgetPwdActivity's layout views to its fields and sends clicks to its onClick. bind looks
 * up each id in source, casts it and stores it on the target. For the two buttons and img_left it
 * also attaches a listener that forwards to target.onClick. unbind later clears the stored fields.
 */
package com.priravex.mine.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.priravex.R;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error built from the description string when the id is
    // absent, so the layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.et_update_phone, "field 'et_update_phone'");
    target.et_update_phone = finder.castView(view, R.id.et_update_phone, "field 'et_update_phone'");
    view = finder.findRequiredView(source, R.id.et_update_msgcode, "field 'et_update_msgcode'");
    target.et_update_msgcode = finder.castView(view, R.id.et_update_msgcode, "field 'et_update_msgcode'");
    view = finder.findRequiredView(source, R.id.et_newpwd, "field 'et_newpwd'");
    target.et_newpwd = finder.castView(view, R.id.et_newpwd, "field 'et_newpwd'");
    view = finder.findRequiredView(source, R.id.btn_get_msgcode, "field 'btn_get_msgcode' and method 'onClick'");
    target.btn_get_msgcode = finder.castView(view, R.id.btn_get_msgcode, "field 'btn_get_msgcode'");
    // DebouncingOnClickListener forwards through doClick, so a rapid second tap is dropped before
    // it reaches onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_reset_commit, "field 'btn_reset_commit' and method 'onClick'");
    target.btn_reset_commit = finder.castView(view, R.id.btn_reset_commit, "field 'btn_reset_commit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_update_newPwd, "field 'll_update_newPwd'");
    target.ll_update_newPwd = finder.castView(view, R.id.ll_update_newPwd, "field 'll_update_newPwd'");
    // img_left gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.img_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the stored fields are nulled here; the click listeners set in bind stay on the views.
    target.et_update_phone = null;
    target.et_update_msgcode = null;
    target.et_newpwd = null;
    target.btn_get_msgcode = null;
    target.btn_reset_commit = null;
    target.ll_update_newPwd = null;
  }
}
