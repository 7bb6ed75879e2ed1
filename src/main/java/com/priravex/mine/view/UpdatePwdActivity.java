/*
 * Lets the signed-in user change their password. On commit, checkPwd validates the three fields in
 * a fixed order and stops at the first failure with a toast. Only if every check passes are the
 * old and new passwords Base64-encoded. They are then sent with the stored "workerid" and the
 * token from GetToekn through the MinePresenter created in getPresenter.
 */
package com.priravex.mine.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.priravex.R;
import com.priravex.base.Base64Utils;
import com.priravex.base.BaseActivity;
import com.priravex.base.BasePresenter;
import com.priravex.manager.TitleManager;
import com.priravex.mine.presenter.MinePresenter;
import com.priravex.utils.DbUtils.SharedPreferencedUtils;
import com.priravex.utils.WidgetUtils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class UpdatePwdActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.et_update_oldpwd)
    EditText et_update_oldpwd;

    @Bind(R.id.et_update_newpwd)
    EditText et_update_newpwd;
    @Bind(R.id.et_update_comfirmpwd)
    EditText et_update_comfirmpwd;

    private String oldpwd;
    private String newPwd;

    /**
     * Assigned only when getPresenter runs; the commit branch calls updatepwd on it.
     */
    private MinePresenter minePresenter;

    @Override
    public BasePresenter getPresenter() {
        minePresenter = new MinePresenter(this);
        return minePresenter;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {

        TitleManager.showRedTitle(this, "修改密码", null, R.mipmap.ic_back, null, -1);
    }

    @Override
    public int getContentId() {
        return R.layout.activity_update_pwd;
    }

    @OnClick({R.id.img_left, R.id.btn_updatepwd_commit})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.btn_updatepwd_commit:

                if (checkPwd()) {
                    Map<String, String> map = new HashMap<>();
                    // With Base64.DEFAULT the encoded text ends with a newline, and it is sent as
                    // is; for example "ab" becomes "YWI=\n".
                    oldpwd = Base64.encodeToString(et_update_oldpwd.getText().toString().getBytes(), Base64.DEFAULT);
                    newPwd = Base64.encodeToString(et_update_newpwd.getText().toString().getBytes(), Base64.DEFAULT);

                    map.put("userId", SharedPreferencedUtils.getString(this, "workerid"));
                    map.put("password", oldpwd);
                    map.put("newPassword", newPwd);
                    minePresenter.updatepwd(GetToekn(), map);
                }

                break;
        }

    }

    /**
     * 验证密码
     */
    public boolean checkPwd() {
        // Only the first failing check shows its message, in this order: old empty, new empty,
        // confirmation empty, new differs from confirmation, old not matching the stored "pwd",
        // new equal to old. For example, old "a", new "b" and confirm "c" stop at the mismatch
        // toast before the old password is compared.
        boolean isCheck = false;

        if (TextUtils.isEmpty(et_update_oldpwd.getText().toString())) {
            ToastUtils.showShort(this, getString(R.string.old_null));
        } else if (TextUtils.isEmpty(et_update_newpwd.getText().toString())) {
            ToastUtils.showShort(this, getString(R.string.new_null));
        } else if (TextUtils.isEmpty(et_update_comfirmpwd.getText().toString())) {
            ToastUtils.showShort(this, getString(R.string.again_pwd));
        } else if (!et_update_newpwd.getText().toString().equals(et_update_comfirmpwd.getText().toString())) {
            ToastUtils.showShort(this, getString(R.string.towpwd_diff));
        } else if (!Base64Utils.PwdtoBase64(et_update_oldpwd.getText().toString().replace("\\s","")).contains(SharedPreferencedUtils.getString(this, "pwd"))) {
            ToastUtils.showShort(this, getString(R.string.old_err));
        } else if (et_update_oldpwd.getText().toString().equals(et_update_newpwd.getText().toString())) {
            ToastUtils.showShort(this, getString(R.string.newandold_diff));
        } else
            isCheck = true;
        return isCheck;
    }
}
