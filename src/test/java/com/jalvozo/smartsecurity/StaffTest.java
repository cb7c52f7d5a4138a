/*
 * Tests the staff review screens for the seed user's company. applicant inserts user rows with a
 * given status into unit "1", records them in made, and removeApplicants deletes them after each
 * test. In the boss test each step searches the list for one applicant, presses that row's action,
 * confirms the dialog, and waits for both the row's status and the row's label to change. The last
 * step goes through MangerLeadActivity to assign a post. The detail test checks field formatting
 * and the pass and refuse actions on PersonMessageContentAty.
 */
package com.jalvozo.smartsecurity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.activity.MangerLeadActivity;
import com.jalvozo.smartsecurity.activity.PersonMessageActivity;
import com.jalvozo.smartsecurity.activity.PersonMessageContentAty;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import platform.Store;
import platform.TestPlatform;

import static com.jalvozo.smartsecurity.Screens.click;
import static com.jalvozo.smartsecurity.Screens.idle;
import static com.jalvozo.smartsecurity.Screens.start;
import static com.jalvozo.smartsecurity.Screens.type;
import static com.jalvozo.smartsecurity.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(PlatformTestRunner.class)
public class StaffTest {
    /**
     * Every user row this test inserted, so they can be removed afterwards even when the test
     * fails.
     */
    private final List<Map<String, Object>> made = new ArrayList<>();

    /** A new applicant of the boss's company (the seed user 100's). */
    private Map<String, Object> applicant(String name, String status, Object... more) {
        // The returned map is the live row, so later reads of "status" see what the server wrote.
        Map<String, Object> user = TestPlatform.store().insert("users", Store.row("name", name, "sex", "1", "unitId", "1",
                "unitName", "城东保安服务有限公司", "status", status, "type", "1"));
        // Extra key/value pairs are merged into the stored row after insertion.
        user.putAll(Store.row(more));
        made.add(user);
        return user;
    }

    @After
    public void removeApplicants() {
        TestPlatform.store().table("users").removeAll(made);
    }

    /** Whether the list shows just the person, with the text in the row's view. */
    private static boolean shows(PersonMessageActivity list, String name, int id, String text) {
        RecyclerView rv = list.findViewById(R.id.rv_person_list);
        // One data item means the search narrowed the list to a single person. The child-count
        // check guards getChildAt(0) before the row is laid out.
        return rv.getAdapter() != null && ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 1
                && rv.getChildCount() > 0 && name.equals(((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString())
                && text.equals(((TextView) rv.getChildAt(0).findViewById(id)).getText().toString());
    }

    /** Searches the list for the person and returns the row's view once it shows the text. */
    private static View row(PersonMessageActivity list, String name, int id, String text) {
        type(list, R.id.et_search, name);
        click(list, R.id.iv_search);
        // Searching reloads the list from the server, so the row is awaited before its view is
        // returned.
        waitFor(name, () -> shows(list, name, id, text));
        return ((RecyclerView) list.findViewById(R.id.rv_person_list)).getChildAt(0).findViewById(id);
    }

    private static void confirm() {
        // Clicks the confirm button of the latest dialog and then runs whatever the click posted.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_email_center_confirm).performClick();
        idle();
    }

    @Test
    public void bossPassesAcceptsAndPostsNewStaff() {
        Session.signIn();
        SPUtils.getInstance().put("FirmBoss", "true");
        Map<String, Object> pending = applicant("钱程", "0");
        Map<String, Object> offered = applicant("孙悦", "3");
        Map<String, Object> accepted = applicant("吴昊", "4");
        PersonMessageActivity list = start(PersonMessageActivity.class, new Intent());
        waitFor("new staff dot", () -> list.findViewById(R.id.tv_person_red).getVisibility() == View.VISIBLE);
        // Waits out the requests behind the dot before switching tabs, so no earlier answer
        // overwrites the new-staff list.
        Screens.settle();
        click(list, R.id.tv_commit);
        RecyclerView rv = list.findViewById(R.id.rv_person_list);
        // The new-staff list must hold more than three people before searching starts.
        waitFor("new staff", () -> rv.getAdapter() != null && ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() > 3);

        row(list, "钱程", R.id.tv_person_pass, "审核通过").performClick();
        confirm();
        // Passing moves status "0" to "1", and the row's type then reads "待入职".
        waitFor("passed", () -> "1".equals(pending.get("status")) && shows(list, "钱程", R.id.tv_person_type, "待入职"));

        row(list, "孙悦", R.id.tv_person_accept, "接受").performClick();
        confirm();
        // Accepting moves status "3" to "4", and the same button then reads "定岗".
        waitFor("accepted", () -> "4".equals(offered.get("status")) && shows(list, "孙悦", R.id.tv_person_accept, "定岗"));

        row(list, "吴昊", R.id.tv_person_accept, "定岗").performClick();
        confirm();
        // Posting is started for a result, so the test builds MangerLeadActivity from the recorded
        // intent.
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        MangerLeadActivity posts = start(MangerLeadActivity.class, request.intent);
        assertEquals("吴昊", ((TextView) posts.findViewById(R.id.tv_set_names)).getText().toString());
        RecyclerView roles = posts.findViewById(R.id.rv_lead);
        waitFor("posts", () -> roles.getAdapter() != null && roles.getChildCount() > 0);
        roles.getChildAt(0).performClick();
        click(posts, R.id.tv_commit);
        waitFor("post saved", posts::isFinishing);
        assertNotNull(TestPlatform.store().find("postStaff", "userId", accepted.get("id")));
        // Hands the post screen's result back to the list, which then moves the person from "4" to
        // "10".
        shadowOf(list).receiveResult(request.intent, shadowOf(posts).getResultCode(), null);
        waitFor("on the staff", () -> "10".equals(accepted.get("status")));
    }

    @Test
    public void detailPassesAndRefusesWithoutThePostScreen() {
        Map<String, Object> first = applicant("冯磊", "0", "guardCert", "保安员证A123", "emergencyContact", "冯母",
                "emergencyTel", "13900000001", "hiredate", "2023-11-05", "period", "3", "birthday", "1990-05-01",
                "examdate", "2024-03-01");
        PersonMessageContentAty detail = start(PersonMessageContentAty.class, new Intent().putExtra("id", (String) first.get("id")));
        waitFor("detail", () -> "冯磊".equals(((TextView) detail.findViewById(R.id.tv_persons_name)).getText().toString()));
        // Hire date 2023-11-05 with period 3 is expected as "2024-2-05", three months later with
        // the month unpadded. Exam date 2024-03-01 is expected as "2025-03-01".
        assertEquals("2024-2-05", ((TextView) detail.findViewById(R.id.tv_persons_deal_date)).getText().toString());
        assertEquals("2025-03-01", ((TextView) detail.findViewById(R.id.tv_persons_checking_date)).getText().toString());
        assertEquals("暂无", ((TextView) detail.findViewById(R.id.tv_persons_post)).getText().toString());
        assertEquals("保安员证A123", ((TextView) detail.findViewById(R.id.tv_persons_safe)).getText().toString());
        click(detail, R.id.tv_pass);
        confirm();
        waitFor("passed", () -> "1".equals(first.get("status"))
                && detail.findViewById(R.id.rl_pass).getVisibility() == View.GONE);
        // Passing from the detail screen starts no post screen for a result.
        assertNull(shadowOf(detail).getNextStartedActivityForResult());

        Map<String, Object> second = applicant("蒋涛", "0");
        PersonMessageContentAty other = start(PersonMessageContentAty.class, new Intent().putExtra("id", (String) second.get("id")));
        waitFor("buttons", () -> other.findViewById(R.id.rl_pass).getVisibility() == View.VISIBLE);
        click(other, R.id.tv_refuse);
        confirm();
        // Refusing sets status "5".
        waitFor("refused", () -> "5".equals(second.get("status")));
        assertNull(shadowOf(other).getNextStartedActivityForResult());
    }
}
