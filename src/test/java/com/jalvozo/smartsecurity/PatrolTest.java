/*
 * Drives the patrol screens against TestPlatform's store. patrolTask inserts a task with three
 * ordered points, and screens are reached through the same list-to-detail intents the app starts.
 * Outcomes are checked in the patrolTasks, patrolTaskPoints, patrolResults, files and patrolPoints
 * tables. Location is faked by writing AppService's static fields before a screen reads them.
 * Scans go through CaptureFragment.scan and pictures through TasksTest.givePicture. me() creates
 * and signs in a fresh patrol user, while the no-argument Session.signIn() is used with tasks of
 * user "100".
 */
package com.jalvozo.smartsecurity;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.activity.AddPatrolPointActivity;
import com.jalvozo.smartsecurity.activity.ErrorReplyActivity;
import com.jalvozo.smartsecurity.activity.InspectDetailActivity;
import com.jalvozo.smartsecurity.activity.InspectPointActivity;
import com.jalvozo.smartsecurity.activity.InspectResultActivity;
import com.jalvozo.smartsecurity.activity.MyInspectListActivity;
import com.jalvozo.smartsecurity.activity.PatrolDetailActivity;
import com.jalvozo.smartsecurity.activity.PatrolNaviActivity;
import com.jalvozo.smartsecurity.activity.ScanActivity;
import com.jalvozo.smartsecurity.adapter.MyInspectListAdapter;
import com.jalvozo.smartsecurity.bean.RspMyInspectList;
import com.jalvozo.smartsecurity.service.AppService;
import com.lzy.okgo.OkGo;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import platform.Store;
import platform.TestPlatform;

import static com.jalvozo.smartsecurity.Screens.click;
import static com.jalvozo.smartsecurity.Screens.nextStarted;
import static com.jalvozo.smartsecurity.Screens.start;
import static com.jalvozo.smartsecurity.Screens.toast;
import static com.jalvozo.smartsecurity.Screens.type;
import static com.jalvozo.smartsecurity.Screens.waitFor;
import static com.jalvozo.smartsecurity.TasksTest.cell;
import static com.jalvozo.smartsecurity.TasksTest.givePicture;
import static com.jalvozo.smartsecurity.TasksTest.picture;
import static com.jalvozo.smartsecurity.TasksTest.rows;
import static com.jalvozo.smartsecurity.TasksTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static platform.Store.row;

@RunWith(PlatformTestRunner.class)
public class PatrolTest {

    /** A patrol task of the user with three points in order; the first must be scanned near 116.4,39.9. */
    private static String patrolTask(String userId, String needImg) {
        Store store = TestPlatform.store();
        String id = store.nextId();
        store.insert("patrolTasks", row("id", id, "userId", userId, "name", "仓库夜巡", "routeId", "r9",
                "planStartDate", "2024-01-01 00:00:00", "planEndDate", "2099-12-31 23:00:00", "remark", "三个点按顺序",
                "isNeedImg", needImg, "lineType", "1", "zhuangtai", "0"));
        String[] names = {"仓库东门", "仓库西门", "配电房"};
        for (int i = 0; i < 3; i++) {
            // Points are numbered 1 to 3 by sort. Only the first must be scanned and checked. All
            // share the code "QR-" plus the task id, the location 116.4,39.9 and a 100 m radius.
            store.insert("patrolTaskPoints", row("id", store.nextId(), "taskId", id, "name", names[i], "sort", i + 1,
                    "state", 0, "isMustSweep", i == 0 ? 1 : 0, "isNeedCheck", i == 0 ? "1" : "0", "qrcodeNumber", "QR-" + id,
                    "lngLatName", "116.4,39.9", "radius", 100));
        }
        return id;
    }

    private static Map<String, Object> point(String taskId, int index) {
        // Indexes where()'s result, so index 0 is the first point only while rows come back in
        // insertion order.
        return TestPlatform.store().where("patrolTaskPoints", "taskId", taskId).get(index);
    }

    /**
     * Takes latitude first, while the stored lngLatName is longitude first.
     */
    private static void at(double lat, double lng) {
        AppService.mLatitude = lat;
        AppService.mLongitude = lng;
        // The fixed address later shows on the calibration screen once spots are picked.
        AppService.address = "仓库东门外";
    }

    private static String me() {
        String me = TasksTest.user("巡逻员", "unit-patrol");
        Session.signIn(me, "u" + me, "123456");
        return me;
    }

    private static InspectPointActivity openPoints(String taskId) {
        // Opens the task list and clicks the first cell of the row whose id matches; the intent it
        // starts carries the task id as "xungengrenwuid".
        MyInspectListActivity mine = start(MyInspectListActivity.class, new Intent());
        RecyclerView tasks = rows(mine, R.id.rv_list, 1);
        List<RspMyInspectList.RslBean.RowsBean> data = ((MyInspectListAdapter) tasks.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (taskId.equals(data.get(i).getId())) {
                cell(tasks, i, 0).performClick();
            }
        }
        Intent intent = shadowOf(mine).getNextStartedActivityForResult().intent;
        assertEquals(taskId, intent.getStringExtra("xungengrenwuid"));
        InspectPointActivity points = start(InspectPointActivity.class, intent);
        // Waits for the three points before returning the screen.
        rows(points, R.id.rv_list, 3);
        return points;
    }

    @Test
    public void myTaskShowsItsPointsInOrderAndItsDetails() {
        Session.signIn();
        String task = patrolTask("100", "0");
        InspectPointActivity points = openPoints(task);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("2099-12-31 23:00:00", text(points.findViewById(R.id.tv_time)));

        RecyclerView list = rows(points, R.id.rv_list, 3);
        // Row 1 shows sort number 2.
        assertEquals("2", text(cell(list, 1, R.id.tv_num)));
        click(points, R.id.tv_commit);
        // Submitting with no point selected only shows the toast asking to pick one.
        assertEquals("请选择巡查点", toast());
        cell(list, 1, 0).performClick();
        assertEquals("仓库西门", text(points.findViewById(R.id.tv_name_addr)));
        // The second point cannot be reported while the first is still undone, so the order toast
        // shows.
        click(points, R.id.tv_commit);
        assertEquals("请按照顺序打点！", toast());

        click(points, R.id.tv_title_right);
        InspectDetailActivity detail = start(InspectDetailActivity.class, nextStarted());
        assertEquals("任务名称：仓库夜巡", text(detail.findViewById(R.id.tv_inspect_title)));
        assertEquals("巡查方式：按顺序巡查", text(detail.findViewById(R.id.tv_line_type)));
        assertEquals("任务说明：三个点按顺序", text(detail.findViewById(R.id.tv_remark)));
    }

    @Test
    public void aMustScanPointWantsItsCodeWithinRange() {
        Session.signIn();
        String task = patrolTask("100", "1");
        InspectPointActivity points = openPoints(task);
        cell(rows(points, R.id.rv_list, 3), 0, 0).performClick();
        click(points, R.id.tv_commit);
        Intent scan = nextStarted();
        // The IsNeedCheck extra carries the point's "lng,lat" text.
        assertEquals("116.4,39.9", scan.getStringExtra("IsNeedCheck"));

        // 0.05° of latitude is about 5.5 km, well outside the 100 m radius, so even the right code
        // is refused.
        at(39.95, 116.4);
        start(ScanActivity.class, scan);
        assertTrue(CaptureFragment.scan("QR-" + task));
        assertEquals("当前位置不在巡查范围", toast());

        // 0.0003° north is about 33 m and 0.0002° east at this latitude about 17 m, roughly 37 m
        // in all, inside the radius.
        at(39.9003, 116.4002);
        ScanActivity near = start(ScanActivity.class, scan);
        CaptureFragment.scan("QR-wrong");
        assertEquals("二维码不匹配", toast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        CaptureFragment.scan("QR-" + task);
        Intent result = nextStarted();
        // A matching code in range opens the report screen as a scan result for the first point,
        // with istupian 1 because the task needs photos.
        assertEquals(ErrorReplyActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getBooleanExtra("isScanResult", false));
        assertEquals(point(task, 0).get("id"), result.getStringExtra("xungengdianid"));
        assertEquals(1, result.getIntExtra("istupian", 0));
        assertTrue(near.isFinishing());
    }

    @Test
    public void pointResultWithPhotoIsKeptAndShown() throws Exception {
        String task = patrolTask(me(), "1");
        String pointId = (String) point(task, 0).get("id");
        Intent intent = new Intent().putExtra("isScanResult", true).putExtra("xungengrenwuid", task)
                .putExtra("xungengdian", "仓库东门").putExtra("xungengdianid", pointId).putExtra("Sort", 1)
                .putExtra("istupian", 1);
        at(39.9, 116.4);
        ErrorReplyActivity reply = start(ErrorReplyActivity.class, intent);
        ((RadioButton) reply.findViewById(R.id.rb_normal)).setChecked(true);
        click(reply, R.id.tv_title_right);
        assertEquals("请传入照片", toast());
        // Clicking the grid's add cell and then handing over a picture attaches one photo.
        cell(rows(reply, R.id.recycler, 1), 0, R.id.fiv).performClick();
        givePicture(reply, picture());
        type(reply, R.id.et_input, "门锁完好");
        click(reply, R.id.tv_title_right);
        waitFor("reported", reply::isFinishing);
        // A normal report marks the point done (state 1) and the task's zhuangtai "1".
        assertEquals("1", String.valueOf(point(task, 0).get("state")));
        assertEquals("1", TestPlatform.store().find("patrolTasks", "id", task).get("zhuangtai"));
        Map<String, Object> result = TestPlatform.store().find("patrolResults", "pointId", pointId);
        // The result stores the position set by at() as "lng,lat".
        assertEquals("116.4,39.9", result.get("lngLat"));
        // The uploaded photo's file row points at the result id.
        assertEquals("tb068", TestPlatform.store().find("files", "value", result.get("id")).get("tableMno"));

        // A second report for the same point is refused with code 50001, even without a photo.
        ErrorReplyActivity again = start(ErrorReplyActivity.class, intent.putExtra("istupian", 0));
        type(again, R.id.et_input, "再报一次");
        click(again, R.id.tv_title_right);
        waitFor("refusal", () -> "上报打点失败50001".equals(toast()));

        InspectResultActivity shown = start(InspectResultActivity.class, new Intent().putExtra("errorAddr", "仓库东门")
                .putExtra("xungengdianid", pointId).putExtra("type", "1").putExtra("xungengrenwuid", task));
        // The result screen reloads the saved text and the normal choice from the store.
        waitFor("result", () -> "门锁完好".equals(text(shown.findViewById(R.id.et_input))));
        assertTrue(((RadioButton) shown.findViewById(R.id.rb_normal)).isChecked());
        rows(shown, R.id.recycler, 1);
    }

    @Test
    public void faultReportCarriesTextPhotoAndVoice() throws Exception {
        String task = patrolTask(me(), "0");
        String pointId = (String) point(task, 1).get("id");
        // Storage is mounted and every clip reports one second, so recording and playback can run.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Keeps each created player's shadow, so the last one shows which file playback used.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ErrorReplyActivity reply = start(ErrorReplyActivity.class, new Intent().putExtra("errorAddr", "仓库西门")
                .putExtra("xungengrenwuid", task).putExtra("xungengdianid", pointId).putExtra("Sort", 2));
        assertEquals("故障反馈", text(reply.findViewById(R.id.tv_title)));
        click(reply, R.id.tv_voice_btn);
        View voice = reply.findViewById(R.id.btn_voice);
        // Two press-and-release cycles, two seconds apart, record two clips.
        for (int i = 0; i < 2; i++) {
            voice.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
            voice.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        RecyclerView clips = rows(reply, R.id.rl_report_voice, 2);
        cell(clips, 0, 0).performClick();
        String first = ((File) ((BaseQuickAdapter<?, ?>) clips.getAdapter()).getData().get(0)).getAbsolutePath();
        // Tapping the first clip plays its file in the newest player.
        assertEquals(DataSource.toDataSource(first), players.get(players.size() - 1).getDataSource());

        // Switches back to text input for the description.
        click(reply, R.id.tv_edittext_but);
        type(reply, R.id.et_input, "西门道闸无法抬杆");
        cell(rows(reply, R.id.recycler, 1), 0, R.id.fiv).performClick();
        givePicture(reply, picture());
        click(reply, R.id.tv_title_right);
        waitFor("reported", reply::isFinishing);
        Map<String, Object> result = TestPlatform.store().find("patrolResults", "pointId", pointId);
        // A fault report stores state 3 on the result and on the point.
        assertEquals("3", String.valueOf(result.get("state")));
        assertEquals("西门道闸无法抬杆", result.get("textMessage"));
        // Clip paths are stored comma-joined, first clip first.
        assertTrue(String.valueOf(result.get("voiceMessage")).startsWith(first + ","));
        assertEquals("3", String.valueOf(point(task, 1).get("state")));
    }

    @Test
    public void faultReportWithOnlyTextIsSentWithoutAPhoto() {
        String task = patrolTask(me(), "0");
        String pointId = (String) point(task, 1).get("id");
        ErrorReplyActivity reply = start(ErrorReplyActivity.class, new Intent().putExtra("errorAddr", "仓库西门")
                .putExtra("xungengrenwuid", task).putExtra("xungengdianid", pointId).putExtra("Sort", 2));
        // Text alone is enough here: the task needs no photo and this is not a scan result.
        type(reply, R.id.et_input, "西门道闸无法抬杆");
        click(reply, R.id.tv_title_right);
        waitFor("reported", reply::isFinishing);
        assertEquals("西门道闸无法抬杆", TestPlatform.store().find("patrolResults", "pointId", pointId).get("textMessage"));
        assertEquals("3", String.valueOf(point(task, 1).get("state")));
    }

    @Test
    public void calibrationTakesThreeSpotsAndThreePhotos() throws Exception {
        String me = me();
        Store store = TestPlatform.store();
        String id = store.nextId();
        // An uncalibrated point (status 0) with no spots or pictures, 100 m radius around
        // 39.9,116.4.
        store.insert("patrolPoints", row("id", id, "name", "配电房巡查点", "status", 0, "jiaozhunTag", 0, "diansum", 0,
                "fujianNum", 0, "userId", me, "mno", "XC-9", "remark", "", "auditorName", "李娜", "desciption", "配电房门口",
                "preselectionPosition", "仓库配电房", "position", "", "lng", 116.4, "lat", 39.9, "radius", 100));
        PatrolNaviActivity navi = start(PatrolNaviActivity.class, new Intent());
        // Status 0 shows as pending calibration.
        assertEquals("待校准", text(cell(rows(navi, R.id.rv_list, 1), 0, R.id.tv_state)));
        cell(rows(navi, R.id.rv_list, 1), 0, 0).performClick();
        Intent detailIntent = shadowOf(navi).getNextStartedActivityForResult().intent;
        PatrolDetailActivity detail = start(PatrolDetailActivity.class, detailIntent);
        // its server pictures (none yet) replace the grid's list when they arrive, so let every answer land first
        waitFor("point", () -> "配电房巡查点".equals(text(detail.findViewById(R.id.tv_name)))
                && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Runs anything the last responses queued on the main thread before pictures are added.
        Screens.idle();
        click(detail, R.id.tv_title_right);
        // Submitting needs three pictures first.
        assertEquals("请上传3张图片", toast());
        for (int i = 0; i < 3; i++) {
            // Each picture adds a cell and the add cell stays last, so with i pictures it is cell
            // i of i+1 rows.
            cell(rows(detail, R.id.recycler, i + 1), i, R.id.fiv).performClick();
            givePicture(detail, picture());
        }
        click(detail, R.id.tv_title_right);
        // Three pictures are not enough; the position must be calibrated too.
        assertEquals("请先校准位置", toast());

        click(detail, R.id.tv_address_compare);
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        // 0.01° of latitude is about 1.1 km, so adding a spot is refused.
        at(39.91, 116.4);
        AddPatrolPointActivity spots = start(AddPatrolPointActivity.class, pick);
        click(spots, R.id.tv_add_point);
        assertEquals("不在巡查点100米范围内", toast());
        // About 22 m north and 8.5 m east, near 24 m, inside the radius; three spots are then
        // added.
        at(39.9002, 116.4001);
        for (int i = 0; i < 3; i++) {
            click(spots, R.id.tv_add_point);
        }
        click(spots, R.id.tv_title_right);
        // Hands the spot picker's result to the detail by hand, as Robolectric does not route it.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, shadowOf(spots).getResultIntent());
        assertEquals("仓库东门外", text(detail.findViewById(R.id.tv_address_compare)));
        click(detail, R.id.tv_title_right);
        waitFor("calibrated", detail::isFinishing);
        Map<String, Object> point = store.find("patrolPoints", "id", id);
        assertEquals("1", String.valueOf(point.get("status")));
        assertEquals("3", String.valueOf(point.get("diansum")));
        assertEquals("3", String.valueOf(point.get("fujianNum")));
        // The stored latitude is the spots' 39.9002, not the original 39.9.
        assertEquals(39.9002, (double) point.get("lat"), 1e-9);

        // Returning OK to the list makes it reload, and the point then shows pending review.
        shadowOf(navi).receiveResult(detailIntent, Activity.RESULT_OK, null);
        waitFor("pending review", () -> "待审核".equals(text(cell(rows(navi, R.id.rv_list, 1), 0, R.id.tv_state))));
        PatrolDetailActivity again = start(PatrolDetailActivity.class, detailIntent);
        // Once the point has server pictures the submit button is hidden.
        waitFor("server pictures", () -> again.findViewById(R.id.tv_title_right).getVisibility() == View.GONE);
        // The third server picture opens an ACTION_VIEW preview at position 2.
        cell(rows(again, R.id.recycler, 3), 2, R.id.fiv).performClick();
        Intent preview = nextStarted();
        assertEquals(Intent.ACTION_VIEW, preview.getAction());
        assertEquals(2, preview.getIntExtra("position", -1));
    }
}
