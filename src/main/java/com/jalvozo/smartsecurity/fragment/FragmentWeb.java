package com.jalvozo.smartsecurity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.MallHomeAdapter;
import com.jalvozo.smartsecurity.bean.MainMenuBean;
import com.jalvozo.smartsecurity.mall.activity.LimitedMallActivity;

import java.util.ArrayList;

public class FragmentWeb extends Fragment implements BaseQuickAdapter.OnItemClickListener {
    RecyclerView rlMall;
    private MainMenuBean menuBean;
    private ArrayList<MainMenuBean> list;
    private String[] str = new String[]{"电商平台", "限时团购"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerInit(view);
    }

    private void RecyclerInit(View v) {
        rlMall = v.findViewById(R.id.rl_mall);
        list = new ArrayList<>();
        for (String aStr : str) {
            menuBean = new MainMenuBean();
            menuBean.setName(aStr);
            list.add(menuBean);
        }
        rlMall.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        MallHomeAdapter adapter = new MallHomeAdapter(list);
        rlMall.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (position) {
            case 0:
                break;
            case 1:
                Intent intent = new Intent(getActivity(), LimitedMallActivity.class);
                startActivity(intent);
                break;
        }
    }
}
