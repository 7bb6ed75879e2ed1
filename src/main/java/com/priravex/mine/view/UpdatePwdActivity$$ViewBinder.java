/*
 * Connects UpdatePwdActivity's three password fields to its layout. Clicks on both the back image
 * and the commit button go to the same onClick, which tells them apart by view id. Each listener
 * is debouncing, so a tap that arrives right after another is ignored. unbind nulls the three
 * fields but leaves the listeners on the views.
 */
package com.priravex.mine.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.priravex.R;

public class UpdatePwdActivity$$ViewBinder<T extends UpdatePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_update_oldpwd, "field 'et_update_oldpwd'");
    target.et_update_oldpwd = finder.castView(view, R.id.et_update_oldpwd, "field 'et_update_oldpwd'");
    view = finder.findRequiredView(source, R.id.et_update_newpwd, "field 'et_update_newpwd'");
    target.et_update_newpwd = finder.castView(view, R.id.et_update_newpwd, "field 'et_update_newpwd'");
    view = finder.findRequiredView(source, R.id.et_update_comfirmpwd, "field 'et_update_comfirmpwd'");
    target.et_update_comfirmpwd = finder.castView(view, R.id.et_update_comfirmpwd, "field 'et_update_comfirmpwd'");
    view = finder.findRequiredView(source, R.id.img_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same target method as the back image; onClick separates the two by v.getId().
    view = finder.findRequiredView(source, R.id.btn_updatepwd_commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_update_oldpwd = null;
    target.et_update_newpwd = null;
    target.et_update_comfirmpwd = null;
  }
}
