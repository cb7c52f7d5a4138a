/*
 * Drives the dispatch screens under Robolectric against the in-process test server and its Store,
 * and plays the far side of each call itself: it posts forms with that user's token, then hands
 * the pushes the server queued to this device. Tests share state through the static Store, so
 * begin resets sign-in, pending pushes and open calls before each test. Because Robolectric
 * records activity starts but never launches them, every step that opens a screen is followed by
 * nextStarted, started or next and then start with that intent. settle and waitFor pump the main
 * looper until the app's OkGo requests have been answered and handled.
 */
package com.jalvozo.smartsecurity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.jalvozo.smartsecurity.activity.ChatActivity;
import com.jalvozo.smartsecurity.activity.CommandControlActivity;
import com.jalvozo.smartsecurity.activity.FromCallActivity;
import com.jalvozo.smartsecurity.activity.LeadDispatchActivity;
import com.jalvozo.smartsecurity.activity.MainActivity;
import com.jalvozo.smartsecurity.activity.ToCallActivity;
import com.jalvozo.smartsecurity.activity.TransparentActivity;
import com.jalvozo.smartsecurity.activity.VideoActivity;
import com.lzy.okgo.OkGo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import cn.jpush.android.api.JPushInterface;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import platform.Store;
import platform.TestPlatform;

import static com.jalvozo.smartsecurity.Screens.click;
import static com.jalvozo.smartsecurity.Screens.nextStarted;
import static com.jalvozo.smartsecurity.Screens.start;
import static com.jalvozo.smartsecurity.Screens.toast;
import static com.jalvozo.smartsecurity.Screens.type;
import static com.jalvozo.smartsecurity.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static platform.Store.row;

/** People, chat and 1:1 calls; the other side of a call is played through the server, as that user's app would. */
@RunWith(PlatformTestRunner.class)
public class DispatchTest {

    static Store store() {
        return TestPlatform.store();
    }

    /** Signs the user in on the server (so a call finds them online); returns their token. */
    static String online(String userId) {
        // The UUID makes every token unique, so signing the same user in twice adds a second row
        // rather than clashing; the token column of the inserted row is what later calls send.
        return (String) store().insert("tokens", row("token", "eyJ.other" + UUID.randomUUID(), "userId", userId)).get("token");
    }

    /** What the other user's app sends: a form post with that user's token. */
    static void post(String token, String path, String... params) throws IOException {
        // params are read as name/value pairs: ("toUser", "a", "type", "1") gives two fields, and
        // an odd count throws at params[i + 1].
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        // A separate OkHttpClient is used, so settle, which counts only OkGo's dispatcher, never
        // waits on these posts; execute is synchronous, so the server has stored its rows and
        // pushes before this returns, and close releases the response.
        new OkHttpClient().newCall(new Request.Builder().url(TestPlatform.server().url() + path)
                .header("Authorization", token).post(form.build()).build()).execute().close();
    }

    /**
     * The pushes table only holds what was queued since the last deliver, because deliver empties
     * it; callers read get(0) as the first such push and the last index as the latest.
     */
    static List<Map<String, Object>> pushesTo(String alias) {
        return store().where("pushes", "toAlias", alias);
    }

    /** The push service: hands the server's pending pushes to this device (it takes those for its alias). */
    static void deliver() {
        // Copying and clearing inside one block synchronized on the table list hands each queued
        // push over at most once, and the app receives them only after the lock is released.
        List<Map<String, Object>> pending;
        synchronized (store().table("pushes")) {
            pending = new ArrayList<>(store().table("pushes"));
            store().table("pushes").clear();
        }
        for (Map<String, Object> p : pending) {
            JPushInterface.push(RuntimeEnvironment.getApplication(), (String) p.get("toAlias"), (String) p.get("action"),
                    null, (String) p.get("text"), (String) p.get("extras"));
        }
        // Idling runs the receivers and any screen starts they post before the caller inspects the
        // started-activity queue.
        Screens.idle();
    }

    /** Each test starts signed in as zhangwei with no pushes pending and nobody in a call. */
    @Before
    public void fresh() {
        begin();
    }

    /**
     * Static so other test classes can reset to the same starting point.
     */
    static void begin() {
        Session.signIn();
        Session.home();
        // Every media source reports a 60000 ms duration and no preparation delay, so ringtone
        // players can prepare and play under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The Store outlives each test, so pushes and open calls left by an earlier test would
        // otherwise be delivered here or make a user look busy.
        store().table("pushes").clear();
        for (Map<String, Object> c : store().where("calls", "open", true)) {
            c.put("open", false);
        }
    }

    /** Runs the main looper until no request is under way and their answers were handled. */
    static void settle() {
        // Only OkGo's client is counted; the idle afterwards runs the callbacks those answers
        // posted to the main looper.
        waitFor("answers", () -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        Screens.idle();
    }

    /** The next screen the app starts, once it started one. */
    static Intent started() {
        // Waiting first means nextStarted is only reached once the app has queued a start.
        waitFor("a screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return nextStarted();
    }

    /** Signs this device in to the IM server as the user, as the home screen does. */
    static void chatAs(String user) {
        // The callbacks do nothing; success is detected by polling getCurrentUser below, so a
        // failed login only shows as that wait never seeing the user.
        EMClient.getInstance().login(user, "123456", new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String message) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        waitFor("chat sign-in", () -> user.equals(EMClient.getInstance().getCurrentUser()));
    }

    /** The incoming-call screen a call push brings up through home. */
    static Intent ringing() {
        deliver();
        Intent home = nextStarted();
        // Asserting home catches a push that opened some other screen or none.
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Home must be created with the push's intent, since it is home that reads the extras and
        // starts the incoming-call screen.
        start(MainActivity.class, home);
        return next(ToCallActivity.class);
    }

    /** The next start of the screen, past those the home screen opens on its own (the permission requests). */
    static Intent next(Class<?> screen) {
        Intent started = nextStarted();
        // Every non-matching start is consumed and dropped; if home queued two permission screens
        // before ToCallActivity, the loop discards those two.
        while (!screen.getName().equals(started.getComponent().getClassName())) {
            started = nextStarted();
        }
        return started;
    }

    static Map<String, Object> user(String loginName, String name) {
        // The telephone is built from the login name's hash so different names get different
        // numbers, and status "1" is the value the paging test counts by.
        return store().insert("users", row("loginName", loginName, "name", name, "telephone", "139" + loginName.hashCode(),
                "unitId", "1", "unitName", "城东保安服务有限公司", "status", "1"));
    }

    /**
     * Assumes the row has a TextView with id tv_name.
     */
    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
    }

    /** The contact list's rows for a name search. */
    private static RecyclerView search(LeadDispatchActivity hub, String name) {
        RecyclerView people = hub.findViewById(R.id.rev_showUsers);
        // The first page is allowed to load before searching, so its answer cannot arrive
        // afterwards and replace the search results.
        settle();
        type(hub, R.id.et_search, name);
        click(hub, R.id.iv_search);
        // Exactly one row whose name matches is required, so a search that returns duplicates
        // fails here.
        waitFor("found " + name, () -> people.getChildCount() == 1 && name.equals(name(people.getChildAt(0))));
        return people;
    }

    @Test
    public void peopleArePagedAndListedByProject() {
        // Random login names keep these nine users distinct from those earlier tests inserted into
        // the shared Store.
        for (int i = 0; i < 9; i++) {
            user("guard" + UUID.randomUUID(), "巡逻队员" + i);
        }
        int total = 0;
        // all is the number of status "1" users other than the row with id "100"; it is copied to
        // a final local so the lambda can use it.
        for (Map<String, Object> u : store().where("users", "status", "1")) {
            total += "100".equals(u.get("id")) ? 0 : 1;
        }
        final int all = total;
        LeadDispatchActivity hub = start(LeadDispatchActivity.class, new Intent());
        RecyclerView people = hub.findViewById(R.id.rev_showUsers);
        settle();
        // The first page holds ten rows.
        assertEquals(10, people.getAdapter().getItemCount());
        people.scrollToPosition(9);
        Screens.idle();
        // After moving to the tenth row, the idle scroll-state change is raised directly, which
        // lets the list run its load-more check.
        people.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // The second page tops the list up to at most twenty: with 25 people it reaches 20, with
        // 14 it stops at 14.
        waitFor("second page", () -> people.getAdapter().getItemCount() == Math.min(all, 20));
        search(hub, "李四");

        ((Spinner) hub.findViewById(R.id.sp_select)).setSelection(1);
        ExpandableListView projects = hub.findViewById(R.id.expand);
        waitFor("projects", () -> projects.getExpandableListAdapter().getGroupCount() == 2);
        Screens.idle();
        // Clicking the first group header expands it.
        projects.performItemClick(projects.getChildAt(0), 0, 0);
        // Child 0 of the expanded view is the group header, so child 1 is the first member row.
        waitFor("members", () -> projects.getExpandableListAdapter().getChildrenCount(0) == 2 && projects.getChildCount() > 1
                && "李四".equals(name(projects.getChildAt(1))));
        // The second member is built straight from the adapter rather than read from the laid-out
        // views.
        assertEquals("王五", name(projects.getExpandableListAdapter().getChildView(0, 1, true, null, projects)));
    }

    @Test
    public void aVoiceCallRingsUntilTheCalleeAnswers() throws IOException {
        // The callee needs a server token to count as online, or the call is refused before it
        // rings.
        String lisi = online("181");
        LeadDispatchActivity hub = start(LeadDispatchActivity.class, new Intent());
        // The mic button starts a voice call, which the intent marks as type "1".
        search(hub, "李四").getChildAt(0).findViewById(R.id.iv_mic).performClick();
        Intent ring = started();
        assertEquals(FromCallActivity.class.getName(), ring.getComponent().getClassName());
        assertEquals("lisi", ring.getStringExtra("chatName"));
        assertEquals("1", ring.getStringExtra("type"));
        String room = ring.getStringExtra("roomId");
        // The callee's push carries the same room as the caller's screen, matched as an exact JSON
        // fragment, so a change of key spelling or spacing breaks this check.
        assertTrue(((String) pushesTo("lisi").get(0).get("text")).contains("\"roomID\":\"" + room + "\""));

        FromCallActivity caller = start(FromCallActivity.class, ring);
        assertEquals("李四", ((TextView) caller.findViewById(R.id.tv_name_mic)).getText().toString());
        // hangType "1" is the callee's answer; "0" below is a refusal.
        post(lisi, "/api/command/ccmChatEasemobMember/hangOnJpush", "toUser", "zhangwei", "hangType", "1", "roomId", room);
        deliver();
        Intent call = nextStarted();
        assertEquals(VideoActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(room, call.getStringExtra("roomId"));
        // The video screen reads the peer under "chatname", a different key from the "chatName"
        // the calling screen uses.
        assertEquals("lisi", call.getStringExtra("chatname"));
        assertTrue(caller.isFinishing());
    }

    @Test
    public void aCallIsRefusedOfflineBusyOrUnanswered() throws Exception {
        String lisi = online("181");
        // This user never gets a token, so the server reports them as offline.
        Map<String, Object> away = user("away" + UUID.randomUUID(), "休假队员");
        LeadDispatchActivity hub = start(LeadDispatchActivity.class, new Intent());
        search(hub, "休假队员").getChildAt(0).findViewById(R.id.iv_video).performClick();
        waitFor("offline", () -> "当前人员不在线".equals(toast()));

        // A third user's call opens a call record for the callee, which makes them busy for the
        // next attempt.
        post(online("812"), "/api/command/ccmChatEasemobMember/jpush", "toUser", "lisi", "type", "1");
        Thread.sleep(1000);
        search(hub, "李四").getChildAt(0).findViewById(R.id.iv_video).performClick();
        waitFor("busy", () -> "当前呼叫人正在通话".equals(toast()));
        // Closing every open call record frees the callee again.
        for (Map<String, Object> c : store().where("calls", "open", true)) {
            c.put("open", false);
        }

        Thread.sleep(1000);
        hub.findViewById(R.id.iv_search).performClick();
        search(hub, "李四").getChildAt(0).findViewById(R.id.iv_video).performClick();
        FromCallActivity refused = start(FromCallActivity.class, started());
        post(lisi, "/api/command/ccmChatEasemobMember/hangOnJpush", "toUser", "zhangwei", "hangType", "0",
                "roomId", refused.getIntent().getStringExtra("roomId"));
        deliver();
        assertEquals("李四未接听", toast());
        assertTrue(refused.isFinishing());

        Thread.sleep(1000);
        search(hub, "李四").getChildAt(0).findViewById(R.id.iv_video).performClick();
        FromCallActivity unanswered = start(FromCallActivity.class, started());
        // Advancing the main looper's clock by 30 seconds fires the caller's no-answer timeout
        // without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("当前人员未接听", toast());
        waitFor("hung up", unanswered::isFinishing);
        // No deliver ran since the refusal, so the last push queued for the callee is the caller's
        // hang-up.
        Map<String, Object> hangUp = pushesTo("lisi").get(pushesTo("lisi").size() - 1);
        assertTrue(((String) hangUp.get("text")).contains("\"hangType\":\"0\""));
        // The call record for that room is closed.
        assertTrue(store().find("calls", "roomId", unanswered.getIntent().getStringExtra("roomId")).get("open").equals(false));
    }

    @Test
    public void commandControlListsProjectPeopleForChatAndCalls() {
        // This user needs a server token for the later call to ring.
        online("182");
        CommandControlActivity command = start(CommandControlActivity.class, new Intent());
        ExpandableListView projects = command.findViewById(R.id.expand);
        waitFor("projects", () -> projects.getExpandableListAdapter().getGroupCount() >= 2);
        type(command, R.id.et_search, "王五");
        click(command, R.id.iv_search);
        // One matching project remains, showing its header plus one member row.
        waitFor("found", () -> projects.getExpandableListAdapter().getGroupCount() == 1 && projects.getChildCount() == 2);
        View wangwu = projects.getChildAt(1);
        assertEquals("王五", name(wangwu));

        // The IM login must happen before the chat opens so the message is sent from this user.
        chatAs("zhangwei");
        wangwu.findViewById(R.id.ll_to_chat).performClick();
        Intent chatIntent = nextStarted();
        assertEquals("wangwu", chatIntent.getStringExtra("userId"));
        ChatActivity chat = start(ChatActivity.class, chatIntent);
        assertEquals("王五", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        type(chat, R.id.et_chat_message, "请到东门集合");
        click(chat, R.id.btn_chat_message_send);
        RecyclerView messages = chat.findViewById(R.id.rv_msg);
        // The sent message shows at once, without waiting for any answer.
        assertEquals(1, messages.getAdapter().getItemCount());
        // The message is stored in the local conversation keyed by the peer's id.
        assertEquals("请到东门集合", EMClient.getInstance().chatManager()
                .getConversation("wangwu", EMConversation.EMConversationType.Chat).getAllMessages().get(0).getBody().getMessage());
        // Switching the IM user on the same device lets the recipient's chat screen load the
        // message just sent.
        chatAs("wangwu");
        ChatActivity inbox = start(ChatActivity.class, new Intent().putExtra("userId", "zhangwei").putExtra("nick", "张伟"));
        RecyclerView received = inbox.findViewById(R.id.rv_msg);
        assertEquals("请到东门集合", ((TextView) received.getChildAt(0).findViewById(R.id.tv_left_msg)).getText().toString());
        EMMessage more = EMMessage.createTxtSendMessage("带上对讲机", "wangwu");
        more.setFrom("zhangwei");
        // The message is handed to the chat manager as if it had arrived, and the open chat screen
        // must append it as the second row.
        EMClient.getInstance().chatManager().deliver(more);
        waitFor("arrived", () -> received.getChildCount() == 2
                && "带上对讲机".equals(((TextView) received.getChildAt(1).findViewById(R.id.tv_left_msg)).getText().toString()));

        // The member row captured earlier is clicked again, after the chat screens were opened.
        wangwu.findViewById(R.id.iv_mic).performClick();
        FromCallActivity ring = start(FromCallActivity.class, started());
        assertEquals("wangwu", ring.getIntent().getStringExtra("chatName"));
        // Hanging up before the callee answers records a reply with hangType "0" addressed to the
        // callee.
        click(ring, R.id.hangup);
        waitFor("hung up", ring::isFinishing);
        assertEquals("0", store().find("callReplies", "roomId", ring.getIntent().getStringExtra("roomId")).get("hangType"));
        assertEquals("wangwu", store().find("callReplies", "roomId", ring.getIntent().getStringExtra("roomId")).get("toUser"));
    }

    @Test
    public void afterAFormSignInACallRingsThroughHomeABusyPhoneRefusesASecondAndTheFirstIsAnswered() throws IOException {
        Session.signInThroughTheForm("wangwu", "123456");
        String lisi = online("181");
        // Type "2" is a video call, as the ringing screen's text and the video intent's type
        // confirm.
        post(lisi, "/api/command/ccmChatEasemobMember/jpush", "toUser", "wangwu", "type", "2");
        ToCallActivity callee = start(ToCallActivity.class, ringing());
        assertEquals("李四", ((TextView) callee.findViewById(R.id.tv_name_mic)).getText().toString());
        assertEquals("邀请你视频通话", ((TextView) callee.findViewById(R.id.tv_state_mic)).getText().toString());

        // A group owned by a second caller that includes the signed-in user, so the group push
        // below reaches this already ringing device.
        Object group = store().insert("chatGroups", row("groupid", store().nextId(), "groupname", "巡逻二组",
                "owner", "wangqiang", "members", Arrays.asList("wangqiang", "wangwu"))).get("groupid");
        post(online("812"), "/safe/ccs?serviceid=appPushService&method=appJPushGroup", "groupid", (String) group, "pushtype", "1");
        deliver();
        // The busy device opens a transparent screen that refuses the second call on its own and
        // finishes.
        TransparentActivity busy = start(TransparentActivity.class, next(TransparentActivity.class));
        waitFor("refused", busy::isFinishing);
        // The refusal goes back to the group's owner as a hangType "0" push.
        assertTrue(((String) pushesTo("wangqiang").get(0).get("text")).contains("\"hangType\":\"0\""));

        click(callee, R.id.iv_answer);
        waitFor("answered", callee::isFinishing);
        Intent call = nextStarted();
        assertEquals(VideoActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("lisi", call.getStringExtra("chatname"));
        assertEquals("2", call.getStringExtra("type"));
        // Answering sends the first caller a hangType "1" push.
        assertTrue(((String) pushesTo("lisi").get(0).get("text")).contains("\"hangType\":\"1\""));
    }
}
