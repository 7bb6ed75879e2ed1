/*
 * Connects AppealActivity's layout to the activity. bind looks up the appeal text field and stores
 * it in the target, then routes clicks on the commit button and on the left title image to the
 * target's onClick. unbind clears the stored field.
 */
package com.priravex.order.view;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.priravex.R;

/**
 * 申诉
 */

public class AppealActivity$$ViewBinder<T extends AppealActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_appeal_content, "field 'et_refuse_content'");
        target.et_refuse_content = finder.castView(view, R.id.et_appeal_content, "field 'et_refuse_content'");

        view = finder.findRequiredView(source, R.id.btn_commit_appeal_content, "method 'onClick'");
        // The debouncing listener drops clicks that arrive before it re-enables itself, so a quick
        // double tap on commit normally reaches onClick once.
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

    @Override
    public void unbind(T target) {
        // Only the field is nulled; the click listeners stay attached to their views.
        target.et_refuse_content = null;
    }
}
