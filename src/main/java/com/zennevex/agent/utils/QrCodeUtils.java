/*
 * Encodes text as a 300x300 QR code bitmap with ZXing, using UTF-8 as the character set. Each
 * matrix cell becomes an opaque ARGB pixel, black when set and white when clear. Returns null if
 * encoding throws WriterException.
 */
package com.zennevex.agent.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtils {
    public static Bitmap createQrCode(String contents)
    {
        //生成二维矩阵,编码时指定大小
        Bitmap bitmap = null;
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix matrix = null;
        try {
            matrix = new QRCodeWriter().encode(contents,
                    BarcodeFormat.QR_CODE, 300, 300, hints);

        } catch (WriterException e) {
            e.printStackTrace();
            return bitmap;
        }
        //二维矩阵转为一维像素数组,也就是一直横着排了
        int[] pixels = new int[300 * 300];

        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                // The array is row-major, so pixel (x, y) sits at y * 300 + x, which matches the
                // stride of 300 given to setPixels.
                if (matrix.get(x, y)) {
                    pixels[y * 300 + x] = 0xff000000;
                } else {
                    pixels[y * 300 + x] = 0xffffffff;
                }
            }
        }

        bitmap = Bitmap.createBitmap(300, 300,
                Bitmap.Config.ARGB_8888);

        bitmap.setPixels(pixels, 0, 300, 0, 0, 300, 300);
        return  bitmap;
    }
}
