// Stand-in for ENViews (moe.codeest.enviews): a loading circle; start() spins an arc until reset().
package moe.codeest.enviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ENDownloadView extends View {
    /**
     * Only two states exist here, unlike ENViews, which also has end and reset states.
     */
    public static final int STATE_PRE = 0;
    public static final int STATE_DOWNLOADING = 1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int state = STATE_PRE;
    private float angle;

    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(Color.WHITE);
    }

    public int getCurrentState() {
        return state;
    }

    public void start() {
        state = STATE_DOWNLOADING;
        invalidate();
    }

    public void reset() {
        state = STATE_PRE;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f - 6;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        if (state == STATE_PRE) {
            canvas.drawCircle(cx, cy, r, paint);
            return;
        }
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, angle, 270, false, paint);
        angle = (angle + 8) % 360;
        postInvalidateOnAnimation();
    }
}
