/*
 * Lets a user record a sign-in on someone else's behalf: pick a person, then one of that person's
 * posts, write a note, attach photos, and submit. Picking a person loads a user list into a picker
 * and clears any chosen post. Picking a post requires a chosen person and loads that person's
 * posts into a second picker. Submitting checks post, person and note, then uploads every selected
 * photo under a fresh 32-character key. Only after that upload succeeds is the sign-in posted with
 * the same key, so sighIn depends on upLoadFile having filled the builder field first.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.GridImageAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.LocalMediaBean;
import com.jalvozo.smartsecurity.bean.PostMangerPersonBean;
import com.jalvozo.smartsecurity.bean.RspSelectJobBean;
import com.jalvozo.smartsecurity.bean.SginSuccessBean;
import com.jalvozo.smartsecurity.service.AppService;
import com.jalvozo.smartsecurity.utils.Convert;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class InsteadContentActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.et_instead_content)
    EditText etInsteadContent;
    @BindView(R.id.tv_textlength)
    TextView tvTextlength;
    @BindView(R.id.rv_image_list)
    RecyclerView rvImageList;
    @BindView(R.id.tv_select_post)
    TextView tvSelectPost;
    @BindView(R.id.tv_instead_person)
    TextView tvInsteadPerson;
    private GridImageAdapter adapter;
    /**
     * Read only as the picker's selection limit when the camera picker is opened.
     */
    private int maxImgCount = 3;//最大上传图片张数
    /**
     * Photos chosen so far, in display order; the grid adapter, the preview and the upload all
     * read this one list, so a grid position indexes it directly.
     */
    private List<LocalMediaBean> selImageList;
    /**
     * Scratch list rebuilt from selImageList on each preview tap.
     */
    private List<LocalMedia> icons;
    private RspSelectJobBean mSelectJobBean;
    private List<RspSelectJobBean.RslBean.RowsBean> mRows;
    private RspSelectJobBean.RslBean.RowsBean mSelectJob;
    /**
     * Id of the chosen post; null until a post is picked, and submit refuses while it is null or
     * empty.
     */
    private String id;
    private String mMingcheng;
    private String mXiangmu;
    private double mLongitude;
    private double mLatitude;
    private String mAddr;
    /**
     * Overwritten from the success flag of each post query.
     */
    private boolean mIsNotSighed = true;
    /**
     * Holds the dash-free UUID made by upLoadFile; sighIn reads it as qiandaoid, so it must be set
     * before the sign-in request is built.
     */
    private StringBuilder builder;
    /**
     * Id of the chosen person; both post lookup and submit refuse while it is null or empty.
     */
    private String personId;
    private List<PostMangerPersonBean.DataBean.RowsBean> rsl;
    private PostMangerPersonBean.DataBean.RowsBean rslBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instead_sign_content);
        //绑定控件
        ButterKnife.bind(this);
        //初始化控件
        init();
        //初始化地址
        initLocation();
    }

    //初始化控件
    private void init() {
        // Lists are created before the adapter and listeners are attached, so taps and picker
        // results never meet a null list.
        selImageList = new ArrayList<>();
        icons = new ArrayList<>();
        tvTitle.setText("代签");
        tvCommit.setText("代签记录");
        //计算输入字数
        etInsteadContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int len = editable.length();
                // Above 100 characters the label keeps its last value, e.g. typing the 101st
                // character leaves it at "100/100".
                if (len <= 100) {
                    tvTextlength.setText(len + "/" + "100");
                }
            }
        });

        rvImageList.setLayoutManager(new GridLayoutManager(this, 3));
        // The add-photo tap goes to the onAddPicClickListener field, whose initializer has already
        // run, so the listener passed here is non-null.
        adapter = new GridImageAdapter(this, onAddPicClickListener);

        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The tapped position is used as an index into selImageList, and nothing happens
                // while the selection is empty.
                if (selImageList.size() > 0) {
                    LocalMediaBean media = selImageList.get(position);
                    String pictureType = media.getLocalMedia().getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    // Only media type 1 opens a preview; any other type is ignored.
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            icons.clear();
                            // Rebuilt from the whole selection on every tap so the preview index
                            // matches the tapped grid position.
                            for (LocalMediaBean mLocalMediaBean : selImageList) {
                                icons.add(mLocalMediaBean.getLocalMedia());
                            }
                            PictureSelector.create(InsteadContentActivity.this).openGallery(PictureMimeType.ofImage()).imageFormat(".png").openExternalPreview(position, icons);
                            break;
                    }
                }
            }
        });
        rvImageList.setLayoutManager(new GridLayoutManager(this, 3));
        rvImageList.setHasFixedSize(true);
        rvImageList.setAdapter(adapter);

    }

    @OnClick({R.id.iv_back, R.id.tv_commit, R.id.tv_commit_but, R.id.tv_select_post, R.id.tv_instead_person})
    public void onViewClicked(View view) {
        // One handler for every bound click, dispatched by view id.
        switch (view.getId()) {
            case R.id.iv_back:
                //返回键
                finish();
                break;
            case R.id.tv_commit:
                //代签记录
                ActivityUtils.startActivity(SginAnnalActivity.class);
                break;
            case R.id.tv_commit_but:
                //点击上传
                if (id == null || id.isEmpty()) {
                    ToastUtils.showShort("请选择岗位");
                    return;
                }
                if (personId == null || personId.isEmpty()) {
                    ToastUtils.showShort("请选择代签到人员");
                    return;
                }
                // Trimmed, so a note of only spaces counts as empty.
                if (etInsteadContent.getText().toString().trim().equals("") || etInsteadContent.getText().toString().trim().isEmpty()) {
                    ToastUtils.showShort("请输入代签说明");
                    return;
                }
                //打开加载框
                showProgress();
                //上传文件到服务器
                upLoadFile();

                break;
            case R.id.tv_select_post:
                //选择岗位
                if (personId == null || personId.isEmpty()) {
                    ToastUtils.showShort("请选择人员");
                    return;
                }
                //打开加载框
                showProgress();
                showSelectJob(personId);
                break;
            case R.id.tv_instead_person:
                //选择代签人员
                tvSelectPost.setText("");
                id = null;
                getPerson();
                break;
        }
    }

    private void initLocation() {
        // Copied once at creation from static fields on AppService; later location updates are not
        // picked up here.
        mLongitude = AppService.mLongitude;
        mLatitude = AppService.mLatitude;
        mAddr = AppService.address;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a cancelled pick falls through and changes nothing.
        switch (resultCode) {
            case -1:
                // 图片选择结果回调
                if (requestCode == 188) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Returned items are appended to the existing selection rather than replacing
                    // it, each marked setUpDate(false).
                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMediaBean localMediaBean = new LocalMediaBean();
                        localMediaBean.setLocalMedia(selectList.get(i));
                        localMediaBean.setUpDate(false);
                        selImageList.add(localMediaBean);
                    }
                    adapter.setList(this.selImageList);
                    adapter.notifyDataSetChanged();
                    break;
                }
        }
    }

    //上传图片到服务器
    private void upLoadFile() {
        // The key is the UUID's five dash-separated hex groups joined together, giving 32 hex
        // characters.
        UUID uuid = UUID.randomUUID();
        builder = new StringBuilder();
        String[] split = uuid.toString().split("-");
        Math.random();
        for (int i = 0; i < split.length; i++) {
            builder.append(split[i]);
        }
        // One File per selected item, built from its local path in selection order.
        List<File> multipleFie = new ArrayList<>();
        // With no photos the upload is never sent, so the sign-in request never runs either.
        if (selImageList != null && selImageList.size() > 0) {
            for (int i = 0; i < selImageList.size(); i++) {
                File file = new File(selImageList.get(i).getLocalMedia().getPath());
                multipleFie.add(file);
            }
            PostRequest<String> post = OkGo.<String>post("http://203.0.113.10:8181/safe/UpServerNew");
            // The same key is sent again by sighIn as qiandaoid, so both requests carry one value.
            PostRequest<String> params = post.params("value", builder.toString());
            // The sign-in call in sighIn runs only after a successful upload.
            params.addFileParams("upsignimage", multipleFie).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    LogUtils.e("body:" + response.body());
                    sighIn();
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    hideProgress();
                    ToastUtils.showShort("图片上传失败");
                }
            });
        } else {
            ToastUtils.showShort("请上传相关图片内容");
            hideProgress();
        }
    }

    /**
     * 上传到后台的图片
     **/
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Opens the camera for images; the result comes back through onActivityResult under
            // request code 188.
            PictureSelector.create(InsteadContentActivity.this)
                    .openCamera(PictureMimeType.ofImage())
                    .maxSelectNum(maxImgCount)
                    .imageSpanCount(4)
                    .imageFormat(".png")
                    .selectionMode(2)
                    .previewImage(true)
                    .isCamera(true)
                    .compress(true)
                    .minimumCompressSize(100)
                    .forResult(188);
        }
    };


    //签到
    private void sighIn() {
        // Random value from 100000 to 999999 sent as randomNum in the query string, e.g. 0.5 gives
        // (4.5 + 1) * 100000 = 550000.
        int d = (int) ((Math.random() * 9 + 1) * 100000);
        Date date = new Date();
        // Submission time in local time as yyyy-MM-dd HH:mm:ss.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  //具体时间
        String format = simpleDateFormat.format(date);
        LogUtils.e(builder.toString() + "代理签到唯一id");
        HashMap<String, String> params = new HashMap<>();
        params.put("qiandaoid", builder.toString());
        params.put("id", id);
        params.put("userid", personId);
        params.put("daiqianjilu", etInsteadContent.getText().toString().trim());
        // Sends the whole post label text, i.e. mingcheng followed by the parenthesised xiangmu
        // set in showJobDialog.
        params.put("mingcheng", tvSelectPost.getText().toString().trim());
        params.put("qiandaoType", "1");
        params.put("time", format);
        // Tagged with this activity, so OkGo can cancel it by that tag.
        PostRequest<String> qiandao = OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=QiandaoService&method=scheduling2&randomNum=" + d).tag(this);
        qiandao.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                hideProgress();
                LogUtils.e(response.body().toString()+"代理签到是否成功");
                // A body containing "rsl":"error" counts as failure without being parsed; any
                // other body is parsed into SginSuccessBean.
                SginSuccessBean qiandaoBean = response.body().contains("\"rsl\":\"error\"") ? null : Convert.fromJson(response.body().toString(), SginSuccessBean.class);
                if (qiandaoBean == null) {
                    ToastUtils.showShort("代签失败");
                } else {
                    // On the text "true" the server message is shown, the records screen opens and
                    // this one closes; any other value shows the message and keeps the form for
                    // another try.
                    if (qiandaoBean.getRsl().getSuccess().equals("true")) {
                        ToastUtils.showShort(qiandaoBean.getRsl().getMsg());
                        ActivityUtils.startActivity(SginAnnalActivity.class);
                        finish();
                    } else {
                        ToastUtils.showShort(qiandaoBean.getRsl().getMsg());
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                hideProgress();
                ToastUtils.showShort("代签失败");
            }
        });
    }

    //选择岗位
    private void showSelectJob(String selectid) {
        // Same random query value scheme as in sighIn.
        int d = (int) ((Math.random() * 9 + 1) * 100000);
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", selectid);
        PostRequest<String> paiban2 = OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=QiandaoService&method=queryPaiban2&randomNum=" + d).tag(this);
        paiban2.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Progress is hidden before parsing; an empty row list opens no picker and shows
                // no message.
                hideProgress();
                String body = response.body();
                mSelectJobBean = Convert.fromJson(body, RspSelectJobBean.class);
                mIsNotSighed = mSelectJobBean.getRsl().isSuccess();
                mRows = mSelectJobBean.getRsl().getRows();
                if (mRows.size() > 0) {
                    showJobDialog(mRows);
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                hideProgress();
                ToastUtils.showShort("获取岗位失败");
            }
        });
    }

    //选择岗位选择框
    private void showJobDialog(final List<RspSelectJobBean.RslBean.RowsBean> rows) {
        // Picker indices map straight onto rows, and only the first column is used.
        OptionsPickerView build = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                mSelectJob = rows.get(options1);
                mMingcheng = mSelectJob.getMingcheng();
                mXiangmu = mSelectJob.getXiangmu();
                // Setting id is what lets submit pass its post check.
                id = mSelectJob.getId();
                tvSelectPost.setText(mMingcheng + "(" + mXiangmu + ")");
            }
        }).build();

        build.setPicker(rows);
        build.show();
    }

    //选择代签人员
    private void getPerson() {
        // Shows its own progress, which each callback hides.
        showProgress();
        GetRequest<String> getRequest = OkGo.<String>get("https://attendance.example/api/admin/userinfo/app/userList").tag(this);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.e(response.body().toString()+"代签的人员信息");
                PostMangerPersonBean bean = Convert.fromJson(response.body().toString(), PostMangerPersonBean.class);
                // An empty list closes the progress and shows nothing.
                rsl= bean.getData().getRows();
                hideProgress();
                if(rsl.size()>0){
                    showPersonDialog(rsl);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                hideProgress();
                ToastUtils.showShort("获取人员失败");
            }
        });
    }

    //选择代签人员选择框
    private void showPersonDialog(final List<PostMangerPersonBean.DataBean.RowsBean> rows) {

        OptionsPickerView build=new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
               // Setting personId unlocks post lookup; the previous post was already cleared when
               // this lookup started.
               rslBean = rows.get(options1);
                String name = rslBean.getName();
                 personId = rslBean.getId();
                 tvInsteadPerson.setText(name);
            }
        }).build();
        build.setPicker(rows);
        build.show();

    }
}
