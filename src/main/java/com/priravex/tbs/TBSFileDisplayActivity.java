/*
 * Shows a document in a Tencent TBS reader placed inside the activity's main layout. The intent
 * supplies an optional title and a path. A path starting with "http" is downloaded through
 * LoadFileModel, and any other path is read from the app's assets. Either way the bytes are copied
 * into the app cache directory under an MD5-based name and then passed to displayFile. displayFile
 * opens the copy in the TbsReaderView created in bindView, and a loading indicator covers the
 * network download.
 */
package com.priravex.tbs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.priravex.Constant;
import com.priravex.R;
import com.priravex.base.BaseActivity;
import com.priravex.base.BasePresenter;
import com.priravex.manager.TitleManager;
import com.priravex.utils.Md5Util;
import com.priravex.utils.WidgetUtils.ToastUtils;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TBSFileDisplayActivity extends BaseActivity implements View.OnClickListener {

    private String path;
    private TbsReaderView view_reader;
    @Bind(R.id.ll_main)
    LinearLayout ll_main;

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle bundle) {
        String title = getIntent().getStringExtra("title");
        TitleManager.showRedTitle(this, TextUtils.isEmpty(title)?"文件查看":title, null, R.mipmap.ic_back, null, -1);
        path = getIntent().getStringExtra("path");
        // The reader must exist before showFile runs, because displayFile calls preOpen on it; its
        // callback ignores every action.
        view_reader = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer actionType, Object args, Object result) {
            }
        });
        // Clearing the container first leaves the reader as its only child, filling it in both
        // directions.
        ll_main.removeAllViews();
        ll_main.addView(view_reader, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        showFile();
    }

    @Override
    public int getContentId() {
        return R.layout.activity_file_display;
    }

    @Override
    @OnClick({R.id.img_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left:
                finish();
                break;
        }
    }

    private void showFile() {
        // Only the "http" prefix is checked, so "https" URLs also take the network branch.
        if (path.startsWith("http")) {
            downLoadFromNet(path);
        } else {
            downloadFromAssets(path);
        }
    }

    private void downLoadFromNet(final String url) {
        // Paired with OnDismiss in onResponse's finally block and in onFailure, so the indicator
        // is hidden whether the request succeeds or fails.
        OnShowLoading();
        LoadFileModel.loadPdfFile(url, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    ResponseBody responseBody = response.body();
                    is = responseBody.byteStream();
                    long total = responseBody.contentLength();
                    File cacheDir = new File(Constant.appBaseCacheDir);
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs();
                    }
                    // A copy left from an earlier view of the same URL is deleted and rewritten,
                    // so each opening downloads afresh.
                    File file = new File(Constant.appBaseCacheDir + getFileName(url));
                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        int progress = (int) (sum * 1.0f / total * 100);
                    }
                    fos.flush();
                    // displayFile is called while both streams are still open; they are closed
                    // afterwards in the finally block.
                    displayFile(file);
                } catch (Exception e) {
                    // An error status (no body) or a failed cache write ends here.
                    e.printStackTrace();
                    ToastUtils.showShort(TBSFileDisplayActivity.this, "文件加载失败");
                } finally {
                    OnDismiss();
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                OnDismiss();
                // On a transport failure any partial copy under the same cache name is removed,
                // and no toast is shown on this path.
                File file = new File(Constant.appBaseCacheDir + getFileName(url));
                if (file.exists()) {
                    file.delete();
                }
            }
        });
    }

    private void downloadFromAssets(String fileName) {
        try {
            File cacheDir = new File(Constant.appBaseCacheDir);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            // The asset name itself, not a URL, is hashed to form the cache file name.
            File file = new File(Constant.appBaseCacheDir + getFileName(fileName));
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            // A missing asset makes open throw, which lands in the catch and shows the failure
            // toast.
            InputStream is = getAssets().open(fileName);
            FileOutputStream fos = new FileOutputStream(file);
            byte[] buffer = new byte[2048];
            int len;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
            fos.close();
            is.close();
            displayFile(file);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(this, "文件加载失败");
        }
    }

    private String getFileName(String url) {
        // For example, "a.pdf" becomes the MD5 of "a.pdf" followed by ".pdf". With no '.' in the
        // last path segment, the name ends in a bare ".".
        return Md5Util.getMd5(url) + "." + getFileType(url);
    }

    private void displayFile(File file) {
        if (file == null) return;
        if (!TextUtils.isEmpty(file.toString())) {
            // The reader's temp directory is a fixed absolute path on primary external storage;
            // mkdir creates only its last level.
            File tempDir = new File("/storage/emulated/0/TbsReaderTemp");
            if (!tempDir.exists()) {
                tempDir.mkdir();
            }
            Bundle bundle = new Bundle();
            bundle.putString("filePath", file.toString());
            bundle.putString("tempPath", "/storage/emulated/0/TbsReaderTemp");
            // preOpen receives the extension worked out by getFileType; when it returns false the
            // file is simply not shown.
            if (view_reader.preOpen(getFileType(file.toString()), false)) {
                view_reader.openFile(bundle);
            }
        }
    }

    private String getFileType(String filePath) {
        if (TextUtils.isEmpty(filePath))
            return "";
        // For example, "doc.v2.pdf" gives "pdf": everything after the last '.' of the last path
        // segment. Null, empty or input with no '.' after its last '/' gives "".
        int dot = filePath.lastIndexOf('.');
        // This also rejects a dot inside a directory name. For example, "/a.b/file" has its dot at
        // index 2, before the slash at index 4, so the result is "". With neither character
        // present, both indices are -1 and the result is also "".
        if (dot <= filePath.lastIndexOf('/')) {
            return "";
        }
        return filePath.substring(dot + 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where bindView never created the reader.
        if (view_reader != null) view_reader.onStop();
    }
}
