/*
 * Draws the view's text one character at a time with its own Paint, wrapping on '\n' or when the
 * next character would overflow the padded width, and stops at the row limit stored by setLines.
 * After drawing, onDraw sets the view's height from the rows it used. Text size and padding are
 * read once in the constructor.
 */
package com.jalvozo.smartsecurity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalvozo.smartsecurity.R;

/**
 * 逐字绘制文本的 TextView，可限制显示行数并按内容重新计算高度。
 */
public class MyTextView extends TextView {

    private Paint paint1 = new Paint();
    private String text;
    private int lines = -1;                         // 文本显示行数
    private float textSize;
    private int textColor;
    private float textShowWidth;
    private float paddingLeft;
    private float paddingRight;
    private float paddingTop;
    private float paddingBottom;
    private int lineSpace;

    public MyTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        text = getText().toString();
        textSize = getTextSize();
        textColor = getResources().getColor(R.color.black_2);
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();
        // Line spacing is half the top padding, e.g. paddingTop 10 gives lineSpace 5.
        lineSpace = ((int) paddingTop) / 2;

        // This calls the override below, so it stores a limit of two rows for onDraw.
        setLines(2);
        setEllipsize(TextUtils.TruncateAt.END);
        paint1.setTextSize(textSize);
        paint1.setColor(textColor);
        paint1.setAntiAlias(true);
    }



    public void setPaintColor(int color){
        paint1.setColor(color);
    }

    @Override
    public void setLines(int lines) {
        this.lines = lines;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        textShowWidth = getMeasuredWidth() - paddingLeft - paddingRight;    // textView 实际可以显示的宽度

        text = getText().toString();

        if (text == null) {
            return;
        }

        char[] data = text.toCharArray();

        int total = data.length;

        int row = 0;

        float appliedX = 0;

        loop:
        for (int index = 0; index < total; index++) {

            float dw = paint1.measureText(data, index, 1);  // 当前这个字符占用的宽度

            if (data[index] == '\n') {
                row++;
                appliedX = 0;
            } else {
                // Wraps before drawing, so a character never starts on a row it cannot fit.
                if (textShowWidth - appliedX < dw) {        // 当前这一行已经不能再绘制一个字符了
                    row++;
                    appliedX = 0;
                }

                float textY;        // 当前绘制文字的基准y坐标
                if (row == 0) {                                         // 第一行
                    textY = paddingTop;
                } else {
                    // Worked baseline: with paddingTop 10, lineSpace 5 and textSize 20, row 0
                    // draws at 10+20=30 and row 1 at 20+40=60.
                    textY = paddingTop + (row + 1) * lineSpace;      // 其余行
                }

                if (lines == -1) {                              // 如果没有指定行
                    canvas.drawText(data, index, 1, paddingLeft + appliedX, textY + (row + 1) * textSize, paint1);
                    appliedX += dw;
                } else {
                    // Reaching the limit means the character belongs to a hidden row; decrementing
                    // makes the final row++ yield the visible row count.
                    if (row == lines) {
                        row--;
                        break loop;                     // 直接跳出循环，不再继续绘制后面的文字
                    }
                    canvas.drawText(data, index, 1, paddingLeft + appliedX, textY + (row + 1) * textSize, paint1);
                    appliedX += dw;
                }
            }
        }

        // Turns the zero-based row index into a row count, e.g. index 1 becomes 2 rows.
        row++;

        // 重新计算视图的高度
        setHeight((int) textSize * row + (int) (paddingTop + paddingBottom + row * lineSpace));
    }

}
