/*
 * Shows a two-column grid of video tiles whose adapter is built by setList. initView gives the
 * grid whatever videoPAdapter holds at view creation, so setList must be called before
 * onCreateView. A test view's click calls back into the MainActivity passed to setList.
 */
package com.bradanex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.bradanex.adapter.VideoPAdapter;
import com.bradanex.adapter.VideoRenderAdapter;
import com.bradanex.vvroom.MainActivity;
import com.bradanex.vvroom.R;
import com.bradanex.vvroom.Bradanex;

import java.util.List;

public class VideoModeFragment extends Fragment {

    private View view;
    private List<VideoRenderAdapter.VVUserWithTrack> vvUserWithTrackList;
    private VideoPAdapter videoPAdapter;
    private GridView gridView;
    private MainActivity mainActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_video_mode, container, false);

        initView();
        return view;
    }

    private void initView() {
        Log.e("--", "initView: ---" );
        gridView = view.findViewById(R.id.main_l_video_fg_gv);
        gridView.setNumColumns(2);
        gridView.setAdapter(videoPAdapter);
        view.findViewById(R.id.video_fr_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainActivity.landVisBt();
            }
        });

    }

    /**
     * Stores the activity for the click handler and builds a new adapter. A call made after the
     * view exists replaces the field, but the grid keeps the adapter it already has.
     */
    public void setList(List<VideoRenderAdapter.VVUserWithTrack> list, Bradanex bradanex, int i,int location, MainActivity mainActivity){
        this.mainActivity =mainActivity;
        videoPAdapter = new VideoPAdapter(mainActivity,bradanex,mainActivity,list,i,location);
    }

    public void updateVideoState(boolean state)
    {
        // Needs setList to have run first; otherwise videoPAdapter is null and this throws.
        videoPAdapter.setLocalVideoEnable(state,false);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (vvUserWithTrackList!=null) {

            videoPAdapter=null ;
        }

    }
}
