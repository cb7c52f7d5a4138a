// Stand-in for the device's video renderer, which can't run here: the view draws the colour of the last decoded
// picture.
package android.ys.com.monitor_util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The surface a slot's video is drawn on. Rendering is the device's media: the view keeps its
 * state and the colour of the last decoded picture, from which snap() and getaFrame() make a
 * small bitmap.
 */
public class VideoSurfaceView extends SurfaceView {

    /**
     * Slot number sent with snap's event; it is 0 unless setIndex has run.
     */
    private int index;
    private int videoState;
    private boolean viewzoom;
    private boolean fullscreen;
    private boolean reDraw;
    /**
     * Volatile: the UI side switches it and the stream thread reads it through onFrame.
     */
    private volatile boolean rendering;
    /**
     * null means no picture yet; closeSurfaceRender resets it, so getaFrame returns null again.
     */
    private volatile Integer frameColor;

    public VideoSurfaceView(Context context) {
        super(context);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setViewzoom(boolean viewzoom) {
        this.viewzoom = viewzoom;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public void setReDarw(boolean reDraw) {
        this.reDraw = reDraw;
    }

    public void setVideoState(int videoState) {
        this.videoState = videoState;
    }

    public void startRender() {
        rendering = true;
    }

    public void stopRender() {
        // Unlike closeSurfaceRender, stopping keeps the last colour, so getaFrame and snap still
        // return the frozen picture.
        rendering = false;
    }

    public void closeSurfaceRender() {
        rendering = false;
        frameColor = null;
    }

    public boolean isRendering() {
        return rendering;
    }

    void onFrame(int color) {
        if (rendering) {
            // Frames that arrive while not rendering are dropped, and the previous colour stays in
            // place.
            frameColor = color;
        }
    }

    /**
     * The last picture, or null before any frame was rendered.
     */
    public Bitmap getaFrame() {
        Integer color = frameColor;
        if (color == null) {
            return null;
        }
        // Each call makes a new 64 by 36 bitmap filled with the single colour, which the caller
        // then owns.
        Bitmap bitmap = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Hands the last picture to the "video_snap" listeners, with this view's slot index.
     */
    public void snap() {
        Bitmap bitmap = getaFrame();
        if (bitmap != null) {
            // With no frame nothing is sent, so listeners never receive a null bitmap.
            LinkEventProxyManager.getProxy("video_snap").callBack(bitmap, index);
        }
    }
}
