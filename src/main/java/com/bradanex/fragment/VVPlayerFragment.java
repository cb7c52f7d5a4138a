/*
 * Plays one room file passed in the fragment arguments: it asks the server for the file's playable
 * location, then drives playback from remote play and stop messages. onAttach registers with the
 * Bradanex singleton and onDetach unregisters it. onViewCreated binds the player, applies the
 * control permission and starts the detail request. Remote play messages are dropped until that
 * request succeeds, so setUp with the fetched location runs before any remote control. The
 * permission is recomputed from Bradanex on attach, on view creation and on each grant callback,
 * and is written to the player and to the application object.
 */
package com.bradanex.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ksyun.player.now.model.BaseServerRes;
import com.ksyun.player.now.model.RoomFile;
import com.ksyun.player.now.model.VVFile;
import com.ksyun.player.now.view.AccountManager;
import com.ksyun.player.now.view.VVRoomApplication;
import com.ksyun.player.now.view.VVideoPlayer;
import com.bradanex.vvroom.IVVListener;
import com.bradanex.vvroom.R;
import com.bradanex.vvroom.Bradanex;
import com.bradanex.vvroom.modles.VVPlayMsg;
import com.bradanex.vvroom.modles.VVRouteMsg;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.webrtc.Logging;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 视频播放与媒体控制的类
 */
public class VVPlayerFragment extends Fragment implements IVVListener.IVVVideoListener,
        IVVListener.IVVPermissionListener, IVVListener.IVVRouterListener {
    private static final String TAG = "VVPlayerFragment";

    /**
     * Argument key for the Serializable RoomFile read in onViewCreated.
     */
    public static final String ARG_VVROOM_FILE = "ARG_VVROOM_FILE";
    /**
     * Argument key for the method value. It is read with getSerializable and cast to String, so it
     * must be stored as a String; the value "1" starts playback as soon as the file detail
     * arrives.
     */
    public static final String ARG_VVROOM_METHOD = "ARG_VVROOM_METHOD";

    private VVideoPlayer video_view;
    private RoomFile roomFile;
    String location;
    private Bradanex bradanex;
    /**
     * Set only after a successful detail response; until then onRecVideoMessage ignores every
     * message.
     */
    private boolean videoDetailFetched = false;

    private String intentMethod;
    /**
     * Records that a remote method-1 message has already run setUp and startPlay. It is never
     * reset, so this happens at most once per fragment instance.
     */
    boolean isOne= false;
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_video_player, null);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 从Fragment参数中获取传递过来的数据
        roomFile = (RoomFile) getArguments().getSerializable(ARG_VVROOM_FILE);
        // getArguments() must not be null here. Both values are read before bindViews, which needs
        // roomFile.
        intentMethod = (String) getArguments().getSerializable(ARG_VVROOM_METHOD);

        // 初始化视图控件
        bindViews(view);

        // 刷新媒体控制权
        refreshContentControlPermission();

        // 获取视频详情
        fetchFileDetail();
    }

    /**
     * 绑定视图组件
     *
     * @param view
     */
    private void bindViews(View view) {
        video_view = (VVideoPlayer) view.findViewById(R.id.video_view);
        // 是否开启旋转按钮和自动旋转设置
        video_view.setRotateViewAuto(false);
        video_view.getBackButton().setVisibility(View.GONE);
        // 是否根据非WIFI情况给与提示
        video_view.setNeedShowWifiTip(false);

        // With a file, its id goes to the player and also becomes the application-wide room id;
        // with no file neither is set.
        if (roomFile!=null){
            video_view.setFileId(roomFile.getId());
            VVRoomApplication.getApp().setRoomId(roomFile.getId());
        }

        // The file id is applied again just before fullscreen starts, so the player has it when
        // startWindowFullscreen runs.
        video_view.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 先配置好文件
                if (roomFile != null) {
                    video_view.setFileId(roomFile.getId());
                }
                resolveFullBtn(video_view);
            }
        });

    }


    /**
     * Takes the base player type, so any StandardGSYVideoPlayer can be passed. getContext()
     * returns null if the fragment is detached when the click arrives.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        //直接横屏
        standardGSYVideoPlayer.startWindowFullscreen(getContext(), false, true);

    }

    @Override
    public void onPause() {
        super.onPause();
        if (video_view != null) {
            video_view.stopPlay();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getCurrentPlayer() is released rather than video_view itself, so a fullscreen player, if
        // one is active, is the one released.
        if (video_view != null ) {
            Log.e("00000", "onDestroy: 0" );
            video_view.getCurrentPlayer().release();

        }
    }

    /**
     * Needs the view to have been bound; calling it before onViewCreated throws a
     * NullPointerException.
     */
    public void clearW(){
        video_view.exitFullScreen();
    }

    @Override
    public void onAttach(Context context) {
        // On a first attach video_view is still null, so the permission refresh here returns early
        // and the call in onViewCreated applies it.
        super.onAttach(context);

        bradanex = Bradanex.getInstance();
        if (bradanex != null) {
            bradanex.addBradanexListener(this);
        }
        // 刷新媒体控制权
        refreshContentControlPermission();

    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Clearing bradanex makes later permission refreshes return early.
        if (bradanex != null) {
            bradanex.removeBradanexListener(this);
            bradanex = null;
        }
    }

    /**
     * 根据媒体控制权限处理界面上的控件行为
     */
    public void refreshContentControlPermission() {
        // Both are needed: bradanex supplies the state and video_view receives it.
        if (bradanex == null || video_view == null) {
            return;
        }

        // Before class starts everyone may control playback. After it starts, only the permission
        // reported by bradanex counts.
        boolean myPermission = true;
        // Example: the class has started and bradanex reports no control permission, so
        // myPermission is false. Touch is disabled, video actions are not granted and the
        // application stores false.
        if (bradanex.isClassStarted()) {
            if (bradanex.getMineControlContentPermission()) {
                myPermission = true;
            } else {
                myPermission = false;
            }
        }

        video_view.setIsTouchWiget(myPermission);
        video_view.setPermissionVideoActionGrant(myPermission);
        // 设置媒体控制权限到应用中
        VVRoomApplication.getApp().setPermission(myPermission);
    }

    @Override
    public void OnReqContentControlPermission(String sessionID, String peerID, boolean reject) {
        // 媒体控制权申请回调，无需理睬
    }

    @Override
    public void OnContentControlPermissionGrant(String sessionID, String peerID, boolean grant) {
        // The grant argument is ignored. The state is always re-read from bradanex, so every grant
        // or revoke goes through one code path.
        refreshContentControlPermission();
    }

    /**
     * 通过访问服务器获取视频的具体信息
     */
    private void fetchFileDetail() {
        // Without a file no request is made, videoDetailFetched stays false, and all remote play
        // messages are dropped.
        if (roomFile == null) {
            return;
        }

        Call<BaseServerRes<VVFile>> call = VVRoomApplication.getServerAPI()
                .videoCategoryFileDetail(roomFile.getId(), AccountManager.getInstance().getToken());
        call.enqueue(new Callback<BaseServerRes<VVFile>>() {
            @Override
            public void onResponse(Call<BaseServerRes<VVFile>> call, Response<BaseServerRes<VVFile>> response) {
                // Three checks must all pass: HTTP success, a non-null body and the server's own
                // success flag. Any other outcome leaves videoDetailFetched false.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    VVFile data = response.body().getData();
                    location= data.getLocation();
                    video_view.setUp(location ,true, "");
                    videoDetailFetched = true;
                    Log.e("0000", "onResponse: "+intentMethod );
                    // String.valueOf(1) is "1", so only that exact argument string starts playback
                    // here.
                    if (String.valueOf(1).equals(intentMethod)){
                        video_view.startPlay();
                    }
                }
            }

            // Failures are ignored and not retried, so remote control stays disabled for this
            // fragment.
            @Override
            public void onFailure(Call<BaseServerRes<VVFile>> call, Throwable t) {
            }
        });

    }

    /**
     * 媒体控制消息接收，用于控制视频播放行为
     *
     * @param vvPlayMsg 参数
     */
    @Override
    public void onRecVideoMessage(@NonNull VVPlayMsg vvPlayMsg) {
        // 过滤无效且不属于当前点播文档的消息
        if (roomFile == null || roomFile.getId() == null || !roomFile.getId().equals(vvPlayMsg.getId())) {
            // Messages for another file or with no id match are logged and dropped.
            Logging.w(TAG, "invalidate vvPlayMsg");
            return;
        }
        Log.e(TAG, "onRecVideoMessage: "+vvPlayMsg.getMethod() + "play"+vvPlayMsg.isPlay()+"stop"+vvPlayMsg.isStop() );

        // 需要等待媒体文件的具体信息返回后才可进行播放控制，防止出现请求时机混乱的情况
        if (!videoDetailFetched) {
            return;
        }

        // Example: the first method-1 message after the detail arrives calls setUp and startPlay
        // and sets isOne. If that message also has isPlay true, startPlayer runs below in the same
        // call. Later messages skip this block.
        if (!isOne&& vvPlayMsg.getMethod()==1){
            video_view.setUp(location,true,"");
            video_view.startPlay();
            isOne= true;
        }
        //判断是  继续播放还是 重新播放
        if (vvPlayMsg.isPlay()) {
            video_view.startPlayer(vvPlayMsg, vvPlayMsg.getMethod());

        } else if (vvPlayMsg.isStop()) {
            video_view.stopPlay();
        }
    }

    @Override
    public void onRecRouteMessage(@NonNull VVRouteMsg vvRouteMsg) {
        // Any route other than video or music leaves fullscreen.
        if (!vvRouteMsg.isVideoRoute() && !vvRouteMsg.isMusicRoute()) {
            video_view.exitFullScreen();
        }
    }

}
