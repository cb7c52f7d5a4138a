/*
 * Shows a room id and a token received as intent extras and lets the user copy both to the
 * clipboard as a single line of text. onCreate reads the extras and fills the two text views, and
 * the copy branch of the click handler rebuilds the same pair from the stored fields.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;

public class FixVideoActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_roomid)
    TextView tvRoomid;
    @BindView(R.id.tv_token)
    TextView tvToken;
    @BindView(R.id.btn_copy)
    Button btnCopy;
    private String mRoomid;
    private String mToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fix_video);
        ButterKnife.bind(this);
        tvTitle.setText("反馈音视频问题");
        // If an extra is missing, the field is null, and string concatenation prints it as "null"
        // both on screen and in the copied text.
        mRoomid = getIntent().getStringExtra("roomid");
        mToken = getIntent().getStringExtra("token");
        tvRoomid.setText("roomid:" + mRoomid);
        tvToken.setText("mToken:" + mToken);

    }

    @OnClick({R.id.iv_back, R.id.btn_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_copy:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Both values go into one string joined by a dash separator, so a single paste
                // carries the room id and the token together.
                cmb.setText("roomid:" + mRoomid + "————token:" + mToken);
                ToastUtils.showShort("复制成功,请粘到表格房间号一行！");
                break;
            default:
                break;
        }
    }
}
