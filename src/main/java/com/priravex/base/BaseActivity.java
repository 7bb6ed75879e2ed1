/*
 * Base for the app's activities. onCreate sets the layout from getContentId, binds views,
 * registers the activity with AppManager, attaches the presenter if there is one, and only then
 * calls bindView. In bindView a subclass therefore sees bound views and an attached presenter. The
 * class also owns two lazily made loading dialogs and an error page laid over the content, and
 * onDestroy undoes the registration and the binding.
 */
package com.priravex.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.priravex.R;
import com.priravex.http.LoadingState;
import com.priravex.manager.AppManager;
import com.priravex.utils.DbUtils.SharedPreferencedUtils;
import com.priravex.widget.CustomDialog;
import com.priravex.widget.ErrorView;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity implements IBase {
    /**
     * The activity itself, set first in onCreate so it is ready before bindView.
     */
    protected Context mContext;
    /**
     * Spinner dialog made on the first OnShowLoading call and reused after that.
     */
    private CustomDialog customDialog;
    /**
     * A separate dialog with a message, so a text loading can be shown and dismissed apart from
     * the plain one.
     */
    private CustomDialog textDialog;
    /**
     * Made and added to the content frame on the first showExceptionPage call, then reused; null
     * until then.
     */
    private ErrorView errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The layout must be set before ButterKnife binds, or the bound views would not exist yet.
        setContentView(getContentId());
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        BasePresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        // Runs last, after the views are bound and the presenter is attached.
        bindView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaves AppManager's list, so a later finish-all does not touch a destroyed activity.
        AppManager.getAppManager().removeActivity(this);
        ButterKnife.unbind(this);
    }

    /**
     * Reads the stored login token; returns whatever SharedPreferencedUtils gives for a missing
     * key.
     */
    public String GetToekn() {
        return SharedPreferencedUtils.getString(this, "token");
    }

    public void OnShowLoading() {
        // Created lazily, so a screen that never shows loading never builds the dialog.
        if (customDialog == null) {
            customDialog = new CustomDialog(this);
        }
        customDialog.show();
    }

    public void OnDismiss() {
        // Does nothing if loading was never shown.
        if (customDialog != null) {
            customDialog.dismiss();
        }
    }

    public void OnShowTextLoading(String text) {
        if (textDialog == null) {
            textDialog = new CustomDialog(this);
        }
        textDialog.setMessage(text);
        textDialog.show();
    }

    public void OnTextLoadingDismiss() {
        if (textDialog != null) {
            textDialog.dismiss();
        }
    }

    /**
     * Covers the screen below the title bar: EMPTY shows the no-data page, ERROR and NO_NET the
     * failure page; a retry (when a listener is given) hides the page and calls onRetry. LOADING
     * hides it.
     */
    public void showExceptionPage(final OnRetryListener listener, LoadingState state) {
        if (errorView == null) {
            errorView = new ErrorView(this);
            // The page fills the content frame below a top margin, so the title bar stays visible
            // above it.
            final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View top = findViewById(R.id.top);
            if (top != null) {
                // On a first call before layout, getBottom() is still 0; the listener below
                // corrects it. For example, a bar ending at 144 px gives a 144 px margin.
                lp.topMargin = top.getBottom();
                top.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int t, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // The margin is only written and re-laid out when the bar's bottom
                        // actually changes, which avoids a layout request on every pass.
                        if (lp.topMargin != bottom) {
                            lp.topMargin = bottom;
                            errorView.requestLayout();
                        }
                    }
                });
            }
            ((ViewGroup) findViewById(android.R.id.content)).addView(errorView, lp);
        }
        // Loading hides the page but keeps it, so a later error call reuses the same view.
        if (state == LoadingState.STATE_LOADING) {
            errorView.hideErrorView();
            return;
        }
        // With no listener, the page is shown with a null retry action.
        View.OnClickListener retry = null;
        if (listener != null) {
            retry = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorView.hideErrorView();
                    listener.onRetry();
                }
            };
        }
        // Every state other than EMPTY, meaning ERROR and NO_NET, uses the no-network page.
        errorView.showErrorView(state == LoadingState.STATE_EMPTY ? ErrorView.ErrorType.NO_DATA : ErrorView.ErrorType.NO_NETWORK, retry);
    }

    public void showContentPage() {
        // Does nothing if no error page was ever made.
        if (errorView != null) {
            errorView.hideErrorView();
        }
    }
}
