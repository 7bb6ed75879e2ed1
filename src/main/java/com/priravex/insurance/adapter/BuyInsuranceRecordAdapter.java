/*
 * Renders each insurance purchase record from the host activity's dataList as a list row and sends
 * pay and cancel button taps back to that activity. onCreateViewHolder inflates the row layout,
 * ViewHolder caches its child views, and onBindViewHolder decides which buttons and detail rows to
 * show from the record's policy number, insurance status, trade status and refund trade status.
 * The adapter holds no data of its own: it reads activity.dataList live for both binding and
 * getItemCount, so the activity must call RecyclerView's notify methods after changing that list.
 */
package com.priravex.insurance.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priravex.R;
import com.priravex.insurance.bean.InsuranceRecordDataBean;
import com.priravex.insurance.view.BuyInsuranceRecordActivity;
import com.priravex.utils.DataUtil;

public class BuyInsuranceRecordAdapter extends RecyclerView.Adapter<BuyInsuranceRecordAdapter.ViewHolder>{
    /**
     * Host activity supplies the records (dataList) and the callbacks cancelInsurance and
     * payInsurance; the adapter depends on it for both data and actions.
     */
    private BuyInsuranceRecordActivity activity;


    public BuyInsuranceRecordAdapter(BuyInsuranceRecordActivity activity) {
        this.activity = activity;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the row root's layout params apply
        // while RecyclerView attaches the view itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_buy_insurance,parent,false);
        return new BuyInsuranceRecordAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        InsuranceRecordDataBean.data bean = activity.dataList.get(position);
        holder.txt_order_time.setText(DataUtil.msConvertStr(bean.getBuyTime()));
        holder.txt_order_id.setText(bean.getInsuranceOrderNo());
        holder.txt_name.setText(bean.getWorkerName());
        // The order type line puts insurance type, number and total into a single string.
        holder.txt_order_type.setText(""+bean.getInsuranceType()+"/"+bean.getNumber()+""+bean.getTotalize()+"");

        // All four optional rows are hidden first because holders are recycled; each branch below
        // re-shows only what it needs, so a row from an earlier record never carries over.
        holder.ll_insurance_no.setVisibility(View.GONE);
        holder.ll_insurance_start_date.setVisibility(View.GONE);
        holder.ll_insurance_end_date.setVisibility(View.GONE);
        holder.ll_refund.setVisibility(View.GONE);
        // With no policy number, the buttons depend on insurance status and payment state; status
        // "1" is the only status where pay or cancel can appear.
        if (TextUtils.isEmpty(bean.getInsuranceNo())) {
//            没有保险单号
            if ("1".equals(bean.getInsuranceStatus())){
//                支付状态不为成功
                if (!"SUCCESS".equals(bean.getTradeStatus())){
                    // A CLOSED trade offers neither pay nor cancel; any other unpaid trade state,
                    // null included, shows both buttons.
                    if ("CLOSED".equals(bean.getTradeStatus())){
                        holder.txt_order_pay_status.setText("");
                        holder.btn_pay.setVisibility(View.GONE);
                        holder.btn_cancel.setVisibility(View.GONE);
                    }else {
                        holder.txt_order_pay_status.setText("");
                        holder.btn_pay.setVisibility(View.VISIBLE);
                        holder.btn_cancel.setVisibility(View.VISIBLE);
                        holder.btn_cancel.setText("");
                    }

                }else {
//                支付状态为成功，按退保状态显示
                    if ("SUCCESS".equals(bean.getReTradeStatus())){
//                已退保
                        holder.txt_order_pay_status.setText("");
                        // Refund states SUCCESS, ACCEPTING and PROCESSING all hide both buttons;
                        // only CLOSED and unrecognised refund states keep cancel visible.
                        holder.btn_pay.setVisibility(View.GONE);
                        holder.btn_cancel.setVisibility(View.GONE);
                    }else if ("ACCEPTING".equals(bean.getReTradeStatus())){
//                退保中
                        holder.txt_order_pay_status.setText("");
                        holder.btn_pay.setVisibility(View.GONE);
                        holder.btn_cancel.setVisibility(View.GONE);
                    }else if ("PROCESSING".equals(bean.getReTradeStatus())){
//                退保失败
                        holder.txt_order_pay_status.setText("");
                        holder.btn_pay.setVisibility(View.GONE);
                        holder.btn_cancel.setVisibility(View.GONE);
                    }else if ("CLOSED".equals(bean.getReTradeStatus())){
//                未退保
                        holder.txt_order_pay_status.setText("");
                        holder.btn_pay.setVisibility(View.GONE);
                        holder.btn_cancel.setVisibility(View.VISIBLE);
                        // The refund row and tradeFailedMsg appear only in this CLOSED refund
                        // branch; elsewhere the reset above keeps the row hidden.
                        holder.ll_refund.setVisibility(View.VISIBLE);
                        holder.txt_refund.setText(bean.getTradeFailedMsg());
                        holder.btn_cancel.setText("");
                    }else {
//                    其他值，包括null
                        holder.txt_order_pay_status.setText("");
                        holder.btn_pay.setVisibility(View.GONE);
                        holder.btn_cancel.setVisibility(View.VISIBLE);
                        holder.btn_cancel.setText("");
                    }
                }
            }else {
                // Any insurance status other than "1", null included, hides both buttons.
                holder.txt_order_pay_status.setText("");
                holder.btn_pay.setVisibility(View.GONE);
                holder.btn_cancel.setVisibility(View.GONE);
            }
        }else {
//            存在保险单号
            holder.txt_order_pay_status.setText("");
            // Once a policy number exists, both buttons are hidden and the number, effective date
            // and expiry date are shown; these dates use msConvert2Str, while buy time uses
            // msConvertStr.
            holder.btn_pay.setVisibility(View.GONE);
            holder.btn_cancel.setVisibility(View.GONE);

            holder.txt_insurance_no.setText(bean.getInsuranceNo());
            holder.txt_insurance_start_date.setText(DataUtil.msConvert2Str(bean.getTakeEffectTime()));
            holder.txt_insurance_end_date.setText(DataUtil.msConvert2Str(bean.getLoseEfficacyTime()));
            holder.ll_insurance_no.setVisibility(View.VISIBLE);
            holder.ll_insurance_start_date.setVisibility(View.VISIBLE);
            holder.ll_insurance_end_date.setVisibility(View.VISIBLE);
        }
        // Listeners are replaced on every bind, so a recycled holder's buttons act on the position
        // captured at this bind.
        holder.btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = "";
                // The reason passed to cancelInsurance is chosen by comparing the button's current
                // label, which the state branches above set.
                if ("".equals(holder.btn_cancel.getText())){
                    reason = "";
                }else {
                    reason ="";
                }
                // The activity gets the adapter position, not the record, and looks the record up
                // in dataList itself.
                activity.cancelInsurance(position,reason);
            }
        });
        holder.btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.payInsurance(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count follows dataList directly, so a null list throws NullPointerException here.
        return activity.dataList.size();
    }

    /**
     * As a non-static inner class, each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_name;
        TextView txt_order_id,txt_order_time;
        TextView txt_order_pay_status;
        TextView txt_order_type;
        TextView txt_insurance_no,txt_insurance_start_date,txt_insurance_end_date;
        Button btn_pay,btn_cancel;
        LinearLayout ll_main,ll_insurance_no,ll_insurance_start_date,ll_insurance_end_date,ll_refund;
        TextView txt_refund;

        /**
         * Each child view is looked up once here, so binding avoids repeated findViewById calls.
         */
        public ViewHolder(View view) {
            super(view);
            txt_name = (TextView)view.findViewById(R.id.txt_name);
            txt_order_id = (TextView)view.findViewById(R.id.txt_order_id);
            txt_order_pay_status = (TextView)view.findViewById(R.id.txt_order_pay_status);
            txt_order_time = (TextView)view.findViewById(R.id.txt_order_time);
            txt_order_type = (TextView)view.findViewById(R.id.txt_order_type);
            txt_insurance_no = (TextView)view.findViewById(R.id.txt_insurance_no);
            txt_insurance_start_date = (TextView)view.findViewById(R.id.txt_insurance_start_date);
            txt_insurance_end_date = (TextView)view.findViewById(R.id.txt_insurance_end_date);
            btn_pay = (Button)view.findViewById(R.id.btn_pay);
            btn_cancel = (Button)view.findViewById(R.id.btn_cancel);
            ll_main = (LinearLayout)view.findViewById(R.id.ll_main);
            ll_insurance_no = (LinearLayout)view.findViewById(R.id.ll_insurance_no);
            ll_insurance_start_date = (LinearLayout)view.findViewById(R.id.ll_insurance_start_date);
            ll_insurance_end_date = (LinearLayout)view.findViewById(R.id.ll_insurance_end_date);
            ll_refund = (LinearLayout)view.findViewById(R.id.ll_refund);
            txt_refund = (TextView)view.findViewById(R.id.txt_refund);
        }
    }
}
