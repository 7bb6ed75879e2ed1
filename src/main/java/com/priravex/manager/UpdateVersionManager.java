/*
 * Checks the version the server reports against the installed one and, when the server's is newer,
 * guides the user through downloading, verifying and installing the new APK. checkVersion starts
 * the flow. The version string it receives is kept in a field and later names the download, and
 * the downloaded file is kept in another field that install reads. Download and signature check
 * run on a worker thread. When installs from unknown sources are not allowed, that thread posts a
 * message to the handler so the settings prompt is shown through the handler's thread.
 */
package com.priravex.manager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;

import com.priravex.base.ApiCallBack;
import com.priravex.order.model.Imodel.IorderModel;
import com.priravex.order.model.OrderModel;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class UpdateVersionManager {

    private Activity mActivity;
    private IorderModel iorderModel;
    private UpdateVersionListener updateVersionListener;
    private File file;
    private String  version="";

    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that built this manager; message 1 is posted by checkInstall from the download thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what) {
                case 1:
                    startInstallPermissionSettingActivity();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Set only by the constructor; it decides which dialog layout showNoticeDialog uses.
     */
    private boolean canCancel = false;//true 更新之前都不能退出app,false 点击取消可以退出app

    public UpdateVersionManager(Activity activity, UpdateVersionListener updateVersionListener, boolean canCancel) {
        mActivity = activity;
        iorderModel = new OrderModel();
        this.updateVersionListener = updateVersionListener;
        this.canCancel=canCancel;
    }

    //先检查版本
    public void checkVersion(){
        Map<String,String> query = new HashMap<>();
        query.put("configCode","android");
        // The server is asked for the version configured under the android key; a failure or a
        // server message ends in doNotUpdate just like an up-to-date app.
        iorderModel.AppVersion(query, new ApiCallBack<String>() {
            @Override
            public void onSucc(String appVersion) {
                // Kept so loadNewVersionProgress builds the download name from the same string
                // this comparison uses.
                version=appVersion;
                // Compares the dot-separated parts as numbers, so installed "1.9" is older than
                // server "1.10"; a missing part counts as 0. A failed lookup yields "0", which is
                // older than any version above 0.
                String[] installed = getVersionName(mActivity).split("\\."), server = appVersion.split("\\.");
                int compare = 0;
                // Stops at the first unequal part; for example installed "2.3.1" against server
                // "2.3" compares 2=2, 3=3, then 1 against a missing 0, giving compare > 0 and no
                // update.
                for (int i = 0; compare == 0 && i < Math.max(installed.length, server.length); i++) {
                    // Non-digits are stripped and "0" is prefixed, so a part such as "2-beta"
                    // reads as 2 and an all-letter part reads as 0 instead of failing to parse.
                    compare = Long.compare(i < installed.length ? Long.parseLong("0" + installed[i].replaceAll("\\D", "")) : 0,
                            i < server.length ? Long.parseLong("0" + server[i].replaceAll("\\D", "")) : 0);
                }
                if (compare < 0) {
                    //有新版本
                    showNoticeDialog();
                } else {
                    updateVersionListener.doNotUpdate();
                }
            }

            @Override
            public void onFail() {
                updateVersionListener.doNotUpdate();
            }

            @Override
            public void onMessage(int code, String msg) {
                updateVersionListener.doNotUpdate();

            }
        });

    }

    private void showNoticeDialog(){
        // With canCancel true only a confirm button is offered, and it starts the download;
        // otherwise the positive slot carries the cancel label and calls cancelUpdate, while the
        // negative slot carries the confirm label and starts the download.
        if (canCancel){
            DialogUIUtils.showAlert(mActivity, "提示", "软件有新版本需要您更新", "", "", "确定", "", true, false, false, new DialogUIListener() {

                @Override
                public void onPositive() {
                    loadNewVersionProgress();
                }

                @Override
                public void onNegative() {
                }
            }).show();

        }else {
            DialogUIUtils.showAlert(mActivity, "提示", "软件有新版本需要您更新", "", "", "取消", "确定", false, false, false, new DialogUIListener() {

                @Override
                public void onPositive() {
                  updateVersionListener. cancelUpdate();
                }

                @Override
                public void onNegative() {
                    loadNewVersionProgress();
                }
            }).show();
        }

    }

    /**
     * 下载新版本
     */
    private void loadNewVersionProgress() {
        // The file name is built from the version string the server returned.
        final String uri = "http://downloads.example/android/app_v"+version+".apk";
        final ProgressDialog  pd = new ProgressDialog(mActivity);  //进度条对话框
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.show();
        // Applied after show; the user cannot dismiss the dialog during the download, and the
        // worker thread dismisses it.
        pd.setCancelable(false);
        new Thread() {
            @Override
            public void run() {
                try {
                    // A null result, when external storage is not mounted, skips the signature
                    // check below.
                    file = getFileFromServer(uri, pd);
                    pd.dismiss();
                    // A file whose package name or signer set differs from the running app is
                    // deleted, and the thrown exception sends control to the failure toast instead
                    // of installation.
                    if (file != null && !hasSameSignature(file)) {
                        file.delete();
                        throw new Exception("apk signature mismatch");
                    }
                    checkInstall();
                }catch (Exception e){
                    // Any exception from download, verification or starting the install ends here;
                    // the listener is not notified.
                    DialogUIUtils.showToast("下载新版本失败");
                    e.printStackTrace();
                }
            }
        }.start();
    }

    //从服务器中下载APK
    public  File getFileFromServer(String path, ProgressDialog pd) throws Exception {
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            //获取到文件的大小 
            pd.setMax(conn.getContentLength()/1024);

            // Shows the two values in the bar's own format, for example 512 kb/2048 kb.
            pd.setProgressNumberFormat("%1d kb" + "/" + "%2d kb");
            InputStream is = conn.getInputStream();
            long systemTime=System.currentTimeMillis();

            // The name starts with the current time in milliseconds, so each download writes a new
            // file in the external storage root.
            File file = new File(Environment.getExternalStorageDirectory(), systemTime+"updata.apk");
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len;
            int total=0;
            try {
                // Each read adds up to 1024 bytes; after 3000 bytes the bar shows 2, since the
                // division truncates.
                while ((len =bis.read(buffer))!=-1) {
                    fos.write(buffer, 0, len);
                    total+= len;
                    pd.setProgress(total/1024);
                }
            } finally {
                fos.close();
                bis.close();
                is.close();
                conn.disconnect();
            }
            return file;
        }
        else{
            return null;
        }
    }


    //检查安装权限
    public void checkInstall() {//支持8.0
            // From Android 8.0 installing an APK needs the per-app unknown-sources permission;
            // below that the install intent is sent directly.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {//8以上才用
                if (mActivity.getPackageManager().canRequestPackageInstalls()) {
                    install();
                } else {
                    // This runs on the download thread, so the prompt is handed to the handler
                    // instead of being shown here.
                    handler.obtainMessage(1).sendToTarget();
                }
            } else {//8以下
                install();
            }
        }

    //提示并跳转到未知来源安装权限设置界面
    private void startInstallPermissionSettingActivity() {
        DialogUIUtils.showAlert(mActivity, "提示", "安装应用需要打开未知来源权限,请您同意。", "", "", "确定", "", false, false, false, new DialogUIListener() {

            @Override
            public void onPositive() {
                Uri packageURI = Uri.parse("package:" + mActivity.getPackageName());
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                // Request code 10086 lets the activity recognize the result; install does not
                // resume from this class after the user returns.
                mActivity.startActivityForResult(intent, 10086);
            }

            @Override
            public void onNegative() {
            }
        }).show();
    }

    private void install() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//支持7.0
            // From Android 7.0 a file URI cannot be passed to another app, so a FileProvider
            // content URI with this authority is used and read access is granted to the receiver.
            Uri apkUri = FileProvider.getUriForFile(mActivity, "com.priravex.fileprovider", file);//在AndroidManifest中的android:authorities值
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
            mActivity.startActivity(Intent.createChooser(install, "标题"));
        } else {//支持7.0以下
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            mActivity.startActivity(Intent.createChooser(intent, "标题"));
        }
        // One second after the installer is launched the app's own process is killed, so the old
        // version is not left running.
        final Timer timer=new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                android.os.Process.killProcess(android.os.Process.myPid());
                cancel();
            }
        },1000);//多少毫秒后执行
    }


    private boolean hasSameSignature(File apk) {
        PackageManager pm = mActivity.getPackageManager();
        // Reads the downloaded archive's package name and signatures without installing it.
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !mActivity.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mActivity.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            // Signer sets are compared ignoring order, so the APK passes only when signed by
            // exactly the same certificates as the installed app.
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private String getVersionName(Context ctx) {
        String versionName="0";
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Implemented by the caller to learn how the check ended: cancelUpdate when the user declines
     * in the cancellable dialog, doNotUpdate when no update is needed or the check fails.
     */
    public interface UpdateVersionListener {
        void cancelUpdate();

        void doNotUpdate();

        void installStart();
    }
}
