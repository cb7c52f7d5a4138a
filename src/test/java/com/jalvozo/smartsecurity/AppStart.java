/*
 * Resolves the launcher class by reflection from the component of the package's launch intent and
 * starts it through Screens. It then walks the decor view tree depth first, printing one indented
 * line per visible text.
 */
package com.jalvozo.smartsecurity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import platform.TestPlatform;

/**
 * The start: the platform server runs in-process and the launcher activity comes up as the app starts it; what the
 * screen shows is printed. Run with the README's start command; the test suite leaves it out.
 */
@RunWith(PlatformTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity screen = Screens.start(type, launch);
        System.out.println("platform server: " + TestPlatform.server().url());
        System.out.println("screen: " + type.getSimpleName());
        print(screen.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A hidden view ends the walk for its whole subtree, so children of a GONE or INVISIBLE
        // group are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Text wins over the hint, and a hint is wrapped in parentheses. An EditText line is
            // wrapped in brackets, so an empty field with hint h prints as [(h)]. A view with
            // neither prints no line.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? "(" + text.getHint() + ")" : "";
            if (!shown.isEmpty()) {
                System.out.println(indent + (view instanceof EditText ? "[" + shown + "]" : shown));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level deeper adds two spaces of indent.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
