package com.jalvozo.smartsecurity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.activity.RobotListActivity;

public class FragmentTwo extends Fragment implements View.OnClickListener {

    private RelativeLayout mRlRobot;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_two, container, false);
        initView(v);
        return v;
    }

    private void initView(View v) {
        mRlRobot = (RelativeLayout) v.findViewById(R.id.rl_robot);
        mRlRobot.setOnClickListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_robot:
                startActivity(new Intent(getActivity(), RobotListActivity.class));
                break;
        }
    }
}
