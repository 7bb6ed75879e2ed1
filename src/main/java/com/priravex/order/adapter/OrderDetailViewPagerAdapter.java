/*
 * Shows order attachments as thumbnail tiles in a BaseQuickAdapter list, and tapping a tile opens
 * GllaryViewActivity on the whole attachment list at that tile's position. The constructor keeps
 * its own reference to the list passed in. That reference, not a copy, is what each tap hands to
 * the gallery.
 */
package com.priravex.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priravex.R;
import com.priravex.order.bean.AttachmentListBean;
import com.priravex.order.view.GllaryViewActivity;
import com.priravex.utils.ImagerUtils.FrecsoUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailViewPagerAdapter extends BaseQuickAdapter<AttachmentListBean, BaseViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ArrayList<AttachmentListBean> list;

    public OrderDetailViewPagerAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<AttachmentListBean> data) {
        super(layoutResId, data);
        this.mContext = context;
        // The cast needs the caller's list to be an ArrayList (or null), because
        // putParcelableArrayListExtra below only accepts that type.
        this.list = (ArrayList<AttachmentListBean>) data;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    protected void convert(final BaseViewHolder helper, AttachmentListBean item) {
        // The photo-item layout also carries a delete area, which SelectPhotoAdapter uses.
        // Attachments here are view-only, so the area is hidden on every bind.
        helper.getView(R.id.ll_del).setVisibility(View.GONE);
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.fiv);
        FrecsoUtils.loadImage(item.getAttachmentThumbnailPath(), simpleDraweeView);
        helper.addOnClickListener(R.id.fiv);
        helper.setOnClickListener(R.id.fiv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GllaryViewActivity.class);
                intent.putParcelableArrayListExtra("Images", list);
                // The position is read when the tap happens, not captured at bind time, so it
                // follows the tile if rows have shifted since binding.
                intent.putExtra("index", helper.getAdapterPosition());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates layout_select_photo_item directly, so every view id that convert looks up must
        // exist in that layout.
        return new BaseViewHolder(mLayoutInflater.inflate(R.layout.layout_select_photo_item, null));
    }

}
