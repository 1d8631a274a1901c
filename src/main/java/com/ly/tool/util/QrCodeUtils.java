/*
 * Renders text as a QR code Bitmap of the requested size. ZXing produces a BitMatrix at the target
 * dimensions, which is copied into an ARGB pixel array using the two caller-chosen colours.
 * Invalid input or an encoding failure yields null.
 */
package com.ly.tool.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtils {
    public static Bitmap createQrCodeBitmap(String content, int bitmapWidth, int bitmapHeight, String characterSet, String errorCorrectionLevel, String margin, int colorBlack, int colorWhite) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // Only negative sizes are rejected here; zero passes this check.
        if (bitmapWidth < 0 || bitmapHeight < 0) {
            return null;
        }
        try {
            // Each hint is added only when its string is non-empty, so otherwise ZXing keeps its
            // own default.
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            // 字符转码格式设置
            if (!TextUtils.isEmpty(characterSet)) {
                hints.put(EncodeHintType.CHARACTER_SET, characterSet);
            }
            // 容错级别设置
            if (!TextUtils.isEmpty(errorCorrectionLevel)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
            }
            // 空白边距设置
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }
            //生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,以防模糊导致识别失败.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, bitmapWidth, bitmapHeight, hints);
            // Row-major layout: with width 200, module (x=3, y=2) lands at index 2*200+3 = 403.
            int[] pixels = new int[bitmapWidth * bitmapHeight];
            //循环生成二维码的像素数组
            for (int y = 0; y < bitmapHeight; y++) {
                for (int x = 0; x < bitmapWidth; x++) {
                    //matrix.get(x,y)方法返回true是黑色色块，false是白色色块
                    if (matrix.get(x, y)) {
                        //此处可修改二维码的颜色，可以分别制定二维码和背景的颜色；
                        pixels[y * bitmapWidth + x] = colorBlack;
                    } else {
                        pixels[y * bitmapWidth + x] = colorWhite;
                    }
                }
            }
            // ARGB_8888 keeps any alpha set in colorBlack or colorWhite.
            Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            //通过像素数组生成bitmap
            bitmap.setPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
            return bitmap;
        } catch (WriterException e) {
            // Only WriterException is caught and returned as null; any other exception reaches the
            // caller.
            e.printStackTrace();
        }
        return null;
    }
}
