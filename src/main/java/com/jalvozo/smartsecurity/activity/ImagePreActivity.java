/*
 * Shows the image named by the "url" extra full screen, loading it with Glide into the one preview
 * view, and closes the screen when that view is tapped.
 */
package com.jalvozo.smartsecurity.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;

/**
 * 全屏查看一张图片（网络地址或本地路径），点击关闭
 */
public class ImagePreActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pre);
        ImageView ivPreview = findViewById(R.id.iv_preview);
        Glide.with(this).load(getIntent().getStringExtra("url")).into(ivPreview);
        // The preview view is also the close control, so a tap anywhere on the image ends the
        // screen.
        ivPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
