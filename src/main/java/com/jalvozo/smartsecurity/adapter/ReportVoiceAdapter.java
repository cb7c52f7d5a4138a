/*
 * Lists recorded audio files, showing each one's length in seconds followed by two quote marks,
 * with a bar sized in proportion to that length. getDuration opens the file with a MediaPlayer to
 * read its length, and getParams turns those seconds into a width on the row's existing layout
 * params.
 */
package com.jalvozo.smartsecurity.adapter;

import android.media.MediaPlayer;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;

public class ReportVoiceAdapter extends BaseQuickAdapter<File,BaseViewHolder> {




      //录音最大的宽度
    private int maxLength=300;
      //录制的最大的时长
    private  int maxDuration=60;
     //最小宽度
    private int minWidth=150;

    public ReportVoiceAdapter(@Nullable List<File> data) {
        super(R.layout.item_list_report_voice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, File item) {
        helper.setText(R.id.tv_voice_duration,getDuration(item.getAbsolutePath())+"''");
        LinearLayout ll_yuying = helper.getView(R.id.ll_voice);
        ll_yuying.setLayoutParams(getParams(Integer.valueOf(getDuration(item.getAbsolutePath())),ll_yuying));

    }

    private LinearLayout.LayoutParams getParams(int duration, LinearLayout ll_yuying){
// maxLength/maxDuration is 300/60, which is 5 per second in integer math; for 20 s the length is
// 100, so the width becomes 250.
int length = maxLength/maxDuration * duration;
        android.view.ViewGroup.LayoutParams params =  ll_yuying.getLayoutParams() ;

        // Anything under 5 seconds keeps the bar at minWidth, which is 150.
        if (duration<5){
            params.width=minWidth;
        }else {
            params.width=length+minWidth;
        }

        return (LinearLayout.LayoutParams) params;
    }
    /**
     *  获得录音时长
     */
    private String getDuration(String path) {

        // Each call creates its own player and releases it once the length has been read.
        MediaPlayer mediaPlayer = new MediaPlayer();
        try{
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();

        }catch (Exception  e){
            LogUtils.e(e.getMessage());
        }

        int duration = mediaPlayer.getDuration();
        mediaPlayer.release();
        // The milliseconds are divided by 1000 in integer arithmetic before the BigDecimal is
        // built, so 12800 ms becomes 12.
        BigDecimal round = new BigDecimal(duration / 1000).setScale(0, BigDecimal.ROUND_HALF_UP);
        return "" + round;
    }
}
