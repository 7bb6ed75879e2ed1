/*
 * Connects the gallery screen to its layout. bind finds the pager and the two text views by id and
 * stores each one in the matching field of the target, and unbind sets all three fields back to
 * null. findRequiredView fails when an id is missing, and the quoted field name appears in its
 * message.
 */
package com.priravex.order.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.priravex.R;

public class GllaryViewActivity$$ViewBinder<T extends com.priravex.order.view.GllaryViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_viewpager, "field 'image_viewpager'");
    target.image_viewpager = finder.castView(view, R.id.image_viewpager, "field 'image_viewpager'");
    view = finder.findRequiredView(source, R.id.txt_viewpager_index, "field 'txt_viewpager_index'");
    target.txt_viewpager_index = finder.castView(view, R.id.txt_viewpager_index, "field 'txt_viewpager_index'");
    view = finder.findRequiredView(source, R.id.txt_viewpager_type, "field 'txt_viewpager_type'");
    target.txt_viewpager_type = finder.castView(view, R.id.txt_viewpager_type, "field 'txt_viewpager_type'");
  }

  @Override
  public void unbind(T target) {
    target.image_viewpager = null;
    target.txt_viewpager_index = null;
    target.txt_viewpager_type = null;
  }
}
