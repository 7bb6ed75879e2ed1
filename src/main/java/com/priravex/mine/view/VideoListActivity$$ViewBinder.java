/*
 * Connects VideoListActivity's recycler list and pull-to-refresh container from the layout into
 * its fields. Clicks on the back image go through a debouncing listener to the activity's onClick.
 * unbind clears only the two fields.
 */
package com.priravex.mine.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.priravex.R;

public class VideoListActivity$$ViewBinder<T extends VideoListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rv_content'");
    target.rv_content = finder.castView(view, R.id.rv_content, "field 'rv_content'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refresh_view'");
    target.refresh_view = finder.castView(view, R.id.refresh_view, "field 'refresh_view'");
    // findRequiredView throws if the layout lacks this id, so the back image must exist in the
    // layout this activity uses.
    view = finder.findRequiredView(source, R.id.img_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.rv_content = null;
    target.refresh_view = null;
  }
}
