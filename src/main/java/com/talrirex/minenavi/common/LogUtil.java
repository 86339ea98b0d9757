/*
 * Copies the timestamped logcat output into a file line by line, blocking the calling thread while
 * it runs.
 */
package com.talrirex.minenavi.common;

import android.os.SystemClock;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 日志输出到文件
 */
public class LogUtil {
    private static final String LOG_FILE = "minenavi_log.txt";

    /**
     * 把本进程的日志追加到 path 下的日志文件，直到日志流结束或线程被中断；无法读取日志时等待1秒后返回
     */
    public static void outputLog(String path) {
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time"});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            FileWriter writer;
            try {
                // Append mode keeps earlier runs. If opening fails, logcat and the reader are
                // released before the error reaches the outer catch and its one-second wait.
                writer = new FileWriter(new File(path, LOG_FILE), true);
            } catch (IOException e) {
                process.destroy();
                reader.close();
                throw e;
            }
            try {
                String line;
                // Interruption is checked only between lines, so a thread blocked in readLine
                // stops only after the next line arrives or the stream ends.
                while (!Thread.currentThread().isInterrupted() && (line = reader.readLine()) != null) {
                    writer.write(line);
                    writer.write('\n');
                    writer.flush();
                }
            } finally {
                writer.close();
                reader.close();
                process.destroy();
            }
        } catch (IOException e) {
            SystemClock.sleep(1000);
        }
    }
}
