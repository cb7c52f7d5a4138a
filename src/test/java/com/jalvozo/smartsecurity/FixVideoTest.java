/*
 * Checks that the problem report opened from a video call's fix button shows the call's room id
 * and copies room id and token together to the clipboard.
 */
package com.jalvozo.smartsecurity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.jalvozo.smartsecurity.activity.FixVideoActivity;
import com.jalvozo.smartsecurity.activity.VideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static com.jalvozo.smartsecurity.Screens.click;
import static com.jalvozo.smartsecurity.Screens.nextStarted;
import static com.jalvozo.smartsecurity.Screens.start;
import static org.junit.Assert.assertEquals;

/** The audio/video problem report, opened from a call's fix button. */
@RunWith(PlatformTestRunner.class)
public class FixVideoTest {

    /**
     * Starts a call screen with room, token, type and user extras, then follows its fix button to
     * the report screen.
     */
    @Test
    public void aCallReportsItsRoomAndToken() {
        Session.signIn();
        // The room id and token chosen here are the values expected back on the report and in the
        // clipboard.
        Intent call = new Intent().putExtra("roomId", "31337").putExtra("token", "tk-31337").putExtra("type", "2")
                .putExtra("userName", "李四").putExtra("chatname", "lisi");
        VideoActivity video = start(VideoActivity.class, call);
        click(video, R.id.iv_fix_video);
        Intent open = nextStarted();
        // Starting the call may launch other screens first, so started intents are skipped until
        // the report screen's appears.
        while (!FixVideoActivity.class.getName().equals(open.getComponent().getClassName())) {
            open = nextStarted();
        }
        FixVideoActivity fix = start(FixVideoActivity.class, open);
        assertEquals("roomid:31337", ((TextView) fix.findViewById(R.id.tv_roomid)).getText().toString());
        click(fix, R.id.btn_copy);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text joins the room line and the token with the dash run "————".
        assertEquals("roomid:31337————token:tk-31337", clipboard.getText().toString());
    }
}
