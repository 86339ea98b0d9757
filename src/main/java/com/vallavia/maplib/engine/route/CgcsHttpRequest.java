/*
 * Sends a JSON string to a URL with an HTTP POST and returns the response body as one string. The
 * body is written as UTF-8 and the reply is read line by line. Any failure is printed and rethrown
 * to the caller, so callers get either the full body or an exception.
 */
package com.vallavia.maplib.engine.route;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class CgcsHttpRequest {

    /**
     * http post请求数据
     *
     * @param urlStr  访问的服务器地址
     * @param jsonStr json字符串
     */
    public static String httpPost(String urlStr, String jsonStr) throws IOException {
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        HttpURLConnection conn = null;
        StringBuilder messages = null;
        try {
            Log.e("zdy","发送之前："+jsonStr);
            URL url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST"); // 设置请求方法为post
            conn.setDoOutput(true);// 设置是否允许输出
            conn.setDoInput(true); // 设置是否允许输入
            conn.setUseCaches(false);// 设置是否使用缓存
            conn.setRequestProperty("Content-Type", "application/json");//json传递
            conn.connect(); //建立连接
            // The writer is flushed and closed before the response is read, so the whole body has
            // been sent before getResponseMessage waits for the reply.
            OutputStreamWriter out = new OutputStreamWriter(conn.getOutputStream(), "utf-8");// utf-8编码
            Log.e("zdy","发送之后的数据："+jsonStr);
            out.write(jsonStr);
            out.flush();
            out.close();
            Log.e("zdy", "Response Message：" + conn.getResponseMessage());
            is = conn.getInputStream();
            isr = new InputStreamReader(is, "UTF-8");
            br = new BufferedReader(isr);
            String message = null;
            messages = new StringBuilder();
            while ((message = br.readLine()) != null) {
                messages.append(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrowing means the method never reaches the return while messages is still null.
            throw e;
        } finally {
            if (conn != null) {
                conn.disconnect(); // 关闭连接
            }
            if (br != null) {
                br.close();
            }
        }
        return messages.toString();
    }


}
