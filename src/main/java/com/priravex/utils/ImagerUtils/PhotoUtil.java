/*
 * Launches the gallery, camera and crop screens for a result, decodes and encodes local images,
 * and sends photo uploads to the server. The pick, capture and crop methods each start an intent
 * with one of the request codes PHOTOZOOM, PHOTOGRAPH or PHOTORESOULT, so the caller's
 * onActivityResult can tell the steps apart. photograph also writes its chosen file name into the
 * shared static imageName. Each upload method first checks the network, turns every path into a
 * compressed or watermarked file wrapped as a multipart part, wraps the string parameters as
 * request bodies, and enqueues a Retrofit call through ApiManager. Results reach the caller only
 * as Handler messages: what 200 with the response data, what 1010 (or, in the four-list upload,
 * the server's own code) with the server message, or 500 for no network, an HTTP error or a failed
 * call.
 */
package com.priravex.utils.ImagerUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;

import id.zelory.compressor.Compressor;

import com.priravex.base.BaseEntity;
import com.priravex.http.ApiManager;
import com.priravex.http.Constant;
import com.priravex.mine.bean.UserBean;
import com.priravex.order.bean.ConfirmBean;
import com.priravex.utils.BitmapUtil;
import com.priravex.utils.NetWorkUtils.NetWorkUtil;
import com.priravex.utils.WidgetUtils.ToastUtils;
import com.priravex.utils.log.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * android 读取内存卡图片工具
 */
public class PhotoUtil {
    /*请求码*/
    public static final int NONE = 0;
    /**
     * PHOTOGRAPH is the request code sent by photograph. PHOTOZOOM is sent by
     * selectPictureFromAlbum, not by the crop methods. PHOTORESOULT is sent by every
     * startPhotoZoom overload.
     */
    public static final int PHOTOGRAPH = 1;
    public static final int PHOTOZOOM = 2;
    public static final int PHOTORESOULT = 3;
    /*图片标识码*/
    public static final String IMAGE_UNSPECIFIED = "image/*";
    /**
     * Shared by both photograph overloads and overwritten on each call. It holds a leading
     * separator, a yyyyMMddHHmmss stamp and ".jpg". It is a file name only: whether it lies under
     * external storage or the files dir depends on which branch photograph took.
     */
    public static String imageName;
    /*这是输出的图片的宽高*/
    public static final int PICTURE_WIDTH = 500;
    public static final int PICTURE_HEIGHT = 500;

    //从相册查找图片
    public static void selectPictureFromAlbum(Activity context) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                IMAGE_UNSPECIFIED);
        context.startActivityForResult(intent, PHOTOZOOM);
    }

    //从相册查找图片
    public static void selectPictureFromAlbum(Fragment context) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                IMAGE_UNSPECIFIED);
        context.startActivityForResult(intent, PHOTOZOOM);
    }

    //使用相机拍照
    public static void photograph(Activity context) {
        // The name has one-second resolution, so two captures within the same second get the same
        // name and the second photo replaces the first file.
        imageName = File.separator + getStringToday() + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //判断是否有存储卡，如果有存储卡则将拍到的照片存储到存储卡，否则存储到手机
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(Environment
                            .getExternalStorageDirectory(), imageName)));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(context.getFilesDir(), imageName)));
        }
        // Because EXTRA_OUTPUT is set, the camera writes the full-size image to that file, and the
        // result intent may carry no image data. The photo is found through the file path instead.
        context.startActivityForResult(intent, PHOTOGRAPH);
    }

    //相机拍照
    public static void photograph(Fragment context) {
        /*按当前时间生成唯一的文件名*/
        imageName = "/" + getStringToday() + ".jpg";
        // This matches the Activity overload; the literal "/" names the same separator that
        // File.separator gives on Android.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //判断是否有存储卡，如果有存储卡则将拍到的照片存储到存储卡，否则存储到手机
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(Environment
                            .getExternalStorageDirectory(), imageName)));
        } else {
            // The fallback path needs getActivity(), so the fragment must still be attached when
            // this runs.
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(context.getActivity().getFilesDir(), imageName)));
        }
        context.startActivityForResult(intent, PHOTOGRAPH);
    }

    /**
     * Requests a square crop scaled to width by height. return-data true asks for the cropped
     * bitmap in the result extras, and output points back at the source uri, so a cropper that
     * honours it writes the result over the input image as JPEG.
     */
    public static void startPhotoZoom(Activity context, Uri uri, int width, int height) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        /**
         * 横纵比
         */
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("noFaceDetection", true);//去除人脸检测
        intent.putExtra("return-data", true);
        // 指定输出到文件uri
        intent.putExtra("output", uri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        /**成功拍照开启裁剪的回调*/
        context.startActivityForResult(intent, PHOTORESOULT);
    }

    /**
     * Unlike the four-argument overload, return-data is false, so no bitmap comes back in the
     * result. The cropper writes a JPEG to fileUri, and the caller reads the cropped image from
     * that file.
     */
    public static void startPhotoZoom(Activity context, Uri uri, int width, int height, Uri fileUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        /**
         * 横纵比
         */
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("noFaceDetection", true);//去除人脸检测
        intent.putExtra("return-data", false);
        // 指定输出到文件uri
        intent.putExtra("output", fileUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        /**成功拍照开启裁剪的回调*/
        context.startActivityForResult(intent, PHOTORESOULT);
    }

    /**
     * This Fragment overload sets neither noFaceDetection, output nor outputFormat. The cropped
     * image comes back only through the return-data bitmap in the result extras.
     */
    public static void startPhotoZoom(Fragment context, Uri uri, int width, int height) {
        Intent intent = new Intent("com.android.camera.action.CROP");

        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        /**
         * 横纵比
         */
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("return-data", true);

        /**成功拍照开启裁剪的回调*/
        context.startActivityForResult(intent, PHOTORESOULT);
    }

    /**
     * The suppression covers a SimpleDateFormat built without a Locale, so the formatter follows
     * the device's default locale.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getStringToday() {
        Date date = new Date();
        //格式化
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        // This gives a 14-character stamp, year down to second, with no separators. Callers use it
        // for the camera file name.
        return format.format(date);

    }

    /**
     * Builds a unique ".png" path under a "myimages" folder, creating the folder if needed but not
     * the file. Example: with millis 123456 and external storage mounted, the result is the
     * external root + "/myimages/123456.png". The mkdirs result is not checked, and two calls in
     * the same millisecond return the same path.
     */
    public static String getPath(Context context) {
        long millis = System.currentTimeMillis();
        String path = "";
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File file = new File(Environment.getExternalStorageDirectory() + File.separator + "myimages/");
            if (!file.exists()) {
                file.mkdirs();
            }
            path = Environment.getExternalStorageDirectory() + File.separator + "myimages/" + millis + ".png";
        } else {
            File file = new File(context.getFilesDir() + File.separator + "myimages/");
            if (!file.exists()) {
                file.mkdirs();
            }
            path = context.getFilesDir() + File.separator + "myimages/" + millis + ".png";
        }
        return path;
    }

    /**
     * 将本地图转为Bitmap格式
     */
    public static Bitmap convertToBitmap(String path, int w, int h) {
        // Two-pass decode: the first pass with inJustDecodeBounds reads only the dimensions into
        // outWidth and outHeight. The second pass decodes pixels with a sample size derived from
        // them.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // 设置为ture只获取图片大小
        opts.inJustDecodeBounds = true;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // 返回为空
        BitmapFactory.decodeFile(path, opts);
        // If the file cannot be read, both values are -1. No scale is then computed, and the
        // second decode returns null.
        int width = opts.outWidth;
        int height = opts.outHeight;
        float scaleWidth = 0.f, scaleHeight = 0.f;
        // Scaling happens only when either side exceeds the target; a smaller image keeps both
        // scales at 0.
        if (width > w || height > h) {
            // 缩放
            scaleWidth = ((float) width) / w;
            scaleHeight = ((float) height) / h;
        }
        opts.inJustDecodeBounds = false;
        // The larger ratio wins, so both sides fit. Example: 2000 by 1000 into 500 by 500 gives
        // 4.0 and 2.0, so max 4.0 and inSampleSize 4, which decodes 500 by 250.
        float scale = Math.max(scaleWidth, scaleHeight);
        // The cast truncates, so 3.6 becomes 3. The decoder rounds a sample size down to a power
        // of two, so 3 acts as 2. A value of 0 acts as 1, meaning full size.
        opts.inSampleSize = (int) scale;
        final Bitmap decoded = BitmapFactory.decodeFile(path, opts);

        // Stretches to exactly w by h without keeping the aspect ratio, so the 500 by 250 decode
        // above becomes 500 by 500. A file that cannot be decoded gives null, as convertToBitmap2.
        return decoded == null ? null : Bitmap.createScaledBitmap(decoded, w, h, true);
    }

    /**
     * 将本地图转为Bitmap格式
     */
    public static Bitmap convertToBitmap2(String path) {
        // Unlike convertToBitmap, no sample size is set, so the image is decoded at full
        // resolution in ARGB_8888. The bounds pass leaves the options unchanged apart from its out
        // fields. An unreadable file returns null.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // 设置为ture只获取图片大小
        opts.inJustDecodeBounds = true;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // 返回为空
        BitmapFactory.decodeFile(path, opts);
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, opts);
    }

    /**
     * Bitmap转byte
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        // Encodes as PNG, which is lossless, so the quality of 100 has no effect. The bytes can be
        // much larger than a JPEG of the same image. bm must be non-null.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * <p>方法描述：字节转换成字符串</p>
     *
     * @param sourceBytes 字节
     * @return java.lang.String 字符串
     */
    public static String byteArrayToStr(byte[] sourceBytes) {
        if (sourceBytes == null) {
            return null;
        }
        // Decodes with the platform default charset, which is UTF-8 on Android. Bytes that are not
        // valid text become replacement characters.
        String strReturn = new String(sourceBytes);
        return strReturn;
    }


    /**
     * 上传多个文件到 服务器
     *
     * @param action      方法名
     * @param context     上下文
     * @param key         身份识别码
     * @param paramsValue 参数
     * @param filePaths   文件的地址
     * @throws IOException
     */
    public static void UpLoadFile(String action, final Context context, String key,
                                  Map<String, String> paramsValue, List<String> filePaths, final Handler handler)
            throws IOException {
        // Without a network this shows a toast and sends the handler what 500, as UpLoadFiles does.
        if (!NetWorkUtil.isNetWorkConnected(context)) {
            ToastUtils.showShort(context, "暂无网络连接！");
            handler.obtainMessage(500).sendToTarget();
            return;
        }
        /*文件*/
        List<MultipartBody.Part> multipartBody = new ArrayList<MultipartBody.Part>();
        // A null list sends only the text parameters. Every file goes under the same form field
        // "file", one part per path, in list order. An IOException from the compressor propagates
        // to the caller before any request is made, and the handler gets no message.
        if (filePaths != null) {
            for (String path : filePaths) {
                /*
                 * 压缩图片
                 */
                Compressor mCompressor = new Compressor(context);
                File file = mCompressor.compressToFile(new File(path));
                // The null media type leaves the part without a Content-Type header. The part
                // carries the compressed file's name, not the original path's name.
                RequestBody photo = RequestBody.create(null, file);
                MultipartBody.Part formData = MultipartBody.Part.createFormData("file", file.getName(), photo);
                multipartBody.add(formData);
            }
        }
        // Each string parameter becomes a text part with no media type. A null map value makes
        // toString throw. Both the original map and the converted one are handed to ApiManager.
        Map<String, RequestBody> paramsValueBody = new HashMap<String, RequestBody>();
        if (paramsValue != null) {
            for (Map.Entry<String, String> entry : paramsValue.entrySet()) {
                paramsValueBody.put(entry.getKey(), RequestBody.create(null, entry.getValue().toString()));
            }
        }
        // enqueue runs the request off the calling thread. Retrofit on Android delivers both
        // callbacks on the main thread, and the handler then forwards the result to its own
        // looper.
        Call<BaseEntity<UserBean>> call = ApiManager.uploadFileForUser(action, key, paramsValue, paramsValueBody, multipartBody);
        //发起请求
        call.enqueue(new Callback<BaseEntity<UserBean>>() {

            @Override
            public void onResponse(Call<BaseEntity<UserBean>> call,
                                   Response<BaseEntity<UserBean>> response) {
                // body() is null for a non-2xx status, which is why the null check below comes
                // before any use of baseEntity.
                BaseEntity<UserBean> baseEntity = response.body();
                if (response.body() != null) {
                    Log.d("Success", "【服务器返回信息】" + String.valueOf(response.body()));

                    Message m = new Message();
                    // The handler gets what 200 with data on success, or what 1010 with the server
                    // message for any other code. A null body (an HTTP error status) sends what 500.
                    if (baseEntity.getCode() == Constant.SUCCESS) {

                        m.what = 200;
                        m.obj = baseEntity.data;
                        handler.sendMessage(m);
                    } else {
                        m.obj = baseEntity.getMessage();
                        m.what = 1010;
                        handler.sendMessage(m);
                    }
                } else {
                    handler.obtainMessage(500).sendToTarget();
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<UserBean>> call, Throwable t) {
                // Only the call is logged, not the Throwable, so the failure cause is not in this
                // log line.
                Log.d("onFailure", "【服务器返回信息】" + call.toString());
                handler.obtainMessage(500).sendToTarget();
            }
        });
    }

    /**
     * 上传文件到 服务器
     *
     * @param action      方法名
     * @param context     上下文
     * @param key         身份识别码
     * @param paramsValue 参数
     * @param filePaths   文件的地址
     * @throws IOException
     */
    public static void UpLoadFiles(String action, final Context context, String key,
                                   Map<String, String> paramsValue, List<String> filePaths, BitmapUtil.WatermarkData watermarkData, final Handler handler)
            throws IOException {
        // Same flow as the single-list UpLoadFile, except the field name is "files", files may be
        // watermarked, and the response data is a String.
        if (!NetWorkUtil.isNetWorkConnected(context)) {
            ToastUtils.showShort(context, "暂无网络连接！");
            handler.obtainMessage(500).sendToTarget();
            return;
        }
        /*文件*/
        List<MultipartBody.Part> multipartBody = new ArrayList<MultipartBody.Part>();
        if (filePaths != null) {
            for (String path : filePaths) {
                File uploadFile = null;
                // watermarkData applies to every path in the list: null means plain compression,
                // and non-null means every file is watermarked.
                if (watermarkData == null) {
                    /*
                     * 压缩图片
                     */
                    Compressor mCompressor = new Compressor(context);
                    uploadFile = mCompressor.compressToFile(new File(path));
                } else {
                    // With watermark data, addWatermark produces the upload file instead of the
                    // compressor.
                    uploadFile = BitmapUtil.addWatermark(path, watermarkData, context);
                }
                RequestBody photo = RequestBody.create(null, uploadFile);
                // Each part repeats the field "files", so the server receives the whole list under
                // one name.
                MultipartBody.Part formData = MultipartBody.Part.createFormData("files", uploadFile.getName(), photo);
                multipartBody.add(formData);
            }
        }
        Map<String, RequestBody> paramsValueBody = new HashMap<String, RequestBody>();
        if (paramsValue != null) {
            for (Map.Entry<String, String> entry : paramsValue.entrySet()) {
                paramsValueBody.put(entry.getKey(), RequestBody.create(null, entry.getValue().toString()));
            }
        }
        Call<BaseEntity<String>> call = ApiManager.uploadFile(action, key, paramsValue, paramsValueBody, multipartBody);
        //发起请求
        call.enqueue(new Callback<BaseEntity<String>>() {

            @Override
            public void onResponse(Call<BaseEntity<String>> call,
                                   Response<BaseEntity<String>> response) {
                BaseEntity<String> baseEntity = response.body();
                if (response.body() != null) {
                    Log.d("Success", "【服务器返回信息】" + String.valueOf(response.body()));
                    Message m = new Message();
                    // A non-success code sends what 1010 with the server message as obj, so the
                    // handler can show it; data is not passed in that case.
                    if (baseEntity.getCode() == Constant.SUCCESS) {
                        m.what = 200;
                        m.obj = baseEntity.data;
                        handler.sendMessage(m);
                    } else {
                        m.obj = baseEntity.getMessage();
                        m.what = 1010;
                        handler.sendMessage(m);
                    }
                } else {
                    handler.obtainMessage(500).sendToTarget();
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<String>> call, Throwable t) {
                Log.d("onFailure", "【服务器返回信息】" + call.toString());
                handler.obtainMessage(500).sendToTarget();
            }
        });
    }

    /**
     * 上传文件到 服务器
     *
     * @param action        方法名
     * @param context       上下文
     * @param key           身份识别码
     * @param paramsValue   参数
     * @param filePaths     文件的地址
     * @param watermarkData 带水印参数,为空不带水印
     * @throws IOException
     */
    public static void UpLoadFileForConfirm(String action, final Context context, String key,
                                            Map<String, String> paramsValue, List<String> filePaths, BitmapUtil.WatermarkData watermarkData, final Handler handler)
            throws IOException {
        // Identical in steps to UpLoadFiles; only the ApiManager endpoint and the ConfirmBean
        // response type differ, and on success the handler receives the ConfirmBean as obj.
        if (!NetWorkUtil.isNetWorkConnected(context)) {
            ToastUtils.showShort(context, "暂无网络连接！");
            handler.obtainMessage(500).sendToTarget();
            return;
        }
        /*文件*/
        List<MultipartBody.Part> multipartBody = new ArrayList<MultipartBody.Part>();
        if (filePaths != null) {
            for (String path : filePaths) {
                File uploadFile;
                if (watermarkData == null) {
                    /*
                     * 压缩图片
                     */
                    Compressor mCompressor = new Compressor(context);
                    uploadFile = mCompressor.compressToFile(new File(path));
                } else {
                    uploadFile = BitmapUtil.addWatermark(path, watermarkData, context);
                }
                RequestBody photo = RequestBody.create(null, uploadFile);
                MultipartBody.Part formData = MultipartBody.Part.createFormData("files", uploadFile.getName(), photo);
                multipartBody.add(formData);
            }
        }
        Map<String, RequestBody> paramsValueBody = new HashMap<String, RequestBody>();
        if (paramsValue != null) {
            for (Map.Entry<String, String> entry : paramsValue.entrySet()) {
                paramsValueBody.put(entry.getKey(), RequestBody.create(null, entry.getValue().toString()));
            }
        }
        // uploadFileForConfirm returns a typed ConfirmBean body, while the same parts and
        // parameters are sent as in UpLoadFiles.
        Call<BaseEntity<ConfirmBean>> call = ApiManager.uploadFileForConfirm(action, key, paramsValue, paramsValueBody, multipartBody);
        //发起请求
        call.enqueue(new Callback<BaseEntity<ConfirmBean>>() {

            @Override
            public void onResponse(Call<BaseEntity<ConfirmBean>> call,
                                   Response<BaseEntity<ConfirmBean>> response) {
                BaseEntity<ConfirmBean> baseEntity = response.body();
                if (response.body() != null) {
                    Log.d("Success", "【服务器返回信息】" + String.valueOf(response.body()));
                    Message m = new Message();
                    if (baseEntity.getCode() == Constant.SUCCESS) {
                        m.what = 200;
                        m.obj = baseEntity.data;
                        handler.sendMessage(m);
                    } else {
                        m.obj = baseEntity.getMessage();
                        m.what = 1010;
                        handler.sendMessage(m);
                    }
                } else {
                    handler.obtainMessage(500).sendToTarget();
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<ConfirmBean>> call, Throwable t) {
                Log.d("onFailure", "【服务器返回信息】" + call.toString());
                handler.obtainMessage(500).sendToTarget();
            }
        });
    }

    /**
     * 带四组图片上传(完工会调用)
     */
    public static void UpLoadFile(String action, final Context context, String key,
                                  Map<String, String> paramsValue, List<String> filePaths1, List<String> filePaths2, List<String> filePaths3, List<String> filePaths4, List<BitmapUtil.WatermarkData> watermarkDatas, final Handler handler)
            throws IOException {
        // Without a network this returns after the toast and sends the handler what 500.
        if (!NetWorkUtil.isNetWorkConnected(context)) {
            ToastUtils.showShort(context, "暂无网络连接！");
            handler.obtainMessage(500).sendToTarget();
            return;
        }
        /*文件*/
        List<MultipartBody.Part> multipartBody = new ArrayList<MultipartBody.Part>();
        // Each of the four groups uses its own form field, files1 to files4, and the watermark
        // entry at the matching index 0 to 3. A non-null watermarkDatas must therefore have at
        // least as many entries as the highest group that has paths, or get throws
        // IndexOutOfBoundsException. A null entry means that group is compressed instead.
        File uploadFile;
        LogUtil.writeLog("完工上传照片图片添加水印处理");
        if (filePaths1 != null) {
            for (String path : filePaths1) {
                // Sizes are logged in whole kilobytes by integer division, so a 1500-byte file
                // logs as 1KB. The length of a missing path logs as 0.
                LogUtil.writeLog("file1原文件文件大小:" + new File(path).length() / 1024 + "KB");
                if (watermarkDatas == null || watermarkDatas.get(0) == null) {
                    Compressor mCompressor = new Compressor(context);
                    uploadFile = mCompressor.compressToFile(new File(path));
                } else {
                    uploadFile = BitmapUtil.addWatermark(path, watermarkDatas.get(0), context);
                }
                LogUtil.writeLog("file1文件大小:" + uploadFile.length() / 1024 + "KB");
                RequestBody photo = RequestBody.create(null, uploadFile);
                MultipartBody.Part formData = MultipartBody.Part.createFormData("files1", uploadFile.getName(), photo);
                multipartBody.add(formData);
            }
        }
        // Group 2 follows the same steps as group 1, with watermark index 1 and field "files2".
        if (filePaths2 != null) {
            for (String path : filePaths2) {
                LogUtil.writeLog("file2原文件文件大小:" + new File(path).length() / 1024 + "KB");
                if (watermarkDatas == null || watermarkDatas.get(1) == null) {
                    Compressor mCompressor = new Compressor(context);
                    uploadFile = mCompressor.compressToFile(new File(path));
                } else {
                    uploadFile = BitmapUtil.addWatermark(path, watermarkDatas.get(1), context);
                }
                LogUtil.writeLog("file2文件大小:" + uploadFile.length() / 1024 + "KB");
                RequestBody photo = RequestBody.create(null, uploadFile);
                MultipartBody.Part formData = MultipartBody.Part.createFormData("files2", uploadFile.getName(), photo);
                multipartBody.add(formData);
            }
        }
        // Group 3 uses watermark index 2 and field "files3".
        if (filePaths3 != null) {
            for (String path : filePaths3) {
                LogUtil.writeLog("file3原文件文件大小:" + new File(path).length() / 1024 + "KB");
                if (watermarkDatas == null || watermarkDatas.get(2) == null) {
                    Compressor mCompressor = new Compressor(context);
                    uploadFile = mCompressor.compressToFile(new File(path));
                } else {
                    uploadFile = BitmapUtil.addWatermark(path, watermarkDatas.get(2), context);
                }
                LogUtil.writeLog("file3文件大小:" + uploadFile.length() / 1024 + "KB");
                RequestBody photo = RequestBody.create(null, uploadFile);
                MultipartBody.Part formData = MultipartBody.Part.createFormData("files3", uploadFile.getName(), photo);
                multipartBody.add(formData);
            }
        }
        // Group 4 uses watermark index 3 and field "files4".
        if (filePaths4 != null) {
            for (String path : filePaths4) {
                LogUtil.writeLog("file4原文件文件大小:" + new File(path).length() / 1024 + "KB");
                if (watermarkDatas == null || watermarkDatas.get(3) == null) {
                    Compressor mCompressor = new Compressor(context);
                    uploadFile = mCompressor.compressToFile(new File(path));
                } else {
                    uploadFile = BitmapUtil.addWatermark(path, watermarkDatas.get(3), context);
                }
                LogUtil.writeLog("file4文件大小:" + uploadFile.length() / 1024 + "KB");
                RequestBody photo = RequestBody.create(null, uploadFile);
                MultipartBody.Part formData = MultipartBody.Part.createFormData("files4", uploadFile.getName(), photo);
                multipartBody.add(formData);
            }
        }
        // Parts from all four groups share one list, in group order, so the request carries every
        // group in a single multipart call.
        Map<String, RequestBody> paramsValueBody = new HashMap<String, RequestBody>();
        if (paramsValue != null) {
            for (Map.Entry<String, String> entry : paramsValue.entrySet()) {
                paramsValueBody.put(entry.getKey(), RequestBody.create(null, entry.getValue().toString()));
            }
        }
        Call<BaseEntity<String>> call = ApiManager.uploadFile(action, key, paramsValue, paramsValueBody, multipartBody);
        //发起请求
        call.enqueue(new Callback<BaseEntity<String>>() {

            @Override
            public void onResponse(Call<BaseEntity<String>> call,
                                   Response<BaseEntity<String>> response) {
                BaseEntity<String> baseEntity = response.body();
                if (response.body() != null) {
                    Log.d("Success", "【服务器返回信息】" + String.valueOf(response.body()));
                    Message m = new Message();
                    if (baseEntity.getCode() == Constant.SUCCESS) {
                        m.what = 200;
                        m.obj = baseEntity.data;
                        handler.sendMessage(m);
                    } else {
                        m.obj = baseEntity.getMessage();
                        // Unlike the other uploads, a non-success response passes the server's own
                        // code as what instead of 1010. The handler must treat any what other than
                        // 200 as an error, with the server message in obj.
                        m.what = baseEntity.getCode();
                        handler.sendMessage(m);
                    }
                } else {
                    handler.obtainMessage(500).sendToTarget();
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<String>> call, Throwable t) {
                // The network failure and the no-network case both send what 500, so the handler
                // cannot tell them apart from an HTTP error status.
                Log.d("onFailure", "【服务器返回信息】" + call.toString());
                handler.obtainMessage(500).sendToTarget();
            }
        });
    }

}
