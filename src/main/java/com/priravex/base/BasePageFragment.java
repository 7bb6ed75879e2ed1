/*
 * Base fragment for a paged, pull-to-refresh list of T held in dataList. A subclass supplies the
 * adapter and getPageData(pageNum), which fetches that page and hands the result back through
 * refreshData(total, list). refreshData then replaces or appends rows according to refreshStatus,
 * ends the pull gesture and switches between the list and the error view. refreshStatus and
 * currentPageNum are shared state: onResume, setUserVisibleHint, the pull listener and the
 * network-error retry each set them before calling getPageData. flag stays true until the first
 * onResume, so a visibility change before then starts no load.
 */
package com.priravex.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priravex.R;
import com.priravex.order.model.Imodel.IorderModel;
import com.priravex.order.model.OrderModel;
import com.priravex.utils.DbUtils.SharedPreferencedUtils;
import com.priravex.utils.log.LogUtil;
import com.priravex.widget.CustomDialog;
import com.priravex.widget.ErrorView;
import com.priravex.widget.refresh_load.PullToRefreshLayout;
import com.priravex.widget.refresh_load.PullableRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 基本分页Fragment
 */
public abstract class BasePageFragment<T> extends Fragment {
    private View mContentView;
    protected Activity mActivity;
    private PullToRefreshLayout view_pull;
    private PullableRecyclerView view_content;
    private ErrorView view_error;

    /**
     * Taken once from getAdapter in onCreateView. refreshData only calls notifyDataSetChanged on
     * it, so new rows appear only if the adapter reads dataList.
     */
    public RecyclerView.Adapter adapter;

    public List<T> dataList = new ArrayList<>();

    public boolean flag=true;

    /**
     * Page numbers start at 1. Every full reload resets this to 1, and only onLoadMore increments
     * it.
     */
    public Integer currentPageNum = 1;

    /**
     * refreshData treats any value <= 0 as replace and any value > 0 as append.
     */
    public int refreshStatus = 0;//0刷新；-1下拉刷新；1加载更多
    public IorderModel iorderModel;
    /**
     * Page count from the last refreshData call. It is 0 before any result, so a load-more at that
     * point finishes with state 2 at once, because 0 - 1 = -1 is below 1.
     */
    private Integer totalPage = 0;
    /**
     * Created in onCreateView, so OnShowLoading and OnDismiss need the view to exist first.
     */
    private CustomDialog customDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iorderModel=new OrderModel();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_base_page, container, false);
        view_pull = mContentView.findViewById(R.id.view_pull);
        view_content = mContentView.findViewById(R.id.view_content);
        view_error = mContentView.findViewById(R.id.view_error);


        view_pull.setOnRefreshListener(new OnRefreshListener());
        view_content.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));


        adapter = getAdapter();
        view_content.setAdapter(adapter);
        customDialog = new CustomDialog(getContext());
        return mContentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.writeLog(getClass().getSimpleName()+"-onResume");
        // A fragment whose visible hint is false resumes without loading; setUserVisibleHint loads
        // it once it becomes visible.
        if (getUserVisibleHint()){
            currentPageNum = 1;
            refreshStatus = 0;
            getPageData(currentPageNum);
        }
            flag=false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.writeLog(getClass().getSimpleName()+":显示-"+isVisibleToUser);
        if (isVisibleToUser) {
            if (!flag){
                currentPageNum = 1;
                refreshStatus = 0;
                getPageData(currentPageNum);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    /**
     * Example: total 3 with pages 1 and 2 loaded leaves currentPageNum at 2, so onLoadMore sees 3
     * - 2 = 1 and asks for page 3. After that, 3 - 3 = 0 and it requests nothing more.
     */
    public void refreshData(Integer total, List<T> list) {
        this.totalPage = total;

        //缓存的List
        if (refreshStatus <= 0) {
            if (dataList.size() > 0) {
                dataList.clear();
            }
        }
        dataList.addAll(list);
        //这里进行status状态的判断当status<=0的时候是下拉刷新的操作，
        // 当status>0的时候是上拉加载更多的操作，
        // 在加载完成的时候提示用户“加载完成”
        //刷新状态
        if (refreshStatus > 0) {
            // An empty page on load-more finishes with state 1, otherwise with 0. A refresh always
            // finishes with 0.
            if (list.size() <= 0) {
                view_pull.loadmoreFinish(1);
            } else {
                view_pull.loadmoreFinish(0);
            }

        } else {
            view_pull.refreshFinish(0);
        }


        // Checked after merging, so an empty load-more page keeps the earlier rows visible. Only a
        // fully empty list shows the no-data view and hides the list.
        if (dataList.size() <= 0) {
            dataError(0);//空布局
        } else {

            dataError(-1);//有数据
        }


        adapter.notifyDataSetChanged();

    }

    private class OnRefreshListener implements PullToRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            refreshStatus = -1;
            currentPageNum = 1;
            getPageData(currentPageNum);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            refreshStatus = 1;
            // More pages remain only while totalPage exceeds currentPageNum. Otherwise nothing is
            // requested and the footer finishes with state 2.
            if (totalPage - currentPageNum >= 1) {
                refreshStatus = 1;
                currentPageNum++;
                getPageData(currentPageNum);
            } else {
                pullToRefreshLayout.loadmoreFinish(2);
            }
        }
    }


    /**
     * 获取适配器
     * @return adapter
     */
    public abstract RecyclerView.Adapter getAdapter();

    /**
     * 加载数据
     * @param pageNum 页码
     */
    public abstract void getPageData(int pageNum);

    /**
     * Reads the stored token entry from shared preferences on every call.
     */
    public String GetToekn() {
        return SharedPreferencedUtils.getString(getContext(), "token");
    }

    /**
     * loading
     */
    public void OnShowLoading() {
        customDialog.show();
    }

    /**
     * dissLoading
     */
    public void OnDismiss() {
        customDialog.dismiss();
    }


    /**
     * 错误
     *
     * @param state 0数据为空1网络错误-1取消提示
     */
    public void dataError(int state) {
        // Any state other than 0 or 1 hides the error view and shows the list again.
        if (state == 0) {
            view_error.showErrorView(ErrorView.ErrorType.NO_DATA, null);
            view_pull.setVisibility(View.GONE);
        } else if (state == 1) {
            view_error.showErrorView(ErrorView.ErrorType.NO_NETWORK, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The retry button runs a full reload from page 1, the same as onResume.
                    refreshStatus = 0;
                    currentPageNum = 1;
                    getPageData(currentPageNum);
                }
            });
            view_pull.setVisibility(View.GONE);
        } else {
            view_error.hideErrorView();
            view_pull.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.writeLog(getClass().getSimpleName()+"-onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.writeLog(getClass().getSimpleName()+"-onStop");
    }
}
