/*
 * Shows one visitor application fetched from the server by the "id" intent extra, with the
 * companions in a list below it. onCreate binds the views, then init sets up the companion
 * adapter, then getDetail sends the request. The success callback stores the parsed record in
 * data, fills the text fields and hides the companion or car sections when they are empty. Most
 * personal fields go through getEncryptionInfo, which replaces inner characters with asterisks.
 * Tapping the main photo or a companion photo opens showPreview, which loads the image into a
 * dialog sized to 80% of the screen.
 */
package com.jalvozo.smartsecurity.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.VisitCompanionMsgAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.VisitorRecordDetailBean;
import com.jalvozo.smartsecurity.utils.AppManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VisitorDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_audit_state)
    TextView tvAuditState;
    @BindView(R.id.tv_member_name)
    TextView tvMemberName;
    @BindView(R.id.tv_memeber_phone)
    TextView tvMemeberPhone;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_detail_location)
    TextView tvDetailLocation;
    @BindView(R.id.tv_visitor_count)
    TextView tvVisitorCount;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_visit_name)
    TextView tvVisitName;
    @BindView(R.id.tv_visitor_Certificates)
    TextView tvVisitorCertificates;
    @BindView(R.id.tv_visit_number)
    TextView tvVisitNumber;
    @BindView(R.id.tv_car_model)
    TextView tvCarModel;
    @BindView(R.id.tv_visitor_car_id)
    TextView tvVisitorCarNumber;
    @BindView(R.id.tv_visit_thing)
    TextView tvVisitThing;
    @BindView(R.id.rcv_visitor_info)
    RecyclerView rcvVisitorInfo;
    @BindView(R.id.ll_companion)
    LinearLayout llCompanion;
    @BindView(R.id.ll_car_info)
    LinearLayout llCarInfo;
    private VisitCompanionMsgAdapter msgAdapter;
    /**
     * Starts as an empty list so the adapter has a list before any data arrives; getDetail later
     * points it at the server's list and hands that list to the adapter.
     */
    private List<VisitorRecordDetailBean.DataBean.CompanionListBean> companionList = new ArrayList<>();
    /**
     * Stays null until a status-200 response is parsed; onViewClicked checks it before opening the
     * main photo.
     */
    private VisitorRecordDetailBean.DataBean data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_record_details);
        // Binding must come before init, because init and the callbacks use the bound views.
        ButterKnife.bind(this);
        String id = getIntent().getStringExtra("id");
        // init runs before getDetail so msgAdapter exists when the response comes back.
        init();
        getDetail(id);
    }

    private void init() {
        tvTitle.setText("访客详情");
        rcvVisitorInfo.setLayoutManager(new LinearLayoutManager(this));
        rcvVisitorInfo.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        msgAdapter = new VisitCompanionMsgAdapter(companionList);
        rcvVisitorInfo.setAdapter(msgAdapter);
        // Taps on a row's photo child look up that row's companion by adapter position and preview
        // its photo.
        msgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_person_ima:
                        VisitorRecordDetailBean.DataBean.CompanionListBean companionListBean = (VisitorRecordDetailBean.DataBean.CompanionListBean) msgAdapter.getData().get(position);
                        showPreview(companionListBean.getPhoto());
                        break;
                }
            }
        });
    }

    /**
     * Sends an authorized GET with the record id, using the token saved in SPUtils as the
     * Authorization header. The reply's "status" field picks the outcome: 40301 clears the
     * activity stack and opens LoginActivity, 200 fills the screen, and any other value shows the
     * generic system message.
     */
    private void getDetail(String id) {
        showProgress();
        // tag(this) links the request to this activity so OkGo can cancel it by tag.
        OkGo.<String>get("https://visitor-api.example/api/visitant/visitorApply/visitorApply/wechat/info")
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body() + "访客详情");
                        try {
                            // The progress indicator is hidden first, so it is cleared even if
                            // parsing below throws; the catch block hides it again and otherwise
                            // ignores the failure.
                            hideProgress();
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.getInt("status");
                            switch (status) {
                                case 40301:
                                    ToastUtils.showShort("登录失效，请重新登录！");
                                    AppManager.getAppManager().finishAllActivity();
                                    ActivityUtils.startActivity(LoginActivity.class);
                                    break;
                                case 200:
                                    VisitorRecordDetailBean visitorRecordDetailBean = GsonUtils.fromJson(response.body(), VisitorRecordDetailBean.class);
                                    data = visitorRecordDetailBean.getData();
                                    // Replaces the field's list with the server list, so later
                                    // adapter lookups by position read these items.
                                    companionList = data.getCompanionList();
                                    if (companionList != null && companionList.size() > 0) {
                                        msgAdapter.setNewData(companionList);
                                    } else {
                                        llCompanion.setVisibility(View.GONE);
                                    }
                                    // An empty ifCar value or "0" means no car, so the whole car
                                    // block is hidden.
                                    if (data.getIfCar().isEmpty() || data.getIfCar().equals("0")) {
                                        llCarInfo.setVisibility(View.GONE);
                                    }
                                    // Only 0 (awaiting review) and 1 (review failed) are checked;
                                    // every other status value is shown as review passed.
                                    if (data.getStatus() == 0) {
                                        tvAuditState.setText("等待审核");
                                    } else if (data.getStatus() == 1) {
                                        tvAuditState.setText("审核失败");
                                    } else {
                                        tvAuditState.setText("审核通过");
                                    }
                                    // Owner name, phone, place, location, visitor name, phone and
                                    // ID card are masked; count, time, car type, car number and
                                    // reason are shown as received.
                                    tvMemberName.setText(getEncryptionInfo(data.getOwnerName()));
                                    tvMemeberPhone.setText(getEncryptionInfo(data.getOwnerPhone()));
                                    tvLocation.setText(getEncryptionInfo(data.getPlaceName()));
                                    tvDetailLocation.setText(getEncryptionInfo(data.getVisitLocation()));
                                    tvVisitorCount.setText(data.getVisitNum());
                                    tvStartTime.setText(data.getVisitTime());
                                    tvVisitName.setText(getEncryptionInfo(data.getVisitName()));
                                    tvVisitNumber.setText(getEncryptionInfo(data.getVisitPhone()));
                                    tvVisitorCertificates.setText(getEncryptionInfo(data.getVisitIdCard()));
                                    tvCarModel.setText(data.getCarType());
                                    tvVisitorCarNumber.setText(data.getCarNum());
                                    tvVisitThing.setText(data.getVisitReason());

                                    break;
                                default:
                                    ToastUtils.showShort(R.string.system_msg);
                                    break;
                            }
                        } catch (Exception e) {
                            hideProgress();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(R.string.system_msg);
                        hideProgress();
                    }
                });
    }

    /**
     * Masks a string by length and returns "" for null. Length 2 keeps the first character ("ab"
     * gives "a*"). Length 3 keeps the first and last ("abc" gives "a*c"). Length 11 and lengths 16
     * to 18 keep the first three and last three characters, so 11 characters become 3 + 5
     * asterisks + 3 and 18 become 3 + 12 + 3. Any other length keeps only the first and last
     * characters ("abcd" gives "a**d"). Length 1 comes back unchanged and length 0 comes back
     * empty.
     */
    private String getEncryptionInfo(String name) {
        if (name == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (name.length() == 2) {
            for (int i = 0; i < name.length(); i++) {
                if (i > 0) {
                    sb.append("*");
                } else {
                    sb.append(name.charAt(i));
                }
            }
        } else if (name.length() == 3) {
            for (int i = 0; i < name.length(); i++) {
                if (i > 0 && i < name.length() - 1) {
                    sb.append("*");
                } else {
                    sb.append(name.charAt(i));
                }
            }
        } else if (name.length() == 11) {
            for (int i = 0; i < name.length(); i++) {
                if (i > 2 && i < name.length() - 3) {
                    sb.append("*");
                } else {
                    sb.append(name.charAt(i));
                }
            }
        } else if (name.length() > 15 && name.length() <= 18) {
            for (int i = 0; i < name.length(); i++) {
                if (i > 2 && i < name.length() - 3) {
                    sb.append("*");
                } else {
                    sb.append(name.charAt(i));
                }
            }
        } else {
            for (int i = 0; i < name.length(); i++) {
                if (i > 0 && i < name.length() - 1) {
                    sb.append("*");
                } else {
                    sb.append(name.charAt(i));
                }
            }
        }
        return sb.toString();
    }

    @OnClick({R.id.iv_back, R.id.iv_person_ima})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_person_ima:
                // The main photo opens only after a successful load has set data; before that,
                // taps do nothing.
                if (data != null) {
                    showPreview("" + data.getPhoto());
                }
                break;
        }

    }

    /**
     * Builds a new dialog on each call, shows the photo downloaded by its id with a placeholder
     * while it loads, and closes on a tap on the image or outside it.
     */
    private void showPreview(String photo) {
        Dialog dialog = new Dialog(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_ima_preview, null, false);
        dialog.setContentView(view);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_preview);
        // Glide is given the application context, so the load follows the application's lifecycle
        // rather than this activity's.
        Glide.with(getApplication())
                .load("https://visitor-api.example/api/filemanage/attachmentManage/register/download/" + photo)
                .apply(new RequestOptions().placeholder(R.drawable.aboutus_top_icon))
                .into(imageView);
        dialog.setCanceledOnTouchOutside(true);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // The window size is set after show(). Each side is 80% of the display, truncated by the
        // int cast: a 1080×1920 display gives 864×1536.
        Window dialogWindow = dialog.getWindow();
        WindowManager windowManager = getWindowManager();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = windowManager.getDefaultDisplay(); // 获取屏幕宽、高
        lp.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        lp.height = (int) (d.getHeight() * 0.8); // 高度设置为屏幕的0.8
        dialogWindow.setAttributes(lp);

    }
}
