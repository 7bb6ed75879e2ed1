/*
 * Shows each account entry from the host activity's dataList as a row with order number,
 * description, time, signed fee with cash status, and appeal state. The adapter holds no list of
 * its own: the size, the row data and the highlighted row (clickPosition) are all read from
 * AccountDetailActivity. Because of that, the activity must update dataList and clickPosition
 * before asking for a refresh. Clicking the appeal button calls back into the activity's appeal
 * method with the row position. Clicking the row moves the highlight, redraws every row and opens
 * the order detail screen.
 */
package com.priravex.mine.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priravex.R;
import com.priravex.mine.view.AccountDetailActivity;
import com.priravex.order.bean.AccountDetailBean;
import com.priravex.order.view.OrderDetailActivity;

/**
 * 账户明细adapter
 */

public class AccountDetailAdapter extends RecyclerView.Adapter<AccountDetailAdapter.ViewHolder> {
    /**
     * The host screen. It supplies the data, the selection state, the context used for inflating
     * rows and the target of the callbacks.
     */
    private AccountDetailActivity accountDetailActivity;

    public AccountDetailAdapter(AccountDetailActivity accountDetailActivity) {
        this.accountDetailActivity = accountDetailActivity;
    }

    /**
     * Each position gets its own view type. RecyclerView only reuses a holder for the same type,
     * so a holder is not rebound to a different position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public AccountDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(accountDetailActivity).inflate(R.layout.item_account_detail, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(AccountDetailAdapter.ViewHolder holder, final int position) {

        // The row highlight depends on the activity's clickPosition, which the row click listener
        // below updates.
        final AccountDetailBean detailBean = accountDetailActivity.dataList.get(position);
        //判断点击事件
        if (accountDetailActivity.clickPosition==position){
            holder.rl_content.setBackgroundColor(Color.parseColor("#F3F3F3"));
        }else {
            holder.rl_content.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }


        holder.txt_order.setText("订单号:"+detailBean.getRepairOrderNo());
        // The description arrives with a literal backslash-n sequence, which is turned into a real
        // line break here.
        holder.txt_cost.setText(detailBean.getOpDesc().replace("\\n","\n"));
        holder.txt_time.setText(detailBean.getOpTime());

        StringBuffer costSb=new StringBuffer();
        // parseFloat throws if opFee is null or not numeric. The sign only decides whether a plus
        // and a status word are shown.
        Float fee = Float.parseFloat(detailBean.getOpFee());
        if (fee>=0){
            costSb.append("+");
        }
        // The raw fee string is appended, not the parsed float, so its formatting is kept. For
        // example, "12.50" with cash status "0" gives "+12.50  未提现", while "-3" gives "-3  " with
        // no status word.
        costSb.append(detailBean.getOpFee());
        costSb.append("  ");
        //提现状态 0未提现1受理中2已提现 -1待核算
        if (fee>=0) {

            if ("0".equals(detailBean.getCashStatus())) {
                costSb.append("未提现");
            } else if ("1".equals(detailBean.getCashStatus())) {
                costSb.append("受理中");
            } else if ("2".equals(detailBean.getCashStatus())) {
                costSb.append("已提现");
            } else if ("-1".equals(detailBean.getCashStatus())) {
                costSb.append("待核算");
            }
        }
        holder.txt_status.setText(costSb.toString());

        // Only statuses 0, 1 and 2 set a color. Any other value, such as -1, leaves the text color
        // as it is.
        if ("0".equals(detailBean.getCashStatus()) ){
            holder.txt_status.setTextColor(Color.parseColor("#000000"));
        }else if ("1".equals(detailBean.getCashStatus())){
            holder.txt_status.setTextColor(Color.parseColor("#49BA58"));
        }else if ("2".equals(detailBean.getCashStatus())){
            holder.txt_status.setTextColor(Color.parseColor("#FF613A"));
        }

        //0未提现时才显示
        if ("0".equals(detailBean.getCashStatus())) {
            //0:申诉中 1:申诉通过 9:申诉驳回
            if ("-1".equals(detailBean.getAuditResult()) || "9".equals(detailBean.getAuditResult())) {
                // The appeal button appears for audit result -1 or 9, which means no appeal yet or
                // a rejected one. For any other result the label is shown instead.
                holder.txt_appeal.setVisibility(View.GONE);
                holder.btn_appeal.setVisibility(View.VISIBLE);
            } else {
                holder.txt_appeal.setVisibility(View.VISIBLE);
                holder.btn_appeal.setVisibility(View.GONE);
            }
        } else {
            holder.txt_appeal.setVisibility(View.GONE);
            holder.btn_appeal.setVisibility(View.GONE);
            holder.txt_remake.setVisibility(View.GONE);
        }

        // Sets the label text whatever the cash status. It is only visible when the cash status is
        // 0.
        if ("0".equals(detailBean.getAuditResult()) ){
            holder.txt_appeal.setText("申诉中");
        }else if ("1".equals(detailBean.getAuditResult())){
            holder.txt_appeal.setText("申诉通过");
        }else if ("9".equals(detailBean.getAuditResult())){
            holder.txt_appeal.setText("申诉驳回");
        }else {
            holder.txt_appeal.setText("");
        }

        // This block decides txt_remake visibility from the audit description alone, after the
        // branch above has set it to GONE for cash statuses other than 0.
        if (TextUtils.isEmpty(detailBean.getAuditResultDesc())){
            holder.txt_remake.setText("");
            holder.txt_remake.setVisibility(View.GONE);
        }else {
            holder.txt_remake.setText(detailBean.getAuditResultDesc());
            holder.txt_remake.setVisibility(View.VISIBLE);
        }

        holder.btn_appeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the final value captured when this row was bound.
                accountDetailActivity.appeal(position);
            }
        });

        //详情
        holder.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the selection first, then notifyDataSetChanged rebinds every row, so the
                // old highlight is cleared and the new one drawn.
                accountDetailActivity.clickPosition=position;
                notifyDataSetChanged();
                Intent intent=new Intent(accountDetailActivity,OrderDetailActivity.class);
                intent.putExtra("repairOrderId",detailBean.getRepairOrderId());
                // Extra key "stutas" with value 2, spelled as written; the detail screen must read
                // exactly this key.
                intent.putExtra("stutas",2);
                accountDetailActivity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return accountDetailActivity.dataList.size();
    }

    /**
     * Looks up every row view once, at creation, so binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_order,txt_cost,txt_time,txt_status,txt_appeal,txt_remake;
        Button btn_appeal;
        RelativeLayout rl_content;


        public ViewHolder(View itemView) {
            super(itemView);
            txt_order=(TextView)itemView.findViewById(R.id.txt_order);
            txt_cost=(TextView)itemView.findViewById(R.id.txt_cost);
            txt_time = (TextView)itemView.findViewById(R.id.txt_time);
            txt_status = (TextView) itemView.findViewById(R.id.txt_status);
            btn_appeal = (Button) itemView.findViewById(R.id.btn_appeal);
            txt_appeal = (TextView) itemView.findViewById(R.id.txt_appeal);
            txt_remake = (TextView) itemView.findViewById(R.id.txt_remake);
            rl_content = (RelativeLayout)itemView.findViewById(R.id.rl_content);

        }
    }
}
