/*
 * Lets the user write an appeal for a work order and submit it. bindView reads the workOrderId
 * extra and creates the order model. onClick either closes the screen or, when the text is not
 * empty, shows an alert whose negative callback builds the request map and calls complaint.
 * complaint checks connectivity, shows loading and sends the token and map through the model.
 * Every callback dismisses loading; success returns to MainActivity, and a login-timeout message
 * logs the user out and ends the process.
 */
package com.priravex.order.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.priravex.MainActivity;
import com.priravex.R;
import com.priravex.base.ApiCallBack;
import com.priravex.base.BaseActivity;
import com.priravex.base.BasePresenter;
import com.priravex.http.Constant;
import com.priravex.manager.AppManager;
import com.priravex.manager.TitleManager;
import com.priravex.manager.UserManage;
import com.priravex.mine.view.LoginActivity;
import com.priravex.order.model.Imodel.IorderModel;
import com.priravex.order.model.OrderModel;
import com.priravex.utils.NetWorkUtils.NetWorkUtil;
import com.priravex.utils.WidgetUtils.ToastUtils;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 申诉页面
 */

public class AppealActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled by AppealActivity$$ViewBinder from the et_appeal_content view, despite the field's
     * different name.
     */
    @Bind(R.id.et_appeal_content)
    EditText et_refuse_content;
    private IorderModel iorderModel;
    private String workOrderId;
    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceSate) {
        TitleManager.showRedTitle(this,"",null,R.mipmap.ic_back,null,-1);
        iorderModel=new OrderModel();
        // getStringExtra gives null when the caller sent no extra, and that null is put into the
        // request map unchanged.
        workOrderId=getIntent().getStringExtra("workOrderId");
    }

    @Override
    public int getContentId() {
        return R.layout.activity_appeal;
    }

    @Override
    @OnClick({R.id.btn_commit_appeal_content, R.id.img_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit_appeal_content:
                // TextUtils.isEmpty rejects only a zero-length string, so text made only of spaces
                // passes and is submitted.
                if(!TextUtils.isEmpty(et_refuse_content.getText().toString())) {
                    DialogUIUtils.showAlert(this, "", "", "", "", "", "", false, false, false, new DialogUIListener() {
                        @Override
                        public void onPositive() {
                        }

                        // The request is sent from this callback, while onPositive does nothing.
                        @Override
                        public void onNegative() {
                            Map<String, String> map = new HashMap<>();
                            map.put("workOrderId", workOrderId);
                            // The text is read again when the callback runs, not captured at the
                            // emptiness check above.
                            map.put("content", et_refuse_content.getText().toString());
                            complaint(map);
                        }
                    }).show();
                }else{
                    ToastUtils.showShort(this,"申诉理由不能为空");
                }
                break;
            case R.id.img_left:
                finish();
                break;
        }
    }

    public void complaint(Map<String, String> map){
        if(!NetWorkUtil.isNetWorkConnected(this)){
            ToastUtils.showShort(this,"");
        }else{
            OnShowLoading();
            iorderModel.complaint(GetToekn(), map, new ApiCallBack<String>() {
                @Override
                public void onSucc(String s) {
                    // MainActivity is started and this screen is finished, so back does not return
                    // to the submitted appeal.
                    OnDismiss();
                    ToastUtils.showShort(AppealActivity.this,"提交申诉成功");
                    Intent intent=new Intent(AppealActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onFail() {
                    OnDismiss();
                }

                @Override
                public void onMessage(int code, String message) {
                    OnDismiss();
                    ToastUtils.showShort(AppealActivity.this,message);
                    // Both the code and the message text must match before the forced logout runs;
                    // any other message is only shown as a toast.
                    if (code == Constant.LOGINOUT && message.contains("登录超时或未登录")) {
                        startActivity(new Intent(AppealActivity.this, LoginActivity.class));
                        UserManage.getUserManage().UserLoginOutOption(AppealActivity.this);
                        AppManager.getAppManager().finishActivity(AppealActivity.this);
                        finish();
                        // Runs last, after the login screen start, the logout and the finish calls
                        // have been issued.
                        System.exit(0);
                    }
                }
            });
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
