/*
 * Connects a ShowYKViewActivity to its layout. bind looks up the player view and stores it in the
 * activity's field, then routes clicks on the back image through a debouncing listener to the
 * activity's onClick. unbind clears only the stored field.
 */
package com.priravex.mine.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.priravex.R;

public class ShowYKViewActivity$$ViewBinder<T extends ShowYKViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.youkuPlayerView, "field 'youkuPlayerView'");
    target.youkuPlayerView = finder.castView(view, R.id.youkuPlayerView, "field 'youkuPlayerView'");
    view = finder.findRequiredView(source, R.id.img_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.youkuPlayerView = null;
  }
}
