/*
 * Covers login, token renewal and the home menu against the test platform's store. Login tests
 * type credentials, check the token saved in SPUtils against the store's tokens table and check
 * what the login screen restores. Home tests sign in through Session, start MainActivity and wait
 * for its asynchronous profile, ticker, badge and permission requests, then click tiles and read
 * the intent each click records. Tiles are reached by scrolling the RecyclerView, because a view
 * holder exists only for positions that are laid out.
 */
package com.jalvozo.smartsecurity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.jalvozo.smartsecurity.activity.AgencyTaskActivity;
import com.jalvozo.smartsecurity.activity.CaptainMangerActivity;
import com.jalvozo.smartsecurity.activity.EventCenterListActivity;
import com.jalvozo.smartsecurity.activity.LeadDispatchActivity;
import com.jalvozo.smartsecurity.activity.LoginActivity;
import com.jalvozo.smartsecurity.activity.MainActivity;
import com.jalvozo.smartsecurity.activity.PatrolNaviActivity;
import com.jalvozo.smartsecurity.activity.SighInActivity;
import com.jalvozo.smartsecurity.activity.TaskNaviActivity;
import com.jalvozo.smartsecurity.activity.TogetherOffice;
import com.jalvozo.smartsecurity.activity.VideoMeetingActivity;
import com.jalvozo.smartsecurity.activity.VisitorManageActivity;
import com.jalvozo.smartsecurity.activity.WebAty;
import com.jalvozo.smartsecurity.activity.monitor.MonitorManagerActivity;
import com.sunfusheng.marqueeview.MarqueeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import platform.TestPlatform;

import static com.jalvozo.smartsecurity.Screens.click;
import static com.jalvozo.smartsecurity.Screens.nextStarted;
import static com.jalvozo.smartsecurity.Screens.start;
import static com.jalvozo.smartsecurity.Screens.toast;
import static com.jalvozo.smartsecurity.Screens.type;
import static com.jalvozo.smartsecurity.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(PlatformTestRunner.class)
public class LoginAndHomeTest {

    @Test
    public void loginOpensHomeAndIsRemembered() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.et_name, "zhangwei");
        type(login, R.id.et_pwd, "123456");
        ((CheckBox) login.findViewById(R.id.cb_auto_login)).setChecked(true);
        click(login, R.id.btn_login);
        // Login finishes its own activity once the token is stored, which marks the request as
        // done.
        waitFor("home", login::isFinishing);
        Intent home = nextStarted();
        // Login can start other screens before the home one, so recorded intents are drained until
        // MainActivity appears; a null ends the loop and fails the next assertion.
        while (home != null && !MainActivity.class.getName().equals(home.getComponent().getClassName())) {
            home = nextStarted();
        }
        assertNotNull(home);
        // The token kept in SPUtils must be one the store issued, not merely some stored value.
        assertNotNull(TestPlatform.store().find("tokens", "token", SPUtils.getInstance().getString("token")));

        // With auto-login checked, a fresh login screen restores both name and password.
        LoginActivity again = start(LoginActivity.class, new Intent());
        assertEquals("zhangwei", ((EditText) again.findViewById(R.id.et_name)).getText().toString());
        assertEquals("123456", ((EditText) again.findViewById(R.id.et_pwd)).getText().toString());
    }

    @Test
    public void wrongPasswordStaysOnLogin() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.et_name, "zhangwei");
        type(login, R.id.et_pwd, "wrong");
        click(login, R.id.btn_login);
        waitFor("refusal", () -> "用户名或密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        // SPUtils returns an empty string for a missing key, so this shows no token was saved
        // after the refusal.
        assertEquals("", SPUtils.getInstance().getString("token"));
    }

    @Test
    public void expiredTokenIsRenewedWithTheStoredUser() {
        String old = Session.signIn();
        // Emptying the tokens table makes the saved token unknown to the platform, which forces
        // the home screen to renew it.
        TestPlatform.store().table("tokens").clear();
        start(MainActivity.class, new Intent());
        // Both conditions are needed: the saved token must change, and the new one must be present
        // in the store.
        waitFor("new token", () -> !old.equals(SPUtils.getInstance().getString("token"))
                && TestPlatform.store().find("tokens", "token", SPUtils.getInstance().getString("token")) != null);
        assertNotEquals(old, SPUtils.getInstance().getString("token"));
        Screens.settle(); // the home's other renewals land here, not in the next test
    }

    @Test
    public void homeLoadsProfileAndEveryTileOpensItsScreen() {
        Session.signIn();
        MainActivity home = start(MainActivity.class, new Intent());
        waitFor("profile", () -> "张伟".equals(((TextView) home.findViewById(R.id.tv_name)).getText().toString()));
        MarqueeView marquee = home.findViewById(R.id.marqueeView);
        // Waits until the ticker holds two child views after its request returns.
        waitFor("alarm ticker", () -> marquee.getChildCount() == 2);
        assertNotNull(home.findViewById(R.id.banner));

        RecyclerView tiles = home.findViewById(R.id.rv_list);
        // The classes are listed in adapter order, so position i must open screens[i]; the adapter
        // must also hold exactly this many tiles.
        Class<?>[] screens = {TaskNaviActivity.class, SighInActivity.class, TogetherOffice.class,
                EventCenterListActivity.class, PatrolNaviActivity.class, MonitorManagerActivity.class,
                LeadDispatchActivity.class, WebAty.class, CaptainMangerActivity.class, VisitorManageActivity.class,
                AgencyTaskActivity.class, VideoMeetingActivity.class};
        assertEquals(screens.length, tiles.getAdapter().getItemCount());
        // Only tiles that are laid out are checked, and getChildAdapterPosition maps each view
        // back to its position because views are recycled.
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View tile = tiles.getChildAt(i);
            int at = tiles.getChildAdapterPosition(tile);
            if (at != 0 && at != 2 && at != 7 && at != 10) { // only these tiles have a badge to show
                assertEquals(View.GONE, tile.findViewById(R.id.tv_isnew_msg).getVisibility());
            }
        }
        for (int i = 0; i < screens.length; i++) {
            // A holder exists only for a laid-out position, so each tile is scrolled into view and
            // the layout is settled before it is clicked.
            tiles.scrollToPosition(i);
            Screens.idle();
            tiles.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent started = nextStarted();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    /**
     * Reports whether a tile's badge is visible, scrolling first so that a view holder for that
     * position exists.
     */
    private static boolean dot(RecyclerView tiles, int position) {
        tiles.scrollToPosition(position);
        Screens.idle();
        View item = tiles.findViewHolderForAdapterPosition(position).itemView;
        return item.findViewById(R.id.tv_isnew_msg).getVisibility() == View.VISIBLE;
    }

    /** On a phone-sized screen the tiles scroll, and their views are used again for other tiles. */
    @Test
    @Config(qualifiers = "w360dp-h560dp")
    public void redDotsShowWhatIsUnread() {
        Session.signIn();
        // the seed user has an unread report and mail, a task not yet looked at and an exam not opened
        RecyclerView tiles = start(MainActivity.class, new Intent()).findViewById(R.id.rv_list);
        // Unread counts arrive asynchronously, so the test waits until all three expected badges
        // show before checking every tile.
        waitFor("red dots", () -> dot(tiles, 0) && dot(tiles, 2) && dot(tiles, 7));
        // Going from the last tile to the first scrolls the list back, so a view rebound for
        // another tile must drop any badge it showed before.
        for (int i = tiles.getAdapter().getItemCount() - 1; i >= 0; i--) {
            assertEquals("tile " + i, i == 0 || i == 2 || i == 7, dot(tiles, i));
        }

        // with the report read the unread mail alone shows the 协同办公 dot; with both read it is hidden
        TestPlatform.store().find("reports", "receiverId", "100").put("read", true);
        RecyclerView again = start(MainActivity.class, new Intent()).findViewById(R.id.rv_list);
        waitFor("mail dot", () -> dot(again, 2));
        TestPlatform.store().find("mails", "receiverId", "100").put("read", true);
        RecyclerView none = start(MainActivity.class, new Intent()).findViewById(R.id.rv_list);
        // Absence of a badge cannot be waited for, so all pending work is settled before the
        // single assertion.
        Screens.settle();
        assertFalse(dot(none, 2));
    }

    @Test
    public void aLeaverReachesOnlyErrandsAndMeetings() {
        // Signs in as user 101, whom the test's name describes as a leaver.
        Session.signIn("101", "zhaoliu", "123456");
        MainActivity home = start(MainActivity.class, new Intent());
        Screens.settle();
        RecyclerView tiles = home.findViewById(R.id.rv_list);
        // the menu learns the leave flag from its own profile request: until then a tile still opens
        waitFor("refusal", () -> {
            nextStarted();
            tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
            return "人员已离职，无权限访问".equals(toast());
        });
        // Once refused, the click started nothing.
        assertNull(nextStarted());
        // Position 11 is the last entry in the home test's order, so the meeting screen must still
        // open for this user.
        tiles.scrollToPosition(11);
        Screens.idle();
        tiles.findViewHolderForAdapterPosition(11).itemView.performClick();
        Intent started = nextStarted();
        assertTrue(started != null && started.getComponent().getClassName().equals(VideoMeetingActivity.class.getName()));
    }
}
