/*
 * Connects the views declared on FixComplateActivity to its layout through ButterKnife. bind looks
 * up each required view by resource id from the finder and source, casts it into the matching
 * activity field, and attaches a DebouncingOnClickListener to the two buttons, the material row
 * and the two title views. Each listener forwards to the activity's single onClick(View). unbind
 * afterwards clears the nine view fields, while the click listeners set on the views stay in
 * place.
 */
package com.priravex.order.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.priravex.R;

/**
 * ButterKnife calls bind when the activity binds its views and unbind when it releases them. The
 * bound fields are assigned directly from this class, so they must not be private in the activity.
 */
public class FixComplateActivity$$ViewBinder<T extends FixComplateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent, so every id
        // listed here must exist in the bound layout.
        view = finder.findRequiredView(source, R.id.recyclerView_after_photo, "field 'recyclerView_after_photo'");
        target.recyclerView_after_photo = finder.castView(view, R.id.recyclerView_after_photo, "field 'recyclerView_after_photo'");
        view = finder.findRequiredView(source, R.id.recyclerView_material_photo, "field 'recyclerView_material_photo'");
        target.recyclerView_material_photo = finder.castView(view, R.id.recyclerView_material_photo, "field 'recyclerView_material_photo'");
        view = finder.findRequiredView(source, R.id.linear_fixcontent, "field 'linear_fixcontent'");
        target.linear_fixcontent = finder.castView(view, R.id.linear_fixcontent, "field 'linear_fixcontent'");
        // This view both fills a field and receives a click listener, which is why its description
        // names the field and the method 'onClick'.
        view = finder.findRequiredView(source, R.id.btn_request_complate, "field 'btn_request_complate' and method 'onClick'");
        target.btn_request_complate = finder.castView(view, R.id.btn_request_complate, "field 'btn_request_complate'");
        // Each listener only forwards to target.onClick, which switches on the view id. The
        // debouncing base class ignores a further click until the first has been handled, which
        // limits duplicate submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_nocompalte, "field 'btn_nocompalte' and method 'onClick'");
        target.btn_nocompalte = finder.castView(view, R.id.btn_nocompalte, "field 'btn_nocompalte'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.recyclerView_complate_photo, "field 'recyclerView_complate_photo'");
        target.recyclerView_complate_photo = finder.castView(view, R.id.recyclerView_complate_photo, "field 'recyclerView_complate_photo'");
        view = finder.findRequiredView(source, R.id.relative_merial, "field 'relative_merial' and method 'onClick'");
        target.relative_merial = finder.castView(view, R.id.relative_merial, "field 'relative_merial'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_quotation_photo, "field 'll_quotation_photo'");
        target.ll_quotation_photo = finder.castView(view, R.id.ll_quotation_photo, "field 'll_quotation_photo'");
        view = finder.findRequiredView(source, R.id.recyclerView_quotation_photo, "field 'recyclerView_quotation_photo'");
        target.recyclerView_quotation_photo = finder.castView(view, R.id.recyclerView_quotation_photo, "field 'recyclerView_quotation_photo'");
        // img_left and txt_right have no field in the activity, so only their click listener is
        // bound.
        view = finder.findRequiredView(source, R.id.img_left, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_right, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared. The listeners stay attached to the views and keep a
        // reference to target for as long as those views exist.
        target.recyclerView_after_photo = null;
        target.recyclerView_material_photo = null;
        target.linear_fixcontent = null;
        target.btn_request_complate = null;
        target.btn_nocompalte = null;
        target.recyclerView_complate_photo = null;
        target.relative_merial = null;
        target.ll_quotation_photo = null;
        target.recyclerView_quotation_photo = null;
    }
}
