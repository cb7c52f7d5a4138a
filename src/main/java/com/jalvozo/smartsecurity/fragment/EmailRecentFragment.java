/*
 * Shows recently used contacts, read from the local EmailRecent table, as a tickable list inside
 * EmailRecipientActivity. The contact beans and the result set are static, so the static commit
 * can collect ticked contacts without a fragment reference; onDestroy sets them to null. Each tap
 * toggles a contact, and getNum writes the ticked count to the activity's getNumberBean and posts
 * "EmailUpdataNumber" on EventBus.
 */
package com.jalvozo.smartsecurity.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.App;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.activity.EmailRecipientActivity;
import com.jalvozo.smartsecurity.adapter.EmailRecentAdapter;
import com.jalvozo.smartsecurity.base.BaseFragment;
import com.jalvozo.smartsecurity.bean.EmailRecipiensBean;
import com.jalvozo.smartsecurity.greendao.EmailRecent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EmailRecentFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    private EmailRecipientActivity activity;
    private RecyclerView rl;
    private ImageView ivNotask;
    private List<EmailRecent> list;
    /**
     * Rebuilt from the database in every init, so ticks do not survive the creation of a new view.
     */
    private static List<EmailRecipiensBean> datas;
    private static EmailRecipiensBean bean;
    private static LinkedHashSet<EmailRecipiensBean> addEmail;

    public static EmailRecentFragment newInstance() {
        EmailRecentFragment emailRecentFragment = new EmailRecentFragment();
        return emailRecentFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the fragment instance across configuration changes; init still resets the static
        // lists whenever the view is made again.
        setRetainInstance(true);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_item_list, container, false);
        activity = (EmailRecipientActivity) getActivity();
        init(view);
        return view;
    }

    private void init(View view) {
        rl = (RecyclerView) view.findViewById(R.id.rv_list_knowledge_criiteria);
        ivNotask = (ImageView) view.findViewById(R.id.iv_notask);
        rl.setLayoutManager(new LinearLayoutManager(activity));
        rl.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        addEmail = new LinkedHashSet<>();
        datas = new ArrayList<EmailRecipiensBean>();
        getData();

    }

    private void getData() {
        View view = LayoutInflater.from(activity).inflate(R.layout.list_no_content, null, false);
        ImageView ivNima = (ImageView) view.findViewById(R.id.iv_setIma);
        ivNima.setImageResource(R.drawable.nocontacts_icon);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Loads every stored row; each becomes a bean with only its id and name set.
        list = App.getmDaoSession().getEmailRecentDao().loadAll();
        for (EmailRecent data : list) {
            EmailRecipiensBean emailRecipiensBean = new EmailRecipiensBean();
            emailRecipiensBean.setId(data.getPersonId());
            emailRecipiensBean.setName(data.getPersonName());
            datas.add(emailRecipiensBean);
        }
        // The adapter and its empty view are set only when at least one contact exists; with no
        // rows the list gets no adapter at all.
        if (datas != null && datas.size() > 0) {
            EmailRecentAdapter emailRecentAdapter = new EmailRecentAdapter(datas);
            emailRecentAdapter.setEmptyView(view);
            rl.setAdapter(emailRecentAdapter);
            emailRecentAdapter.setOnItemClickListener(this);
        }

    }


    @Override
    protected void initData() {
        activity.getNumberBean.setRecentNum(0);
        EventBus.getDefault().post("EmailUpdataNumber");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (datas.get(position).getCheckd()) {
            datas.get(position).setCheckd(false);
        } else {
            datas.get(position).setCheckd(true);
        }
        getNum();
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears and refills the shared set with fresh beans in load order, without a post. The bean
     * made last by an earlier call is first given an empty name and id, which also changes it for
     * any caller still holding that bean.
     */
    public static LinkedHashSet<EmailRecipiensBean> commit() {
        if (datas != null) {
            addEmail.clear();
            if (bean != null) {
                bean.setName("");
                bean.setId("");
            }
            for (EmailRecipiensBean emailRecipiensBean : datas) {
                if (emailRecipiensBean.getCheckd()) {
                    if (emailRecipiensBean.getCheckd()) {
                        bean = new EmailRecipiensBean();
                        bean.setName(emailRecipiensBean.getName());
                        bean.setId(emailRecipiensBean.getId());
                        bean.setCheckd(emailRecipiensBean.getCheckd());
                        addEmail.add(bean);
                    }
                }
            }
        }
        return addEmail;
    }

    /**
     * Counts ticked contacts and reports the total to the activity through setRecentNum and the
     * update event.
     */
    private void getNum() {
        int i = 0;

        for (EmailRecipiensBean emailRecipiensBean : datas) {
            if (emailRecipiensBean.getCheckd()) {
                i++;
            }
        }
        activity.getNumberBean.setRecentNum(i);
        EventBus.getDefault().post("EmailUpdataNumber");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bean = null;
        addEmail = null;
        datas = null;
    }
}
