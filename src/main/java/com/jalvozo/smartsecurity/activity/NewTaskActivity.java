/*
 * Lets the user compose a task and send it. The user picks a send type in a dialog, chooses
 * recipients in SelectProjectActivity, enters a title and content, and may attach images chosen
 * with PictureSelector. On commit the fields are checked. Attached images are then uploaded one by
 * one in list order: each upload's success callback marks its entry as uploaded, records the
 * returned file id and starts the next entry that is not yet uploaded. When no entry remains,
 * `commit` posts the task. `taskType`, `projectId` and `orgNumber` are set by the dialog and by
 * the recipient result, then read by `commit`; `selImageList` is shared by the picker result, the
 * preview and the upload chain.
 */
package com.jalvozo.smartsecurity.activity;

import android.app.Activity;
import android.app.Dialog;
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

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.GridImageAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.LocalMediaBean;
import com.jalvozo.smartsecurity.bean.SendTaskIdBean;
import com.jalvozo.smartsecurity.utils.AppManager;
import com.jalvozo.smartsecurity.utils.OkUtil;
import com.jalvozo.smartsecurity.view.FullyGridLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own TextWatcher so that edits to the content field update the length counter.
 */
public class NewTaskActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.et_task_content)
    EditText etTaskContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_image_list)
    RecyclerView rvImageList;
    @BindView(R.id.et_task_title)
    EditText etTaskTitle;
    @BindView(R.id.tv_tasklength)
    TextView tvTextlength;

    @BindView(R.id.tv_task_receive)
    TextView tvTaskReceive;
    @BindView(R.id.tv_task_type)
    TextView tvTaskType;
    /**
     * Scratch list that is rebuilt from `selImageList` before each preview, so that preview
     * positions match adapter positions.
     */
    private List<LocalMedia> icons;
    /**
     * Passed to the adapter and also to the picker as the limit for a single pick.
     */
    private int maxImgCount = 9;
    private String taskType = "";//0表示发送给项目，1表示发送给岗位，2表示发送给人员
    /**
     * Each entry pairs a picked image with an uploaded flag. The upload chain starts from the
     * first unflagged entry, so on a retry after a failure it skips files that already uploaded.
     */
    private List<LocalMediaBean> selImageList;//已选择的图片
    private GridImageAdapter adapter;
    /**
     * `projectId` holds the comma-separated ids from the recipient picker. Each send-type choice
     * resets it to "", which forces the user to pick recipients again.
     */
    private String projectId,postId,projectName;
    /**
     * Gets one id appended per successful upload, in upload order, and is sent as `fileIdList`.
     */
    private List<String>fileIds;//上传后返回的文件id
    /**
     * Comma-separated list read in parallel with `projectId` in `commit`: entry a of each goes
     * into the same recipient bean.
     */
    private String orgNumber;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_task);
        // Binding must come before the listener is added, because `etTaskContent` is null until
        // ButterKnife assigns it.
        ButterKnife.bind(this);
        etTaskContent.addTextChangedListener(this);
        init();
    }

    private void init() {
        tvTitle.setText("新建任务");
        icons = new ArrayList<>();
        fileIds=new ArrayList<>();
        selImageList = new ArrayList<>();
        // Three-column grid for image thumbnails.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(NewTaskActivity.this, 3, GridLayoutManager.VERTICAL, false);
        rvImageList.setLayoutManager(manager);
        // `onAddPicClickListener` is a field initializer, so it already exists when `init` runs
        // from `onCreate`.
        adapter = new GridImageAdapter(NewTaskActivity.this, onAddPicClickListener);
        adapter.setSelectMax(maxImgCount);
        rvImageList.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // `position` indexes `selImageList` directly, so the preview only works while the
                // adapter shows that same list.
                if (selImageList.size() > 0) {
                    LocalMedia media =selImageList.get(position).getLocalMedia();
                    // Only picture type 1 opens the preview; other types do nothing.
                    int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (pictureType) {
                        case 1:
                            // 预览图片
                            icons.clear();
                            for(LocalMediaBean b:selImageList){
                                LocalMedia l=b.getLocalMedia();
                                icons.add(l);
                            }
                            PictureSelector.create(NewTaskActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .imageFormat(".png")
                                    .openExternalPreview(position, icons);
                            break;
                    }
                }

            }
        });
    }


    /**
     * The binding class forwards clicks from these four ids here.
     */
    @OnClick({R.id.iv_back, R.id.tv_task_type, R.id.tv_commit_but, R.id.ll_get_receive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_task_type:
                showSendTaskTypeDialog();
                break;
            case R.id.ll_get_receive:
                // A send type is required first, because it is passed to the recipient picker as
                // the `type` extra.
                if (taskType.equals("")){
                    ToastUtils.showShort("请选择发送类型");
                    return;
                }
                Intent intent=new Intent(this,SelectProjectActivity.class);
                intent.putExtra("type",taskType);

                // The picker's answer arrives in `onActivityResult` under result code 99, not
                // under this request code.
                startActivityForResult(intent,0);
                break;
            case R.id.tv_commit_but:
                // Checks run in this order: recipients, then title, then content. Each failure
                // shows a toast and returns before `showProgress`, so no progress indicator is
                // left on screen.
                if (projectId==null||projectId==""){
                    ToastUtils.showShort("请选择项目与岗位");
                    return;
                }
                if (postId==null||postId==""){
                    postId="";
                }
                // Trimming means a title of only spaces counts as empty.
                if (etTaskTitle.getText().toString().trim()==""||etTaskTitle.getText().toString().trim().isEmpty()){
                    ToastUtils.showShort("请填写标题信息");
                    return;
                }
                if (etTaskContent.getText().toString().trim()==""||etTaskContent.getText().toString().trim().isEmpty()){
                    ToastUtils.showShort("请填写任务内容");
                    return;
                }
                // Hidden again by `commit`'s callbacks or by an upload's error and non-200
                // branches.
                showProgress();
                //如果有照片先上传照片
                if(selImageList.size()>0){
                    // Uploading starts at the lowest index not yet uploaded; each later file is
                    // started from the previous one's success callback.
                    int next = -1;
                    for (int i = 0; i < selImageList.size(); i++) {
                        if (!selImageList.get(i).isUpDate()) {
                            next = i;
                            break;
                        }
                    }
                    // If every entry was uploaded by an earlier attempt, the task is sent at once.
                    // For example, with three images where 0 and 1 already uploaded, `next` is 2
                    // and only that file is sent before `commit`.
                    if (next >= 0) {
                        upLoadFile(new File(selImageList.get(next).getLocalMedia().getPath()),next);
                    } else {
                        commit();
                    }
                }else{
                    commit();
                }
                break;
        }
    }


    /**
     * 选择任务类型dialog
     */
    private void showSendTaskTypeDialog() {

        // Each option sets `taskType`, the label and the receiver hint. It also clears the
        // receiver text and `projectId`, so recipients chosen under the previous type cannot be
        // sent under the new one.
        final Dialog dialog = new Dialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.send_task_type_dialog, null);
        dialog.setContentView(view);
        view.findViewById(R.id.tv_to_object).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                taskType = "0";
                tvTaskType.setText("发送到项目");
                tvTaskReceive.setHint("请选择项目");
                if (tvTaskReceive.getText().toString().length()>0){
                    tvTaskReceive.setText("");
                }
                projectId="";
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_to_post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                taskType = "1";
                tvTaskType.setText("发送到岗位");
                tvTaskReceive.setHint("请选择岗位");
                projectId="";
                if (tvTaskReceive.getText().toString().length()>0){
                    tvTaskReceive.setText("");
                }
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_to_person).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                taskType = "2";
                tvTaskType.setText("发送到人员");
                tvTaskReceive.setHint("请选择人员");
                if (tvTaskReceive.getText().toString().length()>0){
                    tvTaskReceive.setText("");
                }
                projectId="";
                dialog.dismiss();
            }
        });
        dialog.show();

    }


    /**
     * Request code 188 must match the `case 188` branch in `onActivityResult`, which collects the
     * picked images.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            //进入相册
            PictureSelector.create(NewTaskActivity.this)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(maxImgCount)// 最大图片选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .imageFormat(".png")
                    .selectionMode(PictureConfig.MULTIPLE)// 多选
                    .previewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                    .compress(true)// 是否压缩 true or false
                    .cropCompressQuality(90)// 裁剪压缩质量
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(188);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the result code first. RESULT_OK covers the image picker, identified by
        // its request code. Code 99 is the recipient picker's own result code and is handled
        // whatever the request code.
        switch (resultCode){
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 188:
                        // 图片选择结果回调
                        List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                        // New picks are appended to the current selection and flagged as not
                        // uploaded, so the next commit uploads them.
                        for (LocalMedia media : localMedias) {
                            LocalMediaBean b=new LocalMediaBean();
                            b.setLocalMedia(media);
                            b.setUpDate(false);
                            selImageList.add(b);
                        }
                        // The adapter is given the same list object that the upload chain and the
                        // preview read.
                        adapter.setList(selImageList);
                        adapter.notifyDataSetChanged();
                        break;
                }
                break;
            case 99:

                if (data!=null){
                    Bundle bundle=data.getExtras();
                    projectId=bundle.getString("personid");
                    orgNumber=bundle.getString("orgNumber");
                    projectName=bundle.getString("personName");
                    // Cuts the name list at its last comma. For example, "A,B," shows as "A,B",
                    // and "A,B" shows as "A".
                    tvTaskReceive.setText(projectName.substring(0,projectName.lastIndexOf(",")));
                }
        }
    }
    //上传图片
    private void upLoadFile(File file, final int position) {
        OkGo.<String>post("https://app.example/api/filemanage/attachmentManage/register/upload")
                .params("source", "1")//图片来源
                .params("tableMno", "tb077")//[modelNo]
                .params("dir", "taskFile")//目录
                .params("fileList", file)//上传的文件
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e("body:" + response.body());
                        try {
                            JSONObject obj = new JSONObject(response.body());
                            // Status 200 continues the chain. 40301 closes every activity and
                            // opens LoginActivity. 50001 and any other status hide the progress
                            // with a message, which ends the chain.
                            switch (obj.getInt("status")) {
                                case 200:
                                    // The entry is marked before the scan below, so the scan
                                    // cannot pick this same file again.
                                    selImageList.get(position).setUpDate(true);
                                    JSONArray array = obj.getJSONArray("data");
                                    // Only the first returned element's id is recorded for this
                                    // file.
                                    fileIds.add(array.getJSONObject(0).getString("id"));

                                    boolean isUpDate = false;
                                    int i = 0;
                                    // Scans from index 0 each time. With three new images the
                                    // order is upload 0, upload 1, upload 2, then `commit`.
                                    for (; i < selImageList.size(); i++) {
                                        if (!selImageList.get(i).isUpDate()) {
                                            upLoadFile(new File(selImageList.get(i).getLocalMedia().getPath()), i);
                                            isUpDate = true;
                                            break;
                                        }
                                    }
                                    if (!isUpDate) {//上传完成

                                        commit();
                                    }
                                    break;
                                case 40301:
                                    hideProgress();
                                    ToastUtils.showShort("登录失效，请重新登录！");
                                    AppManager.getAppManager().finishAllActivity();
                                    ActivityUtils.startActivity(LoginActivity.class);
                                    break;
                                case 50001:
                                    ToastUtils.showShort(R.string.new_request_return_msg);
                                    hideProgress();
                                    break;
                                default:
                                    hideProgress();
                                    ToastUtils.showShort(R.string.system_msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideProgress();
                        ToastUtils.showShort(R.string.system_msg);
                    }
                });

    }

    /**
     * 提交任务
     */
    private void commit() {
        // Builds one recipient bean per id. `ids[a]` and `orgNums[a]` are paired by index, so
        // `orgNumber` must list its entries in the same order as `projectId`. For example, "p1,p2"
        // with "o1,o2" gives beans (p1,o1) and (p2,o2).
        List<SendTaskIdBean>idlist=new ArrayList<>();
        String []ids=projectId.split(",");
        String []orgNums=orgNumber.split(",");

        for (int a=0;a<ids.length;a++){
            SendTaskIdBean sendTaskIdBean=new SendTaskIdBean();
            sendTaskIdBean.setDataId(ids[a]);
            sendTaskIdBean.setDataType(taskType);//数据类型 0=项目，1=岗位，2=人员
            // Both `dataType` and `state` take the send type.
            sendTaskIdBean.setState(taskType);
            sendTaskIdBean.setOrgNumber(orgNums[a]);
            idlist.add(sendTaskIdBean);
        }
        Map<String ,Object>params=new HashMap<>();
        params.put("content",etTaskContent.getText().toString().trim());//任务内容
        params.put("title",etTaskTitle.getText().toString().trim());
        params.put("taskExecuteList",idlist);//任务接收方信息
        params.put("type",taskType);//类型
        params.put("fileIdList",fileIds);//图片id
        // Counts every selected image, while `fileIdList` holds only the ids returned by
        // successful uploads.
        params.put("fileCount",selImageList.size());//文件数
        // The parameter map is serialized to a JSON body with Gson before posting.
        OkUtil  .getInstance(this,GsonUtils.toJson(params))
                .post("https://app.example/api/oa/taskCenter/app/task", new OkUtil.OkBackLisener() {
                    @Override
                    public void onSuccess(String str) {
                        LogUtils.e(str+"发任务");
                        hideProgress();
                        ToastUtils.showShort("任务发送成功");
                        finish();
                    }

                    @Override
                    public void onErrer(String str) {
                        ToastUtils.showShort("发送任务失败"+str);
                        hideProgress();
                    }
        });

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, 150 characters shows "150/200". Above 200 the label is not updated, so it
        // keeps the last value it showed.
        int length=s.length();
        if (length<=200){
            tvTextlength.setText(length+"/"+200);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with this activity when the screen is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
