/*
 * Calibrates one patrol point. It reads the point id and state values from the starting intent,
 * then loads the point details and existing photos and shows the photos in a three-column grid.
 * Camera photos (request 188) and a picked address from AddPatrolPointActivity (request 1) return
 * through onActivityResult. Tapping 完成 requires exactly three new photos and, except in one state,
 * a picked address. It then uploads the photos and, only after that succeeds, posts the point
 * list, sets RESULT_OK and finishes.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.GridImageAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.AnnexListBean;
import com.jalvozo.smartsecurity.bean.LocalMediaBean;
import com.jalvozo.smartsecurity.bean.PatrolDetailBean;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.utils.OkUtil;
import com.jalvozo.smartsecurity.view.FullyGridLayoutManager;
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
 * 巡查点校准页面
 */
public class PatrolDetailActivity extends BaseActivity {

    @BindView(R.id.tv_address_compare)
    TextView tvAddressCompare;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_address_desc)
    TextView tvAddressDesc;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address_refer)
    TextView tvAddressRefer;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_man)
    TextView tvMan;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Patrol point id from the intent. It is used in the detail path, the attachment query and the
     * upload fields.
     */
    private String mId;
    private RecyclerView recyclerView;
    private GridImageAdapter adapter;
    /**
     * Passed to the adapter as its selection limit, matching the three photos that 完成 requires.
     */
    private int maxSelectNum = 3;
    /**
     * Photos taken in this session, each marked not uploaded. Its size decides whether 完成
     * proceeds.
     */
    private List<LocalMediaBean> selectList = new ArrayList<>();
    /**
     * Rebuilt from the currently shown list before each preview.
     */
    private List<LocalMedia> icons;
    private PatrolDetailBean mPatrolDetailBean;
    private boolean mIsShowDel;
    /**
     * Address and point list returned from AddPatrolPointActivity. Both must be non-empty before
     * upload unless the state-1 shortcut applies, and the point list is what upLoadPointsList
     * sends.
     */
    private String mReferAddress;
    private String mReferPointsList;
    private List<LocalMediaBean> severPicList = new ArrayList<>();//获取的服务器图片
    /**
     * These four values come from the intent, default to 0, and select which buttons and checks
     * apply.
     */
    private int mState;
    private int jiaozhunTag;
    private int diansum;
    private int fujianNum;
    private int mPointsNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_detail);

        // Binding has to come before the setClickable calls below, because attaching a click
        // listener makes a view clickable again. In the other order the address view would always
        // end up clickable.
        ButterKnife.bind(this);

        tvTitleRight.setText("完成");
        tvTitle.setText("巡查点校准");
        //实例化集合对象
        icons = new ArrayList<>();
        tvTitleRight.setVisibility(View.VISIBLE);
        mId = getIntent().getStringExtra("id");
        mIsShowDel = getIntent().getBooleanExtra("isShowDel", false);
        mState = getIntent().getIntExtra("state", 0);
        jiaozhunTag = getIntent().getIntExtra("jiaozhunTag", 0);
        diansum = getIntent().getIntExtra("diansum", 0);
        fujianNum = getIntent().getIntExtra("fujianNum", 0);

        // Example: diansum 3 with state 1 locks the address view. The same count with state 0 or
        // 3, or diansum 2 with any state, leaves it open.
        if (diansum >= 3 && mState != 0 && mState != 3) {
            tvAddressCompare.setClickable(false);
        } else {
            tvAddressCompare.setClickable(true);
        }


        //图片显示
        initRecycleView();

        //获取详情数据
        getPatroDetails();

        //获取图片
        getPics();

    }

    private void initRecycleView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getApplicationContext(), 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // The add tile in the grid calls the camera listener defined below.
        adapter = new GridImageAdapter(getApplicationContext(), onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        // State 1 with jiaozhunTag 1 hides 完成 from the start, so no upload can be started in that
        // case.
        if (mState == 1 && jiaozhunTag == 1) {
            tvTitleRight.setVisibility(View.GONE);
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The grid shows selectList once a photo has been taken and the server list before
                // that, so the tapped position is looked up in the matching list.
                List<LocalMediaBean> shown = selectList.isEmpty() ? severPicList : selectList;
                if (shown.size() > 0) {
                    // Only type 1 opens the preview; any other type does nothing.
                    int type = PictureMimeType.pictureToVideo(shown.get(position).getLocalMedia().getPictureType());
                    if (type == 1) {
                        // Rebuilt on every tap from the list the grid shows (server pictures until
                        // a photo is taken) so the preview matches it.
                        icons.clear();
                        for (LocalMediaBean item : shown) {
                            icons.add(item.getLocalMedia());
                        }
                        PictureSelector.create(PatrolDetailActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .imageFormat(".png")
                                .compress(true)
                                .minimumCompressSize(100)
                                .openExternalPreview(position, icons);
                    }

                }
            }
        });
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Compression must stay on because upLoadFile sends each photo's compressed path. 188
            // is the request code matched in onActivityResult.
            PictureSelector.create(PatrolDetailActivity.this)
                    .openCamera(PictureMimeType.ofImage())
                    .compress(true)
                    .imageFormat(".png")
                    .minimumCompressSize(100)
                    .forResult(188);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so neither the photo list nor the address changes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188://图片选择
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    // Each returned photo is appended, so photos accumulate across camera trips.
                    // The adapter receives the same list object again and is told to redraw.
                    for (LocalMedia localMedia : list) {
                        LocalMediaBean localMediaBean = new LocalMediaBean();
                        localMediaBean.setLocalMedia(localMedia);
                        localMediaBean.setUpDate(false);//未上传
                        selectList.add(localMediaBean);
                    }
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
                case 1://地址选择
                    // The address view is locked only when a non-empty address came back. An empty
                    // result leaves it open for another try.
                    mReferAddress = data.getStringExtra("referAddress");

                    mReferPointsList = data.getStringExtra("referList");
                    tvAddressCompare.setText(mReferAddress);
                    if (!StringUtils.isEmpty(mReferAddress)) {
                        tvAddressCompare.setClickable(false);
                    }
                    break;
            }
        }
    }

    /**
     * 获取图片
     */
    private void getPics() {
        // Attachments are queried by point id and table tb067, the same pair used when uploading.
        HashMap<String, String> map = new HashMap<>();
        map.put("value", mId);
        map.put("tableMno", "tb067");

        OkUtil.getInstance(this, "").get("https://safety-platform.example/api/filemanage/attachmentManage/getAttachments", map, new OkUtil.OkBackLisener() {
            @Override
            public void onSuccess(String result) {

                LogUtils.e(result + "巡查点获取附件");

                AnnexListBean annexListBean = GsonUtils.fromJson(result, AnnexListBean.class);
                // Each attachment becomes a grid entry whose path is the download address built
                // from its id. Entries are appended to severPicList, which is filled only from
                // onCreate.
                for (int i = 0; i < annexListBean.getData().size(); i++) {
                    String pic = "https://safety-platform.example/api/filemanage/attachmentManage/register/download/" + annexListBean.getData().get(i).getId();
                    LocalMediaBean localMediaBean = new LocalMediaBean();
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(pic);
                    localMediaBean.setLocalMedia(localMedia);
                    severPicList.add(localMediaBean);
                }

                // The delete flag from the intent is applied first and may be switched off by the
                // branches below.
                adapter.setShowDel(mIsShowDel);
                // Example: with diansum 2, five server photos are needed before 完成 is hidden. In
                // this state deletion is turned off whatever the count.
                if (mState == 0 && jiaozhunTag == 1) {//点校过
                    if (severPicList.size() >= diansum + 3) {
                        tvTitleRight.setVisibility(View.GONE);
                    }
                    adapter.setShowDel(false);
                } else {
                    // In every other state, three server photos are enough to hide 完成 and turn
                    // deletion off.
                    if (severPicList.size() >= 3) {//附件不少于3张，隐藏提交按钮
                        tvTitleRight.setVisibility(View.GONE);
                        adapter.setShowDel(false);
                    }
                }


                // Replaces whatever the grid shows with the server list.
                adapter.setList(severPicList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onErrer(String error) {
                ToastUtils.showShort("获取附件信息失败" + error);

            }
        });

    }

    private void getPatroDetails() {


        HashMap<String, String> map = new HashMap<>();

        // The id goes in the path, and the parameter map is empty.
        OkUtil.getInstance(this, "").get("https://safety-platform.example/api/patrol/patrolPoint/app/findAppPatrolPointInfo/" + mId, map, new OkUtil.OkBackLisener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result + "巡更点详情");
                mPatrolDetailBean = Convert.fromJson(result, PatrolDetailBean.class);
                // When parsing gives null, the screen keeps its empty texts. The address and
                // reference taps then do nothing, because both check this field.
                if (mPatrolDetailBean == null) {
                    return;
                }

                initInfo(mPatrolDetailBean.getData().getPatrolPoint());// 巡查点详情


            }

            @Override
            public void onErrer(String error) {
                ToastUtils.showShort("获取失败" + error);

            }
        });
    }

    /**
     * 初始化详情
     */
    private void initInfo(PatrolDetailBean.DataBean.PatrolPointBean patrolPointBean) {
        tvName.setText(patrolPointBean.getName());
        tvNum.setText(patrolPointBean.getMno());
        tvDesc.setText(patrolPointBean.getRemark());
        tvMan.setText(patrolPointBean.getAuditorName());
        tvAddressDesc.setText(patrolPointBean.getDesciption());
        tvAddressRefer.setText(patrolPointBean.getPreselectionPosition());
        // A point that already has a position shows it and locks the address view, overriding the
        // intent-based check in onCreate.
        if (!TextUtils.isEmpty(patrolPointBean.getPosition())) {
            tvAddressCompare.setText(patrolPointBean.getPosition());
            tvAddressCompare.setClickable(false);
        }

    }

    @OnClick({R.id.iv_back, R.id.tv_address_compare, R.id.tv_title_right, R.id.tv_address_refer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_address_compare:
                // Opens the picker for a result, with type 1, the preselected address, "lng,lat"
                // coordinates, the id and the radius. The reply arrives as request 1. Nothing
                // opens before the details have loaded.
                Intent intent = new Intent(getApplicationContext(), AddPatrolPointActivity.class);
                if (mPatrolDetailBean != null) {//预选地址
                    intent.putExtra("address", mPatrolDetailBean.getData().getPatrolPoint().getPreselectionPosition());
                    intent.putExtra("lonlats", mPatrolDetailBean.getData().getPatrolPoint().getLng() + "," + mPatrolDetailBean.getData().getPatrolPoint().getLat());
                    intent.putExtra("id", mPatrolDetailBean.getData().getPatrolPoint().getId() + "");
                    intent.putExtra("radius", mPatrolDetailBean.getData().getPatrolPoint().getRadius());
                    intent.putExtra("type", "1");
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.tv_address_refer:
                if (mPatrolDetailBean != null) {
                    // Opens the same screen with type 0 and only the coordinates, without a
                    // result, so nothing comes back here.
                    Intent i = new Intent(getApplicationContext(), AddPatrolPointActivity.class);
                    i.putExtra("lonlats", mPatrolDetailBean.getData().getPatrolPoint().getLng() + "," + mPatrolDetailBean.getData().getPatrolPoint().getLat());
                    i.putExtra("type", "0");
                    startActivity(i);
                }
                break;
            case R.id.tv_title_right://完成
                // Example: state 1 with fujianNum 2 and three photos uploads without an address.
                // State 0 with three photos and no picked address shows the calibrate-first toast.
                // Two photos always show the three-photos toast.
                if (selectList != null && selectList.size() == 3) {//已添加3张图片
                    if (mState == 1 && fujianNum < 3) {//此时无需先校准位置
                        upLoadFile();
                    } else {
                        if (!StringUtils.isEmpty(mReferAddress) && !StringUtils.isEmpty(mReferPointsList)) {
                            upLoadFile();
                        } else {
                            ToastUtils.showShort("请先校准位置");
                        }
                    }
                } else {
                    ToastUtils.showLong("请上传3张图片");
                }


                break;
        }
    }

    //文件上传
    private void upLoadFile() {
        // The progress indicator is hidden in the request callbacks below.
        showProgress();
        ArrayList<File> files = new ArrayList<>();
        if (selectList != null && selectList.size() == 3) {
            for (int i = 0; i < selectList.size(); i++) {
                // Sends each photo's compressed file, which relies on the compress option set when
                // the camera was opened.
                files.add(new File(selectList.get(i).getLocalMedia().getCompressPath()));
            }

            // The token read from SPUtils goes in the Authorization header. The value, table tb067
            // and dir fields tie the files to this point.
            OkGo.<String>post("https://safety-platform.example/api/filemanage/attachmentManage/register/upload")
                    .headers("Authorization", SPUtils.getInstance().getString("token"))
                    .params("value", mId)
                    .params("source", "1")
                    .params("tableMno", "tb067")
                    .params("dir", "PatrolFile")
                    .addFileParams("fileList", files)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            LogUtils.e("body:" + response.body());

                            hideProgress();
                            ToastUtils.showShort("上传成功");
                            // The point list is posted only after the files succeed. A failed
                            // upload stops with a toast and leaves the screen open.
                            upLoadPointsList();
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);

                            hideProgress();
                            ToastUtils.showShort("上传失败");
                        }
                    });
        }
    }

    /**
     * 数据上传
     */
    private void upLoadPointsList() {
        // mReferPointsList is handed to OkUtil together with the update endpoint. On success the
        // starting activity receives RESULT_OK and this screen closes. On error the screen stays
        // open with a toast.
        OkUtil.getInstance(this, mReferPointsList).post("https://safety-platform.example/api/patrol/patrolPoint/app/updatePatrolPoint", new OkUtil.OkBackLisener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result + "上传校准点");

                setResult(RESULT_OK);

                finish();

            }

            @Override
            public void onErrer(String error) {
                ToastUtils.showShort("上传失败" + error);
            }
        });
    }
}
