/*
 * Robolectric tests of the signed-in home screen and the screens it opens, run by
 * PlatformTestRunner against the TestPlatform store. Each test inserts its rows through make,
 * drives screens with the Screens helpers, and then checks both the views and the store rows the
 * app wrote. Rows returned by make are read again after the app acts on them, so fields such as
 * receiverId appear on the same map. removeMade deletes every recorded row and resets AppService's
 * location after each test.
 */
package com.jalvozo.smartsecurity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jalvozo.smartsecurity.activity.ImagePreActivity;
import com.jalvozo.smartsecurity.activity.LoginActivity;
import com.jalvozo.smartsecurity.activity.MainActivity;
import com.jalvozo.smartsecurity.activity.MyPhotoActivity;
import com.jalvozo.smartsecurity.activity.QrCodeScanningActivity;
import com.jalvozo.smartsecurity.activity.ScanCodeResultActivity;
import com.jalvozo.smartsecurity.activity.ScanRecordActivity;
import com.jalvozo.smartsecurity.activity.SecurityCodeActivity;
import com.jalvozo.smartsecurity.activity.UserQrCodeActivity;
import com.jalvozo.smartsecurity.activity.VisitorDetailActivity;
import com.jalvozo.smartsecurity.bean.ScanRecordBean;
import com.jalvozo.smartsecurity.service.AppService;
import com.jalvozo.smartsecurity.utils.ImageUtils;
import com.jalvozo.smartsecurity.view.AttachButton;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(PlatformTestRunner.class)
public class AccountHomeTest {
    /**
     * Holds the table name and row of everything a test created, in creation order, for removeMade
     * to delete.
     */
    private final List<Object[]> made = new ArrayList<>();

    private Map<String, Object> make(String table, Object... keysAndValues) {
        Map<String, Object> row = TestPlatform.store().insert(table, Store.row(keysAndValues));
        made.add(new Object[]{table, row});
        return row;
    }

    @After
    public void removeMade() {
        for (Object[] m : made) {
            TestPlatform.store().table((String) m[0]).remove(m[1]);
        }
        // at(0, 0) writes the fixed place name, so address is cleared afterwards to leave no
        // location behind for the next test.
        at(0, 0);
        AppService.address = "";
    }

    /** A new guard of the south unit. */
    private Map<String, Object> newGuard() {
        // System.nanoTime makes each loginName unique, so the store can hold guards from many
        // tests and runs.
        return make("users", "loginName", "guard" + System.nanoTime(), "password", "123456", "name", "周敏", "sex", "2",
                "unitId", "9", "unitName", "城南保安分队", "status", "10");
    }

    /** A new guard of the south unit, signed in. */
    private Map<String, Object> signInNewGuard() {
        Map<String, Object> user = newGuard();
        // Signs in through Session with the new row's id, its login name and the password stored
        // above, bypassing the login form.
        Session.signIn((String) user.get("id"), (String) user.get("loginName"), "123456");
        return user;
    }

    private static void at(double lat, double lng) {
        // Sets AppService's shared location fields directly. The address is always the same place
        // name, which the hand-over test expects to find saved as receiveAddress.
        AppService.mLatitude = lat;
        AppService.mLongitude = lng;
        AppService.address = "东门岗亭";
    }

    private static MainActivity home() {
        // READ_PHONE_STATE is granted before Session opens the home screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        return Session.home();
    }

    /** Opens the scanner from the home screen's menu and lets it read the code. */
    private static void scan(MainActivity home, String code) {
        click(home, R.id.iv_scan);
        // The scan icon opens a popup menu, and its menu1 item starts the scanner for a result.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu1).performClick();
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        QrCodeScanningActivity scanner = start(QrCodeScanningActivity.class, request.intent);
        // Feeds the code text to the open scanner; the call must return true for the scan to
        // count.
        assertTrue(CaptureFragment.scan(code));
        // The scanner's result code and Intent go back to the home screen as its activity result,
        // and idle runs the work that the result posts.
        shadowOf(home).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        idle();
    }

    private static void pickPicture(Activity activity) throws IOException {
        File picture = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        // Answers the most recent start-for-result with RESULT_OK and a PictureSelector result
        // holding this one file, whether that request went to the picker or the camera.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(Collections.singletonList(media)));
    }

    private static Intent started(Class<?> screen) {
        final Intent[] found = new Intent[1];
        // Polls the started Intents until one names the wanted class; Intents for other screens
        // are used up along the way. The one-element array lets the lambda hand back the match.
        waitFor(screen.getSimpleName(), () -> {
            Intent next = nextStarted();
            found[0] = next;
            return next != null && next.getComponent().getClassName().equals(screen.getName());
        });
        return found[0];
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns an empty string when there is no dialog or the last one is closed, so contains
        // checks just keep waiting.
        return dialog == null || !dialog.isShowing() ? "" : texts(dialog.getWindow().getDecorView());
    }

    private static String texts(View view) {
        // Walks the views depth-first: a view's own text comes before its children's, with no
        // separators.
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    private static String decode(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // PURE_BARCODE tells ZXing that the image holds only the code. decode throws if no code is
        // found.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static void idleFor(long millis) {
        // Advances the main looper's clock and runs whatever falls due, which holds a press for
        // that long without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The calls that send no token are answered for the user the phone signed in as. */
    @Test
    public void aGuardSignedInThroughTheFormKeepsTheirNameAndIds() {
        Map<String, Object> me = newGuard();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity home = Session.signInThroughTheForm((String) me.get("loginName"), "123456");
        Screens.settle();
        // The name shown and the three cached values must come from the form login, because
        // Session.signIn is not used here.
        assertEquals("周敏", ((TextView) home.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(me.get("id"), SPUtils.getInstance().getString("user_id"));
        assertEquals(me.get("loginName"), SPUtils.getInstance().getString("accountid"));
        assertEquals("周敏", SPUtils.getInstance().getString("user_nick"));
    }

    @Test
    public void sosFromTheLoginScreenAndTheHeldReportButton() {
        at(39.909, 116.397);
        List<Map<String, Object>> events = TestPlatform.store().table("events");
        // Counting from before keeps the checks valid when the table already holds events.
        int before = events.size();
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login, R.id.iv_sos);
        waitFor("SOS from login", () -> events.size() == before + 1 && "事件上报成功".equals(toast()));
        assertEquals("4", events.get(before).get("eventType"));
        assertEquals("39.909", events.get(before).get("lat"));
        // Nobody is signed in yet, so the event has no creator; the latitude from at() is stored
        // as text.
        assertNull(events.get(before).get("creatorId"));

        signInNewGuard();
        AttachButton report = home().findViewById(R.id.iv_event_report);
        int[] at = new int[2];
        report.getLocationInWindow(at);
        float x = at[0] + report.getWidth() / 2f;
        float y = at[1] + report.getHeight() / 2f;
        touch(report, MotionEvent.ACTION_DOWN, x, y);
        // Advancing 1600 ms while the finger is still down is what produces the second event; the
        // release comes only after it has been stored.
        idleFor(1600);
        waitFor("held SOS", () -> events.size() == before + 2);
        touch(report, MotionEvent.ACTION_UP, x, y);
        assertEquals("SOS事件", events.get(before + 1).get("eventPerTitle"));
        assertEquals(1, events.get(before + 1).get("help"));
    }

    @Test
    public void draggingTheReportButtonSendsNoSos() {
        signInNewGuard();
        AttachButton report = home().findViewById(R.id.iv_event_report);
        int[] at = new int[2];
        report.getLocationInWindow(at);
        float x = at[0] + report.getWidth() / 2f;
        float y = at[1] + report.getHeight() / 2f;
        float top = report.getY();
        touch(report, MotionEvent.ACTION_DOWN, x, y);
        // Moving 100 px up and left before the hold makes the gesture a drag: the button follows
        // the finger, and even after 2000 ms no dialog is ever created.
        touch(report, MotionEvent.ACTION_MOVE, x - 100, y - 100);
        idleFor(2000);
        touch(report, MotionEvent.ACTION_UP, x - 100, y - 100);
        idle();
        assertEquals(top - 100, report.getY(), 1);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void changeAvatar() throws IOException {
        Map<String, Object> me = signInNewGuard();
        MainActivity home = home();
        Screens.settle();
        click(home, R.id.iv_head);
        pickPicture(home);
        // The wait ends once the user row has a photo id and SPUtils caches that same id under
        // photo.
        waitFor("new photo", () -> me.get("photo") != null && me.get("photo").equals(SPUtils.getInstance().getString("photo")));
        assertEquals("file", TestPlatform.store().find("files", "id", me.get("photo")).get("dir"));
    }

    @Test
    public void handOverCodeWithinTheRadiusShowsTheDutyLog() {
        at(39.909, 116.397);
        Map<String, Object> me = signInNewGuard();
        Map<String, Object> record = make("advanceRecords", "creatorId", "181");
        make("postRecords", "creatorId", "181", "content", "东门钥匙已交接，监控正常");
        MainActivity home = home();
        // lngLnt gives longitude first, then latitude, at the same point as at(). The distance is
        // therefore 0, inside the 200 radius.
        scan(home, "{\"type\":0,\"recordId\":\"" + record.get("id") + "\",\"signType\":\"0\",\"checkRadius\":\"200\","
                + "\"lngLnt\":\"116.397,39.909\"}");
        // The dialog shows the post record written by the same creator as the hand-over record.
        waitFor("duty log", () -> dialogText().contains("东门钥匙已交接，监控正常"));
        assertEquals(me.get("id"), record.get("receiverId"));
        assertEquals("东门岗亭", record.get("receiveAddress"));
    }

    @Test
    public void handOverOutsideTheRadiusIsRefusedAndInsideTakesAPhoto() throws IOException {
        at(39.909, 116.397);
        Map<String, Object> me = signInNewGuard();
        Map<String, Object> record = make("advanceRecords", "creatorId", "181");
        MainActivity home = home();
        String code = "{\"type\":0,\"recordId\":\"" + record.get("id") + "\",\"signType\":\"3\",\"checkRadius\":\"200\","
                + "\"lngLnt\":\"%s\"}";
        // 116.5 is about 0.103° of longitude from the guard, close to 9 km at this latitude and
        // far outside 200. The app only shows a toast and starts nothing.
        scan(home, String.format(code, "116.5,39.9"));
        assertEquals("当前不在范围内", toast());
        assertEquals(null, shadowOf(home).peekNextStartedActivityForResult());

        // 0.001° of longitude is about 85 m here (111 km × cos 39.9°), which is inside 200. With
        // signType 3, the app then asks the camera for a photo.
        scan(home, String.format(code, "116.398,39.909"));
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(home).peekNextStartedActivityForResult().intent.getAction());
        // The camera request is answered with the picked file; the hand-over is stored with its
        // image id.
        pickPicture(home);
        waitFor("hand-over with photo", () -> record.get("imageIds") != null);
        assertEquals(me.get("id"), record.get("receiverId"));
        assertEquals("anvance", TestPlatform.store().find("files", "id", record.get("imageIds")).get("dir"));
    }

    @Test
    public void visitorAndGuardCodes() {
        signInNewGuard();
        Map<String, Object> apply = make("visitorApplies", "userId", "v-88", "status", "1");
        // The two visitors differ only in status: the one with 1 passes and the one with 0 is
        // refused.
        make("visitorApplies", "userId", "v-89", "status", "0");
        MainActivity home = home();
        scan(home, "{\"type\":1,\"userId\":\"v-88\"}");
        waitFor("passed", () -> dialogText().contains("已通过"));
        scan(home, "{\"type\":1,\"userId\":\"v-89\"}");
        waitFor("refused", () -> "访客未通过审核".equals(toast()));
        // A type 3 code carries the apply row's id under userId and opens the detail screen for
        // it.
        scan(home, "{\"type\":3,\"userId\":\"" + apply.get("id") + "\"}");
        assertEquals(apply.get("id"), started(VisitorDetailActivity.class).getStringExtra("id"));
        scan(home, "{\"type\":2,\"userId\":\"\"}");
        // A type 2 code needs no user id and shows the guard dialog at once, so no wait is needed.
        assertTrue(dialogText().contains("当前人员是保安"));
    }

    @Test
    public void censusCodeRemarkAndPagedScanRecords() {
        at(39.909, 116.397);
        Map<String, Object> me = signInNewGuard();
        Map<String, Object> info = make("censusInfos", "residentName", "刘芳", "residentTel", "13900000009",
                "addressInfo", "东城花园3号楼2单元");
        MainActivity home = home();
        scan(home, "{\"type\":4,\"id\":\"" + info.get("id") + "\"}");
        // The home screen only requests the remark screen; the test starts it with the Intent the
        // app sent.
        ScanCodeResultActivity remark = start(ScanCodeResultActivity.class, started(ScanCodeResultActivity.class));
        type(remark, R.id.et_remark, "住户在家信息已核实");
        click(remark, R.id.btn_submit);
        waitFor("remark saved", remark::isFinishing);
        Map<String, Object> survey = TestPlatform.store().find("censusSurveys", "creatorId", me.get("id"));
        // The app created this survey, not make, so it is added to made by hand for cleanup.
        made.add(new Object[]{"censusSurveys", survey});
        assertEquals("住户在家信息已核实", survey.get("remark"));
        assertEquals("39.909", survey.get("lat"));

        // Eleven more surveys make twelve for this guard: a first page of 10 and a second page of
        // 2.
        for (int i = 0; i < 11; i++) {
            make("censusSurveys", "creatorId", me.get("id"), "residentName", "住户" + i, "addressInfo", "西区" + i + "号");
        }
        ScanRecordActivity records = start(ScanRecordActivity.class, new Intent());
        RecyclerView list = records.findViewById(R.id.rcv_record);
        waitFor("first page", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 10);
        // Scrolling to the last item triggers loading the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor("second page", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 12);
        Object oldest = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(11);
        // Index 11 is the survey from the scan, made before the others, so the list is expected
        // newest first.
        assertEquals("刘芳", ((ScanRecordBean.DataBean.RowsBean) oldest).getResidentName());
    }

    @Test
    public void myQrCardIsSavedAndTheGuardCodeShowsThePlace() throws Exception {
        Map<String, Object> me = signInNewGuard();
        SPUtils.getInstance().put("photo", "1001");
        UserQrCodeActivity card = start(UserQrCodeActivity.class, new Intent());
        ImageView qr = card.findViewById(R.id.iv_qr_code);
        // the layout's own picture shows until the code has drawn the QR
        waitFor("QR card", () -> qr.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth() == 400);
        // The decoded QR text carries the signed-in guard's id as userId.
        assertTrue(decode(qr).contains("\"userId\":\"" + me.get("id") + "\""));
        click(card, R.id.btn_save);
        assertEquals("保存图片成功", toast());
        // Saving must write a non-empty JPEG under external storage.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "保安官二维码/二维码.jpeg").length() > 0);

        SecurityCodeActivity guard = start(SecurityCodeActivity.class, new Intent());
        TextView place = guard.findViewById(R.id.tv_residence_name);
        // The guard code screen shows the unit name given in newGuard.
        waitFor("place", () -> "城南保安分队".equals(place.getText().toString()));
        // Its QR carries type 2, the same type the visitor test scans as a guard code.
        assertTrue(decode(guard.findViewById(R.id.iv_Security_number)).contains("\"type\":2"));
    }

    @Test
    public void myPhotosListSnapshotsAndRecordings() throws IOException {
        ImageUtils.saveBmp2Gallery(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "snap1", RuntimeEnvironment.getApplication());
        // saveBmp2Gallery is expected to write snap1 as a .jpg under ZHboan/photo, which is the
        // path checked below.
        String snapshot = new File(Environment.getExternalStorageDirectory(), "ZHboan/photo/snap1.jpg").getPath();
        File recording = new File(Environment.getExternalStorageDirectory(), "ZHboan/download/video/[31-1]1700000000000.mp4");
        recording.getParentFile().mkdirs();
        // An empty .mp4 in the download video folder is enough for it to be listed.
        new FileOutputStream(recording).close();

        // The type extra picks the list: true for photos, false for recordings.
        MyPhotoActivity photos = start(MyPhotoActivity.class, new Intent().putExtra("type", true));
        RecyclerView grid = photos.findViewById(R.id.rl_myphoto);
        int at = ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().indexOf(snapshot);
        assertTrue(at >= 0);
        // Tapping the snapshot opens the preview, which gets the file's path as url.
        grid.findViewHolderForAdapterPosition(at).itemView.performClick();
        assertEquals(snapshot, started(ImagePreActivity.class).getStringExtra("url"));

        MyPhotoActivity videos = start(MyPhotoActivity.class, new Intent().putExtra("type", false));
        RecyclerView list = videos.findViewById(R.id.rl_myphoto);
        assertTrue(((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().contains(recording.getPath()));
    }
}
