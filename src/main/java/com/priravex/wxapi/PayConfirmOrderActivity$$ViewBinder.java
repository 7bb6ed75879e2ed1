/*
 * Wires PayConfirmOrderActivity's layout into its fields and click handling. bind looks up each
 * required view in source by id, casts it to the field's type and stores it on target. It then
 * attaches listeners to the commit button and the back image, and both forward to target.onClick.
 * unbind clears the same ten fields but leaves the listeners on the views.
 */
package com.priravex.wxapi;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.priravex.R;

public class PayConfirmOrderActivity$$ViewBinder<T extends com.priravex.wxapi.PayConfirmOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description when the id is absent from source, so a
    // layout missing any of these views stops binding at that point.
    target.txt_insurance_person = finder.castView((View) finder.findRequiredView(source, R.id.txt_insurance_person, "field 'txt_insurance_person'"), R.id.txt_insurance_person, "field 'txt_insurance_person'");
    target.txt_insurance_no = finder.castView((View) finder.findRequiredView(source, R.id.txt_insurance_no, "field 'txt_insurance_no'"), R.id.txt_insurance_no, "field 'txt_insurance_no'");
    target.txt_insurance_type = finder.castView((View) finder.findRequiredView(source, R.id.txt_insurance_type, "field 'txt_insurance_type'"), R.id.txt_insurance_type, "field 'txt_insurance_type'");
    target.txt_insurance_money = finder.castView((View) finder.findRequiredView(source, R.id.txt_insurance_money, "field 'txt_insurance_money'"), R.id.txt_insurance_money, "field 'txt_insurance_money'");
    target.txt_total_money = finder.castView((View) finder.findRequiredView(source, R.id.txt_total_money, "field 'txt_total_money'"), R.id.txt_total_money, "field 'txt_total_money'");
    target.ll_we_chat = finder.castView((View) finder.findRequiredView(source, R.id.ll_we_chat, "field 'll_we_chat'"), R.id.ll_we_chat, "field 'll_we_chat'");
    target.img_we_chat = finder.castView((View) finder.findRequiredView(source, R.id.img_we_chat, "field 'img_we_chat'"), R.id.img_we_chat, "field 'img_we_chat'");
    target.ll_pay = finder.castView((View) finder.findRequiredView(source, R.id.ll_pay, "field 'll_pay'"), R.id.ll_pay, "field 'll_pay'");
    target.img_pay = finder.castView((View) finder.findRequiredView(source, R.id.img_pay, "field 'img_pay'"), R.id.img_pay, "field 'img_pay'");
    target.ll_order = finder.castView((View) finder.findRequiredView(source, R.id.ll_order, "field 'll_order'"), R.id.ll_order, "field 'll_order'");
    // The one local is reused for both click targets, and each target gets its own listener
    // instance.
    View view;
    view = (View) finder.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    // DebouncingOnClickListener ignores a click that arrives before the main thread has run again
    // after the previous one, so a fast double tap on commit starts one request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the field references are nulled; the views keep their click listeners, which still
   * reference target.
   */
  @Override public void unbind(T target) {
    target.txt_insurance_person = null;
    target.txt_insurance_no = null;
    target.txt_insurance_type = null;
    target.txt_insurance_money = null;
    target.txt_total_money = null;
    target.ll_we_chat = null;
    target.img_we_chat = null;
    target.ll_pay = null;
    target.img_pay = null;
    target.ll_order = null;
  }
}
