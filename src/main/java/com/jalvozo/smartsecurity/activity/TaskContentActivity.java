package com.jalvozo.smartsecurity.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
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

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.TaskContentAdapter;
import com.jalvozo.smartsecurity.adapter.TaskGetImageAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.AnnexListBean;
import com.jalvozo.smartsecurity.bean.StratTaskContentBean;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.utils.OkUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

/*任务详情页面*/
public class TaskContentActivity extends BaseActivity {
    /**
     * Becomes true only after a successful commit; the back paths then return result code 20 so
     * the caller knows the task changed.
     */
    private boolean operation = false;
    @BindView(R.id.rv_task_speed)
    RecyclerView rvTaskSpeed;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_task_content_title)
    TextView tvTaskContentTitle;
    @BindView(R.id.tv_task_content_send_name)
    TextView tvTaskContentSendName;
    @BindView(R.id.tv_task_content_receive_name)
    TextView tvTaskContentReceiveName;
    @BindView(R.id.tv_task_content_send_time)
    TextView tvTaskContentSendTime;
    @BindView(R.id.tv_task_content_type)
    TextView tvTaskContentType;
    @BindView(R.id.rv_image_list)
    RecyclerView rvImageList;
    @BindView(R.id.tv_task_content)
    TextView tvTaskContent;
    @BindView(R.id.tv_task_commit_but)
    TextView tvTaskCommitBut;
    @BindView(R.id.tv_task_info_complete_time)
    TextView tvTaskInfoCompleteTime;
    @BindView(R.id.ll_task_info_complete_time)
    LinearLayout llTaskInfoCompleteTime;
    @BindView(R.id.tv_task_refuse_but)
    TextView tvTaskRefuseBut;
    @BindView(R.id.ll_annax)
    LinearLayout llAnnax;
    private String id;
    private String type;
    private TaskContentAdapter adapter;
    private String readstate;
    public String state;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_content);
        // Binding must run before init(), which writes to the bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText("任务详情");
        // Attachment thumbnails are laid out three per row.
        rvImageList.setLayoutManager(new GridLayoutManager(this, 3));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置items为从下到上的方式
        linearLayoutManager.setStackFromEnd(true);
        rvTaskSpeed.setLayoutManager(linearLayoutManager);
        // The extras must be present, and "type" and "state" must be non-null: setButType() calls
        // equals on type, and a switch on a null String throws.
        Bundle bundle = getIntent().getExtras();
        id = bundle.getString("id");
        readstate = bundle.getString("readstate");
        type = bundle.getString("type");
        state = bundle.getString("state");
        // The attachment request and the detail request are sent independently, so their responses
        // can arrive in either order.
        TaskImages(id);
        stratContent(id, readstate, state);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (operation) {
                setResult(20);
            }
            finish();
        }
        // The back key still reaches the default handling after finish(); the result code has to
        // be set before finish() for the caller to receive it.
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_back, R.id.tv_task_commit_but, R.id.tv_task_refuse_but})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (operation) {
                    setResult(20);
                }
                finish();
                break;
            case R.id.tv_task_commit_but:
                // Each state code leads to the next one: 2→3, 1→2 and 11→12 are sent at once. 12
                // and 0 first ask for a message in showDialog(), which then sends 13 or 100. Other
                // codes do nothing.
                switch (state) {
                    case "2":
                        commit(id, "3", "已完成");
                        break;
                    case "1":
                        commit(id, "2", "已审核");
                        break;
                    case "11":
                        commit(id, "12", "已确认");
                        break;
                    case "12":
                        showDialog(state);
                        break;
                    case "0":
                        showDialog(state);
                        break;
                }
                break;
            case R.id.tv_task_refuse_but:
                // Refusal sends state 4 from any state in which the refuse button is visible.
                commit(id, "4", "已拒绝");
                break;
        }
    }

    //请求任务详情
    private void stratContent(String id, String readState, String state) {
        // id, readState and state become path segments; a null value is concatenated as the text
        // "null".
        OkUtil.getInstance(activity, "").get("https://portal.example/api/oa/taskCenter/task/" + id + "/" + readState + "/" + state, null, new OkUtil.OkBackLisener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("任务详情" + result);
                StratTaskContentBean taskContentBean = Convert.fromJson(result, StratTaskContentBean.class);
                StratTaskContentBean.DataBean data = taskContentBean.getData();
                tvTaskContentTitle.setText(data.getTitle());
                tvTaskContentSendName.setText(data.getSenderName());
                tvTaskContentReceiveName.setText(data.getTaskExecuteName());
                tvTaskContentSendTime.setText(data.getSendTime());
                tvTaskInfoCompleteTime.setText(data.getCompleteTime());
                // The buttons follow the numeric state in the response.
                setButType(data.getState());
                // The state field keeps the code passed to this request, not data.getState().
                // After commit() it holds the code that was just sent, and the commit button
                // switches on that value.
                TaskContentActivity.this.state = state;
                // The read state comes from the server, so the reload after a commit uses the
                // current value.
                TaskContentActivity.this.readstate = data.getReadState();
                tvTaskContent.setText(data.getContent());
                List<StratTaskContentBean.DataBean.TaskTrackListBean> taskTrackList = data.getTaskTrackList();
                // A new adapter is created on every reload, so the track list shows only the
                // latest response.
                adapter = new TaskContentAdapter(taskTrackList);
                rvTaskSpeed.setAdapter(adapter);
            }

            @Override
            public void onErrer(String message) {
                ToastUtils.showShort("获取失败" + message);
            }
        });
    }

    /*
     * 设置按钮文字及其样式
     * */
    private void setButType(int state) {
        // State codes not listed below leave the text and button visibility unchanged.
        if (state == 0) {
            llTaskInfoCompleteTime.setVisibility(View.GONE);
            tvTaskContentType.setText("进行中");
            tvTaskCommitBut.setVisibility(View.VISIBLE);
        } else if (state == 100) {
            tvTaskContentType.setText("已完成");
            tvTaskCommitBut.setVisibility(View.GONE);
            llTaskInfoCompleteTime.setVisibility(View.VISIBLE);
        } else if (state == 1) {
            llTaskInfoCompleteTime.setVisibility(View.GONE);
            tvTaskContentType.setText("待审核");
            // For types "0" and "2" the confirm button stays hidden in state 1. For other types,
            // both confirm and refuse are shown.
            if (type.equals("0") || type.equals("2")) {
                tvTaskCommitBut.setVisibility(View.GONE);
            } else {
                tvTaskCommitBut.setVisibility(View.VISIBLE);
                tvTaskRefuseBut.setVisibility(View.VISIBLE);
            }
            tvTaskCommitBut.setText("确认");
        } else if (state == 2 || state == 12) {
            llTaskInfoCompleteTime.setVisibility(View.GONE);
            tvTaskContentType.setText("处理中");
            if (type.equals("2") || type.equals("0")) {
                tvTaskCommitBut.setText("完成任务");
                tvTaskCommitBut.setVisibility(View.VISIBLE);
            } else {
                tvTaskCommitBut.setText("完成");
                tvTaskCommitBut.setVisibility(View.VISIBLE);
                tvTaskRefuseBut.setVisibility(View.GONE);
            }
        } else if (state == 3 || state == 13) {
            tvTaskContentType.setText("已完成");
            tvTaskCommitBut.setVisibility(View.GONE);
            llTaskInfoCompleteTime.setVisibility(View.VISIBLE);
        }else if (state == 4) {
            llTaskInfoCompleteTime.setVisibility(View.GONE);
            tvTaskContentType.setText("已拒绝");
            tvTaskCommitBut.setVisibility(View.GONE);
            tvTaskRefuseBut.setVisibility(View.GONE);
        } else if (state == 10) {
            llTaskInfoCompleteTime.setVisibility(View.GONE);
            tvTaskContentType.setText("等待审核");
            tvTaskCommitBut.setVisibility(View.GONE);
        } else if (state == 11) {
            llTaskInfoCompleteTime.setVisibility(View.GONE);
            tvTaskContentType.setText("待处理");
            tvTaskCommitBut.setText("确认任务");
            tvTaskCommitBut.setVisibility(View.VISIBLE);
        }
    }

    //操作通用
    private void commit(String id, String s, String msg) {
        // The request body is this map as JSON: {"taskId": id, "state": new code, "message":
        // text}.
        HashMap<String, String> map = new HashMap<>();
        map.put("taskId", id);
        map.put("state", s);
        map.put("message", msg);
        OkUtil.getInstance(TaskContentActivity.this, GsonUtils.toJson(map)).post("https://portal.example/api/oa/taskCenter/app/taskButton", new OkUtil.OkBackLisener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result + "提交完成返回");
                operation = true;
                ToastUtils.showShort("操作成功！");
                // The reload passes the new code s, so the commit button's next action moves on
                // from it.
                stratContent(id, readstate, s);
            }

            @Override
            public void onErrer(String message) {
                ToastUtils.showShort("操作失败！" + message);
            }
        });
    }
    private void TaskImages(String id) {
        OkGo.<String>get("https://portal.example/api/filemanage/attachmentManage/getAttachments")     // 请求方式和请求url
                .tag(this)// 请求的 tag, 主要用于取消对应的请求
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params("tableMno", "tb077")
                .params("value", id).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.e(response.body() + "任务详情图片信息");
                AnnexListBean annexListBean = Convert.fromJson(response.body(), AnnexListBean.class);
                List<AnnexListBean.DataBean> list = annexListBean.getData();
                // The attachment section is shown only when the list is non-empty. A null or empty
                // list leaves it untouched.
                if (list != null && list.size() != 0) {
                    llAnnax.setVisibility(View.VISIBLE);
                    TaskGetImageAdapter adapter = new TaskGetImageAdapter(TaskContentActivity.this, list);
                    rvImageList.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The position indexes the same list given to the adapter, so the id
                            // matches the tapped thumbnail.
                            String fileId = list.get(position).getId();
                            showPreview(fileId);
                        }
                    });
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.e("发任务详情加载图片错误");
            }
        });
    }
    /*预览图片*/
    private void showPreview(String fileId) {
        final Dialog dlg = new Dialog(TaskContentActivity.this, R.style.dialog);
        View layout = LayoutInflater.from(TaskContentActivity.this).inflate(R.layout.dialog_ima_preview, null, false);
        dlg.setContentView(layout);
        ImageView imageView = layout.findViewById(R.id.iv_preview);
        // Glide uses the application context, so this load is not bound to the activity's
        // lifecycle.
        Glide.with(getApplication()).load("https://portal.example/api/filemanage/attachmentManage/register/download/" + fileId).apply(new RequestOptions().placeholder(R.drawable.aboutus_top_icon)).into(imageView);
        dlg.setCanceledOnTouchOutside(true);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        // The size is set after show(), once the dialog window has its content.
        dlg.show();
        Window window = dlg.getWindow();
        WindowManager m = getWindowManager();
        WindowManager.LayoutParams p = window.getAttributes();
        Display d = m.getDefaultDisplay();
        // The preview is 80% of the display in each direction, e.g. 1080×1920 gives 864×1536.
        p.width = (int) (d.getWidth() * 0.8);
        p.height = (int) (d.getHeight() * 0.8);
        window.setAttributes(p);
    }
    /*弹框提示*/
    private void showDialog(String state) {
        final Dialog dlg = new Dialog(this, R.style.dialog);
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_task_commit, null, false);
        dlg.setContentView(layout);
        EditText edTaskCenter = layout.findViewById(R.id.ed_task_center);
        View tvTaskCenterCancel = layout.findViewById(R.id.tv_task_center_cancel);
        tvTaskCenterCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        View tvTaskCenterConfirm = layout.findViewById(R.id.tv_task_center_confirm);
        tvTaskCenterConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only states "12" (sends 13) and "0" (sends 100) submit. The typed text, which
                // may be empty, goes as the message.
                if (state.equals("12")) {
                    commit(id, "13", edTaskCenter.getText().toString());
                } else if (state.equals("0")) {
                    commit(id, "100", edTaskCenter.getText().toString());
                }
                dlg.dismiss();
            }
        });
        dlg.setCancelable(true);
        dlg.show();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window window = dlg.getWindow();
        // Width is 80% of the screen, e.g. 720 px → 576 px; height keeps the window's current
        // value.
        window.setLayout((int) (dm.widthPixels * 0.8), dlg.getWindow().getAttributes().height);
    }
}
