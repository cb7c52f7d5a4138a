/*
 * Contract for signing out, toggling a reconnection flag and rejoining a room.
 */
package com.bradanex.inter;

public interface ISignOut {
    void singOut();

    void setReconnectionTag(boolean isReconnectionTag);

    void reconnectionJoinRoom();
}
