/*
 * Shows each refund application from the host activity's dataList with its type, apply time,
 * amount, order number, status and rejection reason. RefundListActivity owns the data list and the
 * highlighted row index (clickPosition). Tapping a row stores its position there and calls
 * notifyDataSetChanged, so every visible row is rebound and only the tapped one gets the grey
 * background. Nothing is passed on beyond that; the tap only changes the highlight.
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
import com.priravex.mine.bean.FiRefundApplyBean;
import com.priravex.mine.view.RefundListActivity;
import com.priravex.utils.DataUtil;

/**
 * 退款申请列表adapter
 */

public class RefundListAdapter extends RecyclerView.Adapter<RefundListAdapter.ViewHolder> {

    /**
     * Host screen supplying dataList, clickPosition and the context used to inflate rows.
     */
    private RefundListActivity activity;

    public RefundListAdapter(RefundListActivity activity) {
        this.activity = activity;
    }


    @Override
    public RefundListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_refund_list, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RefundListAdapter.ViewHolder holder, final int position) {

        final FiRefundApplyBean fiRefundApplyBean = activity.dataList.get(position);
        holder.txt_type.setText("退款类型:" + fiRefundApplyBean.getRefundMoneyTypeName());
        // createTime is passed to DataUtil.msConvert2Str to produce the displayed time text.
        holder.txt_apply_time.setText("申请时间:" + DataUtil.msConvert2Str(fiRefundApplyBean.getCreateTime()));
        // The amount comes from getRefundMoneyString and is shown as given, followed by the
        // currency unit.
        holder.txt_get_money.setText("退款金额:" + fiRefundApplyBean.getRefundMoneyString() + "元");
        holder.txt_order.setText("申请单号:" + fiRefundApplyBean.getRefundOrderNo());
        //        refundStatus    string  ACCEPTING=受理中 PROCESSING=退款中 SUCCESS=退款成功 CLOSED=审核驳回 CHANGE=退款异常 REFUNDCLOSED=退款关闭
        if ("ACCEPTING".equals(fiRefundApplyBean.getRefundStatus())) {
            holder.txt_status.setText("受理中");
        } else if ("PROCESSING".equals(fiRefundApplyBean.getRefundStatus())) {
            holder.txt_status.setText("退款中");
        } else if ("SUCCESS".equals(fiRefundApplyBean.getRefundStatus())) {
            holder.txt_status.setText("退款成功");
        } else if ("CLOSED".equals(fiRefundApplyBean.getRefundStatus())) {
            holder.txt_status.setText("审核驳回");
        } else if ("CHANGE".equals(fiRefundApplyBean.getRefundStatus())) {
            holder.txt_status.setText("退款异常");
        } else if ("REFUNDCLOSED".equals(fiRefundApplyBean.getRefundStatus())) {
            holder.txt_status.setText("退款关闭");
        }

        // The rejection reason line is shown only when the reason is non-empty; null and empty
        // both hide it.
        if (TextUtils.isEmpty(fiRefundApplyBean.getRefundRejectReason())) {
            holder.txt_msg.setVisibility(View.GONE);
        } else {
            holder.txt_msg.setVisibility(View.VISIBLE);
            holder.txt_msg.setText("驳回理由:" + fiRefundApplyBean.getRefundRejectReason());
        }

        // Highlight depends on the activity's clickPosition, compared against the position this
        // row was bound for.
        if (activity.clickPosition == position) {
            holder.rl_content.setBackgroundColor(Color.parseColor("#F3F3F3"));
        } else {
            holder.rl_content.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        holder.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the selection into the activity first, so the rebinds started by
                // notifyDataSetChanged see the new value.
                activity.clickPosition = position;
                notifyDataSetChanged();
            }
        });


    }

    @Override
    public int getItemCount() {
        return activity.dataList.size();
    }

    /**
     * Finds each row view once when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_content;
        TextView txt_apply_time, txt_get_money, txt_type, txt_status, txt_msg, txt_order;


        public ViewHolder(View itemView) {
            super(itemView);
            rl_content = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            txt_apply_time = (TextView) itemView.findViewById(R.id.txt_apply_time);
            txt_get_money = (TextView) itemView.findViewById(R.id.txt_get_money);
            txt_type = (TextView) itemView.findViewById(R.id.txt_type);
            txt_status = (TextView) itemView.findViewById(R.id.txt_status);
            txt_msg = (TextView) itemView.findViewById(R.id.txt_msg);
            txt_order = (TextView) itemView.findViewById(R.id.txt_order);
        }
    }
}
