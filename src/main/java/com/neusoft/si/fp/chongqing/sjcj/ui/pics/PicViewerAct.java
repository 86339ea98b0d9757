/*
 * Shows one image from a list of URLs passed in the starting Intent and closes on tap. The tap
 * handler is set before the extras are checked, and Glide then fetches the chosen URL with a
 * Cookie header built from the stored login token.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui.pics;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;

import java.util.List;

/**
 * 查看大图：extra "url" 为图片地址列表，"index" 为要显示的一张；点击关闭
 */
public class PicViewerAct extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pic_viewer);
        ImageView img = findViewById(R.id.pics_viewer_img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The cast is unchecked, so a list holding non-strings fails only when the chosen element
        // is read.
        List<String> urls = (List<String>) getIntent().getSerializableExtra("url");
        int index = getIntent().getIntExtra("index", 0);
        // A missing list or an out-of-range index, for example index 3 with three URLs, closes the
        // screen before any load.
        if (urls == null || index < 0 || index >= urls.size()) {
            finish();
            return;
        }
        // With no stored token the header is still sent, as "access=" with an empty value.
        String token = "";
        if (StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class).getToken() != null) {
            token = StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class).getToken().getToken();
        }
        Glide.with(this).load(new GlideUrl(urls.get(index), new LazyHeaders.Builder().addHeader("Cookie", "access=" + token).build())).into(img);
    }
}
