/*
 * Shows one row per video entry in the host activity's dataList, displaying the entry's config
 * name. Tapping a row starts ShowYKViewActivity with the name as "title" and the config value as
 * "url", so that screen must read those two extra keys. No selection state is kept here.
 */
package com.priravex.mine.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priravex.R;
import com.priravex.mine.bean.VideoListBean;
import com.priravex.mine.view.ShowYKViewActivity;
import com.priravex.mine.view.VideoListActivity;

/**
 * 视屏
 */

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {


    /**
     * Host screen providing dataList and the context for inflating rows and starting the player.
     */
    private VideoListActivity activity;

    public VideoListAdapter(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public VideoListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_video_list, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(VideoListAdapter.ViewHolder holder, int position) {
        // Final so that the click listener below uses the entry for this row.
        final VideoListBean videoListBean = activity.dataList.get(position);

        holder.titleTxt.setText(videoListBean.getConfigName());

        holder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ShowYKViewActivity.class);
                intent.putExtra("title", videoListBean.getConfigName());
                // The config value is passed unchanged as the URL extra, with no check here for
                // empty or null.
                intent.putExtra("url", videoListBean.getConfigValue());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return activity.dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTxt;
        LinearLayout ll_content;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTxt = (TextView) itemView.findViewById(R.id.txt_title);
            ll_content = (LinearLayout) itemView.findViewById(R.id.ll_content);

        }
    }
}
