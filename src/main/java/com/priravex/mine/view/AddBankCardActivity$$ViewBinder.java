/*
 * Binds the bank-card form of AddBankCardActivity: four input fields and the commit button are
 * looked up by id, cast and stored on the target. Clicks on btn_commit, img_left and img_camera
 * all go to the same onClick, each through its own debounced listener. The unbind method sets the
 * five stored fields back to null.
 */
package com.priravex.mine.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.priravex.R;

@SuppressWarnings("unchecked")
public class AddBankCardActivity$$ViewBinder<T extends com.priravex.mine.view.AddBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_bank_card_no, "field 'edt_bank_card_no'");
    target.edt_bank_card_no = finder.castView(view, R.id.edt_bank_card_no, "field 'edt_bank_card_no'");
    view = finder.findRequiredView(source, R.id.edt_name, "field 'edt_name'");
    target.edt_name = finder.castView(view, R.id.edt_name, "field 'edt_name'");
    view = finder.findRequiredView(source, R.id.edt_bank_name, "field 'edt_bank_name'");
    target.edt_bank_name = finder.castView(view, R.id.edt_bank_name, "field 'edt_bank_name'");
    view = finder.findRequiredView(source, R.id.edt_bank_address, "field 'edt_bank_address'");
    target.edt_bank_address = finder.castView(view, R.id.edt_bank_address, "field 'edt_bank_address'");
    // The commit button is both stored in a field and given a click listener, so one lookup serves
    // both, and its error text names both uses.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onClick'");
    target.btn_commit = finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back arrow and camera icon get listeners only and are not kept in fields. The activity's
    // onClick tells the three apart by view id.
    view = finder.findRequiredView(source, R.id.img_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_camera, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields set in bind are cleared here.
    target.edt_bank_card_no = null;
    target.edt_name = null;
    target.edt_bank_name = null;
    target.edt_bank_address = null;
    target.btn_commit = null;
  }
}
