// Stand-in for Easemob's EMMucSharedFile (com.hyphenate.chat): a file shared in a group, carried by group events.
package com.hyphenate.chat;

public class EMMucSharedFile {
}
