package com.jalvozo.smartsecurity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.ys.com.monitor_util.MediaAudioPlayManager;
import android.ys.com.monitor_util.MediaRecordManager;
import android.ys.com.monitor_util.VideoSurfaceView;

import com.jalvozo.smartsecurity.activity.monitor.MonitorPiontActiivity;
import com.jalvozo.smartsecurity.activity.monitor.MonitorVideoAty;
import com.jalvozo.smartsecurity.activity.monitor.MonitorVideoHorizontal;
import com.jalvozo.smartsecurity.greendao.MonitorPhoto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import devicestub.MonitorDevice;

import static android.os.Looper.getMainLooper;
import static com.jalvozo.smartsecurity.Screens.click;
import static com.jalvozo.smartsecurity.Screens.nextStarted;
import static com.jalvozo.smartsecurity.Screens.start;
import static com.jalvozo.smartsecurity.Screens.toast;
import static com.jalvozo.smartsecurity.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static platform.Store.row;
import static platform.TestPlatform.store;

@RunWith(PlatformTestRunner.class)
public class MonitorTest {
    private MonitorDevice device;

    /** The phone's media store as an app targeting API 28 finds it: it takes the file's path. */
    public static class MediaStoreProvider extends ContentProvider {
        static final List<ContentValues> ADDED = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            ADDED.add(values);
            return uri;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void startDevice() throws IOException {
        device = new MonitorDevice(0);
        device.start();
        Session.signIn();
        MediaStoreProvider.ADDED.clear();
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaStoreProvider());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
    }

    @After
    public void stopDevice() {
        device.stop();
    }

    private Map<String, Object> host(String name, String... groups) {
        return store().insert("hosts", row("name", name, "ip", "127.0.0.1", "port", String.valueOf(device.getPort()),
                "address", "北门岗亭", "principal", "赵六", "phone", "13800000009", "groupIds", new ArrayList<>(Arrays.asList(groups))));
    }

    private Map<String, Object> point(Map<String, Object> host, String name, int channel, String... groups) {
        return store().insert("equipments", row("id", Long.valueOf(store().nextId()), "name", name, "ip", "127.0.0.1",
                "port", String.valueOf(device.getPort()), "hostId", host.get("id"), "channel", channel,
                "groupIds", new ArrayList<>(Arrays.asList(groups))));
    }

    private static RecyclerView.ViewHolder item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Screens.idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    private static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private boolean command(int type, int channel, int attach1) {
        for (MonitorDevice.Command c : device.getCommands()) {
            if (c.commandType == type && c.channelId == channel && c.attach1 == attach1) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void liveViewStreamsControlsRecordsTalksAndKeepsTheThumbnail() {
        Map<String, Object> host = host("北门主机");
        Map<String, Object> gate = point(host, "北门入口", 3);
        point(host, "北门车道", 4);
        MonitorPiontActiivity points = start(MonitorPiontActiivity.class, new Intent()
                .putExtra("hostId", host.get("id").toString()).putExtra("hostName", "北门主机"));
        RecyclerView list = points.findViewById(R.id.rv_list);
        waitFor("points", () -> list.getAdapter().getItemCount() == 2);
        item(list, 0).itemView.performClick();
        MonitorVideoAty video = start(MonitorVideoAty.class, nextStarted());
        VideoSurfaceView slot0 = video.findViewById(R.id.video_surface1);
        waitFor("stream", () -> slot0.getaFrame() != null);
        assertEquals(View.GONE, video.findViewById(R.id.iv_strat1).getVisibility());

        // a second point in slot 1, selected by a tap: PTZ press and release reach its channel
        click(video, R.id.iv_strat2);
        VideoSurfaceView slot1 = video.findViewById(R.id.video_surface2);
        waitFor("second stream", () -> slot1.getaFrame() != null);
        touch(slot1, MotionEvent.ACTION_DOWN);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        View up = video.findViewById(R.id.tv_up);
        touch(up, MotionEvent.ACTION_DOWN);
        touch(up, MotionEvent.ACTION_UP);
        waitFor("up pressed and released", () -> command(21008, 65536 + 4, -128) && command(21008, 65536 + 4, 0));

        // snapshot, mute, recording of the selected slot
        click(video, R.id.iv_screenshot_btn);
        assertEquals("图片已保存到相册", toast());
        File[] pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, pictures.length);
        click(video, R.id.iv_monitor_voice);
        assertTrue(MediaAudioPlayManager.singleton().isMute());
        assertEquals(1, MediaAudioPlayManager.singleton().getPlayIndex());
        click(video, R.id.iv_video_btn);
        assertEquals("录像开始", toast());
        assertEquals(1, MediaRecordManager.singleton().getVideoIndex());
        File recording = new File(MediaRecordManager.singleton().getVideoFileName());
        waitFor("recorded frames", () -> recording.length() > 0);
        click(video, R.id.iv_video_btn);
        assertTrue(toast().startsWith("录像停止"));
        assertEquals(recording.getAbsolutePath(), MediaStoreProvider.ADDED.get(0).getAsString(MediaStore.MediaColumns.DATA));

        // talkback sends the microphone's G.711 audio to the device
        click(video, R.id.iv_intercom_btn);
        assertEquals("开启对讲", toast());
        waitFor("talkback audio", () -> device.getAudio().length > 0);
        click(video, R.id.iv_intercom_btn);
        assertEquals("关闭对讲", toast());

        // a double tap on slot 0 opens it full screen, where PTZ sends the plain channel; back reopens it here
        slot0.performClick();
        slot0.performClick();
        Intent full = nextStarted();
        MonitorVideoHorizontal horizontal = start(MonitorVideoHorizontal.class, full);
        VideoSurfaceView wide = horizontal.findViewById(R.id.video_surface);
        waitFor("full screen stream", () -> wide.getaFrame() != null);
        View left = horizontal.findViewById(R.id.tv_left);
        touch(left, MotionEvent.ACTION_DOWN);
        touch(left, MotionEvent.ACTION_UP);
        waitFor("left pressed and released", () -> command(21006, 3, -128) && command(21006, 3, 0));
        click(horizontal, R.id.iv_back);
        shadowOf(video).receiveResult(full, shadowOf(horizontal).getResultCode(), shadowOf(horizontal).getResultIntent());
        waitFor("slot 0 again", () -> slot0.getaFrame() != null);

        // leaving stores slot 0's last frame as the point's thumbnail
        click(video, R.id.iv_back);
        assertTrue(video.isFinishing());
        List<MonitorPhoto> photos = App.getMonitorDaoSession().getMonitorPhotoDao().loadAll();
        MonitorPhoto photo = photos.get(photos.size() - 1);
        assertEquals(gate.get("id").toString(), photo.getPiontId());
        assertTrue(new File(photo.getPath()).length() > 0);
    }
}
