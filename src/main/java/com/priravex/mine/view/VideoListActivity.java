/*
 * Shows a list of videos loaded from the server. bindView sets up a vertical list with
 * VideoListAdapter and a pull-to-refresh container, then fetches once; each pull-down fetches
 * again. getData asks MineModel for the list and, on success, replaces the contents of dataList in
 * place before notifying the adapter. Every outcome hides the loading indicator. Pulling up for
 * more loads nothing.
 */
package com.priravex.mine.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.priravex.R;
import com.priravex.base.ApiCallBack;
import com.priravex.base.BaseActivity;
import com.priravex.base.BasePresenter;
import com.priravex.manager.TitleManager;
import com.priravex.mine.adapter.VideoListAdapter;
import com.priravex.mine.bean.VideoListBean;
import com.priravex.mine.model.Imodel.ImineModel;
import com.priravex.mine.model.MineModel;
import com.priravex.widget.refresh_load.PullToRefreshLayout;
import com.priravex.widget.refresh_load.PullableRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoListActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.rv_content)
    PullableRecyclerView rv_content;

    @Bind(R.id.refresh_view)
    PullToRefreshLayout refresh_view;

    VideoListAdapter videoListAdapter;
    /**
     * Kept as the same list object across reloads: it is cleared and refilled, never reassigned.
     */
    public List<VideoListBean> dataList = new ArrayList<>();

    ImineModel imineModel;

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        imineModel = new MineModel();
        TitleManager.showRedTitle(this, "维修教程", null, R.mipmap.ic_back, null, -1);
        rv_content.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        videoListAdapter = new VideoListAdapter(this);
        rv_content.setAdapter(videoListAdapter);

        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                getData();
                // Called as soon as getData starts the request, not when the response arrives, so
                // the pull indicator closes before the list updates.
                refresh_view.refreshFinish(0);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Load-more ends at once without a request, so the list never holds more than one
                // fetch returns.
                refresh_view.loadmoreFinish(2);
            }
        });

        getData();
    }

    @Override
    public int getContentId() {
        return R.layout.activity_common_page;
    }

    @OnClick({R.id.img_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left:
                finish();
                break;
        }
    }

    private void getData() {
        OnShowLoading();
        // No parameters are added; the request carries only the token.
        HashMap<String, String> parames = new HashMap<String, String>();
        imineModel.findOperateVideoUrl(GetToekn(), parames, new ApiCallBack<List<VideoListBean>>() {
            @Override
            public void onSucc(List<VideoListBean> bean) {
                OnDismiss();
                // An empty result empties the list; onFail and onMessage leave the previous items
                // in place.
                dataList.clear();
                dataList.addAll(bean);
                videoListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail() {
                OnDismiss();
            }

            @Override
            public void onMessage(int status, String message) {
                OnDismiss();
            }
        });
    }


}
