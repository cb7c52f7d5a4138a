/*
 * Covers reporting an event and seeing it in my list, paging the list by a date range, opening an
 * event's files, and a face-alarm push, all against the shared Store. Helpers seed event and file
 * rows, keep each file's bytes in the Store's values under "file:" plus its id, and drive the time
 * picker and list dialogs through their view trees. The alarm test also runs a MonitorDevice that
 * an equipment row points at, and always stops it in a finally block.
 */
package com.jalvozo.smartsecurity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.activity.CommandControlActivity;
import com.jalvozo.smartsecurity.activity.EventCenterListActivity;
import com.jalvozo.smartsecurity.activity.EventDetailActivity;
import com.jalvozo.smartsecurity.activity.MyNewAlarmActivity;
import com.jalvozo.smartsecurity.activity.ReportEventActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import devicestub.MonitorDevice;
import platform.Store;
import platform.TestPlatform;

import static com.jalvozo.smartsecurity.Screens.click;
import static com.jalvozo.smartsecurity.Screens.nextStarted;
import static com.jalvozo.smartsecurity.Screens.start;
import static com.jalvozo.smartsecurity.Screens.toast;
import static com.jalvozo.smartsecurity.Screens.type;
import static com.jalvozo.smartsecurity.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static platform.Store.row;

@RunWith(PlatformTestRunner.class)
public class EventsTest {

    private static Store store() {
        return TestPlatform.store();
    }

    private static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    private static String text(View view) {
        // Returning null for a view that is not a TextView makes an assertion fail by comparison
        // rather than by a cast error.
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    private static RecyclerView list(Activity screen, int id) {
        return screen.findViewById(id);
    }

    private static Map<String, Object> event(String title, String time, int status) {
        // help starts at 0 and files is an empty mutable list so a test can replace or fill it.
        return store().insert("events", row("creatorId", "100", "createName", "张伟", "eventPerTitle", title,
                "createTime", time, "eventPerStatus", status, "help", 0, "files", new ArrayList<>()));
    }

    /** A file the server holds, as an upload leaves it. */
    private static Map<String, Object> file(String name, String owner) {
        Map<String, Object> f = store().insert("files", row("name", name, "originName", name, "owner", owner));
        // Four bytes are stored, which is the length the detail test checks after download.
        store().values.put("file:" + f.get("id"), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        return f;
    }

    /** Picks a date and time in the open time picker and confirms it. */
    private static void pick(int... fields) {
        // The picker is walked by child position: the root's second child holds the NumberPickers
        // in the order fields are given, and the third child of its first child is the confirm
        // button, so any layout change breaks this.
        ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup root = (ViewGroup) content.getChildAt(0);
        ViewGroup wheels = (ViewGroup) root.getChildAt(1);
        for (int i = 0; i < fields.length; i++) {
            ((NumberPicker) wheels.getChildAt(i)).setValue(fields[i]);
        }
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
        Screens.idle();
    }

    private static void chooseItem(int position) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The item is clicked with no view, passing the position as its id as well.
        dialog.getListView().performItemClick(null, position, position);
        Screens.idle();
    }

    @Test
    public void aReportedEventRefreshesMyList() throws Exception {
        Session.signIn();
        EventCenterListActivity events = start(EventCenterListActivity.class, new Intent());
        RecyclerView rows = list(events, R.id.rv_list);
        click(events, R.id.tv_commit);
        ReportEventActivity report = start(ReportEventActivity.class, nextStarted());
        type(report, R.id.et_event_title, "东门栏杆损坏");
        click(report, R.id.ll_event_type);
        // Event types load asynchronously, so the list dialog is waited for before choosing.
        waitFor("event types", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Position 2 is saved as eventType "3", as checked below.
        chooseItem(2);
        assertEquals("设备故障", text(report, R.id.tv_event_type));
        type(report, R.id.et_event_address, "城东花园东门");
        type(report, R.id.et_input, "车辆道闸栏杆被撞断");
        ((RadioButton) report.findViewById(R.id.rb_yes)).setChecked(true);
        // A two-byte file is enough for the picker result and the upload.
        File photo = File.createTempFile("scene", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8});
        }
        click(report, R.id.iv_to_camera);
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // The camera click starts the picker for a result, which the test answers with the temp
        // file as the chosen media.
        shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(Collections.singletonList(media)));
        click(report, R.id.tv_commit);
        waitFor("report", report::isFinishing);
        assertEquals("事件上报成功", toast());

        // until the refresh arrives the list shows its empty view, which has no title
        waitFor("list refreshed", () -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.tv_event_title) != null
                && "东门栏杆损坏".equals(((TextView) rows.getChildAt(0).findViewById(R.id.tv_event_title)).getText().toString()));
        View first = rows.getChildAt(0);
        assertEquals("待审核", ((TextView) first.findViewById(R.id.tv_event_state)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_alert_icon).getVisibility());
        Map<String, Object> saved = store().find("events", "eventPerTitle", "东门栏杆损坏");
        assertEquals("3", saved.get("eventType"));
        // Choosing the yes radio button saves help as 1.
        assertEquals(1, saved.get("help"));
        assertEquals(1, ((List<?>) saved.get("files")).size());

        first.performClick();
        // The detail screen receives the event's id as a string.
        assertEquals(String.valueOf(saved.get("id")), nextStarted().getStringExtra("key_to_event_detail"));
    }

    @Test
    public void myEventsByDateRangeArePaged() {
        Session.signIn();
        for (int day = 1; day <= 12; day++) {
            // Twelve events in one month and one in the next; only the twelve fall within the
            // chosen range.
            event("三月巡查记录" + day, String.format("2021-03-%02d 09:00:00", day), 1);
        }
        event("四月巡查记录", "2021-04-02 09:00:00", 1);
        EventCenterListActivity events = start(EventCenterListActivity.class, new Intent());
        RecyclerView rows = list(events, R.id.rv_list);

        click(events, R.id.ll_start_date);
        pick(2021, 3, 1, 0, 0, 0);
        // A start date with no end date only shows a prompt and does not load.
        assertEquals("请选择结束日期", toast());
        click(events, R.id.ll_end_date);
        pick(2021, 2, 1, 0, 0, 0);
        // An end before the start is refused with an error toast.
        assertEquals("开始时间不能比结束时间晚", toast());
        click(events, R.id.ll_end_date);
        pick(2021, 3, 31, 23, 59, 59);
        // The newest event comes first, so the list is ordered by creation time descending.
        waitFor("first page", () -> rows.getChildCount() > 0 && "三月巡查记录12".equals(
                ((TextView) rows.getChildAt(0).findViewById(R.id.tv_event_title)).getText().toString()));
        assertEquals("待接警", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_event_state)).getText().toString());
        // Eleven adapter items are ten events on the first page plus one extra item; after loading
        // more it is twelve plus one, thirteen.
        assertEquals(11, rows.getAdapter().getItemCount());

        rows.scrollToPosition(10);
        waitFor("second page", () -> rows.getAdapter().getItemCount() == 13);
    }

    @Test
    public void eventDetailOpensItsFilesAndLeadsToCommand() {
        Session.signIn();
        // Status 2 is shown as in progress on the detail screen, whereas status 1 appeared as
        // awaiting dispatch in the list.
        Map<String, Object> event = event("仓库门锁异常", "2021-05-06 20:15:00", 2);
        event.put("eventPerAddress", "地下车库B区");
        event.put("eventPerDesc", "门锁被撬");
        event.put("files", new ArrayList<>(Arrays.asList(file("lock.jpg", null))));
        EventDetailActivity detail = start(EventDetailActivity.class,
                new Intent().putExtra("key_to_event_detail", String.valueOf(event.get("id"))));
        waitFor("detail", () -> "仓库门锁异常".equals(text(detail, R.id.tv_event_title)));
        assertEquals("处理中", text(detail, R.id.tv_event_state));
        assertEquals("张伟", text(detail, R.id.tv_member));
        assertEquals("事件地址：地下车库B区", text(detail, R.id.tv_address));
        assertEquals("事件详情：门锁被撬", text(detail, R.id.tv_content));
        // The suggestion input stays hidden for this event.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_visible_input_suggest).getVisibility());

        RecyclerView files = list(detail, R.id.recyclerView);
        waitFor("files", () -> files.getChildCount() == 1);
        files.getChildAt(0).performClick();
        // Clicking the file downloads it, toasts on completion, then opens it with a view intent.
        waitFor("download", () -> "下载完成".equals(toast()));
        Intent open = nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The opened file has the four bytes the file helper stored.
        assertEquals(4, new File(open.getData().getPath()).length());

        click(detail, R.id.btn_to_lead_page);
        assertEquals(CommandControlActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void faceAlarmPushShowsTheAlarmTakesAnOpinionAndPlaysItsCamera() throws Exception {
        Session.signIn();
        // The device listens on the port it was given; the equipment row is pointed at that port.
        MonitorDevice camera = new MonitorDevice(0);
        camera.start();
        try {
            Map<String, Object> point = store().insert("equipments", row("name", "东门入口", "ip", "127.0.0.1",
                    "port", String.valueOf(camera.getPort()), "hostId", "12", "channel", 1));
            Map<String, Object> alarm = store().insert("faceAlarms", row("title", "人脸识别报警", "time", 1700000000,
                    "weizhi", "东门入口", "personName", "王某", "reason", "黑名单人员", "personType", "黑名单",
                    "caijiqudao", "东门摄像机", "similarity", "92.5", "photoId", file("face.png", null).get("id"),
                    "type", "处理中", "equipInfo", Arrays.asList(row("id", point.get("id"), "name", "东门入口"))));
            file("capture.png", (String) alarm.get("id"));

            // The push has no alias and the notification-opened action; its extras name the alarm
            // by id, which is how the app opens the alarm screen for it.
            JPushInterface.push(RuntimeEnvironment.getApplication(), null, JPushInterface.ACTION_NOTIFICATION_OPENED,
                    "新警情", "人脸识别报警", "{\"kind\":\"alarm\",\"id\":\"" + alarm.get("id") + "\"}");
            Screens.idle();
            MyNewAlarmActivity screen = start(MyNewAlarmActivity.class, nextStarted());
            waitFor("alarm", () -> "人脸识别报警".equals(text(screen, R.id.tv_title_name)));
            assertEquals("位置：东门入口", text(screen, R.id.tv_alarm_location));
            assertEquals("姓名：王某", text(screen, R.id.tv_alarm_name));
            // A similarity of 92.5 is shown as 92, with no decimals.
            assertEquals("相似度\n92%", text(screen, R.id.tv_similarity));
            assertEquals("处理中", text(screen, R.id.tv_alarm_type));
            assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_alarm_btn).getVisibility());

            type(screen, R.id.et_alarm_txt, "立即派人核实");
            click(screen, R.id.tv_alarm_send);
            waitFor("opinion", () -> "发送成功".equals(toast()));
            // The sent opinion is stored against the alarm's id.
            assertEquals("立即派人核实", store().find("alarmOpinions", "alarmId", alarm.get("id")).get("opinion"));

            RecyclerView cameras = list(screen, R.id.rv_site);
            // The alarm's single equipment entry shows as one camera row.
            waitFor("cameras", () -> cameras.getChildCount() == 1);
            cameras.getChildAt(0).performClick();
            waitFor("video", () -> "视频加载中".equals(toast()));
        } finally {
            // Stopping in finally frees the device's port even when an assertion fails.
            camera.stop();
        }
    }

}
