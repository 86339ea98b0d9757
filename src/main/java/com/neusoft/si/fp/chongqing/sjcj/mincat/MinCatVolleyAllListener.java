/*
 * Callbacks for Volley results (GET and POST strings, JSON objects and errors), each tagged with
 * the caller's request name.
 */
package com.neusoft.si.fp.chongqing.sjcj.mincat;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public interface MinCatVolleyAllListener {

    void onHandleResponseGet(String response, String name);

    void onHandleResponsePost(String response, String name);

    void JResponse(JSONObject jsonObject, String name);

    void errorListener(VolleyError error, String name);

}
