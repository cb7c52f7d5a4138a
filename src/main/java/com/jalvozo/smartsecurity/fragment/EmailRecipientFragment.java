/*
 * Lets the user search for mail recipients by name, tick people in the results, and hand the
 * ticked rows to the host EmailRecipientActivity. A tap on the search icon sends the typed key to
 * the server through getSearch, whose callback fills the shared static row list and wires a
 * checkbox listener that keeps the activity's recipient count current through getNum and an
 * "EmailUpdataNumber" EventBus post. The static commit turns the ticked rows into
 * EmailRecipiensBean entries. The row list, result set and last bean are static, so every instance
 * shares them: init creates them, the server reply replaces the row list, and onDestroy sets all
 * three to null.
 */
package com.jalvozo.smartsecurity.fragment;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.activity.EmailRecipientActivity;
import com.jalvozo.smartsecurity.activity.LoginActivity;
import com.jalvozo.smartsecurity.adapter.EmailSearchAdapter;
import com.jalvozo.smartsecurity.base.BaseFragment;
import com.jalvozo.smartsecurity.bean.EmailRecipiensBean;
import com.jalvozo.smartsecurity.bean.EmailSearchBean;
import com.jalvozo.smartsecurity.utils.AppManager;
import com.jalvozo.smartsecurity.utils.Convert;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class EmailRecipientFragment extends BaseFragment {

   private RecyclerView lvEmailRecipient;
    private ImageView ivNotask;
    private EditText etSearch;
    /**
     * Shared with the static commit; it is the same object handed to the adapter by setNewData, so
     * ticks made through the adapter are what commit reads.
     */
    private static List<EmailSearchBean.DataBean.RowsBean> list;
    /**
     * Rebuilt in place by each commit call, so callers get the same set instance every time.
     */
    private static LinkedHashSet<EmailRecipiensBean> addlist ;
    /**
     * Holds the last bean commit created; commit blanks its name and id before building new ones.
     */
    private static EmailRecipiensBean bean;

    public static EmailRecipientFragment newInstance() {
        EmailRecipientFragment fragment = new EmailRecipientFragment();
        return fragment;
    }

    private EmailSearchAdapter adapter;

    private EmailRecipientActivity activity;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_email_recipient, container, false);
        activity = (EmailRecipientActivity) getActivity();
        init(inflate);
        return inflate;
    }

    private void init(View inflate) {
        lvEmailRecipient = (RecyclerView) inflate.findViewById(R.id.lv_email_recipient);
        ivNotask = (ImageView) inflate.findViewById(R.id.iv_notask);
        etSearch = (EditText) inflate.findViewById(R.id.et_search);

        // Creating these here means commit only has a set to fill after a view has been built.
        addlist = new LinkedHashSet<>();
        list = new ArrayList<>();
        adapter = new EmailSearchAdapter(list);
        // Empty view shown by the adapter when it has no rows, such as before any search or after
        // a search with no hits.
        View inflate1 = LayoutInflater.from(activity).inflate(R.layout.list_no_content, null, false);
        ImageView ivNoList = (ImageView) inflate1.findViewById(R.id.iv_setIma);
        ivNoList.setImageResource(R.drawable.email_search_icon);
        inflate1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        lvEmailRecipient.setLayoutManager(new LinearLayoutManager(activity));
        lvEmailRecipient.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));
        adapter.bindToRecyclerView(lvEmailRecipient);
        adapter.setEmptyView(inflate1);

        inflate.findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed text that is empty ends the click silently; "NULL" in any letter case is
                // turned away with a toast and no request.
                String etString = etSearch.getText().toString().trim();
                if (etString == null || etString.equals("")){
                    return;
                }else if(etString.toUpperCase().equals("NULL")){
                    ToastUtils.showShort("不存在人员搜索");
                    return;
                }
                // getSearch is asynchronous, so the count below is reset to zero right away,
                // before the new results arrive.
                getSearch(etString);
                if (list != null){
                    activity.getNumberBean.setRecipientNum(0);
                    EventBus.getDefault().post("EmailUpdataNumber");
                }
            }
        });
    }

    /**
     * Asks for page 1 with a limit of 5000, so one request is meant to return all matches, and
     * sends the saved "token" preference as the Authorization header.
     */
    private void getSearch(String etString) {
        activity.showProgress();
        Map<String, String> map = new HashMap<>();
        map.put("searchKey",etString);
        map.put("page","1");
        map.put("limit","5000");
        OkGo.<String>get("https://oa-server.example/api/oa/mail/findReceiverInfoByName")
                .tag(this)
                .headers("Authorization",SPUtils.getInstance().getString("token"))
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body()+"邮件收件人搜索内容");
                        // The progress indicator is hidden at the top of onSuccess, so a body that
                        // fails JSON parsing still clears it; that error is only printed.
                        activity.hideProgress();
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int status = object.getInt("status");
                            switch (status) {
                                //获取内容成功
                                case 200:
                                    // On status 200 the typed rows replace the shared list,
                                    // dropping any ticks from the last search.
                                    EmailSearchBean beans = Convert.fromJson(response.body(), EmailSearchBean.class);
                                    list = beans.getData().getRows();
                                    activity.hideProgress();
                                    if (list == null || list.size() <= 0) {
                                        ToastUtils.showShort("人员不存在！");
                                        // Passing null clears the adapter so the empty view shows
                                        // again.
                                        adapter.setNewData(null);
                                    } else {
                                        adapter.setNewData(list);
                                        lvEmailRecipient.setAdapter(adapter);
                                        // The listener gets the row index i, flips that row's
                                        // checked flag, redraws the list and recounts. For
                                        // example, ticking rows 0 and 2 out of 5 leaves num at 2
                                        // in getNum.
                                        adapter.setboxListener(new EmailSearchAdapter.ckBoxChekedListener() {
                                            @Override
                                            public void setCheckd(int i) {
                                                if (list.get(i).getCheckd()){
                                                    list.get(i).setCheckd(false);
                                                }else{
                                                    list.get(i).setCheckd(true);
                                                }
                                                adapter.notifyDataSetChanged();
                                                getNum();
                                            }
                                        });
                                    }
                                    break;
                                // 登录失效
                                case 40301:
                                    ToastUtils.showShort("登录失效，请重新登录！");
                                    // An expired login closes every activity and opens the login
                                    // screen.
                                    AppManager.getAppManager().finishAllActivity();
                                    ActivityUtils.startActivity(LoginActivity.class);
                                    break;
                                case 50001:
                                    ToastUtils.showShort("获取内容失败！");
                                    break;
                                default:
                                    ToastUtils.showShort(R.string.system_msg);
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        activity.hideProgress();
                    }
                });
    }

    /**
     * Counts ticked rows in the shared list, stores the total in the activity's number bean and
     * posts the event so listeners refresh the shown count.
     */
    private void getNum() {
        int num = 0;
        for (EmailSearchBean.DataBean.RowsBean bean : list) {
            if (bean.getCheckd()){
                num++;
            }
        }
        activity.getNumberBean.setRecipientNum(num);
        EventBus.getDefault().post("EmailUpdataNumber");
    }

    /**
     * Static, so callers need no fragment instance. If no row list exists, the set is returned as
     * it stands, which is null after onDestroy. Otherwise it is emptied and refilled in row order
     * with one new bean per ticked row, carrying id, name, checked flag and orgName as post.
     * Whether equal beans collapse in the set depends on EmailRecipiensBean's equals and hashCode.
     */
    public static  LinkedHashSet<EmailRecipiensBean> commit() {
        if (list != null) {
            addlist.clear();
            if (bean != null) {
                bean.setName("");
                bean.setId("");
            }
            for (EmailSearchBean.DataBean.RowsBean bean  : list) {
                if (bean.getCheckd()) {
                    EmailRecipientFragment.bean=new EmailRecipiensBean();
                    EmailRecipientFragment.bean.setId(bean.getId());
                    EmailRecipientFragment.bean.setName(bean.getName());
                    EmailRecipientFragment.bean.setCheckd(bean.getCheckd());
                    EmailRecipientFragment.bean.setPost(bean.getOrgName());
                    addlist.add(EmailRecipientFragment.bean);
                }
            }
        }
        return addlist;
    }

    @Override
    protected void initData() {
        // Starts each fragment with a recipient count of zero and tells listeners through the same
        // event.
        activity.getNumberBean.setRecipientNum(0);
        EventBus.getDefault().post("EmailUpdataNumber");
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the statics here means a later commit cannot return rows from a destroyed
        // fragment.
        bean = null;
        addlist = null;
        list = null;
    }
}
