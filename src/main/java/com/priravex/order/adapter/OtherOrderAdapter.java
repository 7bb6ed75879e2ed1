/*
 * Binds orders from the owning WaitForJobFragment into rows showing fault type, order number,
 * description and address. The adapter keeps no list of its own: both the count and each row come
 * from fragment.dataList. The fragment must therefore call a notify method after it changes that
 * list.
 */
package com.priravex.order.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priravex.R;
import com.priravex.order.bean.OrderListBean;
import com.priravex.order.view.WaitForJobFragment;
import com.priravex.utils.StringUtil;

public class OtherOrderAdapter extends RecyclerView.Adapter<OtherOrderAdapter.ViewHolder> {

    private WaitForJobFragment fragment;

    public OtherOrderAdapter(WaitForJobFragment fragment) {
        this.fragment = fragment;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView guzhangleixing;
        TextView dingdan;
        TextView txt_address;
        TextView guzhangmiaoshu;


        public ViewHolder(View view){
            super(view);

            guzhangleixing = (TextView)view.findViewById(R.id.txt_dingdan_guzhangleixing);
            dingdan = (TextView)view.findViewById(R.id.txt_dingdan);
            txt_address = (TextView)view.findViewById(R.id.txt_address);
            guzhangmiaoshu = (TextView)view.findViewById(R.id.txt_guzhangmiaoshu);
        }

    }

    @Override
    public OtherOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the row keeps the layout params
        // declared in item_other_order.
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_other_order,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(OtherOrderAdapter.ViewHolder holder, int position) {
        // The position indexes straight into the fragment's list and stays valid only while it is
        // below dataList.size(), which getItemCount reports.
        OrderListBean bean = fragment.dataList.get(position);
        holder.guzhangleixing.setText("故障类型:"+bean.getServiceNameL3());
        holder.dingdan.setText("订单:"+bean.getRepairOrderNo());
        // A null description shows the placeholder text instead; an empty string is shown as it
        // is.
        holder.guzhangmiaoshu.setText("故障描述："+(bean.getDescription() == null ? "暂无描述": bean.getDescription()));
        // The address is province, city and district joined with no separator, each part passed
        // through StringUtil.nullConvert first.
        holder.txt_address.setText("地址:" + StringUtil.nullConvert(bean.getAddressProvinceString()) + StringUtil.nullConvert(bean.getAddressCityString()) + StringUtil.nullConvert(bean.getAddressDistrictString()));

    }

    @Override
    public int getItemCount() {
        return fragment.dataList.size();
    }
}
