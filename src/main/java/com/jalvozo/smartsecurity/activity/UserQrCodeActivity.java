/*
 * Shows a QR code for the signed-in user, with the user's photo as the logo. onCreate reads the
 * stored photo id and then fetches the member profile. A 200 reply with data fills the user fields
 * and calls generateQrCodeImg. That loads a default head image and starts a worker thread, which
 * downloads the photo and encodes a JSON payload with type 4 and the user id into a 400 by 400
 * code. The result is shown on the UI thread. The save button writes the finished bitmap to a JPEG
 * in external storage and asks the media scanner to index it.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.api.PlatformInterceptor;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.MemberInfoBean;
import com.jalvozo.smartsecurity.bean.NewGetJobBean;
import com.jalvozo.smartsecurity.common.Constants;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe 个人信息二维码
 */
public class UserQrCodeActivity extends BaseActivity {

    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;

    /**
     * Written by the worker thread and read by the save button. It stays null until generation
     * finishes, and in that case saving only shows a toast.
     */
    private Bitmap qrCodeWithLogo;
    /**
     * The only user field encoded into the QR code. It must be set before getBitmap's thread runs,
     * which the call order in getMemberInfo ensures.
     */
    private String mUserId;
    private String mUserName;
    private String mUserPhone;
    private String mUserSex;
    private String mJobName;
    /**
     * The fallback logo, loaded before the download thread starts so it is ready if the photo
     * fails.
     */
    private Bitmap defaultBitmap;
    /**
     * Photo id appended to the download path, both for the logo and when saving.
     */
    private String mPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_qr_code);
        ButterKnife.bind(this);
        // Read before the profile request, because generateQrCodeImg needs it once the reply
        // arrives.
        mPhoto = SPUtils.getInstance().getString("photo");
        getMemberInfo();
    }

    /**
     * Fetches the profile with the stored token. Only a 200 reply with non-null data leads to a QR
     * code; a 200 reply with null data leaves the screen empty without a message.
     */
    private void getMemberInfo() {
        OkGo.<String>get("https://safety-service.example/api/admin/center/getByType")
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        MemberInfoBean memberInfoBean = new Gson().fromJson(json, MemberInfoBean.class);
                        int status = memberInfoBean.getStatus();
                        switch (status) {
                            case 200:
                                if (memberInfoBean.getData() != null) {
                                    MemberInfoBean.DataBean dataBean = memberInfoBean.getData();
                                    mUserId = String.valueOf(dataBean.getId());
                                    mUserName = dataBean.getNickname();
                                    mUserPhone = dataBean.getTelephone();
                                    // Only 1 maps to "男"; every other value, including 0, gives
                                    // "女".
                                    if (dataBean.getSex() == 1) {
                                        mUserSex = "男";
                                    } else {
                                        mUserSex = "女";
                                    }
                                    // Called only after mUserId is assigned, so the encoded
                                    // payload carries the real id.
                                    generateQrCodeImg();
                                }
                                break;
                            // 40301 means the token must be fetched again; no QR code is produced.
                            case 40301:
                                //需重新获取token
                                Constants.reGetToken(activity);
                                break;
                            default:
                                // Any other status shows the server's own message text.
                                ToastUtils.showShort(memberInfoBean.getMessage());
                                break;
                        }
                    }
                });
    }


    private void getJob() {
        OkGo.<String>get("https://safety-service.example/api/oa/oaAdvanceSign/myPost")
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .execute(new StringDialogCallback(UserQrCodeActivity.this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            NewGetJobBean newGetJobBean = new Gson().fromJson(json, NewGetJobBean.class);
                            int status = newGetJobBean.getStatus();
                            switch (status) {
                                case 200:
                                    if (newGetJobBean.getData() == null || newGetJobBean.getData().getPostList() == null) {
                                        ToastUtils.showShort("服务器报错，请联系管理员");
                                        return;
                                    }
                                    List<NewGetJobBean.DataBean.PostListBean> postListBeans = newGetJobBean.getData().getPostList();
                                    if (postListBeans != null && postListBeans.size() == 0) {
                                        ToastUtils.showShort("无岗位信息");
                                        return;
                                    }
                                    mJobName = postListBeans.get(0).getName();
                                    getMemberInfo();
                                    break;
                                case 40301:
                                    //需重新获取token
                                    Constants.reGetToken(activity);
                                    break;
                                default:
                                    ToastUtils.showShort(R.string.new_request_return_msg);
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.server_result_data_null);
                        }
                    }
                });
    }


    /*
     * 生成带logo 的二维码，logo 为用户头像，获取失败时使用默认头像
     * */
    private void generateQrCodeImg() {
        // Loaded on the calling thread before getBitmap starts its worker.
        defaultBitmap = ImageUtils.getBitmap(R.drawable.nav_default_head);
        getBitmap("https://safety-service.example/api/filemanage/attachmentManage/register/download/" + mPhoto);
    }

    //根据图片网络地址获取bitmap对象
    public void getBitmap(final String palthpath) {
        new Thread(new Runnable() {
            // Starts null and stays null if the request fails, which selects the default logo
            // below.
            Bitmap bitmap = null;

            @Override
            public void run() {
                try {
                    // A MalformedURLException here skips everything below, so no QR code is made
                    // and saving later reports none.
                    URL fileUrl = new URL(PlatformInterceptor.rebase(palthpath));
                    try {
                        // An IOException from the connection is printed, and the code still goes
                        // on to build the code with the default logo.
                        InputStream is = fileUrl.openConnection().getInputStream();
                        bitmap = BitmapFactory.decodeStream(new BufferedInputStream(is));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                        Map<String, Object> stringStringMap = new HashMap<String, Object>();
                        // For user id 123 the encoded content is JSON with "type" 4 and "userId"
                        // "123", and nothing else.
                        stringStringMap.put("type", 4);
                        stringStringMap.put("userId", mUserId);
                        Gson gson = new Gson();
                        String config = gson.toJson(stringStringMap);
                        LogUtils.e(config);
                        // decodeStream returns null for data that is not a decodable image, and a
                        // failed request leaves bitmap null too, so the default head becomes the logo.
                        if (bitmap == null) {
                            // Both branches produce a 400 by 400 pixel image; only the centre logo
                            // differs.
                            qrCodeWithLogo = CodeUtils.createImage(config, 400, 400, defaultBitmap);
                        } else {
                            qrCodeWithLogo = CodeUtils.createImage(config, 400, 400, bitmap);
                        }
                        // The ImageView may only be touched on the UI thread, so the result is
                        // posted there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ivQrCode.setImageBitmap(qrCodeWithLogo);
                            }
                        });
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Needs no extras, because the user data comes from preferences and the server.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UserQrCodeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Handles both the back button and the save button registered by the view binding.
     */
    @OnClick({R.id.iv_back, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_save:
                // A null bitmap means the worker has not finished or failed, so there is nothing
                // to save.
                if (qrCodeWithLogo != null) {
                    // The folder sits at the root of external storage. mkdir creates only this one
                    // level.
                    File qrcode = new File(Environment.getExternalStorageDirectory(), "保安官二维码");
                    if (!qrcode.exists()) {
                        qrcode.mkdir();
                    }

                    final File file = new File(qrcode, "二维码.jpeg");


                    try {
                        File photoFile = Glide.with(this).load("https://safety-service.example/api/filemanage/attachmentManage/register/download/" + mPhoto)
                                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .get();
                        if (photoFile != null) {
                            copyFile(photoFile.getAbsolutePath(), file.getPath());
                        } else {
                            ToastUtils.showShort("无法下载到图片");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Writes the QR bitmap as a JPEG to the target file. Only a true result
                    // triggers the scan broadcast, so the gallery can show the new image.
                    if (ImageUtils.save(qrCodeWithLogo, file, Bitmap.CompressFormat.JPEG)) {
                        Uri uri = Uri.fromFile(file);
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                        ToastUtils.showShort("保存图片成功");
                    } else {
                        ToastUtils.showShort("保存图片失败");
                    }
                } else {
                    ToastUtils.showShort("未检测到二维码");
                }
                break;
        }
    }

    /**
     * Copies the file in 1444-byte chunks. If the source is missing, nothing is written. Any
     * exception is printed and swallowed, so callers get no signal that the copy failed.
     */
    private static void copyFile(String oldPath, String newPath) {
        try {
            int byteread = 0;
            File oldfile = new File(oldPath);
            if (oldfile.exists()) { //文件存在时
                InputStream inStream = new FileInputStream(oldPath); //读入原文件
                FileOutputStream fs = new FileOutputStream(newPath);
                byte[] buffer = new byte[1444];
                // read returns -1 at end of file. Only the bytes actually read are written, so the
                // last partial chunk is copied exactly.
                while ((byteread = inStream.read(buffer)) != -1) {
                    fs.write(buffer, 0, byteread);
                }
                inStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }
}
