/*
 * Connects ConfirmArrivalActivity's layout to the activity. bind looks up the photo grid, the
 * material row and the next button and stores them in the target. It also routes clicks on the
 * material row, the next button, the right title text and the left title image to the target's
 * single onClick. unbind clears the three stored fields but leaves the listeners in place.
 */
package com.priravex.order.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.priravex.R;

public class ConfirmArrivalActivity$$ViewBinder<T extends ConfirmArrivalActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        //门头照片
        view = finder.findRequiredView(source, R.id.recyclerView_comfirm_photo, "field 'recyclerView_before_photo'");
        target.recyclerView_before_photo = finder.castView(view, R.id.recyclerView_comfirm_photo, "field 'recyclerView_before_photo'");
        //填写用料
        view = finder.findRequiredView(source, R.id.relative_merial, "field 'relative_merial' and method 'onClick'");
        target.relative_merial = finder.castView(view, R.id.relative_merial, "field 'relative_merial'");
        // Clicks arriving before the debouncing listener re-enables itself are dropped, so a fast
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        //下一步
        view = finder.findRequiredView(source, R.id.btn_commit_confirm_next, "field 'btn_commit_confirm_next' and method 'onClick'");
        target.btn_commit_confirm_next = finder.castView(view, R.id.btn_commit_confirm_next, "field 'btn_commit_confirm_next'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The right title text gets only a click listener; no field keeps a reference to it.
        view = finder.findRequiredView(source, R.id.txt_right, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        //返回页面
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
        // Only the three stored fields are cleared.
        target.recyclerView_before_photo = null;
        target.relative_merial = null;
        target.btn_commit_confirm_next = null;
    }
}
