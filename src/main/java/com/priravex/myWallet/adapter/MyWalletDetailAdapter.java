/*
 * Recycler adapter for the wallet detail list, with one row per entry in the owning
 * MyWalletDetailFragment's detailData list, each inflated from item_my_wallet_detail. The fragment
 * changes that list and then calls notifyDataSetChanged, so the row count here follows it.
 */
package com.priravex.myWallet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priravex.R;
import com.priravex.myWallet.view.MyWalletDetailFragment;

public class MyWalletDetailAdapter  extends RecyclerView.Adapter<MyWalletDetailAdapter.ViewHolder>{

    MyWalletDetailFragment myWalletDetailFragment;

    public MyWalletDetailAdapter(MyWalletDetailFragment myWalletDetailFragment) {
        this.myWalletDetailFragment = myWalletDetailFragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the fragment's context needs the fragment to be attached; passing parent
        // with attachToRoot false applies its layout params without adding the row twice.
        View rowView = LayoutInflater.from(myWalletDetailFragment.getContext()).inflate(R.layout.item_my_wallet_detail, parent, false);
        return new ViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Reads the fragment's public list directly, so any change there shows up after the next
        // notify.
        return myWalletDetailFragment.detailData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
