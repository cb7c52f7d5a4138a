/*
 * An AppCompatImageView whose setMovieResource loads a raw resource with Glide as a GIF, so Glide
 * runs the animation in this view.
 */
package com.ksyun.player.now.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;

/**
 * Plays an animated GIF kept in res/raw.
 */
public class GifView extends AppCompatImageView {

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMovieResource(int rawId) {
        Glide.with(getContext()).asGif().load(rawId).into(this);
    }
}
