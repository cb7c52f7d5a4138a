/*
 * Routes JPush broadcasts by the kind field of their extras. An opened notification is handled
 * first and acts only for alarm. Any other broadcast is matched against call, hang, groupHang and
 * speak: a call starts a screen, and the others parse the message and post it on EventBus.
 */
package com.jalvozo.smartsecurity.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvozo.smartsecurity.activity.MainActivity;
import com.jalvozo.smartsecurity.activity.MyNewAlarmActivity;
import com.jalvozo.smartsecurity.activity.TransparentActivity;
import com.jalvozo.smartsecurity.bean.NewGetCallPushBean;
import com.jalvozo.smartsecurity.bean.RspGroupHangTypeBean;
import com.jalvozo.smartsecurity.bean.RspNotGroupSpeakBean;
import com.jalvozo.smartsecurity.common.Constants;
import com.jalvozo.smartsecurity.utils.Convert;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送：自定义消息按 extras 的 kind 交给各界面。来电（call）经首页的 key_audio_bundle 打开来电界面，
 * 正在通话时由 TransparentActivity 直接拒接；单呼应答（hang）、群呼应答（groupHang）、群内讲话与禁麦（speak）
 * 发到 EventBus。点开的警情通知（alarm）打开新警情。
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
        JSONObject extras;
        try {
            // String.valueOf turns a missing extra into the text null; that, like any other text
            // that is not a JSON object, lands in the catch, and the broadcast is ignored.
            extras = new JSONObject(String.valueOf(intent.getStringExtra(JPushInterface.EXTRA_EXTRA)));
        } catch (JSONException e) {
            return;
        }
        // optString gives an empty string when kind is absent, so the comparisons and the switch
        // below never see null and simply match nothing.
        String kind = extras.optString("kind");
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            if (kind.equals("alarm")) {
                context.startActivity(new Intent(context, MyNewAlarmActivity.class).putExtra("id", extras.optString("id"))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            return;
        }
        EventBus bus = EventBus.getDefault();
        switch (kind) {
            case "call":
                // A registered subscriber for either reply type counts as an ongoing call, so the
                // raw message goes to TransparentActivity instead of the main screen.
                boolean busy = bus.hasSubscriberForEvent(NewGetCallPushBean.class) || bus.hasSubscriberForEvent(RspGroupHangTypeBean.class);
                Intent screen = busy ? new Intent(context, TransparentActivity.class).putExtra("data", message)
                        : new Intent(context, MainActivity.class).putExtra(Constants.KEY_AUDIO_BUNDLE, message);
                // NEW_TASK is required because a receiver's context is not an activity.
                context.startActivity(screen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case "hang":
                bus.post(Convert.fromJson(message, NewGetCallPushBean.class));
                break;
            case "groupHang":
                bus.post(Convert.fromJson(message, RspGroupHangTypeBean.class));
                break;
            case "speak":
                bus.post(Convert.fromJson(message, RspNotGroupSpeakBean.class));
                break;
        }
    }
}
