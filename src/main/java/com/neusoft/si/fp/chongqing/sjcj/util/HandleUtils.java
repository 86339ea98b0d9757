package com.neusoft.si.fp.chongqing.sjcj.util;

import android.os.Handler;

public class HandleUtils {

    /**
     * 向 handler 发送消息 what，obj 随消息带上（可为 null）。
     */
    public static void sendHandle(Handler handler, int what, Object obj) {
        handler.sendMessage(handler.obtainMessage(what, obj));
    }
}
