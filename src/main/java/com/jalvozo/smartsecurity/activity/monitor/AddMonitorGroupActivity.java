/*
 * Lets the user create a monitoring group or, when started with a "groupId" extra, edit or delete
 * an existing one. In edit mode init pre-fills the name and icon, then fires two GET requests
 * whose callbacks collect the group's current device and point ids into groupIdList; that list is
 * handed to the device picker. The picker's result is a JSON array string, kept in groupDeviceId
 * and flattened into the comma-separated sb. addGroup (POST) or upGroup (PUT) sends sb as
 * equipmentList along with the name and icon_p. Every request sends the token stored in SPUtils as
 * the Authorization header, and only a reply status of 200 sets result 200 and closes the screen.
 */
package com.jalvozo.smartsecurity.activity.monitor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.MonitorPiontListBean;
import com.jalvozo.smartsecurity.bean.MonotorDiviceListBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建监测分组
 */
public class AddMonitorGroupActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_icon1)
    ImageView iv_icon1;
    @BindView(R.id.iv_icon2)
    ImageView iv_icon2;
    @BindView(R.id.iv_icon3)
    ImageView iv_icon3;
    @BindView(R.id.iv_icon4)
    ImageView iv_icon4;
    @BindView(R.id.et_group_name)
    EditText etGroupName;
    @BindView(R.id.tv_select_device)
    TextView tvSelectDevice;
    @BindView(R.id.btn_create_group)
    Button btnCreateGroup;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    /**
     * Holds the icon views in index order 0 to 3, the same indices used by icon_p, setIconType and
     * the "iconId" extra.
     */
    private ImageView[] icons;
    /**
     * Index 0 to 3 of the chosen icon, sent as the iconId parameter; the default 0 matches
     * iv_icon1 being marked selected in init.
     */
    private int icon_p = 0;
    private boolean isUpdata;//是否是更新分组
    private String groupId;
    private String groupName;
    /**
     * Created only in edit mode; both fetch callbacks append to it, so device ids and point ids
     * share one list, in whatever order the replies arrive.
     */
    private List<Integer> groupIdList;
    /**
     * Last device-list reply, forwarded to the picker as the "deviceId" extra when editing.
     */
    private MonotorDiviceListBean diviceListBean;
    private List<MonotorDiviceListBean.DataBean> deviceBean;
    private List<MonitorPiontListBean.DataBean> monitorPiontList;
    /**
     * Comma-joined ids from the latest picker result, sent as equipmentList; for a picker result
     * of [3,7,12] it holds 3,7,12.
     */
    private StringBuilder sb = null;
    /**
     * Raw JSON array string from the picker; it stays null until the picker returns, which blocks
     * the submit button.
     */
    private String groupDeviceId;//分组传递的设备和点位id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_monitor_group);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Edit mode is detected only by the presence of the "groupId" extra, which also makes the code
     * read "groupName" and "iconId". Must run after ButterKnife.bind because it touches bound
     * views.
     */
    private void init() {
        icons = new ImageView[]{iv_icon1, iv_icon2, iv_icon3, iv_icon4};
        sb = new StringBuilder();
        tvTitle.setText("创建分组");
        iv_icon1.setSelected(true);
        if (getIntent().getStringExtra("groupId") != null) {
            groupIdList = new ArrayList<>();
            isUpdata = true;
            tvTitle.setText("设置分组");
            groupId = getIntent().getStringExtra("groupId");
            groupName = getIntent().getStringExtra("groupName");
            String iconId = getIntent().getStringExtra("iconId");
            tvTitleRight.setVisibility(View.VISIBLE);
            tvTitleRight.setText("删除分组");
            btnCreateGroup.setText("确认");
            etGroupName.setText(groupName);
            // The white drawable marks the chosen icon; setIconType then resets the other three to
            // their blue drawables.
            switch (Integer.valueOf(iconId)) {
                case 0:
                    iv_icon1.setImageResource(R.drawable.monitor_icon_white_01);
                    break;
                case 1:
                    iv_icon2.setImageResource(R.drawable.monitor_icon_white_02);
                    break;
                case 2:
                    iv_icon3.setImageResource(R.drawable.monitor_icon_white_03);
                    break;
                case 3:
                    iv_icon4.setImageResource(R.drawable.monitor_icon_white_04);
                    break;
            }
            setIconType(Integer.valueOf(iconId));
            icon_p = Integer.valueOf(iconId);
            // The two requests run independently, and each callback appends its ids to groupIdList
            // when its reply arrives.
            getGourpDevice(Integer.valueOf(groupId));
            getDevicePoint(groupId);
        }
    }

    /**
     * Every bound click lands here; an icon tap sets that icon's white image, deselects and
     * recolours the others, and records its index.
     */
    @OnClick({R.id.iv_icon1, R.id.iv_icon2, R.id.iv_icon3, R.id.iv_icon4, R.id.iv_back, R.id.tv_select_device, R.id.btn_create_group, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_icon1:
                iv_icon1.setImageResource(R.drawable.monitor_icon_white_01);
                setIconType(0);
                icon_p = 0;
                break;
            case R.id.iv_icon2:
                iv_icon2.setImageResource(R.drawable.monitor_icon_white_02);
                setIconType(1);
                icon_p = 1;
                break;
            case R.id.iv_icon3:
                iv_icon3.setImageResource(R.drawable.monitor_icon_white_03);
                setIconType(2);
                icon_p = 2;
                break;
            case R.id.iv_icon4:
                iv_icon4.setImageResource(R.drawable.monitor_icon_white_04);
                setIconType(3);
                icon_p = 3;
                break;
            case R.id.tv_title_right://删除分组
                showDeleteGroup();
                break;
            case R.id.tv_select_device://选择设备
                Intent intent = new Intent(activity, MonitorGroupDeviceActivity.class);
                // The earlier selection is forwarded only when editing and the label shows the
                // selected text, that is, after a fetch found devices or the picker returned a
                // non-empty choice.
                if (isUpdata && tvSelectDevice.getText().toString().equals("已选择")) {//修改时传递之前分组设置的设备
                    intent.putExtra("deviceId", diviceListBean);
                    intent.putExtra("groupDevice", GsonUtils.toJson(groupIdList));
                }
                // The picker's answer comes back through onActivityResult, which checks only
                // resultCode and not this request code.
                startActivityForResult(intent, 10);
                break;
            case R.id.btn_create_group://创建或修改分组
                // Validation checks the name first and the device choice second; either failure
                // shows a toast and returns without sending a request.
                String group_name = etGroupName.getText().toString().trim();
                if (group_name.isEmpty()) {
                    ToastUtils.showShort("请输入分组名称");
                    return;
                }
                // This check uses groupDeviceId, not the label, so even in edit mode the user must
                // come back from the picker at least once before saving.
                if (groupDeviceId == null || groupDeviceId.isEmpty()) {
                    ToastUtils.showShort("请选择设备");
                    return;
                }
                if (isUpdata) {
                    upGroup(group_name);
                } else {// 创建分组
                    addGroup(group_name);
                }

                break;
        }
    }

    /**
     * 删除分组
     **/
    private void showDeleteGroup() {
        // The negative button carries the delete request and the positive one only dismisses the
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认删除该分组?");
        builder.setNegativeButton("确认", (dialog, which) -> {
            OkGo.<String>delete("https://monitor.example/api/device/groupInfo/app/delete/" +
                    groupId)
                    .headers("Authorization", SPUtils.getInstance().getString("token"))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                if (jsonObject.getInt("status") == 200) {
                                    ToastUtils.showShort("已删除");
                                    // Sends the plain string "deleteGroup" on the default EventBus
                                    // so other subscribers can react, then returns result 200.
                                    EventBus.getDefault().post("deleteGroup");
                                    setResult(200);
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        });
        builder.setPositiveButton("取消", (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    /**
     * 创建分组
     **/
    private void addGroup(String group_name) {
        // Sends the fields as form parameters; icon_p becomes its decimal string, for example 2
        // becomes "2".
        HashMap<String, String> params = new HashMap<>();
        params.put("name", group_name);
        params.put("iconId", icon_p + "");
        params.put("equipmentList", sb.toString());
        OkGo.<String>post("https://monitor.example/api/device/groupInfo/app/insert")
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // A body with any other status leaves the screen open with no message;
                            // a body that is not JSON only prints a stack trace.
                            if (jsonObject.getInt("status") == 200) {
                                ToastUtils.showShort("创建成功");
                                setResult(200);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // onError adds nothing beyond the callback's default handling.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * 修改分组
     **/
    private void upGroup(String group_name) {
        // Same parameters as addGroup plus the group id, sent as a PUT to the update endpoint.
        HashMap<String, String> params = new HashMap<>();
        params.put("name", group_name);
        params.put("id", groupId);
        params.put("iconId", icon_p + "");
        params.put("equipmentList", sb.toString());
        OkGo.<String>put("https://monitor.example/api/device/groupInfo/app/update")
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getInt("status") == 200) {
                                ToastUtils.showShort("修改成功");
                                setResult(200);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * 获取指定分组下的设备
     **/
    private void getGourpDevice(int groupId) {
        OkGo.<String>get("https://monitor.example/api/device/equipmentInfo/app/hostListByGroup")
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params("groupId", groupId + "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // diviceListBean is stored whatever the status, so the picker may receive
                        // it even when the status is not 200.
                        diviceListBean = GsonUtils.fromJson(response.body(), MonotorDiviceListBean.class);
                        if (diviceListBean.getStatus() == 200) {
                            deviceBean = diviceListBean.getData();
                            for (MonotorDiviceListBean.DataBean dataBean : deviceBean) {
                                // Each device id is parsed to an Integer, so a non-numeric id
                                // throws inside the callback.
                                groupIdList.add(Integer.valueOf(dataBean.getId()));
                            }
                            //选择设备栏目
                            if (deviceBean.size() > 0)
                                tvSelectDevice.setText("已选择");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * 指定分组的点位
     **/
    private void getDevicePoint(String groupId) {
        // Sends an empty hostId together with groupId and appends each returned point id to
        // groupIdList; it has no error override.
        OkGo.<String>get("https://monitor.example/api/device/equipmentInfo/app/equipListByGroup")
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params("hostId", "")
                .params("groupId", groupId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        MonitorPiontListBean monitorPiontListBean = GsonUtils.fromJson(response.body(), MonitorPiontListBean.class);
                        if (monitorPiontListBean.getStatus() == 200) {
                            monitorPiontList = monitorPiontListBean.getData();
                            for (MonitorPiontListBean.DataBean dataBean : monitorPiontList)
                                groupIdList.add(Integer.valueOf(dataBean.getId()));
                        }
                    }
                });
    }

    /**
     * 接收选择设备页返回的设备id和点位id
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's "groupId" extra holds the JSON array string of the chosen device and point
        // ids.
        if (resultCode == 0) {//返回传递的设备id和点位id
            groupDeviceId = data.getStringExtra("groupId");
            JSONArray jsonArray = null;
            try {
                // Clearing first stops an earlier selection from being appended to the new one.
                sb.delete(0, sb.length());
                jsonArray = new JSONArray(groupDeviceId);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // The last element gets no trailing comma: ["a","b"] becomes a,b, and an empty
                    // array leaves sb empty.
                    if (i == jsonArray.length() - 1)
                        sb.append(jsonArray.get(i));
                    else
                        sb.append(jsonArray.get(i) + ",");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // sb was created in init, so only the emptiness test decides between clearing the
            // label and showing the selected text.
            if (sb == null || sb.toString().isEmpty())
                tvSelectDevice.setText("");
            else
                tvSelectDevice.setText("已选择");
        }
    }

    /**
     * Marks work_id selected and resets every other icon to unselected with its blue drawable; the
     * caller sets the chosen icon's white image. work_id must be 0 to 3 or the array access
     * throws.
     */
    private void setIconType(int work_id) {
        icons[work_id].setSelected(true);
        for (int i = 0; i < icons.length; i++) {
            if (i != work_id) {
                icons[i].setSelected(false);
                if (i == 0) {
                    icons[i].setImageResource(R.drawable.monitor_icon_blue_01);
                } else if (i == 1) {
                    icons[i].setImageResource(R.drawable.monitor_icon_blue_02);
                } else if (i == 2) {
                    icons[i].setImageResource(R.drawable.monitor_icon_blue_03);
                } else {
                    icons[i].setImageResource(R.drawable.monitor_icon_blue_04);
                }
            }
        }
    }
}
