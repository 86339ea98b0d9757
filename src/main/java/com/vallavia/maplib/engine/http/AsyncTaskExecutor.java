/*
 * Runs an HTTP GET on an AsyncTask background thread and parses the reply as a fastjson array. It
 * then hands the "GPS" string of the array's last element to a listener on the main thread.
 * GetInfoTask does the fetch and parse, while GenericAsyncTask holds the listener and calls it
 * from onPostExecute.
 */
package com.vallavia.maplib.engine.http;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

public class AsyncTaskExecutor {

    //启动一个Task异步请求信息，返回最后一条记录的GPS字段
    public static void executeGetInfoTask(String url, OnAsyncTaskExecutedListener l) {
        GetInfoTask downloadTask = new GetInfoTask(l);
        // The url travels to doInBackground as params[0]. AsyncTask expects execute on the main
        // thread and lets each task instance run only once, which is why a new task is built per
        // call.
        downloadTask.execute(url);
    }

    public interface OnAsyncTaskExecutedListener {
        void onPostExecute(Object object);
    }

    private static class GetInfoTask extends GenericAsyncTask {

        public GetInfoTask(OnAsyncTaskExecutedListener l) {
            super(l);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            String httpUrl = (String) params[0];
            String str = null;
            try {
                String jsonstr = HttpRequest.httpGet(httpUrl);

                JSONArray jsonobj = JSONObject.parseArray(jsonstr);

                // Each pass overwrites str, so only the last object's GPS value survives. A null
                // parse result or an empty array leaves str null.
                for (int i = 0; jsonobj != null && i < jsonobj.size(); i++) {
                    JSONObject json1 = jsonobj.getJSONObject(i);
                    str = json1.getString("GPS");

                }


            } catch (IOException e) {
                // On an IOException the task returns null, so the listener gets null both for a
                // failed request and for a reply without data.
                e.printStackTrace();
            }
            return str;
        }
    }

    private static class GenericAsyncTask extends AsyncTask<Object, Integer, Object> {
        protected OnAsyncTaskExecutedListener executedListener = null;

        public GenericAsyncTask(OnAsyncTaskExecutedListener l) {
            executedListener = l;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // With no listener the result is simply dropped.
            if (executedListener != null) {
                executedListener.onPostExecute(result);
            }
        }
    }

}
