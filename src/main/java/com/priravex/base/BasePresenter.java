/*
 * Keeps the view a presenter talks to; mView stays null until attachView is called.
 */
package com.priravex.base;

/**
 * BaseActivity and BaseFragment attach their view right after getPresenter().
 */
public class BasePresenter<V> {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }
}
