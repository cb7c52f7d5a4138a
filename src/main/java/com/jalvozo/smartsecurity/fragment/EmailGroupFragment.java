/*
 * Lists mail groups with their member accounts in an ExpandableListView inside
 * EmailRecipientActivity, and lets the user tick single accounts or whole groups. The group list,
 * the reusable recipient bean and the result set are static fields, so the static commit can turn
 * ticks into EmailRecipiensBean objects without a fragment reference; onDestroy clears them.
 * getGroupContent fetches every group in one request on creation and again on each resume after a
 * pause, and keepChecked carries earlier ticks over to the new list. Each tick change goes through
 * getNum, which stores the count of ticked accounts in the activity's getNumberBean and posts
 * "EmailUpdataNumber" on the default EventBus.
 */
package com.jalvozo.smartsecurity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.activity.EmailRecipientActivity;
import com.jalvozo.smartsecurity.activity.LoginActivity;
import com.jalvozo.smartsecurity.adapter.EmailGroupAdapter;
import com.jalvozo.smartsecurity.base.BaseFragment;
import com.jalvozo.smartsecurity.bean.EmailGetGroupListBean;
import com.jalvozo.smartsecurity.bean.EmailRecipiensBean;
import com.jalvozo.smartsecurity.utils.AppManager;
import com.jalvozo.smartsecurity.utils.Convert;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class EmailGroupFragment extends BaseFragment implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupExpandListener, EmailGroupAdapter.onGroupAllLisener, EmailGroupAdapter.onCheckdListener {
    private ExpandableListView rlGroupSetting;
    private EmailRecipientActivity activity;
    private EmailGroupAdapter adapter;
    /**
     * Static, so it is shared with commit and outlives the view; it is replaced on each successful
     * fetch and set to null in onDestroy.
     */
    private static List<EmailGetGroupListBean.DataBean.RowsBean> data;
    private static EmailRecipiensBean bean;
    /**
     * Created in init and refilled by commit, which returns this same set object on every call.
     */
    private static LinkedHashSet<EmailRecipiensBean> addEmail;
    /**
     * Set in onPause and never cleared, so after the first pause every resume refetches the
     * groups.
     */
    private boolean ispase;
    private  ImageView ivnoPerson;

    public static EmailGroupFragment newInstance() {
        return new EmailGroupFragment();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_email_group, container, false);
        // The cast makes EmailRecipientActivity the required host; getNum and initData write to
        // its getNumberBean.
        activity = (EmailRecipientActivity) getActivity();
        init(view);
        return view;
    }

    private void init(View view) {
        rlGroupSetting = (ExpandableListView) view.findViewById(R.id.rl_group);
        ivnoPerson = (ImageView) view.findViewById(R.id.iv_noPerson);
        rlGroupSetting.setOnGroupClickListener(this);
        rlGroupSetting.setOnChildClickListener(this);
        rlGroupSetting.setOnGroupExpandListener(this);
        addEmail = new LinkedHashSet<>();
        getGroupContent();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The first resume does no fetch because init has already started one.
        if (ispase){
            getGroupContent();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        ispase = true;
    }

    private void getGroupContent() {
        // Page 1 with a limit of 5000 is meant to bring every group in one reply; no further pages
        // are requested.
        OkGo.<String>get("https://api.example/api/oa/mailGroup/mailGroup")
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params("page", "1")
                .params("limit", "5000")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body() + "邮箱获取收件人群组fragment");
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("status");
                            switch (code) {
                                case 200:
                                    // The previous list is kept so its ticks can be copied onto
                                    // the freshly parsed groups.
                                    List<EmailGetGroupListBean.DataBean.RowsBean> old = data;
                                    data = Convert.fromJson(response.body(), EmailGetGroupListBean.class).getData().getRows();
                                    if (data!=null){
                                        keepChecked(old, data);
                                        // A new adapter is built on every fetch, with this
                                        // fragment as both its whole-group listener and its
                                        // account-tick listener.
                                        adapter = new EmailGroupAdapter(activity, data, com.jalvozo.smartsecurity.fragment.EmailGroupFragment.this);
                                        adapter.setCheckdListener(com.jalvozo.smartsecurity.fragment.EmailGroupFragment.this);
                                        rlGroupSetting.setAdapter(adapter);
                                        ivnoPerson.setVisibility(View.GONE);
                                        // Recounts after the ticks are carried over, so the
                                        // activity's count matches the restored state.
                                        getNum();
                                    }else {
                                        ivnoPerson.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                // For 40301 it shows a "log in again" toast, finishes every
                                // activity through AppManager and opens LoginActivity.
                                case 40301:
                                    ToastUtils.showShort("登录失效，请重新登录！");
                                    AppManager.getAppManager().finishAllActivity();
                                    ActivityUtils.startActivity(LoginActivity.class);
                                    break;
                                case 50001:
                                    ToastUtils.showShort(R.string.new_request_return_msg);
                                    break;
                                default:
                                    ToastUtils.showShort(R.string.system_msg);
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * On the first fetch old is null and nothing is copied. Example: if old has group "g1" ticked
     * and account "a7" ticked under g1, ids holds "g1" and "g1/a7". In the fresh list g1 and its
     * a7 get ticked again, while a7 under "g2" keeps its parsed state. Ticks are only ever set
     * here, never cleared.
     */
    private static void keepChecked(List<EmailGetGroupListBean.DataBean.RowsBean> old, List<EmailGetGroupListBean.DataBean.RowsBean> fresh) {
        if (old == null) {
            return;
        }
        // Keyed by group id and account id, so an account ticked in one group is not ticked in
        // another group that also holds it.
        HashSet<String> ids = new HashSet<>();
        for (EmailGetGroupListBean.DataBean.RowsBean father : old) {
            if (father.getCheckd()) ids.add(father.getId());
            if (father.getMailGroupAccountList() == null) continue;
            for (EmailGetGroupListBean.DataBean.RowsBean.MailGroupAccountListBean son : father.getMailGroupAccountList()) {
                if (son.getCheckd()) ids.add(father.getId() + "/" + son.getAccountId());
            }
        }
        for (EmailGetGroupListBean.DataBean.RowsBean father : fresh) {
            if (ids.contains(father.getId())) father.setCheckd(true);
            if (father.getMailGroupAccountList() == null) continue;
            for (EmailGetGroupListBean.DataBean.RowsBean.MailGroupAccountListBean son : father.getMailGroupAccountList()) {
                if (ids.contains(father.getId() + "/" + son.getAccountId())) son.setCheckd(true);
            }
        }
    }

    @Override
    protected void initData() {
        activity.getNumberBean.setGroupNum(0);
        EventBus.getDefault().post("EmailUpdataNumber");
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        //如果已经有父类展开就把已经展开的父类折叠进去
        if (rlGroupSetting.isGroupExpanded(groupPosition)) {
            rlGroupSetting.collapseGroup(groupPosition);
        }
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (data.get(groupPosition).getMailGroupAccountList().get(childPosition).getCheckd()) {
            data.get(groupPosition).getMailGroupAccountList().get(childPosition).setCheckd(false);
        } else {
            data.get(groupPosition).getMailGroupAccountList().get(childPosition).setCheckd(true);
        }
        getNum();
        adapter.notifyDataSetChanged();
        return false;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
    }

    @Override
    public void onGroupall(int groupPostion) {
        if (data.get(groupPostion).getCheckd()) {
            data.get(groupPostion).setCheckd(false);
            if (data.get(groupPostion).getMailGroupAccountList() != null) {
                for (EmailGetGroupListBean.DataBean.RowsBean.MailGroupAccountListBean son : data.get(groupPostion).getMailGroupAccountList()) {
                    son.setCheckd(false);
                }
            }
        } else {
            data.get(groupPostion).setCheckd(true);
            if (data.get(groupPostion).getMailGroupAccountList() != null) {
                for (EmailGetGroupListBean.DataBean.RowsBean.MailGroupAccountListBean son : data.get(groupPostion).getMailGroupAccountList()) {
                    son.setCheckd(true);
                }
            }
        }
        getNum();
        adapter.notifyDataSetChanged();
    }

    /**
     * Refills the set with every checked account as a new bean holding name, account id and org
     * name as post. After onDestroy this returns null.
     */
    public static LinkedHashSet<EmailRecipiensBean> commit() {
        // Beans are added in group order, then account order, and the LinkedHashSet keeps that
        // order; if data is null the set is returned unchanged.
        if (data!=null){
            addEmail.clear();
            for (EmailGetGroupListBean.DataBean.RowsBean father : data) {
                if (father.getMailGroupAccountList() == null) continue;
                for (EmailGetGroupListBean.DataBean.RowsBean.MailGroupAccountListBean son : father.getMailGroupAccountList()) {
                    if (son.getCheckd()) {
                        bean = new EmailRecipiensBean();
                        bean.setName(son.getName());
                        bean.setId(son.getAccountId());
                        bean.setCheckd(son.getCheckd());
                        bean.setPost(son.getOrgName());
                        addEmail.add(bean);
                    }
                }
            }
        }

        return addEmail;
    }

    /**
     * Counts ticked accounts, not groups, so an account ticked in two groups counts twice; groups
     * without an account list are skipped.
     */
    private void getNum() {
        int i = 0;
        for (EmailGetGroupListBean.DataBean.RowsBean father : data) {
            if (father.getMailGroupAccountList() == null) continue;
            for (EmailGetGroupListBean.DataBean.RowsBean.MailGroupAccountListBean son : father.getMailGroupAccountList()) {
                if (son.getCheckd()) {
                    i++;
                }
            }
        }
        activity.getNumberBean.setGroupNum(i);
        EventBus.getDefault().post("EmailUpdataNumber");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bean = null;
        data = null;
        addEmail = null;
    }

    @Override
    public void checkd(int groupPos, int childPos) {
        if (data.get(groupPos).getMailGroupAccountList().get(childPos).getCheckd()) {
            data.get(groupPos).getMailGroupAccountList().get(childPos).setCheckd(false);
        } else {
            data.get(groupPos).getMailGroupAccountList().get(childPos).setCheckd(true);
        }
        getNum();
        adapter.notifyDataSetChanged();
    }
}
