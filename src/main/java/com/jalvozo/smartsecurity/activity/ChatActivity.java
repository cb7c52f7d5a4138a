/*
 * Runs one text conversation through the Hyphenate chat SDK, either one-to-one or with a group.
 * The adapter holds no list of its own; showMessages reloads every message from the SDK's local
 * conversation and scrolls to the newest. That reload happens after sending, on resume, and
 * whenever the registered message listener fires. The listener is added in onCreate and removed in
 * onDestroy, and activityInstance is set and cleared in the same pair.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;

import java.util.ArrayList;

/**
 * 聊天：单聊时 userId 是对方的聊天账号；群聊（chatType 2）时是群 id，右上角进入群组信息。打开时收到的消息随即显示
 */
public class ChatActivity extends BaseActivity {
    /** The open chat, which GroupDetailActivity closes when the user leaves or dissolves the group. */
    public static ChatActivity activityInstance;

    private String toChatId;
    private boolean isGroup;
    private String nick;
    private RecyclerView rvMsg;
    private EditText etMessage;
    private BaseQuickAdapter<EMMessage, BaseViewHolder> adapter;
    /**
     * Callbacks may arrive off the main thread, so the reload is posted to the UI thread; no
     * filtering is done, so any incoming message triggers a reload.
     */
    private final EMMessageListener messageListener = messages -> runOnUiThread(this::showMessages);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        activityInstance = this;
        toChatId = getIntent().getStringExtra("userId");
        // chatType defaults to 1, so only an explicit 2 means a group chat.
        isGroup = getIntent().getIntExtra("chatType", 1) == 2;
        nick = getIntent().getStringExtra(isGroup ? "groupName" : "nick");
        ((TextView) findViewById(R.id.tv_title)).setText(nick != null ? nick : toChatId);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        if (isGroup) {
            TextView tvTitleRight = findViewById(R.id.tv_title_right);
            tvTitleRight.setText("群组信息");
            // isOwner is passed on unchanged from the intent that opened this screen.
            tvTitleRight.setOnClickListener(v -> startActivity(new Intent(this, GroupDetailActivity.class)
                    .putExtra("groupId", toChatId)
                    .putExtra("isOwner", getIntent().getBooleanExtra("isOwner", false))));
        }
        etMessage = findViewById(R.id.et_chat_message);
        findViewById(R.id.btn_chat_message_send).setOnClickListener(v -> send());
        rvMsg = findViewById(R.id.rv_msg);
        rvMsg.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<EMMessage, BaseViewHolder>(R.layout.msg_item, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, EMMessage item) {
                // Messages sent from this device go on the right labelled "我". Received ones go on
                // the left, labelled with the sender id in a group or with the passed nick in a
                // single chat.
                boolean mine = item.direct() == EMMessage.Direct.SEND;
                helper.setGone(R.id.rl_left_layout, !mine)
                        .setGone(R.id.rl_right_layout, mine)
                        .setText(mine ? R.id.tv_right_message : R.id.tv_left_msg, item.getBody().getMessage())
                        .setText(mine ? R.id.tv_right_time : R.id.tv_left_time, TimeUtils.millis2String(item.getMsgTime()))
                        .setText(mine ? R.id.tv_name : R.id.tv_left_name, mine ? "我" : isGroup ? item.getFrom() : nick);
            }
        };
        rvMsg.setAdapter(adapter);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showMessages();
    }

    private void send() {
        String text = getStringByUI(etMessage);
        // An empty input sends nothing.
        if (text.isEmpty()) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(text, toChatId);
        if (isGroup) {
            // A new text message is a single-chat message unless its type is changed, so group
            // chats set the type here.
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        etMessage.setText("");
        // Reloading right after sending puts the new message into the list.
        showMessages();
    }

    private void showMessages() {
        // The last argument, true, creates the conversation when it does not exist yet, so a first
        // chat shows an empty list.
        adapter.setNewData(EMClient.getInstance().chatManager().getConversation(toChatId, isGroup
                ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, true).getAllMessages());
        if (adapter.getItemCount() > 0) {
            rvMsg.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    protected void onDestroy() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        // A newer ChatActivity may already have replaced activityInstance, so it is cleared only
        // while it still points here.
        if (activityInstance == this) {
            activityInstance = null;
        }
        super.onDestroy();
    }
}
