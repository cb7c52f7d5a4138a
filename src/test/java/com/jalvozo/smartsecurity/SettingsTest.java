/*
 * Drives the settings screens through Robolectric against the test platform: account switching,
 * exit, cache clearing, the about and password screens, skin choice, the agreement text and the
 * training web page. Each test signs in through Session where it needs a user and starts screens
 * with Screens.start. It then taps views by id and polls with waitFor until the app's asynchronous
 * work shows up in shared preferences, the platform store, toasts or the next started intent. Only
 * the password test inserts its own user, and it keeps that row in the user field so the @After
 * hook can delete it.
 */
package com.jalvozo.smartsecurity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.hyphenate.chat.EMClient;
import com.jalvozo.smartsecurity.activity.AboutusActivity;
import com.jalvozo.smartsecurity.activity.LoginActivity;
import com.jalvozo.smartsecurity.activity.MainActivity;
import com.jalvozo.smartsecurity.activity.ModifyPwdActivity;
import com.jalvozo.smartsecurity.activity.ProtocolActivity;
import com.jalvozo.smartsecurity.activity.SetUpActivity;
import com.jalvozo.smartsecurity.activity.SkinSetActivity;
import com.jalvozo.smartsecurity.activity.WebAty;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.Scanner;

import cn.jpush.android.api.JPushInterface;
import platform.Store;
import platform.TestPlatform;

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

@RunWith(PlatformTestRunner.class)
public class SettingsTest {
    /**
     * Row this test inserted into the store's users table; JUnit builds a fresh instance per test,
     * so it is null in every test except the one that assigns it.
     */
    private Map<String, Object> user;

    @After
    public void removeUser() {
        // Tests that use the default sign-in leave the field null, so nothing is removed for them.
        if (user != null) {
            TestPlatform.store().table("users").remove(user);
        }
    }

    /**
     * Moves the main looper's fake clock forward by the given milliseconds and runs every task due
     * in that span, so work the app posts with a delay finishes without real waiting.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Returns the result of a message-received push aimed at the alias, with empty title and text
     * and empty JSON extras; the tests expect true while signed in and false after signing out.
     */
    private static boolean pushReaches(String alias) {
        return JPushInterface.push(RuntimeEnvironment.getApplication(), alias, JPushInterface.ACTION_MESSAGE_RECEIVED, "", "", "{}");
    }

    @Test
    public void switchAccountLogsOutOfChatAndPushAndBackToLogin() {
        Session.signIn();
        MainActivity home = Session.home();
        // Chat sign-in finishes asynchronously; waiting for both the saved flag and a current chat
        // user makes the sign-out checks below meaningful.
        waitFor("chat sign-in", () -> SPUtils.getInstance().getBoolean("isHXLoginin") && EMClient.getInstance().getCurrentUser() != null);
        SetUpActivity setUp = start(SetUpActivity.class, new Intent());
        // Consumes an intent already queued, so the poll below only looks at intents started after
        // the switch tap.
        nextStarted();
        click(setUp, R.id.ll_set_switch_number);
        // Each poll consumes one started intent, so unrelated intents are skipped until one
        // targets the login screen with FLAG_ACTIVITY_CLEAR_TASK set.
        waitFor("login screen", () -> {
            Intent next = nextStarted();
            return next != null && next.getComponent().getClassName().equals(LoginActivity.class.getName())
                    && (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        });
        // The default true makes a missing key count as still signed in, so the wait only ends
        // once the flag is written false.
        waitFor("chat signed out", () -> !SPUtils.getInstance().getBoolean("isHXLoginin", true));
        assertNull(EMClient.getInstance().getCurrentUser());
        assertFalse(pushReaches("zhangwei"));
        // The task was cleared, so both the home and the settings screen must be finishing.
        assertTrue(home.isFinishing() && setUp.isFinishing());
    }

    @Test
    public void exitClosesEveryScreenOnlyWhenConfirmed() {
        Session.signIn();
        MainActivity home = Session.home();
        SetUpActivity setUp = start(SetUpActivity.class, new Intent());
        click(setUp, R.id.ll_set_out);
        // The exit tap only shows a confirmation dialog; Robolectric's shadow hands back the most
        // recently shown one.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button cancels, so no screen may finish.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs pending main-looper work so any finish the cancel triggered would already be
        // visible.
        Screens.idle();
        assertFalse(setUp.isFinishing());
        // staying signed in keeps the pushes coming
        assertTrue(pushReaches("zhangwei"));
        click(setUp, R.id.ll_set_out);
        // Confirming must close both screens and stop pushes to the alias.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("every screen closed", () -> setUp.isFinishing() && home.isFinishing());
        assertFalse(pushReaches("zhangwei"));
    }

    @Test
    public void clearCacheAboutAndPassword() {
        // A dedicated user with a known password; the assertions below read the password from this
        // same map after the app changes it, relying on it being the stored row.
        user = TestPlatform.store().insert("users", Store.row("loginName", "pwd10", "password", "old123", "name", "郑洁",
                "sex", "2", "unitId", "9", "status", "10"));
        // Signs in as the new user by the id the store generated for it.
        Session.signIn((String) user.get("id"), "pwd10", "old123");
        SetUpActivity setUp = start(SetUpActivity.class, new Intent());
        click(setUp, R.id.ll_set_clear);
        // The cache result toast comes after a delay; one second of fake time lets it appear.
        idleFor(1000);
        assertEquals("清理成功", toast());

        click(setUp, R.id.ll_set_about);
        // The about screen is started from the queued intent so it gets whatever extras the app
        // set.
        AboutusActivity about = start(AboutusActivity.class, nextStarted());
        assertTrue(((TextView) about.findViewById(R.id.tv_version)).getText().toString().startsWith("版本号："));

        click(setUp, R.id.ll_set_modify_pwd);
        ModifyPwdActivity modify = start(ModifyPwdActivity.class, nextStarted());
        // A wrong old password is refused and the stored password stays unchanged.
        type(modify, R.id.et_old_pwd, "wrong");
        type(modify, R.id.et_new_pwd, "new456");
        type(modify, R.id.et_pwd2, "new456");
        click(modify, R.id.btn_commit);
        waitFor("refusal", () -> "原密码错误".equals(toast()));
        assertEquals("old123", user.get("password"));
        type(modify, R.id.et_old_pwd, "old123");
        // Deleting the current token from the store expires the session before the next commit.
        String stale = SPUtils.getInstance().getString("token");
        TestPlatform.store().table("tokens").removeIf(t -> stale.equals(t.get("token")));
        click(modify, R.id.btn_commit);
        // Ends once the token now saved in preferences exists in the store, that is, once a fresh
        // token was issued.
        waitFor("signed in again", () -> TestPlatform.store().find("tokens", "token", SPUtils.getInstance().getString("token")) != null);
        // The commit that met the expired token only signs in again: the password is still old and
        // the screen stays open, so a second commit is needed.
        assertEquals("old123", user.get("password"));
        assertFalse(modify.isFinishing());
        click(modify, R.id.btn_commit);
        waitFor("changed", modify::isFinishing);
        assertEquals("new456", user.get("password"));
        // The new password is also written to local preferences under key_pwd.
        assertEquals("new456", SPUtils.getInstance().getString("key_pwd"));
    }

    @Test
    public void chosenSkinIsKeptAndApplied() {
        SkinSetActivity skins = start(SkinSetActivity.class, new Intent());
        Button choose = skins.findViewById(R.id.btn_choose_skin);
        ((ViewPager) skins.findViewById(R.id.vp_guide)).setCurrentItem(1, false);
        Screens.idle();
        assertEquals("立即换肤", choose.getText().toString());
        click(skins, R.id.btn_choose_skin);
        // Applying the skin finishes the screen after a delay; 1.5 s of fake time covers it.
        idleFor(1500);
        assertTrue(skins.isFinishing());
        // The choice is kept twice: the page index in the default preferences and the skin name in
        // the skin library's own preferences file.
        assertEquals(1, SPUtils.getInstance().getInt("key_select_skin"));
        assertEquals("sch", SPUtils.getInstance("skin-support").getString("skin-name"));

        // A new screen on the same page shows the skin as in use, and tapping it then leaves the
        // screen open.
        SkinSetActivity again = start(SkinSetActivity.class, new Intent());
        ((ViewPager) again.findViewById(R.id.vp_guide)).setCurrentItem(1, false);
        Screens.idle();
        assertEquals("正在使用", ((Button) again.findViewById(R.id.btn_choose_skin)).getText().toString());
        click(again, R.id.btn_choose_skin);
        idleFor(1500);
        assertFalse(again.isFinishing());
    }

    @Test
    public void agreementAndTrainingPage() throws Exception {
        ProtocolActivity protocol = start(ProtocolActivity.class, new Intent());
        assertEquals("用户协议和法律协议", ((TextView) protocol.findViewById(R.id.tv_title)).getText().toString());
        // Only the length of the agreement body is checked: more than 100 characters.
        assertTrue(((TextView) protocol.findViewById(R.id.tv_protocol_content)).getText().length() > 100);

        WebAty web = start(WebAty.class, new Intent());
        // The test searches the container's view tree for the web view by type instead of looking
        // it up by id.
        WebView page = find(web.findViewById(R.id.ll_container), WebView.class);
        String url = shadowOf(page).getLastLoadedUrl();
        // Only the prefix is compared because the t query value varies; the URL doubles as the
        // failure message.
        assertTrue(url, url.startsWith(TestPlatform.server().url() + "/pages/ets-training/course/list?t="));
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // response body.
            assertTrue(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("<li>消防器材使用</li>"));
        }
    }

    /**
     * Depth-first search that returns the first view of the type, the starting view included; a
     * view that is not a group ends the loop at once, and null means no match anywhere below.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
