package com.bradanex.inter;

/**
 * Callbacks for leaving class, ending class and sending an invitation.
 */
public interface SdkExternalInterface {
    /**
     * 退出课堂
     */
    void   classOut(String message);
    /**
     * 下课
     * */
    void   classOver(String message);
    /**
     * 发送邀请
     * @param message 邀请信息
     * */
    void   invitationPeer(String message);
}
