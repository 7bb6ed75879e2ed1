/*
 * Shows the worker's refund applications page by page in a pull-to-refresh list. bindView sets up
 * the title, back button, adapter and refresh listeners, then shows the loading dialog and loads
 * page 1. refreshDataList asks MineModel for currentPage at pageSize rows for the stored worker
 * id. dataHandleFlag then decides three things: whether the answer replaces or extends dataList,
 * which animation is closed, and whether a failure rolls currentPage back. The empty page and the
 * list are shown in turn, depending on whether any rows exist.
 */
package com.priravex.mine.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priravex.R;
import com.priravex.base.ApiCallBack;
import com.priravex.base.BaseActivity;
import com.priravex.base.BasePresenter;
import com.priravex.common.bean.PageData;
import com.priravex.manager.TitleManager;
import com.priravex.mine.adapter.RefundListAdapter;
import com.priravex.mine.bean.FiRefundApplyBean;
import com.priravex.mine.model.MineModel;
import com.priravex.utils.BatchUtil;
import com.priravex.utils.DbUtils.SharedPreferencedUtils;
import com.priravex.widget.refresh_load.PullToRefreshLayout;
import com.priravex.widget.refresh_load.PullableRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The worker's refund applications, paged like GetMoneyListActivity.
 */
public class RefundListActivity extends BaseActivity {
    private PullToRefreshLayout refresh_view;
    private LinearLayout linear_emptity;

    /**
     * Reset to -1 whenever the list is replaced, so it never points at a row that is gone.
     */
    public int clickPosition = -1;
    /**
     * Public and changed in place, never reassigned; the adapter is refreshed with
     * notifyDataSetChanged after each change.
     */
    public List<FiRefundApplyBean> dataList = new ArrayList<>();
    private RefundListAdapter refundListAdapter;

    /**
     * The first load keeps 0, so it replaces the list and closes no pull animation.
     */
    private Integer dataHandleFlag = 0;//0默认,-1刷新,1加载
    /**
     * Overwritten from each answer's page count; starting at 1 makes load-more a no-op before the
     * first answer.
     */
    private Integer totalPage = 1;
    /**
     * 1-based; it goes up before a load-more request and is rolled back if that request fails.
     */
    private Integer currentPage = 1;
    private Integer pageSize = 10;

    @Override
    public int getContentId() {
        return R.layout.activity_common_page;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        TitleManager.showRedTitle(this, "退款记录", null, R.mipmap.ic_back, null, -1);
        findViewById(R.id.img_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        PullableRecyclerView rv_content = (PullableRecyclerView) findViewById(R.id.rv_content);
        refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        linear_emptity = (LinearLayout) findViewById(R.id.linear_emptity);
        ((TextView) findViewById(R.id.txt_empty_content)).setText("您暂时还没有退款记录哦~");
        rv_content.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        refundListAdapter = new RefundListAdapter(this);
        rv_content.setAdapter(refundListAdapter);
        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pulling down always restarts from page 1 and replaces the list.
                currentPage = 1;
                dataHandleFlag = -1;
                refreshDataList();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // For example, with totalPage 3 and currentPage 2, page 3 is requested; once
                // currentPage reaches 3, the load-more closes with code 2 and no request is sent.
                if (currentPage < totalPage) {
                    currentPage++;
                    dataHandleFlag = 1;
                    refreshDataList();
                } else {
                    refresh_view.loadmoreFinish(2);
                }
            }
        });
        // The dialog is dismissed in every callback of the request.
        OnShowLoading();
        refreshDataList();
    }

    private void refreshDataList() {
        Map<String, Object> map = new HashMap<>();
        // The worker id comes from "workerid"; the page values go in as boxed numbers in an Object
        // map.
        map.put("createUser", SharedPreferencedUtils.getString(this, "workerid"));
        map.put("pageNum", currentPage);
        map.put("pageSize", pageSize);
        new MineModel().getRefundApplyList(GetToekn(), map, new ApiCallBack<PageData<FiRefundApplyBean>>() {
            @Override
            public void onSucc(PageData<FiRefundApplyBean> data) {
                OnDismiss();
                totalPage = data.getPages();
                // First load or refresh replaces the list; load-more appends. For example, 10 rows
                // from page 1 plus 4 from page 2 make 14.
                if (dataHandleFlag <= 0) {
                    dataList.clear();
                    clickPosition = -1;
                }
                dataList.addAll(data.getList());
                // Checked after merging, so the empty page shows only when no rows remain at all.
                NotData(dataList.size() == 0);
                refundListAdapter.notifyDataSetChanged();
                // Result 0 closes the running animation as success.
                finishAnimation(0);
            }

            @Override
            public void onFail() {
                OnDismiss();
                // Undoes the increment so the next load-more asks for the same page again; for
                // example, a failed step from 2 to 3 returns currentPage to 2.
                if (dataHandleFlag > 0) currentPage--;
                finishAnimation(1);
            }

            @Override
            public void onMessage(int code, String message) {
                OnDismiss();
                if (dataHandleFlag > 0) currentPage--;
                finishAnimation(1);
                // The coded message is handled after the animation closes, so the list is not left
                // mid-animation.
                BatchUtil.messageOperation(code, message, RefundListActivity.this);
            }
        });
    }

    /**
     * With flag 0 no pull gesture is running, so neither animation is closed.
     */
    private void finishAnimation(int result) {
        if (dataHandleFlag < 0) {
            refresh_view.refreshFinish(result);
        } else if (dataHandleFlag > 0) {
            refresh_view.loadmoreFinish(result);
        }
    }

    /** True shows only the empty page; false shows only the list. */
    public void NotData(boolean only) {
        // The two views are always set opposite each other, so exactly one of them is visible.
        linear_emptity.setVisibility(only ? View.VISIBLE : View.GONE);
        refresh_view.setVisibility(only ? View.GONE : View.VISIBLE);
    }
}
