/*
 * Shows a worker's account entries in a pull-to-refresh list that pages five rows at a time, with
 * the pending and withdrawn totals above it. Every load goes through getData, whose status
 * argument picks the mode: 0 for the first load, -1 for a pull refresh and 1 for load more. The
 * callbacks read refreshStatus to decide whether to replace or append dataList and which
 * refresh_view finish call to make. Loading page one also calls refreshMoney. The appeal method
 * sends a dispute for one entry and then reloads from page one.
 */
package com.priravex.mine.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.priravex.R;
import com.priravex.base.ApiCallBack;
import com.priravex.base.BaseActivity;
import com.priravex.base.BasePresenter;
import com.priravex.base.OnRetryListener;
import com.priravex.common.bean.PageData;
import com.priravex.http.LoadingState;
import com.priravex.manager.TitleManager;
import com.priravex.mine.adapter.AccountDetailAdapter;
import com.priravex.mine.bean.GetMoneyBean;
import com.priravex.mine.model.Imodel.ImineModel;
import com.priravex.mine.model.MineModel;
import com.priravex.order.bean.AccountDetailBean;
import com.priravex.utils.BatchUtil;
import com.priravex.utils.DbUtils.SPUtil;
import com.priravex.utils.DbUtils.SharedPreferencedUtils;
import com.priravex.utils.NetWorkUtils.NetWorkUtil;
import com.priravex.utils.WidgetUtils.ToastUtils;
import com.priravex.widget.InsuranceCancelInputDialog;
import com.priravex.widget.refresh_load.PullToRefreshLayout;
import com.priravex.widget.refresh_load.PullableRecyclerView;
import com.dou361.dialogui.DialogUIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述  账户详情
 */
public class AccountDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.rv_content)
    PullableRecyclerView rv_content;
    @Bind(R.id.refresh_view)
    PullToRefreshLayout refresh_view;
    @Bind(R.id.txt_waitAccountAmount)
    TextView txt_waitAccountAmount;   //    待核算金额
    @Bind(R.id.txt_cashAmount)
    TextView txt_cashAmount;

    AccountDetailAdapter adapter;
    /**
     * Index of a selected row, or -1 for none. It is reset whenever dataList is replaced, because
     * an old index would point at a different entry.
     */
    public int clickPosition = -1;
    /**
     * Rows loaded so far across all pages; appeal looks up its entry here by position.
     */
    public List<AccountDetailBean> dataList = new ArrayList<>();
    /**
     * Mode of the latest getData call (-1, 0 or 1). The response callbacks read this field, so
     * they act on the mode of the most recent call.
     */
    private int refreshStatus = 0;
    /**
     * The page last requested, counting from 1; totalPage is the page count from the latest
     * response, and load more continues only while totalPage exceeds this.
     */
    private Integer currentPageNum = 1;
    private Integer totalPage = 0;

    ImineModel imineModel;

    @Override
    public BasePresenter getPresenter() {
        // getData, refreshMoney and appeal's dialog all use the model created here, so
        // getPresenter must run before any of them; there is no presenter.
        imineModel = new MineModel();
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        TitleManager.showRedTitle(this, "账户详情", null, R.mipmap.ic_back, null, -1);
        initView();

        // By this point initView has already called getData(0). When offline, an error page is
        // laid over the screen, and its retry reloads the list like a pull refresh.
        if (!NetWorkUtil.isNetWorkConnected(this)) {
            ToastUtils.showShort(this, "请检查网络连接");
            showExceptionPage(new OnRetryListener() {
                @Override
                public void onRetry() {
                    getData(-1);
                }
            }, LoadingState.STATE_ERROR);
        }
    }

    private void initView() {
        rv_content.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new AccountDetailAdapter(this);
        rv_content.setAdapter(adapter);
        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                getData(-1);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // With 3 pages and page 2 loaded, 3 - 2 = 1, so page 3 is requested. Once page 3
                // is loaded the difference is 0, and the footer closes with state 2 without a
                // request.
                if (totalPage - currentPageNum >= 1) {
                    getData(1);
                } else {
                    refresh_view.loadmoreFinish(2);
                }

            }
        });
        // Status 0 is the initial load; its responses close neither the refresh header nor the
        // load-more footer.
        getData(0);
    }

    @Override
    public int getContentId() {
        return R.layout.activity_account_detail;
    }

    private void getData(Integer status) {
        OnShowLoading();
        refreshStatus = status;
        // A positive status advances to the next page; 0 or -1 restarts at page 1 and so also
        // refreshes the amounts.
        if (refreshStatus > 0) {
            currentPageNum += 1;
        } else {
            currentPageNum = 1;
        }
        if (currentPageNum == 1) {
            refreshMoney();          //账户详情第一页的时候才刷新金额账单
        }
        Map<String, Object> map = new HashMap<>();
        map.put("workerId", SharedPreferencedUtils.getWordId(this));
        // pageNum and pageSize are sent as strings. The pages count that comes back is based on
        // this size of 5.
        map.put("pageNum", "" + currentPageNum);
        map.put("pageSize", "5");
        imineModel.getWorkerAccountDetail(GetToekn(), map, new ApiCallBack<PageData<AccountDetailBean>>() {
            @Override
            public void onSucc(PageData<AccountDetailBean> result) {
                // totalPage is taken from every response, so onLoadMore always checks against the
                // latest count.
                totalPage = result.getPages();
                // A refresh or first load replaces the list, while load more appends to it.
                if (refreshStatus <= 0) {
                    dataList.clear();
                    clickPosition = -1;
                }
                // An empty page after a refresh or first load means there is no data at all, so
                // the empty page is shown. After load more, it only closes the footer with state
                // 1.
                if (result.getList() == null || result.getList().size() == 0) {
                    if (refreshStatus <= 0) {
                        if (refreshStatus < 0) {
                            refresh_view.refreshFinish(0);
                        }
                        // The adapter is notified after the list is cleared, so the old rows
                        // disappear behind the empty page.
                        adapter.notifyDataSetChanged();
                        NotData();
                    } else {
                        refresh_view.loadmoreFinish(1);
                    }
                } else {
                    if (refreshStatus < 0) {
                        refresh_view.refreshFinish(0);
                    } else if (refreshStatus > 0) {
                        refresh_view.loadmoreFinish(0);
                    }
                    dataList.addAll(result.getList());
                    adapter.notifyDataSetChanged();
                }
                OnDismiss();
            }

            @Override
            public void onFail() {
                OnDismiss();
                // A failed load-more gives its page back, so the next one asks for it again.
                if (refreshStatus < 0) {
                    refresh_view.refreshFinish(1);
                } else if (refreshStatus > 0) {
                    currentPageNum -= 1;
                    refresh_view.loadmoreFinish(1);
                }
            }

            @Override
            public void onMessage(int code, String message) {
                // Handled the same way as onFail; the code and message are not shown to the user
                // here.
                OnDismiss();
                if (refreshStatus < 0) {
                    refresh_view.refreshFinish(1);
                } else if (refreshStatus > 0) {
                    currentPageNum -= 1;
                    refresh_view.loadmoreFinish(1);
                }
            }
        });
    }

    public void NotData() {
        // Empty-state page; its retry reloads the list as a pull refresh.
        showExceptionPage(new OnRetryListener() {
            @Override
            public void onRetry() {
                getData(-1);
            }
        }, LoadingState.STATE_EMPTY);
    }


    @Override
    @OnClick({R.id.img_left})
    public void onClick(View view) {
        // The generated binder sends only img_left clicks here, debounced, and this method
        // finishes the screen.
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            default:
                break;
        }
    }


    /*
    * 刷新金额
    * */
    private void refreshMoney() {
        Map<String, String> map = new HashMap<>();
        map.put("workerId", SPUtil.getWordId(this));
        imineModel.getWorkerWaitAccount(GetToekn(), map, new ApiCallBack<GetMoneyBean>() {
            @Override
            public void onSucc(GetMoneyBean result) {
                // Amounts are shown exactly as returned. If the request fails, the previous text
                // stays because onFail and onMessage do nothing.
                txt_waitAccountAmount.setText("待核算:" + result.getWaitAccountAmount() + "元");
                txt_cashAmount.setText("已提现:" + result.getCashAmount() + "元");
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onMessage(int code, String message) {

            }
        });
    }

    /*
      * 申诉
     */
    public void appeal(int position) {
        new InsuranceCancelInputDialog(this, "请输入申诉理由", new InsuranceCancelInputDialog.InsuranceCancelInputDialogConfirmListener() {
            @Override
            public void confirm(String reason) {
                OnShowLoading();
                Map<String, String> map = new HashMap<>();
                map.put("explainReason", reason);
                // The entry is read when the user confirms, not when the dialog opens, so position
                // must still be a valid index in dataList at that point.
                map.put("explainAccountId", dataList.get(position).getAccId());
                new MineModel().workerAccountExplain(GetToekn(), map, new ApiCallBack<Object>() {
                    @Override
                    public void onSucc(Object result) {
                        DialogUIUtils.showToast("申诉已提交");
                        OnDismiss();
                        // Reloading from page 1 refreshes both the appealed entry and the totals.
                        getData(0);
                    }

                    @Override
                    public void onFail() {
                        DialogUIUtils.showToast("申诉出现了一点点小问题,请稍后重试");
                        OnDismiss();
                    }

                    @Override
                    public void onMessage(int code, String message) {
                        OnDismiss();
                        // Error codes and messages are passed to BatchUtil.messageOperation for
                        // handling.
                        BatchUtil.messageOperation(code, message, AccountDetailActivity.this);
                    }
                });
            }
        }).show();
    }

}
