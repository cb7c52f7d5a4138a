/*
 * Walks the visitor flow on the shared test platform: it seeds one visitor, opens the management
 * screen, goes to the record list, taps an entry and checks the detail screen that entry launches.
 * Each screen is started by hand from the intent the previous one fired, which nextStarted
 * returns, so the test controls every step. The detail asserts show that the name, phone and ID
 * number reach the screen masked, and that the companion list is filled.
 */
package com.jalvozo.smartsecurity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalvozo.smartsecurity.activity.VisitorDetailActivity;
import com.jalvozo.smartsecurity.activity.VisitorManageActivity;
import com.jalvozo.smartsecurity.activity.VisitorRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;

import platform.Store;
import platform.TestPlatform;

import static com.jalvozo.smartsecurity.Screens.click;
import static com.jalvozo.smartsecurity.Screens.nextStarted;
import static com.jalvozo.smartsecurity.Screens.start;
import static com.jalvozo.smartsecurity.Screens.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(PlatformTestRunner.class)
public class VisitorTest {

    /**
     * Reads a view's text by id. The cast throws if the view isn't a TextView.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void recordsOpenAMaskedDetail() {
        Session.signIn();
        // Status 0 is what the detail later shows as 等待审核, and the single companion row is what
        // the final count of 1 checks.
        TestPlatform.store().insert("visitors", Store.row("id", 777, "orgId", "1", "placeName", "城东花园",
                "visitLocation", "5号楼", "visitName", "陈晓东", "visitPhone", "13712345678",
                "visitIdCard", "11010519491231002X", "applyTime", "2026-12-15 08:00", "visitTime", "2026-12-15 09:00",
                "visitNum", "1", "ownerName", "周强", "ownerPhone", "13800000999", "ifCar", "0",
                "visitReason", "送货", "status", 0,
                "companionList", Arrays.asList(Store.row("name", "李华", "phone", "13600000000", "idCard", "110105199202021234"))));

        VisitorManageActivity manage = start(VisitorManageActivity.class, new Intent());
        click(manage, R.id.rl_visitor_Record);
        VisitorRecordActivity records = start(VisitorRecordActivity.class, nextStarted());
        RecyclerView list = records.findViewById(R.id.rcv_record);
        // Records load asynchronously, so the test waits for two items before it touches the list.
        // The assert on the launched intent's id then shows that the entry at position 1 is the
        // row seeded here.
        waitFor("records", () -> list.getAdapter().getItemCount() == 2);
        // Scroll, then idle, so the holder at position 1 is bound.
        // findViewHolderForAdapterPosition gives null for a position that isn't laid out.
        list.scrollToPosition(1);
        Screens.idle();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent open = nextStarted();
        assertEquals("777", open.getStringExtra("id"));
        VisitorDetailActivity detail = start(VisitorDetailActivity.class, open);
        // The audit state is the marker that the detail has loaded, so the masked fields below are
        // read only after it appears.
        waitFor("detail", () -> "等待审核".equals(text(detail, R.id.tv_audit_state)));
        // Masking keeps the ends. 陈晓东 becomes 陈*东; 13712345678 keeps 3 digits at each end with 5
        // stars; the 18-character ID keeps 3 at each end with 12 stars.
        assertEquals("陈*东", text(detail, R.id.tv_visit_name));
        assertEquals("137*****678", text(detail, R.id.tv_visit_number));
        assertEquals("110************02X", text(detail, R.id.tv_visitor_Certificates));
        assertEquals("送货", text(detail, R.id.tv_visit_thing));
        RecyclerView companions = detail.findViewById(R.id.rcv_visitor_info);
        assertEquals(1, companions.getAdapter().getItemCount());
    }
}
