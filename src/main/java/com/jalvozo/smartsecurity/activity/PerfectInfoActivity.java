/*
 * Collects a registrant's profile (name, sex, ID number, company, two addresses and three photos)
 * and submits it for review. Each photo tap records its slot in mPicSort and opens a single-image
 * picker. The picked file is then uploaded, and the id the server returns is stored for that slot.
 * The company comes back from SelectCompanyActivity through onActivityResult. toCommit refuses to
 * post until every text field is valid and all three photo ids exist, then sends one form keyed by
 * the registration id taken from the launching intent.
 */
package com.jalvozo.smartsecurity.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.RspPicBean;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Views are injected by ButterKnife.bind in onCreate, so none of these fields may be touched
 * before that call or after the binding is cleared.
 */
public class PerfectInfoActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rb_man)
    RadioButton rbMan;
    @BindView(R.id.rb_woman)
    RadioButton rbWoman;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.rl_company)
    RelativeLayout rlCompany;
    @BindView(R.id.iv_option_info)
    ImageView ivOptionInfo;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.et_original_address)
    EditText etOriginalAddress;
    @BindView(R.id.et_now_address)
    EditText etNowAddress;
    @BindView(R.id.ll_optional_info)
    LinearLayout llOptionalInfo;
    @BindView(R.id.iv_head_pic)
    ImageView ivHeadPic;
    @BindView(R.id.iv_card_pic1)
    ImageView ivCardPic1;
    @BindView(R.id.iv_card_pic2)
    ImageView ivCardPic2;

    // 选中的图片路径
    private String mSignPicPath;
    /**
     * Rebuilt for every upload in toServerPic and sent as the "value" parameter alongside the
     * file.
     */
    private String mEventId;
    /**
     * Server file ids for the head photo and the two ID-card photos; each stays null until its
     * upload succeeds, and toCommit blocks submission while any is empty.
     */
    private String mPicId;
    private String mCardPicId1;
    private String mCardPicId2;
    /**
     * Sent as the "id" field of the commit form; null if the launching intent lacked the
     * "key_regist" extra.
     */
    private String mRegistId;
    /**
     * Slot of the picture being picked (1 head, 2 and 3 card photos), set before the picker opens
     * because the picker result itself carries no slot.
     */
    private int mPicSort;

    // 公司名称和id
    private String mSelectCo, mSelectCoId;
    /**
     * Starts true, meaning the optional section is treated as shown; the first tap on
     * iv_option_info hides it.
     */
    private boolean mIsExpanded = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_info);
        // Must come after setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);

        mRegistId = getIntent().getStringExtra("key_regist");

    }

    /**
     * Single handler for all seven clickable views, dispatched on the clicked view's id.
     */
    @OnClick({R.id.iv_back, R.id.iv_head_pic, R.id.iv_card_pic1, R.id.iv_card_pic2, R.id.tv_commit, R.id.rl_company,
            R.id.iv_option_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit:
                toCommit();
                break;
            case R.id.iv_head_pic:
                // 头像上传
                upLoadPic(1);
                break;
            case R.id.iv_card_pic1:
                // 身份证照片1
                upLoadPic(2);
                break;
            case R.id.iv_card_pic2:
                // 身份证照片2
                upLoadPic(3);
                break;
            case R.id.rl_company:
                // Request code 2 is matched in onActivityResult only together with result code 99.
                startActivityForResult(new Intent(getApplicationContext(), SelectCompanyActivity.class), 2);
                break;
            case R.id.iv_option_info:
                if (mIsExpanded) {
                    ivOptionInfo.setImageResource(R.drawable.select_unexpand);
                    llOptionalInfo.setVisibility(View.GONE);
                } else {
                    ivOptionInfo.setImageResource(R.drawable.select_expand);
                    llOptionalInfo.setVisibility(View.VISIBLE);
                }
                // The flag flips after the icon and visibility are set, so it always describes the
                // state just applied.
                mIsExpanded = !mIsExpanded;
                break;
        }
    }

    /**
     * 提交审核(先上传图片，而后上传其他信息)
     * <p>
     * id：注册标识，
     * name：姓名，
     * sex:性别（0：女1：男），
     * id_card：身份证号码，
     * unit_name：所属公司名称，
     * unitid：所属公司ID，
     * census_register：户籍，
     * address：现居住地址，
     * photo：头像照ID，
     * card_photo1、card_photo2：身份证照片ID
     */

    private void toCommit() {
        // Values are trimmed, so whitespace-only input counts as empty in the checks below.
        String name = etName.getText().toString().trim();
        String nowAddress = etNowAddress.getText().toString().trim();
        String hujiAddress = etOriginalAddress.getText().toString().trim();
        String idCode = etIdcard.getText().toString().trim();

        if (StringUtils.isEmpty(name) || StringUtils.isEmpty(nowAddress) || StringUtils.isEmpty(hujiAddress)) {
            ToastUtils.showShort("请填写相应信息");
            return;
        }
        // Only an 18-character ID number in exact format passes; a 15-digit number is rejected
        // here.
        if (!RegexUtils.isIDCard18Exact(idCode)) {
            ToastUtils.showShort("身份证格式不正确");
            return;
        }
        // Checks the displayed company text rather than mSelectCoId.
        if (StringUtils.isEmpty(tvCompany.getText().toString().trim())) {
            ToastUtils.showShort("请选择公司");
            return;
        }

        // Image ids are checked last, so the user sees field errors before being asked to finish
        // uploads.
        if (StringUtils.isEmpty(mPicId) || StringUtils.isEmpty(mCardPicId1) || StringUtils.isEmpty(mCardPicId2)) {
            ToastUtils.showShort("请上传对应图片");
            return;
        }

        HashMap<String, String> commitParams = new HashMap<>();
        commitParams.put("id", mRegistId);
        commitParams.put("name", etName.getText().toString().trim());
        // Any state other than rbMan checked, including neither button checked, is sent as "0".
        commitParams.put("sex", rbMan.isChecked() ? "1" : "0");
        commitParams.put("id_card", etIdcard.getText().toString().trim());
        commitParams.put("unit_name", tvCompany.getText().toString().trim());
        commitParams.put("unitid", mSelectCoId);
        commitParams.put("census_register", etOriginalAddress.getText().toString().trim());
        commitParams.put("address", etNowAddress.getText().toString().trim());
        commitParams.put("photo", mPicId);
        commitParams.put("card_photo1", mCardPicId1);
        commitParams.put("card_photo2", mCardPicId2);
        // Tagged with this activity so the request can be found and cancelled by that tag.
        OkGo.<String>post("http://203.0.113.10:8181/safe/wps_nofilter?serviceid=UserInfoBaseService&method=update")
                .tag(this)
                .params(commitParams)
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A null "msg" is mapped to "" because switching on a null String throws;
                        // unknown values show nothing and leave the page open.
                        String res = Convert.getValueFromKey(response.body(), "msg");
                        switch (res == null ? "" : res) {
                            case "ok":
                                ToastUtils.showShort("提交成功！等待审核，请耐心等待！");
                                finish();
                                break;
                            case "err":
                                ToastUtils.showShort("身份证已经存在！");
                                break;
                            case "err0":
                                ToastUtils.showShort("后台出错，请联系管理员！");
                                break;
                        }
                    }
                });
    }

    /**
     * 头像/证件等上传图片
     *
     * @param picSort 1--头像,2--身份证照片1,3--身份证照片2
     */
    private void upLoadPic(int picSort) {
        // Remembers the target slot before launching the picker under request code 188.
        mPicSort = picSort;
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).maxSelectNum(1)
                .imageSpanCount(4) // 每行显示个数
                .imageFormat(".png")// 拍照保存图片格式后缀
                .selectionMode(1)// 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .forResult(188);
    }

    /**
     * 照片选择、公司选择 回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are processed whatever resultCode is.
        if (requestCode == 188) {// 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() < 1) {
                ToastUtils.showShort("当前未选择图片");
                return;
            }
            // Only the first selection is used, matching maxSelectNum(1).
            mSignPicPath = selectList.get(0).getPath();
            toServerPic();

        } else if (requestCode == 2 && resultCode == 99) {
            // Reached only for request 2 with result 99; the company name is displayed and its id
            // kept for the "unitid" field.
            Bundle selectBundle = data.getExtras();
            mSelectCo = selectBundle.getString("key_select_co");
            mSelectCoId = selectBundle.getString("key_select_co_id");
            tvCompany.setText(mSelectCo);
            tvCompany.setTextColor(getResources().getColor(R.color.text_black));
        }
    }

    /**
     * Holds the most recent picker result, replaced on every code-188 callback.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * 上传图片到服务器
     */
    private void toServerPic() {
        // The event id below includes the IMEI, so without READ_PHONE_STATE the upload is
        // abandoned and no request is sent.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showLong("没有读取手机权限");
            return;
        }
        // The IMEI and the current millisecond count are concatenated with no separator, so two
        // uploads in different milliseconds get different values.
        mEventId = PhoneUtils.getIMEI() + TimeUtils.getNowMills();
        ArrayList<File> files = new ArrayList<>();
        files.add(new File(mSignPicPath));
        HashMap<String, String> upParams = new HashMap<>();
        upParams.put("value", mEventId);
        // Slot and path are copied into finals so that a later pick, which overwrites mPicSort and
        // mSignPicPath before this response arrives, cannot redirect the result to the wrong slot.
        final int picSort = mPicSort;
        final String picPath = mSignPicPath;

        OkGo.<String>post("http://203.0.113.10:8181/safe/UpServerNew?" + Convert.getRandomNumUrl())
                .params(upParams)
                .addFileParams("uploadkey", files)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        Gson gson = new Gson();
                        // The body must be a JSON array; each element becomes a RspPicBean, and
                        // only the first is used.
                        JsonArray jsonArray = new JsonParser().parse(body).getAsJsonArray();
                        List<RspPicBean> rspPicBeanList = new ArrayList<>();
                        for (JsonElement jsonElement : jsonArray) {
                            rspPicBeanList.add(gson.fromJson(jsonElement, RspPicBean.class));
                        }
                        String filemanagerid = rspPicBeanList.get(0).getFilemanagerid();
                        // On a null id the slot keeps whatever id it held before.
                        if (filemanagerid == null) {
                            ToastUtils.showShort("当前图片有误");
                            return;
                        }
                        // The slot chooses which id field is set and which view shows the image;
                        // Glide loads the local file path, not a server copy.
                        switch (picSort) {
                            case 1:
                                // 头像的ID
                                mPicId = filemanagerid;
                                Glide.with(getApplicationContext()).load(picPath).into(ivHeadPic);
                                break;
                            case 2:
                                // 身份证照片1
                                mCardPicId1 = filemanagerid;
                                Glide.with(getApplicationContext()).load(picPath).into(ivCardPic1);
                                break;
                            case 3:
                                // 身份证照片2
                                mCardPicId2 = filemanagerid;
                                Glide.with(getApplicationContext()).load(picPath).into(ivCardPic2);
                                break;
                        }
                    }
                });
    }
}
