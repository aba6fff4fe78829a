/*
 * Crops bitmaps to a circle by masking with a drawn shape.
 */
package com.synelio.repository.base.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

public class ImageUtils {

    /**
     * A new bitmap holding the centred circle of the source (diameter = its shorter side); the
     * corners are transparent.
     */
    public static Bitmap roundBitmap(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // This opaque circle is the mask: with SRC_IN set next, the bitmap drawn afterwards keeps
        // only its pixels inside the circle.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Centres the square crop: a 300x200 source gives size 200, left 50 and top 0, so columns
        // 50 to 250 are used.
        int left = (source.getWidth() - size) / 2;
        int top = (source.getHeight() - size) / 2;
        canvas.drawBitmap(source, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        return output;
    }
}
