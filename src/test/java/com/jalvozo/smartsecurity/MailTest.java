/*
 * Exercises mail reading, composing, replying, forwarding, drafts and mail groups against the test
 * platform's store. Helpers seed a delivered mail with one attachment directly into the store,
 * open a mail screen by id, answer the recipient picker, and submit through the send/save dialog.
 * Each test signs in through Session, drives the screens and then asserts on the store's
 * mailMessages, mails, files and mailGroup tables. Screens are started by hand from recorded
 * intents, and picker results are handed back with receiveResult. The store and the greenDAO
 * recent-contacts table are shared between screens and between the sign-ins within a test.
 */
package com.jalvozo.smartsecurity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jalvozo.smartsecurity.activity.EmailAddPersonActivity;
import com.jalvozo.smartsecurity.activity.EmailGroupDeleteActivity;
import com.jalvozo.smartsecurity.activity.EmailGroupPersonMangerActivity;
import com.jalvozo.smartsecurity.activity.EmailGroupSettingActivity;
import com.jalvozo.smartsecurity.activity.EmailListActivity;
import com.jalvozo.smartsecurity.activity.EmailRecipientActivity;
import com.jalvozo.smartsecurity.activity.NewEmailActivity;
import com.jalvozo.smartsecurity.activity.ReciverEmailActivity;
import com.jalvozo.smartsecurity.greendao.EmailRecent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import platform.Store;
import platform.TestPlatform;

import static com.jalvozo.smartsecurity.NoticeTest.row;
import static com.jalvozo.smartsecurity.NoticeTest.text;
import static com.jalvozo.smartsecurity.Screens.click;
import static com.jalvozo.smartsecurity.Screens.nextStarted;
import static com.jalvozo.smartsecurity.Screens.start;
import static com.jalvozo.smartsecurity.Screens.type;
import static com.jalvozo.smartsecurity.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tall screen lets the lists and dialogs here lay out more of their rows and controls without
 * scrolling.
 */
@Config(qualifiers = "h1200dp")
@RunWith(PlatformTestRunner.class)
public class MailTest {
    /**
     * The same store instance serves the app's requests, so tests seed it and read the app's
     * writes from it directly.
     */
    private final Store store = TestPlatform.store();

    /** A mail with one attachment, delivered now. */
    private long mail(String from, String to, String title, String file) throws Exception {
        // The store hands out ids as strings; the parsed id is stored numerically and as a string
        // in the file row.
        long id = Long.parseLong(store.nextId());
        store.insert("mailMessages", Store.row("id", id, "senderId", from, "senderName", name(from), "fromId", -1,
                "replyState", 0, "fileCount", 1, "title", title, "content", "请查收附件。", "receiverIds", to + ";",
                "receiverNames", name(to) + ";", "mailState", "2",
                "sendTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        // An unread delivery row is what makes the inbox show its unread mark.
        store.insert("mails", Store.row("mailId", id, "receiverId", to, "read", false, "at", 0L));
        // The file row's value holds the message id as a string, which is why the lookups below
        // search with "" + id.
        Map<String, Object> f = store.insert("files", Store.row("name", file, "suffix", "txt", "tableMno", "tb075", "value", "" + id));
        store.values.put("file:" + f.get("id"), "附件".getBytes("UTF-8"));
        return id;
    }

    private String name(String user) {
        // Sender and receiver names are copied into the message row, so they come from the seeded
        // users table.
        return (String) store.find("users", "id", user).get("name");
    }

    /**
     * Opens a mail directly by id and box type, and waits until the apply-time field no longer
     * shows its placeholder, which means the detail has loaded.
     */
    private static ReciverEmailActivity read(Object id, String box) {
        ReciverEmailActivity mail = start(ReciverEmailActivity.class, new Intent().putExtra("id", "" + id).putExtra("type", box));
        waitFor("mail", () -> !text(mail, R.id.tv_apply_time).equals("申请时间"));
        return mail;
    }

    /** The recipient picker answered as the user would: these ids and names checked. */
    private static void recipients(NewEmailActivity compose, String ids, String names) {
        click(compose, R.id.tv_review_person);
        shadowOf(compose).receiveResult(nextStarted(), 99, new Intent().putExtra("personid", ids).putExtra("personName", names));
    }

    /**
     * Commit opens a dialog whose buttons choose between sending and saving a draft; the compose
     * screen finishing marks the request as done.
     */
    private static void choose(NewEmailActivity compose, int choice) {
        click(compose, R.id.tv_commit);
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        waitFor("submitted", compose::isFinishing);
    }

    /**
     * Looks up a row by its title in the mail box's list.
     */
    private static View listRow(Activity box, String title) {
        return row(box.findViewById(R.id.rv_list_knowledge_criiteria), R.id.tv_please_name, title);
    }

    /**
     * A depth-first search that collects every view of the given type in tree order, so callers
     * can pick dialog widgets by index.
     */
    private static <T extends View> List<T> all(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all(((ViewGroup) view).getChildAt(i), type, found);
        }
        return found;
    }

    /**
     * For a mail with one attachment, the reply and forward screens are expected to list two items
     * here.
     */
    private static int annexCount(Activity compose) {
        return compose.<RecyclerView>findViewById(R.id.rv_add_annex).getAdapter().getItemCount();
    }

    @Test
    public void readAMailAndOpenItsAttachment() throws Exception {
        Session.signIn();
        long id = mail("811", "100", "月度考勤", "考勤表.txt");
        EmailListActivity box = start(EmailListActivity.class, new Intent());
        waitFor("inbox", () -> listRow(box, "月度考勤") != null);
        // The unread mark shows before the mail is opened.
        assertEquals(View.VISIBLE, listRow(box, "月度考勤").findViewById(R.id.tv_islook).getVisibility());
        listRow(box, "月度考勤").performClick();
        ReciverEmailActivity mail = start(ReciverEmailActivity.class, nextStarted());
        RecyclerView annex = mail.findViewById(R.id.rv_annex_list);
        waitFor("mail", () -> text(mail, R.id.tv_apply_name).equals("月度考勤") && annex.getAdapter() != null);
        assertEquals("发件人：李娜", text(mail, R.id.tv_apply_person_name));
        assertEquals("请查收附件。", text(mail, R.id.tv_apply_content));
        // Opening the mail marks its delivery row read in the store.
        assertEquals(true, store.find("mails", "mailId", id).get("read"));

        // Opening the attachment yields the downloaded file, which must hold the seeded bytes.
        File opened = NoticeTest.open(row(annex, R.id.tv_annex_txt, "考勤表.txt"));
        assertArrayEquals("附件".getBytes("UTF-8"), Files.readAllBytes(opened.toPath()));
    }

    @Test
    public void composeToRecentContactsAndGroupsScheduledWithAttachment() throws Exception {
        Session.signIn();
        // Two recent contacts are seeded so the picker's first list has rows to check.
        App.getmDaoSession().getEmailRecentDao().insert(new EmailRecent(null, "181", "李四"));
        App.getmDaoSession().getEmailRecentDao().insert(new EmailRecent(null, "811", "李娜"));
        EmailListActivity box = start(EmailListActivity.class, new Intent());
        click(box, R.id.iv_add_please);
        NewEmailActivity compose = start(NewEmailActivity.class, nextStarted());
        type(compose, R.id.et_task_title, "设备巡检安排");
        type(compose, R.id.et_draft_content, "周三前完成监控设备巡检。");

        click(compose, R.id.tv_review_person);
        Intent request = nextStarted();
        EmailRecipientActivity picker = start(EmailRecipientActivity.class, request);
        row(picker.findViewById(R.id.rv_list_knowledge_criiteria), R.id.tv_project_name, "李四").performClick();
        // 李娜 is checked here and again through her group: she gets the mail once
        row(picker.findViewById(R.id.rv_list_knowledge_criiteria), R.id.tv_project_name, "李娜").performClick();
        // Switches the picker to its search tab, where a third contact is found and checked.
        click(picker, R.id.tv_has_apply_but);
        type(picker, R.id.et_search, "王强");
        click(picker, R.id.iv_search);
        RecyclerView found = picker.findViewById(R.id.lv_email_recipient);
        waitFor("contacts", () -> row(found, R.id.tv_email_name, "王强") != null);
        row(found, R.id.tv_email_name, "王强").findViewById(R.id.ck_email).performClick();
        // Switches to the groups tab, whose rows load asynchronously.
        click(picker, R.id.tv_draft_but);
        ExpandableListView groups = picker.findViewById(R.id.rl_group);
        waitFor("groups", () -> groups.getChildCount() > 0);
        for (int i = 0; i < groups.getChildCount(); i++) {
            View group = groups.getChildAt(i);
            if (((TextView) group.findViewById(R.id.tv_project_name)).getText().toString().equals("值班组")) {
                group.findViewById(R.id.cb_email_group).performClick();
            }
        }
        // Four checks are counted: two recent contacts, one searched contact and one group. The
        // duplicate contact still counts, although the result below holds three names.
        assertEquals("确定 (4)", text(picker, R.id.tv_commit));
        click(picker, R.id.tv_commit);
        // The picker's result is handed back by hand, using the request the compose screen
        // recorded.
        shadowOf(compose).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The contact picked both directly and through the group appears only once.
        assertEquals("李娜;李四;王强;", text(compose, R.id.tv_review_person));

        click(compose, R.id.tv_timing_send);
        View wheels = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The first NumberPicker in the date dialog is treated as the year; moving it up one year
        // puts the send time in the future.
        NumberPicker year = all(wheels, NumberPicker.class, new ArrayList<>()).get(0);
        year.setValue(year.getValue() + 1);
        // The second button in the dialog's view tree is the one that confirms the date.
        all(wheels, Button.class, new ArrayList<>()).get(1).performClick();
        assertTrue(text(compose, R.id.tv_timing_send).startsWith(year.getValue() + "-"));
        // The attachment grid's first item opens a file chooser, whose request is answered by
        // NoticeTest.pickFile.
        compose.<RecyclerView>findViewById(R.id.rv_add_annex).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.fiv).performClick();
        NoticeTest.pickFile(compose, shadowOf(compose).getNextStartedActivityForResult().intent, "巡检表.txt", new byte[]{1, 2});
        choose(compose, R.id.tv_commit_apply);

        Map<String, Object> sent = store.find("mailMessages", "title", "设备巡检安排");
        // Receiver ids are stored in this order, each followed by a semicolon.
        assertEquals("811;181;812;", sent.get("receiverIds"));
        assertEquals(1, sent.get("fileCount"));
        assertEquals(1, store.where("files", "value", "" + sent.get("id")).size());
        assertTrue(((String) sent.get("sendTime")).startsWith(year.getValue() + "-"));
        // Two seeded recent contacts plus the one new contact give three; the contact already in
        // the table is not added again.
        assertEquals(3, App.getmDaoSession().getEmailRecentDao().loadAll().size());

        // Signs in as one recipient; the inbox must not list the mail before its scheduled time.
        Session.signIn("811", "lina", "123456");
        EmailListActivity later = start(EmailListActivity.class, new Intent());
        SwipeRefreshLayout loading = later.findViewById(R.id.srl_reciver_task);
        waitFor("inbox", () -> !loading.isRefreshing());
        assertNull("not before its time", listRow(later, "设备巡检安排"));
    }

    @Test
    public void replyAndForward() throws Exception {
        Session.signIn();
        long id = mail("811", "100", "门禁卡补办", "申请表.txt");
        ReciverEmailActivity mail = read(id, "1");
        click(mail, R.id.tv_reply_email);
        NewEmailActivity reply = start(NewEmailActivity.class, nextStarted());
        // A reply prefixes the title and loads with the original's attachment items.
        waitFor("reply", () -> text(reply, R.id.et_task_title).equals("回复：门禁卡补办") && annexCount(reply) == 2);
        assertEquals("李娜", text(reply, R.id.tv_review_person));
        type(reply, R.id.et_draft_content, "已补办。");
        choose(reply, R.id.tv_commit_apply);
        Map<String, Object> answer = store.find("mailMessages", "title", "回复：门禁卡补办");
        // A reply is saved with replyState 1 and fromId set to the original message's id. It
        // carries the original attachment, so fileCount is 1.
        assertEquals(1, answer.get("replyState"));
        assertEquals((int) id, answer.get("fromId"));
        // The reply's receiver id is stored without a trailing semicolon.
        assertEquals("811", answer.get("receiverIds"));
        assertEquals(1, answer.get("fileCount"));

        Session.signIn("811", "lina", "123456");
        ReciverEmailActivity got = read(answer.get("id"), "1");
        assertEquals("发件人：张伟", text(got, R.id.tv_apply_person_name));
        // The recipient's view of a reply shows the quoted original mail in its own list.
        waitFor("quoted", () -> got.<RecyclerView>findViewById(R.id.rl_primaeval_email).getAdapter() != null);

        // Signs back in as the default user before reusing the original mail screen, which is
        // still alive, for the forward.
        Session.signIn();
        click(mail, R.id.tv_forward_email);
        NewEmailActivity forward = start(NewEmailActivity.class, nextStarted());
        waitFor("forward", () -> text(forward, R.id.et_task_title).equals("门禁卡补办") && annexCount(forward) == 2);
        recipients(forward, "812;", "王强;");
        type(forward, R.id.et_draft_content, "请王强跟进。");
        choose(forward, R.id.tv_commit_apply);
        Map<String, Object> passed = store.find("mailMessages", "content", "请王强跟进。");
        // A forward is saved with replyState 2. The attachment gets its own file row for the new
        // message, and the original message keeps its single row.
        assertEquals(2, passed.get("replyState"));
        assertEquals("812;", passed.get("receiverIds"));
        assertEquals(1, store.where("files", "value", "" + passed.get("id")).size());
        assertEquals(1, store.where("files", "value", "" + id).size());
    }

    @Test
    public void draftSavedReopenedAndSent() {
        Session.signIn();
        EmailListActivity box = start(EmailListActivity.class, new Intent());
        click(box, R.id.iv_add_please);
        NewEmailActivity compose = start(NewEmailActivity.class, nextStarted());
        type(compose, R.id.et_task_title, "消防器材清点");
        type(compose, R.id.et_draft_content, "各岗清点灭火器数量。");
        recipients(compose, "811;812;", "李娜;王强;");
        choose(compose, R.id.tv_save_draft);
        Map<String, Object> draft = store.find("mailMessages", "title", "消防器材清点");
        // Saving a draft stores mailState "0".
        assertEquals("0", draft.get("mailState"));

        click(box, R.id.tv_draft_but);
        waitFor("draft", () -> listRow(box, "消防器材清点") != null);
        listRow(box, "消防器材清点").performClick();
        NewEmailActivity reopened = start(NewEmailActivity.class, nextStarted());
        waitFor("draft back", () -> text(reopened, R.id.et_draft_content).equals("各岗清点灭火器数量。"));
        assertEquals("李娜;王强;", text(reopened, R.id.tv_review_person));
        choose(reopened, R.id.tv_commit_apply);
        // The store row is updated in place, so the map read earlier now shows "2". Sending
        // creates one delivery row per recipient, which gives two.
        assertEquals("2", draft.get("mailState"));
        assertEquals(2, store.where("mails", "mailId", draft.get("id")).size());

        click(box, R.id.tv_has_apply_but);
        waitFor("outbox", () -> listRow(box, "消防器材清点") != null);
        listRow(box, "消防器材清点").performClick();
        ReciverEmailActivity sent = start(ReciverEmailActivity.class, nextStarted());
        // The sent box shows the receiver list instead of the sender.
        waitFor("mail", () -> text(sent, R.id.tv_apply_person_name).equals("收件人：李娜;王强;"));
    }

    @Test
    public void aReopenedDraftSentWithANewAttachmentKeepsIt() throws Exception {
        Session.signIn();
        // Seeds a draft with no attachment, so the one file row checked at the end can only come
        // from the attachment added after reopening.
        long id = Long.parseLong(store.nextId());
        store.insert("mailMessages", Store.row("id", id, "senderId", "100", "senderName", name("100"), "fromId", -1,
                "replyState", 0, "fileCount", 0, "title", "排班调整", "content", "下周起三班倒。", "receiverIds", "811;",
                "receiverNames", "李娜;", "mailState", "0", "sendTime", "2026-01-05 09:00:00"));
        EmailListActivity box = start(EmailListActivity.class, new Intent());
        click(box, R.id.tv_draft_but);
        waitFor("draft", () -> listRow(box, "排班调整") != null);
        listRow(box, "排班调整").performClick();
        NewEmailActivity reopened = start(NewEmailActivity.class, nextStarted());
        waitFor("draft back", () -> text(reopened, R.id.et_draft_content).equals("下周起三班倒。"));
        reopened.<RecyclerView>findViewById(R.id.rv_add_annex).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.fiv).performClick();
        NoticeTest.pickFile(reopened, shadowOf(reopened).getNextStartedActivityForResult().intent, "排班表.txt", new byte[]{3});
        choose(reopened, R.id.tv_commit_apply);

        // Sending the reopened draft turns the same message id to sent.
        assertEquals("2", store.find("mailMessages", "id", id).get("mailState"));
        List<Map<String, Object>> files = store.where("files", "value", "" + id);
        assertEquals(1, files.size());
        assertEquals("排班表.txt", files.get(0).get("name"));
    }

    /**
     * Fills the name field of the latest dialog and confirms it; both the new-group and rename
     * actions open this dialog.
     */
    private static void nameGroup(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_email_group_name)).setText(name);
        dialog.findViewById(R.id.tv_email_center_confirm).performClick();
    }

    @Test
    public void mailGroupsNewRenameMembersAndDelete() {
        Session.signIn();
        EmailGroupSettingActivity settings = start(EmailGroupSettingActivity.class, new Intent());
        RecyclerView list = settings.findViewById(R.id.rl_group_setting);
        click(settings, R.id.tv_new_group);
        nameGroup("巡逻组");
        waitFor("new group", () -> row(list, R.id.tv_email_group_name, "巡逻组") != null);
        // A long click opens a popup window whose rename item reopens the name dialog.
        row(list, R.id.tv_email_group_name, "巡逻组").performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_rename).performClick();
        nameGroup("夜巡组");
        waitFor("renamed", () -> row(list, R.id.tv_email_group_name, "夜巡组") != null);
        // The group id is read after the rename so that member removal and deletion can be checked
        // by id.
        Object group = store.find("mailGroups", "mailGroupName", "夜巡组").get("id");

        row(list, R.id.tv_email_group_name, "夜巡组").performClick();
        Intent toMembers = nextStarted();
        EmailGroupPersonMangerActivity members = start(EmailGroupPersonMangerActivity.class, toMembers);
        click(members, R.id.tv_new_group);
        EmailAddPersonActivity add = start(EmailAddPersonActivity.class, nextStarted());
        type(add, R.id.et_search, "王强");
        click(add, R.id.iv_search);
        RecyclerView found = add.findViewById(R.id.lv_email_add_person);
        waitFor("people", () -> row(found, R.id.tv_email_name, "王强") != null);
        row(found, R.id.tv_email_name, "王强").findViewById(R.id.ck_email).performClick();
        click(add, R.id.tv_commit);
        waitFor("added", add::isFinishing);
        // The member screen is started again with the same intent so that it reloads and shows the
        // added member.
        EmailGroupPersonMangerActivity back = start(EmailGroupPersonMangerActivity.class, toMembers);
        waitFor("members", () -> text(back, R.id.tv_name_group).equals("群组成员 (1)"));

        click(back, R.id.tv_delete_group);
        EmailGroupDeleteActivity remove = start(EmailGroupDeleteActivity.class, nextStarted());
        RecyclerView people = remove.findViewById(R.id.rl_email_delete);
        waitFor("member", () -> row(people, R.id.tv_project_name, "王强") != null);
        row(people, R.id.tv_project_name, "王强").performClick();
        click(remove, R.id.tv_commit);
        // Removing the only member leaves no member rows for the group.
        waitFor("removed", () -> store.where("mailGroupMembers", "mailGroupId", group).isEmpty());

        // Group deletion starts from the settings screen, which is still alive, and is confirmed
        // by the row disappearing from the store.
        click(settings, R.id.tv_delete_group);
        EmailGroupDeleteActivity drop = start(EmailGroupDeleteActivity.class, nextStarted());
        RecyclerView all = drop.findViewById(R.id.rl_email_delete);
        waitFor("groups", () -> row(all, R.id.tv_project_name, "夜巡组") != null);
        row(all, R.id.tv_project_name, "夜巡组").performClick();
        click(drop, R.id.tv_commit);
        waitFor("deleted", () -> store.find("mailGroups", "id", group) == null);
    }
}
