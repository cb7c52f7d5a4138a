/*
 * Walks through sign-up against the platform server. The test requests an SMS code, reads it from
 * the server's values map under "sms:" + phone, and submits the passwords. It then completes the
 * profile on PerfectInfoActivity, answering its picture and company pickers with results delivered
 * through ShadowActivity. The user map is fetched once after registration and checked again after
 * the profile is saved, so those checks rely on the store updating that row in place.
 */
package com.jalvozo.smartsecurity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.jalvozo.smartsecurity.activity.PerfectInfoActivity;
import com.jalvozo.smartsecurity.activity.RegistActivity;
import com.jalvozo.smartsecurity.activity.SelectCompanyActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Map;

import platform.TestPlatform;

import static com.jalvozo.smartsecurity.Screens.click;
import static com.jalvozo.smartsecurity.Screens.start;
import static com.jalvozo.smartsecurity.Screens.toast;
import static com.jalvozo.smartsecurity.Screens.type;
import static com.jalvozo.smartsecurity.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(PlatformTestRunner.class)
public class RegistrationTest {

    /** Asks for the SMS code and returns the one the server keeps for the phone. */
    private static String requestCode(RegistActivity regist, final String phone) {
        // The code request reads the phone from et_name on this screen.
        type(regist, R.id.et_name, phone);
        click(regist, R.id.btn_get_yzm);
        // Waits on the server's record rather than on the UI, because the code is sent
        // asynchronously.
        waitFor("sms code", () -> TestPlatform.store().values.containsKey("sms:" + phone));
        return (String) TestPlatform.store().values.get("sms:" + phone);
    }

    private static void fillPasswords(RegistActivity regist, String code) {
        type(regist, R.id.et_yzm, code);
        type(regist, R.id.et_pwd, "secret1");
        type(regist, R.id.et_pwd2, "secret1");
        click(regist, R.id.btn_regist);
    }

    private static void pickPicture(PerfectInfoActivity info, int id, File picture) {
        click(info, id);
        ShadowActivity shadow = shadowOf(info);
        // Each picture view opens a picker for a result. The test captures that request and
        // answers it in PictureSelector's own result format with one LocalMedia pointing at the
        // file.
        Intent request = shadow.getNextStartedActivityForResult().intent;
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        shadow.receiveResult(request, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(media)));
    }

    @Test
    public void registerAndCompleteProfile() throws Exception {
        RegistActivity regist = start(RegistActivity.class, new Intent());
        fillPasswords(regist, requestCode(regist, "13912345678"));
        waitFor("profile screen", () -> shadowOf(regist).peekNextStartedActivity() != null);
        Intent next = shadowOf(regist).getNextStartedActivity();
        assertEquals(PerfectInfoActivity.class.getName(), next.getComponent().getClassName());
        Map<String, Object> user = TestPlatform.store().find("users", "telephone", "13912345678");
        assertEquals("secret1", user.get("password"));

        // The permission is granted on the application before the profile screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PerfectInfoActivity info = start(PerfectInfoActivity.class, next);
        File picture = File.createTempFile("face", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // The file holds only the PNG signature bytes; nothing checks its content beyond the
            // upload happening.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // Each pick must add exactly one upload to the files table. After the pick at index i the
        // table holds files + i + 1 rows, so three more once the loop ends.
        int files = TestPlatform.store().table("files").size();
        int[] pictures = {R.id.iv_head_pic, R.id.iv_card_pic1, R.id.iv_card_pic2};
        for (int i = 0; i < pictures.length; i++) {
            pickPicture(info, pictures[i], picture);
            final int uploaded = files + i + 1;
            waitFor("upload", () -> TestPlatform.store().table("files").size() == uploaded);
            // Lets the screen apply the upload reply before the next picker opens.
            Screens.settle();
        }

        click(info, R.id.rl_company);
        SelectCompanyActivity select = start(SelectCompanyActivity.class, shadowOf(info).getNextStartedActivityForResult().intent);
        RecyclerView list = select.findViewById(R.id.rv_company);
        // Two companies are seeded; waiting until both are laid out lets getChildAt(1) pick the
        // second one.
        waitFor("company list", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        // The two screens were started separately, so the selector's result code 99 and its intent
        // are handed back to the profile screen by hand. The checks below expect the second
        // company's unitId "2" and unitName.
        assertEquals(99, shadowOf(select).getResultCode());
        shadowOf(info).receiveResult(new Intent(info, SelectCompanyActivity.class), 99, shadowOf(select).getResultIntent());

        type(info, R.id.et_name, "李娜");
        type(info, R.id.et_idcard, "11010519491231002X");
        type(info, R.id.et_original_address, "北京市朝阳区");
        type(info, R.id.et_now_address, "北京市海淀区");
        click(info, R.id.rb_woman);
        click(info, R.id.tv_commit);
        waitFor("profile saved", info::isFinishing);
        assertEquals("提交成功！等待审核，请耐心等待！", toast());
        assertEquals("李娜", user.get("name"));
        // Choosing rb_woman is stored as sex "0".
        assertEquals("0", user.get("sex"));
        assertEquals("11010519491231002X", user.get("idCard"));
        assertEquals("2", user.get("unitId"));
        assertEquals("城西物业安保中心", user.get("unitName"));
        assertTrue(user.get("photo") != null && user.get("cardPhoto1") != null && user.get("cardPhoto2") != null);
    }

    @Test
    public void wrongCodeIsRefused() {
        RegistActivity regist = start(RegistActivity.class, new Intent());
        String code = requestCode(regist, "13700000002");
        // Uses a code that surely differs from the one sent: "000000", unless that was the real
        // code, in which case "111111".
        fillPasswords(regist, code.equals("000000") ? "111111" : "000000");
        waitFor("refusal", () -> "注册失败".equals(toast()));
        assertNull(shadowOf(regist).getNextStartedActivity());
        assertNull(TestPlatform.store().find("users", "telephone", "13700000002"));
    }
}
