/*
 * Exercises the report flow against the platform store: writing a report with attachments, saving
 * and reopening drafts, submitting, and a reviewer agreeing, forwarding or rejecting. A screen
 * that asks for a result is answered by starting the target with the captured intent, driving it,
 * and passing its code and intent back through the host's ShadowActivity. shows and row find list
 * rows by visible text, scrolling each position into view first. Later checks read store maps
 * fetched earlier, so they rely on the store changing those maps in place.
 */
package com.jalvozo.smartsecurity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvozo.smartsecurity.activity.NewPleaseActivity;
import com.jalvozo.smartsecurity.activity.PleaseReportActivity;
import com.jalvozo.smartsecurity.activity.ReciverApplyActivity;
import com.jalvozo.smartsecurity.activity.SelecrVerifyPerson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import platform.Store;
import platform.TestPlatform;

import static com.jalvozo.smartsecurity.Screens.click;
import static com.jalvozo.smartsecurity.Screens.start;
import static com.jalvozo.smartsecurity.Screens.toast;
import static com.jalvozo.smartsecurity.Screens.type;
import static com.jalvozo.smartsecurity.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(PlatformTestRunner.class)
@Config(qualifiers = "h800dp")
public class ReportsTest {

    /** Whether the view or one of its children shows the text. */
    static boolean shows(View view, String text) {
        // Uses contains, so a row also matches when the text is part of a longer label.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        // The ViewGroup check in the loop condition makes a leaf view end the search at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The row of the list that shows the text, scrolled into view, or null. */
    static View row(RecyclerView list, String text) {
        // The adapter is re-read each pass, so a list without an adapter yields null. Scrolling
        // and idling bind position i before the lookup, because findViewHolderForAdapterPosition
        // returns null for rows that are not laid out.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Screens.idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && shows(holder.itemView, text)) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** Answers the picker the screen opened for a result as SelecrVerifyPerson does when the name is tapped. */
    private static void pickReviewer(Activity host, String name) {
        Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
        // Fails early if the host opened any screen other than the reviewer picker.
        assertEquals(SelecrVerifyPerson.class.getName(), request.getComponent().getClassName());
        SelecrVerifyPerson picker = start(SelecrVerifyPerson.class, request);
        RecyclerView list = picker.findViewById(R.id.rv_list);
        waitFor("reviewers", () -> row(list, name) != null);
        // The row is looked up again because the view found inside the wait is not kept.
        row(list, name).performClick();
        ShadowActivity shadow = shadowOf(picker);
        // Hands the picker's code and intent to the host as Android would, so the host's result
        // handler fills in the reviewer.
        shadowOf(host).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
    }

    private static void attach(NewPleaseActivity screen, String name) throws Exception {
        RecyclerView grid = screen.findViewById(R.id.rv_add_annex);
        Screens.idle();
        // The last laid-out cell of the attachment grid is tapped to ask for a file.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.fiv).performClick();
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        File file = new File(screen.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Each file holds its own name in UTF-8, so every attachment is small and nonempty.
            out.write(name.getBytes("UTF-8"));
        }
        // Answers the chooser with the file's Uri as the intent data.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static View dialogView(int id) {
        // Returns a view of the most recent dialog anywhere, so it must be called right after the
        // click that opened the dialog.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private static NewPleaseActivity openDraft(String title) {
        PleaseReportActivity reports = start(PleaseReportActivity.class, new Intent());
        click(reports, R.id.tv_draft_but);
        RecyclerView list = reports.findViewById(R.id.rv_list_knowledge_criiteria);
        waitFor("drafts", () -> row(list, title) != null);
        // Discards one started intent queued before the row tap, so the following nextStarted
        // returns the form that the tap opens.
        Screens.nextStarted();
        row(list, title).performClick();
        NewPleaseActivity form = start(NewPleaseActivity.class, Screens.nextStarted());
        // The reviewer name appearing signals that the saved draft has been loaded into the form.
        waitFor("draft loaded", () -> "李娜".equals(((TextView) form.findViewById(R.id.tv_review_person)).getText().toString()));
        return form;
    }

    /** A new 监察事件 report to reviewer 李娜, written but not yet sent. */
    private static NewPleaseActivity inspectionReportToLina(String title, String content) {
        NewPleaseActivity form = start(NewPleaseActivity.class, new Intent());
        type(form, R.id.et_task_title, title);
        type(form, R.id.et_draft_content, content);
        click(form, R.id.tv_review_person);
        pickReviewer(form, "李娜");
        click(form, R.id.tv_review_type);
        Screens.idle();
        // The report type is chosen from the dialog's list by its text.
        row((RecyclerView) dialogView(R.id.rl_type), "监察事件").performClick();
        return form;
    }

    @Test
    public void writeSaveDraftUpdateSubmitAndAgree() throws Exception {
        Session.signIn();
        NewPleaseActivity form = inspectionReportToLina("巡逻路线调整汇报", "东区施工，巡逻路线改走北侧。");
        attach(form, "route.txt");
        click(form, R.id.tv_commit);
        // Commit opens a dialog offering either save as draft or submit.
        dialogView(R.id.tv_save_draft).performClick();
        waitFor("draft saved", form::isFinishing);
        // Saving a draft finishes the form with result code 30.
        assertEquals(30, shadowOf(form).getResultCode());
        Map<String, Object> draft = TestPlatform.store().find("reportDrafts", "title", "巡逻路线调整汇报");
        // The reviewer picked as 李娜 is stored as toId "811", the same user who signs in later.
        assertEquals("811", draft.get("toId"));
        assertEquals(1, draft.get("fileCount"));

        // reopened from the drafts tab it gets one more file and is saved again, then submitted as it is
        NewPleaseActivity reopened = openDraft("巡逻路线调整汇报");
        assertEquals("监察事件", ((TextView) reopened.findViewById(R.id.tv_review_type)).getText().toString());
        attach(reopened, "map.txt");
        click(reopened, R.id.tv_commit);
        dialogView(R.id.tv_save_draft).performClick();
        waitFor("draft updated", reopened::isFinishing);
        // The draft map fetched earlier now shows two files, so the second save updated the same
        // draft rather than adding one. 监察事件 is stored as reportType "2".
        assertEquals(2, draft.get("fileCount"));
        assertEquals("2", draft.get("reportType"));
        NewPleaseActivity last = openDraft("巡逻路线调整汇报");
        click(last, R.id.tv_commit);
        dialogView(R.id.tv_commit_apply).performClick();
        waitFor("submitted", last::isFinishing);
        // Submitting from a draft deletes that draft and creates a reportApplies row carrying its
        // files and type.
        assertNull(TestPlatform.store().find("reportDrafts", "id", draft.get("id")));
        Map<String, Object> apply = TestPlatform.store().find("reportApplies", "title", "巡逻路线调整汇报");
        assertEquals(2, apply.get("fileCount"));
        assertEquals("2", apply.get("reportType"));

        // the reviewer reads it (attachments listed) and agrees
        Session.signIn("811", "lina", "123456");
        Intent open = new Intent().putExtra("id", String.valueOf(apply.get("id"))).putExtra("type", "1");
        ReciverApplyActivity review = start(ReciverApplyActivity.class, open);
        waitFor("report", () -> "巡逻路线调整汇报".equals(((TextView) review.findViewById(R.id.tv_apply_name)).getText().toString()));
        assertEquals(2, ((RecyclerView) review.findViewById(R.id.rv_annex_list)).getAdapter().getItemCount());
        // Opening the report marks the receiver's reports row as read.
        assertEquals(true, TestPlatform.store().find("reports", "reportId", apply.get("id")).get("read"));
        click(review, R.id.tv_apply_agree);
        ((TextView) dialogView(R.id.et_back_str)).setText("同意调整");
        dialogView(R.id.dialog_back_tv).performClick();
        waitFor("agreed", () -> "同意".equals(((TextView) review.findViewById(R.id.tv_apply_type)).getText().toString()));
        // Agreeing sets the apply's state to 2 and hides the decision buttons.
        assertEquals(2L, ((Number) apply.get("state")).longValue());
        assertEquals(View.GONE, review.findViewById(R.id.ll_buttmo_but).getVisibility());
        click(review, R.id.iv_back);
        // Going back finishes with result code 20 and passes on the "type" extra it was opened
        // with.
        assertEquals(20, shadowOf(review).getResultCode());
        assertEquals(1, shadowOf(review).getResultIntent().getIntExtra("type", 0));
    }

    @Test
    public void tappingAnAttachmentNamedWithoutADotStartsItsDownload() throws Exception {
        Session.signIn();
        NewPleaseActivity form = inspectionReportToLina("值班说明汇报", "见附件。");
        attach(form, "README");
        click(form, R.id.tv_commit);
        dialogView(R.id.tv_commit_apply).performClick();
        waitFor("submitted", form::isFinishing);
        Map<String, Object> apply = TestPlatform.store().find("reportApplies", "title", "值班说明汇报");

        Session.signIn("811", "lina", "123456");
        ReciverApplyActivity review = start(ReciverApplyActivity.class,
                new Intent().putExtra("id", String.valueOf(apply.get("id"))).putExtra("type", "1"));
        RecyclerView files = review.findViewById(R.id.rv_annex_list);
        waitFor("attachment", () -> row(files, "README") != null);
        row(files, "README").performClick();
        // Tapping an attachment whose name has no dot shows the re-download toast, and the screen
        // stays open.
        assertEquals("文件不在，重新下载", toast());
        Screens.settle();
        assertEquals(false, review.isFinishing());
    }

    @Test
    public void forwardThenRejectAndAStaleScreenIsRefused() {
        Store store = TestPlatform.store();
        // The report is inserted straight into the store with state 1, handler 811 and an empty
        // trail, so the test starts at review.
        Map<String, Object> apply = store.insert("reportApplies", Store.row("title", "门岗设备报修", "content", "北门道闸失灵",
                "createId", "100", "createName", "张伟", "toId", "811", "toName", "李娜", "createTime", "2024-10-01 08:00:00",
                "state", 1, "handlerId", "811", "fileIds", "", "fileCount", 0, "reportApplyInfoList", new ArrayList<>()));
        // An unread reports row for 811 makes the report appear in that user's received list.
        store.insert("reports", Store.row("reportId", apply.get("id"), "receiverId", "811", "read", false));
        Intent open = new Intent().putExtra("id", String.valueOf(apply.get("id"))).putExtra("type", "1");

        Session.signIn("811", "lina", "123456");
        ReciverApplyActivity first = start(ReciverApplyActivity.class, open);
        waitFor("report", () -> "门岗设备报修".equals(((TextView) first.findViewById(R.id.tv_apply_name)).getText().toString()));
        click(first, R.id.tv_apply_turn);
        // The forward dialog is kept in a variable because the reviewer picker is answered before
        // the dialog is used again.
        Dialog forward = ShadowDialog.getLatestDialog();
        forward.findViewById(R.id.tv_review_person).performClick();
        pickReviewer(first, "王强");
        assertEquals("王强", ((TextView) forward.findViewById(R.id.tv_review_person)).getText().toString());
        ((TextView) forward.findViewById(R.id.et_sgin_out_content)).setText("请王强处理");
        forward.findViewById(R.id.dialog_sgin_out).performClick();
        waitFor("forwarded", () -> "转发".equals(((TextView) first.findViewById(R.id.tv_apply_type)).getText().toString()));
        // Forwarding moves the handler to 812, the user who signs in next.
        assertEquals("812", apply.get("handlerId"));
        assertEquals(View.GONE, first.findViewById(R.id.ll_buttmo_but).getVisibility());

        // the forward target finds it unread in the received tab, and rejects it
        Session.signIn("812", "wangqiang", "123456");
        PleaseReportActivity inbox = start(PleaseReportActivity.class, new Intent());
        RecyclerView list = inbox.findViewById(R.id.rv_list_knowledge_criiteria);
        waitFor("received", () -> row(list, "门岗设备报修") != null);
        // tv_islook is visible on a row the receiver has not opened yet.
        assertEquals(View.VISIBLE, row(list, "门岗设备报修").findViewById(R.id.tv_islook).getVisibility());
        ReciverApplyActivity second = start(ReciverApplyActivity.class, open);
        // Both screens load the report before any decision, so the stale one still shows the
        // buttons and the 转发 state.
        ReciverApplyActivity stale = start(ReciverApplyActivity.class, open);
        for (ReciverApplyActivity screen : new ReciverApplyActivity[]{second, stale}) {
            waitFor("buttons", () -> screen.findViewById(R.id.ll_buttmo_but).getVisibility() == View.VISIBLE
                    && "转发".equals(((TextView) screen.findViewById(R.id.tv_apply_type)).getText().toString()));
        }
        click(second, R.id.tv_apply_overrule);
        ((TextView) dialogView(R.id.et_back_str)).setText("需先报修厂家");
        dialogView(R.id.dialog_back_tv).performClick();
        waitFor("rejected", () -> "驳回".equals(((TextView) second.findViewById(R.id.tv_apply_type)).getText().toString()));
        List<?> trail = (List<?>) apply.get("reportApplyInfoList");
        // The trail holds two entries after the forward and the rejection.
        assertEquals(2, trail.size());

        // a decision from a screen opened before is refused once the report is decided
        click(stale, R.id.tv_apply_agree);
        ((TextView) dialogView(R.id.et_back_str)).setText("同意");
        dialogView(R.id.dialog_back_tv).performClick();
        waitFor("refusal", () -> "该汇报无需您审批".equals(toast()));
        // The stale agree leaves state 3 and the trail unchanged; the server refuses it with the
        // toast.
        assertEquals(3, apply.get("state"));
        assertEquals(2, trail.size());
    }
}
