/*
 * Shows one task's details, using the id, zuzhiid and type extras. init starts two independent
 * requests: getPhoto fills the attached-image grid, and getContent fills the text, the status
 * label, the completion note, the action button and the progress list. getContent stores the
 * parsed record in rsl, and the button handler reads it to decide what to submit. commit reloads
 * through getContent after a successful submission, so the status and button refresh. Dialogs let
 * the user type a note before submitting and view one image enlarged.
 */
package com.jalvozo.smartsecurity.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.TaskCenterImageAdapter;
import com.jalvozo.smartsecurity.adapter.TaskContentScheduleAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.TaskCenterCommitBean;
import com.jalvozo.smartsecurity.bean.TaskCenterContentBean;
import com.jalvozo.smartsecurity.bean.TaskCenterImageBean;
import com.jalvozo.smartsecurity.utils.Convert;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskCenterContentActivity extends BaseActivity {

    @BindView(R.id.tv_task_content_title)
    TextView tvTaskContentTitle;
    @BindView(R.id.tv_task_center_content_send_name)
    TextView tvSendName;
    @BindView(R.id.tv_task_center_content_receive_name)
    TextView tv_ReciverName;
    @BindView(R.id.tv_task_content)
    TextView tvTaskContent;
    @BindView(R.id.rv_image_list)
    RecyclerView rvimageList;
    @BindView(R.id.ll_task_center_complete)
    LinearLayout llTaskCenterComplete;
    @BindView(R.id.ll_schedule_view)
    LinearLayout llScheduleView;
    @BindView(R.id.rv_task_speed)
    RecyclerView rvTaskSpeed;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_task_center_content_send_time)
    TextView tv_SendTime;
    @BindView(R.id.tv_task_center_content_type)
    TextView tv_Task_Type;
    @BindView(R.id.tv_task_center_but)
    TextView tvTaskCenterBut;

    /**
     * type comes from the extras: "1" hides the progress section and "3" shows the end time. id is
     * sent as renwuid, mid or value depending on the request, and zuzhiid as zuzhiid or xiangmu.
     */
    private String type, id, zuzhiid;
    @BindView(R.id.tv_task_center_content_complete)
    TextView tvTaskCenterContentComplete;
    @BindView(R.id.tv_task_center_content_time)
    TextView tvTaskCenterTime;
    /**
     * Stays null until the first getContent response arrives, then is replaced on every reload.
     */
    private TaskCenterContentBean.RslBean rsl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_center_content);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText("任务详情");
        // Attached images appear in a three-column grid, and progress entries in a vertical list.
        rvimageList.setLayoutManager(new GridLayoutManager(TaskCenterContentActivity.this, 3));
        rvTaskSpeed.setLayoutManager(new LinearLayoutManager(TaskCenterContentActivity.this));
        Bundle b = getIntent().getExtras();
        id = b.getString("id");
        zuzhiid = b.getString("zuzhiid");
        type = b.getString("type");
        // Only the section's visibility changes; getContent still fills rvTaskSpeed.
        if (type.equals("1")) {
            llScheduleView.setVisibility(View.GONE);
        }
        // Both requests are tagged with this activity and run side by side; neither waits for the
        // other.
        getPhoto(id);
        getContent(id, zuzhiid);
    }

    @OnClick({R.id.iv_back,  R.id.tv_task_center_but})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_task_center_but:
                // The branch depends on the button label, which getContent sets. "完成" and "办结"
                // open the note dialog to submit type 3 or 4; any other label submits directly.
                // Example: getJuese() 1 with getZhuangtai() 0 shows "审核", which lands in the else
                // branch and submits type "1".
                if (tvTaskCenterBut.getText().toString().trim().equals("完成")) {
                        showDialog("3");
                }else if (tvTaskCenterBut.getText().toString().trim().equals("办结")){
                    showDialog("4");
                }else {
                    if (rsl.getJuese()==1){
                        if ( rsl.getZhuangtai()>1&&rsl.getZhuangtai()<4){
                            commit(id,"4",zuzhiid,"");
                        }

                        else if (rsl.getZhuangtai()==0){
                            commit(id,"1",zuzhiid,"");
                        }
                    }else {
                        // The submitted type is the current status plus one. For example,
                        // getZhuangtai() 1, shown as "确认", submits "2" with the fixed note text as
                        // content.
                        commit(id, String.valueOf((Integer.valueOf(rsl.getZhuangtai())+1)) ,zuzhiid,"确认任务");
                    }
                }



                break;
        }
    }

    //提交内容弹出框
    private void showDialog(final String type) {
        // The same dialog layout serves both submit types; the type passed in is forwarded
        // unchanged to commit.
        final Dialog dialog = new Dialog(TaskCenterContentActivity.this, R.style.dialog);
        View view = LayoutInflater.from(TaskCenterContentActivity.this).inflate(R.layout.dialog_task_commit, null, false);
        dialog.setContentView(view);
        final EditText edTaskCenter = view.findViewById(R.id.ed_task_center);


        //取消按钮
        view.findViewById(R.id.tv_task_center_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        //提交按钮

        view.findViewById(R.id.tv_task_center_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The note is trimmed and may be empty. The dialog closes at once, without waiting
                // for the request's result.
                commit(id, type, zuzhiid, edTaskCenter.getText().toString().trim());

                dialog.dismiss();
            }
        });

        dialog.setCancelable(true);
        dialog.show();
        // Sizing is applied after show(): width becomes 80% of the screen width and the current
        // height is kept. On a 1080 px wide screen the width is 864 px.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout((int) (dm.widthPixels * 0.8), dialog.getWindow().getAttributes().height);
    }


    /**
     * Posts one progress entry as form parameters: method insertTrack, level always "1", and the
     * given type and note. id is final so the callback can pass it to getContent when the server
     * reports success.
     */
    private void commit(final String id, String type, String zuzhiid, String content) {
        Map<String, String> parms = new HashMap<>();
        parms.put("method", "insertTrack");
        parms.put("renwuid", id);
        parms.put("type", type);
        parms.put("level", "1");
        parms.put("zuzhiid", zuzhiid);
        parms.put("content", content);
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=RenwuzhongxinService")
                .tag(this)
                .params(parms)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body().toString() + "提交完成返回");
                        // The body is parsed as a TaskCenterCommitBean, and isRsl() alone decides
                        // between the success and failure paths.
                        TaskCenterCommitBean indexBean = Convert.fromJson(response.body().toString(), TaskCenterCommitBean.class);
                        if (indexBean.isRsl()) {
                            ToastUtils.showShort("操作成功");
                           // Reads the activity field, not the parameter. Every caller passes that
                           // same field, so the two hold the same value.
                           getContent(id, TaskCenterContentActivity.this.zuzhiid);
                        } else {
                            ToastUtils.showShort("操作失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A transport error only shows a toast; the details are not reloaded.
                        ToastUtils.showShort("操作失败");
                    }
                });

    }

    private void getContent(String id, final String zuzhiid) {
        // Appends a random six-digit number so each request URL differs: a value in [1, 10) times
        // 100000 gives 100000 to 999999 after the int cast.
        String vectorDataUrl = "http://203.0.113.10:8181/safe/vcs?serviceid=RenwuzhongxinService" + "&randomNum=" + (int) ((Math.random() * 9 + 1) * 100000);
        OkGo.<String>post(vectorDataUrl)
                .tag(this)
                .params("mid", id)
                .params("xiangmu", zuzhiid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body().toString() + "任务中心内容详情");
                        TaskCenterContentBean indexBean = Convert.fromJson(response.body().toString(), TaskCenterContentBean.class);
                        // Kept in a field because the button handler decides what to submit from
                        // it.
                        rsl = indexBean.getRsl();
                        tvTaskContentTitle.setText(rsl.getTitle());
                        tvSendName.setText(rsl.getSendername());
                        tv_ReciverName.setText(rsl.getGangweis());
                        tv_SendTime.setText(rsl.getCreatetime());
                        tvTaskContent.setText(rsl.getContent());
                        // The completion note comes from the first progress entry. It appears from
                        // getZhuangtai() 4 when getJuese() is 1, and from 3 otherwise.
                        if (rsl.getJuese()==1){
                            if (rsl.getZhuangtai() >= 4) {
                                llTaskCenterComplete.setVisibility(View.VISIBLE);
                                tvTaskCenterContentComplete.setText(rsl.getTrack().get(0).getContent());
                            } else {
                                llTaskCenterComplete.setVisibility(View.GONE);
                            }
                        }else {
                            if (rsl.getZhuangtai() >= 3) {
                                llTaskCenterComplete.setVisibility(View.VISIBLE);
                                tvTaskCenterContentComplete.setText(rsl.getTrack().get(0).getContent());
                            } else {
                                llTaskCenterComplete.setVisibility(View.GONE);
                            }
                        }

                        // Status label mapping. When getJuese() is 1, statuses 1 to 3 all read
                        // "处理中" and 4 or more "已办结". Otherwise 1 is "待确认", 2 is "处理中" and 3 or
                        // more "已完成".
                        if (rsl.getJuese()==1){
                            if (rsl.getZhuangtai() == 0) {
                                tv_Task_Type.setText("待审核");
                                tv_Task_Type.setTextColor(getResources().getColor(R.color.event_list_state_clz));
                            }  else if (rsl.getZhuangtai() >= 1&&rsl.getZhuangtai() < 4) {
                                tv_Task_Type.setText("处理中");
                                tv_Task_Type.setTextColor(getResources().getColor(R.color.colorAccent));
                            } else {
                                tv_Task_Type.setText("已办结");
                                tv_Task_Type.setTextColor(getResources().getColor(R.color.dark_gray));
                            }
                        }else {
                            if (rsl.getZhuangtai() == 0) {
                                tv_Task_Type.setText("待审核");
                                tv_Task_Type.setTextColor(getResources().getColor(R.color.event_list_state_clz));
                            } else if (rsl.getZhuangtai() == 1) {
                                tv_Task_Type.setText("待确认");
                                tv_Task_Type.setTextColor(getResources().getColor(R.color.colorAccent));
                            } else if (rsl.getZhuangtai() == 2) {
                                tv_Task_Type.setText("处理中");
                                tv_Task_Type.setTextColor(getResources().getColor(R.color.colorAccent));
                            }   else {
                                tv_Task_Type.setText("已完成");
                                tv_Task_Type.setTextColor(getResources().getColor(R.color.dark_gray));
                            }
                        }


                        // The end time is shown only for type "3". The string concatenation turns
                        // the value into text whatever its type.
                        if (type.equals("3")) {
                            tvTaskCenterTime.setText(rsl.getEndtime() + "");
                        }

                        // Button table. When getJuese() is 1: status 0 gives "审核", 1 to 3 give
                        // "办结", and 4 or more hide the button. Otherwise: 0 hides it, 1 gives
                        // "确认", 2 gives "完成", and 3 or more hide it. onViewClicked branches on
                        // these labels.
                        if (rsl.getJuese()==1){
                            if (rsl.getZhuangtai() == 0){
                                tvTaskCenterBut.setVisibility(View.VISIBLE);
                                tvTaskCenterBut.setText("审核");
                            }else if (rsl.getZhuangtai() >= 4){
                                tvTaskCenterBut.setVisibility(View.GONE);
                            }else {
                                tvTaskCenterBut.setVisibility(View.VISIBLE);
                                tvTaskCenterBut.setText("办结");
                            }
                        }else {
                            if (rsl.getZhuangtai() == 0){
                                tvTaskCenterBut.setVisibility(View.GONE);
                            }else if (rsl.getZhuangtai() == 1){
                                tvTaskCenterBut.setVisibility(View.VISIBLE);
                                tvTaskCenterBut.setText("确认");
                            }else if (rsl.getZhuangtai() == 2){
                                tvTaskCenterBut.setVisibility(View.VISIBLE);
                                tvTaskCenterBut.setText("完成");
                            }else {
                                tvTaskCenterBut.setVisibility(View.GONE);
                            }
                        }


                        // A new adapter is set on every load, so a reload after commit rebuilds
                        // the list instead of appending to it.
                        List<TaskCenterContentBean.RslBean.TrackBean> track = rsl.getTrack();
                        TaskContentScheduleAdapter taskContentScheduleAdapter = new TaskContentScheduleAdapter(track);
                        rvTaskSpeed.setAdapter(taskContentScheduleAdapter);
                    }
                });
    }

    /**
     * Loads the file rows attached to the task id. Tapping a grid item opens a preview of that
     * row's file.
     */
    private void getPhoto(String id) {
        OkGo.<String>post("http://203.0.113.10:8181/safe/lcs?serviceid=FilemanagerService")
                .tag(this)
                .params("value", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body().toString() + "任务中心获取图片");
                        TaskCenterImageBean indexBean = Convert.fromJson(response.body().toString(), TaskCenterImageBean.class);
                        final List<TaskCenterImageBean.RslBean.RowsBean> list = indexBean.getRsl().getRows();
                        TaskCenterImageAdapter taskCenterAdapter = new TaskCenterImageAdapter(TaskCenterContentActivity.this, list);
                        rvimageList.setAdapter(taskCenterAdapter);
                        taskCenterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                                // This id is the file row's id and shadows the task id parameter.
                                // The preview downloads by this id.
                                String id = list.get(i).getId();
                                showPreview(id);
                            }
                        });
                    }
                });
    }

    //展示dialog
    private void showPreview(String id) {
        final Dialog dialog = new Dialog(TaskCenterContentActivity.this, R.style.dialog);
        View view = LayoutInflater.from(TaskCenterContentActivity.this).inflate(R.layout.dialog_ima_preview, null, false);
        dialog.setContentView(view);
        ImageView ivPreview = view.findViewById(R.id.iv_preview);

        // The placeholder shows until the download finishes. Loading through the application
        // context ties the request to the application rather than this activity.
        Glide.with(getApplication()).load("http://203.0.113.10:8181/safe/downloadFile?" + "id=" + id).apply(new RequestOptions().placeholder(R.drawable.aboutus_top_icon)).into(ivPreview);
        // Tapping outside the dialog or on the image itself closes it.
        dialog.setCanceledOnTouchOutside(true);
        ivPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager windowManager = getWindowManager();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Set after show(), the window takes 80% of each screen dimension. For example, 1080 x
        // 1920 gives 864 x 1536.
        lp.width = (int) (windowManager.getDefaultDisplay().getWidth() * 0.8);
        lp.height = (int) (windowManager.getDefaultDisplay().getHeight() * 0.8);
        window.setAttributes(lp);
    }
}
