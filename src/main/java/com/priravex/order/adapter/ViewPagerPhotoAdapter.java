/*
 * Shows a RecyclerView list of attachment thumbnails, one item per entry of the list given to the
 * constructor. onCreateViewHolder inflates the photo item layout, and the holder looks up its
 * image and delete container once. onBindViewHolder then hides the delete container and loads that
 * entry's thumbnail path through FrecsoUtils. The item count is read from the shared list each
 * time it is asked for, so changes to that list show only after the adapter is notified.
 */
package com.priravex.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.priravex.R;
import com.priravex.order.bean.AttachmentListBean;
import com.priravex.utils.ImagerUtils.FrecsoUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerPhotoAdapter  extends RecyclerView.Adapter<ViewPagerPhotoAdapter.ViewHolder> {

    public Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<LocalMedia> localMedias;
    private List<AttachmentListBean> list;




    /**
     * The list is kept by reference and not copied, so the caller and the adapter share it. A null
     * list fails on the first getItemCount call.
     */
    public ViewPagerPhotoAdapter(Context context, List<AttachmentListBean> list){
        mContext=context;
        localMedias=new ArrayList<>();
        mLayoutInflater = LayoutInflater.from(mContext);
        this.list=list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with a null parent, so the layout parameters of the item root in
        // the XML are not resolved against the RecyclerView.
        ViewHolder holder = new ViewHolder(mLayoutInflater.inflate(R.layout.layout_select_photo_item, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

    // The delete container is set to INVISIBLE, not GONE, so it still takes up its space in the
    // item layout.
    holder.ll_del.setVisibility(View.INVISIBLE);

        // holder.getView(R.id.fiv) returns the same view that the holder keeps in mImg.
        FrecsoUtils.loadImage(list.get(position).getAttachmentThumbnailPath(),holder.getView(R.id.fiv));



        holder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The view lookups run once for each created holder, and recycled items reuse them.
     */
    public class ViewHolder extends BaseViewHolder {
        SimpleDraweeView mImg;
        LinearLayout ll_del;

        public ViewHolder(View view) {
            super(view);
            mImg=(SimpleDraweeView) view.findViewById(R.id.fiv);
            ll_del=(LinearLayout)view.findViewById(R.id.ll_del);
        }
    }
}
