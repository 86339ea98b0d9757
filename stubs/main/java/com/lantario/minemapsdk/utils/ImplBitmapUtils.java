// Stand-in for the map renderer's bitmap helper: a plain bitmap filled with the colour.
package com.lantario.minemapsdk.utils;

import android.graphics.Bitmap;

public final class ImplBitmapUtils {
    private ImplBitmapUtils() {
    }

    public static Bitmap getRoundedCornerBitmap(int width, int height, float radius, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }
}
