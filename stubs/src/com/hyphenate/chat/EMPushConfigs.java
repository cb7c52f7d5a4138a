// Stand-in for Easemob's EMPushConfigs (com.hyphenate.chat): the account's push settings; the app reads none.
package com.hyphenate.chat;

public class EMPushConfigs {
}
