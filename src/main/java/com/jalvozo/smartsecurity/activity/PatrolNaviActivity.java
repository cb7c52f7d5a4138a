/*
 * Hub for patrol work. Four labels lead back, to the user's own task list, and to the two kinds of
 * post records. Below them, a list of patrol points is fetched with the stored token. Tapping a
 * point opens its detail screen with the point's fields as extras and waits for a result. When
 * that screen returns RESULT_OK, the list is fetched again so changes made there show up here.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.PatrolListAdapter;
import com.jalvozo.smartsecurity.api.Urls;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.RspPatrolList;
import com.jalvozo.smartsecurity.utils.Convert;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 巡查巡检：我的巡查任务、报岗记录、未报岗记录，下方为待校准的巡查点
 */
public class PatrolNaviActivity extends BaseActivity implements View.OnClickListener {
    private PatrolListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_navi);
        ((TextView) findViewById(R.id.tv_title)).setText("巡查巡检");
        // All four views share this activity as their listener; onClick tells them apart by id.
        int[] ids = {R.id.iv_back, R.id.tv_my_inspect, R.id.tv_post_annal, R.id.tv_not_post_annal};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // A null list starts the adapter empty until getPatrolList replies.
        mAdapter = new PatrolListAdapter(null);
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RspPatrolList.DataBean.RowsBean item = mAdapter.getItem(position);
                Intent intent = new Intent(activity, PatrolDetailActivity.class);
                intent.putExtra("id", item.getId());
                // isShowDel is derived rather than read: it is true only when status is 0, so a
                // status of 1 sends false; the raw status also goes as "state".
                intent.putExtra("isShowDel", item.getStatus() == 0);
                intent.putExtra("state", item.getStatus());
                intent.putExtra("jiaozhunTag", item.getJiaozhunTag());
                intent.putExtra("diansum", item.getDiansum());
                intent.putExtra("fujianNum", item.getFujianNum());
                // Request code 1 is what onActivityResult checks before reloading.
                startActivityForResult(intent, 1);
            }
        });
        getPatrolList();
    }

    private void getPatrolList() {
        OkGo.<String>get(Urls.PATROL_LIST).tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        RspPatrolList bean = Convert.fromJson(response.body(), RspPatrolList.class);
                        // A null bean or data keeps whatever rows are already shown.
                        if (bean != null && bean.getData() != null) {
                            mAdapter.setNewData(bean.getData().getRows());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of or cancelling the detail screen gives no reload; only an OK result for
        // request 1 does.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            getPatrolList();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_my_inspect:
                startActivity(new Intent(this, MyInspectListActivity.class));
                break;
            case R.id.tv_post_annal:
                // Both record screens are the same PostAnnalActivity, told apart only by the
                // "isPostAnnal" extra, which is sent as true here and left out for the not-posted
                // list.
                startActivity(new Intent(this, PostAnnalActivity.class).putExtra("isPostAnnal", true));
                break;
            case R.id.tv_not_post_annal:
                startActivity(new Intent(this, PostAnnalActivity.class));
                break;
        }
    }
}
