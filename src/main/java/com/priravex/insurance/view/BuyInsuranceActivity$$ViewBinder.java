/*
 * Connects BuyInsuranceActivity's bound fields and its click handler to views in the inflated
 * layout. bind looks up each required view by id, casts it into the matching target field, and
 * attaches debounced listeners that send taps on the commit button, the back image and the
 * insurance text to target.onClick. unbind clears the four view fields. findRequiredView fails
 * when an id is missing, so layout ids must match the ones used here.
 */
package com.priravex.insurance.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.priravex.R;
import com.priravex.widget.InsuranceSelectView;

public class BuyInsuranceActivity$$ViewBinder<T extends BuyInsuranceActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.insuranceSelectView = (InsuranceSelectView) finder.castView((View) finder.findRequiredView(source, R.id.view_insurance, "field 'insuranceSelectView'"), R.id.view_insurance, "field 'insuranceSelectView'");
        // The commit view is fetched once and used for both the field and its click listener.
        View view = (View) finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onClick'");
        target.btn_commit = (Button) finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.txt_insurance_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_insurance_title, "field 'txt_insurance_title'"), R.id.txt_insurance_title, "field 'txt_insurance_title'");
        target.cbx_read_detail = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cbx_read_detail, "field 'cbx_read_detail'"), R.id.cbx_read_detail, "field 'cbx_read_detail'");
        ((View) finder.findRequiredView(source, R.id.img_left, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.txt_insurance, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled; the listeners set in bind stay on their views.
        target.insuranceSelectView = null;
        target.btn_commit = null;
        target.txt_insurance_title = null;
        target.cbx_read_detail = null;
    }
}
