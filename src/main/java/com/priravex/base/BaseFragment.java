/*
 * Base for fragments. onCreateView inflates getContentId and, when getTitleId is non-zero, stacks
 * a title layout above the content in a vertical LinearLayout. It then binds views to that root,
 * attaches the presenter if there is one, and calls bindView before returning the root.
 * onDestroyView unbinds, so subclasses should not use bound views after that.
 */
package com.priravex.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment implements IBase {
    /**
     * The view returned from onCreateView: the wrapper LinearLayout when a title is used, the
     * content alone otherwise.
     */
    protected View mRootView;

    /**
     * Layout shown above the content (0 = none).
     */
    protected int getTitleId() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with the container for its layout params but not attached, because the fragment
        // manager attaches the returned root.
        View content = inflater.inflate(getContentId(), container, false);
        if (getTitleId() != 0) {
            LinearLayout root = new LinearLayout(getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            inflater.inflate(getTitleId(), root, true);
            // Height 0 with weight 1 makes the content take all the height the title leaves.
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            mRootView = root;
        } else {
            mRootView = content;
        }
        ButterKnife.bind(this, mRootView);
        BasePresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        bindView(savedInstanceState);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
