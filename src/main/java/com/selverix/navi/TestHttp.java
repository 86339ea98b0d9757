/*
 * Opens a GET connection to the URL given at construction, checks the response code, and reaches
 * the body stream only on HTTP 200.
 */
package com.selverix.navi;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class TestHttp {

    /**
     * Stays null when the no-argument constructor is used, so test() then fails inside new URL and
     * only prints the exception.
     */
    private String mUrlString;

    public TestHttp() {
    }

    public TestHttp(String urlString) {
        super();
        this.mUrlString = urlString;
    }

    public void test() {
        try {
            java.net.URL url = new URL(mUrlString);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            
            // Limits only connection setup to 60000 ms; reading has no timeout set here.
            connection.setConnectTimeout(60000);
            
            connection.setUseCaches(false);
            connection.connect();
             
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            // Reading the response code waits for the server's reply.
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                int dataLength = connection.getContentLength();
                InputStream inputStream = connection.getInputStream();
                
               
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
