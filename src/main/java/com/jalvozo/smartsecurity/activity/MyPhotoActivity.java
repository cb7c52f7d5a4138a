/*
 * Lists either photos or videos found under the ZHboan folder on external storage, chosen by a
 * boolean "type" extra in the launching intent. init sets the title, layout manager and adapter
 * for the chosen mode, fills the adapter from a directory scan, and wires item taps. Tapping a
 * photo opens ImagePreActivity with its path. Tapping a video starts the intent that
 * AndroidFileUtil.openFile builds for that file. Both scans start from the same root and filter by
 * file extension through the two check methods.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.PhotoAdapter;
import com.jalvozo.smartsecurity.adapter.VideoAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.utils.AndroidFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyPhotoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_myphoto)
    RecyclerView rlMyphoto;
    private PhotoAdapter photoAdapter;
    /**
     * Starting data for the photo adapter; setNewData swaps in the scanned list when one is found.
     */
    private List<String> path;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myphoto);
        // Binding must come after setContentView, because the views are looked up in the layout
        // just set, and init relies on tvTitle and rlMyphoto.
        ButterKnife.bind(this);
        init();
    }

    /**
     * 初始化数据
     */
    private void init() {
        // The extra picks the mode. true shows photos in a three-column grid; anything else shows
        // videos in a single column with dividers. A missing "type" key reads as false.
        boolean type = getIntent().getExtras().getBoolean("type");
        if (type == true) {
            tvTitle.setText("我的照片");
            path = new ArrayList<>();
            rlMyphoto.setLayoutManager(new GridLayoutManager(this, 3));
            photoAdapter = new PhotoAdapter(path, this);
            rlMyphoto.setAdapter(photoAdapter);
            // When the scan finds nothing, the grid keeps its empty list and a short toast is
            // shown instead.
            if (getImagePathFromSD().size() > 0) {
                photoAdapter.setNewData(getImagePathFromSD());
            } else {
                ToastUtils.showShort("没有找到照片");
            }
            photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes the adapter's current data, so the path opened is the one
                    // shown in that cell.
                    String url = photoAdapter.getData().get(position);
                    Intent intent = new Intent(getApplicationContext(), ImagePreActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            });
        } else {
            tvTitle.setText("我的视频");
            rlMyphoto.setLayoutManager(new LinearLayoutManager(this));
            rlMyphoto.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            VideoAdapter videoAdapter = new VideoAdapter(path);
            rlMyphoto.setAdapter(videoAdapter);
            if (getVideoPathFromSD().size() > 0) {
                videoAdapter.setNewData(getVideoPathFromSD());
            } else {
                ToastUtils.showShort("没有找到视频");
            }
            videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The path is turned into a File only to get its name, which is passed to
                    // openFile together with the path.
                    String url = videoAdapter.getData().get(position);
                    File mFile = new File(url);
                    startActivity(AndroidFileUtil.openFile(MyPhotoActivity.this, url.toString(), mFile.getName()));
                }
            });
        }

    }


    //获取读取到的照片数据放进集合中
    private List<String> getImagePathFromSD() {

        // Only files exactly one folder below ZHboan are collected. For ZHboan/a/b.jpg the path is
        // added, ZHboan/b.jpg is skipped, and ZHboan/a/c/d.jpg is never reached.
        List<String> imagePathList = new ArrayList<String>();

        // 得到sd卡内ZHboan文件夹的路径   File.separator(/)
        String filePath = Environment.getExternalStorageDirectory()
                .toString()
                + File.separator + "ZHboan";

        // 得到该路径文件夹下所有的文件
        File fileAll = new File(filePath);
        File[] files = fileAll.listFiles();
        // listFiles returns null when the folder is missing or cannot be read; an empty list is
        // returned then.
        if (files == null) {
            return imagePathList;
        }

        // 遍历各子文件夹,过滤出所有图片格式的文件
        for (int i = 0; i < files.length; i++) {
            File file = files[i];

            // Entries of the root that are plain files return null here and are skipped.
            File[] fileList = file.listFiles();
            if (fileList == null) {
                continue;
            }

            for (int j = 0; j < fileList.length; j++) {
                File file2 = fileList[j];
                // Paths are added in listFiles order, which has no guaranteed sort, so the grid
                // order is not fixed.
                if (checkIsImageFile(file2.getPath())) {
                    imagePathList.add(file2.getPath());
                }
            }

        }

        // 返回得到的图片列表
        return imagePathList;
    }

    /**
     * 获取SD下的目录视频数据
     */
    private List<String> getVideoPathFromSD() {

        // The walk of getImagePathFromSD with the video extensions, and one level deeper.
        List<String> videoPathList = new ArrayList<String>();

        // 得到sd卡内ZHboan文件夹的路径
        String filePath = Environment.getExternalStorageDirectory()
                .toString()
                + File.separator + "ZHboan";

        // 得到该路径文件夹下所有的文件
        File fileAll = new File(filePath);
        // Same root and the same null handling as the photo scan.
        File[] files = fileAll.listFiles();
        if (files == null) {
            return videoPathList;
        }

        // 遍历各子文件夹,过滤出所有视频类型格式的文件
        for (int i = 0; i < files.length; i++) {
            File file = files[i];

            File[] fileList = file.listFiles();
            if (fileList == null) {
                continue;
            }
            for (int j = 0; j < fileList.length; j++) {
                File file1 = fileList[j];
                // A match here is a video two levels down, for example ZHboan/a/clip.mp4.
                if (checkIsVideoFile(file1.getPath())) {
                    videoPathList.add(file1.getPath());
                }
                // 监控录像存在 ZHboan/download/video 下，再往下看一层
                File[] recordings = file1.listFiles();
                // For a plain file, recordings is null and the loop ends at once. For a folder,
                // its files are checked, so ZHboan/download/video/x.mp4 is added.
                for (int k = 0; recordings != null && k < recordings.length; k++) {
                    if (checkIsVideoFile(recordings[k].getPath())) {
                        videoPathList.add(recordings[k].getPath());
                    }
                }
            }

        }

        // 返回得到的视频列表
        return videoPathList;
    }


    // 判断一个文件是否为图片文件
    private boolean checkIsImageFile(String fileName) {

        // The extension is everything after the last dot, lower-cased, so "IMG_1.JPG" gives "jpg".
        // With no dot, lastIndexOf returns -1 and the whole name is compared.
        boolean isImageFile = false;

        // 获取扩展名
        String FileEnd = fileName
                .substring(fileName.lastIndexOf(".") + 1,
                        fileName.length()).toLowerCase();

        // The match is exact against five extensions, so "webp" returns false.
        if (FileEnd.equals("jpg") || FileEnd.equals("png")
                || FileEnd.equals("gif") || FileEnd.equals("jpeg")
                || FileEnd.equals("bmp")) {
            isImageFile = true;
        } else {
            isImageFile = false;
        }
        return isImageFile;
    }


    // 判断一个文件是否为视频文件
    private boolean checkIsVideoFile(String fileName) {

        boolean isVideoFile = false;

        // The extension is taken the same way as for images; for example "Rec.MP4" gives "mp4".
        String fileEnd = fileName
                .substring(fileName.lastIndexOf(".") + 1, fileName.length())
                .toLowerCase();

        // The result is true only when the extension equals one of the listed names. For example
        // "avi" and "mov" pass, while "mkv" does not.
        if (fileEnd.equals("3gp") || fileEnd.equals("mp4")
                || fileEnd.equals("3gpp") || fileEnd.equals("avi")
                || fileEnd.equals("asf") || fileEnd.equals("asx")
                || fileEnd.equals("fvi") || fileEnd.equals("flv")
                || fileEnd.equals("lsf") || fileEnd.equals("lsx")
                || fileEnd.equals("m4u") || fileEnd.equals("m4v")
                || fileEnd.equals("mov") || fileEnd.equals("mpe")
                || fileEnd.equals("mpeg") || fileEnd.equals("mpg")
                || fileEnd.equals("mpg4") || fileEnd.equals("mng")
                || fileEnd.equals("movie") || fileEnd.equals("pvx")
                || fileEnd.equals("vdo") | fileEnd.equals("viv")
                || fileEnd.equals("vivo") || fileEnd.equals("wm")
                || fileEnd.equals("wmv") || fileEnd.equals("wmx")
                || fileEnd.equals("wv") || fileEnd.equals("wvx")) {
            isVideoFile = true;

        } else {
            isVideoFile = false;
        }
        return isVideoFile;

    }


    /**
     * Only the back arrow is bound to this method, and it closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
