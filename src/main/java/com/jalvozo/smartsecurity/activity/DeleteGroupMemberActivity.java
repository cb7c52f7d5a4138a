/*
 * Lists a group's members with checkboxes so the user can pick members to delete, and returns the
 * picks to the caller as one comma-separated id string. onCreate sets up a vertical list of
 * members and a horizontal strip of picked members, then loads all members for the "groupId"
 * extra. The search icon reloads the list filtered by username. itemChecked keeps checkList in
 * step with the checkboxes and shows the strip only while it is non-empty. The title's right text
 * finishes with RESULT_OK and the ids.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.DeleteMemberAdapter;
import com.jalvozo.smartsecurity.adapter.HorizontalGroupDeleteAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.RspGroupMemberList;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeleteGroupMemberActivity extends BaseActivity implements DeleteMemberAdapter.CheckItemListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.rv_horizontal_list)
    RecyclerView rvHorizontalList;
    /**
     * Current member list. Each load replaces it with a new list from the response, rather than
     * mutating the one passed to the adapter at construction.
     */
    private List<RspGroupMemberList.RslBean> mRslBeans = new ArrayList<>();
    private String mGroupId;

    private DeleteMemberAdapter mCheckAdapter;
    /**
     * Members picked so far. The same list instance is handed to HorizontalGroupDeleteAdapter and
     * kept in sync by itemChecked.
     */
    private List<RspGroupMemberList.RslBean> checkList = new ArrayList<>();
    private HorizontalGroupDeleteAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_group_member);
        ButterKnife.bind(this);

        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitle.setText("群组成员");
        tvTitleRight.setText("删除");
        Intent intent = getIntent();
        mGroupId = intent.getStringExtra("groupId");
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mCheckAdapter = new DeleteMemberAdapter(mRslBeans, this);
        rvList.setAdapter(mCheckAdapter);

        initHorizontalRecycleView();

        // A null query loads every member of the group without a username filter.
        initDatas(null);
    }

    private void initHorizontalRecycleView() {
        rvHorizontalList.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHorizontalList.setLayoutManager(manager);
        mAdapter = new HorizontalGroupDeleteAdapter(checkList);
        rvHorizontalList.setAdapter(mAdapter);
    }

    /**
     * The group id is always sent. The username filter is added only when a query is given, e.g.
     * initDatas("li") adds username=li.
     */
    private void initDatas(String query) {
        HashMap<String, String> params = new HashMap<>();
        params.put("groupid", mGroupId);
        if (query != null) {
            params.put("username", query);
        }
        PostRequest<String> postRequest = OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=EasemobChatService&method=listEasemobGroupmembersAndOwner")
                .tag(this)
                .params(params);
        postRequest.execute(new StringDialogCallback(this) {
            @Override
            public void onSuccess(Response<String> response) {
                RspGroupMemberList result = Convert.fromJson(response.body(), RspGroupMemberList.class);
                // The new rows replace the list shown, but checkList keeps any beans picked before
                // a search.
                mRslBeans = result.getRsl();
                mCheckAdapter.setNewData(mRslBeans);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                // An empty search box is ignored, so the current list stays as it is.
                if (!StringUtils.isEmpty(etSearch.getText().toString())) {
                    initDatas(etSearch.getText().toString());
                }
                break;
            case R.id.tv_title_right:
                // nothing selected, nothing to delete
                if (checkList.isEmpty()) {
                    break;
                }
                // Joins the picked member ids with commas and then drops the trailing comma: ids 3
                // and 7 give "3,7," and then "3,7". The isEmpty check above keeps the substring
                // from getting a negative end index.
                StringBuffer stringBuffer=new StringBuffer();
                for (RspGroupMemberList.RslBean bean : checkList) {
                    stringBuffer.append(bean.getMemberid());
                    stringBuffer.append(",");
                }
                String str = stringBuffer.substring(0, stringBuffer.length() -1);
                // The caller reads the ids from the "deletemembers" extra. The group itself is not
                // changed here.
                setResult(RESULT_OK,new Intent().putExtra("deletemembers",str));
                finish();
                break;
            default:
                break;
        }
    }

    //重写成员事件监听
    @Override
    public void itemChecked(RspGroupMemberList.RslBean bean, boolean isChecked) {
        // Duplicates are blocked with contains, which uses the bean's equals. On uncheck, the
        // bean's flag is cleared before removal, and only if the bean was in the list.
        if (isChecked) {
            if (!checkList.contains(bean)) {
                checkList.add(bean);
            }
        } else {
            if (checkList.contains(bean)) {
                bean.setFlag(false);
                checkList.remove(bean);
            }
        }
        // The horizontal strip shows only while at least one member is picked.
        if (checkList.size() > 0) {
            rvHorizontalList.setVisibility(View.VISIBLE);
        } else {
            rvHorizontalList.setVisibility(View.GONE);
        }
        mAdapter.setNewData(checkList);
    }
}
