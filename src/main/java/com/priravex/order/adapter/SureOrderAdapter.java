/*
 * Fills the list of orders awaiting acceptance in SureOrderFragment, reading fragment.dataList for
 * both the count and each row. A bound row shows fault type, order number, address, description,
 * appointment window, customer details and a quoted marker. It wires three actions: a refuse
 * button that opens RefuseReasonActivity and an accept button that opens OrderDetailActivity, both
 * gated on network availability, plus a tap on the content area that opens OrderDetailActivity
 * with status 0 and no network check. The listeners capture the bound item, so they are set again
 * on every bind to keep a recycled row pointing at its current order.
 */
package com.priravex.order.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priravex.R;
import com.priravex.order.bean.OrderListBean;
import com.priravex.order.view.OrderDetailActivity;
import com.priravex.order.view.RefuseReasonActivity;
import com.priravex.order.view.SureOrderFragment;
import com.priravex.utils.AdapterUtils.DateUtils;
import com.priravex.utils.NetWorkUtils.NetWorkUtil;
import com.priravex.utils.StringUtil;
import com.priravex.utils.WidgetUtils.ToastUtils;

public class SureOrderAdapter extends RecyclerView.Adapter<SureOrderAdapter.ViewHolder> {

    private SureOrderFragment fragment;

    public SureOrderAdapter(SureOrderFragment fragment) {
        this.fragment = fragment;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_order_type;
        TextView txt_order_no;
        TextView txt_order_address;
        TextView txt_order_describe;
        TextView txt_order_time;
        TextView txt_order_brand;
        TextView txt_order_store;

        TextView txt_is_quoted;
        Button btn_to_getorder;
        Button btn_refuse_reason;
        LinearLayout ll_content; //  点击查看订单详情

        public ViewHolder(View view) {
            super(view);

            txt_order_type = (TextView) view.findViewById(R.id.txt_order_type);
            txt_order_no = (TextView) view.findViewById(R.id.txt_order_no);
            txt_order_address = (TextView) view.findViewById(R.id.txt_order_address);
            txt_order_describe = (TextView) view.findViewById(R.id.txt_order_describe);
            txt_order_time = (TextView) view.findViewById(R.id.txt_order_time);
            btn_to_getorder = (Button) view.findViewById(R.id.btn_to_getorder);
            txt_order_brand = (TextView) view.findViewById(R.id.txt_order_brand);
            txt_order_store = (TextView) view.findViewById(R.id.txt_order_store);

            txt_is_quoted = (TextView) view.findViewById(R.id.txt_is_quoted);
            btn_refuse_reason = (Button) view.findViewById(R.id.btn_refuse_reason);
            ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, which keeps layout_order_item's layout
        // params.
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_order_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Declared final so the three click listeners below can capture it.
        final OrderListBean item = fragment.dataList.get(position);
        holder.txt_order_type.setText("故障类型：" + item.getServiceNameL3());
        holder.txt_order_no.setText("订单：" + item.getRepairOrderNo());

        // The address here is city, district and street detail, without the province.
        holder.txt_order_address.setText("地址：" + StringUtil.nullConvert(item.getAddressCityString())
                + StringUtil.nullConvert(item.getAddressDistrictString()) + StringUtil.nullConvert(item.getAddressDetail()));

        holder.txt_order_describe.setText("故障描述：" + (item.getDescription() == null ? "暂无描述" : item.getDescription()));
        // The timestamps become strings by prefixing "". The start shows year, date and time, the
        // end shows only month, day and time, and the two are joined with "~".
        holder.txt_order_time.setText("预约：" + DateUtils.timeStamp2Date("" + item.getAppointmentTimeStart(), "yyyy.MM.dd HH:mm") + "~" + DateUtils.timeStamp2Date("" + item.getAppointmentTimeEnd(), "MM.dd HH:mm"));
        // Customer type 0 shows the shop brand and shop name; any other value shows the person's
        // name and community.
        if (item.getCustomerType() == 0) {
            holder.txt_order_brand.setText("品牌：" + item.getShopBrandName());
            holder.txt_order_store.setText("店名：" + item.getShopName());
        } else {
            holder.txt_order_brand.setText("姓名：" + item.getDisplayName());
            holder.txt_order_store.setText("小区：" + item.getCommunity());
        }
        //  设置是否已报价按钮
        if ("2".equals(item.getWorkNum())) {
            holder.txt_is_quoted.setVisibility(View.VISIBLE);
        } else {
            holder.txt_is_quoted.setVisibility(View.GONE);
        }

        holder.btn_refuse_reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection only a toast appears and nothing is started.
                if (!NetWorkUtil.isNetWorkConnected(fragment.getContext())) {
                    ToastUtils.showShort(fragment.getContext(), "请检查网络连接");
                } else {
                    Intent intent = new Intent(fragment.getContext(), RefuseReasonActivity.class);
                    // Extras are looked up by their key strings, so "workOrderId" here and
                    // "orderid" on the detail page must stay exactly as spelled.
                    intent.putExtra("workOrderId", item.getWorkOrderId());
                    fragment.startActivity(intent);
                }
            }
        });

        holder.btn_to_getorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetWorkUtil.isNetWorkConnected(fragment.getContext())) {
                    ToastUtils.showShort(fragment.getContext(), "请检查网络连接");
                } else {
                    Intent intent = new Intent(fragment.getContext(), OrderDetailActivity.class);
                    intent.putExtra("orderid", item.getWorkOrderId());
                    fragment.startActivity(intent);
                }

            }
        });

        holder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(fragment.getContext(), OrderDetailActivity.class);
                intent.putExtra("orderid", item.getWorkOrderId());
                // The key "stutas" must be kept as spelled for the same reason; 0 is sent whatever
                // the order's actual status is.
                intent.putExtra("stutas", 0);
                fragment.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from the fragment's list, so the fragment must notify after it changes
        // that list.
        return fragment.dataList.size();
    }
}
