/*
 * Performs a blocking GET with 50-second connect and read timeouts and browser-like request
 * headers, and decodes the reply as UTF-8 text. The reply is read line by line and the lines are
 * joined without their line breaks, so a body of "a\nb" comes back as "ab". Because it blocks on
 * the network, callers run it off the main thread, as AsyncTaskExecutor does.
 */
package com.vallavia.maplib.engine.http;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpRequest {

    public static String httpGet(String httpUrl) throws IOException {

        StringBuilder stringBuilder = new StringBuilder();
        URL url = null;
        HttpURLConnection connection = null;
        BufferedReader bufferedReader = null;

        try {
            url = new URL(httpUrl);

            // Returns the whole response body as one string. Failures while connecting or reading
            // are passed to the caller as an IOException.
            connection = (HttpURLConnection) url.openConnection();// 新建连接实例

            //设置请求方式
            connection.setRequestMethod("GET");//默认GET

            connection.setDoOutput(false);

            connection.setDoInput(true);

            //设置连接超时时间，毫秒为单位
            connection.setConnectTimeout(50000);

            //设置读取超时时间，毫秒为单位
            connection.setReadTimeout(50000);

            connection.setRequestProperty("accept", "*/*");   //接受任何类型
            connection.setRequestProperty("connection", "Keep-Alive");
            connection.setRequestProperty("user-agent",
                    "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");


            Log.e("zdy", "******");
            // Asking for the response code sends the request and waits for the status line, so the
            // exchange has already taken place by this point.
            Log.e("zdy", "响应码" + connection.getResponseCode() + connection.getResponseMessage());
            connection.connect();

            // For an error status such as 404, HttpURLConnection throws here instead of returning
            // a stream, and that exception goes to the catch below.
            InputStream inputStream = connection.getInputStream();

            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");

            //利用BufferedReader对象来接收返回的结果


            bufferedReader = new BufferedReader(inputStreamReader);

            //将BufferedReader接收的结果赋值给result并进行判断是否为空
            String result;
            while ((result = bufferedReader.readLine()) != null) {
                stringBuilder.append(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Callers only ever see IOException. An IOException is rethrown unchanged, and any
            // other exception is wrapped with the original as its cause.
            throw e instanceof IOException ? (IOException) e : new IOException(e);

        } finally {


            // Cleanup runs on both success and failure. A close failure on the reader surfaces
            // from this finally block as an IOException too.
            if (connection != null) {

                connection.disconnect();
            }
            if (bufferedReader != null) {
                bufferedReader.close();

            }
        }


        return stringBuilder.toString();
    }


}
