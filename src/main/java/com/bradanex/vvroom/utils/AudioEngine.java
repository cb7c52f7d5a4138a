/*
 * Routes call audio between the speaker, a wired headset and a Bluetooth headset, and reports
 * headset changes to a listener. The constructor registers a receiver on the application context
 * and then checks for an already connected Bluetooth headset, so the listener can fire before the
 * constructor returns. Wired events recompute speaker output, Bluetooth events start SCO or
 * restore the mode, and dispose unregisters the receiver and sets the mode back to normal.
 */
package com.bradanex.vvroom.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

import org.webrtc.Logging;

public class AudioEngine {
    private static final String TAG = "AudioEngine";
    private final Context  appContext;
    /**
     * Fetched when the object is built; it is null on a device without Bluetooth, which makes the
     * initial headset check return early.
     */
    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    private boolean speakerRequested;
    private BroadcastReceiver headsetReceiver;
    /**
     * Tracks only the wired headset, and Bluetooth events leave it unchanged.
     */
    private boolean headsetPlugged;
    private headsetState headsetListener;

    public enum HeadsetType {
        BLUETOOTH_HEADSET,
        WIRED_HEADSET,
    }

    public interface headsetState {
        /**
         * The plugged state arrives as the string "1" for connected or "0" for disconnected,
         * together with the kind of headset.
         */
        void headsetState(String isHeadsetPlugged, HeadsetType type);
    }

    public AudioEngine(Context context, headsetState headsetState) {
        appContext = context.getApplicationContext();
        // The listener is stored before registering, since both the receiver and
        // handleInitialHeadset call it.
        headsetListener = headsetState;
        registerHeadsetReceiver();
        handleInitialHeadset();
    }

    private void registerHeadsetReceiver() {
        AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        IntentFilter headSetFilter = new IntentFilter();
        headSetFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        headSetFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        headSetFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        headsetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().compareTo(Intent.ACTION_HEADSET_PLUG) == 0) {
                    // A missing state extra reads as 0 and counts as unplugged; only 1 counts as
                    // plugged.
                    int state = intent.getIntExtra("state", 0);
                    headsetPlugged = state == 1;
                    Log.e(TAG, "onReceive: " + headsetPlugged);
                    headsetListener.headsetState(headsetPlugged ? "1" : "0", HeadsetType.WIRED_HEADSET);
                    updateAudioOutput();
                } else if (intent.getAction().equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
                    int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, 0);
                    Log.e(TAG, "onReceive: " + state);
                    // Any state other than connected, including connecting and disconnecting, is
                    // reported as "0" and restores the audio mode.
                    if (state == BluetoothHeadset.STATE_CONNECTED) {
                        headsetListener.headsetState("1", HeadsetType.BLUETOOTH_HEADSET);
                        enableBluetoothSco(context);
                    } else {
                        headsetListener.headsetState("0", HeadsetType.BLUETOOTH_HEADSET);
                        restoreAudioMode(context);
                    }

                }
            }
        };
        appContext.registerReceiver(headsetReceiver, headSetFilter);
    }

    private void unregisterHeadsetReceiver() {
        AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        // The null check lets dispose run more than once without unregistering twice.
        if (headsetReceiver != null) {
            appContext.unregisterReceiver(headsetReceiver);
        }
        headsetReceiver = null;
    }

    public void dispose() {
        Logging.d(TAG, "dispose");
        unregisterHeadsetReceiver();
    }

    /**
     * Speaker output follows the request only while no wired headset is in. A request with nothing
     * plugged turns the speaker on, and the same request with a headset plugged keeps it off.
     */
    public void setSpeakerRequested(boolean requested) {
        this.speakerRequested = requested;
        updateAudioOutput();
    }

    private void updateAudioOutput() {
        boolean useSpeakerRequested = !headsetPlugged && speakerRequested;
        AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(useSpeakerRequested);
        Log.e(TAG, "updateAudioOutput: " + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + "===" + useSpeakerRequested);
    }


    //蓝牙设备连接
    public static void enableBluetoothSco(Context context) {
        // Static so it works with any context; it starts Bluetooth SCO and turns the speaker off
        // so audio goes to the headset.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.startBluetoothSco();
        audioManager.setBluetoothScoOn(true);
        audioManager.setSpeakerphoneOn(false);
    }

    //蓝牙设备断开
    public static void restoreAudioMode(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(false);
        // Uses in-communication mode from Honeycomb onward and in-call mode on older releases,
        // with the speaker off in both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
    }

    /**
     * 处理是否已经连接了耳机等
     */
    public void handleInitialHeadset() {
        if (bluetoothAdapter == null) {
            return;
        }
        // Only a headset already connected when the object is built is handled here; if there is
        // none, nothing is reported.
        int a2dp = bluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET);
        if (BluetoothProfile.STATE_CONNECTED == a2dp) {
            Log.e(TAG, "handleHeadsetStateChange: " + "蓝牙耳机已连接");
            enableBluetoothSco(appContext);
            headsetListener.headsetState("1", HeadsetType.BLUETOOTH_HEADSET);
        } else {
            bluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET);
        }
    }

}
