/*
 * Wraps the system AudioManager in one shared instance that routes call audio between loudspeaker
 * and earpiece or headset, mutes the microphone and steps stream volumes. The first getManager
 * call builds the instance from its Activity and speaker flag; later calls return that same object
 * and do not use their arguments. Construction puts audio into a communication mode and applies
 * the speaker flag. The video-volume methods first check do-not-disturb policy access and open the
 * settings screen instead of adjusting when it is missing.
 */
package com.jalvozo.smartsecurity.utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.App;

public class PlayerManager {
    public static final int MODE_SPEAKER = 0;
    public static final int MODE_HEADSET = 1;
    public static final int MODE_EARPIECE = 2;

    private static PlayerManager playerManager;

    private Activity mActivity;
    /**
     * The audio service comes from the application context, while mActivity is used only for the
     * notification service and for launching the settings screen.
     */
    private Context context = App.getInstance();

    /**
     * Starts at MODE_SPEAKER whatever globalSpeaker was, and changes only through the changeTo
     * methods, so it records the last requested route rather than reading the system state.
     */
    private int currentMode = MODE_SPEAKER;
    private AudioManager audioManager;

    private PlayerManager(Activity activity, boolean globalSpeaker) {
        this.mActivity = activity;
        initAudioManager(globalSpeaker);
    }

    /**
     * An instance is created only while none exists, so the Activity and speaker flag from the
     * first call stay in effect.
     */
    public static PlayerManager getManager(Activity activity, boolean globalSpeaker) {
        if (null == playerManager) {
            synchronized (PlayerManager.class) {
                playerManager = new PlayerManager(activity, globalSpeaker);
            }
        }
        return playerManager;
    }

    private void initAudioManager(boolean globalSpeaker) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // API 11 and later use MODE_IN_COMMUNICATION; older versions fall back to MODE_IN_CALL.
        if (Build.VERSION.SDK_INT >= 11) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
        audioManager.setSpeakerphoneOn(globalSpeaker);
    }

    public void setNoSound(boolean noSound) {
        audioManager.setMicrophoneMute(noSound);
    }

    public int getCurrentMode() {
        return currentMode;
    }

    public void changeToEarpieceMode() {
        currentMode = MODE_EARPIECE;
        audioManager.setSpeakerphoneOn(false);
        if (Build.VERSION.SDK_INT >= 11) {
            // Sets the music stream to its maximum, for example 15 on a 15-step stream; the older
            // branch uses the ring stream's maximum as the value.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        } else {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_RING), 0);
        }
    }

    public void changeToHeadsetMode() {
        currentMode = MODE_HEADSET;
        audioManager.setSpeakerphoneOn(false);
    }

    public void changeToSpeakerMode() {
        currentMode = MODE_SPEAKER;
        audioManager.setSpeakerphoneOn(true);
    }

    public void raiseVolume() {
        // The check keeps it from raising past the top, so at 15 of 15 nothing changes and no
        // volume panel appears.
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) < audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC))
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
    }

    public void raiseVideoVolume() {
        // Each of the three streams moves one step only when access is granted; otherwise nothing
        // changes, and the user must press again after granting access.
        if (checkPolicyPermission()) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_SYSTEM, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        }
    }

    public void lowerVideoVolume() {
        if (checkPolicyPermission()) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_SYSTEM, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        }
    }

    public boolean checkPolicyPermission() {
        // Returns false only on Android 6.0 and later without policy access, after showing a toast
        // and launching the access settings.
        NotificationManager mNotificationManager = (NotificationManager) mActivity.getSystemService(Context.NOTIFICATION_SERVICE);
        // 判断版本大于等于Android 6.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 判断是否开启权限，没有开启则打开权限设置界面
            if (!mNotificationManager.isNotificationPolicyAccessGranted()) {
                ToastUtils.showShort("请开启免打扰权限");
                Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                mActivity.startActivity(intent);
                return false;
            }
        }
        return true;
    }

    public void lowerVolume() {
        // Lowering is skipped at zero, so no volume panel appears there.
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0)
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    }

    public void raiseVolume(Context context) {
        setVolume(context, true);
    }

    public void lowerVolume(Context context) {
        setVolume(context, false);
    }

    /**
     * Computes a target one step from the current music volume and drops it if it falls outside
     * the range from 0 to the maximum: at 0, lowering gives -1 and nothing is set; at 15 of 15,
     * raising gives 16 and is ignored.
     */
    private void setVolume(Context context, boolean up) {
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (up) {
            volume++;
        } else {
            volume--;
        }
        // 获取最大声音音量
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // 校正音量
        if (volume < 0 || volume > maxVolume) return;
        // 设置声音音量
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 1);
        // 输出调整后的音量
        String mode = up ? "upVolume" : "downVolume";
        // Logs the applied volume and maximum at error level.
        LogUtils.e(String.format("%s->volume:%d,maxVolume:%d", mode, volume, maxVolume));
    }
}
