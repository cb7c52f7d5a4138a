/*
 * Runs the monitoring screens end to end against a MonitorDevice stub that is started fresh for
 * each test. Host and point rows inserted into the platform store carry that stub's port, so the
 * screens connect to it. Each screen is started by hand with the intent the previous one launched,
 * and results are passed back explicitly through receiveResult. Setup signs in, routes media-store
 * inserts to a recording provider and mounts external storage with free space, so snapshots and
 * recordings can be written. waitFor polls conditions that depend on asynchronous answers, and the
 * list helpers scroll and idle before reading a row.
 */
package com.jalvozo.smartsecurity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.ys.com.monitor_util.MediaAudioPlayManager;
import android.ys.com.monitor_util.MediaRecordManager;
import android.ys.com.monitor_util.VideoSurfaceView;

import com.jalvozo.smartsecurity.activity.monitor.AddMonitorGroupActivity;
import com.jalvozo.smartsecurity.activity.monitor.MonitorDeviceInfoActivity;
import com.jalvozo.smartsecurity.activity.monitor.MonitorGroupDeviceActivity;
import com.jalvozo.smartsecurity.activity.monitor.MonitorGroupManageActivity;
import com.jalvozo.smartsecurity.activity.monitor.MonitorManagerActivity;
import com.jalvozo.smartsecurity.activity.monitor.MonitorPiontActiivity;
import com.jalvozo.smartsecurity.activity.monitor.MonitorSporListActivity;
import com.jalvozo.smartsecurity.activity.monitor.MonitorVideoAty;
import com.jalvozo.smartsecurity.activity.monitor.MonitorVideoHorizontal;
import com.jalvozo.smartsecurity.activity.monitor.SelectMonitorDeviceAddActivity;
import com.jalvozo.smartsecurity.greendao.MonitorPhoto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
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
import static com.jalvozo.smartsecurity.Screens.type;
import static com.jalvozo.smartsecurity.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static platform.Store.row;
import static platform.TestPlatform.store;

@RunWith(PlatformTestRunner.class)
public class MonitorTest {
    /**
     * Created in startDevice and stopped in stopDevice; its logged commands and received audio are
     * what the PTZ and talkback checks inspect.
     */
    private MonitorDevice device;

    /** The phone's media store as an app targeting API 28 finds it: it takes the file's path. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static and shared by every instance; startDevice clears it so each test sees only its
         * own inserts.
         */
        static final List<ContentValues> ADDED = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Keeps each inserted row so a test can read back the DATA column, and returns the
            // incoming uri so the caller gets a non-null result.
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
        // The listening port is read back through getPort after start, and every host and point
        // row copies it as a string.
        device = new MonitorDevice(0);
        device.start();
        Session.signIn();
        MediaStoreProvider.ADDED.clear();
        // Registering under MediaStore.AUTHORITY sends the app's media-store inserts to
        // MediaStoreProvider instead of the framework's provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaStoreProvider());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Gives the external storage directory 100000 total, free and available blocks, so any
        // free-space check there sees a non-zero figure.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
    }

    @After
    public void stopDevice() {
        // @After runs whether the test passed or failed, so the stub never outlives its test.
        device.stop();
    }

    /**
     * Groups go into a mutable ArrayList because tests later add ids to it themselves and read it
     * back through groupsOf to see the group changes made by the app.
     */
    private Map<String, Object> host(String name, String... groups) {
        return store().insert("hosts", row("name", name, "ip", "127.0.0.1", "port", String.valueOf(device.getPort()),
                "address", "北门岗亭", "principal", "赵六", "phone", "13800000009",
                "groupIds", new ArrayList<>(Arrays.asList(groups))));
    }

    private Map<String, Object> point(Map<String, Object> host, String name, int channel, String... groups) {
        // The id is taken from store().nextId() and stored as a Long, and hostId links the point
        // to the host row's id; channel is the int that PTZ commands are matched against.
        return store().insert("equipments", row("id", Long.valueOf(store().nextId()), "name", name, "ip", "127.0.0.1",
                "port", String.valueOf(device.getPort()), "hostId", host.get("id"), "channel", channel,
                "groupIds", new ArrayList<>(Arrays.asList(groups))));
    }

    private static RecyclerView.ViewHolder item(RecyclerView list, int position) {
        // Scrolling first lets rows beyond the visible ones be bound, and Screens.idle runs the
        // pending layout before the holder lookup.
        list.scrollToPosition(position);
        Screens.idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    private static void touch(View view, int action) {
        // Uses a zero down time, event time, position and meta state, and dispatches straight to
        // the view, so touch listeners see a press or release without any click.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private boolean command(int type, int channel, int attach1) {
        // Matches type, channel and attach1 exactly against every command the stub has logged; for
        // example, command(21006, 3, 0) becomes true once a type-21006 command on channel 3 with
        // attach1 0 arrives.
        for (MonitorDevice.Command c : device.getCommands()) {
            if (c.commandType == type && c.channelId == channel && c.attach1 == attach1) {
                return true;
            }
        }
        return false;
    }

    private static String text(RecyclerView list, int position, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) item(list, position).itemView.findViewById(id)).getText().toString();
    }

    /** The row whose view shows the text, or -1. */
    private static int find(RecyclerView list, int id, String text) {
        // Scans from row 0 and scrolls to each row in turn, so the lowest matching index wins on
        // duplicates; an empty adapter returns -1.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (text.equals(text(list, i, id))) {
                return i;
            }
        }
        return -1;
    }

    private static void selectTab(TabLayout tabs, String name) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // String.valueOf turns a null tab text into "null", which never equals a real name;
            // every matching tab is selected, because the loop does not stop at the first.
            if (name.equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                tabs.getTabAt(i).select();
            }
        }
    }

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<?> groupsOf(Map<String, Object> row) {
        return (List<?>) row.get("groupIds");
    }

    @Test
    public void monitoringPointsByGroupWithDetailsAndSearch() {
        Map<String, Object> host = host("西门主机", "2");
        Map<String, Object> gate = point(host, "西门岗亭", 5, "2");
        point(host, "西门车库", 6);
        MonitorManagerActivity manager = start(MonitorManagerActivity.class, new Intent());
        click(manager, R.id.home_monitor_view);
        MonitorSporListActivity spots = start(MonitorSporListActivity.class, nextStarted());
        TabLayout tabs = spots.findViewById(R.id.tl_select_group);
        // Expects one tab more than the stored groups.
        waitFor("group tabs", () -> tabs.getTabCount() == store().table("monitorGroups").size() + 1);
        RecyclerView hosts = spots.findViewById(R.id.rv_select_spor);
        waitFor("every host", () -> find(hosts, R.id.tv_monitor_name, "西门主机") >= 0);
        // Before any group is chosen, the host counts both of its points, the ungrouped garage
        // point included.
        assertEquals("2个监控点", text(hosts, find(hosts, R.id.tv_monitor_name, "西门主机"), R.id.tv_monitor_number));
        selectTab(tabs, "停车场");
        // After the group tab is selected, only the gate point is counted, since it is the only
        // point tagged with group "2".
        waitFor("the group's hosts", () -> find(hosts, R.id.tv_monitor_name, "西门主机") >= 0
                && "1个监控点".equals(text(hosts, find(hosts, R.id.tv_monitor_name, "西门主机"), R.id.tv_monitor_number)));

        // the host's details, then its points within the group and a point's details
        int row = find(hosts, R.id.tv_monitor_name, "西门主机");
        item(hosts, row).itemView.findViewById(R.id.tv_device_info).performClick();
        MonitorDeviceInfoActivity hostInfo = start(MonitorDeviceInfoActivity.class, nextStarted());
        RecyclerView lines = hostInfo.findViewById(R.id.rv_monitor_info);
        waitFor("host details", () -> "13800000009".equals(shown(hostInfo, R.id.tv_persoon_phone)));
        assertEquals("西门主机", text(lines, find(lines, R.id.tv_device_info_name, "主机名称:"), R.id.tv_device_info));
        click(hostInfo, R.id.iv_phone);
        assertEquals("tel:13800000009", nextStarted().getDataString());
        // Tapping the row itself while the group tab is selected passes groupId "2", so the point
        // list below holds just the gate point.
        item(hosts, row).itemView.performClick();
        Intent open = nextStarted();
        assertEquals("2", open.getStringExtra("groupId"));
        MonitorPiontActiivity points = start(MonitorPiontActiivity.class, open);
        RecyclerView pointList = points.findViewById(R.id.rv_list);
        waitFor("the group's points", () -> pointList.getAdapter().getItemCount() == 1);
        assertEquals("西门岗亭", text(pointList, 0, R.id.tv_monitor_piont_name));
        item(pointList, 0).itemView.findViewById(R.id.tv_monitor_piont_info).performClick();
        MonitorDeviceInfoActivity pointInfo = start(MonitorDeviceInfoActivity.class, nextStarted());
        RecyclerView pointLines = pointInfo.findViewById(R.id.rv_monitor_info);
        waitFor("point details", () -> find(pointLines, R.id.tv_device_info_name, "所属主机:") >= 0);
        assertEquals("西门岗亭", text(pointLines, find(pointLines, R.id.tv_device_info_name, "监控点名称:"), R.id.tv_device_info));

        // search: an empty key is refused; a found point opens the live view
        click(spots, R.id.iv_divice_search);
        // The search is tried before anything is typed, so the refusal toast comes from an empty
        // key.
        assertEquals("搜索条件不可为空", toast());
        type(spots, R.id.et_divice_search, "西门岗");
        click(spots, R.id.iv_divice_search);
        RecyclerView found = spots.findViewById(R.id.rv_search);
        waitFor("search result", () -> find(found, R.id.tv_monitor_data_name, "西门岗亭") >= 0);
        item(found, find(found, R.id.tv_monitor_data_name, "西门岗亭")).itemView.performClick();
        MonitorVideoAty video = start(MonitorVideoAty.class, nextStarted());
        VideoSurfaceView slot0 = video.findViewById(R.id.video_surface1);
        waitFor("stream", () -> slot0.getaFrame() != null);
        // A second slot is started before leaving, yet the newest photo row must still belong to
        // the gate point shown in slot 0.
        click(video, R.id.iv_strat2);
        click(video, R.id.iv_back);
        List<MonitorPhoto> photos = App.getMonitorDaoSession().getMonitorPhotoDao().loadAll();
        assertEquals(gate.get("id").toString(), photos.get(photos.size() - 1).getPiontId());
    }

    @Test
    public void hostWithoutAnAddressShowsEmptyForItsLocation() {
        Map<String, Object> host = host("东门主机");
        // The address is cleared on the returned row before any screen starts, and the details
        // list is expected to show "空" in the location line.
        host.put("address", "");
        MonitorSporListActivity spots = start(MonitorSporListActivity.class, new Intent());
        RecyclerView hosts = spots.findViewById(R.id.rv_select_spor);
        waitFor("host", () -> find(hosts, R.id.tv_monitor_name, "东门主机") >= 0);
        item(hosts, find(hosts, R.id.tv_monitor_name, "东门主机")).itemView.findViewById(R.id.tv_device_info).performClick();
        MonitorDeviceInfoActivity info = start(MonitorDeviceInfoActivity.class, nextStarted());
        RecyclerView lines = info.findViewById(R.id.rv_monitor_info);
        waitFor("host details", () -> find(lines, R.id.tv_device_info_name, "安装位置:") >= 0);
        assertEquals("空", text(lines, find(lines, R.id.tv_device_info_name, "安装位置:"), R.id.tv_device_info));
        assertEquals("东门主机", text(lines, find(lines, R.id.tv_device_info_name, "主机名称:"), R.id.tv_device_info));
    }

    @Test
    public void groupIsCreatedWithDevicesPickedInTheDeviceList() {
        Map<String, Object> host = host("南门主机");
        Map<String, Object> entry = point(host, "南门入口", 1);
        Map<String, Object> exit = point(host, "南门出口", 2);
        MonitorSporListActivity spots = start(MonitorSporListActivity.class, new Intent());
        click(spots, R.id.iv_add_divice);
        Intent create = nextStarted();
        AddMonitorGroupActivity add = start(AddMonitorGroupActivity.class, create);
        type(add, R.id.et_group_name, "南门片区");
        // The asserts pair iv_icon3 with iconId 2 here and iv_icon4 with iconId 3 in the edit
        // test.
        click(add, R.id.iv_icon3);
        click(add, R.id.btn_create_group);
        // Creating a group with no devices chosen is refused with a toast, and the screen is not
        // asked to finish.
        assertEquals("请选择设备", toast());

        // the device screen's back arrow chooses nothing
        click(add, R.id.tv_select_device);
        Intent choose = nextStarted();
        MonitorGroupDeviceActivity chosen = start(MonitorGroupDeviceActivity.class, choose);
        click(chosen, R.id.iv_back);
        // The device screen's back result is passed to the group screen by hand, and the label
        // must stay unchanged.
        shadowOf(add).receiveResult(choose, shadowOf(chosen).getResultCode(), shadowOf(chosen).getResultIntent());
        assertEquals("选择设备", shown(add, R.id.tv_select_device));

        // pick both points of the host, which ticks the host too
        click(add, R.id.tv_select_device);
        choose = nextStarted();
        chosen = start(MonitorGroupDeviceActivity.class, choose);
        click(chosen, R.id.tv_title_right);
        Intent more = nextStarted();
        SelectMonitorDeviceAddActivity picker = start(SelectMonitorDeviceAddActivity.class, more);
        RecyclerView devices = picker.findViewById(R.id.rv_device);
        waitFor("hosts", () -> find(devices, R.id.tv_device_name, "南门主机") >= 0);
        item(devices, find(devices, R.id.tv_device_name, "南门主机")).itemView.performClick();
        waitFor("points dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView pointList = dialog.findViewById(R.id.rv_monitor_list);
        // Lets the dialog's list lay out before rows 0 and 1 are read.
        Screens.idle();
        item(pointList, 0).itemView.performClick();
        item(pointList, 1).itemView.performClick();
        dialog.findViewById(R.id.tv_event_save).performClick();
        // The picker counts 3 (the host plus both of its points), while the device screen below
        // shows 1 for the same choice.
        assertEquals("确认添加(3)", shown(picker, R.id.btn_add_device));
        click(picker, R.id.btn_add_device);
        shadowOf(chosen).receiveResult(more, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("确认添加(1)", shown(chosen, R.id.btn_result_data));
        click(chosen, R.id.btn_result_data);
        shadowOf(add).receiveResult(choose, shadowOf(chosen).getResultCode(), shadowOf(chosen).getResultIntent());
        assertEquals("已选择", shown(add, R.id.tv_select_device));

        click(add, R.id.btn_create_group);
        // Creation finishes only after the store answers, so the test polls instead of asserting
        // at once.
        waitFor("created", add::isFinishing);
        Map<String, Object> group = store().find("monitorGroups", "name", "南门片区");
        assertEquals(2, group.get("iconId"));
        String id = group.get("id").toString();
        // The new group's id must reach the host and both point rows, because all three were
        // picked.
        assertTrue(groupsOf(host).contains(id) && groupsOf(entry).contains(id) && groupsOf(exit).contains(id));
        TabLayout tabs = spots.findViewById(R.id.tl_select_group);
        // A null result intent is enough: the list screen reloads its groups, and the new group
        // must show up as the last tab.
        shadowOf(spots).receiveResult(create, shadowOf(add).getResultCode(), null);
        waitFor("new tab", () -> tabs.getTabCount() > 0 && "南门片区".equals(
                String.valueOf(tabs.getTabAt(tabs.getTabCount() - 1).getText())));
    }

    @Test
    public void groupIsEditedAndDeleted() {
        Map<String, Object> host = host("北区主机");
        Map<String, Object> entry = point(host, "北区入口", 1);
        // The id is stored as a Long in the group row, while the string form goes into the
        // devices' groupIds and is used for the lookups below.
        String id = store().nextId();
        store().insert("monitorGroups", row("id", Long.valueOf(id), "name", "北区", "iconId", 1));
        ((List<Object>) host.get("groupIds")).add(id);
        ((List<Object>) entry.get("groupIds")).add(id);
        MonitorGroupManageActivity manage = start(MonitorGroupManageActivity.class, new Intent());
        RecyclerView groups = manage.findViewById(R.id.rv_group_all);
        waitFor("groups", () -> find(groups, R.id.tv_group_name, "北区") >= 0);
        item(groups, find(groups, R.id.tv_group_name, "北区")).itemView.findViewById(R.id.but_group_setting).performClick();
        Intent edit = nextStarted();
        AddMonitorGroupActivity add = start(AddMonitorGroupActivity.class, edit);
        assertEquals("北区", shown(add, R.id.et_group_name));
        // the group's host and points load in two answers; the device screen gets both
        Intent[] choose = new Intent[1];
        // The host and points arrive in two answers, so the device screen is reopened until the
        // groupDevice extra names the entry point; String.valueOf turns a missing extra into
        // "null", and only the last captured intent is kept.
        waitFor("group's devices", () -> {
            click(add, R.id.tv_select_device);
            choose[0] = nextStarted();
            return String.valueOf(choose[0].getStringExtra("groupDevice")).contains(entry.get("id").toString());
        });
        type(add, R.id.et_group_name, "北区片区");
        click(add, R.id.iv_icon4);
        MonitorGroupDeviceActivity chosen = start(MonitorGroupDeviceActivity.class, choose[0]);
        // Opened with the group's existing devices, the device screen already counts 1 before any
        // change.
        assertEquals("确认添加(1)", shown(chosen, R.id.btn_result_data));
        click(chosen, R.id.btn_result_data);
        shadowOf(add).receiveResult(choose[0], shadowOf(chosen).getResultCode(), shadowOf(chosen).getResultIntent());
        click(add, R.id.btn_create_group);
        waitFor("saved", add::isFinishing);
        Map<String, Object> group = store().find("monitorGroups", "id", id);
        assertEquals("北区片区", group.get("name"));
        // The icon chosen while editing replaces the old one, and the group row is updated in
        // place under the same id.
        assertEquals(3, group.get("iconId"));
        assertTrue(groupsOf(host).contains(id) && groupsOf(entry).contains(id));
        shadowOf(manage).receiveResult(edit, shadowOf(add).getResultCode(), null);
        waitFor("renamed", () -> find(groups, R.id.tv_group_name, "北区片区") >= 0);

        // deleting: the confirm button is the dialog's negative one; the list screen drops the tab
        MonitorSporListActivity spots = start(MonitorSporListActivity.class, new Intent());
        TabLayout tabs = spots.findViewById(R.id.tl_select_group);
        waitFor("tabs", () -> tabs.getTabCount() == store().table("monitorGroups").size() + 1);
        // Copies the edit intent's extras but overrides groupName with the renamed value, since
        // the original extra still held the old name.
        AddMonitorGroupActivity again = start(AddMonitorGroupActivity.class,
                new Intent(edit).putExtra("groupName", "北区片区"));
        click(again, R.id.tv_title_right);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor("deleted", again::isFinishing);
        assertNull(store().find("monitorGroups", "id", id));
        // Deleting a group also strips its id from the host and point rows that carried it.
        assertFalse(groupsOf(host).contains(id) || groupsOf(entry).contains(id));
        // The list screen started earlier must drop the tab on its own, because no result is fed
        // back to it.
        waitFor("tab gone", () -> tabs.getTabCount() == store().table("monitorGroups").size() + 1);
    }

    @Test
    public void liveViewStreamsControlsRecordsTalksAndKeepsTheThumbnail() {
        Map<String, Object> host = host("北门主机");
        Map<String, Object> gate = point(host, "北门入口", 3);
        point(host, "北门车道", 4);
        // Opened by hostId with no group, the list holds both of the host's points.
        MonitorPiontActiivity points = start(MonitorPiontActiivity.class, new Intent()
                .putExtra("hostId", host.get("id").toString()).putExtra("hostName", "北门主机"));
        RecyclerView list = points.findViewById(R.id.rv_list);
        waitFor("points", () -> list.getAdapter().getItemCount() == 2);
        item(list, 0).itemView.performClick();
        MonitorVideoAty video = start(MonitorVideoAty.class, nextStarted());
        VideoSurfaceView slot0 = video.findViewById(R.id.video_surface1);
        waitFor("stream", () -> slot0.getaFrame() != null);
        // Once slot 0 streams, its start icon is hidden.
        assertEquals(View.GONE, video.findViewById(R.id.iv_strat1).getVisibility());

        // a second point in slot 1, selected by a tap: PTZ press and release reach its channel
        click(video, R.id.iv_strat2);
        VideoSurfaceView slot1 = video.findViewById(R.id.video_surface2);
        waitFor("second stream", () -> slot1.getaFrame() != null);
        touch(slot1, MotionEvent.ACTION_DOWN);
        // Advances main-looper time by 300 ms after pressing slot 1, so any work posted by that
        // press runs before the PTZ button is touched.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        View up = video.findViewById(R.id.tv_up);
        touch(up, MotionEvent.ACTION_DOWN);
        touch(up, MotionEvent.ACTION_UP);
        // In the split view the PTZ command for the channel-4 point carries channel 65536 + 4,
        // with attach1 -128 on press and 0 on release.
        waitFor("up pressed and released", () -> command(21008, 65536 + 4, -128) && command(21008, 65536 + 4, 0));

        // snapshot, mute, recording of the selected slot
        click(video, R.id.iv_screenshot_btn);
        assertEquals("图片已保存到相册", toast());
        // Exactly one file must exist, the snapshot just taken; if the directory is missing,
        // listFiles returns null and the length check throws.
        File[] pictures = new File(Environment.getExternalStorageDirectory(), "ZHboan/photo").listFiles();
        assertEquals(1, pictures.length);
        click(video, R.id.iv_monitor_voice);
        assertTrue(MediaAudioPlayManager.singleton().isMute());
        // Muting acts on slot 1, the slot last selected by the tap.
        assertEquals(1, MediaAudioPlayManager.singleton().getPlayIndex());
        click(video, R.id.iv_video_btn);
        assertEquals("录像开始", toast());
        assertEquals(1, MediaRecordManager.singleton().getVideoIndex());
        File recording = new File(MediaRecordManager.singleton().getVideoFileName());
        // The recording file grows only as streamed frames are written, so the test waits for it
        // to hold bytes before stopping.
        waitFor("recorded frames", () -> recording.length() > 0);
        click(video, R.id.iv_video_btn);
        assertTrue(toast().startsWith("录像停止"));
        // Index 0 must be the recording, so no earlier insert in this test reached the provider;
        // stopping the recording registers its absolute path in the DATA column.
        assertEquals(recording.getAbsolutePath(), MediaStoreProvider.ADDED.get(0).getAsString(MediaStore.MediaColumns.DATA));

        // talkback sends the microphone's G.711 audio to the device
        click(video, R.id.iv_intercom_btn);
        assertEquals("开启对讲", toast());
        // The talkback check passes only once the stub has received some audio bytes.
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
        // Full screen sends the point's plain channel 3 instead of the offset value used in the
        // split view.
        waitFor("left pressed and released", () -> command(21006, 3, -128) && command(21006, 3, 0));
        click(horizontal, R.id.iv_back);
        // Passing the full-screen result back makes slot 0 stream again, which the wait below
        // checks.
        shadowOf(video).receiveResult(full, shadowOf(horizontal).getResultCode(), shadowOf(horizontal).getResultIntent());
        waitFor("slot 0 again", () -> slot0.getaFrame() != null);

        // leaving stores slot 0's last frame as the point's thumbnail
        click(video, R.id.iv_back);
        // The back button finishes the screen at once, while the thumbnail row is checked
        // separately below.
        assertTrue(video.isFinishing());
        List<MonitorPhoto> photos = App.getMonitorDaoSession().getMonitorPhotoDao().loadAll();
        MonitorPhoto photo = photos.get(photos.size() - 1);
        assertEquals(gate.get("id").toString(), photo.getPiontId());
        // The thumbnail row must name the gate point and point to a non-empty file.
        assertTrue(new File(photo.getPath()).length() > 0);
    }
}
