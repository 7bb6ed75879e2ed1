/*
 * Declares one view callback, UserLogin, that hands a UserDataBean result to the view.
 */
package com.priravex.mine.view.Iview;

import com.priravex.base.IbaseView;
import com.priravex.mine.bean.UserDataBean;

public interface ILoginView extends IbaseView {
    void UserLogin(UserDataBean result);
}
