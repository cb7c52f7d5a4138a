/*
 * Shows a room file's images as a paged gallery and keeps the current page in step with the room.
 * onAttach registers with the room singleton and works out whether this user may turn pages.
 * onViewCreated reads the file argument, seeds the page from the room's saved index and requests
 * the image list over Retrofit. On a good response, setUpViewPager builds the adapter and label,
 * and a worker posts an adapter refresh 500 ms later. Local turns broadcast through
 * sendPPTMessage, and onRecPPTMessage applies remote indexes without sending any.
 */
package com.bradanex.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ksyun.player.now.model.BaseServerRes;
import com.ksyun.player.now.model.FileDetail;
import com.ksyun.player.now.model.RoomFile;
import com.ksyun.player.now.model.VVFile;
import com.ksyun.player.now.view.AccountManager;
import com.ksyun.player.now.view.VVRoomApplication;
import com.bradanex.adapter.VVImageGalleryAdapter;
import com.bradanex.view.DrawBoardControlView;
import com.bradanex.view.ScrollableViewPager;
import com.bradanex.vvroom.IVVListener;
import com.bradanex.vvroom.R;
import com.bradanex.vvroom.Bradanex;
import com.bradanex.vvroom.modles.VVPageMsg;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.Logging;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VVGalleryFragment extends Fragment implements View.OnClickListener, IVVListener.IVVPermissionListener, IVVListener.IVVPPTListener {

    private static final String TAG = VVGalleryFragment.class.getSimpleName();

    /**
     * Argument key for the Serializable RoomFile to show.
     */
    public static final String ARG_VVROOM_FILE = "ARG_VVROOM_FILE";
    protected ScrollableViewPager viewPager;
    protected Bradanex bradanex;
    protected RoomFile roomFile;
    private LinearLayout mLlWhiteBoardPage;
    private LinearLayout mLlWhiteBoardPre;
    private TextView mTvWhiteBoardPage;
    private LinearLayout mLlWhiteBoardNext;
    private DrawBoardControlView drawBoardControlView;
    /**
     * Gates the two buttons and swiping.
     */
    private boolean contentControlPermissionGrant = false;
    /**
     * Image locations from the detail response. It stays null until a response with at least one
     * image arrives.
     */
    private List<String> images;
    private VVImageGalleryAdapter VVImageGalleryAdapter;
    /**
     * Zero-based current page and the index broadcast to the room. It may hold a saved room index
     * before the images load.
     */
    private int position;
    private RoomFile locationFile;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_full_image_gallery, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // Repeated here because the views were still unbound during onAttach; this call pushes the
        // result to the control view and the pager.
        refreshContentControlPermission();

        roomFile = (RoomFile) getArguments().getSerializable(ARG_VVROOM_FILE);
        // With no room, position stays at its default of 0.
        if (roomFile != null && bradanex != null) {
            position = bradanex.getPPTIndex(roomFile.getId());
        }
        // roomFile must be non-null, because its id is read for the request.
        fetchFileDetail(roomFile);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        bradanex = Bradanex.getInstance();
        if (bradanex != null) {
            bradanex.addBradanexListener(this);
        }
        refreshContentControlPermission();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (bradanex != null) {
            bradanex.removeBradanexListener(this);
            bradanex = null;
        }
    }

    public void refreshContentControlPermission() {
        if (bradanex != null) {
            // Before the class starts anyone may turn pages; after that, only holders of
            // content-control permission. Example: class started and no permission gives false, so
            // swiping is locked and the buttons show a toast.
            contentControlPermissionGrant = !bradanex.isClassStarted() || bradanex.getMineControlContentPermission();
            if (drawBoardControlView != null) {
                drawBoardControlView.setContentControlAuthPermissionGrant(contentControlPermissionGrant);
            }
            if(viewPager != null){
                viewPager.setCanScroll(contentControlPermissionGrant);
            }
        }
    }

    @Override
    public void OnReqContentControlPermission(String roomId, String userId, boolean permissionTag) {

    }

    @Override
    public void OnContentControlPermissionGrant(String roomId, String userId, boolean permissionTag) {
        refreshContentControlPermission();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the page listener that setUpViewPager added.
        removeListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logging.d(TAG, "destroy");
    }

    /**
     * Looks up the views and routes both page buttons to onClick.
     */
    protected void bindViews(View view) {
        viewPager = (ScrollableViewPager) view.findViewById(R.id.vp);
        mLlWhiteBoardPage = (LinearLayout) view.findViewById(R.id.ll_white_board_page);
        mLlWhiteBoardPre = (LinearLayout) view.findViewById(R.id.ll_white_board_pre);
        mLlWhiteBoardPre.setOnClickListener(this);
        mTvWhiteBoardPage = (TextView) view.findViewById(R.id.tv_white_board_page);
        mLlWhiteBoardNext = (LinearLayout) view.findViewById(R.id.ll_white_board_next);
        mLlWhiteBoardNext.setOnClickListener(this);
        drawBoardControlView = (DrawBoardControlView) view.findViewById(R.id.db_control_view);
    }

    /**
     * Copies the images into a new list, clamps position into range, shows that page and updates
     * the label. Example: 5 images with saved index 7 becomes page 0, labelled "1/5".
     */
    private void setUpViewPager(RoomFile file) {
        List<String> locations = new ArrayList<>();
        locations.addAll(images);
        if (position < 0 || position >= locations.size()) {
            position = 0;
        }
        VVImageGalleryAdapter = new VVImageGalleryAdapter(file.getId(), drawBoardControlView, locations);
        viewPager.setAdapter(VVImageGalleryAdapter);
        viewPager.addOnPageChangeListener(viewPagerOnPageChangeListener);
        // position already equals the target, so onPageSelected sees no change and nothing is
        // broadcast.
        viewPager.setCurrentItem(position);
        mTvWhiteBoardPage.setText((position + 1) + "/" + images.size());
    }

    private final ViewPager.OnPageChangeListener viewPagerOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int i) {
            // Every programmatic move sets position first, so only changes not yet recorded, such
            // as swipes, are broadcast.
            if (position != i) {
                if (hasImages()) {
                    position = i;
                    mTvWhiteBoardPage.setText((i + 1) + "/" + images.size());
                    sendPPTMessage();
                }
            }
        }
    };

    private void removeListeners() {
        viewPager.removeOnPageChangeListener(viewPagerOnPageChangeListener);
    }

    /**
     * Requests the file's images with the user's token. Only a successful response with a success
     * body and a non-empty list changes the UI; every other result logs or does nothing.
     */
    private void fetchFileDetail(RoomFile file) {
        VVRoomApplication.getServerAPI().imageCategoryFileDetail(file.getId(), AccountManager.getInstance()
                .getToken())
                .enqueue(new Callback<BaseServerRes<FileDetail>>() {
                    @Override
                    public void onResponse(Call<BaseServerRes<FileDetail>> call, Response<BaseServerRes<FileDetail>>
                            response) {
                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                            FileDetail fileDetail = response.body().getData();
                            if (fileDetail != null && fileDetail.getImgs() != null) {
                                List<String> locations = new ArrayList<>();
                                for (VVFile vvFile : fileDetail.getImgs()) {
                                    locations.add(vvFile.getLocation());
                                }
                                // An empty list leaves images unset and the page bar's visibility
                                // unchanged.
                                if (!locations.isEmpty()) {
                                    images = locations;
                                    setUpViewPager(file);
                                    mLlWhiteBoardPage.setVisibility(View.VISIBLE);
                                    // A worker thread sleeps 500 ms, then posts what=1 so the
                                    // adapter refresh runs on the handler's looper thread.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                Thread.sleep(500);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                            locationFile = file;
                                            Message message = new Message();
                                            message.what = 1;
                                            handler.sendMessage(message);
                                            Log.e(TAG, "run: " );
                                        }
                                    }).start();
                                }
                            } else {
                                Log.e(TAG, "onResponse: ppt error");

                            }
                        } else {
                            Log.e(TAG, "onResponse: ppt error");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseServerRes<FileDetail>> call, Throwable t) {

                    }
                });
    }
    /**
     * Created with the looper of the thread that builds the fragment; it reacts only to what 1.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                //刷新界面
                VVImageGalleryAdapter.notifyDataSetChanged();
            }
        }
    };
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_white_board_pre) {
            // Each button shows a toast when permission is missing and does nothing when there are
            // no images.
            if (!contentControlPermissionGrant) {
                Toast.makeText(getContext(), R.string.has_no_permission, Toast.LENGTH_LONG).show();
            } else if (hasImages()) {
                position--;
                // Clamped at the first page. On page 0 the click keeps 0 but still broadcasts.
                if (position < 0) {
                    position = 0;
                }
                // position is already updated, so onPageSelected does not broadcast a second time.
                viewPager.setCurrentItem(position, true);
                mTvWhiteBoardPage.setText((position + 1) + "/" + images.size());
                sendPPTMessage();
            }
        } else if (v.getId() == R.id.ll_white_board_next) {
            if (!contentControlPermissionGrant) {
                Toast.makeText(getContext(), R.string.has_no_permission, Toast.LENGTH_LONG).show();
            } else if (hasImages()) {
                position++;
                // Clamped to the last page. With 4 images at index 3, the click stays on 3.
                if (position >= images.size()) {
                    position = images.size() - 1;
                }
                viewPager.setCurrentItem(position, true);
                mTvWhiteBoardPage.setText((position + 1) + "/" + images.size());
                sendPPTMessage();
            }
        }
    }

    /**
     * Sends the file id and current index; it is skipped when the file or the room is missing.
     */
    private void sendPPTMessage() {
        if (roomFile != null && bradanex != null) {
            VVPageMsg vvPageMsg = new VVPageMsg();
            vvPageMsg.setId(roomFile.getId());
            vvPageMsg.setIndex(position);
            bradanex.sendPPTMessage(vvPageMsg);
        }
    }

    private boolean hasImages() {
        return images != null && !images.isEmpty();
    }

    @Override
    public void onRecPPTMessage(@NonNull VVPageMsg vvPageMsg) {
        // Drops messages for other files, and all messages when no file or id is set.
        if (roomFile == null || roomFile.getId() == null || !roomFile.getId().equals(vvPageMsg.getId())) {
            Logging.w(TAG, "invalidate vvPageMsg");
            return;
        }
        // Before the images load, this returns without changing position.
        if (!hasImages()) {
            Logging.d(TAG, "file detail query, save the index");
            return;
        }
        // The modulo wraps the index into range; for example, index 7 with 5 images gives 2.
        // position is set before the move, so onPageSelected does not re-broadcast.
        position = vvPageMsg.getIndex() % images.size();
        viewPager.setCurrentItem(position, false);
        mTvWhiteBoardPage.setText((position + 1) + "/" + images.size());
    }

}
