/*
 * Exercises the notice screens end to end under Robolectric against the in-memory Store from
 * TestPlatform. Each test signs in, starts an activity with the intent the previous screen
 * recorded, drives its views, and checks both what the screens show and which store rows changed.
 * Started activities are only recorded, so the helpers start them by hand. They also feed results
 * back: a picked file, or the receiver tree's answer. Other helpers seed notices and receipts
 * straight into the store, and find list rows by scrolling through a RecyclerView and matching
 * text.
 */
package com.jalvozo.smartsecurity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalvozo.smartsecurity.activity.GeneralNoticeActivity;
import com.jalvozo.smartsecurity.activity.NoticeReceiptActivity;
import com.jalvozo.smartsecurity.activity.NoticeReciverActivity;
import com.jalvozo.smartsecurity.activity.NoticeReciverGroup;
import com.jalvozo.smartsecurity.activity.SendNoticeActivity;
import com.jalvozo.smartsecurity.bean.NoticeReceiverGourpBean;
import com.jalvozo.smartsecurity.view.EmailTreeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import platform.Store;
import platform.TestPlatform;

import static com.jalvozo.smartsecurity.Screens.click;
import static com.jalvozo.smartsecurity.Screens.idle;
import static com.jalvozo.smartsecurity.Screens.nextStarted;
import static com.jalvozo.smartsecurity.Screens.start;
import static com.jalvozo.smartsecurity.Screens.toast;
import static com.jalvozo.smartsecurity.Screens.type;
import static com.jalvozo.smartsecurity.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The forms are tall: a tall screen shows their attachment grids. */
@Config(qualifiers = "h1200dp")
@RunWith(PlatformTestRunner.class)
public class NoticeTest {
    /**
     * Tests read and mutate this one store directly; a test that removes a row puts it back so
     * later tests see the same data.
     */
    private final Store store = TestPlatform.store();

    /** The row of the list whose view textId shows the text, scrolled into view, or null. */
    static View row(RecyclerView list, int textId, String text) {
        // The adapter is rechecked on every pass, so a list with no adapter gives null. Each
        // position is scrolled to first because a RecyclerView only binds holders for rows it has
        // laid out, so an off-screen row has no holder. The match is contains, not equals, and the
        // first matching row wins.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // Running the pending layout pass after the scroll is what makes the holder for
            // position i exist.
            idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView view = holder == null ? null : holder.itemView.findViewById(textId);
            if (view != null && view.getText().toString().contains(text)) {
                return holder.itemView;
            }
        }
        return null;
    }

    static String text(Activity activity, int id) {
        // Throws if the id is missing from the activity or is not a TextView, so callers must pass
        // ids of text views on the shown layout.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A file picked in the system's file picker the screen opened. */
    static void pickFile(Activity screen, Intent picker, String name, byte[] bytes) throws Exception {
        // Writes the bytes into the screen's cache directory and then answers the picker request
        // with RESULT_OK and that file's Uri. The picker intent must be the exact one the screen
        // started for result, or receiveResult will not reach its request code.
        File file = new File(screen.getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Clicks the attachment and returns the file the app downloaded and opened. */
    static File open(View attachment) {
        attachment.performClick();
        // The one-element array lets the lambda keep the intent it found. Each nextStarted call
        // consumes one recorded intent, so intents that are not ACTION_VIEW are skipped until the
        // viewer appears or waitFor gives up.
        Intent[] viewer = new Intent[1];
        waitFor("viewer", () -> (viewer[0] = nextStarted()) != null && Intent.ACTION_VIEW.equals(viewer[0].getAction()));
        return new File(viewer[0].getData().getPath());
    }

    private GeneralNoticeActivity notices(int tab) {
        // Only starts the list and clicks the tab; callers must still wait for their row, because
        // the lists load asynchronously.
        GeneralNoticeActivity notices = start(GeneralNoticeActivity.class, new Intent());
        click(notices, tab);
        return notices;
    }

    private String notice(String sender, String title, String... receivers) {
        // Seeds an already published notice (savestate "1") with HTML content, plus one receipt
        // per receiver whose null rtime marks it unread. The sender and every receiver must
        // already exist in users, because their names are read from those rows.
        String id = store.nextId();
        store.insert("notices", Store.row("id", id, "mtitle", title, "messagemail_mcontent", "<p>一楼<br/>二楼</p>",
                "remark", "周五前", "senderId", sender, "sendername", store.find("users", "id", sender).get("name"),
                "org_ids", "", "org_names", "李娜", "savestate", "1", "sendtime", System.currentTimeMillis()));
        for (String receiver : receivers) {
            store.insert("noticeReceipts", Store.row("mid", id, "receiverid", receiver,
                    "receivername", store.find("users", "id", receiver).get("name"), "rtime", null));
        }
        return id;
    }

    private void checkPerson(NoticeReciverGroup tree, String name) {
        RecyclerView list = tree.findViewById(R.id.rl_notice_group);
        EmailTreeAdapter<?> nodes = (EmailTreeAdapter<?>) list.getAdapter();
        // Every item whose title equals the name has its checkbox clicked, so a duplicate title is
        // checked twice over and a missing name checks nothing. Each row is scrolled to and laid
        // out before its holder is looked up.
        for (int i = 0; i < nodes.getItemCount(); i++) {
            if (((NoticeReceiverGourpBean.RslBean.DataBean) nodes.getItem(i)).getTitle().equals(name)) {
                list.scrollToPosition(i);
                idle();
                list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.cb_select_tree).performClick();
            }
        }
    }

    /** Opens the receiver tree from the notice being written, checks the people and confirms. */
    private void pickReceivers(SendNoticeActivity send, String... names) {
        // The click only records the tree request, so the test starts the tree itself with that
        // intent. It waits for the asynchronously loaded adapter, checks the names and commits. It
        // then hands the tree's result code and intent back to the sending screen as the answer to
        // the original request. With no names, an empty selection is committed.
        click(send, R.id.tv_notice_person);
        Intent request = nextStarted();
        NoticeReciverGroup tree = start(NoticeReciverGroup.class, request);
        waitFor("tree", () -> tree.<RecyclerView>findViewById(R.id.rl_notice_group).getAdapter() != null);
        for (String name : names) {
            checkPerson(tree, name);
        }
        click(tree, R.id.tv_commit);
        ShadowActivity shadow = shadowOf(tree);
        shadowOf(send).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
    }

    private static void choose(SendNoticeActivity send, int choice) {
        // Commit opens a choice dialog. The choice id is clicked in the latest dialog, and the
        // screen finishing is taken as the sign that saving or publishing is done.
        click(send, R.id.tv_commit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(choice).performClick();
        waitFor("saved", send::isFinishing);
    }

    @Test
    public void onlyThoseWithTheRightSeeSending() {
        // The signed-in user (id "100") holds a noticeSenders row, which is what makes the send
        // button visible. Removing that row hides both the button and the tab bar.
        Session.signIn();
        GeneralNoticeActivity allowed = start(GeneralNoticeActivity.class, new Intent());
        waitFor("right", () -> allowed.findViewById(R.id.tv_commit).getVisibility() == View.VISIBLE);

        Map<String, Object> right = store.find("noticeSenders", "userId", "100");
        store.table("noticeSenders").remove(right);
        try {
            GeneralNoticeActivity refused = start(GeneralNoticeActivity.class, new Intent());
            waitFor("no right", () -> refused.findViewById(R.id.tv_commit).getVisibility() == View.GONE);
            assertEquals(View.GONE, refused.findViewById(R.id.ll_notice_navigate).getVisibility());
            // the notice lists answer within this test, not in the next one's start
            Screens.settle();
        } finally {
            // Restoring in finally keeps the sending right for later tests even when an assertion
            // above fails.
            store.table("noticeSenders").add(right);
        }
    }

    @Test
    public void writeSaveAsDraftReopenAndPublish() throws Exception {
        Session.signIn();
        GeneralNoticeActivity notices = start(GeneralNoticeActivity.class, new Intent());
        waitFor("right", () -> notices.findViewById(R.id.tv_commit).getVisibility() == View.VISIBLE);
        click(notices, R.id.tv_commit);
        SendNoticeActivity send = start(SendNoticeActivity.class, nextStarted());
        type(send, R.id.et_notice_title, "春节值班安排");
        type(send, R.id.et_draft_content, "除夕至初七每岗两人值守。");
        pickReceivers(send, "张伟", "李娜");
        // The receiver label lists the organisation and then each person, each followed by a
        // comma, including a trailing one.
        assertEquals("城东保安服务有限公司,张伟,李娜,", text(send, R.id.tv_notice_person));
        RecyclerView annex = send.findViewById(R.id.rv_add_annex);
        // Position 0 of the attachment grid opens the system picker for result; pickFile answers
        // exactly that request.
        annex.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fiv).performClick();
        pickFile(send, shadowOf(send).getNextStartedActivityForResult().intent, "值班表.txt", "排班".getBytes("UTF-8"));
        choose(send, R.id.tv_save_draft);

        Map<String, Object> saved = store.find("notices", "mtitle", "春节值班安排");
        assertEquals("0", saved.get("savestate"));
        assertEquals("", saved.get("remark"));
        Map<String, Object> file = store.find("files", "owner", saved.get("id"));
        // Attachment bytes live in store.values under "file:" plus the file row's id, not in the
        // files row itself.
        assertArrayEquals("排班".getBytes("UTF-8"), (byte[]) store.values.get("file:" + file.get("id")));

        GeneralNoticeActivity drafts = notices(R.id.tv_draft_but);
        waitFor("draft", () -> row(drafts.findViewById(R.id.rv_list_knowledge_criiteria), R.id.tv_please_name, "春节值班安排") != null);
        row(drafts.findViewById(R.id.rv_list_knowledge_criiteria), R.id.tv_please_name, "春节值班安排").performClick();
        SendNoticeActivity reopened = start(SendNoticeActivity.class, nextStarted());
        // A count of 2 is what the attachment grid holds when its one picked file has come back,
        // so waiting for it means the attachment loaded too.
        waitFor("draft back", () -> text(reopened, R.id.et_draft_content).equals("除夕至初七每岗两人值守。")
                && reopened.<RecyclerView>findViewById(R.id.rv_add_annex).getAdapter().getItemCount() == 2);
        assertEquals("城东保安服务有限公司,张伟,李娜,", text(reopened, R.id.tv_notice_person));
        choose(reopened, R.id.tv_commit_apply);

        // The map found before publishing is read again without a new lookup, so this relies on
        // publishing updating that same stored row rather than inserting another.
        assertEquals("1", saved.get("savestate"));
        assertEquals(2, store.where("noticeReceipts", "mid", saved.get("id")).size());
        GeneralNoticeActivity sent = notices(R.id.tv_has_apply_but);
        waitFor("sent", () -> row(sent.findViewById(R.id.rv_list_knowledge_criiteria), R.id.tv_please_name, "春节值班安排") != null);
        GeneralNoticeActivity received = notices(R.id.tv_receive_apply_but);
        waitFor("received", () -> row(received.findViewById(R.id.rv_list_knowledge_criiteria), R.id.tv_please_name, "春节值班安排") != null);
    }

    @Test
    public void noReceiverCheckedLeavesNoneAndPublishingIsRefused() {
        Session.signIn();
        SendNoticeActivity send = start(SendNoticeActivity.class, new Intent());
        type(send, R.id.et_notice_title, "无人接收");
        type(send, R.id.et_draft_content, "内容");
        // Confirming the tree with nobody checked leaves the label empty. Commit then stops at the
        // missing-receiver toast, and nothing reaches the notices table.
        pickReceivers(send);
        assertEquals("", text(send, R.id.tv_notice_person));
        click(send, R.id.tv_commit);
        assertEquals("请选择收件人", toast());
        assertNull(store.find("notices", "mtitle", "无人接收"));
    }

    @Test
    public void readANoticeAndOpenItsAttachment() throws Exception {
        Session.signIn();
        // The notice is sent by "811" to the signed-in user "100", so it shows in that user's
        // received list with its unread marker.
        String id = notice("811", "消防演练通知", "100");
        Map<String, Object> file = store.insert("files", Store.row("name", "演练方案.txt", "owner", id));
        store.values.put("file:" + file.get("id"), "方案".getBytes("UTF-8"));

        GeneralNoticeActivity notices = start(GeneralNoticeActivity.class, new Intent());
        RecyclerView list = notices.findViewById(R.id.rv_list_knowledge_criiteria);
        waitFor("notice", () -> row(list, R.id.tv_please_name, "消防演练通知") != null);
        View item = row(list, R.id.tv_please_name, "消防演练通知");
        assertEquals(View.VISIBLE, item.findViewById(R.id.tv_islook).getVisibility());
        item.performClick();
        NoticeReciverActivity notice = start(NoticeReciverActivity.class, nextStarted());
        RecyclerView annex = notice.findViewById(R.id.rl_notice_annex);
        waitFor("content", () -> text(notice, R.id.tv_apply_name).equals("消防演练通知") && annex.getAdapter() != null);
        // The content is stored as a paragraph with a line break, and it is shown with the tags
        // dropped and the break turned into a newline.
        assertEquals("一楼\n二楼", text(notice, R.id.tv_notice_content));
        assertEquals("李娜", text(notice, R.id.tv_apply_person_name));
        assertEquals(View.GONE, notice.findViewById(R.id.tv_commit).getVisibility());
        // Merely opening the notice as its receiver stamps rtime on that receipt.
        assertNotNull(store.find("noticeReceipts", "mid", id).get("rtime"));

        File opened = open(row(annex, R.id.tv_annex_txt, "演练方案.txt"));
        assertArrayEquals("方案".getBytes("UTF-8"), Files.readAllBytes(opened.toPath()));
    }

    @Test
    public void receiptsShowWhoHasReadASentNotice() {
        Session.signIn();
        String id = notice("100", "车辆登记通知", "100", "811");
        // The first receipt, the signed-in user's own, is marked read with a stored time, while
        // "811" stays unread. The receipts screen therefore shows one unread row and, on the read
        // tab, the other row with exactly that time.
        store.where("noticeReceipts", "mid", id).get(0).put("rtime", "2024-01-08 09:15");

        GeneralNoticeActivity sent = notices(R.id.tv_has_apply_but);
        waitFor("notice", () -> row(sent.findViewById(R.id.rv_list_knowledge_criiteria), R.id.tv_please_name, "车辆登记通知") != null);
        row(sent.findViewById(R.id.rv_list_knowledge_criiteria), R.id.tv_please_name, "车辆登记通知").performClick();
        NoticeReciverActivity notice = start(NoticeReciverActivity.class, nextStarted());
        // On the reading screen the receivers are joined with commas and have no trailing comma,
        // unlike the label on the sending form.
        waitFor("content", () -> text(notice, R.id.tv_apply_person_name).equals("张伟,李娜"));
        click(notice, R.id.tv_commit);
        NoticeReceiptActivity receipts = start(NoticeReceiptActivity.class, nextStarted());
        RecyclerView list = receipts.findViewById(R.id.rv_list);
        waitFor("unread", () -> row(list, R.id.tv_receipt_name, "李娜") != null);
        assertEquals(1, list.getAdapter().getItemCount());
        click(receipts, R.id.tv_read);
        waitFor("read", () -> row(list, R.id.tv_receipt_name, "张伟") != null);
        assertEquals("2024-01-08 09:15", ((TextView) row(list, R.id.tv_receipt_name, "张伟").findViewById(R.id.tv_receipt_time)).getText().toString());
    }
}
