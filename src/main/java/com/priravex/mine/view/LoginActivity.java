/*
 * Runs the login screen: it pre-fills the last account name and checks for an app update when
 * login is pressed. Only when the update manager reports no update does it send the username and
 * Base64-encoded password through the mine model. A successful reply is copied field by field into
 * shared preferences, a region list is fetched on the side, and the main screen replaces this one.
 * Taps arrive through the view binder at onClick, while a layout listener scrolls the form so the
 * login button stays above the keyboard. A run of quick taps on the version label opens a
 * service-settings screen, and two back presses within two seconds end the process.
 */
package com.priravex.mine.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.priravex.MainActivity;
import com.priravex.MyApplication;
import com.priravex.R;
import com.priravex.base.ApiCallBack;
import com.priravex.base.BaseActivity;
import com.priravex.base.BasePresenter;
import com.priravex.manager.UpdateVersionManager;
import com.priravex.mine.bean.AddressDataBean;
import com.priravex.mine.bean.UserDataBean;
import com.priravex.mine.model.Imodel.ImineModel;
import com.priravex.mine.model.MineModel;
import com.priravex.utils.BatchUtil;
import com.priravex.utils.DbUtils.SharedPreferencedUtils;
import com.priravex.utils.NetWorkUtils.NetWorkUtil;
import com.priravex.utils.StringUtil;
import com.priravex.utils.WidgetUtils.ToastUtils;
import com.priravex.utils.log.LogUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.btn_login)
    Button btn_login;
    @Bind(R.id.et_login_phone)
    EditText et_login_phone;
    @Bind(R.id.et_login_pwd)
    EditText et_login_pwd;
    @Bind(R.id.ll_loginView)
    LinearLayout ll_loginView;
    @Bind(R.id.txt_version)
    TextView textView;

    /**
     * Time of the last version-label tap, and the count of taps that each came within two seconds
     * of the one before; together they decide when the settings screen opens.
     */
    long versionClickTime = 0 ;
    int versionClickTimes = 0 ;
    /**
     * Time of the last back press that showed the exit toast; starting at zero makes the first
     * press always show it.
     */
    private long clickTime=0;
    private ImineModel imineModel;
    private String mLoginName = "";
    /**
     * Running scroll offset of the form, applied by autoScrollView; it grows while the keyboard is
     * open and returns to zero when it closes.
     */
    private int scrollToPosition = 0;
    /**
     * Created anew on each login press and kept so that onActivityResult can ask it to check the
     * install.
     */
    private UpdateVersionManager updateVersionManager;
    private int screenHeight;

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        MyApplication.targetFragment = "init";
        imineModel  = new MineModel();
        // "loginname" is the key Login writes on success, so the field shows the last account that
        // signed in.
        mLoginName = SharedPreferencedUtils.getString(this,"loginname");
        if(!TextUtils.isEmpty(mLoginName)){
            et_login_phone.setText(mLoginName);
        }

        textView.setText("当前版本"+getVersionName(this));

        BatchUtil.initFlag = true;

        et_login_pwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing Done on the password keyboard runs the same path as tapping the login
                // button; returning false leaves the editor's default handling in place.
                switch (actionId){
                    case EditorInfo.IME_ACTION_DONE:
                        btn_login.performClick();
                        break;
                }
                return false;
            }
        });

        //弹起键盘自动上滚
        autoScrollView(ll_loginView,btn_login);
    }

    @Override
    public int getContentId() {
        // The soft-input mode is set when the layout id is requested, so the window pans instead
        // of resizing when the keyboard opens; autoScrollView builds on that behaviour.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_login;
    }


    @OnClick({R.id.txt_forgetpwd,R.id.txt_register, R.id.btn_login,R.id.txt_version,R.id.et_login_phone,R.id.et_login_pwd})
    @Override
    public void onClick(View v) {
        // Taps on the two edit texts are bound here too, but they match no case and so do nothing.
        switch (v.getId()){
            case R.id.txt_register://注册
                // Register and forgot-password open the same screen and differ only by the
                // "function" extra.
                Intent intent  =  new Intent(this,ForgetPwdActivity.class);
                intent.putExtra("function","register");
                startActivity(intent);
                break;
            case R.id.txt_forgetpwd://忘记密码
                Intent forgetPwdIntent = new Intent(this,ForgetPwdActivity.class);
                forgetPwdIntent.putExtra("function","forgetPwd");
                startActivity(forgetPwdIntent);
                break;
            case R.id.btn_login://登陆
                // Login waits until the update check finishes: only doNotUpdate goes on to
                // CheckLogin and Login, while installStart and cancelUpdate leave the user on this
                // screen.
                updateVersionManager = new UpdateVersionManager(this, new UpdateVersionManager.UpdateVersionListener() {
                    @Override
                    public void installStart() {
                    }

                    @Override
                    public void cancelUpdate() {
                    }

                    @Override
                    public void doNotUpdate() {
                        if(CheckLogin()){
                            Map<String,String> params = new HashMap<>();
                            params.put("username",et_login_phone.getText().toString());
                            // NO_WRAP keeps line breaks out of the encoded value; for example
                            // "abc" is sent as "YWJj".
                            String pwd = Base64.encodeToString(et_login_pwd.getText().toString().getBytes(), Base64.NO_WRAP);
                            params.put("password",pwd);
                            Login(params);
                        }
                    }
                }, false);
                updateVersionManager.checkVersion();
                break;
            case R.id.txt_version://隐藏的环境切换功能，按钮
                // A tap more than two seconds after the previous one resets the count to zero, and
                // each quicker tap adds one. The count reaches 19 on the 20th quick tap in a row,
                // which opens ServiceSettingActivity. Further quick taps push the count past 19
                // and do not open it again until a pause resets the count.
                if(System.currentTimeMillis() - versionClickTime > 2000){
                    versionClickTime = System.currentTimeMillis();
                    versionClickTimes = 0;
                }else {
                    versionClickTimes++;
                    versionClickTime = System.currentTimeMillis();
                    if(versionClickTimes == 19){
                        startActivity(new Intent(this,ServiceSettingActivity.class));
                    }
                }
                break;
        }
    }

    public boolean CheckLogin(){
        boolean LoginFlag = false;
        // Both fields must be non-empty, though input made only of spaces passes. On failure a
        // toast is shown and false is returned, so the caller sends nothing.
        if(!TextUtils.isEmpty(et_login_phone.getText().toString()) && !TextUtils.isEmpty(et_login_pwd.getText().toString())){
            LoginFlag = true;
        }else{
            ToastUtils.showShort(this,"用户名或者密码不能为空");
        }
        return LoginFlag;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always returns true, so that key never reaches super; other keys keep the default
        // handling.
        boolean flag = true;
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK://点击返回键，退出程序
                // The first press, or any press more than two seconds after the last toast, only
                // shows the toast and records the time; a second press within two seconds calls
                // System.exit(0).
                if(System.currentTimeMillis() - clickTime > 2000){
                    ToastUtils.showShort(this,"再按一次返回键，退出程序");
                    clickTime =System.currentTimeMillis();
                }else{
                    System.exit(0);
                }
                break;
            default:
                flag = super.onKeyDown(keyCode, event);
                break;
        }
        return flag;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //登录操作
    public void Login(final Map<String,String> params){
        // Without a network connection only a toast is shown; no request is made and no loading
        // indicator appears.
        if(!NetWorkUtil.isNetWorkConnected(this)){
            ToastUtils.showShort(this,"请检查网络连接");
        }else{
            OnShowLoading();
            imineModel.Login(params, new ApiCallBack<UserDataBean>() {
                @Override
                public void onSucc(UserDataBean data) {
                    // Only a non-null reply whose token is not the empty string counts as success;
                    // anything else dismisses the loading indicator and shows the
                    // wrong-credentials toast.
                    if(data != null && !"".equals(data.getToken())){
                        OnDismiss();
                        // The region request starts before the preferences are written and runs on
                        // its own; its result is stored apart from this screen.
                        getRegionList();
                        SharedPreferencedUtils.setString(LoginActivity.this,"token",data.getToken());
                        // Stores the encoded password taken from params, the same value sent to
                        // the server, not the raw input.
                        SharedPreferencedUtils.setString(LoginActivity.this,"pwd",params.get("password"));
                        // bindView reads this back on the next start to pre-fill the phone field.
                        SharedPreferencedUtils.setString(LoginActivity.this,"loginname",data.getUser().getUsername());
                        SharedPreferencedUtils.setString(LoginActivity.this,"userPhone",data.getUser().getUserPhone());
                        SharedPreferencedUtils.setString(LoginActivity.this,"username",data.getUser().getDisplayName());
                        SharedPreferencedUtils.setString(LoginActivity.this,"workerid",data.getUser().getUserId());
                        SharedPreferencedUtils.setString(LoginActivity.this,"userphoto",data.getUser().getEmployeePhoto());
                        SharedPreferencedUtils.setString(LoginActivity.this,"displayName",data.getUser().getDisplayName());
                        SharedPreferencedUtils.setInteger(LoginActivity.this,"buyInsurance",data.getUser().getBuyInsurance());
                        //服务类型
                        SharedPreferencedUtils.setString(LoginActivity.this,"workerServiceL1",data.getUser().getWorkerServiceL1());
                        SharedPreferencedUtils.setString(LoginActivity.this,"workerServiceL1String",data.getUser().getWorkerServiceL1String());
                        //地址详情
                        SharedPreferencedUtils.setString(LoginActivity.this,"addressDetail",data.getUser().getAddressDetail());
                        SharedPreferencedUtils.setString(LoginActivity.this,"addressStreet",data.getUser().getAddressStreet());
                        SharedPreferencedUtils.setString(LoginActivity.this,"addressProvince",data.getUser().getAddressProvince());
                        SharedPreferencedUtils.setString(LoginActivity.this,"addressProvinceString",data.getUser().getAddressProvinceString());
                        SharedPreferencedUtils.setString(LoginActivity.this,"addressCity",data.getUser().getAddressCity());
                        SharedPreferencedUtils.setString(LoginActivity.this,"addressCityString",data.getUser().getAddressCityString());
                        SharedPreferencedUtils.setString(LoginActivity.this,"addressDistrict",data.getUser().getAddressDistrict());
                        SharedPreferencedUtils.setString(LoginActivity.this,"addressDistrictString",data.getUser().getAddressDistrictString());
                        //身份证id等
                        SharedPreferencedUtils.setString(LoginActivity.this,"certificateId",data.getUser().getCertificateId());
                        //审核结果
                        SharedPreferencedUtils.setString(LoginActivity.this,"auditMemo",data.getUser().getAuditMemo());
                        SharedPreferencedUtils.setInteger(LoginActivity.this,"auditResult",data.getUser().getAuditResult());
                        SharedPreferencedUtils.setString(LoginActivity.this,"tradeStatus",data.getUser().getTradeStatus());
                        //证件照和资质证书照
                        String certificateImages =  data.getUser().getCertificateImages().toString();
                        String qualificationImages =  data.getUser().getQualificationImages().toString();
                        certificateImages =  StringUtil.replaceZhongKuoHu(certificateImages);
                        qualificationImages =  StringUtil.replaceZhongKuoHu(qualificationImages);
                        SharedPreferencedUtils.setString(LoginActivity.this,"certificateImages",certificateImages);
                        SharedPreferencedUtils.setString(LoginActivity.this,"qualificationImages",qualificationImages);
                        //银行信息
                        SharedPreferencedUtils.setString(LoginActivity.this,"bankName",data.getUser().getBankName());
                        SharedPreferencedUtils.setString(LoginActivity.this,"bankBranch",data.getUser().getBankBranch());
                        SharedPreferencedUtils.setString(LoginActivity.this,"bankCardNo",data.getUser().getBankCardNo());
                        SharedPreferencedUtils.setString(LoginActivity.this,"bankCardHolderName",data.getUser().getBankCardHolderName());

                        ToastUtils.showShort(LoginActivity.this,"登录成功");

                        // The main screen starts and the push alias is set before finish, so this
                        // activity leaves the back stack once sign-in succeeds.
                        Intent intent = new Intent(LoginActivity.this,MainActivity.class);
                        startActivity(intent);
                        BatchUtil.jPushSetAlias(LoginActivity.this);
                        finish();
                    }else{
                        OnDismiss();
                        ToastUtils.showShort(LoginActivity.this,"请输入正确的用户名或密码!");
                    }

                }

                @Override
                public void onFail() {
                    OnDismiss();
                    ToastUtils.showShort(LoginActivity.this,"请检查网络连接");
                }

                @Override
                public void onMessage(int code, String message) {
                    OnDismiss();
                    ToastUtils.showShort(LoginActivity.this,message);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("onDestroy", "onDestroy: 主页面-----LoginActivity");
    }

    private String getVersionName(Context context){
        // Falls back to "0" when the package lookup throws, so the version label still shows a
        // value.
        String versionName = "0";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return  versionName;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 10086 is handed to the install check of the update manager
        // created by the last login press.
        if(requestCode == 10086){
            updateVersionManager.checkInstall();
        }
    }

    private void autoScrollView(final View root, final View viewNeedToScrollTo) {
        root.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        // The visible frame shrinks when the keyboard opens; comparing its bottom
                        // with the root view's height gives the covered height.
                        root.getWindowVisibleDisplayFrame(rect);
                        //获取当前页面不可见的高度（键盘遮挡部分）
                        int rootInvisibleHeight = root.getRootView().getHeight() - rect.bottom;
                        // More than 150 pixels hidden is taken as the keyboard being open; any
                        // smaller gap resets the scroll to zero.
                        if (rootInvisibleHeight > 150) {
                            int[] location = new int[2];
                            //获取scrollToView在窗体的坐标
                            viewNeedToScrollTo.getLocationInWindow(location);
                            //计算root滚动高度，使scrollToView在可见区域的底部
                            int scrollHeight = (location[1] + viewNeedToScrollTo.getHeight()) - rect.bottom;
                            // The amount is added rather than assigned because the button's window
                            // position already includes earlier scrolling. For example, with a
                            // root 1920 high, a visible bottom of 1100, and a button at 1200 that
                            // is 100 high, 1300 − 1100 = 200, so the form scrolls by 200. On the
                            // next layout the button's bottom is 1100, the new amount is 0, and
                            // the offset stays at 200.
                            scrollToPosition += scrollHeight;
                        } else {
                            scrollToPosition = 0;
                        }
                        // Runs on every layout pass, including passes the scroll itself causes;
                        // the offset settles as traced above.
                        root.scrollTo(0, scrollToPosition);
                    }
                });
    }

    private void getRegionList() {
        new MineModel().getAreaForList(new ApiCallBack<List<AddressDataBean>>() {
            @Override
            public void onSucc(List<AddressDataBean> addressDataBeen) {
                // The list is kept as one Gson JSON string under "regionList". It is written with
                // the application instance because the activity finishes right after login.
                Gson gson = new Gson();
                String regionList = gson.toJson(addressDataBeen);
                SharedPreferencedUtils.setString(MyApplication.getInstance(), "regionList", regionList);
            }

            @Override
            public void onFail() {
                // Failures are only logged; login has already gone ahead and no toast is shown.
                LogUtil.writeLog("获取区域下拉列表异常");
            }

            @Override
            public void onMessage(int code, String msg) {
                LogUtil.writeLog("获取区域下拉列表服务异常"+code+msg);
            }
        });
    }
}
