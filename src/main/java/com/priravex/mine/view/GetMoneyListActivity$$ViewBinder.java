/*
 * Connects a GetMoneyListActivity to its layout. bind looks up four required views by id, casts
 * each one into the matching field of the target, and routes clicks on img_left to the target's
 * onClick. unbind clears those same four fields, so the activity no longer holds its views after
 * teardown.
 */
package com.priravex.mine.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.priravex.R;

public class GetMoneyListActivity$$ViewBinder<T extends GetMoneyListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from the inflated layout, and the
        // description string names the field or method in that error.
        view = finder.findRequiredView(source, R.id.rv_content, "field 'rv_content'");
        target.rv_content = finder.castView(view, R.id.rv_content, "field 'rv_content'");
        view = finder.findRequiredView(source, R.id.refresh_view, "field 'refresh_view'");
        target.refresh_view = finder.castView(view, R.id.refresh_view, "field 'refresh_view'");
        view = finder.findRequiredView(source, R.id.linear_emptity, "field 'linear_emptity'");
        target.linear_emptity = finder.castView(view, R.id.linear_emptity, "field 'linear_emptity'");
        view = finder.findRequiredView(source, R.id.txt_empty_content, "field 'txt_empty_content'");
        target.txt_empty_content = finder.castView(view, R.id.txt_empty_content, "field 'txt_empty_content'");
        view = finder.findRequiredView(source, R.id.img_left, "method 'onClick'");
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being handled, so a double tap on img_left reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are nulled here; the click listener set on img_left in bind
        // stays on the view.
        target.rv_content = null;
        target.refresh_view = null;
        target.linear_emptity = null;
        target.txt_empty_content = null;
    }
}
