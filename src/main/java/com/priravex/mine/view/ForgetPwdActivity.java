/*
 * Runs one screen in two modes, registration or password reset, chosen from the intent extra
 * "function". The same check sets the title, button text and password hint in bindView, and later
 * picks the request that onClick sends. The code button validates the phone, starts a 60-second
 * countdown and asks minePresenter to send an SMS code. The submit button validates phone,
 * password and code, then sends either a register or a reset request built in map.
 */
package com.priravex.mine.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.priravex.R;
import com.priravex.base.Base64Utils;
import com.priravex.base.BaseActivity;
import com.priravex.base.BasePresenter;
import com.priravex.manager.LoadManager;
import com.priravex.manager.TitleManager;
import com.priravex.mine.MineCC;
import com.priravex.mine.presenter.MinePresenter;
import com.priravex.utils.WidgetUtils.ToastUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 忘记密码页面
 */
public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.et_update_phone)
    EditText et_update_phone;
    @Bind(R.id.et_update_msgcode)
    EditText et_update_msgcode;
    @Bind(R.id.et_newpwd)
    EditText et_newpwd;
    @Bind(R.id.btn_get_msgcode)
    Button btn_get_msgcode;
    @Bind(R.id.btn_reset_commit)
    Button btn_reset_commit;
    @Bind(R.id.ll_update_newPwd)
    LinearLayout ll_update_newPwd;
    /**
     * Assigned only in getPresenter, so onClick's send and submit paths depend on that having run
     * before any click.
     */
    private MinePresenter minePresenter;
    /**
     * Rebuilt as a new HashMap for each request, so keys from an earlier request never carry over.
     */
    private Map<String, String> map;

    //倒计时
    private CountDownTimer timer = new CountDownTimer( 60 * 1000, 1000) {
        // Integer division of the milliseconds left shows whole seconds, so 59400 shows
        // "59秒后重发". Disabling the button on every tick blocks a second send until onFinish
        // re-enables it.
        @Override
        public void onTick(long millisUntilFinished) {
            btn_get_msgcode.setEnabled( false);
            btn_get_msgcode.setText( millisUntilFinished / 1000 + "秒后重发");
        }

        @Override
        public void onFinish() {
            btn_get_msgcode.setEnabled( true);
            btn_get_msgcode.setText( "重新获取");
        }
    };

    /**
     * 判断手机号码格式
     */
    public static boolean isChinaPhoneLegal(String mobiles) throws PatternSyntaxException {
        if (TextUtils.isEmpty( mobiles) || mobiles.length() != 11) {
            return false;
        }
        // The pattern needs a leading 1 followed by ten digits, so "12345678901" passes while
        // "22345678901" or "1234567890a" fails; the length check above makes empty input return
        // false before any pattern is compiled.
        Pattern p = Pattern.compile( "^1[0-9]{10}$" );
        Matcher m = p.matcher( mobiles );
        return m.matches();
    }

    private String functionType;

    @Override
    public BasePresenter getPresenter() {
        minePresenter = new MinePresenter( this );
        return minePresenter;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // Stored so onClick can repeat the same mode check later; it is read once per bindView
        // call.
        functionType = getIntent().getStringExtra( "function" );
        if (MineCC.functionIsRegister( functionType )) {
            TitleManager.showRedTitle( this, "注册", null, R.mipmap.ic_back, null, -1 );
            btn_reset_commit.setText( "注册" );
            et_newpwd.setHint( "至少6位密码" );
        } else {
            TitleManager.showRedTitle( this, "忘记密码", null, R.mipmap.ic_back, null, -1 );
            btn_reset_commit.setText( "完成" );
            et_newpwd.setHint( "请输入新密码" );
        }
    }

    @Override
    public int getContentId() {
        return R.layout.activity_forget_pwd;
    }

    @OnClick({R.id.btn_get_msgcode, R.id.btn_reset_commit, R.id.img_left})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.btn_get_msgcode:
                // On a bad number the toast shows and the break skips both the countdown and the
                // request.
                if (!isChinaPhoneLegal( et_update_phone.getText().toString() )) {
                    ToastUtils.showShort( ForgetPwdActivity.this, "请输入正确的手机号!" );
                    break;
                }
                // The countdown starts before the request is sent, so the button is locked even if
                // the request later fails.
                timer.start();
                map = new HashMap<String, String>();
                // Registration uses the send call that takes no token; reset passes GetToekn()
                // along with the phone.
                if (MineCC.functionIsRegister( functionType )) {
                    //注册的时候获取无需登录的短信验证码
                    map.put( "phone", et_update_phone.getText().toString() );
                    minePresenter.sendRegisterMsgCode( map );
                } else {
                    map.put( "phone", et_update_phone.getText().toString() );
                    minePresenter.sendMsgCode( GetToekn(), map );
                }
                break;
            case R.id.btn_reset_commit:
                if (!isChinaPhoneLegal( et_update_phone.getText().toString() ) || TextUtils.isEmpty( et_update_phone.getText().toString() )) {
                    ToastUtils.showShort( ForgetPwdActivity.this, "请输入正确的手机号!" );
                    break;
                }
                // An empty password is rejected in both modes. Checks run phone, then
                // password, then code, and the first failure toasts and stops.
                if (TextUtils.isEmpty( et_newpwd.getText().toString() )) {
                    ToastUtils.showShort( ForgetPwdActivity.this, "密码不能为空!" );
                    break;
                }
                if (TextUtils.isEmpty( et_update_msgcode.getText().toString() )) {
                    ToastUtils.showShort( ForgetPwdActivity.this, "请输入短信验证码!" );
                    break;
                }
                map = new HashMap<String, String>();
                // The two modes use different keys for the same inputs: register sends username
                // and verificationCode plus createType, reset sends phone and code, and both send
                // the password through Base64Utils.PwdtoBase64.
                if (MineCC.functionIsRegister( functionType )) {
                    //注册请求
                    LoadManager.dismissLoad();
                    map.put( "username", et_update_phone.getText().toString() );
                    map.put( "verificationCode", et_update_msgcode.getText().toString() );
                    map.put( "password", Base64Utils.PwdtoBase64(et_newpwd.getText().toString()) );
                    map.put( "createType", "android" );
                    minePresenter.register( map );
                } else {
                    //修改密码
                    map.put( "phone", et_update_phone.getText().toString() );
                    map.put( "code", et_update_msgcode.getText().toString() );
                    map.put( "password", Base64Utils.PwdtoBase64(et_newpwd.getText().toString()) );
                    // Reset is the only submit path that passes GetToekn().
                    minePresenter.resetpwd( GetToekn(), map );
                }
                break;
        }
    }
}
