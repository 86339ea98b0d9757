/*
 * Fetches weather data over HTTP and turns it into Weather objects. getURl builds the query URL
 * for an area, getJsonStr downloads the body as text, fromJson parses that text into Result and
 * Weather_data entries, and getImage downloads a picture as a Bitmap. Both download calls go
 * through one private GET helper, which returns null on any status other than 200 and on any I/O
 * error, so callers must check for null.
 */
package com.selverix.weather;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 天气服务的请求与解析
 */
public class HttpUtils {
    private static final String WEATHER_URL = "http://weather.example:32301/weather?output=json&location=";

    /**
     * Encodes the area as UTF-8 form data, so spaces become '+' and non-ASCII characters become
     * percent escapes; for example "a b" ends the URL with location=a+b.
     */
    public static String getURl(String area) {
        try {
            return WEATHER_URL + URLEncoder.encode(area, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // If the encoding is rejected, the area is appended unencoded.
            return WEATHER_URL + area;
        }
    }

    /** 请求失败返回null */
    public static String getJsonStr(String url) {
        byte[] body = get(url);
        // Decodes with the platform default charset, not with any charset the response declares.
        return body == null ? null : new String(body);
    }

    /** {results:[{weather_data:[{date, dayPictureUrl, nightPictureUrl}]}]} */
    public static Weather fromJson(String json) {
        Weather weather = new Weather();
        try {
            // A missing key or malformed JSON throws here or in the loop and ends parsing, but the
            // Weather is still returned with any results added before the failure.
            JSONArray results = new JSONObject(json).getJSONArray("results");
            for (int i = 0; i < results.length(); i++) {
                Result result = new Result();
                JSONArray days = results.getJSONObject(i).getJSONArray("weather_data");
                for (int j = 0; j < days.length(); j++) {
                    JSONObject day = days.getJSONObject(j);
                    // optString returns a default instead of throwing when a key is absent, so a
                    // day that lacks a picture URL still gets an entry.
                    result.getWeather_data().add(new Weather_data(day.optString("date"),
                            day.optString("dayPictureUrl"), day.optString("nightPictureUrl")));
                }
                weather.getResults().add(result);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return weather;
    }

    public static Bitmap getImage(String url) {
        byte[] body = get(url);
        // decodeByteArray returns null for bytes it cannot decode, so null means either a failed
        // request or unusable image data.
        return body == null ? null : BitmapFactory.decodeByteArray(body, 0, body.length);
    }

    private static byte[] get(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and reading are each limited to 5000 ms, and a timeout counts as an
            // IOException, which yields null.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            // Any status but 200 yields null, other 2xx codes included.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                byte[] buf = new byte[4096];
                int n;
                // Reads in 4096-byte chunks until read returns -1 at the end of the stream.
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            } finally {
                in.close();
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            // The connection is released on every path, including the early null return and the
            // exception path.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
