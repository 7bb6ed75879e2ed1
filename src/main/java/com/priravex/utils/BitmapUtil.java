/*
 * Image helpers for photos: downscaling on decode, stamping text lines onto a photo and saving the
 * result as a JPEG, and converting between bitmaps and Base64 text. addWatermark decodes through
 * decodeSampled, so the watermark's text size is computed on the reduced image.
 */
package com.priravex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BitmapUtil {
    private static final int MAX_SIDE = 1280;

    /**
     * Text drawn at the bottom of an uploaded photo; addTime appends the current time.
     */
    public static class WatermarkData {
        public String content;
        public boolean addTime;
    }

    /**
     * Scales the photo down, draws the watermark and writes it as a new JPEG in the cache dir.
     */
    public static File addWatermark(String path, WatermarkData data, Context context) throws IOException {
        Bitmap bitmap = decodeSampled(path);
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        // Decoded bitmaps can be immutable and a Canvas needs a mutable one, so the text is drawn
        // on an ARGB_8888 copy.
        Bitmap mutable = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        List<String> lines = new ArrayList<>();
        if (data.content != null && data.content.length() > 0) {
            lines.add(data.content);
        }
        if (data.addTime) {
            lines.add(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        }
        Canvas canvas = new Canvas(mutable);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // Text size scales with the image; a 1280 px longer side gives 1280 / 30 ≈ 42.7 px.
        paint.setTextSize(Math.max(mutable.getWidth(), mutable.getHeight()) / 30f);
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        float lineHeight = paint.getTextSize() * 1.3f;
        // Puts the first baseline so that the last line's baseline sits half a text size above the
        // bottom edge; e.g. with two lines and size 40, lineHeight is 52 and y starts at height -
        // 52 - 20.
        float y = mutable.getHeight() - lineHeight * (lines.size() - 1) - paint.getTextSize() / 2;
        for (String line : lines) {
            canvas.drawText(line, paint.getTextSize() / 2, y, paint);
            y += lineHeight;
        }
        // Each call creates a new, uniquely named file, and nothing here deletes it, so the cache
        // directory keeps every watermarked copy.
        File file = File.createTempFile("wm_", ".jpg", context.getCacheDir());
        FileOutputStream out = new FileOutputStream(file);
        try {
            mutable.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            // Runs even if compress throws, so the file stream is closed either way.
            out.close();
        }
        return file;
    }

    /**
     * Decodes the file with its longer side at most about 1280 px.
     */
    public static Bitmap decodeSampled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and allocates
        // no pixels.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample size until the longer side divided by it is at most 1280; e.g. 4000
        // px gives 2000 at sample 2 and 1000 at sample 4, so sample is 4. An unreadable file
        // leaves the bounds non-positive, so sample stays 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * JPEG bytes as one line of Base64.
     */
    public static String Bitmap2Bytes2(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // Quality 80 is lossy, so a round trip through base64ToBitmap does not give back identical
        // pixels.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static Bitmap base64ToBitmap(String base64) {
        // DEFAULT flags also accept input that contains line breaks; malformed Base64 throws
        // IllegalArgumentException, and bytes that are not an image decode to null.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
