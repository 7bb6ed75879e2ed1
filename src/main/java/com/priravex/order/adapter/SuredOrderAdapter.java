/*
 * Fills the list of accepted orders in SuredOrderFragment from fragment.dataList. Each row shows
 * fault type, order number, address, description, expected arrival time, customer details, a
 * status icon and a quoted marker. The work order status drives both the icon and the page a tap
 * opens. Waiting-to-arrive orders go to OrderDetailActivity with their id and status, while every
 * other status passes the whole OrderListBean as a parcelable to a status-specific page. The click
 * listener captures the bound item and is set again on every bind, so a recycled row always routes
 * by the order it currently shows.
 */
package com.priravex.order.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priravex.R;
import com.priravex.http.Constant;
import com.priravex.order.bean.OrderListBean;
import com.priravex.order.view.FixBeforeActivity;
import com.priravex.order.view.FixComplateActivity;
import com.priravex.order.view.OrderDetailActivity;
import com.priravex.order.view.RequestQuoteActivity;
import com.priravex.order.view.ServiceContentActivity;
import com.priravex.order.view.SuredOrderFragment;
import com.priravex.utils.AdapterUtils.DateUtils;
import com.priravex.utils.StringUtil;

public class SuredOrderAdapter extends RecyclerView.Adapter<SuredOrderAdapter.ViewHolder> {

    private SuredOrderFragment fragment;

    public SuredOrderAdapter(SuredOrderFragment fragment) {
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

        ImageView img_sured_orderstatus;
        TextView txt_is_quoted;

        LinearLayout ll_content; //  点击查看订单详情

        public ViewHolder(View view) {
            super(view);

            txt_order_type = (TextView) view.findViewById(R.id.txt_order_type);
            txt_order_no = (TextView) view.findViewById(R.id.txt_order_no);
            txt_order_address = (TextView) view.findViewById(R.id.txt_order_address);
            txt_order_describe = (TextView) view.findViewById(R.id.txt_order_describe);
            txt_order_time = (TextView) view.findViewById(R.id.txt_order_time);
            txt_order_brand = (TextView) view.findViewById(R.id.txt_order_brand);
            txt_order_store = (TextView) view.findViewById(R.id.txt_order_store);

            img_sured_orderstatus = (ImageView) view.findViewById(R.id.img_sured_orderstatus);
            txt_is_quoted = (TextView) view.findViewById(R.id.txt_is_quoted);
            ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_suredorder_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final OrderListBean item = fragment.dataList.get(position);
        holder.txt_order_type.setText("故障类型：" + item.getServiceNameL3());
        holder.txt_order_no.setText("订单：" + item.getRepairOrderNo());
        holder.txt_order_address.setText("地址："  + StringUtil.nullConvert(item.getAddressCityString())
                + StringUtil.nullConvert(item.getAddressDistrictString()) + StringUtil.nullConvert(item.getAddressDetail()));
        holder.txt_order_describe.setText("故障描述："  + (item.getDescription() == null ? "暂无描述" : item.getDescription()));
        // Only one timestamp is shown here, the expected arrival time, formatted with year, date
        // and time.
        holder.txt_order_time.setText("上门时间：" + DateUtils.timeStamp2Date("" + item.getExpectArriveTime(), "yyyy.MM.dd HH:mm"));

        // Customer type 0 shows the shop brand and shop name; any other value shows the person's
        // name and community.
        if (item.getCustomerType() == 0) {
            holder.txt_order_brand.setText("品牌：" + item.getShopBrandName());
            holder.txt_order_store.setText("店名："  + item.getShopName());
        } else {
            holder.txt_order_brand.setText("姓名："  + item.getDisplayName());
            holder.txt_order_store.setText("小区："  + item.getCommunity());
        }

        //  根据订单状态选择图标
        if (item.getWorkOrderStatus() == Constant.WAIT_ARRIVE) {
            holder.img_sured_orderstatus.setImageResource(R.mipmap.icon_order_receivedorder);
        } else {
            holder.img_sured_orderstatus.setImageResource(R.mipmap.icon_receivedorder);
        }

        //  设置是否已报价按钮
        if ("2".equals(item.getWorkNum())) {
            holder.txt_is_quoted.setVisibility(View.VISIBLE);
        } else {
            holder.txt_is_quoted.setVisibility(View.GONE);
        }

        holder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new Bundle is made on each tap. The WAIT_ARRIVE branch sends plain extras
                // instead and leaves it unused.
                Bundle bundle = new Bundle();
                //  不同状态下不同的订单详情页面
                if (item.getWorkOrderStatus() == Constant.WAIT_ARRIVE) {
                    Intent intent = new Intent(fragment.getContext(), OrderDetailActivity.class);
                    intent.putExtra("orderid", item.getWorkOrderId());
                    // The order's real status is sent here under the key "stutas", whereas the
                    // accept list always sends 0.
                    intent.putExtra("stutas", item.getWorkOrderStatus());
                    fragment.startActivity(intent);
                } else if (item.getWorkOrderStatus() == Constant.ENSURE_SC4) {
                    Intent intent = new Intent(fragment.getContext(), ServiceContentActivity.class);
                    // The whole bean travels under the key "OrderListBean", so the target page
                    // gets the full order rather than just its id.
                    bundle.putParcelable("OrderListBean", item);
                    intent.putExtras(bundle);
                    fragment.startActivity(intent);
                } else if (item.getWorkOrderStatus() == Constant.BEFORE_WORK) {
                    Intent intent = new Intent(fragment.getContext(), FixBeforeActivity.class);
                    bundle.putParcelable("OrderListBean", item);
                    intent.putExtras(bundle);
                    fragment.startActivity(intent);
                } else if (item.getWorkOrderStatus() == Constant.PRICE) {
                    //  填写报价页面
                    Intent intent = new Intent(fragment.getContext(), RequestQuoteActivity.class);
                    bundle.putParcelable("OrderListBean", item);
                    // The quote page also gets the third-level service code as a separate extra
                    // alongside the bean.
                    intent.putExtra("serviceCode", item.getServiceCodeL3());
                    intent.putExtras(bundle);
                    fragment.startActivity(intent);
                } else {
                    // Any status not matched above lands on this completion page.
                    Intent intent = new Intent(fragment.getContext(), FixComplateActivity.class);
                    bundle.putParcelable("OrderListBean", item);
                    intent.putExtras(bundle);
                    fragment.startActivity(intent);
                }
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
