/*
 * Turns user actions on the "mine" screens into ImineModel calls and reacts to each callback by
 * dismissing the loading indicator, showing a toast and, on success, updating SharedPreferences
 * and starting the next activity. Several methods first check connectivity and never reach the
 * model when offline. The presenter shares its Context with every callback, and workerImprove and
 * buyInsurance cast it to PerfectDataActivity and BuyInsuranceActivity respectively, so each must
 * be called from a presenter built with that activity. Stored keys such as "token" and "username"
 * are the state shared with the login flow.
 */
package com.priravex.mine.presenter;

import android.content.Context;
import android.content.Intent;

import com.priravex.base.ApiCallBack;
import com.priravex.base.BasePresenter;
import com.priravex.http.Constant;
import com.priravex.insurance.bean.InsuranceOrderBean;
import com.priravex.insurance.view.BuyInsuranceActivity;
import com.priravex.manager.LoadManager;
import com.priravex.manager.UserManage;
import com.priravex.mine.bean.MessageDataBean;
import com.priravex.mine.bean.UserDataBean;
import com.priravex.mine.model.Imodel.ImineModel;
import com.priravex.mine.model.MineModel;
import com.priravex.mine.view.LoginActivity;
import com.priravex.mine.view.PerfectDataActivity;
import com.priravex.utils.DbUtils.SharedPreferencedUtils;
import com.priravex.utils.NetWorkUtils.NetWorkUtil;
import com.priravex.utils.StringUtil;
import com.priravex.utils.WidgetUtils.ToastUtils;
import com.priravex.wxapi.PayConfirmOrderActivity;
import com.dou361.dialogui.DialogUIUtils;

import java.util.Map;

public class MinePresenter extends BasePresenter {

    /**
     * Used for toasts, preferences and starting activities. Some callbacks also cast it to a
     * concrete activity type.
     */
    private Context context;
    /**
     * Fixed to a MineModel in the constructor and never replaced.
     */
    private ImineModel imineModel;

    public MinePresenter(Context context) {
        this.context = context;
        imineModel = new MineModel();
    }


    /**
     * 重置密码，成功后清除登录信息并跳转到登录界面
     */
    public void resetpwd(String token,Map<String, String> map) {
        // When offline, only a toast is shown and the model is not called.
        if (!NetWorkUtil.isNetWorkConnected(context)) {
            ToastUtils.showShort(context, "");
        } else {
            //显示加载框
            LoadManager.OnShowLoading(context);
            // The loading indicator opened just above is closed in each of the three callback
            // branches, so no outcome leaves it on screen.
            imineModel.resetpwd(token,map, new ApiCallBack<UserDataBean>() {
                @Override
                public void onSucc(UserDataBean result) {
                    LoadManager.OnDismiss();
                    // The token and username are removed before LoginActivity starts, so the user
                    // must sign in again with the new password.
                    ToastUtils.showShort(context, "");
                    //清除用户登录信息
                    SharedPreferencedUtils.removeString(context, "token");
                    SharedPreferencedUtils.removeString(context, "username");
                    //跳转界面
                    context.startActivity(new Intent(context, LoginActivity.class));
                }

                @Override
                public void onFail() {
                    LoadManager.OnDismiss();
                    ToastUtils.showShort(context, "");
                }

                @Override
                public void onMessage(int code, String message) {
                    // onMessage covers server-side rejections and shows the server's own message
                    // text.
                    LoadManager.OnDismiss();
                    ToastUtils.showShort(context, message);
                }
            });
        }
    }


    /**
     * No indicator is opened here, yet every branch calls LoadManager.OnDismiss, closing one the
     * caller may have opened before calling.
     */
    public void updatepwd(String token,Map<String, String> map) {
        if (!NetWorkUtil.isNetWorkConnected(context)) {
            ToastUtils.showShort(context, "");
        } else {
            imineModel.updatepwd(token, map, new ApiCallBack<String>() {
                @Override
                public void onSucc(String result) {
                    //加载框取消显示
                    LoadManager.OnDismiss();
                    ToastUtils.showShort(context, "修改成功，请使用新密码重新登录");
                    //清除用户登录信息
                    SharedPreferencedUtils.removeString(context, "token");
                    SharedPreferencedUtils.removeString(context, "username");
                    //跳转到登陆界面
                    context.startActivity(new Intent(context, LoginActivity.class));
                }

                @Override
                public void onFail() {
                    LoadManager.OnDismiss();
                    ToastUtils.showShort(context, "修改失败,请稍后重试");
                }

                @Override
                public void onMessage(int code, String message) {
                    LoadManager.OnDismiss();
                    ToastUtils.showShort(context, message);
                }
            });
        }

    }

    /**
     * Needs the session token. The returned MessageDataBean is not used; the result is reported
     * only by toast.
     */
    public void sendMsgCode(String token, Map<String,String> map) {
        if (!NetWorkUtil.isNetWorkConnected(context)) {
            ToastUtils.showShort(context, "");
        } else {
            imineModel.sendMsgCode(token, map, new ApiCallBack<MessageDataBean>() {

                @Override
                public void onSucc(MessageDataBean result) {
                    ToastUtils.showShort(context, "验证码发送成功");
                }

                @Override
                public void onFail() {
                    ToastUtils.showShort(context, "验证码发送失败");
                }

                @Override
                public void onMessage(int code, String message) {
                    ToastUtils.showShort(context, message);
                }
            });
        }

    }

    /**
     * The variant for registration, sent without a token because no account exists yet.
     */
    public void sendRegisterMsgCode(Map<String,String> map) {
        if (!NetWorkUtil.isNetWorkConnected(context)) {
            ToastUtils.showShort(context, "");
        } else {
            imineModel.sendRegisterMsgCode(map, new ApiCallBack<MessageDataBean>() {

                @Override
                public void onSucc(MessageDataBean result) {
                    ToastUtils.showShort(context, "验证码发送成功");
                }

                @Override
                public void onFail() {
                    ToastUtils.showShort(context, "验证码发送失败");
                }

                @Override
                public void onMessage(int code, String message) {
                    ToastUtils.showShort(context, message);
                }
            });
        }

    }

    /**
     * The offline branch also calls OnDismiss, so the caller is expected to show the loading
     * indicator before calling.
     */
    public void register(Map<String,String> map) {
        if (!NetWorkUtil.isNetWorkConnected(context)) {
            ToastUtils.showShort(context, "");
            LoadManager.OnDismiss();
        } else {
            imineModel.register(map, new ApiCallBack<UserDataBean>() {

                @Override
                public void onSucc(UserDataBean result) {
                    LoadManager.OnDismiss();
                    // The new username is kept under "loginname", a key distinct from the
                    // "username" that reset and update remove.
                    SharedPreferencedUtils.setString(context,"loginname",result.getUsername());
                    ToastUtils.showShort(context, "");
                    context.startActivity(new Intent(context, LoginActivity.class));
                }

                @Override
                public void onFail() {
                    // A failure only closes the indicator and shows no toast.
                    LoadManager.OnDismiss();
                }

                @Override
                public void onMessage(int code, String message) {
                    LoadManager.OnDismiss();
                    ToastUtils.showShort(context, message);
                }
            });
        }

    }

    /**
     * map is the request sent to the server, and nameMap holds readable names for the ids in it.
     * There is no connectivity check here, and every branch casts context to PerfectDataActivity.
     */
    public void workerImprove(String mToken, Map<String,String> map, Map<String,String> nameMap) {
        // Read before the call so the callback can write the same name under both "username" and
        // "displayName".
        final String name = map.get("displayName");
        imineModel.workerImprove(mToken, map, new ApiCallBack<String>() {

            @Override
            public void onSucc(String result) {
                ToastUtils.showShort(context, "");
                //保存完善后的资料
                SharedPreferencedUtils.setString(context, "username", name);
                SharedPreferencedUtils.setString(context, "displayName", name);
                // Reads "userPhone" and writes it back unchanged under the same key.
                SharedPreferencedUtils.setString(context, "userPhone", SharedPreferencedUtils.getString(context, "userPhone"));
                // map must contain a numeric "buyInsurance", otherwise Integer.parseInt throws
                // inside this callback.
                SharedPreferencedUtils.setInteger(context, "buyInsurance", Integer.parseInt(map.get("buyInsurance")));
                SharedPreferencedUtils.setString(context, "workerServiceL1", map.get("workerServiceL1"));
                // Each id from map is stored next to its display name from nameMap under a key
                // ending in "String", for example addressCity and addressCityString.
                SharedPreferencedUtils.setString(context, "workerServiceL1String", nameMap.get("serviceTypeNames"));
                SharedPreferencedUtils.setString(context, "addressDetail", map.get("addressDetail"));
                SharedPreferencedUtils.setString(context, "addressStreet", map.get("addressStreet"));
                SharedPreferencedUtils.setString(context, "addressProvince", map.get("addressProvince"));
                SharedPreferencedUtils.setString(context, "addressProvinceString", nameMap.get("provinceString"));
                SharedPreferencedUtils.setString(context, "addressCity", map.get("addressCity"));
                SharedPreferencedUtils.setString(context, "addressCityString", nameMap.get("cityString"));
                SharedPreferencedUtils.setString(context, "addressDistrict", map.get("addressDistrict"));
                SharedPreferencedUtils.setString(context, "addressDistrictString", nameMap.get("districtString"));
                SharedPreferencedUtils.setString(context, "certificateId", map.get("certificateId"));
                // Stored as the string "0", not as an integer.
                SharedPreferencedUtils.setString(context, "needImprove", "0");
                SharedPreferencedUtils.setString(context, "certificateImages", StringUtil.replaceZhongKuoHu(map.get("files1")));
                SharedPreferencedUtils.setString(context, "qualificationImages", StringUtil.replaceZhongKuoHu(map.get("files2")));
                //未审核通过时重置审核状态
                if (SharedPreferencedUtils.getInteger(context, "auditResult", 0) != 1) {
                    // A stored 1 is kept, and any other value is reset to 0: for example 2 becomes
                    // 0, and a missing value reads as the default 0 and stays 0.
                    SharedPreferencedUtils.setInteger(context, "auditResult", 0);
                }
                ((PerfectDataActivity)context).OnDismiss();
                ((PerfectDataActivity) context).finish();
            }

            @Override
            public void onFail() {
                ToastUtils.showShort(context, "");
                ((PerfectDataActivity)context).OnDismiss();
            }

            @Override
            public void onMessage(int code, String message) {
                ToastUtils.showShort(context, message);
                ((PerfectDataActivity)context).OnDismiss();
                // Both the LOGINOUT code and the session-timeout text must match. Only then are
                // the login screen started, the local login state cleared and this activity
                // finished.
                if (code == Constant.LOGINOUT && message.contains("登录超时或未登录")) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    UserManage.getUserManage().UserLoginOutOption(context);
                    ((PerfectDataActivity) context).finish();
                }
            }
        });

    }

    /**
     * map holds Objects, and each value is stored as text by concatenating it with "". So 30
     * becomes "30", and a missing key becomes "null".
     */
    public void buyInsurance(String mToken, final Map<String, Object> map) {
        imineModel.buyInsurance(mToken, map, new ApiCallBack<InsuranceOrderBean>() {

            @Override
            public void onSucc(InsuranceOrderBean result) {
                Intent intent = new Intent(context, PayConfirmOrderActivity.class);
                // The server's order is filled in with the locally known person, price, quantity,
                // total and type before it is handed to the payment screen as the "order" extra.
                result.setInsurancePersonName(SharedPreferencedUtils.getString(context,"username"));
                result.setInsuranceUnitPrice(map.get("unitPrice")+"");
                result.setInsuranceNumber(map.get("number")+"");
                result.setInsuranceTotalPrice(map.get("totalize")+"");
                result.setInsuranceType(map.get("insuranceType")+"");
                // Marks the payment screen's request as coming from the "buy" path.
                intent.putExtra("source","buy");
                intent.putExtra("order", result);
                ((BuyInsuranceActivity)context).OnDismiss();
                // The activity's own indicator is closed before the next screen starts.
                context.startActivity(intent);
            }

            @Override
            public void onFail() {
                ((BuyInsuranceActivity)context).OnDismiss();
                // This method shows its toasts through DialogUIUtils rather than ToastUtils.
                DialogUIUtils.showToast("");
            }

            @Override
            public void onMessage(int code, String message) {
                // The cast happens before any code check, so a context that is not a
                // BuyInsuranceActivity throws here.
                BuyInsuranceActivity activity = (BuyInsuranceActivity) context;
                activity.OnDismiss();
                DialogUIUtils.showToast(message);
                // The same session-expiry test as in workerImprove leads to the login screen,
                // clears the local login state and closes the purchase screen.
                if (code == Constant.LOGINOUT && message.contains("登录超时或未登录")) {
                    context.startActivity(new Intent(activity, LoginActivity.class));
                    UserManage.getUserManage().UserLoginOutOption(activity);
                    activity.finish();
                }
            }
        });
    }
}
