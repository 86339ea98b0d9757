/*
 * Loads the liveness model raw resource fully into a byte array.
 */
package com.neusoft.si.lvlogin.lib.liveness.util;

import android.content.Context;

import com.neusoft.si.lvlogin.lib.livenessloginlib.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Description: 读取活体检测模型（res/raw/livenessmodel）
 */
public class Util {

    private Util() {
    }

    public static byte[] readModel(Context context) {
        try (InputStream in = context.getResources().openRawResource(R.raw.livenessmodel)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            // Copies in 4096-byte chunks until read signals end of stream with -1.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } catch (IOException e) {
            // Callers get null rather than an exception when the resource cannot be read, so they
            // must check the result.
            return null;
        }
    }
}
