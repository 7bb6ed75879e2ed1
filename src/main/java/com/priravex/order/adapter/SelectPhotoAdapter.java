/*
 * Backs a photo-picking grid: each picked LocalMedia shows as a thumbnail with a delete control.
 * While fewer than selectMax are picked, one extra trailing tile serves as the add button.
 * getItemCount adds that tile, getItemViewType marks it by its position being equal to the list
 * size, and onBindViewHolder wires it to onAddPicClick. A delete removes the entry from the list
 * directly and notifies the view; the getters expose the current picks.
 */
package com.priravex.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.priravex.R;
import com.priravex.utils.ImagerUtils.FrecsoUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class SelectPhotoAdapter extends RecyclerView.Adapter<SelectPhotoAdapter.ViewHolder> {
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    private LayoutInflater mLayoutInflater;
    private onAddPicClickListener mOnAddPicClickListener;
    /**
     * The default cap of 3 applies only when the two-argument constructor is used.
     */
    private int selectMax = 3;

    /**
     * Replaces the list reference without notifying, so the grid refreshes only after the caller
     * triggers a notify.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    private List<LocalMedia> list = new ArrayList<>();

    public SelectPhotoAdapter(int selectMax, Context context, onAddPicClickListener onAddPicClickListener) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = onAddPicClickListener;
        this.selectMax = selectMax;
    }

    public SelectPhotoAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = onAddPicClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.layout_select_photo_item, null));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        int type = getItemViewType(position);
        if (type == TYPE_CAMERA) {
            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            holder.ll_del.setVisibility(View.INVISIBLE);
        } else {
            holder.ll_del.setVisibility(View.VISIBLE);
            holder.ll_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = holder.getAdapterPosition();
                        // 这里有时会返回-1造成数据下标越界
                    if (index != RecyclerView.NO_POSITION) {
                        list.remove(index);
                        notifyItemRemoved(index);
                        // Rebinds the rows from index onward so that each row below the removed
                        // one loads the photo now at its position.
                        notifyItemRangeChanged(index, list.size());
                    }
                }
            });
            LocalMedia media = list.get(position);
            String pathIntent;
            // Picks which file to display: cut but not compressed uses the cut path, any
            // compressed media uses the compress path, and everything else uses the original path.
            // For example, isCut true with isCompressed true goes to the second branch and shows
            // the compressed file.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                pathIntent = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                pathIntent = media.getCompressPath();
            } else {
                // 原图
                pathIntent = media.getPath();
            }
            FrecsoUtils.loadFileImage(pathIntent, holder.getView(R.id.fiv));
            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A photo tap only signals ToShow and passes no position or media, so the
                    // listener has to find what to show itself.
                    mOnAddPicClickListener.ToShow();
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Example: selectMax 3 with 2 picks gives 3 items, the last being the add tile; with 3
        // picks it gives 3 items and no add tile.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    public class ViewHolder extends BaseViewHolder {
        SimpleDraweeView mImg;
        LinearLayout ll_del;

        public ViewHolder(View view) {
            super(view);
            mImg = (SimpleDraweeView) view.findViewById(R.id.fiv);
            ll_del = (LinearLayout) view.findViewById(R.id.ll_del);
        }
    }

    public interface onAddPicClickListener {
        void onAddPicClick();

        void ToShow();
    }

    public int getList() {
        return list.size();
    }

    public List<String> getCurrentList() {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < list.size(); i++)
            paths.add(list.get(i).getPath());
        return paths;
    }

    public List<LocalMedia> getCurrentLocalMediaList() {
        List<LocalMedia> paths = new ArrayList<>();
        for (int i = 0; i < list.size(); i++)
            paths.add(list.get(i));
        return paths;
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    // 判断指定位置的图片是否是相机图片,用来区分图片类型
    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        // With no picks the size is 0, so position 0 is the add tile. Once the list reaches
        // selectMax, no position equals the size and the tile no longer appears.
        return position == size;
    }
}
