// Stand-in for PictureSelector 2.x's picker screen (com.luck.picture.lib): a transparent activity that hands on to the system image picker or camera and returns the pictures, copied into the cache folder, as LocalMedia.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The result holds the pictures given by selectionMedia (MULTIPLE mode only) followed by the new ones, at most
 * maxSelectNum, as an ArrayList extra PictureConfig.EXTRA_RESULT_SELECTION. A cancelled or empty pick returns
 * RESULT_CANCELED.
 */
public class PictureSelectorActivity extends Activity {
    static final String EXTRA_CAMERA = "camera";
    static final String EXTRA_MAX_SELECT_NUM = "maxSelectNum";
    static final String EXTRA_SELECTION_MODE = "selectionMode";
    static final String EXTRA_SELECTION_MEDIA = "selectionMedia";
    private static final String STATE_CAMERA_FILE = "cameraFile";
    private static final int REQUEST_PICK = 1;
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString(STATE_CAMERA_FILE);
            cameraFile = path == null ? null : new File(path);
            return;
        }
        Intent intent;
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            try {
                cameraFile = File.createTempFile("IMG_", ".jpg", PictureFileUtils.getCacheDir(this));
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        } else {
            boolean multiple = getIntent().getIntExtra(EXTRA_SELECTION_MODE, PictureConfig.MULTIPLE) == PictureConfig.MULTIPLE
                    && getIntent().getIntExtra(EXTRA_MAX_SELECT_NUM, 1) > 1;
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        }
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString(STATE_CAMERA_FILE, cameraFile.getAbsolutePath());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        List<File> files = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            if (cameraFile != null) {
                files.add(cameraFile);
            } else if (data != null) {
                List<Uri> uris = new ArrayList<>();
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
                for (Uri uri : uris) {
                    try {
                        files.add(copyToCache(uri));
                    } catch (IOException e) {
                        Log.w("PictureSelector", "cannot copy " + uri, e);
                    }
                }
            }
        }
        if (files.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<LocalMedia> result = new ArrayList<>();
        ArrayList<LocalMedia> selected = (ArrayList<LocalMedia>) getIntent().getSerializableExtra(EXTRA_SELECTION_MEDIA);
        if (selected != null && getIntent().getIntExtra(EXTRA_SELECTION_MODE, PictureConfig.MULTIPLE) == PictureConfig.MULTIPLE) {
            result.addAll(selected);
        }
        // The system picker takes no limit, so picks beyond maxSelectNum (the earlier selection
        // included) are dropped here; the library's grid refuses them instead.
        int max = getIntent().getIntExtra(EXTRA_MAX_SELECT_NUM, 1);
        for (File file : files) {
            if (result.size() >= max) {
                break;
            }
            LocalMedia media = new LocalMedia();
            media.setPath(file.getAbsolutePath());
            media.setCompressPath(file.getAbsolutePath());
            media.setCompressed(true);
            result.add(media);
        }
        setResult(RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, result));
        finish();
    }

    private File copyToCache(Uri uri) throws IOException {
        File file = File.createTempFile("IMG_", ".jpg", PictureFileUtils.getCacheDir(this));
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no stream");
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }
}
