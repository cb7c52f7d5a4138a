/*
 * Drives the robot screens against the test platform. Binding goes through BindRobotActivity,
 * which saves its list in the disk cache under "robotData". That list is then read back, shown and
 * deleted in RobotListActivity. The controller test presses RobotControllActivity's buttons and
 * counts the command rows that reach the platform's "robotCommands" table. It then checks that the
 * video button starts RobotVideoActivity with a room id. Each test first empties the state it
 * counts, either the disk cache or the commands table, so its numbers start from zero.
 */
package com.jalvozo.smartsecurity;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.jalvozo.smartsecurity.activity.BindRobotActivity;
import com.jalvozo.smartsecurity.activity.RobotControllActivity;
import com.jalvozo.smartsecurity.activity.RobotListActivity;
import com.jalvozo.smartsecurity.activity.RobotVideoActivity;
import com.jalvozo.smartsecurity.bean.RobotInformationBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import platform.TestPlatform;

import static com.jalvozo.smartsecurity.Screens.click;
import static com.jalvozo.smartsecurity.Screens.nextStarted;
import static com.jalvozo.smartsecurity.Screens.start;
import static com.jalvozo.smartsecurity.Screens.toast;
import static com.jalvozo.smartsecurity.Screens.type;
import static com.jalvozo.smartsecurity.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The robot screens: RobotListActivity is reached from FragmentTwo, which MainActivity does not show as a tab. */
@RunWith(PlatformTestRunner.class)
public class RobotTest {

    /**
     * Reads back the robot list the bind screen stores under "robotData". The cast is unchecked
     * because the cache hands back a plain Serializable.
     */
    @SuppressWarnings("unchecked")
    private static List<RobotInformationBean> cached() {
        return (List<RobotInformationBean>) CacheDiskUtils.getInstance().getSerializable("robotData");
    }

    /**
     * Opens a fresh BindRobotActivity for every attempt, so the toast read after each call belongs
     * to that attempt alone. Both fields are filled before the click because the click is what
     * reads them.
     */
    private static void bind(String id, String number) {
        BindRobotActivity bind = start(BindRobotActivity.class, new Intent());
        type(bind, R.id.et_robot_id, id);
        type(bind, R.id.et_robot_num, number);
        click(bind, R.id.rl_bind_robot);
    }

    @Test
    public void bindListAndDelete() {
        // Starts from an empty cache, so the duplicate check below compares only against the robot
        // bound in this test.
        CacheDiskUtils.getInstance().clear();
        RobotListActivity list = start(RobotListActivity.class, new Intent());
        click(list, R.id.iv_add_please);
        assertEquals(BindRobotActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The empty id is refused. "R-7" with number "001" is added. "R-8" with the same number
        // "001" is refused even though its id differs, and the list stays at one entry.
        bind("", "001");
        assertEquals("输入框不可为空,请检查!", toast());
        bind("R-7", "001");
        assertEquals("添加成功", toast());
        bind("R-8", "001");
        assertEquals("已存在,请勿重复添加!", toast());
        assertEquals(1, cached().size());

        // A new list screen is started because the first one was created before the bind, and only
        // a fresh one loads the saved robot.
        RobotListActivity again = start(RobotListActivity.class, new Intent());
        RecyclerView rows = again.findViewById(R.id.rv_showRobotList);
        assertEquals("001", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_robot_num)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.rl_delete).performClick();
        // Deleting first asks in a dialog; the entry leaves the cache only after that dialog's
        // tv_ok is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(cached().isEmpty());
    }

    /**
     * Sends a down event and then an up event 100 ms later at point (5, 5), the pair a touch
     * listener sees for one press, rather than a single performClick.
     */
    private static void press(View button) {
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void controlSendsMovesAndCallsTheRobot() {
        // The list is the platform's live table, so rows posted by the app appear in it. It is
        // cleared so that the count below belongs to these two presses.
        List<Map<String, Object>> commands = TestPlatform.store().table("robotCommands");
        commands.clear();
        RobotControllActivity control = start(RobotControllActivity.class, new Intent());
        press(control.findViewById(R.id.iv_controllGo));
        press(control.findViewById(R.id.iv_controllHeadLeft));
        // The commands go out as network requests answered on other threads, so the count is
        // polled until it reaches four.
        waitFor("commands", () -> commands.size() == 4);
        List<String> types = new ArrayList<>();
        for (Map<String, Object> c : commands) {
            types.add((String) c.get("type"));
        }
        // The types are sorted because arrival order across requests is not fixed. The two presses
        // together give four rows, with "19" twice.
        Collections.sort(types);
        assertEquals(Arrays.asList("15", "19", "19", "22"), types);

        click(control, R.id.iv_controllVideo);
        // nextStarted removes each intent it returns, so every poll inspects the next started
        // screen. The poll passes only on a RobotVideoActivity intent that carries a "roomId"
        // extra.
        waitFor("video call", () -> {
            Intent next = nextStarted();
            return next != null && next.getComponent().getClassName().equals(RobotVideoActivity.class.getName())
                    && next.getStringExtra("roomId") != null;
        });
    }
}
