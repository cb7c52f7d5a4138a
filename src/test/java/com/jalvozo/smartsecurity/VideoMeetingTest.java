/*
 * Tests the video meeting feature end to end: joining by number and password, chat, media toggles,
 * files, member roles, refusals, meeting records and history, and links that open the room. A test
 * usually adds other room members as room clients with member, records what they receive through a
 * proxy listener from heard, and opens app screens through a Robolectric controller with open. It
 * then polls with waitFor until the app's traffic reaches those clients or the platform store.
 * Every screen and client is registered in the static OPEN list and closed newest first after each
 * test. VideoCallTest reuses these helpers together with this class's setup and teardown.
 */
package com.jalvozo.smartsecurity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradanex.vvroom.Bradanex;
import com.bradanex.vvroom.IVVListener;
import com.bradanex.vvroom.LoginActivity;
import com.bradanex.vvroom.MainActivity;
import com.bradanex.vvroom.modles.VVChatMsg;
import com.bradanex.vvroom.modles.VVRouteMsg;
import com.bradanex.vvroom.modles.VVUser;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.jalvozo.smartsecurity.activity.CreateOrEditMeetingActivity;
import com.jalvozo.smartsecurity.activity.JoinMeetingActivity;
import com.jalvozo.smartsecurity.activity.MeetingHistoryActivity;
import com.jalvozo.smartsecurity.activity.MeetingHistoryDetailActivity;
import com.jalvozo.smartsecurity.activity.VideoMeetingRecordActivity;
import com.jalvozo.smartsecurity.utils.ButtonUtils;
import com.ksyun.player.now.activity.LiveDisplayActivity;
import com.ksyun.player.now.view.VVRoomApplication;
import com.ksyun.player.now.view.VVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.IntFunction;

import javax.imageio.ImageIO;

import platform.TestPlatform;
import vvroomstub.Room;

import static com.jalvozo.smartsecurity.Screens.click;
import static java.nio.charset.StandardCharsets.UTF_8;
import static com.jalvozo.smartsecurity.Screens.nextStarted;
import static com.jalvozo.smartsecurity.Screens.toast;
import static com.jalvozo.smartsecurity.Screens.type;
import static com.jalvozo.smartsecurity.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(PlatformTestRunner.class)
public class VideoMeetingTest {
    /** Screens and room clients a test opened, closed after it so no room keeps a member. */
    static final List<Runnable> OPEN = new ArrayList<>();

    /** No room login pending from an earlier test, no earlier tap on the same button, device access granted. */
    @Before
    public void freshRoomState() {
        VVRoomApplication.isLogin = false;
        ButtonUtils.isFastDoubleClick(0);
        // Granted on the application, so screens that need microphone, camera and storage find the
        // permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void closeAll() {
        // Cleanups run newest first, so whatever was opened last is closed first; the list is then
        // cleared so the next test starts empty.
        for (int i = OPEN.size() - 1; i >= 0; i--) {
            OPEN.get(i).run();
        }
        OPEN.clear();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() drives the screen through create, start, post-create, resume and visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // The cleanup skips a screen that is already destroyed and otherwise pauses, stops and
        // destroys it.
        OPEN.add(() -> {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        });
        // Pending main-looper work runs before the screen is returned, so its first posted tasks
        // are done.
        Screens.idle();
        return controller.get();
    }

    /** Another member of a room, on another device; made before the screen's own client. */
    static Bradanex member(String host, String room, String peer, String name, String role) {
        Bradanex b = new Bradanex(RuntimeEnvironment.getApplication(), room, "video", peer, name, host, Room.PORT,
                "tok", false, false);
        b.setRole(role);
        // Only clients on the meeting host get the class SDK type; clients on other hosts keep the
        // default.
        if (host.equals(Room.HOST)) {
            b.setSDKType(Bradanex.SDKType.CLASS);
        }
        // Registered for disposal after joining, so no room keeps the member into the next test.
        b.joinRoom();
        OPEN.add(b::dispose);
        return b;
    }

    /** What a room client hears, one line per callback: its name and its last argument. */
    static List<String> heard(Bradanex b) {
        // Copy-on-write because callbacks may arrive on the client's own threads while the test
        // thread reads the list.
        List<String> heard = new CopyOnWriteArrayList<>();
        ClassLoader loader = VideoMeetingTest.class.getClassLoader();
        // One dynamic proxy implements all six listener interfaces, so a callback from any of them
        // reaches the handler; the cast is for the add method's parameter type.
        b.addBradanexListener((IVVListener.IVVBaseListener) Proxy.newProxyInstance(loader,
                new Class[]{IVVListener.IVVChatListener.class, IVVListener.IVVMediaListener.class,
                        IVVListener.IVVMembersListener.class, IVVListener.IVVClassListener.class,
                        IVVListener.IVVRouterListener.class, IVVListener.IVVFileListener.class}, (p, m, a) -> {
                    // A callback without arguments records an empty tail: onClassOver becomes
                    // "onClassOver " with a trailing space, which is what the end check matches.
                    Object last = a == null ? "" : a[a.length - 1];
                    // Chat messages record their text, users their display name and role joined by
                    // a slash, route messages their URL and anything else its string form; a role
                    // change to visitor for user A records "onRoleChanged A/visitor".
                    heard.add(m.getName() + " " + (last instanceof VVChatMsg ? ((VVChatMsg) last).getText()
                            : last instanceof VVUser
                            ? ((VVUser) last).getDisplayName() + "/" + ((VVUser) last).getRole()
                            : last instanceof VVRouteMsg ? ((VVRouteMsg) last).getUrl() : last));
                    return null;
                }));
        return heard;
    }

    /**
     * Prefix match because recorded lines end in tails that vary, such as the role after a name;
     * an empty list gives false.
     */
    static boolean heardStart(List<String> heard, String line) {
        for (String h : heard) {
            if (h.startsWith(line)) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper for a while with the clock moving: room media comes up on threads of its own. */
    static void settle() {
        // Ten rounds of 100 ms fake time with 30 ms real sleeps: one second of looper time and
        // about 0.3 s of wall time, giving work posted from other threads a chance to land between
        // rounds.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // Interruption fails the test rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A RecyclerView that was never measured has no view holders, so it is measured and laid out
     * in a 1000 by 4000 box first; the result is null if the position still falls outside that
     * box.
     */
    static RecyclerView.ViewHolder row(Activity a, int list, int position) {
        RecyclerView rv = a.findViewById(list);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        return rv.findViewHolderForAdapterPosition(position);
    }

    static int count(RecyclerView list) {
        // Counts the adapter's data list, not getItemCount, so header or footer rows are not
        // counted.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * Polls the started-intent queue until an intent targets the class, keeping the last one
     * polled in a one-slot array because the lambda cannot assign a local; intents for other
     * screens are consumed on the way.
     */
    static Intent started(Class<?> type) {
        Intent[] next = new Intent[1];
        waitFor(type.getSimpleName(), () -> (next[0] = nextStarted()) != null
                && next[0].getComponent().getClassName().equals(type.getName()));
        return next[0];
    }

    static <T extends Activity> T openStarted(Class<T> type) {
        return open(type, started(type));
    }

    /**
     * Signs in with the default session, fills number and password and taps join, leaving the
     * outcome to the caller: a toast for refusals or a started room screen.
     */
    static JoinMeetingActivity askToJoin(String number, String password) {
        Session.signIn();
        JoinMeetingActivity join = open(JoinMeetingActivity.class, new Intent());
        type(join, R.id.et_meeting_num, number);
        type(join, R.id.et_meeting_psd, password);
        click(join, R.id.btn_join);
        return join;
    }

    /**
     * Only for joins that succeed: it waits for the room screen's intent and opens it.
     */
    static MainActivity join(String number, String password) {
        askToJoin(number, password);
        return openStarted(MainActivity.class);
    }

    @Test
    public void joinMeetingChatWithTheHostAndTurnMicAndCameraOn() {
        // The host is in the room first, so the member count reads two once this device joins.
        Bradanex host = member(Room.HOST, "55757", "peerT", "主持人", "teacher");
        List<String> hostHeard = heard(host);
        MainActivity room = join("55757", "222222");
        // Wall-clock join time, used below to outlast the session's pings.
        long joined = System.currentTimeMillis();
        waitFor("members", () -> text(room, com.bradanex.vvroom.R.id.room_member_trigger).equals("成员列表(2人)"));
        assertEquals(View.GONE, room.findViewById(com.bradanex.vvroom.R.id.main_tv_start).getVisibility());
        RecyclerView files = room.findViewById(com.bradanex.vvroom.R.id.room_files);
        // Four rows in the files list; the fourth one is the video file.
        waitFor("room files", () -> files.getAdapter().getItemCount() == 4);
        assertEquals("巡逻示范.mp4", ((TextView) row(room, com.bradanex.vvroom.R.id.room_files, 3).itemView
                .findViewById(com.bradanex.vvroom.R.id.file_name)).getText().toString());

        host.sendChatMessage(new VVChatMsg("主持人", "大家好"));
        RecyclerView chat = room.findViewById(com.bradanex.vvroom.R.id.chat_message);
        // The host's message is the only chat item.
        waitFor("chat in", () -> chat.getAdapter().getItemCount() == 1);
        type(room, com.bradanex.vvroom.R.id.msg_content, "收到");
        click(room, com.bradanex.vvroom.R.id.msg_send);
        waitFor("chat out", () -> hostHeard.contains("onRecTextMessage 收到"));

        // before the meeting starts the mic stays as it is; at the start a member joins muted, camera off
        click(room, com.bradanex.vvroom.R.id.phone_control);
        host.startClass();
        waitFor("started", () -> text(room, com.bradanex.vvroom.R.id.class_state).startsWith("会议已开始"));
        waitFor("member's media", () -> heardStart(hostHeard, "onNewMediaPeer zhangwei"));
        // the session outlives its pings: the first goes out 10 s after joining, then one every 5 s
        while (System.currentTimeMillis() - joined < 21000) {
            settle();
        }
        // Clears the host's record so the checks below only match the toggles that follow.
        hostHeard.clear();
        // The member joined muted with its camera off, so one tap each turns both on; the third
        // tap mutes the mic again.
        click(room, com.bradanex.vvroom.R.id.phone_control);
        click(room, com.bradanex.vvroom.R.id.camera_control);
        waitFor("mic and camera on", () -> heardStart(hostHeard, "onRemoteAudioResume")
                && heardStart(hostHeard, "onAddRemoteVideoTrack zhangwei"));
        click(room, com.bradanex.vvroom.R.id.phone_control);
        waitFor("mic off", () -> heardStart(hostHeard, "onRemoteAudioPaused"));

        host.endClass();
        waitFor("ended", () -> text(room, com.bradanex.vvroom.R.id.class_state).equals("等待会议开始"));
    }

    @Test
    public void atTheStartAMemberSeesItsOwnTileFirstAndTheHostsNext() {
        Bradanex host = member(Room.HOST, "55757", "peerT", "主持人", "teacher");
        List<String> hostHeard = heard(host);
        MainActivity room = join("55757", "222222");
        waitFor("members", () -> text(room, com.bradanex.vvroom.R.id.room_member_trigger).equals("成员列表(2人)"));
        host.startClass();
        waitFor("started", () -> text(room, com.bradanex.vvroom.R.id.class_state).startsWith("会议已开始"));
        // the member's camera is up (its tile has taken the local video) once the host sees its media
        waitFor("member's media", () -> heardStart(hostHeard, "onNewMediaPeer zhangwei"));
        // Lets the tile list catch up after the local video is attached.
        settle();
        // Name shown on the video tile at a position in the list of other videos.
        IntFunction<String> tile = i -> ((TextView) row(room, com.bradanex.vvroom.R.id.room_other_videos, i).itemView
                .findViewById(com.bradanex.vvroom.R.id.peer_name)).getText().toString();
        assertEquals("zhangwei", tile.apply(0));
        assertEquals("主持人", tile.apply(1));
    }

    @Test
    public void wrongPasswordASecondHostAndAFullRoomAreRefused() {
        JoinMeetingActivity join = askToJoin("55757", "000000");
        waitFor("refusal", () -> "密码错误".equals(toast()));
        // A refused join starts no room screen.
        assertNull(nextStarted());

        // With a host already present, the same join screen retries with the password the host
        // tests use, and is refused.
        member(Room.HOST, "55757", "peerT", "主持人", "teacher");
        // Resets the double-tap guard before each repeated tap on the join button.
        ButtonUtils.isFastDoubleClick(0);
        type(join, R.id.et_meeting_psd, "666666");
        click(join, R.id.btn_join);
        waitFor("host present", () -> "主持人已在会议中登录".equals(toast()));
        assertNull(nextStarted());

        // A room that admits one member, taken by the member added next.
        TestPlatform.store().insert("videorooms", platform.Store.row("roomId", 70002L, "password", "1",
                "teacherPassword", "2", "maxPeers", 1L));
        member(Room.HOST, "70002", "peerW", "王五", "student");
        ButtonUtils.isFastDoubleClick(0);
        type(join, R.id.et_meeting_num, "70002");
        type(join, R.id.et_meeting_psd, "1");
        click(join, R.id.btn_join);
        waitFor("full", () -> "会议人数已满".equals(toast()));
        assertNull(nextStarted());
    }

    @Test
    public void hostStartsRoutesManagesMembersAndEnds() throws Exception {
        // a phone's screen, tall enough for the room's content area to show a file's pages
        RuntimeEnvironment.setQualifiers("w360dp-h740dp");
        Bradanex guest = member(Room.HOST, "55757", "peerS", "李四", "student");
        List<String> guestHeard = heard(guest);
        MainActivity room = join("55757", "666666");
        waitFor("members", () -> text(room, com.bradanex.vvroom.R.id.room_member_trigger).endsWith("(2人)"));
        // Only the host has the start button; the guest hears onClassStart and the button label
        // changes.
        click(room, com.bradanex.vvroom.R.id.main_tv_start);
        waitFor("started", () -> heardStart(guestHeard, "onClassStart"));
        assertEquals("结束", text(room, com.bradanex.vvroom.R.id.main_tv_start));

        RecyclerView files = room.findViewById(com.bradanex.vvroom.R.id.room_files);
        waitFor("room files", () -> files.getAdapter().getItemCount() == 4);
        // Row 2 is a file the host routes the room to; the guest receives its route URL.
        row(room, com.bradanex.vvroom.R.id.room_files, 2).itemView.performClick();
        waitFor("route", () -> guestHeard.contains("onRecRouteMessage /room/ppt/f1"));
        // the file's pages show their pictures, loaded from the platform server
        ViewGroup pages = room.findViewById(com.bradanex.vvroom.R.id.vp);
        waitFor("page pictures", () -> pages.getChildCount() > 0
                && ((ImageView) pages.getChildAt(0)).getDrawable() instanceof BitmapDrawable);

        // a picture from the gallery is uploaded, listed and announced to the room
        ContentValues picture = new ContentValues();
        // A 16 by 9 PNG put into the shadow media store gives the gallery picker exactly one
        // image.
        picture.put(MediaStore.Images.Media.DISPLAY_NAME, "排班表.png");
        picture.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri inGallery = room.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture);
        try (OutputStream out = room.getContentResolver().openOutputStream(inGallery)) {
            ImageIO.write(new BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB), "png", out);
        }
        // Row 1 opens the picker for a result.
        row(room, com.bradanex.vvroom.R.id.room_files, 1).itemView.performClick();
        Intent pick = shadowOf(room).getNextStartedActivityForResult().intent;
        // The picker runs as its own screen and its result is handed back to the room by hand, as
        // Robolectric does not pass results between screens.
        ImageSelectorActivity selector = open(ImageSelectorActivity.class, pick);
        ListView images = (ListView) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0);
        images.performItemClick(null, 0, 0);
        shadowOf(room).receiveResult(pick, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        waitFor("file told", () -> heardStart(guestHeard, "onRecFileAddMessage"));
        assertTrue(guestHeard.toString(), guestHeard.toString().contains("排班表"));
        // The uploaded picture adds a fifth row.
        assertEquals(5, files.getAdapter().getItemCount());

        // the member list: the host first, then the guest, made a listener with the role button
        RecyclerView.ViewHolder guestRow = row(room, com.bradanex.vvroom.R.id.room_members, 1);
        TextView guestName = guestRow.itemView.findViewById(com.bradanex.vvroom.R.id.displayName);
        assertEquals("李四", guestName.getText().toString());
        guestRow.itemView.findViewById(com.bradanex.vvroom.R.id.roleImage).performClick();
        waitFor("role", () -> guestHeard.contains("onRoleChanged 李四/visitor"));
        // The stub room server's member record shows the changed role too.
        assertEquals("visitor", Room.members(Room.HOST, "55757").get(0).get("role"));

        // a meeting ends no sooner than 3.5 s after its start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        click(room, com.bradanex.vvroom.R.id.main_tv_start);
        waitFor("ended", () -> guestHeard.contains("onClassOver "));
        assertEquals("开始", text(room, com.bradanex.vvroom.R.id.main_tv_start));
    }

    @Test
    public void theRoomPlayersFullscreenButtonLeavesItInFullscreen() {
        MainActivity room = join("55757", "666666");
        RecyclerView files = room.findViewById(com.bradanex.vvroom.R.id.room_files);
        waitFor("room files", () -> files.getAdapter().getItemCount() == 4);
        // Row 3 is the video file; tapping it shows the player.
        row(room, com.bradanex.vvroom.R.id.room_files, 3).itemView.performClick();
        VVideoPlayer[] player = new VVideoPlayer[1];
        // The player view appears later, so the lookup is polled and kept in a one-slot array.
        waitFor("player", () -> (player[0] = room.findViewById(com.bradanex.vvroom.R.id.video_view)) != null);
        player[0].getFullscreenButton().performClick();
        assertTrue(player[0].isIfCurrentIsFullscreen());
        assertEquals(View.VISIBLE, ((View) player[0].getCurrentPlayer().getParent()).getVisibility());
        // Fullscreen plays in a separate player instance whose parent must be visible.
        assertTrue(player[0].getCurrentPlayer() != player[0]);
    }

    @Test
    public void theHostsPortraitTilesShowTheTogglesAndMuteAMember() {
        Bradanex guest = member(Room.HOST, "55757", "peerS", "李四", "student");
        List<String> guestHeard = heard(guest);
        MainActivity room = join("55757", "666666");
        waitFor("members", () -> text(room, com.bradanex.vvroom.R.id.room_member_trigger).endsWith("(2人)"));
        click(room, com.bradanex.vvroom.R.id.main_tv_start);
        waitFor("started", () -> heardStart(guestHeard, "onClassStart"));
        waitFor("host's media", () -> heardStart(guestHeard, "onNewMediaPeer zhangwei"));
        settle();
        // Switches to the grid of video tiles.
        click(room, com.bradanex.vvroom.R.id.file_class_file_video_mode);
        GridView grid = room.findViewById(com.bradanex.vvroom.R.id.main_l_video_fg_gv);
        // Laid out by hand so the grid creates its children.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 4000);
        // The last tile belongs to the guest.
        View tile = grid.getChildAt(grid.getChildCount() - 1);
        assertEquals("李四", ((TextView) tile.findViewById(com.bradanex.vvroom.R.id.peer_name)).getText().toString());
        View audio = tile.findViewById(com.bradanex.vvroom.R.id.peer_toggle_audio);
        assertEquals(View.VISIBLE, audio.getVisibility());
        assertEquals(View.VISIBLE, tile.findViewById(com.bradanex.vvroom.R.id.peer_toggle_video).getVisibility());
        audio.performClick();
        waitFor("member muted", () -> heardStart(guestHeard, "onReceiveAudioSilent"));
    }

    @Test
    public void myMeetingsCreateEditAndJoin() {
        // The join screen is opened with empty fields only to reach its create-meeting link.
        JoinMeetingActivity join = askToJoin("", "");
        click(join, R.id.tv_create_meeting);
        CreateOrEditMeetingActivity create = openStarted(CreateOrEditMeetingActivity.class);
        type(create, R.id.et_meeting_name, "周例会");
        type(create, R.id.et_member_count, "10");
        type(create, R.id.et_discuss_psd, "888888");
        type(create, R.id.et_student_psd, "111111");
        type(create, R.id.et_mark, "每周一");
        click(create, R.id.btn_meeting);
        waitFor("created", create::isFinishing);
        Map<String, Object> meeting = TestPlatform.store().find("videorooms", "title", "周例会");
        // The new room's owner must be 100, the default session's user id.
        assertEquals("100", String.valueOf(meeting.get("owner")));
        String number = String.valueOf(meeting.get("roomId"));

        VideoMeetingRecordActivity list = open(VideoMeetingRecordActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.rcv_record);
        waitFor("my meetings", () -> count(rows) == 1);
        View item = row(list, R.id.rcv_record, 0).itemView;
        // The list shows the room number in parentheses.
        assertEquals("(" + number + ")", ((TextView) item.findViewById(R.id.tv_meeting_num)).getText().toString());
        item.findViewById(R.id.tv_edit_meeting).performClick();
        CreateOrEditMeetingActivity edit = openStarted(CreateOrEditMeetingActivity.class);
        // The edit screen is filled from the stored meeting.
        assertEquals("111111", text(edit, R.id.et_student_psd));
        type(edit, R.id.et_meeting_name, "周例会（二）");
        click(edit, R.id.btn_meeting);
        waitFor("edited", edit::isFinishing);
        // Reading the title from the same map shows the edit updated the stored row.
        assertEquals("周例会（二）", meeting.get("title"));

        row(list, R.id.rcv_record, 0).itemView.findViewById(R.id.tv_join_meeting).performClick();
        Intent joined = started(MainActivity.class);
        assertEquals(number, joined.getStringExtra("room_number"));
        MainActivity room = open(MainActivity.class, joined);
        // The owner enters with the start button visible, that is, as host.
        assertEquals(View.VISIBLE, room.findViewById(com.bradanex.vvroom.R.id.main_tv_start).getVisibility());
    }

    @Test
    public void historyListsPastSessionsAndTheirMembers() {
        TestPlatform.store().insert("videorooms", platform.Store.row("roomId", 70001L, "title", "夜班交接",
                "password", "1", "teacherPassword", "2", "owner", "101"));
        // Joining and leaving at once leaves one past session with one member.
        member(Room.HOST, "70001", "peerW", "王五", "student").dispose();
        // Signs in as the owner, 101, to see the room in its meeting list.
        Session.signIn("101", "zhaoliu", "123456");
        VideoMeetingRecordActivity list = open(VideoMeetingRecordActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.rcv_record);
        waitFor("my meetings", () -> count(rows) == 1);
        row(list, R.id.rcv_record, 0).itemView.findViewById(R.id.tv_meeting_record).performClick();

        MeetingHistoryActivity history = openStarted(MeetingHistoryActivity.class);
        RecyclerView sessions = history.findViewById(R.id.rcv_record);
        waitFor("sessions", () -> count(sessions) == 1);
        View session = row(history, R.id.rcv_record, 0).itemView;
        assertEquals("夜班交接", ((TextView) session.findViewById(R.id.tv_name)).getText().toString());
        session.findViewById(R.id.tv_meeting_detail).performClick();

        MeetingHistoryDetailActivity detail = openStarted(MeetingHistoryDetailActivity.class);
        RecyclerView members = detail.findViewById(R.id.rcv_record);
        waitFor("members", () -> count(members) == 1);
        View member = row(detail, R.id.rcv_record, 0).itemView;
        assertEquals("王五", ((TextView) member.findViewById(R.id.tv_name)).getText().toString());
        String joined = ((TextView) member.findViewById(R.id.tv_start_time)).getText().toString();
        // The member's join time starts with today's date in yyyy-MM-dd form.
        assertTrue(joined, joined.startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
    }

    @Test
    public void sdkLoginByLinkOpensTheRoomOrTheLiveScreen() {
        // The link's s parameter carries room, password and nickname as Base64-encoded JSON.
        String param = Base64.getEncoder().encodeToString(
                "{\"room_id\":\"55757\",\"password\":\"222222\",\"nickName\":\"李四\"}".getBytes(UTF_8));
        LoginActivity login = open(LoginActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("vvroom://join?s=" + param)));
        // The nickname from the link is filled in before login.
        assertEquals("李四", text(login, com.bradanex.vvroom.R.id.nick_name));
        click(login, com.bradanex.vvroom.R.id.login);
        Intent room = started(MainActivity.class);
        assertEquals("55757", room.getStringExtra("room_number"));
        assertEquals("李四", room.getStringExtra("nick_name"));

        // Reset between the two logins, as freshRoomState does before each test.
        VVRoomApplication.isLogin = false;
        // The second link passes its values as plain query parameters; with the right password it
        // opens the live screen instead of the meeting room.
        LoginActivity live = open(LoginActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("vvroom://join?room_number=60001&room_password=000000&nick_name=x")));
        click(live, com.bradanex.vvroom.R.id.login);
        waitFor("refusal", () -> "密码错误".equals(toast()));
        type(live, com.bradanex.vvroom.R.id.room_password, "123456");
        click(live, com.bradanex.vvroom.R.id.login);
        LiveDisplayActivity display = openStarted(LiveDisplayActivity.class);
        assertEquals("消防培训直播", text(display, com.ksyun.player.now.R.id.live_title));
    }
}
