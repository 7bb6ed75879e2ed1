/*
 * Shows each withdrawal application from the host activity's dataList with its order number,
 * formatted apply time, amount, status name and rejection reason. The data and the highlighted row
 * (clickPosition) both belong to GetMoneyListActivity. A tap stores the position there and redraws
 * the whole list so that only that row is highlighted.
 */
package com.priravex.mine.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priravex.R;
import com.priravex.mine.bean.FiCashApply;
import com.priravex.mine.view.GetMoneyListActivity;
import com.priravex.utils.DataUtil;

public class GetMoneyListAdapter extends RecyclerView.Adapter<GetMoneyListAdapter.ViewHolder> {

    private GetMoneyListActivity activity;

    public GetMoneyListAdapter(GetMoneyListActivity activity) {
        this.activity = activity;
    }


    @Override
    public GetMoneyListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_get_money_list, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(GetMoneyListAdapter.ViewHolder holder, final int position) {

        final FiCashApply fiCashApply = activity.dataList.get(position);
        holder.txt_order.setText("申请单号:" + fiCashApply.getCashOrderNo());
        // createTime is formatted by DataUtil.msConvert2Str; the name suggests a millisecond
        // value.
        holder.txt_apply_time.setText("申请时间:" + DataUtil.msConvert2Str(fiCashApply.getCreateTime()));
        holder.txt_get_money.setText("提现金额:" + fiCashApply.getCashMoneyString() + "元");
        holder.txt_status.setText(fiCashApply.getCashStatusName());

        // The rejection line is hidden when there is no reason, which covers both null and empty
        // text.
        if (TextUtils.isEmpty(fiCashApply.getCashRejectReason())) {
            holder.txt_msg.setVisibility(View.GONE);
        } else {
            holder.txt_msg.setVisibility(View.VISIBLE);
            holder.txt_msg.setText("驳回理由:" + fiCashApply.getCashRejectReason());
        }

        if (activity.clickPosition == position) {
            holder.rl_content.setBackgroundColor(Color.parseColor("#F3F3F3"));
        } else {
            holder.rl_content.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        holder.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the tapped position before the full refresh, so that every rebind
                // compares against the new selection.
                activity.clickPosition = position;
                notifyDataSetChanged();
            }
        });


    }

    @Override
    public int getItemCount() {
        return activity.dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_content;
        TextView txt_apply_time, txt_get_money, txt_status, txt_msg, txt_order;


        public ViewHolder(View itemView) {
            super(itemView);
            // The row container is looked up by the id ll_content and held as a RelativeLayout.
            rl_content = (RelativeLayout) itemView.findViewById(R.id.ll_content);
            txt_apply_time = (TextView) itemView.findViewById(R.id.txt_apply_time);
            txt_get_money = (TextView) itemView.findViewById(R.id.txt_get_money);
            txt_status = (TextView) itemView.findViewById(R.id.txt_status);
            txt_msg = (TextView) itemView.findViewById(R.id.txt_msg);
            txt_order = (TextView) itemView.findViewById(R.id.txt_order);
        }
    }
}
