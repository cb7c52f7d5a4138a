/*
 * Drives the task screens end to end against the in-memory platform store. Each test seeds users
 * and tasks with the helpers, signs in, starts screens and taps views, then checks both what the
 * screens show and the rows the store holds. The helpers all use the store from
 * TestPlatform.store(), so a test reads back the same tables its screens wrote. The list helpers
 * lay a RecyclerView out by hand so that view holders exist before a cell is read. Dialogs, picker
 * results and picture requests are answered through Robolectric shadows in place of a user or the
 * device, and each test makes its own unit id from nextId() to keep its users apart from other
 * tests.
 */
package com.jalvozo.smartsecurity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.activity.GoTaskActivity;
import com.jalvozo.smartsecurity.activity.NewTaskActivity;
import com.jalvozo.smartsecurity.activity.SelectProjectActivity;
import com.jalvozo.smartsecurity.activity.TaskCenterActivity;
import com.jalvozo.smartsecurity.activity.TaskCenterContentActivity;
import com.jalvozo.smartsecurity.activity.TaskContentActivity;
import com.jalvozo.smartsecurity.activity.TaskNaviActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Map;

import platform.Store;
import platform.TestPlatform;

import static com.jalvozo.smartsecurity.Screens.click;
import static com.jalvozo.smartsecurity.Screens.start;
import static com.jalvozo.smartsecurity.Screens.toast;
import static com.jalvozo.smartsecurity.Screens.type;
import static com.jalvozo.smartsecurity.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static platform.Store.row;

@RunWith(PlatformTestRunner.class)
public class TasksTest {

    /**
     * Inserts a user row in the given unit and returns its store id. The login name is "u" plus
     * that id and the password is fixed, which is exactly the pair the tests pass to
     * Session.signIn. The telephone is also built from the id, so two users get different numbers
     * as long as their ids differ.
     */
    static String user(String name, String unit) {
        String id = TestPlatform.store().nextId();
        TestPlatform.store().insert("users", row("id", id, "loginName", "u" + id, "password", "123456", "name", name,
                "telephone", "139000" + id, "unitId", unit, "unitName", "测试保安公司", "sex", "1"));
        return id;
    }

    /** A task from sender to the receiver, who holds it in the given state. */
    private static String task(String senderId, String receiverId, int state) {
        Store store = TestPlatform.store();
        // The task row itself starts in state 0 with no completion time; the receiver's progress
        // is kept in a separate taskReceivers row, and that is the state the tests set and then
        // watch change.
        Map<String, Object> task = store.insert("tasks", row("title", "检查消防通道", "content", "下班前检查B区消防通道",
                "senderId", senderId, "senderName", "李队长", "sendTime", "2024-05-02 08:00:00", "type", "2",
                "fileCount", "0", "state", 0, "completeTime", null, "taskExecuteName", "王强"));
        // The task id is read back from the inserted map, because this insert gives none. The
        // receiver row links to it by taskId and starts unread.
        store.insert("taskReceivers", row("taskId", task.get("id"), "receiverId", receiverId, "state", state, "read", false));
        return (String) task.get("id");
    }

    /**
     * Returns the first taskReceivers row for the task. Each call to task makes exactly one such
     * row, so this is the receiver's row. The stale-move test writes into the returned map to
     * change the state the screen will meet next.
     */
    private static Map<String, Object> receiverRow(String taskId) {
        return TestPlatform.store().find("taskReceivers", "taskId", taskId);
    }

    /**
     * Idles, then waits until the list holds at least count items. A BaseQuickAdapter is counted
     * by its data, which leaves out any header or footer items it adds to getItemCount; other
     * adapters are counted by getItemCount. The list is then measured and laid out at a fixed 1080
     * by 5000 pixels so that holders are bound for the first rows; without this layout pass
     * findViewHolderForAdapterPosition finds none and cell fails.
     */
    static RecyclerView rows(Activity activity, int id, int count) {
        Screens.idle();
        RecyclerView list = activity.findViewById(id);
        waitFor(count + " rows", () -> list.getAdapter() instanceof BaseQuickAdapter ? size(list) >= count
                : list.getAdapter() != null && list.getAdapter().getItemCount() >= count);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    static int size(RecyclerView list) {
        // Counts data items only, and throws ClassCastException when the adapter is not a
        // BaseQuickAdapter.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    static View cell(RecyclerView list, int position, int id) {
        // The position must already be bound by a layout pass from rows; an unbound position gives
        // a null holder and this line throws. An id of 0 returns the whole row view, which the
        // tests use to tap a row.
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? item : item.findViewById(id);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static void confirmDialog(int editId, String note, int confirmId) {
        // Acts on the dialog Robolectric saw last, so it must be called right after the tap that
        // opens the note dialog. The idle after the click lets the screen's follow-up work run
        // before the caller checks the store.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(editId)).setText(note);
        dialog.findViewById(confirmId).performClick();
        Screens.idle();
    }

    static File picture() throws Exception {
        // Writes a few bytes to a temporary file with a .png suffix. Only its path reaches the
        // screen, through givePicture.
        File picture = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        return picture;
    }

    /** Answers the picture request the screen just made with the file, as the device does. */
    static void givePicture(Activity activity, File file) {
        ShadowActivity shadow = shadowOf(activity);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        // Answers the next request the shadow recorded, so the screen must have just asked for a
        // picture. The result holds one LocalMedia pointing at the file, packed the way
        // PictureSelector returns its choices.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(Collections.singletonList(media)));
    }

    @Test
    public void newTaskGoesToThePickedPersonWithItsPicture() throws Exception {
        // A fresh unit keeps this test's two users the only ones the receiver picker lists.
        String unit = "unit-" + TestPlatform.store().nextId();
        String me = user("赵队长", unit);
        String guard = user("钱保安", unit);
        Session.signIn(me, "u" + me, "123456");
        GoTaskActivity sent = start(GoTaskActivity.class, new Intent().putExtra("type", "0"));
        // The sent-task list starts empty and says so with a toast. The form is started from the
        // intent this list screen asked for, so the cancelled result near the end can go back to
        // that same request.
        waitFor("empty list", () -> "当前无数据".equals(toast()));
        click(sent, R.id.tv_commit);
        Intent newTaskIntent = shadowOf(sent).getNextStartedActivityForResult().intent;
        NewTaskActivity form = start(NewTaskActivity.class, newTaskIntent);

        // Asking for receivers before a send type is chosen is refused with a toast. After picking
        // the to-person option in the type dialog, the picker is asked for with type "2".
        click(form, R.id.ll_get_receive);
        assertEquals("请选择发送类型", toast());
        click(form, R.id.tv_task_type);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_to_person).performClick();
        click(form, R.id.ll_get_receive);
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals("2", pick.getStringExtra("type"));
        SelectProjectActivity select = start(SelectProjectActivity.class, pick);
        // The picker lists both users of the unit. The loop taps the row whose name matches the
        // guard, whichever order the two rows come in.
        RecyclerView people = rows(select, R.id.rv_list, 2);
        for (int i = 0; i < 2; i++) {
            if ("钱保安".equals(text(cell(people, i, R.id.tv_projrct_name)))) {
                cell(people, i, 0).performClick();
            }
        }
        click(select, R.id.tv_commit);
        // The picker's result code and intent are handed back to the form by hand, as the activity
        // stack would do on a device; the form then shows the chosen receiver.
        shadowOf(form).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("钱保安", text(form.findViewById(R.id.tv_task_receive)));

        // The first image cell opens the picture request that givePicture then answers with the
        // temp file.
        cell(rows(form, R.id.rv_image_list, 1), 0, R.id.fiv).performClick();
        givePicture(form, picture());
        type(form, R.id.et_task_title, "清点消防器材");
        type(form, R.id.et_task_content, "本周五前清点各岗位灭火器");
        click(form, R.id.tv_commit_but);
        // The form finishing is the sign the send went through; the success toast follows.
        waitFor("sent", form::isFinishing);
        assertEquals("任务发送成功", toast());

        // The saved task names the picked guard as executor. Its receiver row points at the guard
        // in state 11, and the picture is stored as a file row whose value is the task id, with
        // the same tableMno the detail test seeds.
        Map<String, Object> task = TestPlatform.store().find("tasks", "title", "清点消防器材");
        assertEquals("钱保安", task.get("taskExecuteName"));
        Map<String, Object> receiver = receiverRow((String) task.get("id"));
        assertEquals(guard, receiver.get("receiverId"));
        assertEquals("11", String.valueOf(receiver.get("state")));
        Map<String, Object> file = TestPlatform.store().find("files", "value", task.get("id"));
        assertEquals("tb077", file.get("tableMno"));

        // Cancelling the form's request makes the sent list load again, now with the new task and
        // its receiver in the first row.
        shadowOf(sent).receiveResult(newTaskIntent, Activity.RESULT_CANCELED, null);
        RecyclerView list = rows(sent, R.id.rv_task_list, 1);
        assertEquals("清点消防器材", text(cell(list, 0, R.id.tv_task_title)));
        assertEquals("钱保安", text(cell(list, 0, R.id.tv_task_recevier_name)));
    }

    @Test
    public void receiverConfirmsThenCompletesWithANote() {
        String unit = "unit-" + TestPlatform.store().nextId();
        String boss = user("孙经理", unit);
        String me = user("周保安", unit);
        // The task reaches this user in state 11. On the navigation screen that gives a count of 1
        // on the report badge while the examine badge stays hidden.
        String id = task(boss, me, 11);
        Session.signIn(me, "u" + me, "123456");
        TaskNaviActivity navi = start(TaskNaviActivity.class, new Intent());
        waitFor("badge", () -> "1".equals(text(navi.findViewById(R.id.tv_PleaseReport_number))));
        assertEquals(View.VISIBLE, navi.findViewById(R.id.tv_PleaseReport_number).getVisibility());
        assertEquals(View.GONE, navi.findViewById(R.id.tv_task_examine_number).getVisibility());

        click(navi, R.id.rl_task_kernel);
        // The task centre is opened from the intent the tap started. Its row button reads as a
        // confirm and moves the receiver state from 11 to 12.
        TaskCenterActivity centre = start(TaskCenterActivity.class, Screens.nextStarted());
        RecyclerView list = rows(centre, R.id.rv_list_knowledge_criiteria, 1);
        assertEquals("确认", text(cell(list, 0, R.id.tv_Agree)));
        cell(list, 0, R.id.tv_Agree).performClick();
        waitFor("confirmed", () -> "12".equals(String.valueOf(receiverRow(id).get("state"))));

        click(centre, R.id.tv_post_complete_but);
        // The in-progress tab lists the same task, now with a complete button that asks for a note
        // in a dialog.
        RecyclerView doing = rows(centre, R.id.rv_list_knowledge_criiteria, 1);
        assertEquals("完成", text(cell(doing, 0, R.id.tv_Agree)));
        cell(doing, 0, R.id.tv_Agree).performClick();
        confirmDialog(R.id.ed_task_center, "通道已清理完毕", R.id.tv_task_center_confirm);
        // Completing adds a second track to the task. That track carries the note and the user's
        // name, and the receiver state ends at 13.
        waitFor("completed", () -> TestPlatform.store().where("taskTracks", "taskId", id).size() == 2);
        assertEquals("13", String.valueOf(receiverRow(id).get("state")));
        Map<String, Object> track = TestPlatform.store().where("taskTracks", "taskId", id).get(1);
        assertEquals("通道已清理完毕", track.get("message"));
        assertEquals("周保安", track.get("userName"));
    }

    @Test
    public void reviewerAgreesOrRefusesAndAStaleMoveIsRefused() {
        String unit = "unit-" + TestPlatform.store().nextId();
        String boss = user("吴总", unit);
        String me = user("郑主管", unit);
        String agreed = task(boss, me, 1);
        Session.signIn(me, "u" + me, "123456");
        // Type "1" opens the centre on tasks waiting for this user's review. A task in state 1
        // shows a refuse button, and agreeing moves its receiver to 2.
        TaskCenterActivity centre = start(TaskCenterActivity.class, new Intent().putExtra("type", "1"));
        RecyclerView list = rows(centre, R.id.rv_list_knowledge_criiteria, 1);
        assertEquals(View.VISIBLE, cell(list, 0, R.id.tv_refuse).getVisibility());
        cell(list, 0, R.id.tv_Agree).performClick();
        waitFor("reviewed", () -> "2".equals(String.valueOf(receiverRow(agreed).get("state"))));

        // Two more tasks in state 1 are seeded; the test expects the second row of the pending tab
        // to be the one it refuses, which moves its receiver to 4.
        String refused = task(boss, me, 1);
        String stale = task(boss, me, 1);
        click(centre, R.id.tv_post_in_but);
        RecyclerView pending = rows(centre, R.id.rv_list_knowledge_criiteria, 2);
        cell(pending, 1, R.id.tv_refuse).performClick();
        waitFor("refused", () -> "4".equals(String.valueOf(receiverRow(refused).get("state"))));

        // Once the list has reloaded only the stale task is left. Its state is changed to 4 behind
        // the screen, so the agree tap meets a task that is no longer pending; the screen shows a
        // failure toast and the state stays 4.
        waitFor("reloaded", () -> size(pending) == 1);
        receiverRow(stale).put("state", 4);
        cell(pending, 0, R.id.tv_Agree).performClick();
        waitFor("refusal", () -> "操作失败！".equals(toast()));
        assertEquals("4", String.valueOf(receiverRow(stale).get("state")));
    }

    @Test
    public void detailShowsAttachmentsAndTheSenderCompletesIt() {
        String unit = "unit-" + TestPlatform.store().nextId();
        String me = user("冯队长", unit);
        // The sender opens a task whose receiver is in state 13, with one track and one attachment
        // seeded straight into the store.
        String id = task(me, user("陈保安", unit), 13);
        TestPlatform.store().insert("taskTracks", row("taskId", id, "userName", "陈保安", "message", "已完成", "createTime", "2024-05-02 18:00:00"));
        TestPlatform.store().insert("files", row("name", "现场.png", "tableMno", "tb077", "value", id));
        Session.signIn(me, "u" + me, "123456");
        TaskContentActivity detail = start(TaskContentActivity.class, new Intent()
                .putExtra("id", id).putExtra("readstate", "1").putExtra("type", "0").putExtra("state", "0"));
        // Once the title shows, the task is labelled in progress, the track is rendered as name, a
        // colon, then message, and the attachment area becomes visible.
        waitFor("detail", () -> "检查消防通道".equals(text(detail.findViewById(R.id.tv_task_content_title))));
        assertEquals("进行中", text(detail.findViewById(R.id.tv_task_content_type)));
        RecyclerView track = rows(detail, R.id.rv_task_speed, 1);
        assertEquals("陈保安:已完成", text(cell(track, 0, R.id.tv_rv_task_content)));
        waitFor("attachments", () -> detail.findViewById(R.id.ll_annax).getVisibility() == View.VISIBLE);

        // The sender's commit button asks for a note. Closing sets the task row's own state to 100
        // and relabels the task as done.
        click(detail, R.id.tv_task_commit_but);
        confirmDialog(R.id.ed_task_center, "全部完成", R.id.tv_task_center_confirm);
        waitFor("closed", () -> "已完成".equals(text(detail.findViewById(R.id.tv_task_content_type))));
        assertEquals("100", String.valueOf(TestPlatform.store().find("tasks", "id", id).get("state")));
    }

    @Test
    public void oldTaskDetailIsReviewedThenClosed() {
        // Uses the mission tables and their own column names. The organisation row starts at
        // zhuangtai 0 with juese 1, which the screen shows as waiting for review with a review
        // button.
        Session.signIn();
        Store store = TestPlatform.store();
        String id = store.nextId();
        store.insert("missions", row("id", id, "title", "春节值班安排", "content", "除夕至初三双人值守", "sendername", "李娜",
                "gangweis", "南门岗", "createtime", "2024-02-01 09:00", "endtime", null));
        store.insert("missionOrgs", row("renwuid", id, "zuzhiid", "o1", "zhuangtai", 0, "juese", 1));
        TaskCenterContentActivity detail = start(TaskCenterContentActivity.class, new Intent()
                .putExtra("id", id).putExtra("zuzhiid", "o1").putExtra("type", "2"));
        TextView button = detail.findViewById(R.id.tv_task_center_but);
        waitFor("review button", () -> "审核".equals(text(button)));
        assertEquals("待审核", text(detail.findViewById(R.id.tv_task_center_content_type)));
        // The one button steps the mission through review and then closing, with its label
        // changing after each tap. The closing tap asks for a note; at the end the note is shown,
        // the button is hidden and the mission's endtime is filled.
        click(detail, R.id.tv_task_center_but);
        waitFor("in hand", () -> "办结".equals(text(button)));
        click(detail, R.id.tv_task_center_but);
        confirmDialog(R.id.ed_task_center, "值班已安排到人", R.id.tv_task_center_confirm);
        waitFor("closed", () -> "已办结".equals(text(detail.findViewById(R.id.tv_task_center_content_type))));
        assertEquals("值班已安排到人", text(detail.findViewById(R.id.tv_task_center_content_complete)));
        assertEquals(View.GONE, button.getVisibility());
        assertTrue(store.find("missions", "id", id).get("endtime") != null);
    }
}
