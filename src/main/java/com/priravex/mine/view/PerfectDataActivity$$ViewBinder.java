/*
 * Wires a PerfectDataActivity to its inflated layout through ButterKnife. bind looks up each
 * required view by resource id and stores it in the matching activity field. For the clickable
 * views it also installs a debounced listener that forwards to the activity's single
 * onClick(View). unbind undoes the field half by setting every stored view field back to null.
 * bind needs the layout to be present in source, because a missing id fails the lookup; after
 * unbind the activity's view fields are null.
 */
package com.priravex.mine.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.priravex.R;

/**
 * T is bounded by PerfectDataActivity, so the binder writes the activity's view fields directly;
 * those fields therefore cannot be private.
 */
public class PerfectDataActivity$$ViewBinder<T extends  PerfectDataActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted description
        // goes into that error, so a layout mismatch names the field and method involved.
        view = finder.findRequiredView(source, R.id.img_id_photo_back, "field 'img_id_photo_back' and method 'onClick'");
        // castView checks the found view against the field's declared type, ImageView here, so a
        // layout using another widget for this id fails during bind instead of at first use.
        target.img_id_photo_back = finder.castView(view, R.id.img_id_photo_back, "field 'img_id_photo_back'");
        // DebouncingOnClickListener ignores a click that arrives before the re-enable from the
        // previous debounced click has run on the main thread, so a quick double tap on a photo
        // starts only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_id_photo_front, "field 'img_id_photo_front' and method 'onClick'");
        target.img_id_photo_front = finder.castView(view, R.id.img_id_photo_front, "field 'img_id_photo_front'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click binding are found and cast in one expression and get no listener;
        // the EditTexts and TextViews below follow this form.
        target.edt_name = finder.castView(finder.findRequiredView(source, R.id.edt_name, "field 'edt_name'"), R.id.edt_name, "field 'edt_name'");
        target.edt_id = finder.castView(finder.findRequiredView(source, R.id.edt_id, "field 'edt_id'"), R.id.edt_id, "field 'edt_id'");
        view = finder.findRequiredView(source, R.id.ll_domicile, "field 'll_domicile' and method 'onClick'");
        target.ll_domicile = finder.castView(view, R.id.ll_domicile, "field 'll_domicile'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.txt_domicile = finder.castView(finder.findRequiredView(source, R.id.txt_domicile, "field 'txt_domicile'"), R.id.txt_domicile, "field 'txt_domicile'");
        target.img_address_right = finder.castView(finder.findRequiredView(source, R.id.img_address_right, "field 'img_address_right'"), R.id.img_address_right, "field 'img_address_right'");
        target.edt_street = finder.castView(finder.findRequiredView(source, R.id.edt_street, "field 'edt_street'"), R.id.edt_street, "field 'edt_street'");
        target.edt_detail_address = finder.castView(finder.findRequiredView(source, R.id.edt_detail_address, "field 'edt_detail_address'"), R.id.edt_detail_address, "field 'edt_detail_address'");
        view = finder.findRequiredView(source, R.id.ll_select_service_type, "field 'll_select_service_type' and method 'onClick'");
        target.ll_select_service_type = finder.castView(view, R.id.ll_select_service_type, "field 'll_select_service_type'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.txt_select_service_title = finder.castView(finder.findRequiredView(source, R.id.txt_select_service_title, "field 'txt_select_service_title'"), R.id.txt_select_service_title, "field 'txt_select_service_title'");
        target.txt_service_type = finder.castView(finder.findRequiredView(source, R.id.txt_service_type, "field 'txt_service_type'"), R.id.txt_service_type, "field 'txt_service_type'");
        target.cbx_buy_insurance = finder.castView(finder.findRequiredView(source, R.id.cbx_buy_insurance, "field 'cbx_buy_insurance'"), R.id.cbx_buy_insurance, "field 'cbx_buy_insurance'");
        view = finder.findRequiredView(source, R.id.img_portrait_photo, "field 'img_portrait_photo' and method 'onClick'");
        target.img_portrait_photo = finder.castView(view, R.id.img_portrait_photo, "field 'img_portrait_photo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.view_certificate, "field 'view_certificate' and method 'onClick'");
        target.view_certificate = finder.castView(view, R.id.view_certificate, "field 'view_certificate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onClick'");
        target.btn_commit = finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cbx_read_detail = finder.castView(finder.findRequiredView(source, R.id.cbx_read_detail, "field 'cbx_read_detail'"), R.id.cbx_read_detail, "field 'cbx_read_detail'");
        // img_left and txt_agreement only carry click handling, so they are found but never stored
        // in a field, and unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.img_left, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_agreement, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.img_id_photo_back = null;
        target.img_id_photo_front = null;
        target.edt_name = null;
        target.edt_id = null;
        target.ll_domicile = null;
        target.txt_domicile = null;
        target.img_address_right = null;
        target.edt_street = null;
        target.edt_detail_address = null;
        target.ll_select_service_type = null;
        target.txt_select_service_title = null;
        target.txt_service_type = null;
        target.cbx_buy_insurance = null;
        target.img_portrait_photo = null;
        target.view_certificate = null;
        target.btn_commit = null;
        target.cbx_read_detail = null;
    }

}
