// Stand-in for Easemob's EMMessage (com.hyphenate.chat): a text message with its sender, receiver, chat type,
// direction and time.
package com.hyphenate.chat;

public class EMMessage {
    public enum ChatType {
        Chat, GroupChat
    }

    public enum Direct {
        SEND, RECEIVE
    }

    private final EMTextMessageBody body;
    private final String to;
    private final Direct direct;
    private final long msgTime = System.currentTimeMillis();
    private String from;
    private ChatType chatType = ChatType.Chat;

    private EMMessage(EMTextMessageBody body, String to, Direct direct) {
        this.body = body;
        this.to = to;
        this.direct = direct;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(new EMTextMessageBody(content), username, Direct.SEND);
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public EMTextMessageBody getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public Direct direct() {
        return direct;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
