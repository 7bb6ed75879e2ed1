/*
 * Quick adapter that fills one row per material with its name, model and count. convert sets three
 * text views for each item and prints the count as x followed by the number with two decimals.
 */
package com.priravex.order.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.priravex.R;
import com.priravex.order.bean.MateriaListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class MaterialistAdapter extends BaseQuickAdapter<MateriaListBean, BaseViewHolder> {

    private LayoutInflater mLayoutInflater;
    public MaterialistAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<MateriaListBean> data) {
        super(layoutResId, data);
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    protected void convert(BaseViewHolder holder, MateriaListBean materiaListBean) {
        holder.setText(R.id.txt_ptype_name,materiaListBean.getMaterielName());
        holder.setText(R.id.txt_type_name,materiaListBean.getMaterielModel());
        // The pattern always prints two decimals but allows no leading zero: a count of 3 shows as
        // x3.00, and 0.5 shows as x.50.
        holder.setText(R.id.txt_materialist_count,"x"+new DecimalFormat("#.00").format(new Double(materiaListBean.getMaterielCount())));

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = new BaseViewHolder(mLayoutInflater.inflate(R.layout.layout_materialist_item, null));
        return super.onCreateViewHolder(parent, viewType);
    }
}
