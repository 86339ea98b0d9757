/*
 * Android service that allows only one running instance through a static flag and offers a helper
 * that flattens a recognition-result JSON string into plain text. The flag is set in onCreate and
 * cleared in onDestroy.
 */
package com.selverix.navi;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class VoiceInputService extends Service {

    /**
     * Static, so it is shared across instances within the process.
     */
    private static boolean isVoiceInputServiceRunning = false;

    public VoiceInputService() {
    }

    @Override
    public void onCreate() {
        // A second creation while the flag is set returns before super.onCreate.
        if (isVoiceInputServiceRunning) {
            return;// 服务已经在运行
        }

        isVoiceInputServiceRunning = true;
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isVoiceInputServiceRunning = false;
    }

    private void setParam() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service can only be started.
        return null;
    }

    /**
     * Concatenates the first candidate string of each element in the result array; with three
     * elements whose first candidates are "a", "b" and "c", the result is "abc".
     */
    public static String parseIatResult(String json) {
        StringBuffer ret = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokener);
            JSONArray words = joResult.getJSONArray("");
            for (int i = 0; i < words.length(); i++) {
                JSONObject wordsItem = words.getJSONObject(i);
                JSONArray cw = wordsItem.getJSONArray("");
                // Only index 0 of each inner array is used; later candidates are ignored.
                JSONObject wordItem = cw.getJSONObject(0);
                String str = wordItem.getString("");
                ret.append(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

}
