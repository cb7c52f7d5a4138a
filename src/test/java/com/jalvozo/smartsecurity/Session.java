/*
 * Puts the app into a signed-in state, either directly or through the login form. signIn stores a
 * token row for the user in the platform and writes the same token and the credentials to the
 * app's SPUtils preferences. home opens MainActivity, waits for its requests to finish, and waits
 * until the profile answer has stored "user_id". signInThroughTheForm fills in LoginActivity and
 * passes the MainActivity intent that login starts to home, so that screen gets whatever login put
 * in it.
 */
package com.jalvozo.smartsecurity;

import android.Manifest;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.jalvozo.smartsecurity.activity.LoginActivity;
import com.jalvozo.smartsecurity.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

import platform.Store;
import platform.TestPlatform;

import static org.robolectric.Shadows.shadowOf;

/** A signed-in user, as the login screen leaves it: the server holds the phone's token, the app keeps it. */
public final class Session {

    public static String signIn(String userId, String loginName, String password) {
        // A random suffix gives every sign-in a distinct token, which tests later find or remove
        // by value.
        String token = "eyJ.test" + UUID.randomUUID();
        TestPlatform.store().insert("tokens", Store.row("token", token, "userId", userId, "phone", true));
        SPUtils.getInstance().put("token", token);
        SPUtils.getInstance().put("key_username", loginName);
        SPUtils.getInstance().put("key_pwd", password);
        return token;
    }

    /** The home screen as sign-in opens it, once its profile request has set the push alias and the user's ids. */
    public static MainActivity home() {
        return home(new Intent());
    }

    private static MainActivity home(Intent intent) {
        // the location the home screen asks for, as the user allows it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        MainActivity home = Screens.start(MainActivity.class, intent);
        Screens.settle();
        // settle only waits for the requests themselves. Callers rely on the profile answer having
        // been handled and "user_id" written, which is why this second wait follows.
        Screens.waitFor("profile", () -> !SPUtils.getInstance().getString("user_id").isEmpty());
        return home;
    }

    /** Signs in through the login screen's form, as a person does, and opens the home screen it starts. */
    public static MainActivity signInThroughTheForm(String loginName, String password) {
        LoginActivity login = Screens.start(LoginActivity.class, new Intent());
        Screens.type(login, R.id.et_name, loginName);
        Screens.type(login, R.id.et_pwd, password);
        Screens.click(login, R.id.btn_login);
        // Login finishes itself once the home screen is started, so finishing marks that the next
        // intent is queued.
        Screens.waitFor("home", login::isFinishing);
        Intent home = Screens.nextStarted();
        // Intents that login started before MainActivity's are consumed and skipped.
        while (!MainActivity.class.getName().equals(home.getComponent().getClassName())) {
            home = Screens.nextStarted();
        }
        return home(home);
    }

    /** The seed user 100 (zhangwei). */
    public static String signIn() {
        return signIn("100", "zhangwei", "123456");
    }
}
