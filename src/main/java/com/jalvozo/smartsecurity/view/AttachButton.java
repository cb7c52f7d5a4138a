/*
 * A draggable ImageView that follows the finger within its parent's measured bounds, clamped so it
 * stays fully inside, and on release either reports a tap or slides to one side. Touch handling
 * runs through onTouchEvent in three phases: the press records positions, time and parent size and
 * schedules the long-press callback; the moves translate the view; the release classifies the
 * gesture. These phases share the position, time and parent-size fields, so a move or release is
 * only meaningful after a press has filled them in.
 */
package com.jalvozo.smartsecurity.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.jalvozo.smartsecurity.R;

/**
 * An ImageView the user can drag inside its parent. On release it bounces to the nearer left or
 * right edge when attach is on. A tap moved under 20 px and released within 300 ms calls onClick,
 * and a long-press callback is posted 1500 ms after each press, cancelled once the button is dragged.
 */
public class AttachButton extends ImageView {
    private final String TAG = "AttachButton";

    /**
     * View position at the press, compared with the current position against the 20 px threshold
     * that separates a tap from a drag.
     */
    private float downX ;
    private float downY ;

    /**
     * Raw screen coordinates of the last accepted pointer event; each move's delta is measured
     * from them, and the release picks its side from the last X.
     */
    private float mLastRawX;
    private float mLastRawY;

    /**
     * Set true for a release that moved under 20 px, so the method returns true for it instead of
     * the ImageView result.
     */
    private boolean isDrug = false;

    private boolean customIsAttach;
    private boolean customIsDrag;
    /**
     * Press time, measured at release against the 300 ms tap window and the 1500 ms long-press
     * delay.
     */
    private long millis;

    /**
     * Parent size and window top, refreshed on each press when a parent exists; all three stay 0
     * until the first press.
     */
    private int mRootMeasuredWidth=0;
    private int mRootMeasuredHeight=0;
    private int mRootTopY=0;

    private ClickedLisener lisener;

    public ClickedLisener getLisener() {
        return lisener;
    }

    public void setLisener(ClickedLisener lisener) {
        this.lisener = lisener;
    }

    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * view.
     */
    private Handler mHandler =new Handler();

    public AttachButton(Context context) {
        this(context,null);
    }

    public AttachButton(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public AttachButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context,attrs);
    }

    /**
     * Reads the first two styleable entries as the attach and drag switches; either defaults to
     * true when not set.
     */
    private void initAttrs(Context context,AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AttachButton);
        customIsAttach = typedArray.getBoolean(0, true);
        customIsDrag = typedArray.getBoolean(1, true);
        typedArray.recycle();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Always reports the event as consumed, so this view keeps receiving the move and release
        // events of every gesture that reaches it.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With dragging off, the view behaves as a plain ImageView.
        if (!customIsDrag){
            return super.onTouchEvent(event);
        }
        float currentX = event.getRawX();
        float currentY = event.getRawY();
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                isDrug=false;
                mLastRawX = currentX;
                mLastRawY = currentY;
                downX = getX();
                downY = getY();
                // Each press posts its own long-press runnable.
                mHandler.postDelayed(new LongClicked(), 1500);//设置长按
                millis = System.currentTimeMillis();

                ViewGroup mParent = (ViewGroup) this.getParent();//获取父容器
                if (mParent != null) {
                    int[] mParentLocation = new int[2];
                    mParent.getLocationInWindow(mParentLocation);
                    mRootMeasuredHeight =mParent.getMeasuredHeight();
                    mRootMeasuredWidth = mParent.getMeasuredWidth();

                    mRootTopY = mParentLocation[1];
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Pointer positions outside the parent's range are ignored. Because the last
                // coordinates are then left unchanged, the first move back inside applies the
                // whole distance since the last accepted point.
                if (currentX < 0 || currentX > mRootMeasuredWidth || currentY < mRootTopY || currentY > (mRootTopY + mRootMeasuredHeight)) {
                    //now it's out of root,also out of screen
                } else {
                    float distanceX = currentX - mLastRawX;
                    float distanceY = currentY - mLastRawY;
                    float newX = getX() + distanceX;
                    float newY = getY() + distanceY;
                    // Clamp example: a parent 1080 px wide and a button 150 px wide give maxLeft
                    // 930, so a computed newX of 1000 becomes 930.
                    float maxLeft = mRootMeasuredWidth - getWidth();
                    float maxTop = mRootMeasuredHeight - getHeight();
                    if (newX < 0) {
                        newX = 0;
                    } else if (newX > maxLeft) {
                        newX = maxLeft;
                    }
                    if (newY < 0) {
                        newY = 0;
                    } else if (newY > maxTop) {
                        newY = maxTop;
                    }
                    setX(newX);
                    setY(newY);
                    if (Math.abs(newX - downX) >= 20 || Math.abs(newY - downY) >= 20) {
                        mHandler.removeMessages(0);//拖动时取消长按
                    }
                    mLastRawX = currentX;
                    mLastRawY = currentY;
                }
                break;
            case MotionEvent.ACTION_UP:
                    if((System.currentTimeMillis()-millis)<1500){
                        mHandler.removeMessages(0);        //ACTION_UP时，取消长按
                    }
                    // Example: a release 400 ms after a press that moved 5 px sets isDrug but is
                    // too late for onClick, so the break skips the side snap and the view stays
                    // where it is.
                    if(Math.abs(getX()-downX )<20 && Math.abs(getY()-downY )<20){
                        isDrug=true;
                        LogUtils.e(System.currentTimeMillis()-millis);
                        if((System.currentTimeMillis()-millis)<300){
                            lisener.onClick();
                            return true;
                        }
                        break;
                    }else {
                        isDrug = false;
                    }
                // Only the snap to a side depends on attach; taps and long presses end the same way.
                if(customIsAttach){
                    float endx;
                    // Integer half of the parent width. With a width of 1080 and a last raw X of
                    // 600 (more than 540), the button slides to 1080 - 150 = 930 for a 150 px
                    // button.
                    if (mLastRawX > (mRootMeasuredWidth / 2)) {
                        endx = mRootMeasuredWidth - getWidth();
                        animate().setInterpolator(new BounceInterpolator())
                                .setDuration(500)
                                .x(endx)
                                .start();
                    } else {
                        endx = 0;
                        animate().setInterpolator(new BounceInterpolator())
                                .setDuration(500)
                                .x(endx)
                                .start();
                    }
                }
                break;
        }
        // Drags and presses without a parent fall through to the ImageView handling.
        if(isDrug){
            return isDrug;
        }else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * Runs on mHandler 1500 ms after a press unless removed first.
     */
    public class LongClicked implements Runnable{
        @Override
        public void run() {
            lisener.onLongClick();
        }
    }

    public interface ClickedLisener{
        void onLongClick();
        void onClick();
    }
}
