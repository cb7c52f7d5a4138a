/*
 * Exercises the one-to-one, robot, group and broadcast call screens. Each test first joins another
 * room client to the call server with VideoMeetingTest.member, opens the screen under test with
 * VideoMeetingTest.open and an intent from call, and waits until the remote side's name or media
 * shows. It then hangs up, or lets the other side leave, and checks the rows the app wrote to the
 * platform store. A VideoMeetingTest instance provides the setup before each test and the teardown
 * that disposes every screen and client after it.
 */
package com.jalvozo.smartsecurity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bradanex.view.PeerView;
import com.bradanex.vvroom.Bradanex;
import com.jalvozo.smartsecurity.activity.RobotVideoActivity;
import com.jalvozo.smartsecurity.activity.VideoActivity;
import com.jalvozo.smartsecurity.activity.VideoBroadcastActivity;
import com.jalvozo.smartsecurity.activity.VideoGroupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import platform.Store;
import platform.TestPlatform;

import static com.jalvozo.smartsecurity.Screens.click;
import static com.jalvozo.smartsecurity.Screens.waitFor;
import static com.jalvozo.smartsecurity.VideoMeetingTest.heard;
import static com.jalvozo.smartsecurity.VideoMeetingTest.heardStart;
import static com.jalvozo.smartsecurity.VideoMeetingTest.member;
import static com.jalvozo.smartsecurity.VideoMeetingTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(PlatformTestRunner.class)
public class VideoCallTest {
    /** The room server the call screens use. */
    static final String CALLS = "sdk.sl.bradanex.com";

    /**
     * Kept only for its setup and teardown bodies; JUnit runs no hooks on a field, so signIn and
     * closeAll call them directly.
     */
    private final VideoMeetingTest rooms = new VideoMeetingTest();

    @Before
    public void signIn() {
        // Room login flag, double-tap guard and permissions are reset before signing in.
        rooms.freshRoomState();
        Session.signIn();
    }

    @After
    public void closeAll() {
        rooms.closeAll();
    }

    /**
     * Builds a call intent with roomId and a token derived from the room, then adds extras given
     * as key/value pairs: call(X, "1", "type", "2") adds type=2; extras must have even length.
     */
    static Intent call(Class<?> screen, String room, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("roomId", room)
                .putExtra("token", "tok-" + room);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    /**
     * Name label a peer tile shows; the tests poll it to learn that the remote side has arrived.
     */
    static String name(PeerView view) {
        return view.tvName.getText().toString();
    }

    /** Hang-up is offered 7 s after the call screen opens. */
    static void hangUp(android.app.Activity screen) {
        // Seven seconds of main-looper time pass before the tap, then the method waits for the
        // screen to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        click(screen, R.id.hangup);
        waitFor("hung up", screen::isFinishing);
    }

    /**
     * Newest row of a store table, the one the latest request appended; an empty table throws
     * because index -1 is out of range.
     */
    static Map<String, Object> last(String table) {
        List<Map<String, Object>> rows = TestPlatform.store().table(table);
        return rows.get(rows.size() - 1);
    }

    @Test
    public void videoCallShowsTheOtherSideAndHangsUp() {
        // The other party is in the room before the screen opens, so the screen finds it on
        // joining.
        Bradanex caller = member(CALLS, "90001", "peerC", "王五", "student");
        // as ToCallActivity starts it once this side has answered
        VideoActivity screen = open(VideoActivity.class, call(VideoActivity.class, "90001", "type", "2",
                "userName", "王五", "chatname", "wangwu"));
        PeerView other = screen.findViewById(R.id.otherVideo);
        PeerView mine = screen.findViewById(R.id.myselfVideo);
        // Both tiles must be ready: the remote name shown and the local tile holding a video
        // track.
        waitFor("other side", () -> "王五".equals(name(other)) && mine.getVideoTrack() != null);
        hangUp(screen);
        // Hanging up is recorded as a call reply naming the room, the chat user called and hang
        // type 0.
        Map<String, Object> reply = last("callReplies");
        assertEquals("90001", reply.get("roomId"));
        assertEquals("wangwu", reply.get("toUser"));
        assertEquals("0", reply.get("hangType"));
        caller.dispose();
    }

    @Test
    public void theCallEndsWhenTheOtherSideLeaves() {
        Bradanex caller = member(CALLS, "90005", "peerC", "王五", "student");
        VideoActivity screen = open(VideoActivity.class, call(VideoActivity.class, "90005", "type", "1",
                "userName", "王五", "chatname", "wangwu"));
        waitFor("other side", () -> "王五".equals(name(screen.findViewById(R.id.otherVideo))));
        // Disposing the other client removes it from the room; the screen must close by itself and
        // still send a call reply.
        caller.dispose();
        waitFor("hung up", screen::isFinishing);
        assertEquals("90005", last("callReplies").get("roomId"));
    }

    @Test
    public void robotCallDrivesTheRobotAndHangsUp() {
        Bradanex robot = member(CALLS, "90002", "peerR", "巡逻机器人", "student");
        // Records every callback the robot client receives, to see this device's media arrive.
        List<String> robotHeard = heard(robot);
        // as RobotControllActivity starts it when the robot answered
        RobotVideoActivity screen = open(RobotVideoActivity.class, call(RobotVideoActivity.class, "90002",
                "fromid", "8a65f868", "userName", "robot", "headUrl", "https://img.example/r.png", "type", "2"));
        PeerView other = screen.findViewById(R.id.otherVideo);
        // heard records users as name/role, so the prefix matches a media peer with display name
        // robot and any role.
        waitFor("robot", () -> "巡逻机器人".equals(name(other))
                && heardStart(robotHeard, "onNewMediaPeer robot/"));

        View forward = screen.findViewById(R.id.iv_controllGo);
        // A press and a release on the forward button, half a second apart, both at position 0,0.
        long now = SystemClock.uptimeMillis();
        forward.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        forward.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, 0, 0, 0));
        // the press and the release go out as two requests at once: they may arrive in either order
        waitFor("drive", () -> TestPlatform.store().find("robotCommands", "type", "15") != null
                && TestPlatform.store().find("robotCommands", "type", "19") != null);

        hangUp(screen);
        // The robot call reply carries the id the intent passed as fromid.
        assertEquals("8a65f868", last("callReplies").get("id"));
    }

    @Test
    public void aFailedHangUpStillClosesTheCall() {
        Bradanex caller = member(CALLS, "90006", "peerC", "王五", "student");
        VideoActivity screen = open(VideoActivity.class, call(VideoActivity.class, "90006", "type", "2",
                "userName", "王五", "chatname", "wangwu"));
        waitFor("other side", () -> "王五".equals(name(screen.findViewById(R.id.otherVideo))));
        // The back press and the wait run inside TestPlatform.failing for the hang-up endpoint, so
        // the screen is expected to finish while that request fails.
        TestPlatform.failing("/api/command/ccmChatEasemobMember/hangOnJpush", () -> {
            screen.onBackPressed();
            waitFor("hung up", screen::isFinishing);
        });
        caller.dispose();
    }

    @Test
    public void aFailedRobotHangUpStillClosesTheCall() {
        Bradanex robot = member(CALLS, "90007", "peerR", "巡逻机器人", "student");
        RobotVideoActivity screen = open(RobotVideoActivity.class, call(RobotVideoActivity.class, "90007",
                "fromid", "8a65f868", "userName", "robot", "type", "2"));
        waitFor("robot", () -> "巡逻机器人".equals(name(screen.findViewById(R.id.otherVideo))));
        // The robot screen's hang-up is failed under a service name rather than an endpoint path.
        TestPlatform.failing("svc:appPushService.hangOnJpush", () -> hangUp(screen));
        robot.dispose();
    }

    @Test
    public void groupCallShowsTheMembersAndHangsUp() {
        member(CALLS, "90003", "peerA", "李四", "student");
        // The group the caller owns, with its two members.
        TestPlatform.store().insert("chatGroups", Store.row("groupid", "g1", "groupname", "东门值班群", "owner", "zhangwei",
                "members", Arrays.asList("zhangwei", "lisi")));
        // Open call record; hanging up as owner must set open to false on this same map.
        Map<String, Object> call = TestPlatform.store().insert("groupCalls",
                Store.row("roomId", "90003", "owner", "zhangwei", "pushtype", "1", "open", true));
        // as FromGroupCallActivity starts it once a member answered
        VideoGroupActivity screen = open(VideoGroupActivity.class, call(VideoGroupActivity.class, "90003",
                "groupId", "g1").putExtra("isFromOwner", true));
        PeerView first = screen.findViewById(R.id.peer_remote_0);
        waitFor("member", () -> "李四".equals(name(first)));
        click(screen, R.id.hangup);
        waitFor("hung up", screen::isFinishing);
        // The stored row is read directly, so this wait ends when the app's end-call request
        // clears open.
        waitFor("call ended", () -> Boolean.FALSE.equals(call.get("open")));
    }

    @Test
    public void broadcastReachesTheMembersAndHangsUp() {
        Bradanex listener = member(CALLS, "90004", "peerB", "李四", "student");
        Map<String, Object> call = TestPlatform.store().insert("groupCalls",
                Store.row("roomId", "90004", "owner", "zhangwei", "pushtype", "2", "open", true));
        List<String> heard = heard(listener);
        VideoBroadcastActivity screen = open(VideoBroadcastActivity.class, call(VideoBroadcastActivity.class, "90004",
                "groupId", "g1").putExtra("isFromOwner", true));
        // The listener hearing a new media peer from the signed-in user's chat name shows the
        // broadcast is going out.
        waitFor("broadcaster", () -> heardStart(heard, "onNewMediaPeer zhangwei"));
        click(screen, R.id.hangup);
        waitFor("hung up", screen::isFinishing);
        waitFor("broadcast ended", () -> Boolean.FALSE.equals(call.get("open")));
    }
}
