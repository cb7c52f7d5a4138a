/*
 * An ImageView that clips its drawing to a rounded rectangle with 42 px corners. onLayout caches
 * the size, and onDraw builds the outline from straight edges and quadratic corner curves before
 * the image is drawn.
 */
package com.jalvozo.smartsecurity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class CustomRoundAngleImageView extends AppCompatImageView {

    float width, height;
    /**
     * 初始化View，
     */
    public CustomRoundAngleImageView(Context context) {
        // Because the constructors chain, init runs three times from this one; it only sets the
        // layer type, so the repeats change nothing.
        this(context, null);
        // 调用init方法完成View初始化
        init(context, null);
    }

    /**
     * View默认提供该构造函数，必须存在，否则XML预览时出错
     */
    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }
    /**
     * 自定义View时提供该构造函数以便支持style
     */
    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int attr) {
        super(context, attrs, attr);

        init(context, attrs);
    }

    /**
     * 在此进行初始化操作
     */
    private void init(Context context, AttributeSet attrs) {
        // 小于18的时候，设置为软件绘制层
        if (Build.VERSION.SDK_INT < 18) {
            // Below API 18, hardware-accelerated canvases do not support clipPath, so software
            // drawing is used.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        width = getWidth();
        height = getHeight();
    }

    protected void onDraw(Canvas canvas) {
        // Views whose width is under 42 or whose height is 42 or less are drawn unclipped. Example
        // for 200x100: the top edge runs from (42,0) to (158,0) and curves down to (200,42).
        float radius = 42;
        Path path = new Path();
        if (width >= radius && height > radius) {
            path.moveTo(radius, 0);
            path.lineTo(width - radius, 0);
            path.quadTo(width, 0, width, radius);
            path.lineTo(width, height - radius);
            path.quadTo(width, height, width - radius, height);
            path.lineTo(radius, height);
            path.quadTo(0, height, 0, height - radius);
            path.lineTo(0, radius);
            path.quadTo(0, 0, radius, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
