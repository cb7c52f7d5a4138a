/*
 * Shows one staff member's details, fetched by the "id" extra of the launching Intent, and lets
 * the user move that member through an approval workflow. init reads the id and calls getContent,
 * whose success callback fills the views, loads the photo and reveals at most one action bar
 * depending on the member's status. Button clicks go through onViewClicked to showPersonDialog,
 * whose confirm either posts a new status via setPersonType or opens MangerLeadActivity for a
 * result that later posts status "10". After a successful status update getContent runs again, so
 * the screen and its action bars always reflect the server's latest state. The fields id and rsl
 * are shared by all these paths, and rsl stays null until the first load succeeds.
 */
package com.jalvozo.smartsecurity.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.PersonMessageContentBean;
import com.jalvozo.smartsecurity.utils.Convert;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.text.SimpleDateFormat;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonMessageContentAty extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_persons_icon)
    ImageView ivPersonsIcon;
    @BindView(R.id.tv_persons_name)
    TextView tvPersonsName;
    @BindView(R.id.tv_persons_gender)
    TextView tvPersonsGender;
    @BindView(R.id.tv_persons_age)
    TextView tvPersonsAge;
    @BindView(R.id.tv_persons_post)
    TextView tvPersonsPost;
    @BindView(R.id.tv_persons_org)
    TextView tvPersonsOrg;
    @BindView(R.id.tv_persons_cpy)
    TextView tvPersonsCpy;
    @BindView(R.id.tv_persons_safe)
    TextView tvPersonsSafe;
    @BindView(R.id.tv_persons_deal_date)
    TextView tvPersonsDealDate;
    @BindView(R.id.tv_persons_checking_date)
    TextView tvPersonsCheckingDate;
    @BindView(R.id.tv_persons_contact)
    TextView tvPersonsContact;
    @BindView(R.id.tv_persons_tel)
    TextView tvPersonsTel;
    @BindView(R.id.tv_accept)
    TextView tvAccept;
    @BindView(R.id.rl_accept)
    RelativeLayout rlAccept;
    @BindView(R.id.rl_pass)
    RelativeLayout rlPass;
    /**
     * Kept as a field because the click handlers, the dialog confirm and the refresh after an
     * update all reuse it.
     */
    private String id;
    /**
     * Last loaded record; read by the photo preview and by the extras sent to MangerLeadActivity.
     */
    private PersonMessageContentBean.RslBean rsl;
    /**
     * Prompts shown in the confirm dialog, one per action button.
     */
    private static final String PASS = "是否通过人员入职申请？";
    private static final String REFUSE = "是否拒绝人员入职申请？";
    private static final String ACCEPT = "是否接受人员入职申请？";
    private static final String POST = "是否为人员进行定岗？";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_content);
        // Binding must happen before init, since init and the callbacks write to the bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText("员工信息详情");
        Bundle bundle = getIntent().getExtras();
        id = bundle.getString("id");
        getContent(id);
    }

    private void getContent(String id) {
        // Tagged with this activity so OkGo can cancel the request by tag.
        OkGo.<String>post("http://203.0.113.10:8181/safe/vcs?serviceid=UserInfoBaseService")
                .tag(this)
                .params("mid", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Both bars are hidden first so a reload after a status change never
                        // leaves a stale bar showing; only the status branch below reopens one.
                        rlPass.setVisibility(View.GONE);
                        rlAccept.setVisibility(View.GONE);
                        LogUtils.e(response.body().toString() + "人员详情");
                        // A body containing this code is treated as a server error: a toast is
                        // shown and the fields keep their previous values.
                        if (response.body().contains("X003")) {
                            ToastUtils.showShort(R.string.system_msg);
                            return;
                        }
                        // The parsed record is stored in the field, not a local, because later
                        // clicks read it.
                        PersonMessageContentBean bean = Convert.fromJson(response.body().toString(), PersonMessageContentBean.class);
                        rsl = bean.getRsl();
                        // Each text field falls back to "暂无" when the server sends an empty
                        // string.
                        tvPersonsName.setText(rsl.getName().equals("") ? "暂无" : rsl.getName());
                        // Any sex value other than "1" is shown as "女".
                        tvPersonsGender.setText(rsl.getSex().equals("1") ? "男" : "女");
                        tvPersonsCpy.setText(rsl.getUnitname().equals("") ? "暂无" : rsl.getUnitname());
                        tvPersonsSafe.setText(rsl.getGuard_cert().equals("") ? "暂无" : rsl.getGuard_cert());
                        tvPersonsOrg.setText(rsl.getOrgname().equals("") ? "暂无" : rsl.getOrgname());
                        tvPersonsPost.setText(rsl.getPosition().equals("") ? "暂无" : rsl.getPosition());
                        tvPersonsContact.setText(rsl.getEmergency_contact_person().equals("") ? "暂无" : rsl.getEmergency_contact_person());
                        tvPersonsTel.setText(rsl.getEmergency_contact_tel().equals("") ? "暂无" : rsl.getEmergency_contact_tel());
                        //由入职时间加期限月数推算
                        tvPersonsDealDate.setText((rsl.getHiredate().equals("") | rsl.getHiredate().equals("null")) ? "暂无" : getDeal(rsl.getHiredate(), rsl.getPeriod()));
                        //推算年龄
                        tvPersonsAge.setText((rsl.getBirthday().equals("") | rsl.getBirthday().equals("null")) ? "暂无" : getAge(rsl.getBirthday()));
                        //推算下次体检时间
                        tvPersonsCheckingDate.setText((rsl.getExamdate().equals("") | rsl.getExamdate().equals("null")) ? "暂无" : getChecking(rsl.getExamdate()));
                        Glide.with(getApplication())
                                .load("http://203.0.113.10:8181/safe/downloadFile?id=" + rsl.getPhoto())
                                .apply(new RequestOptions().placeholder(R.drawable.aboutus_top_icon))
                                .into(ivPersonsIcon);
                        // Only statuses "0", "3" and "4" reveal a bar; any other status leaves the
                        // screen read-only. Statuses "3" and "4" share rlAccept, and the label set
                        // here is what onViewClicked later reads to choose between the accept and
                        // post-assignment prompts.
                        if (rsl.getStatus().equals("0")) {//待审核
                            rlPass.setVisibility(View.VISIBLE);

                        } else if (rsl.getStatus().equals("3")) {//待接受
                            rlAccept.setVisibility(View.VISIBLE);
                            tvAccept.setText("接受");
                        } else if (rsl.getStatus().equals("4")) {//待定岗
                            rlAccept.setVisibility(View.VISIBLE);
                            tvAccept.setText("定岗");
                        }

                    }
                });
    }

    /**
     * Takes the text before the first "-" as the birth year, formats the current time with "yyyy",
     * and returns the difference as a string; month and day do not affect the result.
     */
    private String getAge(String age) {
        String substring = age.substring(0, age.indexOf("-"));
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        String substring2 = TimeUtils.millis2String(System.currentTimeMillis(), format);
        Integer integer1 = Integer.valueOf(substring2);
        Integer integer2 = Integer.valueOf(substring);
        return integer1 - integer2 + "";
    }

    /**
     * Adds period months to the month part of a "year-month-day" string and carries whole years.
     * Example: month 11 with period 14 gives total 25, so the month becomes (24 % 12) + 1 = 1 and
     * the year rises by 24 / 12 = 2. A total of exactly 12 takes the else branch and keeps the
     * same year. The day part is copied as is, and the month is written without zero padding.
     */
    private String getDeal(String deal, String period) {
        Integer integer = Integer.valueOf(period);
        String[] split = deal.split("-");
        Integer month = Integer.valueOf(split[1]);
        Integer totalMonth = month + integer;
        if (totalMonth > 12) {
            // keep the month within 1..12
            int extraMonth = (totalMonth - 1) % 12 + 1;
            int extraYear = (totalMonth - 1) / 12;
            int hiredYear = Integer.valueOf(split[0]);
            int totalYear = hiredYear + extraYear;
            return totalYear + "-" + extraMonth + "-" + split[2];
        } else {
            return split[0] + "-" + totalMonth + "-" + split[2];
        }
    }

    /**
     * Increments the year part by one and copies the month and day parts unchanged.
     */
    private String getChecking(String checking) {
        String[] split = checking.split("-");
        Integer integer = Integer.valueOf(split[0]);
        return integer + 1 + "-" + split[1] + "-" + split[2];
    }

    /**
     * Status codes sent per button: pass "1", refuse "5", accept "4". The post-assignment action
     * uses "10", which goes through MangerLeadActivity first.
     */
    @OnClick({R.id.iv_back, R.id.tv_accept, R.id.iv_persons_icon, R.id.tv_pass, R.id.tv_refuse, R.id.rl_call_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_persons_icon:
                // rsl is null until the first successful load, so tapping the photo before then
                // does nothing.
                if (rsl != null)
                    showPreview(rsl.getPhoto());
                break;
            case R.id.tv_pass:
                showPersonDialog(PASS, id, "1");
                break;
            case R.id.tv_refuse:
                showPersonDialog(REFUSE, id, "5");
                break;
            case R.id.tv_accept:
                // Branches on the label text that getContent set for status "3" or "4".
                if (tvAccept.getText().toString().trim().equals("接受"))
                    showPersonDialog(ACCEPT, id, "4");
                else
                    showPersonDialog(POST, id, "10");
                break;
            case R.id.rl_call_phone:
                /**
                 * 拨打电话
                 */
                String phone = tvPersonsTel.getText().toString().trim();
                if (phone != null && !phone.equals(""))
                    PhoneUtils.dial(phone);
                else {
                    ToastUtils.showShort("手机号格式错误");
                }
                break;
        }
    }

    /**
     * Opens a dialog showing the photo fetched by its id; tapping the image closes it. The window
     * is sized to 80% of the screen's width and height after show().
     */
    private void showPreview(String photo) {
        final Dialog dialog = new Dialog(PersonMessageContentAty.this, R.style.dialog);
        View view = LayoutInflater.from(PersonMessageContentAty.this).inflate(R.layout.dialog_ima_preview, null, false);
        dialog.setContentView(view);
        ImageView ivPreview = view.findViewById(R.id.iv_preview);
        Glide.with(getApplication())
                .load("http://203.0.113.10:8181/safe/downloadFile?id=" + photo)
                .apply(new RequestOptions().placeholder(R.drawable.aboutus_top_icon))
                .into(ivPreview);
        ivPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager m = getWindowManager();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (m.getDefaultDisplay().getWidth() * 0.8); // 宽度为屏幕的0.8
        p.height = (int) (m.getDefaultDisplay().getHeight() * 0.8);// 高度为屏幕的0.8
        dialogWindow.setAttributes(p);

    }

    /**
     * @param msg  提示语
     * @param id   人员id
     * @param type 人员状态
     */
    private void showPersonDialog(String msg, String id, String type) {
        final Dialog dialog = new Dialog(PersonMessageContentAty.this, R.style.dialog);
        View view = LayoutInflater.from(PersonMessageContentAty.this).inflate(R.layout.dialog_person_modify, null, false);
        dialog.setContentView(view);
        TextView msgTv = view.findViewById(R.id.tv_person_dialog_msg);
        msgTv.setText(msg);
        view.findViewById(R.id.tv_email_center_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_email_center_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!type.equals("10"))
                    setPersonType(id, type);
                else {
                    /**
                     * 定岗界面
                     */
                    Intent intent = new Intent(PersonMessageContentAty.this, MangerLeadActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    // rsl is set here, because the accept bar only becomes visible after a
                    // successful load has filled it.
                    bundle.putString("name", rsl.getName());
                    bundle.putString("type", "1");
                    bundle.putString("class", "定岗");
                    bundle.putString("userType", rsl.getType());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 100);
                }
                dialog.dismiss();

            }
        });
        // Back press and outside touches can't close it, so only the two buttons end the dialog.
        dialog.setCancelable(false);
        dialog.show();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Window window = dialog.getWindow();
        // Width becomes 80% of the screen width, and the current height is kept.
        window.setLayout((int) (displayMetrics.widthPixels * 0.8), dialog.getWindow().getAttributes().height);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 1 from the post-assignment screen commits status "10"; any other
        // result leaves the status unchanged.
        if (requestCode == 100 && resultCode == 1) {
            setPersonType(id, "10");
        }
    }

    /**
     * 修改接口
     */
    private void setPersonType(final String id, String status) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("status", status);
        OkGo.<String>post("http://203.0.113.10:8181/safe/cmcs?serviceid=UserInfoBaseService&method=updateStatus")
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body().toString() + "修改人员信息");
                        if (response.body().contains("X003")) {
                            ToastUtils.showShort(R.string.system_msg);
                            return;
                        }
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // This local shadows the rsl field; the field is only replaced by the
                            // reload in getContent.
                            String rsl = jsonObject.getString("rsl");
                            if (rsl.equals("ok")) {
                                //刷新详情数据
                                getContent(id);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
