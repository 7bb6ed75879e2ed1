package com.priravex.utils.ImagerUtils;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

public class FrecsoUtils {
    public static void loadImage(String url, SimpleDraweeView view) {
        view.setImageURI(url);
    }

    public static void loadFileImage(String path, SimpleDraweeView view) {
        view.setImageURI(Uri.parse("file://" + path));
    }
}
