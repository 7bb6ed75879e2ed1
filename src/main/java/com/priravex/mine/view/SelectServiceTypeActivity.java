/*
 * Shows the top-level service catalogue in a list and returns the chosen service codes and names
 * to the caller. bindView parses the incoming comma-joined extras into selectedCodes and
 * selectedNames, attaches the RecyclerView and its adapter, and then requests the catalogue; the
 * success callback refills serviceTypeBeanList and refreshes the adapter. The lists are public and
 * the adapter is built with the activity itself, which lets it reach them. The right title button
 * joins both lists back with commas and finishes with RESULT_OK, while the back arrow finishes
 * without setting a result.
 */
package com.priravex.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.priravex.R;
import com.priravex.base.ApiCallBack;
import com.priravex.base.BaseActivity;
import com.priravex.base.BasePresenter;
import com.priravex.manager.TitleManager;
import com.priravex.mine.MineCC;
import com.priravex.mine.adapter.SelectServiceTypeRecycleAdapter;
import com.priravex.mine.bean.ServiceTypeBean;
import com.priravex.mine.model.MineModel;
import com.priravex.utils.BatchUtil;
import com.priravex.utils.WidgetUtils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks up to five level-1 services. Extras select_code / select_name hold the current choice,
 * comma-joined; the result carries the new choice the same way.
 */
public class SelectServiceTypeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Rows shown by the adapter; each load clears and refills it in place rather than reassigning
     * it, so anything holding this reference sees the new rows.
     */
    public List<ServiceTypeBean> serviceTypeBeanList = new ArrayList<>();
    /**
     * Filled from its own extra, separately from selectedNames, so the two lists line up by index
     * only if the caller's code and name strings had matching parts.
     */
    public List<String> selectedCodes = new ArrayList<>();
    public List<String> selectedNames = new ArrayList<>();
    private SelectServiceTypeRecycleAdapter adapter;

    @Override
    public int getContentId() {
        return R.layout.activity_select_service_type;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        TitleManager.showRedTitle(this, "选择服务类型", null, R.mipmap.ic_back, "确定", -1);
        findViewById(R.id.img_left).setOnClickListener(this);
        findViewById(R.id.txt_right).setOnClickListener(this);
        // A missing or empty extra leaves the list empty, so the screen then starts with nothing
        // selected.
        split(getIntent().getStringExtra(MineCC.CS_INTENT_KEY_SELECT_SERVICE_CODE), selectedCodes);
        split(getIntent().getStringExtra(MineCC.CS_INTENT_KEY_SELECT_SERVICE_NAME), selectedNames);
        RecyclerView rv_content = (RecyclerView) findViewById(R.id.rv_content);
        rv_content.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new SelectServiceTypeRecycleAdapter(this);
        rv_content.setAdapter(adapter);
        // Called last, after the adapter is attached, because the success callback calls
        // adapter.notifyDataSetChanged().
        loadServiceTypes();
    }

    /**
     * Appends the trimmed, non-blank parts of a comma-joined string to into, keeping their order
     * and any duplicates; e.g. " A01, ,B02" adds "A01" and "B02". Nothing is cleared first, so
     * calling it twice on the same list doubles its entries.
     */
    private static void split(String joined, List<String> into) {
        if (TextUtils.isEmpty(joined)) {
            return;
        }
        for (String part : joined.split(",")) {
            if (!TextUtils.isEmpty(part.trim())) {
                into.add(part.trim());
            }
        }
    }

    private void loadServiceTypes() {
        OnShowLoading();
        Map<String, String> map = new HashMap<>();
        // Requests only the entries whose parent is "0".
        map.put("parent", "0");
        new MineModel().getAllServiceCatalogue(GetToekn(), map, new ApiCallBack<List<ServiceTypeBean>>() {
            @Override
            public void onSucc(List<ServiceTypeBean> data) {
                OnDismiss();
                // Clearing before addAll makes a repeated load replace the rows instead of
                // appending; a null payload leaves the list empty.
                serviceTypeBeanList.clear();
                if (data != null) {
                    serviceTypeBeanList.addAll(data);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail() {
                OnDismiss();
                ToastUtils.showShort(SelectServiceTypeActivity.this, "获取服务类型失败");
            }

            @Override
            public void onMessage(int code, String message) {
                OnDismiss();
                // Server codes and messages go to the shared handler instead of a toast here, and
                // the list keeps its previous rows.
                BatchUtil.messageOperation(code, message, SelectServiceTypeActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.txt_right:
                Intent intent = new Intent();
                // An empty selection comes back as an empty string, not as a missing extra.
                intent.putExtra(MineCC.CS_INTENT_KEY_SELECT_SERVICE_CODE, TextUtils.join(",", selectedCodes));
                intent.putExtra(MineCC.CS_INTENT_KEY_SELECT_SERVICE_NAME, TextUtils.join(",", selectedNames));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
