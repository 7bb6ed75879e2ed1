/*
 * Wallet screen with two pages held in a NoScrollViewPager: a main page at index 0 and a detail
 * page at index 1. bindView sets the title, fills the fragment list and then sets the pager
 * adapter, which reads that list, so the list must be filled before the adapter is set. A tap on
 * txt_right jumps to the detail page. No presenter is used.
 */
package com.priravex.myWallet.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.priravex.R;
import com.priravex.base.BaseActivity;
import com.priravex.base.BasePresenter;
import com.priravex.manager.TitleManager;
import com.priravex.widget.NoScrollViewPager;

import java.util.ArrayList;

public class MyWalletActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Page order matters, because onClick jumps to index 1 and expects the detail fragment there.
     */
    private ArrayList<Fragment> fragments;

    @Bind(R.id.vp_main)
    NoScrollViewPager vp_main;

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
    @Override
    public void bindView(Bundle savedInstanceState) {
        TitleManager.showRedTitle(this, "我的钱包",null, R.mipmap.ic_back, "明细",-1);

        fragments = new ArrayList<>();
        fragments.add(new MyWalletMainFragment());
        fragments.add(new MyWalletDetailFragment());
        vp_main.setAdapter(new MyWalletFragmentPagerAdapter(getSupportFragmentManager()));
    }

    @Override
    public int getContentId() {
        return R.layout.activity_my_wallet;
    }

    /**
     * Inner class, so getItem and getCount read the activity's fragments list directly.
     */
    public class MyWalletFragmentPagerAdapter extends FragmentPagerAdapter {


        public MyWalletFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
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

    @OnClick({R.id.txt_right})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.txt_right:
                // Passing false switches to page 1 without the scroll animation.
                vp_main.setCurrentItem(1,false);
                break;
        }
    }

}
