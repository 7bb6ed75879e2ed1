/*
 * Contract for screens: layout id, presenter, and view binding on create.
 */
package com.priravex.base;

import android.os.Bundle;

public interface IBase {
    //获取布局文件
    int getContentId();
    BasePresenter getPresenter();
    void bindView(Bundle savedInstanceState);
}
