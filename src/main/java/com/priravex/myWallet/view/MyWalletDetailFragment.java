/*
 * Wallet detail page where a dropdown picks one of two detail types and a vertical list shows the
 * matching entries. A pick calls selected, which refills the public detailData list and notifies
 * the adapter, and the adapter takes its row count from that list. Until something is picked the
 * list is empty, so no rows show.
 */
package com.priravex.myWallet.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.priravex.R;
import com.priravex.base.BaseFragment;
import com.priravex.base.BasePresenter;
import com.priravex.myWallet.adapter.MyWalletDetailAdapter;
import com.priravex.myWallet.bean.MyWalletDetailData;
import com.priravex.widget.refresh_load.PullToRefreshLayout;
import com.priravex.widget.refresh_load.PullableRecyclerView;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import java.util.ArrayList;
import java.util.List;

public class MyWalletDetailFragment extends BaseFragment {
    /**
     * Order carries meaning: position 0 takes the first branch of selected, and any other position
     * takes the second.
     */
    private static final String[] DETAIL_TYPES = new String[] {"提现明细","质保金明细"};

    @Bind(R.id.bs_detail_type)
    BetterSpinner bs_detail_type;

    @Bind(R.id.rv_content)
    PullableRecyclerView rv_content;

    @Bind(R.id.refresh_view)
    PullToRefreshLayout refresh_view;

    @Bind(R.id.linear_emptity)
    LinearLayout linear_emptity;

    private MyWalletDetailAdapter myWalletDetailAdapter;

    /**
     * Public so MyWalletDetailAdapter can read its size, so each change must be followed by
     * notifyDataSetChanged.
     */
    public List<MyWalletDetailData> detailData = new ArrayList<>();
    @Override
    public BasePresenter getPresenter() {
        return null;
    }
    @Override
    public void bindView(Bundle savedInstanceState) {
        ArrayAdapter adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, DETAIL_TYPES);
        bs_detail_type.setAdapter(adapter);
        bs_detail_type.setBottom(8);
        bs_detail_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selected(position);
            }
        });

        // The adapter reads detailData through this fragment, and that list already exists because
        // it is set where it is declared.
        myWalletDetailAdapter = new MyWalletDetailAdapter(this);
        rv_content.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv_content.setAdapter(myWalletDetailAdapter);
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_my_wallet_detail;
    }

    private void selected(int position){
        // Clearing first makes each pick replace the list rather than add to it: position 0 leaves
        // 3 rows, and any other position leaves 4.
        detailData.clear();
        if (position == 0){
            detailData.add(new MyWalletDetailData());
            detailData.add(new MyWalletDetailData());
            detailData.add(new MyWalletDetailData());
            myWalletDetailAdapter.notifyDataSetChanged();
        } else {
            detailData.add(new MyWalletDetailData());
            detailData.add(new MyWalletDetailData());
            detailData.add(new MyWalletDetailData());
            detailData.add(new MyWalletDetailData());
            myWalletDetailAdapter.notifyDataSetChanged();
        }
    }
}
