/*
 * Compound view that inflates an image above or beside a text from a layout file and sets both
 * from custom XML attributes. Those attributes give the drawable, text, text size, text color and
 * a square image size.
 */
package com.bradanex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradanex.vvroom.R;

public class IvTvWidget extends LinearLayout {
    private ImageView iv;
    private TextView tv;
    private Drawable dbIv;
    private String strTv;
    private int mTextColor;
    private int size;
    LinearLayout.LayoutParams para;
    private int ivSize;

    public IvTvWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public IvTvWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.Main_Widget);
        dbIv = array.getDrawable(R.styleable.Main_Widget_main_iv);
        strTv = array.getString(R.styleable.Main_Widget_main_tv);
        // Zero, the field default, also serves as the fallback, and a zero size means the layout's
        // own value is kept.
        size = array.getInteger(R.styleable.Main_Widget_tv_size, size);
        ivSize = array.getInteger(R.styleable.Main_Widget_iv_size, ivSize);
        // Black is used when no text color is given.
        mTextColor = array.getColor(R.styleable.Main_Widget_tv_color, Color.BLACK);

        array.recycle();
        LayoutInflater.from(context).inflate(R.layout.widget_main_iv_tv, this);
        iv = findViewById(R.id.widget_main_iv);
        tv = findViewById(R.id.widget_main_tv);
        iv.setImageDrawable(dbIv);
        tv.setText(strTv);
        tv.setTextColor(mTextColor);
        if (size != 0) {
            // Passed to setTextSize(float), which treats the number as sp.
            tv.setTextSize(size);
        }
        if (ivSize != 0) {
            // The width and height are in pixels, making the image square. The cast expects the
            // image's params to be LinearLayout.LayoutParams.
            para = (LayoutParams) iv.getLayoutParams();
            para.width = ivSize;
            para.height = ivSize;
            iv.setLayoutParams(para);
        }
    }

    public ImageView getIv() {
        return iv;
    }

    public TextView getTv() {
        return tv;
    }
}
