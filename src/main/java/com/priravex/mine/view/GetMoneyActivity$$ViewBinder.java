/*
 * Binds GetMoneyActivity's layout views to its fields and sends taps to its onClick. bind resolves
 * each id in source. Four views are cast and stored on the target. Seven views get a listener that
 * forwards to target.onClick, and txt_bank_label is both stored and clickable. unbind clears only
 * the four stored fields.
 */
package com.priravex.mine.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.priravex.R;

public class GetMoneyActivity$$ViewBinder<T extends GetMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the description text when an id is missing from the layout, so
    // every id here must exist.
    view = finder.findRequiredView(source, R.id.txt_yue, "field 'txt_yue'");
    target.txt_yue = finder.castView(view, R.id.txt_yue, "field 'txt_yue'");
    view = finder.findRequiredView(source, R.id.view_bank_card, "field 'view_bank_card'");
    target.view_bank_card = finder.castView(view, R.id.view_bank_card, "field 'view_bank_card'");
    view = finder.findRequiredView(source, R.id.txt_bank_label, "field 'txt_bank_label' and method 'onClick'");
    target.txt_bank_label = finder.castView(view, R.id.txt_bank_label, "field 'txt_bank_label'");
    // Each DebouncingOnClickListener passes the clicked view to doClick, so onClick can switch on
    // its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_add_bank, "field 'll_add_bank'");
    target.ll_add_bank = finder.castView(view, R.id.ll_add_bank, "field 'll_add_bank'");
    // btn_commit and the views bound after it get a click listener only, with no field on the
    // target.
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_get_money_list, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_add_bank_card, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_right, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // txt_del_bank reaches the delete-card branch through the same onClick switch.
    view = finder.findRequiredView(source, R.id.txt_del_bank, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Listeners stay attached to the views; only the field references are released here.
   */
  @Override
  public void unbind(T target) {
    target.txt_yue = null;
    target.view_bank_card = null;
    target.txt_bank_label = null;
    target.ll_add_bank = null;
  }
}
