/*
 * Starts PictureSelector on an activity for choosing or shooting images. The short ToGallery
 * overload delegates to the long one with no preselection and the selector's own choose request
 * code, while the long one lets callers pass both.
 */
package com.priravex.utils.ImagerUtils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Opens the picture selector for images, compressed; results come back in onActivityResult.
 */
public class ImageFileUtil {
    /**
     * @param mode PictureConfig.SINGLE (1) or MULTIPLE (2); the result comes with request 188
     */
    public static void ToGallery(Activity activity, int maxSelectNum, int mode) {
        ToGallery(activity, maxSelectNum, mode, null, PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * @param selected pictures already chosen, shown as selected (may be null)
     */
    public static void ToGallery(Activity activity, int maxSelectNum, int mode, List<LocalMedia> selected, int requestCode) {
        // Every pick made here is limited to images and asks for compression.
        PictureSelector.create(activity)
                .openGallery(PictureConfig.TYPE_IMAGE)
                .maxSelectNum(maxSelectNum)
                .selectionMode(mode)
                .compress(true)
                .selectionMedia(selected)
                .forResult(requestCode);
    }

    /**
     * Takes one photo with the camera; the result comes with request 188.
     */
    public static void ToGalleryopenCamera(Activity activity, int maxSelectNum, int mode) {
        // Unlike the long ToGallery, this takes no preselected list and uses a fixed request code.
        PictureSelector.create(activity)
                .openCamera(PictureConfig.TYPE_IMAGE)
                .maxSelectNum(maxSelectNum)
                .selectionMode(mode)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
