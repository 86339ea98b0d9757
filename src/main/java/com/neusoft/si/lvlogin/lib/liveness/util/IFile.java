/*
 * Appends each message as a line to a per-session text file in a liveness_log folder on external
 * storage, creating the folder on first use and dropping the message if the folder cannot be made.
 */
package com.neusoft.si.lvlogin.lib.liveness.util;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Description: 活体检测失败日志，每个会话一个文件
 */
public class IFile {

    public void saveLog(String session, String msg) {
        File dir = new File(Environment.getExternalStorageDirectory(), "liveness_log");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // Append mode keeps earlier lines of the same session.
        try (FileWriter writer = new FileWriter(new File(dir, session + ".txt"), true)) {
            writer.write(msg + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
