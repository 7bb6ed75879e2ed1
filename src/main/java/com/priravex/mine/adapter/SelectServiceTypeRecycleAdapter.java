/*
 * Lists the service types from the host activity and lets the user tick up to five of them. Each
 * tick or untick changes the activity's selectedCodes and selectedNames together, so the two
 * collections change in step. The activity reads those collections, and the adapter only edits
 * them.
 */
package com.priravex.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.priravex.R;
import com.priravex.mine.bean.ServiceTypeBean;
import com.priravex.mine.view.SelectServiceTypeActivity;
import com.priravex.utils.WidgetUtils.ToastUtils;

/**
 * 选择擅长服务
 */

public class SelectServiceTypeRecycleAdapter extends RecyclerView.Adapter<SelectServiceTypeRecycleAdapter.ViewHolder> {

    private SelectServiceTypeActivity activity;

    public SelectServiceTypeRecycleAdapter(SelectServiceTypeActivity selectServiceTypeActivity) {
        activity = selectServiceTypeActivity;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.layout_select_service_type_recycle_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Holders are not recycled, so a checkbox and its listener stay with the row they were
        // bound for.
        holder.setIsRecyclable(false);

        final ServiceTypeBean serviceTypeBean = activity.serviceTypeBeanList.get(position);

        holder.nameTxt.setText(serviceTypeBean.getName());

        // The checked state is set before the listener is attached, so restoring a selection does
        // not add the code a second time.
        if (activity.selectedCodes.contains(serviceTypeBean.getCode())) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    // A size above 4 means five are already chosen, so a sixth tick shows a toast
                    // and is undone. Undoing it fires this listener again with false, which calls
                    // remove for a code and name that were never added.
                    if (activity.selectedCodes.size() > 4) {
                        ToastUtils.showShort(activity, "最多选五项");
                        buttonView.setChecked(false);
                    } else {
                        activity.selectedCodes.add(serviceTypeBean.getCode());
                        activity.selectedNames.add(serviceTypeBean.getName());
                    }
                } else {
                    // Removes by value from both collections. If two types had the same name, the
                    // first matching name would be removed.
                    activity.selectedCodes.remove(serviceTypeBean.getCode());
                    activity.selectedNames.remove(serviceTypeBean.getName());
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return activity.serviceTypeBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTxt;
        CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            nameTxt = (TextView) itemView.findViewById(R.id.txt_name);
            checkBox = (CheckBox) itemView.findViewById(R.id.cbx_select);
        }
    }

}
