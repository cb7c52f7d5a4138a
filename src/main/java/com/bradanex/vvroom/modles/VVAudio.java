/*
 * Holds one room-wide flag saying whether all audio is muted; it starts false.
 */
package com.bradanex.vvroom.modles;

public class VVAudio {
    private boolean allAudioMute;

    public boolean isAllAudioMute() {
        return allAudioMute;
    }

    public void setAllAudioMute(boolean allAudioMute) {
        this.allAudioMute = allAudioMute;
    }
}
