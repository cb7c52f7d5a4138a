/*
 * Shows the people linked to one task and lets the user phone any of them. onCreate reads the
 * integer "id" extra, builds the RecyclerView over an empty list, registers this activity for
 * item-child clicks, and then calls getPerson with the id as a string. getPerson fetches the
 * people with OkGo and hands the parsed rows to the adapter. onItemChildClick reads the tapped
 * row's telephone from the adapter's current data, so only rows from the last successful response
 * can be dialled.
 */
package com.jalvozo.smartsecurity.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.AgencyPersonAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.AgencyPersonBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class AgencyPersonSeeActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_agency_person)
    RecyclerView rvAgencyPerson;

    /**
     * Built once in onCreate; later responses replace its rows through setNewData instead of
     * creating a new adapter.
     */
    private AgencyPersonAdapter personAdapter;
    /**
     * Starts empty so the list shows no rows until the request returns; on success it is replaced
     * by the response's data list.
     */
    private List<AgencyPersonBean.DataBean> imaList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agency_person);
        ButterKnife.bind(this);
        tvTitle.setText("联系人员");
        imaList = new ArrayList<>();
        // A missing extra gives -1, which is still sent to the server as taskId "-1".
        int id = getIntent().getIntExtra("id",-1);
        rvAgencyPerson.setLayoutManager(new LinearLayoutManager(this));
        rvAgencyPerson.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        personAdapter = new AgencyPersonAdapter(imaList);
        rvAgencyPerson.setAdapter(personAdapter);
        personAdapter.setOnItemChildClickListener(this);
        getPerson(id + "");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }

    /**
     * The request is tagged with this activity and sends the "token" value stored in SPUtils as
     * the Authorization header; the progress shown here is hidden in both callbacks.
     */
    private void getPerson(String Id){
        showProgress();
        OkGo.<String>get("https://api.example/api/convenience/runTaskAccount/task")
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params("taskId",Id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body());
                        hideProgress();
                        AgencyPersonBean personBean = GsonUtils.fromJson(response.body(),AgencyPersonBean.class);
                        // The field is reassigned to the parsed list and the same list goes to the
                        // adapter, so both refer to the response's rows.
                        imaList = personBean.getData();
                        personAdapter.setNewData(imaList);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideProgress();
                        // A failed request leaves whatever rows the adapter already had; only a
                        // toast is shown.
                        ToastUtils.showShort("当前无数据");
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data, which is the list set by the last
        // successful response.
        String num = personAdapter.getData().get(position).getTelephone();
        // A number that fails the simple mobile pattern stops here with a toast, before any Intent
        // is built.
        if (!RegexUtils.isMobileSimple(num)){
            ToastUtils.showShort("联系方式错误");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + num);
        intent.setData(data);
        // ACTION_CALL needs CALL_PHONE at runtime. Without the grant the permission is
        // requested and this tap does not dial.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
            return;
        }
        startActivity(intent);
    }

}
