/*
 * Shows the signed-in worker's cash-withdrawal records as a paged list with pull-to-refresh and
 * load-more. bindView sets up the title, model, list and refresh listener, then loads page 1.
 * Every load goes through refreshDataList, which sends the worker id, currentPage and pageSize to
 * the model. currentPage, totalPage and dataHandleFlag are shared between the listener and the
 * callbacks. The flag set before each request tells the callback whether to replace or append the
 * rows and which animation to finish. A login-timeout reply opens the login screen, logs the user
 * out and closes this screen.
 */
package com.priravex.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.priravex.R;
import com.priravex.base.ApiCallBack;
import com.priravex.base.BaseActivity;
import com.priravex.base.BasePresenter;
import com.priravex.common.bean.PageData;
import com.priravex.http.Constant;
import com.priravex.manager.TitleManager;
import com.priravex.manager.UserManage;
import com.priravex.mine.adapter.GetMoneyListAdapter;
import com.priravex.mine.bean.FiCashApply;
import com.priravex.mine.model.Imodel.ImineModel;
import com.priravex.mine.model.MineModel;
import com.priravex.utils.DbUtils.SharedPreferencedUtils;
import com.priravex.widget.refresh_load.PullToRefreshLayout;
import com.priravex.widget.refresh_load.PullableRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能:工人提现记录列表
 */
public class GetMoneyListActivity extends BaseActivity implements View.OnClickListener {
    //=======================================布局设置=========================================
    @Bind(R.id.rv_content)
    PullableRecyclerView rv_content;

    @Bind(R.id.refresh_view)
    PullToRefreshLayout refresh_view;

    @Bind(R.id.linear_emptity)
    LinearLayout linear_emptity;

    @Bind(R.id.txt_empty_content)
    TextView txt_empty_content;

    //=======================================成员变量=========================================
    public int clickPosition = -1;
    /**
     * Holds the rows received so far. Load-more appends to it, while the first load and a refresh
     * clear it first.
     */
    public List<FiCashApply> dataList = new ArrayList<>();
    private GetMoneyListAdapter getMoneyListAdapter;

    private ImineModel imineModel;

    /**
     * This map is rebuilt on every request, so only the three entries put in refreshDataList are
     * sent.
     */
    private Map<String,Object> map;//查询条件

    //====================================默认参数=========================================
    private Integer dataHandleFlag = 0;//0默认,-1刷新,1加载
    /**
     * totalPage starts at 1. A load-more before the first reply therefore has currentPage 1 not
     * below totalPage 1, and it ends with loadmoreFinish(2) and no request. Each successful reply
     * overwrites it.
     */
    private Integer totalPage = 1;//总页数
    private Integer currentPage = 1;// 当前页
    private Integer pageSize = 10;// 每页显示条数


    @Override
    public BasePresenter getPresenter() {
        // No presenter is used; requests go straight through the model created in bindView.
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        //初始化标题栏
        TitleManager.showRedTitle(this, "提现列表", null, R.mipmap.ic_back, null, -1);
        //初始化model
        imineModel = new MineModel();
        //初始化RecyclerView
        rv_content.setLayoutManager(new LinearLayoutManager(getApplicationContext(),
                LinearLayoutManager.VERTICAL, false));
        //初始化adapter
        getMoneyListAdapter = new GetMoneyListAdapter(this);
        rv_content.setAdapter(getMoneyListAdapter);
        //刷新加载监听事件
        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                //数据刷新处理事件
                currentPage = 1;
                // -1 marks a refresh. The callback clears dataList before adding page 1 and
                // finishes the refresh animation rather than the load-more one.
                dataHandleFlag = -1;
                refreshDataList();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                //数据加载处理事件
                if (currentPage < totalPage) {
                    // Only request another page while the current page is below the server's
                    // page count; on the last page loadmoreFinish(2) ends the gesture without a
                    // request.
                    currentPage++;
                    // 1 marks load-more: the reply is appended. On failure, currentPage is stepped
                    // back so the same page is requested next time. For example, on page 2 of 3 a
                    // failed load-more returns currentPage to 2, and the next pull asks for page 3
                    // again.
                    dataHandleFlag = 1;
                    refreshDataList();
                } else {
                    //没有更多数据
                    refresh_view.loadmoreFinish(2);
                }
            }
        });
        //刷新数据
        refreshDataList();
        //缺省文字内容
        txt_empty_content.setText("您暂时还没有提现记录哦~");
    }

    @Override
    public int getContentId() {
        return R.layout.activity_common_page;
    }

    /**
     * 功能：根据查询条件、其他相关条件刷新显示列表内容
     */
    private void refreshDataList() {
        map = new HashMap<>();
        // The worker id read from shared preferences limits the query to that worker's records.
        map.put("createUser",SharedPreferencedUtils.getString(this,"workerid"));
        map.put("pageNum",currentPage);
        map.put("pageSize",pageSize);
        imineModel.getCashApplyList(GetToekn(), map,new ApiCallBack<PageData<FiCashApply>>() {
            @Override
            public void onSucc(PageData<FiCashApply> data) {
                //总页数
                totalPage = data.getPages();
                //分页处理
                if (dataHandleFlag <= 0) {
                    // Flag 0 (first load) and -1 (refresh) both replace the list. clickPosition
                    // goes back to -1 because old positions no longer match the new rows.
                    dataList.clear();
                    clickPosition = -1;
                }
                dataList.addAll(data.getList());
                // The empty page is shown only when dataList holds no rows after this reply. For
                // example, a first load whose page 1 has zero rows hides the refresh layout and
                // shows the empty layout.
                if (dataList == null || dataList.size() == 0) {
                    //无记录,显示缺省页
                    NotData(true);
                }
                getMoneyListAdapter.notifyDataSetChanged();
                // OnDismiss is called on success, failure and message replies alike. With flag 0
                // (the first load from bindView), neither refreshFinish nor loadmoreFinish is
                // called, because no pull gesture started that request.
                OnDismiss();
                //×××××××××××××××××××结束刷新动画××××××××××××××××××××××××××
                if (dataHandleFlag < 0) {
                    //刷新成功
                    refresh_view.refreshFinish(0);
                } else if (dataHandleFlag > 0) {
                    //加载成功
                    refresh_view.loadmoreFinish(0);
                }
            }

            @Override
            public void onFail() {
                OnDismiss();
                //×××××××××××××××××××结束刷新动画××××××××××××××××××××××××××
                if (dataHandleFlag < 0) {
                    //刷新失败
                    refresh_view.refreshFinish(1);
                } else if (dataHandleFlag > 0) {
                    //加载失败
                    currentPage--;
                    refresh_view.loadmoreFinish(1);
                }
            }

            @Override
            public void onMessage(int code, String desc) {
                // A reply with a code and text either signals a login timeout or is treated like a
                // failure for the refresh and load-more animations.
                OnDismiss();
                //×××××××××××××××判断是否登录超时×××××××××××××××××××××××
                if (code == Constant.LOGINOUT && desc.contains("登录超时或未登录")) {
                    //重新登录
                    startActivity(new Intent(mContext, LoginActivity.class));
                    // The login screen is started before the session is cleared and this activity
                    // finishes. The return skips the animation handling, since this screen is
                    // going away.
                    UserManage.getUserManage().UserLoginOutOption(getApplicationContext());
                    finish();
                    return;
                }
                //×××××××××××××××××××结束刷新动画××××××××××××××××××××××××××
                if (dataHandleFlag < 0) {
                    //刷新失败
                    refresh_view.refreshFinish(1);
                } else if (dataHandleFlag > 0) {
                    //加载失败
                    currentPage--;
                    refresh_view.loadmoreFinish(1);
                }
            }
        });
    }

    /**
     * 功能：显示无记录页面
     *
     * @param only 是否只显示无记录页
     */
    public void NotData(boolean only) {
        // true hides the refresh layout and shows the empty layout; false does the reverse.
        if (only) {
            linear_emptity.setVisibility(View.VISIBLE);
            refresh_view.setVisibility(View.GONE);
        } else {
            refresh_view.setVisibility(View.VISIBLE);
            linear_emptity.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick(R.id.img_left)
    public void onClick(View v) {
        // img_left is the only id handled; its click arrives through the debounced listener set in
        // the binder.
        switch (v.getId()) {
            case R.id.img_left:
                //返回上一页
                finish();
                break;
        }
    }

}
