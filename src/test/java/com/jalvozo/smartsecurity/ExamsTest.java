/*
 * Drives the exam and stage-inquiry screens end to end under Robolectric against the in-memory
 * platform store. The helpers seed store rows: an exam with one single- and one multiple-choice
 * question plus the user's row in it, or inquiry questions and options. The tests then click
 * through the screens in the app's own order. Each started intent is taken with next() or
 * nextStarted() and launched with start(), so every step must follow the click that opens its
 * screen. Results are read both from views and from the seeded maps, which the assertions expect
 * the app to update in place.
 */
package com.jalvozo.smartsecurity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.jalvozo.smartsecurity.activity.AnswerTestActivity;
import com.jalvozo.smartsecurity.activity.AssessmentResultActivity;
import com.jalvozo.smartsecurity.activity.KnowledStratTest;
import com.jalvozo.smartsecurity.activity.KnowledTestActivity;
import com.jalvozo.smartsecurity.activity.KnowledgeCriteriaActivity;
import com.jalvozo.smartsecurity.activity.LookAnswerActivity;
import com.jalvozo.smartsecurity.activity.OrganizationTrainingActivity;
import com.jalvozo.smartsecurity.fragment.AnswerTestFragment;
import com.jalvozo.smartsecurity.fragment.StageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import platform.Store;
import platform.TestPlatform;

import static com.jalvozo.smartsecurity.ReportsTest.row;
import static com.jalvozo.smartsecurity.Screens.click;
import static com.jalvozo.smartsecurity.Screens.nextStarted;
import static com.jalvozo.smartsecurity.Screens.start;
import static com.jalvozo.smartsecurity.Screens.toast;
import static com.jalvozo.smartsecurity.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(PlatformTestRunner.class)
@Config(qualifiers = "h800dp")
public class ExamsTest {

    /**
     * Reads a text view's current text as a String; the cast fails if the id names a view that is
     * not a TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** An exam of a single- and a multiple-choice question for the user, and the user's place in it. */
    private static Map<String, Object> exam(String title, int state, String userId) {
        // Three rows are chained by id: examQuestions point at the exam through kaoheid, and the
        // returned examPersons row does too.
        Store store = TestPlatform.store();
        // Radio and checked scores of 50 each over two questions add up to the total of 100 that
        // the first test expects. The time window runs from a past start to a far end, so the exam
        // is open whenever the test runs.
        Map<String, Object> exam = store.insert("exams", Store.row("title", title, "desp", "闭卷作答", "purpose", "检验所学",
                "score", "100", "kaohetime", "30", "radioscore", "50", "checkedscore", "50",
                "starttime", "2024-01-01 08:00", "endtime", "2030-12-31 18:00"));
        // The single-choice question's right option is its second one (iszhengquedaan 1), so
        // picking the second option scores 50.
        store.insert("examQuestions", Store.row("kaoheid", exam.get("id"), "shunxu", 1, "tixing", "1", "timu", title + "单选",
                "daanjiexi", "选乙", "options", Arrays.asList(option(1, 0, "甲"), option(2, 1, "乙"))));
        // The first two options are right and the third is not, so ticking exactly the first two
        // scores the other 50.
        store.insert("examQuestions", Store.row("kaoheid", exam.get("id"), "shunxu", 2, "tixing", "2", "timu", title + "多选",
                "daanjiexi", "选丙丁", "options", Arrays.asList(option(1, 1, "丙"), option(2, 1, "丁"), option(3, 0, "戊"))));
        // show starts at "0" and the first test expects opening the intro to turn it to "1".
        // startedAt is what the countdown test shifts back to leave only seconds on the clock.
        return store.insert("examPersons", Store.row("kaoheid", exam.get("id"), "userId", userId, "show", "0", "state", state,
                "startedAt", System.currentTimeMillis()));
    }

    /**
     * Builds one option row: its position, 1 if it is a right answer and 0 if not, and its text.
     */
    private static Map<String, Object> option(int shunxu, int right, String text) {
        return Store.row("shunxu", shunxu, "iszhengquedaan", right, "xuanxiangneirong", text);
    }

    private static Intent next() {
        // Kept in a one-element array because the lambda may only capture effectively final
        // locals, yet the polled result must outlive the wait.
        Intent[] next = new Intent[1];
        // Keeps polling until some activity has been started, then returns that intent.
        waitFor("next screen", () -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /**
     * Waits until the option's row is bound in the list, clicks its radio or check button, then
     * idles so the adapter's click handling has run before the next step.
     */
    private static void choose(Activity screen, int list, String option, int button) {
        RecyclerView options = screen.findViewById(list);
        // Rows load asynchronously, so row() may return null until the list has been filled.
        waitFor(option, () -> row(options, option) != null);
        row(options, option).findViewById(button).performClick();
        Screens.idle();
    }

    /**
     * Checks the latest dialog's title before pressing its positive button, so a different dialog
     * fails the test instead of being accepted.
     */
    private static void confirm(String title) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Full path for a pending exam: it is listed, opened, answered one page at a time, handed in
     * and scored, and the answers can be reviewed.
     */
    @Test
    public void pickStartAnswerPageByPageHandInAndReview() {
        String me = TasksTest.user("孙海龙", "1");
        Session.signIn(me, "u" + me, "123456");
        // State 0 makes the exam pending for this user.
        Map<String, Object> person = exam("消防知识考核", 0, me);
        OrganizationTrainingActivity training = start(OrganizationTrainingActivity.class, new Intent());
        // The badge on the training hub shows once the pending exam has been counted.
        waitFor("badge", () -> training.findViewById(R.id.tv_knowled_number).getVisibility() == View.VISIBLE);
        click(training, R.id.rl_knowledge_examination);
        KnowledgeCriteriaActivity criteria = start(KnowledgeCriteriaActivity.class, nextStarted());
        RecyclerView pending = criteria.findViewById(R.id.rv_list_knowledge_criiteria);
        waitFor("pending", () -> row(pending, "消防知识考核") != null);
        // Only exams linked to the signed-in user through examPersons appear, so another exam
        // title must be absent.
        assertNull(row(pending, "安保基础知识考核"));
        View item = row(pending, "消防知识考核");
        // Because show is still "0", the row carries the new marker; question count "共2题" comes
        // from the two seeded questions.
        assertEquals(View.VISIBLE, item.findViewById(R.id.tv_new_knowledge).getVisibility());
        assertEquals("共2题", ((TextView) item.findViewById(R.id.tv_new_score)).getText().toString());
        item.performClick();
        KnowledStratTest intro = start(KnowledStratTest.class, next());
        // Opening the intro screen marks the exam as seen in the seeded row itself.
        assertEquals("1", person.get("show"));
        assertEquals("消防知识考核", text(intro, R.id.tv_test_name));
        // Score, question count and minutes come from score, the question rows and kaohetime.
        assertEquals("100分", text(intro, R.id.tv_test_count));
        assertEquals("2题", text(intro, R.id.tv_test_number));
        assertEquals("30分钟", text(intro, R.id.rv_test_time));
        click(intro, R.id.tv_strat_test);
        KnowledTestActivity test = start(KnowledTestActivity.class, next());
        // The intro finishes when the test starts, so pressing back does not return to it.
        assertTrue(intro.isFinishing());
        waitFor("question 1", () -> "消防知识考核单选".equals(text(test, R.id.tv_knowled_timu)));
        assertEquals("01/02", text(test, R.id.tv_knowled_test_number));
        // With 30 minutes allowed and startedAt at seed time, the first tick shows 29 whole
        // minutes left.
        waitFor("countdown", () -> text(test, R.id.tv_down_topic).startsWith("剩余29分"));
        // The option label is formed from shunxu plus the text, so "2.乙" is the right option of
        // question 1.
        choose(test, R.id.rv_knowled_option, "2.乙", R.id.rb_answer_sinle_btn);
        click(test, R.id.tv_end_topic);
        waitFor("question 2", () -> "消防知识考核多选".equals(text(test, R.id.tv_knowled_timu)));
        // On the last question the next button turns into the end button.
        assertEquals("结束", text(test, R.id.tv_end_topic));
        // Ticks both right options of the multiple-choice question; together with question 1 this
        // gives 2 right answers for 50 + 50 = 100.
        choose(test, R.id.rv_knowled_option, "1.丙", R.id.cb_answer_many_btn);
        choose(test, R.id.rv_knowled_option, "2.丁", R.id.cb_answer_many_btn);
        click(test, R.id.tv_end_topic);
        // Both answers are stored before the hand-in dialog is confirmed.
        waitFor("answers kept", () -> TestPlatform.store().where("examAnswers", "personId", person.get("id")).size() == 2);
        confirm("是否交卷");
        waitFor("handed in", test::isFinishing);
        assertEquals("交卷成功", toast());
        // The score is written back to the person row as a string.
        assertEquals("100", person.get("personScore"));

        // Switches the same list to the finished exams; the adapter is read again because the tab
        // reloads the rows.
        click(criteria, R.id.tv_friends_button);
        RecyclerView done = criteria.findViewById(R.id.rv_list_knowledge_criiteria);
        waitFor("done", () -> row(done, "消防知识考核") != null);
        assertEquals("100分", ((TextView) row(done, "消防知识考核").findViewById(R.id.tv_new_score)).getText().toString());
        row(done, "消防知识考核").performClick();
        AssessmentResultActivity result = start(AssessmentResultActivity.class, next());
        // The result line counts 2 questions, 2 right and a score of 100.
        waitFor("score", () -> "共2题，答对2题，得分100".equals(text(result, R.id.tv_score)));
        click(result, R.id.tv_look_answer);
        LookAnswerActivity answers = start(LookAnswerActivity.class, next());
        // The right answers are listed by option position, each followed by a space: "2 " for
        // question 1 and "1 2 " for question 2.
        waitFor("answer 1", () -> "正确答案：2 ".equals(text(answers, R.id.tv_whether)));
        assertEquals("回答正确", text(answers, R.id.tv_iscorrect));
        click(answers, R.id.tv_end_topic);
        // The review pages forward with the same end button, and question 2 shows its seeded
        // analysis text.
        waitFor("answer 2", () -> "正确答案：1 2 ".equals(text(answers, R.id.tv_whether)));
        assertEquals("选丙丁", text(answers, R.id.tv_jiexi_neirong));
    }

    /**
     * An exam in progress whose time runs out is handed in by the countdown, and a finished exam
     * refuses to start again.
     */
    @Test
    public void theCountdownEndsTheExamAndAHandedInExamCannotStartAgain() {
        Session.signIn();
        Map<String, Object> person = exam("夜间巡逻考核", 1, "100");
        // startedAt is moved back by 30 minutes minus 20 s, so only 20 seconds remain and the
        // display reads 0 minutes.
        person.put("startedAt", System.currentTimeMillis() - 30 * 60000 + 20000);
        // Opens the test screen directly with the extras the intro screen would pass: exam id,
        // question number, count and title.
        Intent open = new Intent().putExtra("id", String.valueOf(person.get("kaoheid"))).putExtra("num", "1")
                .putExtra("count", "2").putExtra("title", "夜间巡逻考核");
        KnowledTestActivity test = start(KnowledTestActivity.class, open);
        waitFor("countdown", () -> text(test, R.id.tv_down_topic).startsWith("剩余0分"));
        // Advancing the main looper by 25 s passes the 20 s left, so the countdown ends and its
        // dialog appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        confirm("考核结束");
        waitFor("handed in", test::isFinishing);
        // Handing in moves the person's state from 1 to 2.
        assertEquals(2, person.get("state"));

        // Reuses the same extras; a finished exam must give a toast and keep the intro screen
        // open.
        KnowledStratTest intro = start(KnowledStratTest.class, open);
        click(intro, R.id.tv_strat_test);
        waitFor("refusal", () -> "考核已经完成".equals(toast()));
        assertFalse(intro.isFinishing());
    }

    /**
     * A stage inquiry of two single-choice questions is answered page by page, stored per user,
     * and its answers then show on the result screen.
     */
    @Test
    public void answerAStageInquiryAndSeeTheAnswers() {
        Session.signIn();
        Session.home();
        Store store = TestPlatform.store();
        Map<String, Object> q1 = store.insert("timu", Store.row("timu", "值班时是否遇到困难？", "tixing", 1));
        Map<String, Object> q2 = store.insert("timu", Store.row("timu", "是否需要岗位培训？", "tixing", 1));
        // Each pair links an option text to its question through timuxinxiid, giving each question
        // two options.
        for (Object[] o : new Object[][]{{q1, "没有"}, {q1, "有"}, {q2, "需要"}, {q2, "不需要"}}) {
            store.insert("timuOptions", Store.row("timuxinxiid", ((Map<?, ?>) o[0]).get("id"), "xuanxiangneirong", o[1]));
        }
        // The inquiry lists its questions as comma-joined ids and its target users in duixiangids,
        // here "100", the id passed to StageFragment.
        Map<String, Object> inquiry = store.insert("stageInquiries", Store.row("wenxunceshiren", "李娜",
                "wenxunmudi", "入职一月问询", "ceshishijianshi", 1700000000000L, "ceshishijianzhi", 1700003600000L,
                "timuxinxiids", q1.get("id") + "," + q2.get("id"), "duixiangids", "100"));

        // StageFragment is hosted in a bare FragmentActivity so the list can be tested without the
        // home screens.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The first argument picks the tab: 0 lists inquiries still to answer, 1 (used below)
        // lists answered ones.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, StageFragment.newInstance(0, "100")).commitNow();
        RecyclerView pending = host.findViewById(R.id.rv_list_knowledge_criiteria);
        waitFor("inquiry", () -> row(pending, "入职一月问询") != null);
        row(pending, "入职一月问询").performClick();
        AnswerTestActivity answer = start(AnswerTestActivity.class, next());
        ViewPager pages = answer.findViewById(R.id.vp_answer_test);
        // One ViewPager page per question id, so two pages.
        waitFor("pages", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        chooseOnPage(answer, 0, "没有");
        // The down button moves to the next page; on the last page the end button reads "提交" and
        // submits.
        click(answer, R.id.tv_down_topic);
        assertEquals("提交", text(answer, R.id.tv_end_topic));
        chooseOnPage(answer, 1, "需要");
        click(answer, R.id.tv_end_topic);
        waitFor("sent", answer::isFinishing);
        // One stageAnswers row per question, each tied to the inquiry by wenxunjiluid and to the
        // user.
        List<Map<String, Object>> answers = store.where("stageAnswers", "wenxunjiluid", inquiry.get("id"));
        assertEquals(2, answers.size());
        assertEquals("100", answers.get(0).get("userid"));

        // Replacing the fragment with the answered tab reloads the list from the store.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, StageFragment.newInstance(1, "100")).commitNow();
        RecyclerView done = host.findViewById(R.id.rv_list_knowledge_criiteria);
        // Waits only for some row, because answered rows are not matched by title here.
        waitFor("answered", () -> done.getAdapter() != null && done.getChildCount() > 0);
        // The last child is clicked, taken to be the inquiry just answered.
        done.getChildAt(done.getChildCount() - 1).performClick();
        AssessmentResultActivity result = start(AssessmentResultActivity.class, next());
        waitFor("answers", () -> text(result, R.id.tv_detail).contains("答：没有") && text(result, R.id.tv_detail).contains("答：需要"));
    }

    /**
     * A multiple-choice option ticked and then unticked must drop out of the stored answer.
     */
    @Test
    public void untickingAMultipleChoiceOptionLeavesOnlyTheTickedOneInTheAnswer() {
        Session.signIn();
        Store store = TestPlatform.store();
        Map<String, Object> q = store.insert("timu", Store.row("timu", "需要哪些培训？", "tixing", 2));
        Map<String, Object> kept = null;
        for (String o : new String[]{"丙", "丁", "戊"}) {
            Map<String, Object> option = store.insert("timuOptions", Store.row("timuxinxiid", q.get("id"), "xuanxiangneirong", o));
            // Keeps the row of "丁", the one option that stays ticked, so its id can be compared
            // with the stored answer.
            kept = "丁".equals(o) ? option : kept;
        }
        Map<String, Object> inquiry = store.insert("stageInquiries", Store.row("wenxunceshiren", "李娜",
                "wenxunmudi", "培训意向问询", "ceshishijianshi", 1700000000000L, "ceshishijianzhi", 1700003600000L,
                "timuxinxiids", String.valueOf(q.get("id")), "duixiangids", "100"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, StageFragment.newInstance(0, "100")).commitNow();
        RecyclerView pending = host.findViewById(R.id.rv_list_knowledge_criiteria);
        waitFor("inquiry", () -> row(pending, "培训意向问询") != null);
        row(pending, "培训意向问询").performClick();
        AnswerTestActivity answer = start(AnswerTestActivity.class, next());
        choose(answer, R.id.rv_option, "丙", R.id.cb_answer_many_btn);
        choose(answer, R.id.rv_option, "丁", R.id.cb_answer_many_btn);
        // The third click unticks "丙", leaving only "丁".
        choose(answer, R.id.rv_option, "丙", R.id.cb_answer_many_btn);
        click(answer, R.id.tv_end_topic);
        waitFor("sent", answer::isFinishing);
        // The stored answer holds the chosen texts as a bracketed list and the chosen option ids;
        // with one option left, that is "[丁]" and a single id.
        Map<String, Object> stored = store.find("stageAnswers", "wenxunjiluid", String.valueOf(inquiry.get("id")));
        // Expects the bracketed form a Java List prints.
        assertEquals("[丁]", stored.get("xuanzexuanxiang"));
        assertEquals(String.valueOf(kept.get("id")), stored.get("xuanzexuanxiangid"));
    }

    /**
     * Each ViewPager page is its own AnswerTestFragment, told apart by its "index" argument, so
     * the option list must be looked up in the page's view, not in the activity.
     */
    private static void chooseOnPage(AnswerTestActivity screen, int index, String option) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Pages built ahead of time are also fragments of the manager, so the index check
            // keeps the click on the intended page.
            if (f instanceof AnswerTestFragment && f.getArguments().getInt("index") == index) {
                RecyclerView options = f.getView().findViewById(R.id.rv_option);
                waitFor(option, () -> row(options, option) != null);
                // The questions are single choice, so the radio button is clicked.
                row(options, option).findViewById(R.id.rb_answer_sinle_btn).performClick();
                Screens.idle();
            }
        }
    }
}
