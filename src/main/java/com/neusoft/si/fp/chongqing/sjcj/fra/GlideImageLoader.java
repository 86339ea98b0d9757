/*
 * Gives the banner a loader that hands each slide's path, here the image URL strings, to Glide to
 * fetch into the ImageView.
 */
package com.neusoft.si.fp.chongqing.sjcj.fra;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        //这里有Glide的使用方式，传入不同参数就可以加载不同的图片
        Glide.with(context).load(path).into(imageView);
    }
}
