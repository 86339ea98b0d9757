/*
 * Fetches one URL on a background thread, making up to three GET attempts, and hands the outcome
 * to a Handler as a single Message built in the constructor. doInBackground fills the Message's
 * arg1 (0 for a 200 response, 1 otherwise) and obj (the response body). onPostExecute then sends
 * that Message, carrying the what value given to the constructor. Because the Message belongs to
 * the instance, each instance serves exactly one execution.
 */
package com.lantario.download.controller.task;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.lantario.download.controller.listener.ConnectionListener;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class JsonDataAsync extends AsyncTask<String, Integer, String> implements ConnectionListener {
    private static final int NUM_RETRY = 3;
    private static final int CONNECT_TIMEOUT = 5000;
    private Handler mHandler;

    /**
     * Built once in the constructor and sent in onPostExecute. After the loop, arg1 is always set:
     * 0 or 1 from a read response, or 1 from an exception on the last attempt. obj is null when no
     * body was read.
     */
    private Message msg;
    public JsonDataAsync(Handler handler,int what) {
        mHandler=handler;
        msg=new Message();
        msg.what=what;
    }
    @Override
    protected String doInBackground(String... url) {
        String result=null;
        // Only spaces are escaped, so "a b" becomes "a%20b". Every other character reaches HttpGet
        // unchanged.
        String requestUrl=url[0].replaceAll(" ", "%20");
        for (int i = 0; i < NUM_RETRY; i++) {
            // Each attempt gets a new client, which is shut down in finally, so no connection
            // carries over between retries.
            HttpClient client = new DefaultHttpClient();
            HttpRequestBase request = null;
            try {
                request = new HttpGet(requestUrl);
                setParameter(request);
                HttpResponse sandownres = client.execute(request);
                // A non-200 response on the first two attempts is dropped and the request is
                // retried. On the third attempt (i == 2) the body is kept anyway, with arg1 = 1
                // marking it as not 200.
                if (sandownres.getStatusLine().getStatusCode() == 200
                        || i == NUM_RETRY - 1) {
                    result=EntityUtils.toString(sandownres.getEntity()
                            , "utf-8");
                    msg.arg1=sandownres.getStatusLine().getStatusCode() == 200 ? 0 : 1;
                    msg.obj=result;
                    break;
                }
            } catch (Exception e) {
                // Exceptions on earlier attempts are swallowed and the loop retries. Only an
                // exception on the last attempt records failure.
                if (i == NUM_RETRY - 1) {
                    if (request != null)
                        request.abort();
                    msg.arg1=1;
                }
            } finally {
                client.getConnectionManager().shutdown();
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        // Sent whether or not a body was read; the receiver tells the cases apart by arg1.
        mHandler.sendMessage(msg);
        super.onPostExecute(result);
    }

    /**
     * The connect wait and the wait between reads are each capped at 5000 ms per attempt.
     */
    private void setParameter(HttpRequestBase request) {
        request.setHeader("Content-Type",
                "application/x-www-form-urlencoded;charset=UTF-8");
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, CONNECT_TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, CONNECT_TIMEOUT);
        request.setParams(params);
    }

    /**
     * Empty, so broadcasts delivered through this listener have no effect.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

    }

}
