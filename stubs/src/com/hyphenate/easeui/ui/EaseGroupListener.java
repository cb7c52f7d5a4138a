// Stand-in for EaseUI's EaseGroupListener (com.hyphenate.easeui.ui): a group listener whose events do nothing
// unless overridden.
package com.hyphenate.easeui.ui;

import com.hyphenate.EMGroupChangeListener;

public abstract class EaseGroupListener implements EMGroupChangeListener {
}
