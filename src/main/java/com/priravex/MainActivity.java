/*
 * Shows the app's two main pages in a pager and switches between them from two bottom tabs.
 * bindView builds the fragment list, the adapter and the tab icon and label arrays, and onClick
 * indexes all of them by the same positions, 0 and 1. Picture-chooser results are handed to the
 * last fragment in the list. On each resume the activity refreshes status and the user name. Two
 * back presses within two seconds close every activity and exit.
 */
package com.priravex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.luck.picture.lib.config.PictureConfig;
import com.priravex.base.BaseActivity;
import com.priravex.base.BasePresenter;
import com.priravex.manager.AppManager;
import com.priravex.mine.presenter.MinePresenter;
import com.priravex.mine.view.MineFragment;
import com.priravex.order.view.OrderFragment;
import com.priravex.utils.BatchUtil;
import com.priravex.utils.WidgetUtils.ToastUtils;
import com.priravex.widget.NoScrollViewPager;

import java.util.ArrayList;

public class MainActivity extends BaseActivity implements View.OnClickListener {


        /**
         * Starts at 0, which matches the tab that InitView highlights; onClick uses it to
         * un-highlight the previous tab.
         */
        private int currentTabIndex;// 当前fragment的index
        /**
         * Set by onClick from the clicked view id; if the id matches neither case it keeps its
         * previous value.
         */
        private int index;// 当前需要切换的fragment
        private ImageView[] imagebuttons;
        private TextView[] textviews;

        //ViewPager中的Fragment组合
    private ArrayList<Fragment> fragments;
    /**
     * Kept as a field so onResume can call refreshUserNam; it is also the last entry of fragments,
     * which onActivityResult relies on.
     */
    MineFragment mineFragment;
    @Bind(R.id.homePager)
    NoScrollViewPager mHomePager;
    private HomeFragmentAdapter mHomeFragmentAdapter;

    private MinePresenter presenter;  //首页Presenter

    @Override
    public BasePresenter getPresenter() {
            // A new MinePresenter is created on every call and replaces the stored one.
            presenter = new MinePresenter(this);
            return presenter;
        }
    public boolean isShow = true;

    @Override
    public void bindView(Bundle savedInstanceState) {
            InitView();

        }

    //初始化界面数据
    private void InitView() {
            // Keeps every page within two positions of the current one alive, so with two pages
            // neither fragment is recreated on a tab switch.
            mHomePager.setOffscreenPageLimit(2);
            mHomePager.setNoScroll(true);
            fragments = new ArrayList<>();
            // The order of adds fixes the page positions: 0 is OrderFragment and 1 is
            // mineFragment.
            fragments.add(new OrderFragment());
            mineFragment = new MineFragment();
            fragments.add(mineFragment);

            // The adapter reads the shared fragments list, so it is created only after the list is
            // filled.
            mHomeFragmentAdapter = new HomeFragmentAdapter(getSupportFragmentManager());
            mHomePager.setAdapter(mHomeFragmentAdapter);

            // Slot 0 of both arrays holds the home-tab views and slot 1 the order-tab views,
            // matching the index values set in onClick.
            imagebuttons = new ImageView[2];
            imagebuttons[0] = (ImageView) findViewById(R.id.icon_home_tab);
            imagebuttons[1] = (ImageView) findViewById(R.id.icon_order_tab);
            imagebuttons[0].setSelected(true);

            textviews = new TextView[2];
            textviews[0] = (TextView) findViewById(R.id.txt_home_tab);
            textviews[1] = (TextView) findViewById(R.id.txt_order_tab);
            textviews[0].setTextColor(getResources().getColor(R.color.secondary2));
        }

    @Override
    public int getContentId() {
            return R.layout.activity_main;
        }
    private class HomeFragmentAdapter extends FragmentPagerAdapter {
        public HomeFragmentAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
        @Override
        public int getCount() {
            return fragments.size();
        }
    }
    @OnClick({R.id.linear_home_tab, R.id.linear_order_tab})
    public void onClick(View v) {
        //每次点击都更新一下状态
        BatchUtil.updateStatus(this);
        // Maps the clicked container to a page: linear_home_tab gives 0 and linear_order_tab gives
        // 1.
        switch (v.getId()) {
            case R.id.linear_home_tab:
                index = 0;
                break;
            case R.id.linear_order_tab:
                index = 1;
                break;
        }
        if (currentTabIndex != index) {
            // false switches pages without the scroll animation; the switch is skipped when the
            // same tab is clicked again.
            mHomePager.setCurrentItem(index, false);
        }
        // The old tab is reset before the new one is set, so a repeat click on the same tab still
        // leaves it selected. For example, with currentTabIndex 0 a click on the order tab sets
        // index 1, shows page 1, deselects icon 0, selects icon 1 and swaps the two label colors.
        imagebuttons[currentTabIndex].setSelected(false);
        imagebuttons[index].setSelected(true);
        textviews[currentTabIndex].setTextColor(
                getResources().getColor(R.color.txt_buttom_gray));
        textviews[index].setTextColor(getResources().getColor(
                R.color.secondary2));

        // Saved so the next click knows which tab to reset.
        currentTabIndex = index;

    }
    /**
         * 上一个页面返回的结果
         * 使用情况：
         * 调用startActivityForResult 后，在Activity的onActivityResult() 中进行回调，参数requestCode 用于区别
         * 是哪个Textview 调用的startActivityForResult
         *
         * @param requestCode
         * @param resultCode
         * @param data        上一个Activity返回的结果
         */
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Only OK results are forwarded; a cancelled pick is ignored.
            if (resultCode == Activity.RESULT_OK)
                switch (requestCode) {
                    // The cast depends on mineFragment being the last element of fragments.
                    case PictureConfig.CHOOSE_REQUEST:  //交给MineFragment处理
                        ((MineFragment) fragments.get(fragments.size() - 1)).onActivityResult(requestCode, resultCode, data);
                        break;

                }
        }
    @Override
    protected void onResume() {
        super.onResume();
        BatchUtil.updateStatus(this);
        try {
            mineFragment.refreshUserNam();
        } catch (Exception e) {
        }
    }
    /**
     * Time of the last back press that showed the prompt. It starts at 0, so the first press
     * always shows the prompt.
     */
    private long clickTime = 0;
    /**
     * 监听返回
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 10000 ms gives a difference of 10000 - 0 > 2000, so the toast
            // shows and clickTime becomes 10000. A press at 11500 gives 1500, so the app exits. A
            // press at 12500 would instead show the toast again.
            if ((System.currentTimeMillis() - clickTime) > 2000) {
                ToastUtils.showShort(this, "再按一次返回键，退出程序");
                clickTime = System.currentTimeMillis();
            } else {
                finish();
                AppManager.getAppManager().finishAllActivityAndExit(this);
            }
            // Every back press is consumed here, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            Log.d("onDestroy", "onDestroy: 主页面-----MainActivity");
        }

}
