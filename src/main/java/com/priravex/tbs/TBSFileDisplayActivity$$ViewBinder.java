/*
 * ButterKnife binding for the file display activity: it assigns the main LinearLayout field and
 * sends clicks on the left image to the activity's onClick through a debouncing listener.
 */
package com.priravex.tbs;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.priravex.R;

public class TBSFileDisplayActivity$$ViewBinder<T extends TBSFileDisplayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
        target.ll_main = (LinearLayout) finder.castView(view, R.id.ll_main, "field 'll_main'");
        view = (View) finder.findRequiredView(source, R.id.img_left, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field is cleared here; the click listener stays attached to the view.
        target.ll_main = null;
    }
}
