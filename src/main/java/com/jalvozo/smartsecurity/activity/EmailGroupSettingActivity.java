/*
 * Shows the mail groups loaded from the backend and lets the user create, rename, open and delete
 * them. getGroupContent sends the saved "token" as the Authorization header and asks for page 1
 * with a limit of 5000. It stores the rows in data and builds a fresh adapter. onResume calls it
 * again, so the list reloads each time the screen returns. A tap opens the group's members, and a
 * long press opens a popup that leads to showDialogs(1, id) or startDeleteGroup. Create and rename
 * reload the whole list after success, while delete only removes the row from the current adapter.
 */
package com.jalvozo.smartsecurity.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.EmailSettingGroupAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.EmailGetGroupListBean;
import com.jalvozo.smartsecurity.utils.AppManager;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.utils.OkUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both adapter listeners so the adapter built in getGroupContent can send row taps and
 * long presses back to this activity.
 */
public class EmailGroupSettingActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_group_setting)
    RecyclerView rlGroupSetting;
    @BindView(R.id.tv_name_group)
    TextView tvNameGroup;
    /**
     * Replaced on every successful load. startDeleteGroup removes rows from whichever instance is
     * current.
     */
    private EmailSettingGroupAdapter adapter;
    /**
     * Rows from the last load that had at least one row. The click handlers index into it by
     * adapter position, so it must match what the adapter shows.
     */
    private List<EmailGetGroupListBean.DataBean.RowsBean> data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_group);
        ButterKnife.bind(this);
        // init starts the first load, and onResume then runs right after onCreate, so on first
        // start the list is requested twice.
        init();
    }

    private void init() {
        tvTitle.setText("群组管理");
        rlGroupSetting.setLayoutManager(new LinearLayoutManager(this));
        rlGroupSetting.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Load only after the layout manager and divider are set, because the success callback
        // attaches the adapter to this RecyclerView.
        getGroupContent();
    }

    //获取群组名称列表数据
    private void getGroupContent() {
        // tag(this) ties the request to this activity, so OkGo can cancel it by tag. The limit of
        // 5000 fetches every group on page 1 in a single request.
        OkGo.<String>get("https://backend.example/api/oa/mailGroup/mailGroup").tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params("page", "1")
                .params("limit", "5000")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body() + "邮箱获取收件人群组");
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // The branch is chosen by the "status" field in the JSON body, not by
                            // the HTTP result. A body without that field throws JSONException and
                            // is only logged.
                            int status = jsonObject.getInt("status");
                            switch (status) {
                                case 200:
                                    EmailGetGroupListBean emailGetGroupListBean = Convert.fromJson(response.body(), EmailGetGroupListBean.class);
                                    List<EmailGetGroupListBean.DataBean.RowsBean> rows = emailGetGroupListBean.getData().getRows();
                                    // A null or empty result returns before touching the views, so
                                    // the list and count shown earlier stay as they were.
                                    if (rows == null || rows.size() == 0) return;
                                    data = rows;
                                    // The header shows the row count, for example 3 rows give "群组
                                    // (3)".
                                    tvNameGroup.setText("群组 (" + data.size() + ")");
                                    adapter = new EmailSettingGroupAdapter(data);
                                    rlGroupSetting.setAdapter(adapter);
                                    // A new adapter is built on each load, so both listeners have
                                    // to be attached again every time.
                                    adapter.setOnItemClickListener(EmailGroupSettingActivity.this);
                                    adapter.setOnItemLongClickListener(EmailGroupSettingActivity.this);
                                    break;
                                case 50001:
                                    ToastUtils.showShort(R.string.new_request_return_msg);
                                    break;
                                // Closes every activity tracked by AppManager and then opens
                                // LoginActivity.
                                case 40301:
                                    ToastUtils.showShort("登录失效，请重新登录！");
                                    AppManager.getAppManager().finishAllActivity();
                                    ActivityUtils.startActivity(LoginActivity.class);
                                    break;
                                default:
                                    ToastUtils.showShort(R.string.system_msg);
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //新建群组
    private void getGroup(String groupName) {
        // Sends a body with only "mailGroupName", for example {"mailGroupName":"Team"}. The
        // success callback does not check a status field, so any reply OkUtil passes to onSuccess
        // counts as created.
        HashMap<String, String> map = new HashMap<>();
        map.put("mailGroupName", groupName);
        String json = GsonUtils.toJson(map);
        OkUtil.getInstance(activity, json).post("https://backend.example/api/oa/mailGroup/mailGroup", new OkUtil.OkBackLisener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result + "新建群组信息");
                // Reloads the list so the new group appears with its server id, which later taps
                // and long presses need.
                getGroupContent();
                ToastUtils.showShort("新建群组成功");
            }

            @Override
            public void onErrer(String erro) {
                ToastUtils.showShort("新建群组失败，请稍后重试！");
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_new_group, R.id.tv_delete_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_new_group:
                // Type 0 puts the dialog in create mode, and the empty id is ignored on that path.
                showDialogs(0, "");
                break;
            case R.id.tv_delete_group:
                Intent intent = new Intent(EmailGroupSettingActivity.this, EmailGroupDeleteActivity.class);
                // The "class" extra set to "group" is read by EmailGroupDeleteActivity. The list
                // refreshes on return through onResume.
                intent.putExtra("class", "group");
                startActivity(intent);
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes on any key, not just back, before passing the event to super.
        finish();
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the activity comes to the front, which covers returns from the delete
        // and member screens.
        getGroupContent();
    }

    /**
     * 新建群组名称Dialog
     */
    private void showDialogs(int type, String id) {
        // Shared by create (type 0) and rename (any other type). The captured type and id decide
        // which request the confirm button sends.
        final Dialog dialog = new Dialog(this, R.style.dialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_email_new_group, null, false);
        dialog.setContentView(inflate);
        final EditText edEmailGroupName = (EditText) inflate.findViewById(R.id.ed_email_group_name);
        inflate.findViewById(R.id.tv_email_center_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        inflate.findViewById(R.id.tv_email_center_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = edEmailGroupName.getText().toString().trim();
                // A blank or whitespace-only name shows a toast and leaves the dialog open for
                // another try.
                if (name.equals("")) {
                    ToastUtils.showShort("群组名不能为空");
                } else {
                    if (type == 0) {
                        getGroup(name);
                    } else {//重命名
                        reName(id, name);
                    }

                    // The dialog closes as soon as the request is sent, before its result arrives.
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        double x = dm.widthPixels;
        // Sets the width to 80% of the screen, for example 1080 px wide gives 864 px, and keeps
        // the window's current height.
        dialog.getWindow().setLayout((int) (x * 0.8), dialog.getWindow().getAttributes().height);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Position i indexes data, which is the same list the adapter was built from.
        String name = data.get(i).getMailGroupName();
        String id = data.get(i).getId();
        Intent intent = new Intent(this, EmailGroupPersonMangerActivity.class);
        Bundle extras = new Bundle();
        extras.putString("title", name);
        extras.putString("id", id);
        intent.putExtras(extras);
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        showPopwindow(view, data.get(position).getMailGroupName(), data.get(position).getId(), position);
        // Returning true consumes the long press, so the same touch does not also fire
        // onItemClick.
        return true;
    }

    /**
     * popupwindow弹框
     *
     * @param view
     */
    private void showPopwindow(View view, String name, String id, int position) {
        // The popup shows the group's name and offers rename and delete. The id and position come
        // from the row at the moment it was long-pressed.
        View inflate = LayoutInflater.from(this).inflate(R.layout.email_popupwindow_view, null, false);
        //创建popupWindow对象
        final PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tvPopName = (TextView) inflate.findViewById(R.id.tv_popwin_name);
        tvPopName.setText(name);
        TextView tvDelete = (TextView) inflate.findViewById(R.id.tv_popwin_delete);
        //重命名
        inflate.findViewById(R.id.tv_rename).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogs(1, id);
                popupWindow.dismiss();
            }
        });
        //删除群组
        tvDelete.setText("删除群组");
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startDeleteGroup(id, position);
                popupWindow.dismiss();
            }
        });


        // A background drawable plus outside-touchable lets a tap outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The popup sits at the row's right edge and is shifted up by the row's height. For a row
        // 200 px wide and 120 px tall, the offsets are (200, -120), so its top lines up with the
        // row's top instead of its bottom.
        popupWindow.showAsDropDown(view, view.getWidth(), 0 - view.getHeight());
    }

    /**
     * 删除群组
     *
     * @param id
     */
    private void startDeleteGroup(String id, int po) {
        // The group id is appended to the path of a DELETE request, so no body is sent.
        OkGo.<String>delete("https://backend.example/api/oa/mailGroup/mailGroup/" + id).tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body() + "群组删除人员");
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.getInt("status");
                            switch (status) {
                                case 200:
                                    ToastUtils.showShort("移除群组成功");
                                    // Removes only the row at the position saved at long-press
                                    // time, without reloading. The count label keeps its old value
                                    // until the next load.
                                    adapter.remove(po);
                                    break;
                                case 50001:
                                    ToastUtils.showShort(R.string.new_request_return_msg);
                                    break;
                                case 40301:
                                    ToastUtils.showShort("登录失效，请重新登录！");
                                    AppManager.getAppManager().finishAllActivity();
                                    ActivityUtils.startActivity(LoginActivity.class);
                                    break;
                                default:
                                    ToastUtils.showShort(R.string.system_msg);
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 重命名
     *
     * @param id
     * @param newName
     */
    private void reName(String id, String newName) {
        // Sends both the id and the new name in a PUT body, for example
        // {"id":"7","mailGroupName":"Team"}. Status 200 reloads the list so the new name shows.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("mailGroupName", newName);
        String json = GsonUtils.toJson(map);
        OkUtil.getInstance(activity, json).put("https://backend.example/api/oa/mailGroup/mailGroup", new OkUtil.OkBackLisener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    switch (status) {
                        case 200:
                            ToastUtils.showShort("重命名成功");
                            getGroupContent();
                            break;
                        case 50001:
                            ToastUtils.showShort(R.string.new_request_return_msg);
                            break;
                        case 40301:
                            ToastUtils.showShort("登录失效，请重新登录！");
                            AppManager.getAppManager().finishAllActivity();
                            ActivityUtils.startActivity(LoginActivity.class);
                            break;
                        default:
                            ToastUtils.showShort(R.string.system_msg);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrer(String error) {

            }
        });
    }
}
