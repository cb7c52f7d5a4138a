/*
 * Shows colleagues grouped in an expandable list loaded from the server, and lets the user filter
 * them by user name, open a chat or start a call. getAllProjects and searchMan both post to the
 * same endpoint, parse the reply into RspProjectListBean, replace list and rebuild the adapter.
 * MsgEvent objects posted on the default EventBus reach getMsg, which routes them to ToChat or,
 * through toBradaNex, to toTellOthers. toTellOthers asks the server for a push and opens
 * FromCallActivity with the returned room and token. EventBus registration in onCreate is paired
 * with unregistration in onDestroy, and onGroupExpand keeps at most one group open.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.LeadUpdateDispatchAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.MsgEvent;
import com.jalvozo.smartsecurity.bean.RspGetRoomIdBean;
import com.jalvozo.smartsecurity.bean.RspProjectListBean;
import com.jalvozo.smartsecurity.cache.UserCacheManager;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements both group listeners itself: the click listener records which group is opening, and
 * the expand listener collapses all the others.
 */
public class CommandControlActivity extends BaseActivity implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnGroupExpandListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    private ExpandableListView ex;
    /**
     * Replaced by a new instance after every successful load, so a cached reference goes stale.
     */
    private LeadUpdateDispatchAdapter adapter;
    /**
     * Starts empty so the first adapter has something to show. Later it is reassigned to the list
     * held by the parsed bean, not filled in place.
     */
    private List<RspProjectListBean.RslBean> list = new ArrayList<>();
    private RspProjectListBean mInspectDetailBean;
    private String mMyHeadUrl;
    /**
     * Time of the last call request toBradaNex accepted. Together with FAST_CLICK_DELAY_TIME it
     * sets a 1000 ms window in which further requests are dropped.
     */
    private long lastClickTime = 0;
    private static final int FAST_CLICK_DELAY_TIME = 1000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_dispatch);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because events can start UI work that uses the bound
        // views.
        EventBus.getDefault().register(this);
        initView();
        // Runs after initView so the list already has an empty adapter while the request is
        // pending.
        getAllProjects();
    }

    private void initView() {
        tvTitle.setText("指挥调度");
        ex = (ExpandableListView) findViewById(R.id.expand);
        ex.setOnGroupClickListener(this);
        ex.setOnGroupExpandListener(this);
        adapter = new LeadUpdateDispatchAdapter(CommandControlActivity.this, list);
        ex.setAdapter(adapter);
    }

    /**
     * Sends type "1" when isToSpeak and "2" otherwise. The same value is forwarded to
     * FromCallActivity so both sides agree on the call kind.
     */
    private void toTellOthers(final String userName, final String micId, final boolean isToSpeak, final String url, final String chatName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", micId);
        if (isToSpeak) {
            params.put("type", "1");
        } else {
            params.put("type", "2");
        }
        PostRequest request = OkGo
                .post("http://203.0.113.10:8181/safe/ccs?serviceid=appPushService&method=Jpush")
                .tag(this)
                .params(params);

        request.execute(new StringDialogCallback(CommandControlActivity.this) {
            @Override
            public void onSuccess(Response<String> response) {
                RspGetRoomIdBean mbean = Convert.fromJson(response.body(), RspGetRoomIdBean.class);
                // Only a jpushMsgCode of "1" opens the call screen; any other code just shows a
                // short toast.
                if (mbean.getRsl().getJpushMsgCode().equals("1")) {
                    String roomID = mbean.getRsl().getRoomID();
                    String token = mbean.getRsl().getToken();
                    // The id of the person being called, which was sent as "id", is passed on as
                    // "fromid".
                    String fromId = micId;
                    Intent intent = new Intent(getApplicationContext(), FromCallActivity.class);
                    intent.putExtra("roomId", roomID);
                    intent.putExtra("token", token);
                    intent.putExtra("fromid", fromId);
                    intent.putExtra("userName", userName);
                    intent.putExtra("headUrl", url);
                    intent.putExtra("chatName", chatName);
                    if (isToSpeak) {
                        intent.putExtra("type", "1");
                    } else {
                        intent.putExtra("type", "2");
                    }
                    startActivity(intent);
                } else {
                    ToastUtils.showShort("当前人员不在线");
                }
            }
        });
    }

    private void getAllProjects() {
        PostRequest request = OkGo
                .post("http://203.0.113.10:8181/safe/ccs?serviceid=AppZhihuidiaoduService&method=findColleagueByZhihui")
                .tag(this);
        request.execute(new StringDialogCallback(CommandControlActivity.this) {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                // Parses only when Convert.getValueFromRsl returns a non-null value of at least 10
                // characters; otherwise it shows a short toast. The value is computed twice.
                if (Convert.getValueFromRsl(data) != null && Convert.getValueFromRsl(data).length() >= 10) {
                    mInspectDetailBean = Convert.fromJson(data, RspProjectListBean.class);
                    int size = mInspectDetailBean.getRsl().size();
                    // An empty result leaves the previous list and adapter on screen.
                    if (size > 0) {
                        list = mInspectDetailBean.getRsl();
                        // A new adapter is built because list now points to a different object
                        // than the one the old adapter holds.
                        adapter = new LeadUpdateDispatchAdapter(CommandControlActivity.this, list);
                        ex.setAdapter(adapter);
                    }
                } else {
                    ToastUtils.showShort("服务器报错，请联系管理员");
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this);
                }
                String key = etSearch.getText().toString().trim();
                // The key is trimmed first, so input of only spaces counts as empty and reloads
                // the full list instead of searching.
                if (!StringUtils.isEmpty(key)) {
                    // Passes the last group the user tapped so that searchMan can reopen it in the
                    // filtered results.
                    searchMan(clicked, key);
                } else {
                    getAllProjects();
                }
                break;
        }
    }

    /**
     * Same endpoint as getAllProjects, plus a "username" parameter.
     */
    private void searchMan(final int clicked, String key) {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", key);
        PostRequest request = OkGo
                .post("http://203.0.113.10:8181/safe/ccs?serviceid=AppZhihuidiaoduService&method=findColleagueByZhihui")
                .tag(this)
                .params(params)
                ;
        request.execute(new StringDialogCallback(CommandControlActivity.this) {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                if (Convert.getValueFromRsl(data) != null && Convert.getValueFromRsl(data).length() >= 10) {
                    mInspectDetailBean = Convert.fromJson(data, RspProjectListBean.class);
                    int size = mInspectDetailBean.getRsl().size();
                    if (size > 0) {
                        list = mInspectDetailBean.getRsl();
                        adapter = new LeadUpdateDispatchAdapter(CommandControlActivity.this, list);
                        ex.setAdapter(adapter);
                        // Reopens the group at index clicked in the new list, which may hold
                        // different groups from the list where it was tapped.
                        ex.expandGroup(clicked);
                    }
                } else {
                    ToastUtils.showShort("没有找到该人员");
                }
            }
        });
    }

    //点击第一层
    private int clicked;

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // A tap on an open group collapses it. A tap on a closed group only records its index.
        // Returning false leaves the click to the list's default handling.
        if (ex.isGroupExpanded(groupPosition)) {
            ex.collapseGroup(groupPosition);
        } else {
            clicked = groupPosition;
        }
        return false;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Collapses every group except the one just opened; for example, with three groups,
        // opening group 1 collapses groups 0 and 2.
        int size = adapter.getGroupCount();
        for (int i = 0; i < size; i++) {
            //如果是你点击的就不关闭
            if (i != groupPosition) {
                //关闭
                ex.collapseGroup(i);
            }
        }
    }

    @Subscribe
    public void getMsg(MsgEvent event) {
        // Tag 1 opens chat, tag 2 starts a call with isToSpeak true, and tag 3 starts one with it
        // false; any other tag is ignored.
        switch (event.getTag()) {
            case 1:
                RspProjectListBean.RslBean.ListBean listBean = event.getListBean();
                ToChat(listBean);
                break;
            case 2:
                RspProjectListBean.RslBean.ListBean bean = event.getListBean();
                toBradaNex(true, bean);
                break;
            case 3:
                RspProjectListBean.RslBean.ListBean bean1 = event.getListBean();
                toBradaNex(false, bean1);
                break;
        }

    }

    private void toBradaNex(boolean isToSpeak, RspProjectListBean.RslBean.ListBean bean) {
        //       防止双击操作
        if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // Photo URL built from getZhaopian with Convert.getRandomNumUrl appended as a further
        // query part.
        String url = "http://203.0.113.10:8181/safe/downloadFile?id=" + bean.getZhaopian() + "&" + Convert.getRandomNumUrl();
        toTellOthers(bean.getUsername(), bean.getId(), isToSpeak, url, bean.getEasename());
    }

    private void ToChat(RspProjectListBean.RslBean.ListBean listBean) {
        String userId = listBean.getEasename();
        String nickname;
        // Falls back to getEasename when the user name is null or empty.
        if (listBean.getUsername() != null && listBean.getUsername().length() > 0) {
            nickname = listBean.getUsername();
        } else {
            nickname = userId;
        }
        String id = listBean.getId();
        String url = "http://203.0.113.10:8181/safe/downloadFile?id=" + listBean.getZhaopian() + "&" + Convert.getRandomNumUrl();
        // With no getEasename value there is nothing to chat with, so it shows a long toast and
        // opens nothing.
        if (userId == null) {
            ToastUtils.showLong("当前人还没注册环信");
        } else {
            // Caches the nickname and photo URL under userId before ChatActivity starts.
            UserCacheManager.save(userId, nickname, url);
            //               跳转到聊天界面
            Intent intent = new Intent(getApplicationContext(), ChatActivity.class);
            intent.putExtra("userId", userId);
            intent.putExtra("id", id);
            intent.putExtra("picUrl", url);
            if (nickname != null) {
                intent.putExtra("nick", nickname);
            }
            startActivity(intent);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the EventBus would keep a reference to the finished activity and could
        // still call getMsg.
        EventBus.getDefault().unregister(this);
    }
}
