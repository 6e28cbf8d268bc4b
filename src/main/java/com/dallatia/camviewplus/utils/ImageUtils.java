package com.dallatia.camviewplus.utils;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.EncodeUtils;

/**
 * Pictures to send to the device: read at a bounded size, turned upright and encoded as Base64.
 */
public class ImageUtils {

    /**
     * The picture at path, sampled down so that it is about maxSize pixels on its longer side at
     * most; null when it cannot be read.
     */
    public static Bitmap decodeSampledBitmapFromFile(String path, int maxSize) {
        return com.blankj.utilcode.util.ImageUtils.getBitmap(path, maxSize, maxSize);
    }

    /**
     * The rotation that the picture's EXIF orientation asks for, in degrees.
     */
    public static int getRotateDegree(String path) {
        return com.blankj.utilcode.util.ImageUtils.getRotateDegree(path);
    }

    /**
     * bitmap turned by degree, so that it stands upright; bitmap itself when it needs no turn.
     */
    public static Bitmap getRotationAngleZeroBitmap(Bitmap bitmap, int degree) {
        if (isEmptyBitmap(bitmap) || degree <= 0 || degree % 360 == 0) {
            return bitmap;
        }
        return com.blankj.utilcode.util.ImageUtils.rotate(bitmap, degree, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
    }

    /**
     * bitmap as a Base64 JPEG; null for no picture.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (isEmptyBitmap(bitmap)) {
            return null;
        }
        return EncodeUtils.base64Encode2String(com.blankj.utilcode.util.ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG, 90));
    }

    public static boolean isEmptyBitmap(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled() || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
    }
}
