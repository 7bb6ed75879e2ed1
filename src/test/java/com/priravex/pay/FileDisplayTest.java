package com.priravex.pay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.priravex.BackendTest;
import com.priravex.Constant;
import com.priravex.R;
import com.priravex.http.HttpUrls;
import com.priravex.tbs.TBSFileDisplayActivity;
import com.priravex.utils.DbUtils.SharedPreferencedUtils;
import com.priravex.utils.Md5Util;
import com.tencent.smtt.sdk.TbsReaderView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class FileDisplayTest extends BackendTest {
    private static final byte[] DOC = "%PDF-1.4\n% terms\n%%EOF\n".getBytes();

    private static TbsReaderView show(String path) {
        Intent intent = new Intent().putExtra("title", "").putExtra("path", path);
        TBSFileDisplayActivity viewer = Robolectric.buildActivity(TBSFileDisplayActivity.class, intent).setup().get();
        return (TbsReaderView) ((LinearLayout) viewer.findViewById(R.id.ll_main)).getChildAt(0);
    }

    private static void assertOpened(TbsReaderView reader, String path, String ext, byte[] content) throws Exception {
        Bundle opened = reader.getOpenedFile();
        String file = Constant.appBaseCacheDir + Md5Util.getMd5(path) + "." + ext;
        assertEquals(file, opened.getString("filePath"));
        assertArrayEquals(content, Files.readAllBytes(new File(file).toPath()));
    }

    @Test
    public void httpDocumentIsDownloadedAndAssetCopiedIntoCache() throws Exception {
        signIn("13800000000");
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "terms.pdf", RequestBody.create(MediaType.parse("application/pdf"), DOC)).build();
        new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:" + server.getPort() + HttpUrls.uploadPhotoByFile)
                .header("X-AUTH-TOKEN", SharedPreferencedUtils.getString(app, "token")).post(body).build()).execute().close();
        String url = (String) server.worker("w1").get("employeePhoto");

        final TbsReaderView reader = show(url);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return reader.getOpenedFile() != null;
            }
        });
        assertOpened(reader, url, "pdf", DOC);

        String asset = "images/android-logo-mask.png";
        InputStream in = app.getAssets().open(asset);
        ByteArrayOutputStream copy = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != -1; ) copy.write(b);
        assertOpened(show(asset), asset, "png", copy.toByteArray());

        // BuyInsuranceActivity's terms path is "" in the first commit: nothing is opened.
        assertNull(show("").getOpenedFile());
    }

    @Test
    public void documentAddressWithoutExtensionOpensAndMissingDocumentIsReported() throws Exception {
        String base = "http://127.0.0.1:" + server.getPort() + "/files/";
        final TbsReaderView reader = show(base + "seed-terms");
        waitFor(() -> reader.getOpenedFile() != null || ShadowToast.shownToastCount() > 0);
        assertEquals(Constant.appBaseCacheDir + Md5Util.getMd5(base + "seed-terms") + ".", reader.getOpenedFile().getString("filePath"));
        show(base + "missing.pdf");
        waitFor(() -> "文件加载失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
