/*
 * Drives the worker's audit and deposit prompts from values cached in SharedPreferences under
 * "auditResult", "tradeStatus" and "auditMemo". updateStatus picks a dialog and may start a
 * background refresh of the profile or the deposit status; those refreshes overwrite the cached
 * values that later calls read. checkStatus2 is a gate that returns true only when no blocking
 * state is cached. Static flags shared by all callers keep the one-time dialogs from repeating and
 * stop each refresh from running twice at once. The class also handles server message codes,
 * including forced logout, and registers the JPush alias from the cached worker id.
 */
package com.priravex.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.priravex.base.ApiCallBack;
import com.priravex.http.Constant;
import com.priravex.insurance.bean.InsuranceOrderBean;
import com.priravex.manager.UserManage;
import com.priravex.mine.bean.UserDataBean;
import com.priravex.mine.model.MineModel;
import com.priravex.mine.view.LoginActivity;
import com.priravex.mine.view.PerfectDataActivity;
import com.priravex.utils.DbUtils.SharedPreferencedUtils;
import com.priravex.utils.log.LogUtil;
import com.priravex.wxapi.PayConfirmOrderActivity;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 工具类
 */

public class BatchUtil {
    /**
     * Cleared once a one-time dialog has been shown: need-improve, reject, or the audit outcome
     * from refreshUserInfo. Nothing in this class sets it back to true, so those dialogs appear at
     * most once per process.
     */
    public static boolean initFlag = true;
    /**
     * True while a workerGetWorker request is in flight; each of its callbacks clears it so a
     * later call can refresh again.
     */
    public static boolean refreshUserInfoIsRun = false;
    /**
     * True while a getDepositStatus request is in flight; each of its callbacks clears it.
     */
    public static boolean refreshTradeStatusIsRun = false;

    /**
     * 根据状态弹框进行提示
     */
    public static void updateStatus(final Activity activity) {
        // -1 is the default when no audit result has been stored yet.
        Integer auditResult = SharedPreferencedUtils.getInteger(activity, "auditResult", -1);
        String tradeStatus = SharedPreferencedUtils.getString(activity, "tradeStatus");
        String auditMemo = SharedPreferencedUtils.getString(activity, "auditMemo");
        // For example, a first call with -1 shows need-improve. Later calls with -1 fall into the
        // else branch, where nothing matches unless tradeStatus is "PROCESSING".
        if (auditResult == -1 && initFlag == true) {
            initFlag = false;
            showNeedImprove(activity);
        } else{
            // Audit pending: the profile is fetched again, and refreshUserInfo shows the pass or
            // reject dialog if the result has changed.
            if (auditResult == 0) {
                refreshUserInfo(activity);
            }else if (auditResult == 2 && initFlag == true) {
                initFlag = false;
                showReject(activity, auditMemo);
            }else if (auditResult == 1 && "NOTPAY".equals(tradeStatus)) {
                refreshTradeStatus(activity);
                showPayDeposit(activity);
            } else if ("PROCESSING".equals(tradeStatus)) {
                refreshTradeStatus(activity);
            }
        }
    }

    /**
     * 根据状态弹框进行提示
     */
    public static boolean checkStatus2(Activity activity) {
        // The checks run in order. For example, auditResult 1 with tradeStatus "NOTPAY" shows the
        // deposit dialog and returns false. auditResult 1 with any other status, even a missing
        // one, returns true, and so does any result other than -1, 0 or 2. Unlike updateStatus, no
        // flags or refreshes are involved, and a dialog appears on every blocked call.
        boolean isPass = false;
        Integer auditResult = SharedPreferencedUtils.getInteger(activity, "auditResult", -1);
        String auditMemo = SharedPreferencedUtils.getString(activity, "auditMemo");
        String tradeStatus = SharedPreferencedUtils.getString(activity, "tradeStatus");
        if (auditResult == -1) {
            showEmpty(activity, "您还没有完善资料,请先完善资料!");
        } else if (auditResult == 0) {
            showEmpty(activity, "您完善的资料正在审核中!");
        } else if (auditResult == 2) {
            showEmpty(activity, "您提交的资料未通过审核，请重新完善信息。驳回原因:" + auditMemo);
        } else if ("NOTPAY".equals(tradeStatus)) {
            showPayDeposit2(activity);
        } else {
            isPass = true;
        }
        return isPass;
    }

    private static void showNeedImprove(final Activity activity) {
        // Only onNegative acts, opening PerfectDataActivity; onPositive does nothing.
        DialogUIUtils.showAlert(activity, "提示", "您还没有完善师傅资料，无法接收订单，现在去完善资料?", "", "", "取消", "确定", false, false, false, new DialogUIListener() {
            @Override
            public void onPositive() {

            }

            @Override
            public void onNegative() {
                activity.startActivity(new Intent(activity, PerfectDataActivity.class));
            }
        }).show();
    }

    private static void showAuditPass(final Activity activity) {
        // Shown by refreshUserInfo when the fetched audit result is 1; neither button does
        // anything.
        DialogUIUtils.showAlert(activity, "提示", "恭喜您，资料审核已通过", "", "", "确定", "", false, false, false, new DialogUIListener() {
            @Override
            public void onPositive() {

            }

            @Override
            public void onNegative() {
            }
        }).show();
    }

    private static void showReject(final Activity activity, String text) {
        // Confirming opens PerfectDataActivity so the worker can submit the profile again.
        DialogUIUtils.showAlert(activity, "提示", "您提交的资料未通过审核，请重新完善信息。驳回原因："+text, "", "", "确定", "", false, false, false, new DialogUIListener() {
            @Override
            public void onPositive() {
                activity.startActivity(new Intent(activity, PerfectDataActivity.class));
            }

            @Override
            public void onNegative() {

            }
        }).show();
    }

    /**
     * 缴纳保证金dialog
     */
    private static void showPayDeposit(final Activity activity) {
        // Confirming builds a fixed order of one unit at 200.00 and opens PayConfirmOrderActivity
        // with source "payDeposit".
        DialogUIUtils.showAlert(activity, "提示", "请缴纳质保金，否则无法接单", "", "", "确定", "", false, false, false, new DialogUIListener() {
            @Override
            public void onPositive() {
                Intent intent = new Intent(activity, PayConfirmOrderActivity.class);
                InsuranceOrderBean insuranceOrderBean = new InsuranceOrderBean();
                insuranceOrderBean.setInsuranceUnitPrice("200.00");
                insuranceOrderBean.setInsuranceNumber("1");
                insuranceOrderBean.setInsuranceTotalPrice("200.00");
                intent.putExtra("order", insuranceOrderBean);
                intent.putExtra("source", "payDeposit");
                activity.startActivity(intent);
            }

            @Override
            public void onNegative() {
            }
        }).show();
    }

    /**
     * 缴纳保证金dialog
     */
    private static void showPayDeposit2(final Activity activity) {
        // Same dialog and order as showPayDeposit; checkStatus2 reaches this one.
        DialogUIUtils.showAlert(activity, "提示", "请缴纳质保金，否则无法接单", "", "", "确定", "", false, false, false, new DialogUIListener() {
            @Override
            public void onPositive() {
                Intent intent = new Intent(activity, PayConfirmOrderActivity.class);
                InsuranceOrderBean insuranceOrderBean = new InsuranceOrderBean();
                insuranceOrderBean.setInsuranceUnitPrice("200.00");
                insuranceOrderBean.setInsuranceNumber("1");
                insuranceOrderBean.setInsuranceTotalPrice("200.00");
                intent.putExtra("order", insuranceOrderBean);
                intent.putExtra("source", "payDeposit");
                activity.startActivity(intent);
            }

            @Override
            public void onNegative() {
            }
        }).show();
    }

    public static void showEmpty(Activity activity, String text) {
        // A plain alert with one confirm label and no actions; checkStatus2 uses it for each
        // blocked audit state.
        DialogUIUtils.showAlert(activity, "提示", text, "", "", "确定", "", false, false, false, new DialogUIListener() {
            @Override
            public void onPositive() {

            }

            @Override
            public void onNegative() {
            }
        }).show();
    }

    /**
     * 刷新个人信息
     */
    private static void refreshUserInfo(final Activity activity) {
        // Skips the call when a request is already running, so repeated updateStatus calls while
        // pending send only one request.
        if (!refreshUserInfoIsRun) {
            refreshUserInfoIsRun = true;
            String token = SharedPreferencedUtils.getString(activity, "token");
            Map<String, String> params = new HashMap<>();
            // The profile is requested by the cached "workerid", and the response writes
            // "workerid" back as well.
            params.put("userId", SharedPreferencedUtils.getString(activity, "workerid"));
            new MineModel().workerGetWorker(token, params, new ApiCallBack<UserDataBean>() {
                @Override
                public void onSucc(UserDataBean userDataBean) {
                    // Cleared before the copying below, so an exception while storing fields does
                    // not leave the guard set.
                    refreshUserInfoIsRun = false;
                    SharedPreferencedUtils.setString(activity, "loginname", userDataBean.getUser().getUsername());
                    SharedPreferencedUtils.setString(activity, "username", userDataBean.getUser().getDisplayName());
                    SharedPreferencedUtils.setString(activity, "userPhone", userDataBean.getUser().getUserPhone());
                    SharedPreferencedUtils.setString(activity, "workerid", userDataBean.getUser().getUserId());
                    SharedPreferencedUtils.setString(activity, "userphoto", userDataBean.getUser().getEmployeePhoto());//员工头像
                    SharedPreferencedUtils.setString(activity, "displayName", userDataBean.getUser().getDisplayName());
                    SharedPreferencedUtils.setInteger(activity, "buyInsurance", userDataBean.getUser().getBuyInsurance());//是否购买保险
                    SharedPreferencedUtils.setString(activity, "workerServiceL1", userDataBean.getUser().getWorkerServiceL1());
                    SharedPreferencedUtils.setString(activity, "workerServiceL1String", userDataBean.getUser().getWorkerServiceL1String());
                    SharedPreferencedUtils.setString(activity, "addressDetail", userDataBean.getUser().getAddressDetail());
                    SharedPreferencedUtils.setString(activity, "addressStreet", userDataBean.getUser().getAddressStreet());
                    SharedPreferencedUtils.setString(activity, "addressProvince", userDataBean.getUser().getAddressProvince());
                    SharedPreferencedUtils.setString(activity, "addressProvinceString", userDataBean.getUser().getAddressProvinceString());
                    SharedPreferencedUtils.setString(activity, "addressCity", userDataBean.getUser().getAddressCity());
                    SharedPreferencedUtils.setString(activity, "addressCityString", userDataBean.getUser().getAddressCityString());
                    SharedPreferencedUtils.setString(activity, "addressDistrict", userDataBean.getUser().getAddressDistrict());
                    SharedPreferencedUtils.setString(activity, "addressDistrictString", userDataBean.getUser().getAddressDistrictString());
                    SharedPreferencedUtils.setString(activity, "certificateId", userDataBean.getUser().getCertificateId());
                    SharedPreferencedUtils.setString(activity, "certificateImages",StringUtil.replaceZhongKuoHu (userDataBean.getUser().getCertificateImages().toString()));
                    SharedPreferencedUtils.setString(activity, "qualificationImages", StringUtil.replaceZhongKuoHu (userDataBean.getUser().getQualificationImages().toString()));
                    // These three keys are the ones updateStatus and checkStatus2 read, so the
                    // next call sees the server's state.
                    SharedPreferencedUtils.setInteger(activity, "auditResult", userDataBean.getUser().getAuditResult());
                    SharedPreferencedUtils.setString(activity, "tradeStatus", userDataBean.getUser().getTradeStatus());
                    SharedPreferencedUtils.setString(activity, "auditMemo", userDataBean.getUser().getAuditMemo());
                    // Result 1 or 2 shows its outcome dialog and marks the one-time dialogs as
                    // done; any other result shows nothing and leaves initFlag as it was.
                    if (userDataBean.getUser().getAuditResult() == 1) {
                        showAuditPass(activity);
                        initFlag = false;
                    } else if (userDataBean.getUser().getAuditResult() == 2) {
                        showReject(activity, userDataBean.getUser().getAuditMemo());
                        initFlag = false;
                    }
                }

                @Override
                public void onFail() {
                    refreshUserInfoIsRun = false;
                }

                @Override
                public void onMessage(int code, String message) {
                    // Unlike refreshTradeStatus, server messages here are not passed to
                    // messageOperation, so no toast or logout follows.
                    refreshUserInfoIsRun = false;
                }
            });
        }
    }

    /**
     * 刷新缴纳保证金状态
     */
    private static void refreshTradeStatus(final Activity activity) {
        // Same in-flight guard as refreshUserInfo, with its own flag, so both refreshes can run at
        // the same time.
        if (!refreshTradeStatusIsRun) {
            refreshTradeStatusIsRun = true;
            String token = SharedPreferencedUtils.getString(activity, "token");
            Map<String, String> params = new HashMap<>();
            // This request sends the id under "workerId", while refreshUserInfo sends the same
            // cached value under "userId".
            params.put("workerId", SharedPreferencedUtils.getString(activity, "workerid"));
            new MineModel().getDepositStatus(token, params, new ApiCallBack<Object>() {
                @Override
                public void onSucc(Object tradeStatus) {
                    refreshTradeStatusIsRun = false;
                    // The status is stored as the response object's toString, and a null result
                    // leaves the cached "tradeStatus" unchanged.
                    if (tradeStatus != null) {
                        SharedPreferencedUtils.setString(activity, "tradeStatus", tradeStatus.toString());
                    }
                }

                @Override
                public void onFail() {
                    refreshTradeStatusIsRun = false;
                    System.out.print(11);
                }

                @Override
                public void onMessage(int code, String message) {
                    refreshTradeStatusIsRun = false;
                    // Server messages go through messageOperation, which can end the session when
                    // the login has timed out.
                    messageOperation(code, message,activity);
                }
            });
        }
    }

    /**
     * Every code goes through DialogUIUtils.showToast(message). Only code 999 whose message contains the
     * login-timeout text also opens LoginActivity, logs out and finishes the calling activity.
     */
    public static void messageOperation(int code, String message,Activity activity) {
        DialogUIUtils.showToast(message);
        if(code==Constant.LOGINOUT){
            if(message.contains("登录超时或未登录")){
                activity.startActivity(new Intent(activity, LoginActivity.class));
                UserManage.getUserManage().UserLoginOutOption(activity);
                activity.finish();
            }
        }
    }

    public static void jPushSetAlias(final Activity activity){
        // Uses the cached worker id as the JPush alias; an empty or missing id is only logged, and
        // nothing is registered.
        String workerId = SharedPreferencedUtils.getString(activity, "workerid");
        if(TextUtils.isEmpty(workerId)){
            LogUtil.writeLog("workerId为空,不设置极光别名");
        }else{
            JPushInterface.setAlias(activity, workerId, new TagAliasCallback() {
                @Override
                public void gotResult(int responseCode, String alias, Set<String> tags) {
                    // JPush reports success as code 0; any other code is only logged, with no
                    // retry.
                    if(responseCode==0){
                        LogUtil.writeLog("极光推送别名设置成功");
                    }else{
                        LogUtil.writeLog("极光推送别名设置失败");
                    }
                }
            });
        }
    }
}
