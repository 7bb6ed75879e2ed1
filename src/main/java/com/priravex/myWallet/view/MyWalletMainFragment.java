/*
 * Main wallet page that only inflates fragment_my_wallet_main, with no presenter and no bound
 * views.
 */
package com.priravex.myWallet.view;

import android.os.Bundle;

import com.priravex.R;
import com.priravex.base.BaseFragment;
import com.priravex.base.BasePresenter;

public class MyWalletMainFragment extends BaseFragment {

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
    @Override
    public void bindView(Bundle savedInstanceState) {

    }
    @Override
    public int getContentId() {
        return R.layout.fragment_my_wallet_main;
    }
}
