/*
 * Turns accelerometer readings into coarse screen-orientation codes and notifies a listener only
 * when the code changes. Events are throttled by timestamp, and the last reported code is kept so
 * repeated readings are ignored.
 */
package com.bradanex.utils;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class OrientationListener implements SensorEventListener {
    /**
     * Starts at 1, the portrait code, so a first reading in portrait triggers no callback.
     */
    private int mOrientation  =1;
    private OnOrientationChangeListener mListener;
    private long lastTime;
    public OrientationListener(OnOrientationChangeListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (Sensor.TYPE_ACCELEROMETER != event.sensor.getType()) {
            return;
        }
        // SensorEvent timestamps are in nanoseconds, so 200000000 means at most about five
        // evaluations per second. Because lastTime starts at 0, the first event passes.
        if (event.timestamp - lastTime < 200000000) {
            //控制传感器数值变化的频率，减少资源消耗
            return;
        }

        lastTime = event.timestamp;
        float[] dataArray = event.values;
        //获取当前的数值
        float xValue = dataArray[0];   //X
        float yValue = dataArray[1];   //Y
        int orientation = 1;//竖屏
         // Thresholds are ±4.5 m/s² of gravity. For example, x=0.3, y=9.7 gives 1; x=9.8, y=0.2
         // gives 0; x=-9.8, y=0.2 gives 8; x=-2, y=-9 falls through to 9.
         if (xValue < 4.5 && xValue >= -4.5 && yValue >= 4.5) {
            //竖直方向为y
            orientation = 1;
        } else if (xValue >= 4.5 && yValue < 4.5 && yValue >= -4.5) {
            //竖直方向为x
            orientation = 0;//横屏
        } else if (xValue <= -4.5 && yValue < 4.5 && yValue >= -4.5) {
            //竖直方向为x
            orientation = 8;//反向横屏
        } else {
            /**
             * 默认的屏幕方向
             */
            orientation = 9;
        }
        // The stored code is updated even when there is no listener.
        if (mOrientation != orientation) {
            if (mListener != null) {
                mListener.orientationChanged(orientation);
            }
            mOrientation = orientation;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnOrientationChangeListener {
        void orientationChanged(int orientation);
    }
}
