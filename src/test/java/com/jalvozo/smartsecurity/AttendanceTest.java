/*
 * Drives the guard's attendance screens end to end under Robolectric against a store seeded per
 * test. Helpers create a signed-in guard with a unit of their own, posts at GATE, and a device
 * position fed through AppService. Each test then taps through the real screens: the screens'
 * requests change store rows that the test reads back, and the test moves on only after a poll
 * with waitFor or a closed progress dialog. Pickers and photos are answered through dialog lookups
 * and faked activity results, so a test must open the picker or camera before it answers it.
 */
package com.jalvozo.smartsecurity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.activity.GoOutJobLogsActivity;
import com.jalvozo.smartsecurity.activity.InsteadContentActivity;
import com.jalvozo.smartsecurity.activity.InsteadUndersignActivity;
import com.jalvozo.smartsecurity.activity.JobLogsActivity;
import com.jalvozo.smartsecurity.activity.QRCodeActivity;
import com.jalvozo.smartsecurity.activity.SginAnnalActivity;
import com.jalvozo.smartsecurity.activity.SighInActivity;
import com.jalvozo.smartsecurity.service.AppService;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import platform.Store;
import platform.TestPlatform;

import static android.os.Looper.getMainLooper;
import static com.jalvozo.smartsecurity.Screens.click;
import static com.jalvozo.smartsecurity.Screens.nextStarted;
import static com.jalvozo.smartsecurity.Screens.start;
import static com.jalvozo.smartsecurity.Screens.toast;
import static com.jalvozo.smartsecurity.Screens.type;
import static com.jalvozo.smartsecurity.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 1000dp screen height gives lists room to lay out their rows as real child views, which
 * checks such as getChildCount and getChildAt(0) depend on.
 */
@RunWith(PlatformTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AttendanceTest {
    /**
     * Longitude comes first and latitude second, which is the reverse of the argument order that
     * locate takes.
     */
    private static final String GATE = "116.404,39.915";

    static Store store() {
        return TestPlatform.store();
    }

    /** A guard of a unit of their own, signed in. */
    static String guard() {
        // A fresh id also names the unit "u"+id, so posts and records that other tests seed stay
        // out of this guard's lists. The guard signs in with the same login name and password that
        // were stored.
        String id = store().nextId();
        store().insert("users", Store.row("id", id, "loginName", "g" + id, "password", "123456", "name", "守卫" + id,
                "sex", "1", "unitId", "u" + id));
        Session.signIn(id, "g" + id, "123456");
        return id;
    }

    /**
     * Every post sits at GATE with checkRadius 100 and a description of its name plus "守则", which
     * the sign-in test looks for in the dialog. Passing a null userId creates the post without
     * assigning any staff to it.
     */
    static Map<String, Object> post(String userId, String name, int postType, int signType) {
        Map<String, Object> post = store().insert("posts", Store.row("id", store().nextId(), "name", name, "postType", postType,
                "signType", signType, "signPositionCoordinate", GATE, "checkRadius", 100, "description", name + "守则"));
        if (userId != null) {
            store().insert("postStaff", Store.row("postId", post.get("id"), "userId", userId));
        }
        return post;
    }

    /** The device reports this position; AppService keeps it for the screens. */
    static void locate(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted first because AppService.onCreate swallows a SecurityException
        // and would then register no listener at all.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Robolectric.buildService(AppService.class).create();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        // The fix reaches the new service's listener, and Screens.idle runs the main looper so
        // that the static fields hold the position before any screen reads it.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        Screens.idle();
    }

    /** Waits until the screen's network dialog has closed. */
    static void settled() {
        // Also passes when no dialog has been shown at all, so it is safe to call on a screen that
        // made no request.
        waitFor("request", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Searches depth-first, testing the root before its children. It returns the first match in
     * layout order, or null when nothing matches.
     */
    static <T extends View> T find(View root, Class<T> type, Predicate<T> test) {
        if (type.isInstance(root) && test.test(type.cast(root))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The open picker: the newest showing dialog with a list (a progress dialog may have shown after it). */
    static View pickerView() {
        // Walks from the newest dialog to the oldest and returns the first one that is showing and
        // contains a ListView, or null when there is none.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View root = shown.get(i).getWindow().getDecorView();
            if (shown.get(i).isShowing() && find(root, ListView.class, v -> true) != null) {
                return root;
            }
        }
        return null;
    }

    static void clickText(View root, String text) {
        // When no TextView has exactly this text, find returns null and the click fails the test
        // with a NullPointerException.
        find(root, TextView.class, v -> text.equals(v.getText().toString())).performClick();
        Screens.idle();
    }

    /** Chooses the first item whose shown text the test accepts in the open picker and confirms. */
    static void pick(Predicate<String> test) {
        View picker = pickerView();
        ListView list = find(picker, ListView.class, v -> true);
        for (int i = 0; i < list.getCount(); i++) {
            // Items are compared by their string form, so a picker backed by objects is matched by
            // what its toString shows.
            if (test.test(String.valueOf(list.getItemAtPosition(i)))) {
                list.setItemChecked(i, true);
                clickText(picker, "确定");
                return;
            }
        }
        // Reaching this point means the picker held no acceptable item, for example when a post
        // was never assigned to the signed-in user.
        throw new AssertionError("no such item");
    }

    /** The camera answers with a picture. */
    static void takePhoto(Activity activity) throws IOException {
        File picture = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        ShadowActivity shadow = shadowOf(activity);
        // receiveResult answers the most recent startActivityForResult, so the screen must already
        // have launched the camera or picker. The returned media points at the file written above.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(Collections.singletonList(media)));
    }

    static int rows(RecyclerView list) {
        // Counts the adapter's data rather than laid-out children, so a row counts even before the
        // list draws it.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static SighInActivity openSignIn() {
        SighInActivity screen = start(SighInActivity.class, new Intent());
        // Waits for the request the screen makes when it opens, so the post picker has data before
        // choosePost taps it.
        settled();
        return screen;
    }

    private static void choosePost(SighInActivity screen, Object postId) {
        click(screen, R.id.ll_select_job);
        // Looks up the post's current name in the store and picks the entry with that name.
        pick(name -> name.equals(store().find("posts", "id", postId).get("name")));
    }

    @Test
    public void signInWriteTheDutyLogAndSignOut() {
        String me = guard();
        // postType 2 is the type the handover test shows accepting a handover, and signType 0 is a
        // sign-in without a photo.
        Map<String, Object> post = post(me, "东门岗" + me, 2, 0);
        // An earlier log written by another user, which the duty screen is expected to show as an
        // incoming message on the left.
        store().insert("postRecords", Store.row("postId", post.get("id"), "userId", "181", "signName", "李四",
                "content", "门禁卡读卡器已报修", "createTime", "2023-11-15 08:00:00"));
        // About 0.0001° north and east of GATE, roughly 11 m and 8.5 m, or about 14 m in all, well
        // within checkRadius 100.
        locate(39.9151, 116.4041);
        SighInActivity screen = openSignIn();
        choosePost(screen, post.get("id"));
        click(screen, R.id.tv_sign_in);
        // After a sign-in succeeds, the same button turns into the entry for the handover log.
        waitFor("signed in", () -> "交接记录".equals(text(screen, R.id.tv_sign_in)));
        assertEquals(post.get("id"), store().find("signs", "userId", me).get("postId"));
        assertNotNull(find(dialogView(), TextView.class, v -> v.getText().toString().equals(post.get("name") + "守则")));

        click(screen, R.id.tv_sign_in);
        // Robolectric only records the started intent, so the test launches the log screen itself
        // with that intent.
        Intent log = nextStarted();
        assertEquals(String.valueOf(post.get("id")), log.getStringExtra("id"));
        GoOutJobLogsActivity duty = start(GoOutJobLogsActivity.class, log);
        RecyclerView messages = duty.findViewById(R.id.rv_msg);
        // Needs both the loaded adapter and one laid-out row, which the tall screen set by @Config
        // makes possible.
        waitFor("earlier log", () -> messages.getAdapter() != null && messages.getChildCount() == 1);
        assertEquals("门禁卡读卡器已报修", text(duty, R.id.tv_left_msg));
        type(duty, R.id.et_chat_message, "交班：一切正常");
        click(duty, R.id.btn_chat_message_send);
        // Hiding the input row after the send is the test's sign that the log was written.
        waitFor("log written", () -> duty.findViewById(R.id.ll_input).getVisibility() == View.GONE);
        assertEquals("交班：一切正常", store().find("postRecords", "userId", me).get("content"));
        // Writing the log is expected to switch the still-open sign-in screen to its sign-out
        // state.
        assertEquals("签退", text(screen, R.id.tv_sign_in));

        click(screen, R.id.tv_sign_in);
        waitFor("signed out", () -> "签到".equals(text(screen, R.id.tv_sign_in)));
        assertEquals("签退成功", toast());
        assertNotNull(store().find("signs", "userId", me).get("outTime"));
    }

    /** A geocoder that answers one address and notes the thread that asked it. */
    @Implements(Geocoder.class)
    public static class AnsweringGeocoder {
        /**
         * Volatile because the geocoding thread writes it and the test thread reads it.
         */
        static volatile Thread askedOn;

        @Implementation
        protected static boolean isPresent() {
            // Returning true lets AppService go on to queue the lookup instead of returning early.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            askedOn = Thread.currentThread();
            Address found = new Address(Locale.CHINA);
            found.setAddressLine(0, "东门岗亭北侧");
            return Collections.singletonList(found);
        }
    }

    @Test
    @Config(shadows = AnsweringGeocoder.class)
    public void theSignInCarriesTheAddressLookedUpOffTheMainThread() {
        String me = guard();
        Map<String, Object> post = post(me, "北门岗" + me, 2, 0);
        locate(39.9151, 116.4041);
        // The address is filled in asynchronously on the service's executor, so the test polls for
        // it instead of reading it once.
        waitFor("address", () -> "东门岗亭北侧".equals(AppService.address));
        // Proves the lookup ran away from the main looper's thread.
        assertNotSame(getMainLooper().getThread(), AnsweringGeocoder.askedOn);
        SighInActivity screen = openSignIn();
        choosePost(screen, post.get("id"));
        click(screen, R.id.tv_sign_in);
        waitFor("signed in", () -> store().find("signs", "userId", me) != null);
        // The sign-in is expected to send along the address that AppService holds at that moment.
        assertEquals("东门岗亭北侧", store().find("signs", "userId", me).get("inAddress"));
    }

    @Test
    public void outsideTheRadiusIsRefusedAndPhotoPostsTakeAPicture() throws IOException {
        String me = guard();
        Map<String, Object> fixed = post(me, "定点岗" + me, 2, 0);
        Map<String, Object> photo = post(me, "拍照岗" + me, 2, 1);
        // 0.01° of latitude is about 1.1 km north of GATE, far outside checkRadius 100, so the
        // fixed-position post must refuse.
        locate(39.925, 116.404);
        SighInActivity screen = openSignIn();
        choosePost(screen, fixed.get("id"));
        click(screen, R.id.tv_sign_in);
        assertEquals("当前不在范围内", toast());
        assertNull(store().find("signs", "userId", me));

        choosePost(screen, photo.get("id"));
        click(screen, R.id.tv_sign_in);
        // Tapping sign-in on the photo post opens the camera first; the sign-in request is
        // expected only after the picture comes back.
        takePhoto(screen);
        waitFor("signed in", () -> "交接记录".equals(text(screen, R.id.tv_sign_in)));
        Map<String, Object> sign = store().find("signs", "userId", me);
        assertEquals(photo.get("id"), sign.get("postId"));
        // inImages holds the id of the stored file row for the uploaded picture.
        assertNotNull(store().find("files", "id", sign.get("inImages")));
    }

    @Test
    public void handOverOnlyFromATimedPost() {
        String me = guard();
        Map<String, Object> post = post(me, "交接岗" + me, 1, 0);
        // An open sign with logged true makes the screen open in its sign-out state without a
        // sign-in step.
        store().insert("signs", Store.row("userId", me, "postId", post.get("id"), "inTime", "2023-11-15 08:00:00", "logged", true));
        locate(39.9151, 116.4041);
        SighInActivity screen = openSignIn();
        waitFor("sign-out state", () -> "签退".equals(text(screen, R.id.tv_sign_in)));
        click(screen, R.id.tv_off_work);
        // A post of type 1 is expected to refuse the handover with a toast.
        assertEquals("一般岗位不可交接班!", toast());

        // Changes the stored post through the map that insert returned, then opens a new screen so
        // that the new type is read.
        post.put("postType", 2);
        SighInActivity again = openSignIn();
        waitFor("sign-out state", () -> "签退".equals(text(again, R.id.tv_sign_in)));
        click(again, R.id.tv_off_work);
        // The QR screen is started for a result, so the test polls for that request rather than
        // for a plain start.
        waitFor("handover code", () -> shadowOf(again).peekNextStartedActivityForResult() != null);
        Intent qr = shadowOf(again).getNextStartedActivityForResult().intent;
        assertEquals(QRCodeActivity.class.getName(), qr.getComponent().getClassName());
        // A handover row is expected to exist for the guard by now, and its id is passed on as
        // recordId, with GATE as the position.
        assertEquals(String.valueOf(store().find("handovers", "userId", me).get("id")), qr.getStringExtra("recordId"));
        assertEquals(GATE, qr.getStringExtra("lngLnt"));
    }

    @Test
    public void recordsComeByPageAndFromTheChosenDay() {
        String me = guard();
        for (int i = 0; i < 12; i++) {
            // %02d pads the day, so i = 0 gives "2020-01-01 08:00:00". These are twelve closed
            // signs, all long past.
            store().insert("signs", Store.row("userId", me, "postId", "1", "inTime", String.format("2020-01-%02d 08:00:00", i + 1),
                    "inAddress", "东门", "outTime", String.format("2020-01-%02d 20:00:00", i + 1), "outAddress", "东门"));
        }
        // Together with the twelve old signs this makes 13 rows. It is the only row dated today
        // and the only one at "北门".
        store().insert("signs", Store.row("userId", me, "postId", "1", "inTime", platformNow(), "inAddress", "北门"));
        JobLogsActivity logs = start(JobLogsActivity.class, new Intent());
        RecyclerView list = logs.findViewById(R.id.rv_list);
        // The first page is expected to hold 10 rows, leaving 3 for the second page.
        waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) logs.findViewById(R.id.refresh_layout)).autoLoadMore();
        // Lets the refresh layout's load-more run on the main looper's clock before the test polls
        // for the second page.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor("second page", () -> list.getAdapter().getItemCount() == 13);

        click(logs, R.id.ll_start_date);
        // Confirming the date dialog as it opened is expected to narrow the list to the single row
        // stamped by platformNow.
        clickText(dialogView(), "确定");
        waitFor("today", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("北门", text(logs, R.id.tv_sign_in_addr));
    }

    private static void pickWhenOpen(Predicate<String> test) {
        // The picker opens only after its data arrives, so picking right after the tap could find
        // no dialog.
        waitFor("picker", () -> pickerView() != null);
        pick(test);
    }

    /** A person of the seed user's unit holding one post of project p1. */
    private static Map<String, Object> personWithPost(String person) {
        store().insert("users", Store.row("id", person, "name", "代签员" + person, "unitId", "1"));
        Map<String, Object> post = post(person, "代签岗" + person, 2, 0);
        // Setting projectId on the stored post ties it to project p1, whose name the post picker
        // shows in parentheses.
        post.put("projectId", "p1");
        return post;
    }

    private static InsteadContentActivity fillProxySignIn(String person, Object postId) throws IOException {
        InsteadUndersignActivity menu = start(InsteadUndersignActivity.class, new Intent());
        click(menu, R.id.tv_sign_in);
        InsteadContentActivity screen = start(InsteadContentActivity.class, nextStarted());
        // The person is chosen before the post, since the post choice depends on the person, as
        // the test that picks a second person shows.
        click(screen, R.id.tv_instead_person);
        pickWhenOpen(name -> name.equals("代签员" + person));
        click(screen, R.id.tv_select_post);
        pickWhenOpen(post -> post.equals(store().find("posts", "id", postId).get("name") + "(城东花园项目)"));
        type(screen, R.id.et_instead_content, "手机没电，代为签到");
        RecyclerView photos = screen.findViewById(R.id.rv_image_list);
        // The first image cell opens the picker, which takePhoto then answers with one picture.
        photos.getChildAt(0).findViewById(R.id.fiv).performClick();
        takePhoto(screen);
        return screen;
    }

    private static SginAnnalActivity openRecordsOf(Intent intent, String person) {
        SginAnnalActivity records = start(SginAnnalActivity.class, intent);
        RecyclerView list = records.findViewById(R.id.rv_sgin_list);
        waitFor("records", () -> rows(list) > 0);
        // the person button does nothing until the screen has loaded its people
        waitFor("people", () -> {
            click(records, R.id.iv_select_person);
            return pickerView() != null;
        });
        // Once this person is picked, the list is expected to shrink to their single record, and
        // the label to end with their name.
        pick(name -> name.equals("代签员" + person));
        waitFor("the person's records", () -> rows(list) == 1
                && text(records, R.id.tv_sgin_person).endsWith("代签员" + person));
        return records;
    }

    @Test
    public void proxySignInThenRecordsByPersonAndDate() throws IOException {
        Session.signIn();
        String person = store().nextId();
        Map<String, Object> post = personWithPost(person);
        InsteadContentActivity screen = fillProxySignIn(person, post.get("id"));
        assertEquals(post.get("name") + "(城东花园项目)", text(screen, R.id.tv_select_post));
        click(screen, R.id.tv_commit_but);
        waitFor("signed in", screen::isFinishing);
        assertEquals("代签成功", toast());
        // The proxy record is found by the signed-in person's id, and photos is expected to count
        // the single picture.
        Map<String, Object> record = store().find("proxySigns", "qiandaorenid", person);
        assertEquals("手机没电，代为签到", record.get("daiqianjilu"));
        assertEquals(1, record.get("photos"));

        // The proxy screen is expected to start the records screen as it finishes, so the next
        // started intent opens that screen.
        SginAnnalActivity records = openRecordsOf(nextStarted(), person);
        click(records, R.id.iv_select_date);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        // Skips a cell that has today's number but is drawn in Color.GRAY, and taps the one that
        // is not grey.
        find(popup.findViewById(R.id.popupwindow_calendar), TextView.class,
                v -> v.getText().toString().equals(today) && v.getCurrentTextColor() != Color.GRAY).performClick();
        popup.findViewById(R.id.popupwindow_calendar_bt_enter).performClick();
        settled();
        // Today's proxy sign is expected to be the only record left, with the no-data image
        // hidden.
        assertEquals(1, rows(records.findViewById(R.id.rv_sgin_list)));
        assertEquals(View.GONE, records.findViewById(R.id.iv_nodata).getVisibility());
    }

    @Test
    public void pickingAnotherPersonDropsThePostChosenForTheFirst() throws IOException {
        Session.signIn();
        String first = store().nextId();
        Map<String, Object> post = personWithPost(first);
        String second = store().nextId();
        personWithPost(second);
        InsteadContentActivity screen = fillProxySignIn(first, post.get("id"));
        click(screen, R.id.tv_instead_person);
        pickWhenOpen(name -> name.equals("代签员" + second));
        // Picking another person is expected to clear the post label, so the commit must fail on
        // the missing post.
        assertEquals("", text(screen, R.id.tv_select_post));
        click(screen, R.id.tv_commit_but);
        assertEquals("请选择岗位", toast());
        // Screens.settle lets any pending work finish, so the check below also covers a request
        // sent late.
        Screens.settle();
        assertTrue(!screen.isFinishing() && store().find("proxySigns", "qiandaorenid", second) == null);
    }

    @Test
    public void proxySignInIsRefusedForASignedPersonOrAGonePost() throws IOException {
        Session.signIn();
        String person = store().nextId();
        Map<String, Object> post = personWithPost(person);
        // An open record, with qiantuidate null and not deleted, makes the person count as already
        // signed in.
        Map<String, Object> open = store().insert("proxySigns", Store.row("qiandaorenid", person, "name", "代签员" + person,
                "qiandaodate", "2023-11-15 08:00:00", "qiantuidate", null, "deleted", false));
        InsteadContentActivity screen = fillProxySignIn(person, post.get("id"));
        click(screen, R.id.tv_commit_but);
        waitFor("refusal", () -> "该人员已签到".equals(toast()));

        // Closing the open record removes the first refusal, and removing the post from the table
        // leads to the failure toast instead.
        open.put("qiantuidate", "2023-11-15 20:00:00");
        store().table("posts").remove(post);
        click(screen, R.id.tv_commit_but);
        waitFor("refusal", () -> "代签失败".equals(toast()));
        // Neither refusal may add a row: the seeded record remains the only one for this person.
        assertTrue(!screen.isFinishing() && store().where("proxySigns", "qiandaorenid", person).size() == 1);
    }

    @Test
    public void proxySignOutAndDeleteARecord() {
        String person = store().nextId();
        // Stamped with the current time and still open, so the records screen shows its sign-out
        // button.
        Map<String, Object> record = store().insert("proxySigns", Store.row("qiandaorenid", person, "name", "代签员" + person,
                "mingcheng", "南门岗", "daiqianjilu", "代签", "qiandaodate", platformNow(), "qiantuidate", null, "deleted", false));
        SginAnnalActivity records = openRecordsOf(new Intent(), person);
        click(records, R.id.tv_sgin_out_but);
        ((TextView) dialogView().findViewById(R.id.et_sgin_out_content)).setText("代为签退");
        dialogView().findViewById(R.id.dialog_sgin_out).performClick();
        waitFor("signed out", () -> "签退成功".equals(toast()));
        // The dialog's text is expected to land in jiaobanshiyi on the same stored map, together
        // with a sign-out time.
        assertEquals("代为签退", record.get("jiaobanshiyi"));
        assertNotNull(record.get("qiantuidate"));
        waitFor("out time", () -> records.findViewById(R.id.tv_sgin_out_but).getVisibility() == View.GONE);

        click(records, R.id.tv_commit);
        // tv_commit is tapped before tv_sgin_del; the delete only marks the record deleted and
        // keeps the row.
        click(records, R.id.tv_sgin_del);
        waitFor("deleted", () -> "删除成功".equals(toast()));
        assertEquals(true, record.get("deleted"));
    }

    private static String platformNow() {
        // Uses the same pattern as the seeded times and the local clock, so date filters treat the
        // row as today's.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
