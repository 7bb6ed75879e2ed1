/*
 * Recycler adapter for a CompleteOrderFragment's order list, which reads its rows from the
 * fragment's dataList and calls back into the fragment to pay or to open details. Each bind fills
 * the header text, picks a status icon from the work order status, shows the paid label and the
 * pay button according to payment state and source, makes a tap on the card open
 * OrderDetailActivity when a network is present, and toggles the quoted marker. Views are
 * recycled, so every branch sets visibility both ways and no row keeps anything from a previous
 * order.
 */
package com.priravex.order.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priravex.R;
import com.priravex.http.Constant;
import com.priravex.order.bean.OrderListBean;
import com.priravex.order.view.CompleteOrderFragment;
import com.priravex.order.view.OrderDetailActivity;
import com.priravex.utils.AdapterUtils.DateUtils;
import com.priravex.utils.NetWorkUtils.NetWorkUtil;
import com.priravex.utils.StringUtil;
import com.priravex.utils.WidgetUtils.ToastUtils;
import com.chad.library.adapter.base.BaseViewHolder;

public class ComplateOrderAdapter extends RecyclerView.Adapter<ComplateOrderAdapter.ViewHolder> {

    private CompleteOrderFragment fragment;

    public ComplateOrderAdapter(CompleteOrderFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Extends BaseViewHolder so getView can look up views that aren't cached here, such as
     * txt_is_quoted.
     */
    public class ViewHolder extends BaseViewHolder {

        TextView txt_order_no;          //编号
        TextView txt_order_type;        //类型
        TextView txt_order_brand;       //品牌
        TextView txt_order_store;       //店名
        TextView txt_order_address;     //地址
        TextView txt_order_describe;    //描述
        TextView txt_order_time;        //上门时间
        ImageView img_complate_orderstatus;
        Button btn_pay_status; //支付按钮
        TextView txt_pay_status; //已支付
        LinearLayout ll_content;

        public ViewHolder(View view) {
            super(view);
            txt_order_no = (TextView) view.findViewById(R.id.txt_order_no);
            txt_order_type = (TextView) view.findViewById(R.id.txt_order_type);
            txt_order_brand = (TextView) view.findViewById(R.id.txt_order_brand);
            txt_order_store = (TextView) view.findViewById(R.id.txt_order_store);
            txt_order_address = (TextView) view.findViewById(R.id.txt_order_address);
            txt_order_describe = (TextView) view.findViewById(R.id.txt_order_describe);
            txt_order_time = (TextView) view.findViewById(R.id.txt_order_time);
            img_complate_orderstatus = (ImageView) view.findViewById(R.id.img_complate_orderstatus);
            btn_pay_status = (Button) view.findViewById(R.id.btn_pay_status);
            txt_pay_status = (TextView) view.findViewById(R.id.txt_pay_status);
            ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.layout_complateorder_item, parent, false);
        return new ViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The bean and position are final so the click listeners below can capture them.
        final OrderListBean orderListBean = fragment.dataList.get(position);
        holder.txt_order_type.setText("故障类型："+ orderListBean.getServiceNameL3());
        holder.txt_order_no.setText("订单："+ orderListBean.getRepairOrderNo());
        holder.txt_order_brand.setText("品牌："+ orderListBean.getShopBrandName());
        holder.txt_order_store.setText("店名："+ orderListBean.getShopName());
        // The address is the city, district and detail strings, each passed through
        // StringUtil.nullConvert and joined with no separator.
        holder.txt_order_address.setText("地址："+ StringUtil.nullConvert(orderListBean.getAddressCityString())+StringUtil.nullConvert(orderListBean.getAddressDistrictString())+StringUtil.nullConvert(orderListBean.getAddressDetail()));
        // A null description shows placeholder text instead.
        holder.txt_order_describe.setText("故障描述："+ (orderListBean.getDescription() == null ? "暂无描述" : orderListBean.getDescription()));
        // The timestamp becomes a string by concatenation before DateUtils formats it, so it
        // receives the number's decimal digits.
        holder.txt_order_time.setText("上门时间：" + DateUtils.timeStamp2Date(orderListBean.getExpectArriveTime()  + "", "yyyy.MM.dd HH:mm"));

        //设置订单头部信息
        if (orderListBean.getCustomerType() == 0){
            // Customer type 0 repeats the shop brand and shop name already set above, and any
            // other type replaces those two lines with the customer's name and community.
            holder.txt_order_brand.setText("品牌："+ orderListBean.getShopBrandName());
            holder.txt_order_store.setText("店名："+ orderListBean.getShopName());
        } else {
            holder.txt_order_brand.setText("姓名："+ orderListBean.getDisplayName());
            holder.txt_order_store.setText("小区："+ orderListBean.getCommunity());
        }

        // COMPLETE and QUOTE share the completed icon, while LEAVE, REJECT and COMPLAIN each get
        // their own, and any other status falls through to the canceled icon. REJECT and that last
        // branch also replace the visit time with the appointment window, where the start uses the
        // full yyyy.MM.dd HH:mm form and the end drops the year.
        if (orderListBean.getWorkOrderStatus() == Constant.COMPLETE || orderListBean.getWorkOrderStatus() == Constant.QUOTE) {
            holder.img_complate_orderstatus.setImageResource(R.mipmap.icon_order_completed);
        }else if (orderListBean.getWorkOrderStatus() == Constant.LEAVE) {
            holder.img_complate_orderstatus.setImageResource(R.mipmap.icon_not_completion);
        } else if (orderListBean.getWorkOrderStatus() == Constant.REJECT) {
            holder.img_complate_orderstatus.setImageResource(R.mipmap.icon_refuse);
            holder.txt_order_time.setText("预约：" + DateUtils.timeStamp2Date(orderListBean.getAppointmentTimeStart()  + "", "yyyy.MM.dd HH:mm") + "~" +  DateUtils.timeStamp2Date(orderListBean.getAppointmentTimeEnd()  + "", "MM.dd HH:mm"));
        } else if (orderListBean.getWorkOrderStatus() == Constant.COMPLAIN) {
            holder.img_complate_orderstatus.setImageResource(R.mipmap.icon_appeal);
        }else {
            holder.img_complate_orderstatus.setImageResource(R.mipmap.icon_canceled);
            holder.txt_order_time.setText("预约：" + DateUtils.timeStamp2Date(orderListBean.getAppointmentTimeStart()  + "", "yyyy.MM.dd HH:mm") + "~" +  DateUtils.timeStamp2Date(orderListBean.getAppointmentTimeEnd()  + "", "MM.dd HH:mm"));
        }

        // Only the exact string SUCCESS counts as paid, and since equals is called on the literal,
        // a null status simply counts as unpaid.
        if ("SUCCESS".equals(orderListBean.getPaySalePayStatus())){
            holder.txt_pay_status.setVisibility(View.VISIBLE);
        }else {
            holder.txt_pay_status.setVisibility(View.GONE);
        }

        //状态91、未付款且来源为"6"时显示支付按钮
        if (orderListBean.getWorkOrderStatus() == Constant.COMPLETE && !"SUCCESS".equals(orderListBean.getPaySalePayStatus()) && "6".equals(orderListBean.getRepairOrderSource())){
            holder.btn_pay_status.setVisibility(View.VISIBLE);
            holder.btn_pay_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.goWxPay(position);
                }
            });
        }else {
            // A hidden button may keep an old listener, but a GONE view receives no taps.
            holder.btn_pay_status.setVisibility(View.GONE);
        }

        holder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked when the card is tapped, not when the row is bound.
                if (!NetWorkUtil.isNetWorkConnected(fragment.getContext())) {
                    ToastUtils.showShort(fragment.getContext(), "请检查网络连接");
                } else {
                    Intent intent = new Intent(fragment.getContext(), OrderDetailActivity.class);
                    intent.putExtra("orderid", orderListBean.getWorkOrderId());
                    // The receiving activity must read the extras under these exact keys, orderid
                    // and stutas.
                    intent.putExtra("stutas", 2);
                    fragment.startActivity(intent);

                }
            }
        });

        // The work number is compared as a string, so only "2" shows the quoted marker, and null
        // or any other value hides it.
        if ("2".equals(orderListBean.getWorkNum())){
            holder.getView(R.id.txt_is_quoted).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.txt_is_quoted).setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the same fragment list that onBindViewHolder indexes, so the two
        // stay in step.
        return fragment.dataList.size();
    }
}
