/*
 * Builds the "Mine" tab from BaseFragment with no presenter. bindView caches the name and photo
 * views, wires one click listener to every row and fills the header from SharedPreferences. Each
 * row opens its screen, while logout asks for confirmation, tells the server, and then always
 * clears the local user and opens the login screen. A picked photo is uploaded with the worker id
 * and token, and uploadHandler, on the creating thread's looper, saves the returned photo URL and
 * refreshes the header.
 */
package com.priravex.mine.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.priravex.R;
import com.priravex.base.ApiCallBack;
import com.priravex.base.BaseFragment;
import com.priravex.base.BasePresenter;
import com.priravex.http.HttpUrls;
import com.priravex.insurance.view.SelectInsuranceTypeActivtity;
import com.priravex.manager.UserManage;
import com.priravex.mine.bean.UserBean;
import com.priravex.mine.model.MineModel;
import com.priravex.myWallet.view.MyWalletActivity;
import com.priravex.utils.DbUtils.SharedPreferencedUtils;
import com.priravex.utils.ImagerUtils.FrecsoUtils;
import com.priravex.utils.ImagerUtils.ImageFileUtil;
import com.priravex.utils.ImagerUtils.PhotoUtil;
import com.priravex.utils.WidgetUtils.ToastUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * "Mine" tab: the worker's name and photo, one row per screen reached from here, and logout.
 * The photo is picked with request 188; MainActivity forwards that result to onActivityResult.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    private SimpleDraweeView img_user_photo;
    private TextView txt_user_name;

    /**
     * Created in a field initialiser, so it binds to the looper of the thread that constructs the
     * fragment; upload results arrive here as messages.
     */
    private final Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The fragment may be detached by the time an upload answers; returning early keeps a
            // null activity away from the preference and toast calls.
            if (getActivity() == null) {
                return;
            }
            // Success needs both what == 200 and a UserBean in obj; any other message counts as
            // failure.
            if (msg.what == 200 && msg.obj instanceof UserBean) {
                // Stored under "userphoto", the key refreshUserNam reads back on the next line.
                SharedPreferencedUtils.setString(getActivity(), "userphoto", ((UserBean) msg.obj).getEmployeePhoto());
                refreshUserNam();
                ToastUtils.showShort(getActivity(), "头像修改成功");
            } else {
                ToastUtils.showShort(getActivity(), "头像修改失败");
            }
        }
    };

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        img_user_photo = (SimpleDraweeView) mRootView.findViewById(R.id.img_user_photo);
        txt_user_name = (TextView) mRootView.findViewById(R.id.txt_user_name);
        // Every id must exist in fragment_mine, or findViewById returns null and
        // setOnClickListener throws.
        int[] clickIds = {R.id.img_user_photo, R.id.txt_get_money, R.id.txt_perfect_data, R.id.txt_insurance,
                R.id.txt_wallet, R.id.txt_video, R.id.txt_refund, R.id.txt_update_pwd, R.id.txt_logout};
        for (int id : clickIds) {
            mRootView.findViewById(id).setOnClickListener(this);
        }
        // Fills the header once on creation; MainActivity refreshes it again later.
        refreshUserNam();
    }

    /** Re-reads the stored name and photo; MainActivity calls it on every resume. */
    public void refreshUserNam() {
        // Can be called from outside before bindView or after detach, and returns quietly in both
        // cases.
        if (txt_user_name == null || getActivity() == null) {
            return;
        }
        String name = SharedPreferencedUtils.getString(getActivity(), "displayName");
        // Falls back to the login name when displayName is empty or missing; for example,
        // displayName "" with username "abc" shows "abc".
        if (TextUtils.isEmpty(name)) {
            name = SharedPreferencedUtils.getString(getActivity(), "username");
        }
        txt_user_name.setText(name);
        String photo = SharedPreferencedUtils.getString(getActivity(), "userphoto");
        // An empty stored photo leaves the current image untouched instead of clearing it.
        if (!TextUtils.isEmpty(photo)) {
            FrecsoUtils.loadImage(photo, img_user_photo);
        }
    }

    @Override
    public void onClick(View v) {
        Activity activity = getActivity();
        switch (v.getId()) {
            case R.id.img_user_photo:
                ImageFileUtil.ToGallery(activity, 1, 1);
                break;
            case R.id.txt_get_money:
                startActivity(new Intent(activity, GetMoneyActivity.class));
                break;
            case R.id.txt_perfect_data:
                startActivity(new Intent(activity, PerfectDataActivity.class));
                break;
            case R.id.txt_insurance:
                startActivity(new Intent(activity, SelectInsuranceTypeActivtity.class));
                break;
            case R.id.txt_wallet:
                startActivity(new Intent(activity, MyWalletActivity.class));
                break;
            case R.id.txt_video:
                startActivity(new Intent(activity, VideoListActivity.class));
                break;
            case R.id.txt_refund:
                startActivity(new Intent(activity, RefundListActivity.class));
                break;
            case R.id.txt_update_pwd:
                startActivity(new Intent(activity, UpdatePwdActivity.class));
                break;
            case R.id.txt_logout:
                // Logout runs from onNegative while onPositive does nothing, so only the button
                // bound to the negative callback logs out.
                DialogUIUtils.showAlert(activity, "提示", "确认退出登录吗?", "", "", "取消", "确定", false, false, false, new DialogUIListener() {
                    @Override
                    public void onPositive() {

                    }

                    @Override
                    public void onNegative() {
                        logout();
                    }
                }).show();
                break;
        }
    }

    private void logout() {
        Map<String, String> map = new HashMap<>();
        // Sends the stored token so the server can end that session.
        map.put("token", SharedPreferencedUtils.getString(getActivity(), "token"));
        // All three callbacks call toLogin, so a failed or rejected logout request still logs the
        // user out locally.
        new MineModel().Loginout(map, new ApiCallBack<String>() {
            @Override
            public void onSucc(String data) {
                toLogin();
            }

            @Override
            public void onFail() {
                toLogin();
            }

            @Override
            public void onMessage(int code, String message) {
                toLogin();
            }
        });
    }

    private void toLogin() {
        // The reply can arrive after the fragment has detached; with no activity, nothing is
        // cleared or opened.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Clears the local login state before the login screen opens, then finishes the host
        // activity so Back does not return to it.
        UserManage.getUserManage().UserLoginOutOption(activity);
        startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the gallery pick is handled; every other request or result is
        // ignored.
        if (requestCode != PictureConfig.CHOOSE_REQUEST || resultCode != Activity.RESULT_OK) {
            return;
        }
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        // An empty or missing selection uploads nothing and shows no message.
        if (selectList == null || selectList.isEmpty()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The server's userId parameter takes the value stored under "workerid".
        map.put("userId", SharedPreferencedUtils.getString(getActivity(), "workerid"));
        try {
            // Only the first selected path is uploaded; the outcome comes back to uploadHandler.
            PhotoUtil.UpLoadFile(SharedPreferencedUtils.getString(getActivity(), "token"), getActivity(),
                    HttpUrls.uploadPhotoByFile, map, Collections.singletonList(selectList.get(0).getPath()), uploadHandler);
        } catch (IOException e) {
            // Covers an IOException thrown while the upload is set up; outcomes reported later go
            // through uploadHandler instead.
            ToastUtils.showShort(getActivity(), "头像修改失败");
        }
    }
}
