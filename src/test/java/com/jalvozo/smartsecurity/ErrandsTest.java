/*
 * Tests the errand screens for a signed-in runner against tasks, per-user requests and orders
 * seeded in the store. Each test seeds rows, opens a screen, and taps list cells through the
 * helpers from TasksTest, then polls until the stored rows or the labels change. Accepting,
 * rejecting and delivering update the same maps that the helpers returned, so the tests read those
 * maps back directly. A row changed behind an open screen lets a test check how the screen answers
 * a stale request.
 */
package com.jalvozo.smartsecurity;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.jalvozo.smartsecurity.activity.AgencyOrderDetailsActivity;
import com.jalvozo.smartsecurity.activity.AgencyPersonSeeActivity;
import com.jalvozo.smartsecurity.activity.AgencyTaskActivity;
import com.jalvozo.smartsecurity.activity.AgencyTaskListInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import platform.Store;
import platform.TestPlatform;

import static com.jalvozo.smartsecurity.Screens.click;
import static com.jalvozo.smartsecurity.Screens.nextStarted;
import static com.jalvozo.smartsecurity.Screens.start;
import static com.jalvozo.smartsecurity.Screens.toast;
import static com.jalvozo.smartsecurity.Screens.waitFor;
import static com.jalvozo.smartsecurity.TasksTest.cell;
import static com.jalvozo.smartsecurity.TasksTest.rows;
import static com.jalvozo.smartsecurity.TasksTest.size;
import static com.jalvozo.smartsecurity.TasksTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static platform.Store.row;

@RunWith(PlatformTestRunner.class)
public class ErrandsTest {

    /**
     * Creates a task with the given number of people and status. The mno value is "PT" plus the
     * id, so every task gets its own number.
     */
    private static String errand(String name, int people, int status) {
        String id = TestPlatform.store().nextId();
        TestPlatform.store().insert("runTasks", row("id", id, "name", name, "mno", "PT" + id, "cost", "12",
                "createTime", "2024-05-01 10:00:00", "accountCount", people, "status", status));
        return id;
    }

    /**
     * Creates one user's request on a task. reason starts as null, and a rejection fills it in.
     */
    private static Map<String, Object> ask(String taskId, String userId, int status) {
        return TestPlatform.store().insert("runTaskAccounts", row("taskId", taskId, "accountId", userId, "status", status, "reason", null));
    }

    private static Map<String, Object> order(String taskId) {
        // Creates one order for the task with status 3, which the detail screen shows as being
        // picked up, along with a goods row that the detail screen formats.
        return TestPlatform.store().insert("runOrders", row("id", TestPlatform.store().nextId(), "taskId", taskId,
                "mno", "DD" + taskId, "content", "菜鸟驿站取快递三件", "name", "王女士", "runCost", "8",
                "placeOrderTime", "2024-05-01 09:50", "createTime", "2024-05-01 09:50:00", "type", 2, "status", 3,
                "distribution", "半小时内", "shippingWay", 1, "addressBar", "3栋502", "contactName", "王女士",
                "telephone", "13800000900", "userTelephone", "13800000900",
                "runOrderGoods", row("type", "快递", "count", 3, "weight", "2kg")));
    }

    private static String me() {
        // All runners share the unit "unit-errands", so the colleague made in the orders test
        // appears on the same task.
        String me = TasksTest.user("跑腿员", "unit-errands");
        // Signs in with "u" plus the id and password 123456, the credentials that the test expects
        // TasksTest.user to have stored.
        Session.signIn(me, "u" + me, "123456");
        return me;
    }

    private static void tab(AgencyTaskActivity screen, int index) {
        ((TabLayout) screen.findViewById(R.id.mytab)).getTabAt(index).select();
        // Runs the main looper so that the tab's request starts before the test polls.
        Screens.idle();
    }

    @Test
    public void acceptOrRejectWithAReasonThenReadItBack() {
        String me = me();
        // Three pending requests, each with status 1, on three different tasks, so the open tab
        // starts with 3 rows.
        String accepted = errand("代取快递", 1, 1);
        Map<String, Object> mine = ask(accepted, me, 1);
        Map<String, Object> rejected = ask(errand("代买早餐", 1, 1), me, 1);
        Map<String, Object> stale = ask(errand("代买水果", 1, 1), me, 1);
        AgencyTaskActivity screen = start(AgencyTaskActivity.class, new Intent());
        RecyclerView list = rows(screen, R.id.rv_agency_task, 3);
        assertEquals("接受任务", text(cell(list, 0, R.id.tv_accept)));
        cell(list, 0, R.id.tv_accept).performClick();
        // Accepting sets this user's request to "2" and the whole task to 3; the string check
        // shows that the update stores text.
        waitFor("accepted", () -> "2".equals(mine.get("status")));
        assertEquals("3", String.valueOf(TestPlatform.store().find("runTasks", "id", accepted).get("status")));

        waitFor("reloaded", () -> size(list) == 2);
        // After the accept the list reloads with 2 rows, so the test fetches it again before
        // tapping reject.
        cell(rows(screen, R.id.rv_agency_task, 2), 0, R.id.tv_reject).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_select).performClick();
        // Confirming with an empty reason is refused with a toast and does not close the dialog,
        // so the same dialog is used again below.
        assertEquals("请输入驳回原因", toast());
        ((EditText) dialog.findViewById(R.id.et_reject_info)).setText("今天不在岗");
        dialog.findViewById(R.id.tv_select).performClick();
        // A rejection stores status "10" and the typed reason on the request.
        waitFor("rejected", () -> "10".equals(rejected.get("status")));
        assertEquals("今天不在岗", rejected.get("reason"));

        waitFor("reloaded", () -> size(list) == 1);
        // Rejects the last request behind the screen's back, so accepting it must be refused with
        // the server's message.
        stale.put("status", 10);
        cell(rows(screen, R.id.rv_agency_task, 1), 0, R.id.tv_accept).performClick();
        waitFor("refusal", () -> screen.getString(R.string.new_request_return_msg).equals(toast()));

        tab(screen, 3);
        // The rejected tab holds both requests with status 10: the one rejected through the dialog
        // and the one changed directly.
        waitFor("rejected tab", () -> "驳回详情".equals(text(cell(rows(screen, R.id.rv_agency_task, 2), 0, R.id.tv_accept))));
        RecyclerView done = rows(screen, R.id.rv_agency_task, 2);
        // The order of the rows is not fixed, so the loop finds the breakfast task by its title
        // before opening its details.
        for (int i = 0; i < 2; i++) {
            if ("代买早餐".equals(text(cell(done, i, R.id.tv_agency_title)))) {
                cell(done, i, R.id.tv_accept).performClick();
            }
        }
        // The details dialog shows the stored reason again.
        assertEquals("今天不在岗", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_reject_info)).getText().toString());
    }

    @Test
    public void acceptingATaskAlreadyChangedElsewhereHidesTheProgress() {
        Map<String, Object> mine = ask(errand("代买水果", 1, 1), me(), 1);
        AgencyTaskActivity screen = start(AgencyTaskActivity.class, new Intent());
        RecyclerView list = rows(screen, R.id.rv_agency_task, 1);
        // The request is marked accepted after the list has loaded, so the tap sends a request
        // that the server refuses.
        mine.put("status", 2);
        cell(list, 0, R.id.tv_accept).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog appears on the tap and must close again after the refusal.
        assertTrue(progress.isShowing());
        waitFor("refusal", () -> screen.getString(R.string.new_request_return_msg).equals(toast()));
        waitFor("progress hidden", () -> !progress.isShowing());
    }

    @Test
    public void ordersOfARunningTaskAreDeliveredAndItsPeopleListed() {
        String me = me();
        // A running task, status 3, with two accepted requests, so the people screen lists 2
        // names.
        String task = errand("代取快递", 2, 3);
        ask(task, me, 2);
        ask(task, TasksTest.user("同事甲", "unit-errands"), 2);
        Map<String, Object> parcel = order(task);
        AgencyTaskActivity screen = start(AgencyTaskActivity.class, new Intent());
        tab(screen, 1);
        waitFor("running", () -> "查看人员".equals(text(cell(rows(screen, R.id.rv_agency_task, 1), 0, R.id.tv_reject))));
        RecyclerView list = rows(screen, R.id.rv_agency_task, 1);
        cell(list, 0, R.id.tv_reject).performClick();
        AgencyPersonSeeActivity people = start(AgencyPersonSeeActivity.class, nextStarted());
        RecyclerView names = rows(people, R.id.rv_agency_person, 2);
        // The colleague is expected in the second row, after the signed-in runner.
        assertEquals("同事甲", text(cell(names, 1, R.id.tv_name)));

        cell(list, 0, R.id.tv_accept).performClick();
        AgencyTaskListInfoActivity orders = start(AgencyTaskListInfoActivity.class, nextStarted());
        cell(rows(orders, R.id.rv_agency_task_info, 1), 0, 0).performClick();
        AgencyOrderDetailsActivity detail = start(AgencyOrderDetailsActivity.class,
                shadowOf(orders).getNextStartedActivityForResult().intent);
        // An order with status 3 shows "取件中", and the button offers the next step.
        waitFor("picking up", () -> "已取件".equals(text(detail.findViewById(R.id.tv_order_edit_type))));
        assertEquals("取件中", text(detail.findViewById(R.id.tv_order_info_type)));
        assertEquals("类型: 快递 数量: 3 重量: 2kg", text(detail.findViewById(R.id.tv_order_info_goods_type)));
        click(detail, R.id.tv_order_edit_type);
        // Each tap moves the order one step: the first tap changes only the button, and the second
        // marks the order delivered.
        waitFor("on the way", () -> "已送达".equals(text(detail.findViewById(R.id.tv_order_edit_type))));
        click(detail, R.id.tv_order_edit_type);
        waitFor("delivered", () -> "已送达".equals(text(detail.findViewById(R.id.tv_order_info_type))));
        // Delivery sets the stored order to status 5.
        assertEquals("5", String.valueOf(parcel.get("status")));
        click(detail, R.id.iv_back);
        // Going back returns result code 12 to the orders list.
        assertEquals(12, shadowOf(detail).getResultCode());

        tab(screen, 2);
        // After the delivery, the task is expected under the done tab, labelled as finished.
        waitFor("done tab", () -> "已完成".equals(text(cell(rows(screen, R.id.rv_agency_task, 1), 0, R.id.tv_agency_task_type))));
    }
}
