/*
 * One day's forecast from the weather JSON. The date and the day and night picture URLs are fixed
 * by the constructor, while the two Bitmaps stay null until their setters are called.
 */
package com.selverix.weather;

import android.graphics.Bitmap;

/**
 * 一天的天气
 */
public class Weather_data {
    private String date;
    private String dayPictureUrl;
    private String nightPictureUrl;
    /**
     * Null until setDayPicture is called; nothing in this class fetches the image from the URL.
     */
    private Bitmap dayPicture;
    private Bitmap nightPicture;

    public Weather_data(String date, String dayPictureUrl, String nightPictureUrl) {
        this.date = date;
        this.dayPictureUrl = dayPictureUrl;
        this.nightPictureUrl = nightPictureUrl;
    }

    public String getDate() {
        return date;
    }

    public String getDayPictureUrl() {
        return dayPictureUrl;
    }

    public String getNightPictureUrl() {
        return nightPictureUrl;
    }

    public void setDayPicture(Bitmap dayPicture) {
        this.dayPicture = dayPicture;
    }

    public void setNightPicture(Bitmap nightPicture) {
        this.nightPicture = nightPicture;
    }
}
