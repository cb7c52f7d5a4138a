/*
 * Draws a horizontally scrollable time ruler with a cursor at the view's centre and reports which
 * step sits under it. Each step from mBeginRange to mEndRange gets a slot of getIndicateWidth()
 * pixels; onDraw marks every fifth step and labels every thirtieth as hours and half hours,
 * reading steps as minutes. While dragging, touch input moves scrollX directly; flings and
 * spring-backs go to an OverScroller, which computeScroll advances each frame through overScrollBy
 * and onOverScrolled. When the scroller stops, computeScroll snaps to the nearest step, and
 * onOverScrolled passes that step plus mBeginRange to the OnScaleListener.
 */
package com.jalvozo.smartsecurity.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.IntegerRes;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.OverScroller;

import com.jalvozo.smartsecurity.R;

public class TimeAxisView extends View {

    final String TAG = TimeAxisView.class.getSimpleName();

    /**
     * 默认范围的开始下标
     */
    private int mBeginRange;

    /**
     * 默认范围的结束下标
     */
    private int mEndRange;

    /**
     * 每个刻度的间隔
     */
    private int mIndicateWidth;

    /**
     * 每个刻度的左右留白
     */
    private int mIndicatePadding;

    private Paint mTextPaint;

    private float mTextSize;

    private int mTextColor;

    /**
     * 是否显示刻度文字
     */
    private boolean mIsWithText = true;

    /**
     * 是否支持刻度自动校准
     */
    private boolean mIsAutoAlign = true;

    private int mIndicateColor;

    /**
     * 测量的时候的比例长短，因为一般的标尺都是不一样长短的刻度
     */
    private float mIndicateScale;

    private Paint mIndicatePaint;

    /**
     * Scratch rectangle reused by drawIndicate, drawText and getScrollByPosition; each call
     * overwrites it through computeIndicateLoc, so its contents are only valid right after that
     * call.
     */
    private Rect mIndicateLoc;

    /**
     * 刻度区域的总宽度
     */
    private int mInnerWidth;

    /**
     * Runs flings, spring-backs and snap animations; computeScroll reads its position on every
     * frame.
     */
    private OverScroller mOverScroller;

    /**
     * Pixels the finger must travel before a move counts as a drag; that amount is subtracted once
     * so the ruler does not jump when dragging starts.
     */
    private int mTouchSlop;

    /**
     * True while the finger is scrolling the ruler, or when a touch lands during a running
     * animation; computeScroll does not auto-align while it is set.
     */
    private boolean mIsDragged;

    private int mLastMotionX;

    private VelocityTracker mVelocityTracker;

    private int mMinimumVelocity;

    private int mMaximumVelocity;

    private TimeAxisView.OnScaleListener mListener;
    /**
     * Screen width in pixels, not the view width; only smoothScrollTo uses it.
     */
    private int windowWid;
    /**
     * Reused for both cursor triangles and reset at the start of each drawCursor call.
     */
    private Path cursorPath;

    public TimeAxisView(Context context) {
        this(context, null);
    }

    public TimeAxisView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeAxisView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by their index in the my_ruler styleable, so the index numbers below
        // must follow that declaration's order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.my_ruler);

        mIndicateColor = typedArray.getColor(3, getResources().getColor(R.color.colorAccentH));

        mTextColor = typedArray.getColor(7, getResources().getColor(R.color.colorAccentH));

        // The default is a raw pixel size, not scaled for density.
        mTextSize = typedArray.getDimension(8, 26);

        mBeginRange = typedArray.getInt(6, 0);

        // Since labels read steps as minutes, the default 1440 steps span 24 hours.
        mEndRange = typedArray.getInt(1, 1440);

        ruler_background = typedArray.getColor(0, Color.rgb(246, 247, 252));
        ruler_foreground = typedArray.getColor(2, Color.rgb(71, 101, 191));
        // The tick body is one density-independent pixel wide; at density 2.0 that gives 2 pixels.
        mIndicateWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1.0F, getResources()
                        .getDisplayMetrics());

        mIndicatePadding = (int) typedArray.getDimension(5, 1);

        typedArray.recycle();

        mIndicateScale = 0.4F;

        initValue();
    }

    private void initValue() {
        mOverScroller = new OverScroller(getContext());
        setOverScrollMode(OVER_SCROLL_ALWAYS);

        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();

        mIndicatePaint = new Paint();
        mIndicatePaint.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(mTextSize);

        // Example: 2-pixel ticks with 1-pixel padding give a slot of 4 pixels, so 1440 steps give
        // an inner width of 5760 pixels.
        mInnerWidth = (mEndRange - mBeginRange) * getIndicateWidth();
        mIndicateLoc = new Rect();
        cursorPath = new Path();
        // Reads the physical display width once, at construction time.
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dis = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dis);
        windowWid = dis.widthPixels;
    }

    private int ruler_background;
    private int ruler_foreground;
    private int Underfine;

    @Override
    protected void onDraw(Canvas canvas) {
        int count = canvas.save();

        drawBack(canvas);

        // i counts the range values, while j is the slot index from 0, which sets both the
        // position and the label.
        for (int i = mBeginRange, j = 0; i <= mEndRange; i++, j++) {
            // Only every fifth step gets a tick; drawText further limits labels to steps divisible
            // by 6, so labels land on multiples of 30.
            if (j % 5 != 0) {
                continue;
            }
            drawIndicate(canvas, j);
            if (mIsWithText) {
                // An odd multiple of 30 leaves remainder 2 when divided by 4, and a multiple of 60
                // leaves 0: j = 90 gives "1:30", and j = 120 gives "2:00".
                String timeElement = (j % 4 == 0) ? "00" : "30";
                drawText(canvas, j, String.valueOf(j / 60) + ":" + timeElement);
            }
        }
        // Drawn after the ticks so it sits on top; it uses mIndicatePaint with whatever colour was
        // set last, which is the tick colour once any tick has been drawn.
        drawCursor(canvas);
        canvas.restoreToCount(count);
    }


    private void drawCursor(Canvas canvas) {
        cursorPath.reset();
        int wid = 15;
        // Adding scrollX converts the view's horizontal centre into canvas coordinates, so the
        // cursor stays visually fixed while the content scrolls.
        float x = getWidth() / 2 + getScrollX();
        float top = 0;
        float bottom = getHeight();
        // Integer division makes wid / 2 equal 7, so the height is sqrt(225 - 49), about 13.3
        // pixels.
        float w = (float) Math.sqrt(Math.pow(wid, 2) - Math.pow(wid / 2, 2));
        //画线
        canvas.drawLine(x, top, x, bottom, mIndicatePaint);
        // 上三角
        cursorPath.moveTo(x - wid / 2, top);
        cursorPath.rLineTo(wid, 0);
        cursorPath.rLineTo(-wid / 2, w);
        cursorPath.close();

        //画下三角
        cursorPath.moveTo(x - wid / 2, bottom);
        cursorPath.rLineTo(wid, 0);
        cursorPath.rLineTo(-wid / 2, -w);
        cursorPath.close();
        canvas.drawPath(cursorPath, mIndicatePaint);
    }

    private void drawBack(Canvas canvas) {
        mIndicatePaint.setColor(ruler_background);
        // Spans every slot up to mEndRange plus half the end label's width, so the background
        // covers the content beyond the visible width.
        int width = getIndicateWidth() * (mEndRange + 1) + getEndOffsets();
        int height = getHeight() + 0;
        canvas.drawRect(0, 0, width, height, mIndicatePaint);
    }

    private void drawFore(Canvas canvas) {
        int width = (Underfine + 2) * getIndicateWidth();
        int height = getHeight();

        mIndicatePaint.setColor(ruler_foreground);
        canvas.drawRect(0, 0, width, height, mIndicatePaint);

    }


    private void drawIndicate(Canvas canvas, int i) {

        computeIndicateLoc(mIndicateLoc, i);

        int left = mIndicateLoc.left + mIndicatePadding;
        int right = mIndicateLoc.right - mIndicatePadding;
        int top = mIndicateLoc.top;
        // The tick's bottom is pushed down by one text height, back to the bottom edge that
        // computeIndicateLoc reserved for labels.
        int bottom = mIndicateLoc.bottom + computeTextHeight();
        // Minor ticks get half the rectangle's height times 0.4, and ticks on multiples of 6 get
        // the full bottom coordinate times 0.4, so labelled ticks are longer.
        if (i % 6 != 0)
            top = (int) (bottom - (mIndicateLoc.bottom - top) / 2 * mIndicateScale);
        else
            top = bottom - (int) (mIndicateLoc.bottom * mIndicateScale);
        mIndicatePaint.setColor(mIndicateColor);
        canvas.drawRect(left, top, right, bottom, mIndicatePaint);
        canvas.drawRect(0, 0, 0, 0, mIndicatePaint);
    }

    private void drawText(Canvas canvas, int i, String text) {
        // Only steps divisible by 6 are labelled; combined with the caller's multiple-of-5 filter,
        // that means every thirtieth step.
        if (i % 6 != 0)
            return;
        computeIndicateLoc(mIndicateLoc, i);
        int baseline = computeTextHeight();
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Centres the text on the tick slot, with its baseline one text height plus 0.4 of the
        // rectangle's bottom below the top.
        canvas.drawText(text, (mIndicateLoc.left + mIndicateLoc.right) / 2, (int) (baseline + mIndicateLoc.bottom * (mIndicateScale)), mTextPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private void computeIndicateLoc(Rect rect, int index) {
        if (rect == null) return;

        int height = getHeight();
        int indicateWidth = getIndicateWidth();
        // Slot positions are linear in the index: index 3 with 4-pixel slots starts at 12 plus the
        // start offset.
        int left = index * indicateWidth;
        int right = left + indicateWidth;
        int top = getPaddingTop();
        int bottom = height - getPaddingBottom();
        // Reserves a strip of one text height at the bottom for labels.
        if (mIsWithText)
            bottom -= computeTextHeight();

        int startOffsets = getStartOffsets();
        rect.set(left + startOffsets, top, right + startOffsets, bottom);
    }


    /**
     * Half the width of the first value as text, so the first label is not clipped at the left
     * edge; it is zero when text is hidden.
     */
    private int getStartOffsets() {
        int startOffsets = 0;
        if (mIsWithText) {
            String text = String.valueOf(mBeginRange);
            startOffsets = (int) mTextPaint.measureText(text, 0, text.length()) / 2;
        }
        return startOffsets;
    }

    private int getEndOffsets() {
        int startOffsets = 0;
        if (mIsWithText) {
            String text = String.valueOf(mEndRange);
            startOffsets = (int) mTextPaint.measureText(text, 0, text.length()) / 2;
        }
        return startOffsets;
    }

    /**
     * Set to 1 on ACTION_UP and 0 on ACTION_DOWN; onOverScrolled only reports onScrollFinished
     * while it is 1, so finish events follow a finger lift.
     */
    private int isFinished = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        initVelocityTrackerIfNotExists();
        mVelocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isFinished = 0;
                // A touch during a running fling or snap counts as a drag at once and stops the
                // animation, so the user can catch the ruler mid-motion.
                mIsDragged = !mOverScroller.isFinished();
                if (mIsDragged && getParent() != null)
                    getParent().requestDisallowInterceptTouchEvent(true);

                if (!mOverScroller.isFinished())
                    mOverScroller.abortAnimation();

                mLastMotionX = (int) event.getX();

                // Returning true claims the gesture, so the view receives the following move and
                // up events.
                return true;
            case MotionEvent.ACTION_MOVE:
                int i = (int) event.getX();
                // Moving the finger left gives a positive dx, which scrolls the content right.
                int dx = mLastMotionX - i;
                if (!mIsDragged && Math.abs(dx) > mTouchSlop) {
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    mIsDragged = true;
                    if (dx > 0)
                        dx = dx - mTouchSlop;
                    else
                        dx = dx + mTouchSlop;
                }
                if (mIsDragged) {
                    mLastMotionX = i;
                    // Outside the range from 0 to the maximum scroll, movement is damped to 70
                    // percent; the int is truncated, so dx 10 becomes 7.
                    if (getScrollX() > 0 && getScrollX() < getMaximumScroll()) {
                        ;
                    } else {
                        dx *= 0.7;
                    }
                    // Overscroll up to the view's width is allowed while dragging; a clamped
                    // result clears the velocity so the lift does not fling from a stale speed.
                    if (overScrollBy(dx, 0, getScrollX(), getScrollY(), getMaximumScroll(), 0, getWidth(), 0, true))
                        mVelocityTracker.clear();
                }
                break;
            case MotionEvent.ACTION_UP:
                isFinished = 1;
                if (mIsDragged) {
                    // Velocity in pixels per second, capped at the system maximum fling speed.
                    mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    int initialVelocity = (int) mVelocityTracker.getXVelocity();

                    // The velocity is negated because a rightward finger speed must decrease
                    // scrollX; slower lifts just spring back into range.
                    if (Math.abs(initialVelocity) > mMinimumVelocity)
                        fling(-initialVelocity);
                    else
                        sprintBack();

                }
                mIsDragged = false;
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:

                // Only springs back when no animation is already running.
                if (mIsDragged && mOverScroller.isFinished())
                    sprintBack();

                mIsDragged = false;
                recycleVelocityTracker();
                break;
        }
        return true;
    }

    /**
     * Recomputes the inner width after a size-related setter and redraws; the scroll position
     * itself is left unchanged.
     */
    private void refreshValues() {
        mInnerWidth = (mEndRange - mBeginRange) * getIndicateWidth();
        invalidateView();
    }

    /**
     * Full slot width: tick width plus padding on both sides.
     */
    private int getIndicateWidth() {
        return mIndicateWidth + mIndicatePadding + mIndicatePadding;
    }

    /**
     * The scrollX that puts slot 0's centre under the cursor: with a view width of 1080, a 4-pixel
     * slot and a start offset of 10, that is -538 + 10 = -528.
     */
    private int getMinimumScroll() {
        return -(getWidth() - getIndicateWidth()) / 2 + getStartOffsets();
    }

    /**
     * Puts the last slot's centre under the cursor, one inner width past the minimum.
     */
    private int getMaximumScroll() {
        return mInnerWidth + getMinimumScroll();
    }


    /**
     * Snaps to the nearest step; when dx is already zero no scroll starts, which ends the
     * computeScroll snap cycle.
     */
    private void adjustIndicate() {
        if (!mOverScroller.isFinished())
            mOverScroller.abortAnimation();

        int index = computeSelectedPosition();

        int dx = getScrollByPosition(index) - getScrollX();

        if (dx != 0) {
            mOverScroller.startScroll(getScrollX(), getScrollY(), dx, 0);
            invalidateView();
        }
    }

    /**
     * Bounded by the minimum and maximum scroll, with up to half the view width of overshoot
     * before the scroller returns into range.
     */
    public void fling(int velocityX) {
        mOverScroller.fling(getScrollX(), getScrollY(), velocityX, 0, getMinimumScroll(), getMaximumScroll(), 0, 0, getWidth() / 2, 0);
        invalidateView();
    }

    /**
     * Animates back into the minimum and maximum scroll range if scrollX lies outside it, and
     * redraws.
     */
    public void sprintBack() {
        mOverScroller.springBack(getScrollX(), getScrollY(), getMinimumScroll(), getMaximumScroll(), 0, 0);
        invalidateView();
    }

    public void setOnScaleListener(OnScaleListener listener) {
        // A null listener is ignored, so a listener, once set, cannot be removed through this
        // method.
        if (listener != null) {
            this.mListener = listener;
        }
    }

    private int getScrollByPosition(int index) {
        computeIndicateLoc(mIndicateLoc, index);
        // Subtracting the start offset again leaves index times the slot width plus the minimum
        // scroll, the scrollX that centres that slot under the cursor.
        int scrollByPosition = mIndicateLoc.left - getStartOffsets() + getMinimumScroll();
        return scrollByPosition;
    }

    public int computeSelectedPosition() {
        // Adding half a slot rounds to the nearest step: with 4-pixel slots, 10 pixels past the
        // minimum gives offset 12 and index 3.
        int offset = getScrollX() - getMinimumScroll() + getIndicateWidth() / 2;
        // Clamping to the range from 0 to the inner width keeps the result between 0 and the step
        // count, even during overscroll.
        int index = Math.min(mInnerWidth, offset);
        int i = Math.max(0, index);
        return i / getIndicateWidth();
    }

    public void smoothScrollTo(int index) {
        // Accepts indexes from 0 to mEndRange - mBeginRange and ignores any others.
        if (index < 0 || mBeginRange + index > mEndRange) {
            return;
        }
        if (!mOverScroller.isFinished())
            mOverScroller.abortAnimation();
        int dx = index * getIndicateWidth();
        // The target scrollX is -windowWid / 2 + padding + start offset + index times the slot
        // width, based on the screen width rather than getScrollByPosition.
        mOverScroller.startScroll(getScrollX(), getScrollY(), -windowWid / 2 + mIndicatePadding + getStartOffsets() + dx - getScrollX(), 0);
        invalidateView();
    }

    /**
     * Converts a range value to a slot index: with mBeginRange 0, value 90 scrolls to slot 90.
     */
    public void smoothScrollToValue(int value) {
        smoothScrollTo(value - mBeginRange);
    }

    private void onScaleChanged(int index) {
        if (mListener != null) {
            mListener.onScrollChanged(index);
        }
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // During an animation, scrollX is set directly; otherwise super.scrollTo applies the
        // position.
        if (!mOverScroller.isFinished()) {
            setScrollX(scrollX);

        } else {
            super.scrollTo(scrollX, scrollY);
        }

        // Fires only when no animation is running and the finger has been lifted; it passes the
        // step under the cursor as a range value.
        if (mOverScroller.isFinished() && isFinished == 1 && mListener != null) {
            int select = computeSelectedPosition();
            mListener.onScrollFinished(select + mBeginRange);
        }
        // Reports the current range value on every scroll change, whether dragging, flinging or
        // snapping.
        if (mListener != null) {
            onScaleChanged(computeSelectedPosition() + mBeginRange);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Full line height from ascent to descent at the paint's current size; the label area and the
     * tick lengths both depend on it.
     */
    private int computeTextHeight() {
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        return (int) (fontMetrics.descent - fontMetrics.ascent);
    }

    @Override
    public void computeScroll() {
        if (mOverScroller.computeScrollOffset()) {
            int oldX = getScrollX();
            int oldY = getScrollY();
            int x = mOverScroller.getCurrX();
            int y = mOverScroller.getCurrY();
            // Runs each scroller step through overScrollBy so onOverScrolled sees it, allowing
            // overshoot up to the view width; the clamp result is not used.
            if (overScrollBy(x - oldX, y - oldY, oldX, oldY, getMaximumScroll(), 0, getWidth(), 0,
                    false))
                ;

            // Schedules the next frame so the animation keeps going.
            invalidateView();
        } else {
            // Once the scroller has stopped and no drag is active, the ruler snaps to the nearest
            // step, which may start another short animation.
            if (!mIsDragged && mIsAutoAlign)
                adjustIndicate();
        }
    }

    @Override
    protected int computeHorizontalScrollRange() {

        // Reports the maximum scroll as the horizontal scroll range.
        return getMaximumScroll();
    }

    @SuppressLint("NewApi")
    public void invalidateView() {
        // From API 16 on, the redraw is queued for the next animation frame; older versions redraw
        // right away.
        if (Build.VERSION.SDK_INT >= 16)
            postInvalidateOnAnimation();
        else
            invalidate();
    }

    /**
     * Obtained lazily at the first touch and released on up or cancel, so each gesture starts with
     * a fresh tracker.
     */
    private void initVelocityTrackerIfNotExists() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * The value is used directly as a pixel count for the tick width.
     */
    public void setIndicateWidth(@IntegerRes int indicateWidth) {
        this.mIndicateWidth = indicateWidth;
        refreshValues();
    }

    public int getRuler_background() {
        return ruler_background;
    }

    public void setRuler_background(int ruler_background) {
        this.ruler_background = ruler_background;
    }

    public int getRuler_foreground() {
        return ruler_foreground;
    }

    public void setRuler_foreground(int ruler_foreground) {
        this.ruler_foreground = ruler_foreground;
    }

    public void setIndicatePadding(@IntegerRes int indicatePadding) {
        this.mIndicatePadding = indicatePadding;

        refreshValues();
    }

    public void setWithText(boolean hasText) {
        this.mIsWithText = hasText;
        refreshValues();
    }

    public void setAutoAlign(boolean canAlign) {
        this.mIsAutoAlign = canAlign;
        refreshValues();
    }

    public boolean isWithText() {
        return mIsWithText;
    }

    public boolean isAutoAlign() {
        return mIsAutoAlign;
    }

    public int getmBeginRange() {
        return mBeginRange;
    }

    /**
     * Stores the value only; mInnerWidth and the scroll bounds are not recomputed until a
     * refreshing setter such as setWithText runs.
     */
    public void setmBeginRange(int mBeginRange) {
        this.mBeginRange = mBeginRange;
    }

    public int getmEndRange() {
        return mEndRange;
    }

    public void setmEndRange(int mEndRange) {
        this.mEndRange = mEndRange;
    }

    public int getmIndicatePadding() {
        return mIndicatePadding;
    }

    public void setmIndicatePadding(int mIndicatePadding) {
        this.mIndicatePadding = mIndicatePadding;
    }

    public int getmIndicateWidth() {
        return mIndicateWidth;
    }

    public void setmIndicateWidth(int mIndicateWidth) {
        this.mIndicateWidth = mIndicateWidth;
    }

    public boolean ismIsWithText() {
        return mIsWithText;
    }

    public void setmIsWithText(boolean mIsWithText) {
        this.mIsWithText = mIsWithText;
    }

    public int getmTextColor() {
        return mTextColor;
    }

    /**
     * No redraw is requested; drawText applies the stored colour and size on the next draw.
     */
    public void setmTextColor(int mTextColor) {
        this.mTextColor = mTextColor;
    }

    public float getmTextSize() {
        return mTextSize;
    }

    public void setmTextSize(float mTextSize) {
        this.mTextSize = mTextSize;
    }

    public int getmIndicateColor() {
        return mIndicateColor;
    }

    public void setmIndicateColor(int mIndicateColor) {
        this.mIndicateColor = mIndicateColor;
    }

    public VelocityTracker getmVelocityTracker() {
        return mVelocityTracker;
    }

    public void setUnderFine(int underdefine) {
        this.Underfine = underdefine;
    }

    /**
     * Both callbacks receive a range value, the slot index plus mBeginRange.
     */
    public interface OnScaleListener {

        void onScrollChanged(int index);

        void onScrollFinished(int index);
    }

}
