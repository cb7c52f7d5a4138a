// Stand-in for Easemob's EMMessage (com.hyphenate.chat): a text message with its sender, receiver, chat type and
// time; its direction is as the signed-in user sees it (sent by them or received).
package com.hyphenate.chat;

import java.util.Objects;

public class EMMessage {
    public enum ChatType {
        Chat, GroupChat
    }

    public enum Direct {
        SEND, RECEIVE
    }

    private final EMTextMessageBody body;
    private final String to;
    private final long msgTime = System.currentTimeMillis();
    private String from;
    private ChatType chatType = ChatType.Chat;

    private EMMessage(EMTextMessageBody body, String to) {
        this.body = body;
        this.to = to;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        // Easemob sets the sender to the signed-in user here; in this stub from stays null until
        // sendMessage or setFrom.
        return new EMMessage(new EMTextMessageBody(content), username);
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public EMTextMessageBody getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public Direct direct() {
        return Objects.equals(from, EMClient.getInstance().getCurrentUser()) ? Direct.SEND : Direct.RECEIVE;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
