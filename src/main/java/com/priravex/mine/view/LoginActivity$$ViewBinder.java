/*
 * Binds LoginActivity's views by resource id and sends their taps to its onClick. bind looks up
 * each required view on the source through the Finder and casts it into the matching field of the
 * target. It then attaches a DebouncingOnClickListener that passes the tapped view to
 * target.onClick. unbind later nulls the same five fields, so the activity no longer holds those
 * views.
 */
package com.priravex.mine.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.priravex.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a failure to find this id in the
    // layout reports both.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_login_phone, "field 'et_login_phone' and method 'onClick'");
    target.et_login_phone = finder.castView(view, R.id.et_login_phone, "field 'et_login_phone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_login_pwd, "field 'et_login_pwd' and method 'onClick'");
    target.et_login_pwd = finder.castView(view, R.id.et_login_pwd, "field 'et_login_pwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_loginView only gets a field and no click listener, so taps on it never reach onClick.
    target.ll_loginView = finder.castView(finder.<View>findRequiredView(source, R.id.ll_loginView, "field 'll_loginView'"), R.id.ll_loginView, "field 'll_loginView'");
    view = finder.findRequiredView(source, R.id.txt_version, "field 'textView' and method 'onClick'");
    target.textView = finder.castView(view, R.id.txt_version, "field 'textView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // txt_forgetpwd and txt_register get no field, only click forwarding, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.txt_forgetpwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the fields that bind assigned; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.btn_login = null;
    target.et_login_phone = null;
    target.et_login_pwd = null;
    target.ll_loginView = null;
    target.textView = null;
  }
}
