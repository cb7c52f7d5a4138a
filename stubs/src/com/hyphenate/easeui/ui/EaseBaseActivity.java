// Stand-in for EaseUI's EaseBaseActivity (com.hyphenate.easeui.ui): the kit's base screen, a support-library
// activity whose title-bar back button finishes it.
package com.hyphenate.easeui.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;

public class EaseBaseActivity extends FragmentActivity {
    public void back(View view) {
        finish();
    }
}
