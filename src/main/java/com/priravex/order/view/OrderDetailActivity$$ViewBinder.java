/*
 * Binds every view the order-detail screen uses into the matching field of an OrderDetailActivity,
 * and sends taps on five of those views to the activity's single onClick handler. bind looks up
 * each id in the source through the Finder and casts it to the field's declared type. For the
 * clickable ids it also attaches a debouncing listener that passes the tapped view on. unbind
 * later clears the same 25 fields. bind must run once the content view exists, because every
 * lookup is required and fails with the given description when an id is absent.
 */
package com.priravex.order.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.priravex.R;

/**
 * The type bound lets one binder serve OrderDetailActivity or any subclass of it. Sitting in the
 * same package lets it assign the activity's package-private fields directly.
 */
public class OrderDetailActivity$$ViewBinder<T extends com.priravex.order.view.OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every lookup. For the clickable ids the listener goes on that
   * same looked-up view right after its field is set, so the field and the listener refer to one
   * object.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the failure message, naming the field that had no
    // view with this id in the layout.
    view = finder.findRequiredView(source, R.id.txt_order_no, "field 'txt_order_no'");
    // castView converts the view to the field's declared type, so a layout element of an
    // incompatible class fails here rather than later in the activity.
    target.txt_order_no = finder.castView(view, R.id.txt_order_no, "field 'txt_order_no'");
    view = finder.findRequiredView(source, R.id.txt_order_storename, "field 'txt_order_storename'");
    target.txt_order_storename = finder.castView(view, R.id.txt_order_storename, "field 'txt_order_storename'");
    view = finder.findRequiredView(source, R.id.txt_orderdtail_type, "field 'txt_orderdtail_type'");
    target.txt_orderdtail_type = finder.castView(view, R.id.txt_orderdtail_type, "field 'txt_orderdtail_type'");
    view = finder.findRequiredView(source, R.id.txt_orderdtail_describe, "field 'txt_orderdtail_describe'");
    target.txt_orderdtail_describe = finder.castView(view, R.id.txt_orderdtail_describe, "field 'txt_orderdtail_describe'");
    view = finder.findRequiredView(source, R.id.txt_select_time, "field 'txt_select_time' and method 'onClick'");
    target.txt_select_time = finder.castView(view, R.id.txt_select_time, "field 'txt_select_time'");
    // DebouncingOnClickListener drops a repeated tap that arrives before the previous one has
    // finished being handled, so a quick double tap reaches onClick once. doClick hands the view
    // over so onClick can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_order_connet_person, "field 'txt_order_connet_person'");
    target.txt_order_connet_person = finder.castView(view, R.id.txt_order_connet_person, "field 'txt_order_connet_person'");
    view = finder.findRequiredView(source, R.id.txt_order_connet_phone, "field 'txt_order_connet_phone'");
    target.txt_order_connet_phone = finder.castView(view, R.id.txt_order_connet_phone, "field 'txt_order_connet_phone'");
    view = finder.findRequiredView(source, R.id.txt_orderdetail_istime, "field 'txt_orderdetail_istime'");
    target.txt_orderdetail_istime = finder.castView(view, R.id.txt_orderdetail_istime, "field 'txt_orderdetail_istime'");
    view = finder.findRequiredView(source, R.id.txt_order_connet_time, "field 'txt_order_connet_time'");
    target.txt_order_connet_time = finder.castView(view, R.id.txt_order_connet_time, "field 'txt_order_connet_time'");
    view = finder.findRequiredView(source, R.id.txt_order_orderdtail_storename, "field 'txt_order_orderdtail_storename'");
    target.txt_order_orderdtail_storename = finder.castView(view, R.id.txt_order_orderdtail_storename, "field 'txt_order_orderdtail_storename'");
    view = finder.findRequiredView(source, R.id.txt_orderdetail_store, "field 'txt_orderdetail_store'");
    target.txt_orderdetail_store = finder.castView(view, R.id.txt_orderdetail_store, "field 'txt_orderdetail_store'");
    view = finder.findRequiredView(source, R.id.txt_order_orderdtail_address, "field 'txt_order_orderdtail_address'");
    target.txt_order_orderdtail_address = finder.castView(view, R.id.txt_order_orderdtail_address, "field 'txt_order_orderdtail_address'");
    view = finder.findRequiredView(source, R.id.linear_orderdetail_buttom, "field 'linear_orderdetail_buttom'");
    target.linear_orderdetail_buttom = finder.castView(view, R.id.linear_orderdetail_buttom, "field 'linear_orderdetail_buttom'");
    view = finder.findRequiredView(source, R.id.linear_CountDownTimer, "field 'linear_CountDownTimer'");
    target.linear_CountDownTimer = finder.castView(view, R.id.linear_CountDownTimer, "field 'linear_CountDownTimer'");
    view = finder.findRequiredView(source, R.id.linear_select_time, "field 'linear_select_time'");
    target.linear_select_time = finder.castView(view, R.id.linear_select_time, "field 'linear_select_time'");
    view = finder.findRequiredView(source, R.id.relative_merial, "field 'relative_merial' and method 'onClick'");
    target.relative_merial = finder.castView(view, R.id.relative_merial, "field 'relative_merial'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_photo_complate, "field 'linear_photo_complate'");
    target.linear_photo_complate = finder.castView(view, R.id.linear_photo_complate, "field 'linear_photo_complate'");
    view = finder.findRequiredView(source, R.id.recyclerView_order_photo, "field 'recyclerView_order_photo'");
    target.recyclerView_order_photo = finder.castView(view, R.id.recyclerView_order_photo, "field 'recyclerView_order_photo'");
    view = finder.findRequiredView(source, R.id.recyclerView_orderdtail_img, "field 'recyclerView_orderdtail_img'");
    target.recyclerView_orderdtail_img = finder.castView(view, R.id.recyclerView_orderdtail_img, "field 'recyclerView_orderdtail_img'");
    // Debouncing matters most on this button, since onClick for it can send the accept request or
    // open the arrival screen and finish the activity.
    view = finder.findRequiredView(source, R.id.btn_getorder, "field 'btn_getorder' and method 'onClick'");
    target.btn_getorder = finder.castView(view, R.id.btn_getorder, "field 'btn_getorder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_right, "field 'txt_right' and method 'onClick'");
    target.txt_right = finder.castView(view, R.id.txt_right, "field 'txt_right'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // timerView, bmapView, scroll_orderdetail_top and img_map_switch are stored only; the activity
    // attaches its own touch and click handling to some of them after binding.
    view = finder.findRequiredView(source, R.id.timerView, "field 'timerView'");
    target.timerView = finder.castView(view, R.id.timerView, "field 'timerView'");
    view = finder.findRequiredView(source, R.id.bmapView, "field 'bmapView'");
    target.bmapView = finder.castView(view, R.id.bmapView, "field 'bmapView'");
    view = finder.findRequiredView(source, R.id.scroll_orderdetail_top, "field 'scroll_orderdetail_top'");
    target.scroll_orderdetail_top = finder.castView(view, R.id.scroll_orderdetail_top, "field 'scroll_orderdetail_top'");
    view = finder.findRequiredView(source, R.id.img_map_switch, "field 'img_map_switch'");
    target.img_map_switch = finder.castView(view, R.id.img_map_switch, "field 'img_map_switch'");
    // img_left gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.img_left, "method 'onClick'");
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
   * Clears the 25 fields that bind assigned, so the activity stops referencing its views. The
   * click listeners stay on the views and still point at the target.
   */
  @Override public void unbind(T target) {
    target.txt_order_no = null;
    target.txt_order_storename = null;
    target.txt_orderdtail_type = null;
    target.txt_orderdtail_describe = null;
    target.txt_select_time = null;
    target.txt_order_connet_person = null;
    target.txt_order_connet_phone = null;
    target.txt_orderdetail_istime = null;
    target.txt_order_connet_time = null;
    target.txt_order_orderdtail_storename = null;
    target.txt_orderdetail_store = null;
    target.txt_order_orderdtail_address = null;
    target.linear_orderdetail_buttom = null;
    target.linear_CountDownTimer = null;
    target.linear_select_time = null;
    target.relative_merial = null;
    target.linear_photo_complate = null;
    target.recyclerView_order_photo = null;
    target.recyclerView_orderdtail_img = null;
    target.btn_getorder = null;
    target.txt_right = null;
    target.timerView = null;
    target.bmapView = null;
    target.scroll_orderdetail_top = null;
    target.img_map_switch = null;
  }
}
