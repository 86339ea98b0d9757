package com.neusoft.si.function.updateUnit.callback;

import android.content.Context;

import java.io.File;

/**
 * <p>
 * <b>功能名：唤醒程序并进行安装<b><br>
 * <p>
 */

public interface WakeUpInstall24Callback {

    /**
     *  唤醒程序并安装指定文件
     *
     * @param loadFile 更新apk安装包
     */
    void onWakeUpInstall24(Context context, File loadFile);
}
