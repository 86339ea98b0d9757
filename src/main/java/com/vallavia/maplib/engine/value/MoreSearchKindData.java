/*
 * Builds the content for a category search screen: parallel arrays of resource ids and titles,
 * plus a JSON array read from a bundled asset. The constructor fills every field once.
 * kindImageData, childImageData and titleData each hold 11 entries in the same order, so index i
 * in one matches index i in the others, while colorData holds only 5.
 */
package com.vallavia.maplib.engine.value;

import android.content.Context;
import android.content.res.AssetManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vallavia.maplib.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class MoreSearchKindData {
    public int[] colorData;
    public int[] kindImageData;
    public int[][] childImageData;
    public String[] titleData;
    public JSONArray contentData;

    public MoreSearchKindData(Context context) {
        // This is the only place the fields are filled, so they stay null until it returns.
        initDate(context);
    }


    private void initDate(Context context) {
        colorData = new int[]{R.color.more_kind_orange, R.color.more_kind_purple, R.color.more_kind_blue,
                R.color.more_kind_red, R.color.more_kind_green,};
        kindImageData = new int[]{R.mipmap.kind_travel, R.mipmap.kind_eating, R.mipmap.kind_play,
                R.mipmap.kind_scenery, R.mipmap.kind_slept, R.mipmap.kind_shopping,
                R.mipmap.kind_gold, R.mipmap.kind_life, R.mipmap.kind_traffic,
                R.mipmap.kind_hospital, R.mipmap.kind_school};
        childImageData = new int[][]{
                new int[]{R.mipmap.kind_travel_c_1, R.mipmap.kind_travel_c_2, R.mipmap.kind_travel_c_3},
                new int[]{R.mipmap.kind_eat_c_1, R.mipmap.kind_eat_c_2, R.mipmap.kind_eat_c_3},
                new int[]{R.mipmap.kind_play_c_1, R.mipmap.kind_play_c_2, R.mipmap.kind_play_c_3},
                new int[]{R.mipmap.kind_scenery_c_1, R.mipmap.kind_scenery_c_2, R.mipmap.kind_scenery_c_3},
                new int[]{R.mipmap.kind_slept_c_1, R.mipmap.kind_slept_c_2, R.mipmap.kind_slept_c_3},

                new int[]{R.mipmap.kind_shopping_c_1, R.mipmap.kind_shopping_c_2, R.mipmap.kind_shopping_c_3},
                new int[]{R.mipmap.kind_gold_c_1, R.mipmap.kind_gold_c_2, R.mipmap.kind_gold_c_3},
                new int[]{R.mipmap.kind_life_c_1, R.mipmap.kind_life_c_2, R.mipmap.kind_life_c_3},
                new int[]{R.mipmap.kind_traffic_c_1, R.mipmap.kind_traffic_c_2, R.mipmap.kind_traffic_c_3},
                new int[]{R.mipmap.kind_hospital_c_1, R.mipmap.kind_hospital_c_2, R.mipmap.kind_hospital_c_3},
                new int[]{R.mipmap.kind_school_c_1, R.mipmap.kind_school_c_2, R.mipmap.kind_school_c_3}};
        titleData = new String[]{"出行", "吃喝", "娱乐", "景点", "住宿", "购物", "金融", "生活", "交通", "医疗", "教育"};
        // On a read failure the helper returns an empty string, and that is passed to fastjson as
        // is.
        String jsonDate = getJsonFile(context, "neighbour.json");
        contentData = JSONObject.parseArray(jsonDate);
    }
    /**
     * 读取本地的json文件
     */
    private   String getJsonFile(Context activity, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = activity.getAssets();
        // Try-with-resources closes the reader and asset stream on both paths. readLine drops line
        // breaks, so lines are joined with nothing between them, which JSON tolerates outside
        // string values.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Clearing discards any lines already read, so a partial file never reaches the
            // parser.
            stringBuilder.delete(0, stringBuilder.length());
        }
        return stringBuilder.toString().trim();
    }
}
