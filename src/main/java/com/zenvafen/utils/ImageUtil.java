/*
 * Shrinks a picture file by power-of-two sampling and re-encodes it as Base64 JPEG text.
 */
package com.zenvafen.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class ImageUtil {
    private static final int MAX_SIDE = 1280;

    /**
     * The picture at filePath, scaled down to at most 1280 px a side, as Base64 JPEG text.
     */
    public static String bitmapToString(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the size is read into outWidth and outHeight; no
        // pixels are loaded.
        BitmapFactory.decodeFile(filePath, options);
        int sample = 1;
        // Example: a 4000x3000 picture gives 4000 > 1280 and 2000 > 1280, then 1000, so sample is
        // 4 and the bitmap is about 1000x750. An unreadable file leaves the size at -1, so sample
        // stays 1 and the decode below returns null.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        bitmap.recycle();
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
