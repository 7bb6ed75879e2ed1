/*
 * Connects RequestQuoteActivity to its layout and routes its clicks. bind looks up each view in
 * the source, stores the photo RecyclerView and the commit Button in the activity's fields, and
 * adds a click listener that forwards to the activity's onClick. The listener goes on the commit
 * button, the txt_right view and the img_left view. unbind clears the two stored fields.
 */
package com.priravex.order.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.priravex.R;

public class RequestQuoteActivity$$ViewBinder<T extends com.priravex.order.view.RequestQuoteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text names the member being bound; it appears in the error raised when the view is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.recyclerView_requset_quote_photo, "field 'recyclerView_requset_quote_photo'");
    target.recyclerView_requset_quote_photo = finder.castView(view, R.id.recyclerView_requset_quote_photo, "field 'recyclerView_requset_quote_photo'");
    // The same view is both stored in the field and given a listener, so its description names
    // both uses.
    view = finder.findRequiredView(source, R.id.btn_commit_requset, "field 'btn_commit_requset' and method 'onClick'");
    target.btn_commit_requset = finder.castView(view, R.id.btn_commit_requset, "field 'btn_commit_requset'");
    // DebouncingOnClickListener holds back rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // txt_right and img_left are never stored in a field, so only a listener is attached to them.
    view = finder.findRequiredView(source, R.id.txt_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the two stored fields are cleared; the listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.recyclerView_requset_quote_photo = null;
    target.btn_commit_requset = null;
  }
}
