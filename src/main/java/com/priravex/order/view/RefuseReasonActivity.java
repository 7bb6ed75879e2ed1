/*
 * Screen where the user gives a reason for refusing a work order whose id arrives in the intent.
 * The submit button checks for an id and a non-empty reason and asks for confirmation in a dialog.
 * submit then posts both values through ConmmitRefuse, which runs the request on an IO thread and
 * reports back on the main thread. Success returns to MainActivity; a session-timeout reply logs
 * the user out and ends the process.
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
import com.priravex.base.BaseEntity;
import com.priravex.base.BasePresenter;
import com.priravex.http.ApiManager;
import com.priravex.http.Constant;
import com.priravex.manager.TitleManager;
import com.priravex.manager.UserManage;
import com.priravex.mine.view.LoginActivity;
import com.priravex.utils.NetWorkUtils.NetWorkUtil;
import com.priravex.utils.WidgetUtils.ToastUtils;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIListener;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class RefuseReasonActivity extends  BaseActivity implements View.OnClickListener{
    @Bind(R.id.et_refuse_content)
    EditText et_refuse_content;
    /**
     * This is null when the intent carries no id, and the submit check then blocks the request.
     */
    private String workOrderId ;
    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        TitleManager.showRedTitle(this,"拒绝订单",null,R.mipmap.ic_back,null,-1);
        workOrderId = getIntent().getStringExtra("workOrderId");
    }

    @Override
    public int getContentId() {
        return R.layout.activity_refuse_reason;
    }
    @OnClick({R.id.btn_commit_refuse_content,R.id.img_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_commit_refuse_content:
                // Text made only of spaces is not empty, so it passes this check.
                if(TextUtils.isEmpty(workOrderId) || TextUtils.isEmpty(et_refuse_content.getText().toString())){
                    ToastUtils.showShort(RefuseReasonActivity.this,"请输入拒绝理由");
                    return;
                }
                // Only the onNegative callback calls submit. onPositive does nothing, so the
                // request is sent from just one of the dialog's buttons.
                DialogUIUtils.showAlert(RefuseReasonActivity.this,"注意", "您确定要拒绝接单么?", "", "",
                        "取消", "确定", false, false, false, new DialogUIListener() {
                            @Override
                            public void onPositive() {}
                            @Override
                            public void onNegative() {
                                submit();
                            }
                        }).show();

                break;
            case R.id.img_left:
                finish();
                break;
        }
    }
    private void submit(){
        Map<String,String> params = new HashMap<>();
        params.put("workOrderId",workOrderId);
        // The reason is read again here, so it is whatever the field holds when the dialog is
        // answered.
        params.put("content",et_refuse_content.getText().toString());
        // When offline, the toast is the only effect and the screen stays open.
        if(!NetWorkUtil.isNetWorkConnected(this)){
            ToastUtils.showShort(this,"请检查网络连接");
        }else {
            OnShowLoading();
            ConmmitRefuse(GetToekn(), params, new ApiCallBack<String>() {
                @Override
                public void onSucc(String result) {
                    OnDismiss();
                    ToastUtils.showShort(RefuseReasonActivity.this,"提交成功");
                    // After a successful refusal, the user is sent to MainActivity and this screen
                    // is closed.
                    startActivity(new Intent(RefuseReasonActivity.this, MainActivity.class));
                    finish();
                }

                @Override
                public void onFail() {
                    OnDismiss();
                }

                @Override
                public void onMessage(int code, String message) {
                    OnDismiss();
                    ToastUtils.showShort(RefuseReasonActivity.this,message);
                    // Only this code together with that exact message text is treated as an
                    // expired session. The login screen starts, stored login data is cleared, and
                    // System.exit(0) ends the process.
                    if(code==Constant.LOGINOUT && message.contains("登录超时或未登录")) {
                        startActivity(new Intent(RefuseReasonActivity.this, LoginActivity.class));
                        UserManage.getUserManage().UserLoginOutOption(RefuseReasonActivity.this);
                        finish();
                        System.exit(0);
                    }
                }
            });
        }
    }
    /**
     * The SUCCESS code hands getData to onSucc, any other code hands the code and message to
     * onMessage, and a thrown error calls onFail.
     */
    public void ConmmitRefuse(String token, Map<String, String> params, final ApiCallBack<String> callBack){
        ApiManager.CommitRefuse(token,params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseEntity<String>>() {
            @Override
            public void call(BaseEntity<String> entity) {
                if(entity.getCode() == Constant.SUCCESS){
                    callBack.onSucc(entity.getData());
                }else{
                    callBack.onMessage(entity.getCode(),entity.getMessage());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                callBack.onFail();
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
