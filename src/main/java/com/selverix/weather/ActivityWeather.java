/*
 * Shows weather text in a LinearLayout holding one TextView. The inner AsyncTask builds a URL from
 * its first parameter, then fetches and parses JSON through HttpUtils off the UI thread and loads
 * images for three forecast days. Back on the UI thread it stores today's date field in
 * AppInfo.strWeatherInfo and shows part of it.
 */
package com.selverix.weather;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selverix.common.AppInfo;
import com.selverix.common.NetUtils;

public class ActivityWeather extends LinearLayout{
	
	public ActivityWeather(Context context) {
		super(context);
		txt = new TextView(context);
		addView(txt);
		
	}
	
	private String area="\ufffd\u03fa\ufffd";
	private TextView txt;

	public ActivityWeather(Context context, AttributeSet attrs) {
		super(context, attrs);
		txt = new TextView(context);
		addView(txt);
		
		NetUtils.isConnect(context);
	}
	class WeatherAsyncTask extends AsyncTask<String, Void, Weather>{

		@Override
		protected Weather doInBackground(String... params) {
			String json = HttpUtils.getJsonStr(HttpUtils.getURl(params[0]));
			
			if (json == null) {
				return null;
			}
			Weather weather = HttpUtils.fromJson(json);
			
			// Only the first result is used, and it must hold at least three weather_data entries
			// or get(i) throws.
			Result result = weather.getResults().get(0);
			for (int i = 0; i < 3; i++) {
				Weather_data data = result.getWeather_data().get(i);
				data.setDayPicture(HttpUtils.getImage(data.getDayPictureUrl()));
				data.setNightPicture(HttpUtils.getImage(data.getNightPictureUrl()));
			}
			
			return weather;
		}
		
		@Override
		protected void onPostExecute(Weather result) {
			
			// A null result from a failed fetch leaves the text unchanged.
			if (result == null) {
				return;
			}
			
			Result weatherDatas = result.getResults().get(0);
			Weather_data todayWeather = weatherDatas.getWeather_data().get(0);
			System.out.println(weatherDatas.getWeather_data());
			
			final String weatherstr = todayWeather.getDate();
			AppInfo.strWeatherInfo = weatherstr;
			System.out.println(weatherstr.substring(14, weatherstr.length()-1));
			
		    // Drops the first 14 characters and the last one, so the date must be at least 15
		    // characters long; a 20-character date shows characters 14 to 18.
		    txt.setText(weatherstr.substring(14, weatherstr.length()-1));
		}
	}

}
