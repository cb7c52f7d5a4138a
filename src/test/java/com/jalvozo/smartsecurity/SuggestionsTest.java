/*
 * Tests the suggestion box. A suggestion inserted for the user's unit appears in TogetherOffice's
 * received list, and opening it shows SuggestDetailActivity and records the viewer's id on the
 * row. Sending requires a title and content, and an anonymous send is stored with "ishide" 1 and
 * the sender's id. The "mine" tab and its detail then show that suggestion as unread and
 * anonymous.
 */
package com.jalvozo.smartsecurity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalvozo.smartsecurity.activity.SendSuggestActivity;
import com.jalvozo.smartsecurity.activity.SuggestDetailActivity;
import com.jalvozo.smartsecurity.activity.TogetherOffice;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Map;

import platform.Store;
import platform.TestPlatform;

import static com.jalvozo.smartsecurity.ReportsTest.row;
import static com.jalvozo.smartsecurity.Screens.click;
import static com.jalvozo.smartsecurity.Screens.nextStarted;
import static com.jalvozo.smartsecurity.Screens.start;
import static com.jalvozo.smartsecurity.Screens.toast;
import static com.jalvozo.smartsecurity.Screens.type;
import static com.jalvozo.smartsecurity.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(PlatformTestRunner.class)
public class SuggestionsTest {

    /**
     * Reads a TextView's text by id from any screen.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void readAReceivedSuggestionAndSendAnAnonymousOne() {
        Session.signIn();
        Map<String, Object> got = TestPlatform.store().insert("suggestions", Store.row("title", "食堂开饭时间提前",
                "content", "夜班交班后食堂已关门。", "ishide", 0, "personid", "811", "personname", "李娜", "unitId", "1",
                "createtime", System.currentTimeMillis(), "viewpersionid", null));
        TogetherOffice office = start(TogetherOffice.class, new Intent());
        RecyclerView received = office.findViewById(R.id.rv_list);
        waitFor("received", () -> row(received, "食堂开饭时间提前") != null);
        // Drops an intent queued while the office screen started, so the next one taken is the
        // detail's.
        nextStarted();
        row(received, "食堂开饭时间提前").performClick();
        SuggestDetailActivity detail = start(SuggestDetailActivity.class, nextStarted());
        waitFor("detail", () -> "食堂开饭时间提前".equals(text(detail, R.id.tv_suggest_title)));
        assertEquals("李娜", text(detail, R.id.tv_man));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_state).getVisibility());
        // "100" is the seed user's id that signIn() uses.
        assertEquals("100", got.get("viewpersionid"));

        click(office, R.id.tv_title_right);
        SendSuggestActivity send = start(SendSuggestActivity.class, nextStarted());
        click(send, R.id.tv_title_right);
        // With both fields empty, sending is refused with a toast and the screen stays open.
        assertEquals("请填写标题和内容", toast());
        assertFalse(send.isFinishing());
        type(send, R.id.et_title, "岗亭增设风扇");
        type(send, R.id.et_content, "南门岗亭夏天太热。");
        ((RadioButton) send.findViewById(R.id.rb_yes)).setChecked(true);
        click(send, R.id.tv_title_right);
        waitFor("sent", send::isFinishing);
        Map<String, Object> mine = TestPlatform.store().find("suggestions", "title", "岗亭增设风扇");
        assertEquals(1, mine.get("ishide"));
        assertEquals("100", mine.get("personid"));

        click(office, R.id.tv_my_suggest);
        // The RecyclerView is looked up again on every poll while the tab reloads its list.
        waitFor("mine", () -> row(office.<RecyclerView>findViewById(R.id.rv_list), "岗亭增设风扇") != null);
        View item = row(office.<RecyclerView>findViewById(R.id.rv_list), "岗亭增设风扇");
        assertEquals("未读", ((TextView) item.findViewById(R.id.tv_state)).getText().toString());
        item.performClick();
        SuggestDetailActivity own = start(SuggestDetailActivity.class, nextStarted());
        waitFor("own detail", () -> "岗亭增设风扇".equals(text(own, R.id.tv_suggest_title)));
        // The sender's own anonymous suggestion shows "匿名" in place of a name.
        assertEquals("匿名", text(own, R.id.tv_man));
        assertEquals("未读", text(own, R.id.tv_state));
    }
}
