/*
 * Drives the app's group screens under Robolectric against the shared in-memory store used by
 * DispatchTest. Tests insert rows such as "chatGroups", start screens with Screens.start and read
 * the results back from store rows, per-user pushes and toasts. A group call follows one path: a
 * picker starts it, members get pushes, another signed-in device posts an answer, and deliver()
 * hands the resulting push to this phone, which starts the next screen. Fixtures come from
 * DispatchTest.begin() before each test. The signed-in user, "zhangwei", is the owner of every
 * group this phone creates.
 */
package com.jalvozo.smartsecurity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.jalvozo.smartsecurity.activity.CreateGroupSelectMembersActivity;
import com.jalvozo.smartsecurity.activity.EditActivity;
import com.jalvozo.smartsecurity.activity.FromGroupBroadcastActivity;
import com.jalvozo.smartsecurity.activity.FromGroupCallActivity;
import com.jalvozo.smartsecurity.activity.GroupAddMembersActivity;
import com.jalvozo.smartsecurity.activity.GroupDeleteMembersActivity;
import com.jalvozo.smartsecurity.activity.GroupDetailActivity;
import com.jalvozo.smartsecurity.activity.LeadDispatchActivity;
import com.jalvozo.smartsecurity.activity.MemberStateListActivity;
import com.jalvozo.smartsecurity.activity.SelectGroupMembersActivity;
import com.jalvozo.smartsecurity.activity.SelectUsersCallActivity;
import com.jalvozo.smartsecurity.activity.ToCallActivity;
import com.jalvozo.smartsecurity.activity.TransparentActivity;
import com.jalvozo.smartsecurity.activity.VideoBroadcastActivity;
import com.jalvozo.smartsecurity.activity.VideoGroupActivity;
import com.jalvozo.smartsecurity.bean.NewGroupListBean;
import com.jalvozo.smartsecurity.utils.DialogHelper;
import com.jalvozo.smartsecurity.view.ExitGroupDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.jalvozo.smartsecurity.DispatchTest.deliver;
import static com.jalvozo.smartsecurity.DispatchTest.online;
import static com.jalvozo.smartsecurity.DispatchTest.post;
import static com.jalvozo.smartsecurity.DispatchTest.pushesTo;
import static com.jalvozo.smartsecurity.DispatchTest.store;
import static com.jalvozo.smartsecurity.Screens.click;
import static com.jalvozo.smartsecurity.Screens.nextStarted;
import static com.jalvozo.smartsecurity.Screens.start;
import static com.jalvozo.smartsecurity.Screens.toast;
import static com.jalvozo.smartsecurity.Screens.type;
import static com.jalvozo.smartsecurity.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static platform.Store.row;

/** Chat groups, group calls and broadcasts, the members' states in a call, and the push-to-talk key. */
@RunWith(PlatformTestRunner.class)
public class GroupsTest {

    /**
     * Used only for its room helpers: freshRoomState() before a call screen opens, and closeAll()
     * in the after hook and after a hang-up.
     */
    private final VideoMeetingTest rooms = new VideoMeetingTest();

    @Before
    public void fresh() {
        // Every helper below reads store() and the signed-in session as this call leaves them, so
        // it must run before any screen starts.
        DispatchTest.begin();
    }

    @After
    public void closeRooms() {
        // JUnit runs this even when a test fails, so a room one test leaves open cannot leak into
        // the next.
        rooms.closeAll();
    }

    /**
     * Returns the inserted row, and tests keep this map and read it again after server calls
     * (groupname after a rename, members after adds). Members are copied into an ArrayList because
     * the list Arrays.asList returns cannot grow or shrink.
     */
    private static Map<String, Object> group(String name, String owner, String... members) {
        // The group id comes from store().nextId(), so each call makes a distinct group, even with
        // a repeated name.
        return store().insert("chatGroups", row("groupid", store().nextId(), "groupname", name, "desc", "值班沟通",
                "owner", owner, "members", new java.util.ArrayList<Object>(Arrays.asList(members)), "maxusers", 200));
    }

    /**
     * List equality compares elements in order, so asserts against Arrays.asList fix both who the
     * members are and their order.
     */
    private static List<?> members(Map<String, Object> group) {
        return (List<?>) group.get("members");
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Searches a member list by name and ticks the one row found. */
    private static void tick(Activity screen, String name) {
        RecyclerView rows = screen.findViewById(R.id.rcv_showMembers);
        // Lets outstanding work finish before the search, so the row checked below comes from the
        // search and not from the list's first load.
        DispatchTest.settle();
        type(screen, R.id.et_search, name);
        click(screen, R.id.iv_search);
        // Waits until row 0 carries exactly this name, not just until some row shows, because rows
        // from before the search stay until the reply replaces them.
        waitFor(name, () -> rows.getChildCount() > 0 && name.equals(text(rows.getChildAt(0).findViewById(R.id.tv_name))));
        ((CheckBox) rows.getChildAt(0).findViewById(R.id.check)).setChecked(true);
        // Runs the checkbox listener's queued work before the caller confirms the selection.
        Screens.idle();
    }

    /** Opens the member picker from a cell of the detail grid, picks there, and hands its result back. */
    private static void pickFromGrid(GroupDetailActivity detail, int cell, Class<? extends Activity> picker, String name) {
        GridView grid = detail.findViewById(R.id.gridview);
        // The cell index picks the action. With two members the grid has four cells and cell 2
        // opens the add picker. After one member is added there are five cells and cell 4 opens
        // the remove picker.
        grid.getChildAt(cell).findViewById(R.id.button_avatar).performClick();
        // The detail screen starts the picker for a result, and that same intent is replayed into
        // the picker so it gets the detail's extras.
        Intent request = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(picker.getName(), request.getComponent().getClassName());
        Activity screen = start(picker, request);
        tick(screen, name);
        click(screen, R.id.tv_title_right);
        // Confirming must finish the picker, otherwise its result would never be returned.
        assertTrue(screen.isFinishing());
        // Robolectric does not route results between activities by itself, so the picker's code
        // and intent are fed to the detail by hand, which runs its result handling.
        shadowOf(detail).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void aNewGroupFromTheGroupsTabAppearsInMyGroups() {
        LeadDispatchActivity hub = start(LeadDispatchActivity.class, new Intent());
        ((ViewGroup) hub.findViewById(R.id.tl_1)).getChildAt(1).performClick();
        RecyclerView mine = hub.findViewById(R.id.rv_group2);
        // The fixtures supply at least two groups, so a count of two or more means the first load
        // has landed.
        waitFor("my groups", () -> mine.getAdapter() != null && mine.getAdapter().getItemCount() >= 2);
        click(hub, R.id.tv_new_group);
        // The click opens the name-and-summary dialog, the latest dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_group_name)).setText("夜班联络群");
        ((EditText) dialog.findViewById(R.id.et_group_summary)).setText("夜班交接");
        // Confirming the dialog starts the member picker, whose intent nextStarted() returns with
        // the typed name and summary.
        dialog.findViewById(R.id.dialog_back_tv).performClick();

        CreateGroupSelectMembersActivity select = start(CreateGroupSelectMembersActivity.class, nextStarted());
        tick(select, "李四");
        tick(select, "王五");
        click(select, R.id.tv_title_right);
        waitFor("created", select::isFinishing);
        Map<String, Object> made = store().find("chatGroups", "groupname", "夜班联络群");
        assertEquals("zhangwei", made.get("owner"));
        // The creator comes first, then the picked people in the order they were ticked.
        assertEquals(Arrays.asList("zhangwei", "lisi", "wangwu"), members(made));
        assertEquals("夜班交接", made.get("desc"));
        // The list reloads asynchronously, so the adapter's data is polled until the new group's
        // bean appears.
        waitFor("listed", () -> {
            for (Object g : ((BaseQuickAdapter<?, ?>) mine.getAdapter()).getData()) {
                if ("夜班联络群".equals(((NewGroupListBean.DataBean) g).getGroupname())) {
                    return true;
                }
            }
            return false;
        });
    }

    /** A search empties the group lists until its reply: a frame drawn meanwhile leaves no stale row to tap. */
    @Test
    public void aGroupSearchLeavesNoStaleRowToTapBeforeItsReply() {
        LeadDispatchActivity hub = start(LeadDispatchActivity.class, new Intent());
        ((ViewGroup) hub.findViewById(R.id.tl_1)).getChildAt(1).performClick();
        RecyclerView mine = hub.findViewById(R.id.rv_group2);
        // Two rows are the fixture groups before any search.
        waitFor("my groups", () -> mine.getChildCount() == 2);
        // The search box and button sit in the list's parent page, not in the hub's root layout.
        View page = (View) mine.getParent();
        ((EditText) page.findViewById(R.id.et_search)).setText("巡逻");
        page.findViewById(R.id.iv_search).performClick();
        // Forces a measure and layout pass right after the search click, as a frame drawn before
        // the reply would. Any stale rows would be laid out and clickable here.
        View screen = hub.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, screen.getWidth(), screen.getHeight());
        // Clicks every row that layout left. With the list emptied there are none, so no tap can
        // open a group from before the search.
        for (int i = 0; i < mine.getChildCount(); i++) {
            mine.getChildAt(i).performClick();
        }
        // The reply narrows the list to the single group whose name contains the search text.
        waitFor("reply", () -> mine.getChildCount() == 1);
        assertEquals("巡逻对讲组", text(mine.getChildAt(0).findViewById(R.id.tv_name)));
    }

    @Test
    public void aGroupIsMadeFromProjectPeople() {
        SelectGroupMembersActivity select = start(SelectGroupMembersActivity.class,
                new Intent().putExtra("groupName", "东门项目群").putExtra("groupSummary", "东门项目全员"));
        ExpandableListView projects = select.findViewById(R.id.expand);
        waitFor("projects", () -> projects.getExpandableListAdapter().getGroupCount() >= 2);
        click(select, R.id.tv_title_right);
        // Confirming with nobody ticked only shows the toast asking for members and creates no
        // group.
        assertEquals("请选择群成员", toast());
        // Clicking the first header expands that project, and the row under it at child index 1 is
        // its first member.
        projects.performItemClick(projects.getChildAt(0), 0, 0);
        Screens.idle();
        ((CheckBox) projects.getChildAt(1).findViewById(R.id.check)).setChecked(true);
        Screens.idle();
        click(select, R.id.tv_title_right);
        waitFor("created", select::isFinishing);
        Map<String, Object> made = store().find("chatGroups", "groupname", "东门项目群");
        // The creator is added first and the ticked project member follows.
        assertEquals(Arrays.asList("zhangwei", "lisi"), members(made));
    }

    /** The member picker with its two projects loaded and the given one opened. */
    private static SelectGroupMembersActivity pickerWithProjectOpen(int project) {
        SelectGroupMembersActivity select = start(SelectGroupMembersActivity.class, new Intent().putExtra("groupName", "东门项目群"));
        ExpandableListView projects = select.findViewById(R.id.expand);
        // Exactly two projects must be loaded before a header is clicked, otherwise the child
        // index would not match the group index.
        waitFor("projects", () -> projects.getExpandableListAdapter().getGroupCount() == 2);
        // Child index equals group index here because every group above the clicked one is still
        // collapsed.
        projects.performItemClick(projects.getChildAt(project), project, project);
        Screens.idle();
        return select;
    }

    /** The last project opened is past the end of a name search's results: they show without it. */
    @Test
    public void aNameSearchWithFewerProjectsThanTheOneOpenShowsTheResults() {
        // Opens the second project, index 1. A search that returns one project leaves that
        // remembered index past the end, and the results must still show.
        SelectGroupMembersActivity select = pickerWithProjectOpen(1);
        ExpandableListView projects = select.findViewById(R.id.expand);
        type(select, R.id.et_search, "王五");
        click(select, R.id.iv_search);
        waitFor("found", () -> projects.getExpandableListAdapter().getGroupCount() == 1);
    }

    /** Two people join the first project after the picker loaded: a name search shows all three, the picked one ticked. */
    @Test
    @Config(qualifiers = "h800dp")
    public void aNameSearchShowsAProjectGrownSinceLoadingWithThePickedOneTicked() {
        // The tall screen from the qualifier keeps all result rows laid out, and getChildAt only
        // reaches rows that are laid out.
        SelectGroupMembersActivity select = pickerWithProjectOpen(0);
        ExpandableListView projects = select.findViewById(R.id.expand);
        ((CheckBox) projects.getChildAt(1).findViewById(R.id.check)).setChecked(true);
        Screens.idle();
        DispatchTest.user("liming", "李明");
        // The project's members change after the picker loaded, so the search can only show the
        // new person if it reads fresh data.
        store().find("orgProjects", "id", 21).put("members", Arrays.asList("lisi", "wangwu", "lina", "liming"));

        // The search text is the character shared by the three names expected below.
        type(select, R.id.et_search, "李");
        click(select, R.id.iv_search);
        // The three matches sit at rows 1 to 3, right after the first project's header.
        waitFor("found", () -> projects.getCount() == 5);
        String[] found = {"李四", "李娜", "李明"};
        for (int i = 0; i < found.length; i++) {
            View row = projects.getChildAt(i + 1);
            assertEquals(found[i], text(row.findViewById(R.id.tv_name)));
            // Only the first match, the person ticked before the search, keeps its tick; the two
            // newcomers stay unticked.
            assertEquals(i == 0, ((CheckBox) row.findViewById(R.id.check)).isChecked());
        }
    }

    @Test
    public void theOwnerAddsAndRemovesMembers() {
        Map<String, Object> group = group("东门值守群", "zhangwei", "zhangwei", "lisi");
        GroupDetailActivity detail = start(GroupDetailActivity.class,
                new Intent().putExtra("groupId", (String) group.get("groupid")).putExtra("isOwner", true));
        GridView grid = detail.findViewById(R.id.gridview);
        // Four cells are the two members plus the add and remove cells.
        waitFor("members", () -> grid.getAdapter().getCount() == 4 && "东门值守群".equals(text(detail.findViewById(R.id.tv_group_name))));
        // For an owner the exit button carries the dissolve label.
        assertEquals("解散群组", text(detail.findViewById(R.id.btn_exit)));

        pickFromGrid(detail, 2, GroupAddMembersActivity.class, "王五");
        // The grid grows to five cells and the new member is appended after the existing two.
        waitFor("added", () -> "添加群成员成功".equals(toast()) && grid.getAdapter().getCount() == 5);
        assertEquals(Arrays.asList("zhangwei", "lisi", "wangwu"), members(group));

        pickFromGrid(detail, 4, GroupDeleteMembersActivity.class, "李四");
        waitFor("removed", () -> "删除群成员成功".equals(toast()) && grid.getAdapter().getCount() == 4);
        assertEquals(Arrays.asList("zhangwei", "wangwu"), members(group));
    }

    @Test
    public void theOwnerRenamesDescribesClearsAndDissolvesAMemberLeaves() {
        Map<String, Object> group = group("巡逻一组", "zhangwei", "zhangwei", "lisi");
        String id = (String) group.get("groupid");
        GroupDetailActivity detail = start(GroupDetailActivity.class, new Intent().putExtra("groupId", id).putExtra("isOwner", true));
        waitFor("info", () -> "巡逻一组".equals(text(detail.findViewById(R.id.tv_group_name))));

        click(detail, R.id.rl_group_name);
        // DialogHelper.dialog holds the dialog the rename click opened; edit() types into it and
        // confirms.
        edit(DialogHelper.dialog, "巡逻一组（夜班）");
        waitFor("renamed", () -> "巡逻一组（夜班）".equals(text(detail.findViewById(R.id.tv_group_name))));
        assertEquals("巡逻一组（夜班）", group.get("groupname"));
        // A rename also sets the screen's result intent with the new title, for the screen that
        // opened the detail.
        assertEquals("巡逻一组（夜班）", shadowOf(detail).getResultIntent().getStringExtra("title"));
        click(detail, R.id.ll_group_desc);
        edit(DialogHelper.dialog, "夜班巡逻沟通");
        waitFor("described", () -> "夜班巡逻沟通".equals(text(detail.findViewById(R.id.tv_group_desc))));
        assertEquals("夜班巡逻沟通", group.get("desc"));

        // Sends one message into the group conversation, so there is a history for the clear
        // button to empty.
        EMMessage message = EMMessage.createTxtSendMessage("集合", id);
        message.setChatType(EMMessage.ChatType.GroupChat);
        EMClient.getInstance().chatManager().sendMessage(message);
        click(detail, R.id.tv_empty_log);
        ((EaseAlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertTrue(ShadowToast.showedToast("聊天记录已被清空"));
        assertTrue(EMClient.getInstance().chatManager().getConversation(id, EMConversation.EMConversationType.GroupChat)
                .getAllMessages().isEmpty());

        // The owner's exit dissolves the group after the confirm in the follow-up dialog, which
        // removes the group row.
        click(detail, R.id.btn_exit);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitFor("dissolved", detail::isFinishing);
        assertNull(store().find("chatGroups", "groupid", id));

        Map<String, Object> other = group("消防联络群", "lisi", "lisi", "zhangwei");
        // Without the isOwner extra the screen treats this user as a member, so the button leaves
        // instead of dissolving.
        GroupDetailActivity member = start(GroupDetailActivity.class, new Intent().putExtra("groupId", (String) other.get("groupid")));
        assertEquals("删除并退出群组", text(member.findViewById(R.id.btn_exit)));
        click(member, R.id.btn_exit);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitFor("left", member::isFinishing);
        // Leaving removes only the signed-in user; the owner stays.
        assertEquals(Arrays.asList("lisi"), members(other));
    }

    private static void edit(Dialog dialog, String value) {
        // Depends on the dialog's layout: its first content child holds the EditText at index 1
        // and a button row at index 2, whose second button confirms. Reordering that layout breaks
        // this helper.
        ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) content.getChildAt(1)).setText(value);
        ViewGroup buttons = (ViewGroup) content.getChildAt(2);
        ((Button) buttons.getChildAt(1)).performClick();
        Screens.idle();
    }

    /** Calls the group's members from the pick screen; returns the ring screen's intent. */
    private static Intent callFromPicker(Map<String, Object> group, String callType) {
        // callType "1" starts a group call and "0" a broadcast, as the call and broadcast tests
        // assert on the ring screen each one opens.
        SelectUsersCallActivity select = start(SelectUsersCallActivity.class,
                new Intent().putExtra("groupId", (String) group.get("groupid")).putExtra("callType", callType).putExtra("userCount", "3"));
        // The list shows two people, the group's members other than the caller.
        waitFor("members", () -> select.findViewById(R.id.lv_showUsers) != null
                && ((android.widget.ListView) select.findViewById(R.id.lv_showUsers)).getCount() == 2);
        click(select, R.id.tv_title_right);
        waitFor("called", select::isFinishing);
        // The caller's ring screen, started after the picker finishes.
        return nextStarted();
    }

    @Test
    public void aGroupCallRingsUntilAMemberAnswersAndABusyDeviceRefusesOtherCalls() throws Exception {
        // A second signed-in session that posts as lisi; tests pass it as the first argument of
        // post.
        String lisi = online("181");
        Map<String, Object> group = group("应急小组", "zhangwei", "zhangwei", "lisi", "wangwu");
        Intent ring = callFromPicker(group, "1");
        assertEquals(FromGroupCallActivity.class.getName(), ring.getComponent().getClassName());
        // Each called member gets exactly one push.
        assertEquals(1, pushesTo("lisi").size());
        assertEquals(1, pushesTo("wangwu").size());
        FromGroupCallActivity calling = start(FromGroupCallActivity.class, ring);
        // The count includes the caller, so three people for an owner and two members.
        waitFor("members", () -> "共3人".equals(text(calling.findViewById(R.id.tv_num))));
        assertEquals("李四,王五", text(calling.findViewById(R.id.tv_users)));

        // Another session posts a call push to this phone while it is already in a call.
        post(online("812"), "/api/command/ccmChatEasemobMember/jpush", "toUser", "zhangwei", "type", "1");
        deliver();
        // This phone answers that incoming call with a transparent screen that finishes itself,
        // and the sender receives a push with hangType 0.
        TransparentActivity busy = start(TransparentActivity.class, nextStarted());
        waitFor("refused", busy::isFinishing);
        assertTrue(((String) pushesTo("wangqiang").get(0).get("text")).contains("\"hangType\":\"0\""));

        Map<String, Object> call = store().find("groupCalls", "groupId", group.get("groupid"));
        // lisi answers with hangType 1 and the call's room id, and deliver() hands the resulting
        // push to this phone.
        post(lisi, "/api/command/ccmChatEasemobMember/hangOnJpush", "toUser", "zhangwei", "hangType", "1",
                "roomId", (String) call.get("roomId"));
        deliver();
        Intent room = nextStarted();
        // The owner then joins the same room as owner, and the ringing screen closes.
        assertEquals(VideoGroupActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(call.get("roomId"), room.getStringExtra("roomId"));
        assertTrue(room.getBooleanExtra("isFromOwner", false));
        assertTrue(calling.isFinishing());
    }

    /**
     * This phone is the member wangwu's, signed in through the form; lisi rings the group. Screens done with are
     * destroyed, else the phone is busy.
     */
    @Test
    public void aMemberAnswersTheOwnersGroupCallAndBroadcastInTheOwnersRoomAndLeaves() throws Exception {
        Session.signInThroughTheForm("wangwu", "123456");
        String lisi = online("181");
        String id = (String) group("夜巡小组", "lisi", "lisi", "wangwu").get("groupid");
        // Runs a group call ("1") and then a broadcast ("0") against the same group.
        for (String pushtype : new String[] {"1", "0"}) {
            post(lisi, "/safe/ccs?serviceid=appPushService&method=appJPushGroup", "groupid", id, "pushtype", pushtype);
            // Built through a controller so the invitation can be destroyed right after answering.
            // A live screen would leave the phone busy for the next ring.
            ActivityController<ToCallActivity> ring = Robolectric.buildActivity(ToCallActivity.class, DispatchTest.ringing())
                    .setup();
            ToCallActivity invited = ring.get();
            assertEquals("李四", text(invited.findViewById(R.id.tv_name_mic)));
            assertEquals("1".equals(pushtype) ? "邀请你加入群组通话" : "邀请你收听群组广播",
                    text(invited.findViewById(R.id.tv_state_mic)));
            click(invited, R.id.iv_answer);
            waitFor("answered", invited::isFinishing);
            ring.destroy();
            List<Map<String, Object>> calls = store().where("groupCalls", "groupId", id);
            // Each ring adds a groupCalls row, so the last one belongs to the ring just answered.
            Map<String, Object> call = calls.get(calls.size() - 1);
            Intent room = nextStarted();
            assertEquals(("1".equals(pushtype) ? VideoGroupActivity.class : VideoBroadcastActivity.class).getName(),
                    room.getComponent().getClassName());
            assertEquals(call.get("roomId"), room.getStringExtra("roomId"));
            assertEquals(call.get("token"), room.getStringExtra("token"));
            assertEquals(id, room.getStringExtra("groupId"));
            // A member joins without the owner flag.
            assertFalse(room.getBooleanExtra("isFromOwner", false));

            // The owner's state list counts this member as joined.
            assertEquals("已接通人员(1)", ownersJoined(id, call, pushtype));
            assertTrue(((String) pushesTo("lisi").get(0).get("text")).contains("\"hangType\":\"1\""));
            // Clears pushes so index 0 in the next round is that round's answer push.
            store().table("pushes").clear();
            // Only the call round opens the room and hangs up; the owner's joined count must then
            // drop back to zero.
            if ("1".equals(pushtype)) {
                rooms.freshRoomState();
                VideoGroupActivity inCall = VideoMeetingTest.open(VideoGroupActivity.class, room);
                click(inCall, R.id.hangup);
                waitFor("left", inCall::isFinishing);
                rooms.closeAll();
                assertEquals("已接通人员(0)", ownersJoined(id, call, pushtype));
            }
        }
    }

    /** The joined tab of the owner's member states. */
    private static String ownersJoined(String id, Map<String, Object> call, String pushtype) {
        // Opens the owner's state screen only long enough to read its joined tab.
        ActivityController<MemberStateListActivity> owners = Robolectric.buildActivity(MemberStateListActivity.class,
                new Intent().putExtra("groupId", id).putExtra("roomId", (String) call.get("roomId"))
                        .putExtra("isVideoGroup", "1".equals(pushtype))).setup();
        ViewGroup tabs = owners.get().findViewById(R.id.tl_1);
        waitFor("states", () -> text(tabs.getChildAt(0)).startsWith("已接通人员("));
        // Destroyed before returning, else the open screen would leave this phone busy. The tab
        // view is still held, so its text can be read afterwards.
        owners.destroy();
        return text(tabs.getChildAt(0));
    }

    /** The owner ends the call while the invitation rings: it stops and closes, and a later invitation rings. */
    @Test
    public void anInvitationClosesWhenTheOwnerEndsTheCall() throws Exception {
        String lisi = online("181");
        String id = (String) group("夜巡小组", "lisi", "lisi", "zhangwei").get("groupid");
        post(lisi, "/safe/ccs?serviceid=appPushService&method=appJPushGroup", "groupid", id, "pushtype", "1");
        ActivityController<ToCallActivity> ring = Robolectric.buildActivity(ToCallActivity.class, DispatchTest.ringing())
                .setup();
        Map<String, Object> call = store().find("groupCalls", "groupId", id);
        // The owner ends the call with its room id and token while this phone's invitation is
        // still ringing.
        post(lisi, "/safe/ccs?serviceid=appPushService&method=appGroupCallDown", "roomID", (String) call.get("roomId"),
                "token", (String) call.get("token"), "pushtype", "1");
        deliver();
        assertTrue(ring.get().isFinishing());
        assertEquals("通话已结束", toast());
        // The closed invitation is destroyed so the next ring is not refused as busy.
        ring.destroy();

        // A new invitation for the same group must ring again, showing the ended call left no busy
        // state.
        post(lisi, "/safe/ccs?serviceid=appPushService&method=appJPushGroup", "groupid", id, "pushtype", "1");
        ToCallActivity again = start(ToCallActivity.class, DispatchTest.ringing());
        assertEquals("邀请你加入群组通话", text(again.findViewById(R.id.tv_state_mic)));
    }

    @Test
    public void anUnansweredBroadcastEndsAfter30Seconds() {
        Map<String, Object> group = group("广播测试组", "zhangwei", "zhangwei", "lisi", "wangwu");
        Intent ring = callFromPicker(group, "0");
        assertEquals(FromGroupBroadcastActivity.class.getName(), ring.getComponent().getClassName());
        FromGroupBroadcastActivity broadcast = start(FromGroupBroadcastActivity.class, ring);
        // Clears the pushes sent at call start, so index 0 below is the push that ends the
        // broadcast.
        store().table("pushes").clear();
        // Advances the main looper by the 30-second timeout with nobody answering.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("对方正在忙碌...", toast());
        waitFor("ended", broadcast::isFinishing);
        // The timeout closes the call row.
        assertEquals(false, store().find("groupCalls", "groupId", group.get("groupid")).get("open"));
        // The push that ends the broadcast for members carries isOwner 1.
        assertTrue(((String) pushesTo("lisi").get(0).get("text")).contains("\"isOwner\":\"1\""));
    }

    @Test
    public void theOwnerMutesAllTurnsOnAVideoSeesRequestsAndCallsAgain() throws Exception {
        String lisi = online("181");
        Map<String, Object> call = answeredByLisi(lisi, "督查小组");
        String id = (String) call.get("groupId");
        String roomId = (String) call.get("roomId");
        store().table("pushes").clear();

        MemberStateListActivity states = start(MemberStateListActivity.class, new Intent().putExtra("groupId", id)
                .putExtra("roomId", roomId).putExtra("token", (String) call.get("token")).putExtra("isVideoGroup", true));
        ViewGroup tabs = states.findViewById(R.id.tl_1);
        // One member answered and one did not, so each tab shows a count of one.
        waitFor("states", () -> "已接通人员(1)".equals(text(tabs.getChildAt(0))));
        assertEquals("未接通人员(1)", text(tabs.getChildAt(1)));
        RecyclerView on = states.findViewById(R.id.rv_list);
        waitFor("connected", () -> on.getChildCount() == 1);
        assertTrue(text(on.getChildAt(0).findViewById(R.id.tv_name)).endsWith("李四"));

        // The mute-all button changes every joined member's banned value and pushes it to them.
        click(states, R.id.btn_no_sound);
        DispatchTest.settle();
        Map<String, Object> state = null;
        for (Map<String, Object> m : store().where("groupCallMembers", "roomId", roomId)) {
            // Keeps lisi's state row for this room; this map is read again below after it changes.
            state = "lisi".equals(m.get("memberid")) ? m : state;
        }
        assertEquals("01", state.get("banned"));
        assertTrue(((String) pushesTo("lisi").get(0).get("text")).contains("\"banned\":\"01\""));

        waitFor("reloaded", () -> on.getChildCount() == 1);
        ((CheckBox) on.getChildAt(0).findViewById(R.id.cb_video)).setChecked(true);
        waitFor("video", () -> "请求已发送！".equals(toast()));
        assertEquals("11", state.get("banned"));

        // lisi's own change push for the room must put the new-request dot on its row.
        post(lisi, "/safe/ccs?serviceid=appPushService&method=changeChatgroup", "groupid", id, "roomid", roomId,
                "membername", "lisi", "banned", "11");
        deliver();
        assertEquals(View.VISIBLE, on.getChildAt(0).findViewById(R.id.iv_new_round).getVisibility());

        // Calling again rings only the member who has not answered, wangwu.
        click(states, R.id.tv_title_right);
        waitFor("called again", () -> pushesTo("wangwu").size() == 1);
        assertTrue(((String) pushesTo("wangwu").get(0).get("extras")).contains("call"));
    }

    @Test
    public void aRefusedVideoChangeSetsTheBoxBackAndAsksOnce() throws Exception {
        Map<String, Object> call = answeredByLisi(online("181"), "巡查小组");
        String id = (String) call.get("groupId");
        String roomId = (String) call.get("roomId");
        MemberStateListActivity states = start(MemberStateListActivity.class, new Intent().putExtra("groupId", id)
                .putExtra("roomId", roomId).putExtra("token", (String) call.get("token")).putExtra("isVideoGroup", true));
        RecyclerView on = states.findViewById(R.id.rv_list);
        waitFor("connected", () -> on.getChildCount() == 1);
        CheckBox video = on.getChildAt(0).findViewById(R.id.cb_video);
        assertFalse(video.isChecked());

        // With the call row gone the server refuses the video change.
        store().table("groupCalls").remove(call);
        int toasts = ShadowToast.shownToastCount();
        video.setChecked(true);
        waitFor("refused", () -> "请求失败，请稍后再试".equals(toast()));
        DispatchTest.settle();
        // A refusal unticks the box again.
        assertFalse(video.isChecked());
        // The toast count grows by exactly one, so unticking the box did not fire a second request
        // and refusal.
        assertEquals("one request, one refusal", toasts + 1, ShadowToast.shownToastCount());
    }

    /** The owner video-calls a new group of lisi and wangwu from the picker, and lisi answers: the call's row. */
    private static Map<String, Object> answeredByLisi(String lisi, String groupName) throws Exception {
        Map<String, Object> group = group(groupName, "zhangwei", "zhangwei", "lisi", "wangwu");
        // A video call; lisi's answer is posted but not delivered, and callers open their screens
        // afterwards.
        callFromPicker(group, "1");
        Map<String, Object> call = store().find("groupCalls", "groupId", group.get("groupid"));
        post(lisi, "/api/command/ccmChatEasemobMember/hangOnJpush", "toUser", "zhangwei", "hangType", "1", "roomId", (String) call.get("roomId"));
        return call;
    }

    @Test
    public void thePushToTalkKeyCallsTheTalkGroupOnlyForItsOwner() {
        // Sends the push-to-talk key's broadcast; the signed-in owner's talk group, id 1820 in the
        // fixtures, is called at once.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.chivin.action.MEDIA_PTT_DOWN"));
        Intent talk = DispatchTest.started();
        assertEquals(FromGroupCallActivity.class.getName(), talk.getComponent().getClassName());
        assertEquals("1820", talk.getStringExtra("groupId"));
        // Its members are pushed as for any group call.
        assertFalse(pushesTo("lisi").isEmpty());

        // A user who does not own the talk group gets the refusal toast and no call screen.
        Session.signIn("181", "lisi", "123456");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.chivin.action.MEDIA_PTT_DOWN"));
        waitFor("refused", () -> "您不是群主 按了没用".equals(toast()));
        assertNull(nextStarted());
    }

    @Test
    public void theEditScreenSavesItsTextAndTheLeaveSheetConfirms() {
        EditActivity edit = start(EditActivity.class, new Intent().putExtra("title", "群名称").putExtra("data", "巡逻一组")
                .putExtra("editable", true));
        type(edit, R.id.edittext, "巡逻二组");
        click(edit, R.id.btn_save);
        // Saving returns RESULT_OK with the edited text under "data".
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("巡逻二组", shadowOf(edit).getResultIntent().getStringExtra("data"));

        // The leave sheet is an activity; its confirm button returns RESULT_OK and closes it.
        ExitGroupDialog sheet = start(ExitGroupDialog.class, new Intent());
        assertEquals("退出群聊", text(sheet.findViewById(R.id.btn_exit)));
        click(sheet, R.id.btn_exit);
        assertEquals(Activity.RESULT_OK, shadowOf(sheet).getResultCode());
        assertTrue(sheet.isFinishing());
    }
}
