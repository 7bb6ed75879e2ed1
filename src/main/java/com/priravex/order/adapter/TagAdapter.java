/*
 * Supplies one TextView per service item, showing the item's service name, to a list-backed
 * container. Items only arrive through onlyAddAll, which appends and refreshes; nothing here
 * removes or replaces them.
 */
package com.priravex.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priravex.R;
import com.priravex.order.bean.CustomerArea;

import java.util.ArrayList;
import java.util.List;

/**
 * Service item tags for FlowTagLayout; a tag's background follows its selected state.
 */
public class TagAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Owned by the adapter and never handed out; positions index into it directly.
     */
    private final List<CustomerArea> mDataList = new ArrayList<>();

    public TagAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled view when one is given; the cast requires the root of item_tag to be a
        // TextView.
        TextView textView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_tag, parent, false));
        textView.setText(mDataList.get(position).getServiceName());
        return textView;
    }

    /**
     * Appends without clearing, so passing the same list again shows every item twice.
     */
    public void onlyAddAll(List<CustomerArea> datas) {
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }
}
