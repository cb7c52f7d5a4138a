/*
 * Drives the alarm host screens end to end against the in-process platform. It signs in and lists
 * hosts until the paging footer reports the end, then narrows the list with a search. It opens one
 * host's alarm screen and its detail dialog, and finally opens the project picker. Each screen is
 * started from the intent the previous one launched, so the steps must run in this order.
 */
package com.jalvozo.smartsecurity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.activity.MonitorProjrctCheckActivity;
import com.jalvozo.smartsecurity.activity.SecurityHomeAty;
import com.jalvozo.smartsecurity.activity.VipAlarmActivity;
import com.jalvozo.smartsecurity.bean.MonitorHostBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.jalvozo.smartsecurity.Screens.click;
import static com.jalvozo.smartsecurity.Screens.nextStarted;
import static com.jalvozo.smartsecurity.Screens.start;
import static com.jalvozo.smartsecurity.Screens.type;
import static com.jalvozo.smartsecurity.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(PlatformTestRunner.class)
public class AlarmHostTest {

    /**
     * Reads the adapter's backing data rather than the laid-out views, and throws
     * ClassCastException if the list's adapter is not a BaseQuickAdapter.
     */
    private static List<?> rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    @Test
    public void hostsSearchDetailAndProjects() {
        Session.signIn();
        SecurityHomeAty hosts = start(SecurityHomeAty.class, new Intent());
        RecyclerView list = hosts.findViewById(R.id.security_list);
        waitFor("hosts", () -> rows(list).size() == 2);
        // Position 2 is one past the two host rows, so scrolling there lays out the footer that
        // textOfFooter reads.
        list.scrollToPosition(2);
        waitFor("end of the list", () -> "没有更多数据".equals(textOfFooter(list)));
        type(hosts, R.id.et_divice_search, "车库");
        click(hosts, R.id.iv_divice_search);
        waitFor("search", () -> rows(list).size() == 1);
        assertEquals("地下车库报警主机", ((MonitorHostBean.RslBean.RowsBean) rows(list).get(0)).getName());

        // After the search the matched host is the only row, so child 0 is that row and its click
        // must carry the id H1002.
        list.getChildAt(0).performClick();
        Intent alarm = nextStarted();
        assertEquals("H1002", alarm.getStringExtra("id"));
        VipAlarmActivity vip = start(VipAlarmActivity.class, alarm);
        click(vip, R.id.tv_commit);
        waitFor("host detail", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_host_num) != null;
        });

        // The project button sits on the hosts screen, not the alarm screen, so the first activity
        // is clicked again here.
        click(hosts, R.id.project_content);
        MonitorProjrctCheckActivity projects = start(MonitorProjrctCheckActivity.class, nextStarted());
        RecyclerView projectList = projects.findViewById(R.id.rv_list);
        waitFor("projects", () -> rows(projectList).contains("东城花园项目"));
        assertTrue(rows(projectList).contains("西区商业广场项目"));
    }

    /**
     * Assumes the last laid-out child is the footer TextView; any other view in that spot throws
     * ClassCastException.
     */
    private static String textOfFooter(RecyclerView list) {
        return ((TextView) list.getChildAt(list.getChildCount() - 1)).getText().toString();
    }
}
