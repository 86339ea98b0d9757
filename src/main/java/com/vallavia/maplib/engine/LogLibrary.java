/*
 * Builds log text tagged with the calling method's name and sends debug reports through
 * LogReportAgent, suppressing repeats. Both sendOnlyOnceTimeDebug overloads hash their message
 * with Encryption.getMD5_32 and store the hash in the static hashLogSendingMap. As a result,
 * identical text is sent only once per process. The Throwable overload hashes the full trace text
 * built by makeExcaptionMessage.
 */
package com.vallavia.maplib.engine;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;

public class LogLibrary {
    //发送日志记录map
    public static HashMap<String, Boolean> hashLogSendingMap = new HashMap<String, Boolean>();

    /**
     * 生成一个日志
     */
    public static String makeLogString(String cLass, String value) {
        String strMessage = "";
        try {
            Exception e = new Exception();
            StackTraceElement ste = null;
            // Index 1 of a fresh exception's trace is the frame that called this method. For
            // example, a call from onCreate with cLass "Map" and value "x" yields "[cLass: Map
            // method: onCreate] x".
            ste = e.getStackTrace()[1];
            strMessage = "[cLass: " + cLass + " method: " + ste.getMethodName() + "] " + value;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return strMessage;
    }

    /**
     * 此方法将以我们的调用栈组成一条正常Debug日志,并指定数据包括(类名,方法名)上报
     * 组成的此日志在完全相同的情况下,在一次运行中只上报(发送)其中的1次
     */
    public static void sendOnlyOnceTimeDebug(String cLass, String value) {
        String strMessage;
        Exception e = new Exception();
        StackTraceElement ste = null;
        // Uses the same caller-frame lookup as makeLogString, but the message is space-separated
        // without brackets.
        ste = e.getStackTrace()[1];
        strMessage = cLass + " " + ste.getMethodName() + " " + value;
        String strMD5Value = Encryption.getMD5_32(strMessage);
        // A missing key means this text was never sent. A key mapped to false would also be sent
        // again.
        if (hashLogSendingMap.get(strMD5Value) == null || !hashLogSendingMap.get(strMD5Value)) {
            LogReportAgent.onDebug(strMessage);
            hashLogSendingMap.put(strMD5Value, true);
        }
    }

    /**
     * 此方法将以我们的捕获的异常组成一条异常日志,并指定数据包括(类名,方法名)上报
     * 组成的此日志在完全相同的情况下,在一次运行中只上报(发送)其中的1次
     */
    public static void sendOnlyOnceTimeDebug(Throwable ex) {
        // The hash covers the whole trace text, so the same exception type and message reached
        // through a different call path gives a new key and is sent again.
        String strMD5Value = Encryption.getMD5_32(LogLibrary.makeExcaptionMessage(ex));
        if (hashLogSendingMap.get(strMD5Value) == null || !hashLogSendingMap.get(strMD5Value)) {
            LogReportAgent.onDebug(ex);
            hashLogSendingMap.put(strMD5Value, true);
        }
    }

    /**
     * 将一个异常转化为字符串
     */
    public static String makeExcaptionMessage(Throwable ex) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = null;
        String result = "";
        try {
            pw = new PrintWriter(sw);
            ex.printStackTrace(pw);
            // 这个while不能少
            while (true) {
                // Walks the cause chain, appending each cause's trace after the previous one until
                // getCause returns null.
                ex = ex.getCause();
                if (ex == null) {
                    break;
                }
                ex.printStackTrace(pw);
            }
            pw.flush();
            result = sw.toString();
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            try {
                sw.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (pw != null) {
                try {
                    pw.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Stays an empty string if writing the trace throws.
        return result;
    }

}
