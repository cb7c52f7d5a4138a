/*
 * Drives the post screens end to end against the platform store. Each test inserts rows, signs in,
 * starts an activity, taps views, and uses waitFor until the asynchronous reply has redrawn the
 * screen. It then checks both the views and the rows the server holds. Names carry a
 * store().nextId() suffix so that searches by name match only rows the test made. The helpers
 * locate adapter items by predicate or tree nodes by name, and read which posts a user holds from
 * the postStaff table.
 */
package com.jalvozo.smartsecurity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.activity.CaptainMangerActivity;
import com.jalvozo.smartsecurity.activity.MangerLeadActivity;
import com.jalvozo.smartsecurity.activity.PostAnnalActivity;
import com.jalvozo.smartsecurity.activity.PostMangerActivity;
import com.jalvozo.smartsecurity.activity.SelectJobTreeActivity;
import com.jalvozo.smartsecurity.activity.SelectPostActivity;
import com.jalvozo.smartsecurity.activity.SetPostMangerActivity;
import com.jalvozo.smartsecurity.bean.PostMangerPersonBean;
import com.jalvozo.smartsecurity.bean.PostMangerZUZHIBean;
import com.multilevel.treelist.Node;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import platform.Store;

import static com.jalvozo.smartsecurity.AttendanceTest.rows;
import static com.jalvozo.smartsecurity.AttendanceTest.settled;
import static com.jalvozo.smartsecurity.AttendanceTest.store;
import static com.jalvozo.smartsecurity.AttendanceTest.text;
import static com.jalvozo.smartsecurity.Screens.click;
import static com.jalvozo.smartsecurity.Screens.nextStarted;
import static com.jalvozo.smartsecurity.Screens.start;
import static com.jalvozo.smartsecurity.Screens.toast;
import static com.jalvozo.smartsecurity.Screens.type;
import static com.jalvozo.smartsecurity.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen lets every row a test taps be laid out, which getChildAt needs because it only
 * returns bound children.
 */
@RunWith(PlatformTestRunner.class)
@Config(qualifiers = "h1000dp")
public class PostsTest {

    /** A post of the seed unit's project, held by the user when one is given. */
    private static Map<String, Object> post(String name, int postType, String projectId, String holder) {
        Map<String, Object> post = AttendanceTest.post(holder, name, postType, 0);
        // Setting projectId after the row is built lets a test put the post under a project it
        // created, such as "x" + n.
        post.put("projectId", projectId);
        post.put("orgId", "1");
        return post;
    }

    private static String person(String name, String unit) {
        // Returns the id the store assigned to the new user; nothing checks that the name is
        // unique.
        return (String) store().insert("users", Store.row("name", name, "unitId", unit)).get("id");
    }

    /**
     * An empty list means the user holds no post; callers compare it as a set where more than one
     * post may be held.
     */
    private static List<String> held(String userId) {
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> r : store().where("postStaff", "userId", userId)) {
            ids.add(String.valueOf(r.get("postId")));
        }
        return ids;
    }

    private static int indexOf(RecyclerView list, Predicate<Object> test) {
        // Searches the adapter's data, not the laid-out children, and the caller then uses the
        // position as a child index, which holds while rows are laid out from the top.
        List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (test.test(data.get(i))) {
                return i;
            }
        }
        throw new AssertionError("no such row");
    }

    private static int nodeRow(ListView tree, String name) {
        ListAdapter adapter = tree.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Every item is cast to Node, so this only works on the tree adapter. Expanding a node
            // inserts rows and shifts later indexes, so each node must be looked up again after a
            // click.
            if (((Node) adapter.getItem(i)).getName().equals(name)) {
                return i;
            }
        }
        throw new AssertionError("no node " + name);
    }

    @Test
    public void notReportedRecordsOfThePostsPickedInTheTree() {
        Session.signIn();
        String n = store().nextId();
        // A project of the test's own with two posts keeps the tree pick apart from the seeded
        // projects.
        store().insert("projects", Store.row("id", "x" + n, "name", "巡逻项目" + n, "orgId", "1"));
        Map<String, Object> north = post("北区巡逻岗" + n, 2, "x" + n, null);
        Map<String, Object> south = post("南区巡逻岗" + n, 2, "x" + n, null);
        PostAnnalActivity annal = start(PostAnnalActivity.class, new Intent());
        settled();
        // The misses are stamped with the start text the screen shows plus ":30", so they fall
        // inside its query. The final check expects the time shown without those seconds.
        String minute = text(annal, R.id.tv_post_start_date);
        for (Map<String, Object> post : Arrays.asList(north, south)) {
            // Both posts get a miss by user 181, so a list of exactly one row proves that the
            // south post was filtered out. The check on tv_name expects that user to show as 李四.
            store().insert("postMisses", Store.row("postId", post.get("id"), "userId", "181", "shijian", minute + ":30"));
        }

        click(annal, R.id.rl_select_job);
        SelectJobTreeActivity pick = start(SelectJobTreeActivity.class, nextStarted());
        ListView tree = pick.findViewById(R.id.lv_tree);
        waitFor("tree", () -> tree.getAdapter() != null);
        int project = nodeRow(tree, "巡逻项目" + n);
        // This click expands the project, which is why the post's row is looked up only after it.
        tree.performItemClick(null, project, project);
        int row = nodeRow(tree, (String) north.get("name"));
        // getView builds a fresh row for that position instead of using a laid-out child, and its
        // checkbox click acts on the node at that row.
        tree.getAdapter().getView(row, null, tree).findViewById(R.id.cb_select_tree).performClick();
        click(pick, R.id.tv_title_right);

        RecyclerView list = annal.findViewById(R.id.rv_post_list);
        // Waits on both the row count and the selected name, since the screen reloads
        // asynchronously after the picker closes.
        waitFor("north only", () -> rows(list) == 1 && text(annal, R.id.tv_select_job).equals(north.get("name")));
        assertEquals(north.get("name") + "   李四", text(annal, R.id.tv_name));
        assertEquals("巡逻项目" + n, text(annal, R.id.tv_project_name));
        assertEquals(minute, text(annal, R.id.tv_time));
    }

    @Test
    public void captainMenuOpensTheStaffAndTheirTimedPosts() {
        // A unit id of the test's own makes the staff list hold exactly the three people created
        // here: captain, guard and standby.
        String unit = "u" + store().nextId();
        String captain = person("队长" + unit, unit);
        String guard = person("保安" + unit, unit);
        // This person holds no post; the check below expects him in the third row with post name
        // 备勤.
        person("备勤员" + unit, unit);
        Map<String, Object> gate = post("大门岗" + unit, 1, "p1", guard);
        Session.signIn(captain, "c" + captain, "123456");
        CaptainMangerActivity menu = start(CaptainMangerActivity.class, new Intent());
        click(menu, R.id.rl_attendance_manger);
        // The attendance item only shows a toast and starts nothing, so the next nextStarted
        // returns the post screen.
        assertEquals("功能研发中,敬请期待", toast());
        click(menu, R.id.rl_post_manger);
        PostMangerActivity staff = start(PostMangerActivity.class, nextStarted());
        RecyclerView list = staff.findViewById(R.id.rv);
        waitFor("staff", () -> list.getAdapter() != null && rows(list) == 3);
        assertEquals("备勤", ((PostMangerPersonBean.DataBean.RowsBean) ((BaseQuickAdapter<?, ?>)
                list.getAdapter()).getData().get(2)).getPostName());

        type(staff, R.id.et_search, "保安");
        click(staff, R.id.iv_search);
        waitFor("search", () -> rows(list) == 1);
        assertEquals(gate.get("name"), text(staff, R.id.tv_job));
        // Tapping the row opens a dialog. Its confirm button starts SetPostMangerActivity with the
        // user id as "id" and the held post id as "gangweiid".
        list.getChildAt(0).performClick();
        AttendanceTest.dialogView().findViewById(R.id.tv_post_definite).performClick();
        Intent timed = nextStarted();
        assertEquals(SetPostMangerActivity.class.getName(), timed.getComponent().getClassName());
        assertEquals(guard, timed.getStringExtra("id"));
        assertEquals(gate.get("id"), timed.getStringExtra("gangweiid"));
    }

    @Test
    public void deselectingATimedPostKeepsTheOthers() {
        String n = store().nextId();
        String guard = person("巡逻员" + n, "1");
        Map<String, Object> gate = post("门岗" + n, 1, "p1", guard);
        Map<String, Object> first = post("时效岗" + n, 2, "p1", guard);
        // A second timed post, whose id is the first one's id plus "7", is inserted directly under
        // p1 and held by the guard. The name search then finds two held posts.
        store().insert("posts", Store.row("id", first.get("id") + "7", "name", "时效岗" + n + "B", "postType", 2,
                "projectId", "p1", "orgId", "1"));
        store().insert("postStaff", Store.row("postId", first.get("id") + "7", "userId", guard));
        Session.signIn();
        Intent intent = new Intent().putExtra("name", "巡逻员" + n).putExtra("id", guard).putExtra("gangwei", (String) gate.get("name"))
                .putExtra("gangweiid", (String) gate.get("id")).putExtra("accountid", guard);
        SetPostMangerActivity screen = start(SetPostMangerActivity.class, intent);
        RecyclerView projects = screen.findViewById(R.id.rv_post_manger_left);
        waitFor("projects", () -> projects.getAdapter() != null && projects.getChildCount() > 0);
        // Tapping the p1 project loads that project's posts into the right-hand list.
        projects.getChildAt(indexOf(projects, p -> ((PostMangerZUZHIBean.DataBean.RowsBean) p).getId().equals("p1"))).performClick();
        RecyclerView posts = screen.findViewById(R.id.rv_post_manger_right);
        waitFor("posts of p1", () -> posts.getAdapter() != null);
        type(screen, R.id.et_search, "时效岗" + n);
        click(screen, R.id.iv_search);
        // The checked box on the first row shows that held posts come up already selected.
        waitFor("held posts", () -> rows(posts) == 2
                && ((CheckBox) posts.getChildAt(0).findViewById(R.id.cb_task_post)).isChecked());
        // Row 0 is the first timed post, so unchecking it should leave the guard holding only the
        // gate post and the "7" post. These are compared as sets so that postStaff order does not
        // matter.
        posts.getChildAt(0).performClick();
        click(screen, R.id.tv_commit);
        waitFor("saved", screen::isFinishing);
        assertEquals("管理岗位成功", toast());
        assertEquals(new HashSet<>(Arrays.asList((String) gate.get("id"), first.get("id") + "7")), new HashSet<>(held(guard)));
    }

    @Test
    public void fixedPostIsSet() {
        Session.signIn();
        String n = store().nextId();
        String guard = person("定岗员" + n, "1");
        Map<String, Object> old = post("定岗" + n + "甲", 1, "p1", guard);
        Map<String, Object> next = post("定岗" + n + "乙", 1, "p1", null);
        Intent intent = new Intent().putExtra("id", guard).putExtra("name", "定岗员" + n).putExtra("type", "1")
                .putExtra("class", "定岗").putExtra("userType", "2");
        MangerLeadActivity screen = start(MangerLeadActivity.class, intent);
        RecyclerView list = screen.findViewById(R.id.rv_lead);
        waitFor("fixed posts", () -> list.getAdapter() != null);
        type(screen, R.id.et_search, "定岗" + n);
        click(screen, R.id.iv_search);
        // Waits for both posts and for the held one in the first row, since findViewById returns
        // the first row's text.
        waitFor("posts", () -> rows(list) == 2 && text(screen, R.id.tv_item_post).equals(old.get("name")));
        // The first tap deselects the held post and the second selects the other. After saving,
        // the guard's postStaff rows name only the second post.
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        click(screen, R.id.tv_commit);
        waitFor("saved", screen::isFinishing);
        assertEquals("修改成功", toast());
        // The screen finishes with result code 1.
        assertEquals(1, shadowOf(screen).getResultCode());
        assertEquals(Arrays.asList(String.valueOf(next.get("id"))), held(guard));
        // The first row still shows the old post's name after the save; only the store reflects
        // the change.
        assertEquals(old.get("name"), text(screen, R.id.tv_item_post));
    }

    @Test
    public void postsOfAProjectArePicked() {
        String n = store().nextId();
        store().insert("projects", Store.row("id", "x" + n, "name", "商场项目" + n, "orgId", "1"));
        post("入口岗" + n, 1, "x" + n, null);
        Map<String, Object> exit = post("出口岗" + n, 1, "x" + n, null);
        SelectPostActivity screen = start(SelectPostActivity.class,
                new Intent().putExtra("projectid", "x" + n).putExtra("projectName", "商场项目" + n));
        RecyclerView list = screen.findViewById(R.id.rv_select_post_list);
        // Waits for two laid-out rows so that getChildAt(1) reaches the exit post, which relies on
        // rows keeping insertion order.
        waitFor("posts", () -> list.getAdapter() != null && list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        click(screen, R.id.tv_commit);
        assertEquals(100, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // Both extras are comma-terminated lists. One pick gives the post id plus ",", and
        // projectName holds the project name followed by each picked post name, each ending in a
        // comma.
        assertEquals(exit.get("id") + ",", result.getStringExtra("postId"));
        assertEquals("商场项目" + n + ",出口岗" + n + ",", result.getStringExtra("projectName"));
    }
}
