/*
 * Runs a searchable contact screen. A spinner switches it between two views: a paged member list
 * in the XRecyclerView, and an expandable project list whose member children load when a group is
 * opened. Searches and spinner changes call newSearchMembers or newSearchProjectList. These fetch
 * JSON with OkGo using the stored token, parse it with Gson and refresh the adapters, while
 * onLoadMore appends later pages through loadMembers. Row actions arrive as MsgEvent posts over
 * EventBus, which is why the fragment registers in initView and unregisters in onDestroyView. Chat
 * actions open ChatActivity directly, but calls first go to the server through newToTellOthers and
 * open FromCallActivity only when the reply allows it.
 */
package com.jalvozo.smartsecurity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.activity.ChatActivity;
import com.jalvozo.smartsecurity.activity.FromCallActivity;
import com.jalvozo.smartsecurity.adapter.ContactListRevAdapter;
import com.jalvozo.smartsecurity.adapter.LeadDispatchAdapter;
import com.jalvozo.smartsecurity.base.BaseFragment;
import com.jalvozo.smartsecurity.bean.GetMemberBean;
import com.jalvozo.smartsecurity.bean.MsgEvent;
import com.jalvozo.smartsecurity.bean.NewCallUserBean;
import com.jalvozo.smartsecurity.bean.NewGetProjectListBean;
import com.jalvozo.smartsecurity.bean.NewGetProjectMembersBean;
import com.jalvozo.smartsecurity.common.Constants;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Listens to group clicks and expansions on the project list so that at most one project is open,
 * and that project's members are requested when it opens.
 */
public class ContactListFragment extends BaseFragment implements ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnGroupExpandListener {
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.sp_select)
    Spinner spSelect;
    @BindView(R.id.rl_showMsg)
    RelativeLayout rlShowMsg;
    @BindView(R.id.rev_showUsers)
    XRecyclerView revShowUsers;
    /**
     * Looked up by id in initView rather than bound by annotation, so it is set before the
     * listeners and adapter below are attached.
     */
    private ExpandableListView ex;
    Unbinder unbinder;
    /**
     * Children for the group being opened, replaced on each non-empty member reply from
     * newGetMemberList.
     */
    private List<NewGetProjectMembersBean.DataBean> mProMemberList = new ArrayList<>();
    private List<NewGetProjectListBean.DataBean> mNewProjectList = new ArrayList<>();
    /**
     * Last successful project reply. onGroupClick uses it to turn a group position into a project
     * id, so it must hold the same list the adapter shows.
     */
    private NewGetProjectListBean mGetProjectListBean = new NewGetProjectListBean();
    /**
     * One adapter serves the expandable list for both the project groups and the member children
     * of the opened group.
     */
    private LeadDispatchAdapter adapter = new LeadDispatchAdapter(getActivity(), mNewProjectList);
    private ContactListRevAdapter mContactListRevAdapter = new ContactListRevAdapter();
    /**
     * Rows shown in the recycler. A fresh search replaces it, load more extends it, and onLoadMore
     * compares its size with the server total to decide whether to stop paging.
     */
    private List<GetMemberBean.DataBean.RowsBean> memberList = new ArrayList<>();
    /**
     * Last page number requested. It is 1 after a fresh search, and the first load more raises it
     * to 2 and requests page "2".
     */
    private int mCount = 1;
    /**
     * Reply from the latest successful first-page search. onLoadMore reads its total, while
     * loadMembers never replaces it.
     */
    private GetMemberBean mGetMemberBean = new GetMemberBean();
    /**
     * Shared by toBradaNex and memberToBradaNex: a call tap within 1000 ms of the last accepted
     * one is ignored.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击间隔
    /**
     * Starts at 0, so the first call tap always passes the interval check.
     */
    private long lastClickTime = 0;
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, because EventBus throws if the same
        // subscriber registers twice while still registered.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_contact_list, container, false);
        ex = (ExpandableListView) view.findViewById(R.id.expand);
        spSelect = (Spinner) view.findViewById(R.id.sp_select);
        ex.setOnGroupClickListener(this);
        ex.setOnGroupExpandListener(this);
        ex.setAdapter(adapter);
        // Position 0 shows members and position 1 shows projects. Each change clears the search
        // text and reloads that mode without a filter.
        spSelect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        revShowUsers.setVisibility(View.VISIBLE);
                        ex.setVisibility(View.GONE);
                        etSearch.setText("");
                        // Page "1" with an empty key requests the first unfiltered page and resets
                        // paging.
                        newSearchMembers("1","");
                        break;
                    case 1:
                        etSearch.setText("");
                        revShowUsers.setVisibility(View.GONE);
                        rlShowMsg.setVisibility(View.GONE);
                        ex.setVisibility(View.VISIBLE);
                        // An empty key sends no projectName parameter, so every project is
                        // requested.
                        newSearchProjectList("");
                        rlShowMsg.setVisibility(View.GONE);
                        ex.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        return view;
    }

    /**
     * Starts in member mode with the first unfiltered page, which matches spinner position 0.
     */
    @Override
    protected void initData() {
        rlShowMsg.setVisibility(View.GONE);
        ex.setVisibility(View.GONE);
        revShowUsers.setVisibility(View.VISIBLE);
        newSearchMembers("1", "");
    }

    /**
     * Notifies the server of a call to chatName. On status 200 it reads the reply's message code:
     * "1" opens FromCallActivity with the room id and token from the reply plus the callee's
     * details; any other non-empty code shows the offline toast; an empty code shows the busy
     * toast.
     */
    private void newToTellOthers(String fromName, String fromId, boolean callType, String headUrl, String chatName) {
        Map<String, String> params = new HashMap<>();
        params.put("toUser", chatName);
        // callType true sends "1" and false sends "2". getMsg passes true for tags 2 and 5, and
        // the same value is forwarded as the intent's "type" extra.
        if (callType) {
            params.put("type", "1");
        } else {
            params.put("type", "2");
        }
        OkGo.<String>post("https://safety.example/api/command/ccmChatEasemobMember/jpush").tag(this).headers("Authorization", SPUtils.getInstance().getString("token")).params(params).execute(new StringDialogCallback(getActivity()) {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                if (data == null) {
                    ToastUtils.showShort(R.string.server_result_data_null);
                } else {
                    NewCallUserBean bean = new Gson().fromJson(data, NewCallUserBean.class);
                    if (bean != null) {
                        int status = bean.getStatus();
                        switch (status) {
                            case 200:
                                // A null data object or null message code throws inside this
                                // block, and the catch turns that into the server-data-null toast.
                                try {
                                    NewCallUserBean.DataBean dataBean = bean.getData();
                                    if(!dataBean.getJpushMsgCode().equals("")) {
                                        if(dataBean.getJpushMsgCode().equals("1")){                       //接听
                                            String roomId = dataBean.getRoomId();            //房间号
                                            String token = dataBean.getToken();              //token 口令
                                            // fromId is the callee's id as passed in by toBradaNex
                                            // or memberToBradaNex, sent on as the "fromid" extra.
                                            String fromid = fromId;
                                            Intent intent = new Intent(getActivity(), FromCallActivity.class);
                                            intent.putExtra("roomId", roomId);
                                            intent.putExtra("token", token);
                                            intent.putExtra("fromid", fromid);
                                            intent.putExtra("userName", fromName);
                                            intent.putExtra("headUrl", headUrl);
                                            intent.putExtra("chatName", chatName);
                                            if (callType) {
                                                intent.putExtra("type", "1");
                                            } else {
                                                intent.putExtra("type", "2");
                                            }
                                            startActivity(intent);
                                        }else{
                                            ToastUtils.showShort("当前人员不在线");
                                        }
                                    }else{
                                        ToastUtils.showShort("当前呼叫人正在通话");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtils.showShort(R.string.server_result_data_null);
                                }
                                break;
                            // Status 40301 hands off to Constants.reGetToken instead of showing
                            // the generic message toast.
                            case 40301:
                                Constants.reGetToken(getActivity());
                                break;
                            default:
                                ToastUtils.showShort(R.string.new_request_return_msg);
                                break;
                        }
                    } else {
                        ToastUtils.showShort(R.string.server_result_data_null);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Any transport failure shows the offline toast, after the callback's own error
                // handling has run.
                super.onError(response);
                ToastUtils.showShort("当前人员不在线");
            }
        });
    }

    /*
     * 创建视图
     * */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must happen right after the view exists and before the recycler and search
        // field below are configured, because those are @BindView fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Only load-more paging is used, so pull-to-refresh is off and onRefresh is left empty.
        revShowUsers.setLoadingMoreEnabled(true);
        revShowUsers.setPullRefreshEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(container.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        revShowUsers.setLayoutManager(manager);
        revShowUsers.setLoadingMoreProgressStyle(17);
        revShowUsers.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // For a total of 23: the first page gives 10 rows, and load more requests page 2
                // (20 rows), then page 3 (23 rows). The next call finds 23 >= 23, shows the
                // all-loaded toast and stops the spinner. mCount is still raised in that case, and
                // the next fresh search resets it to 1.
                int size = memberList.size();
                mCount++;
                if (size >= mGetMemberBean.getData().getTotal()) {
                    ToastUtils.showShort("人员已全部加载完毕");
                    revShowUsers.loadMoreComplete();
                } else {
                    String pageNum = "" + mCount;
                    // Reads the current search text, so the later pages use the filter shown in
                    // the field.
                    loadMembers(pageNum, etSearch.getText().toString().trim());
                }

            }
        });
        // The keyboard search key behaves like the search icon: it hides the keyboard and searches
        // in the spinner's current mode.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (KeyboardUtils.isSoftInputVisible(getActivity())) {
                    KeyboardUtils.hideSoftInput(getActivity());
                }
                Search(etSearch.getText().toString().trim(), spSelect.getSelectedItemPosition());
            }
            // Returning false leaves the editor action to the default IME handling as well.
            return false;
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. The unregister pairs with the register in initView, so no
        // events reach a fragment whose views are gone.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reached through the debounced click listener that the binding class installs on the search
     * icon.
     */
    @OnClick(R.id.iv_search)
    public void onViewClicked() {
        if (KeyboardUtils.isSoftInputVisible(getActivity())) {
            KeyboardUtils.hideSoftInput(getActivity());
        }
        Search(etSearch.getText().toString().trim(), spSelect.getSelectedItemPosition());
    }

    /*
     * 按下搜索键/搜索按钮
     * */
    private void Search(String key, int selectPosition) {
        /*
         * 0：人员  1：项目
         * */
        if (selectPosition == 0) {
            // Position 0 shows the member recycler and position 1 the project list; any other
            // position does nothing. Empty and non-empty keys lead to the same request, because an
            // empty key already means no filter.
            revShowUsers.setVisibility(View.VISIBLE);
            ex.setVisibility(View.GONE);
            rlShowMsg.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(key)) {
                newSearchMembers("1", key);
            } else {
                newSearchMembers("1", "");
            }
        } else if (selectPosition == 1) {
            revShowUsers.setVisibility(View.GONE);
            rlShowMsg.setVisibility(View.GONE);
            ex.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(key)) {
                newSearchProjectList(key);
            } else {
                newSearchProjectList("");
            }
        }
    }

    /*
     * 按条件搜索人员信息(联动服务器请求)
     * */
    private void newSearchMembers(String pageNum, String key) {
        // Always starts a new result set: on status 200 it replaces memberList and mGetMemberBean
        // and resets mCount. An empty key becomes an empty "name", "companyName" is always empty,
        // and each page holds 10 rows.
        Map<String, String> params = new HashMap<>();
        if (!key.equals("")) {
            params.put("name", key);
            params.put("companyName", "");
        } else {
            params.put("name", "");
            params.put("companyName", "");
        }
        params.put("page", pageNum);
        params.put("limit", "10");
        OkGo.<String>get("https://safety.example/api/command/ccmChatEasemobMember/getNickMembersPage").tag(this).headers("Authorization", SPUtils.getInstance().getString("token")).params(params).execute(new StringDialogCallback(getActivity()) {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                // Any parse failure or null field is caught and only printed, so the recycler
                // keeps showing its previous rows.
                try {
                    // Kept in a field on status 200 because onLoadMore reads getTotal() from the
                    // latest successful first-page reply.
                    GetMemberBean getMemberBean = new Gson().fromJson(data, GetMemberBean.class);
                    int status = getMemberBean.getStatus();
                    switch (status) {
                        case 200:
                            memberList = getMemberBean.getData().getRows();
                            mGetMemberBean = getMemberBean;
                            // memberList and mGetMemberBean are already replaced at this point, so
                            // later load-more checks use this empty result, while the recycler
                            // keeps the old rows on screen.
                            if (memberList.size() == 0) {
                                ToastUtils.showShort("没有人员信息");
                                revShowUsers.loadMoreComplete();
                                return;
                            }
                            mContactListRevAdapter.onFresh(memberList);
                            // hasObservers stays false until the adapter is attached to a
                            // RecyclerView. The first successful search attaches it, and later
                            // searches only notify it.
                            boolean b = mContactListRevAdapter.hasObservers();
                            if (!b) {
                                revShowUsers.setAdapter(mContactListRevAdapter);
                            } else {
                                mContactListRevAdapter.notifyDataSetChanged();
                            }
                            // Paging restarts from page 1 only after a non-empty first page has
                            // been shown.
                            mCount = 1;
                            break;
                        case 40301:
                            Constants.reGetToken(getActivity());
                            break;
                        default:
                            ToastUtils.showShort(R.string.new_request_return_msg);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests one more page with the same parameters as newSearchMembers and appends it. It does
     * not touch mGetMemberBean or mCount, so onLoadMore keeps using the first page's total.
     */
    private void loadMembers(String pageNum, String key) {
        Map<String, String> params = new HashMap<>();
        if (!key.equals("")) {
            params.put("name", key);
            params.put("companyName", "");
        } else {
            params.put("name", "");
            params.put("companyName", "");
        }
        params.put("page", pageNum);
        params.put("limit", "10");
        OkGo.<String>get("https://safety.example/api/command/ccmChatEasemobMember/getNickMembersPage").tag(this).headers("Authorization", SPUtils.getInstance().getString("token")).params(params).execute(new StringDialogCallback(getActivity()) {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                try {
                    GetMemberBean getMemberBean = new Gson().fromJson(data, GetMemberBean.class);
                    int status = getMemberBean.getStatus();
                    switch (status) {
                        case 200:
                            // A page with no rows shows the empty toast and ends the loading
                            // spinner without changing the list.
                            if (getMemberBean.getData().getRows().size() == 0) {
                                ToastUtils.showShort("没有人员信息");
                                revShowUsers.loadMoreComplete();
                                return;
                            }
                            // memberList is the rows list from the first-page reply, so this grows
                            // it in place before the adapter is refreshed with it.
                            memberList.addAll(getMemberBean.getData().getRows());
                            mContactListRevAdapter.onFresh(memberList);
                            revShowUsers.loadMoreComplete();
                            break;
                        case 40301:
                            Constants.reGetToken(getActivity());
                            break;
                        default:
                            ToastUtils.showShort(R.string.new_request_return_msg);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*
     * 根据名字搜索项目
     * */
    private void newSearchProjectList(String key) {

        // projectName is sent only for a non-empty key. With no key the request carries no filter
        // parameter at all.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(key)) {
            params.put("projectName", key);
        }

        OkGo.<String>get("https://safety.example/api/command/ccmChatEasemobMember/getOrgProjects")
                .tag(this)
                .params(params)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .execute(new StringDialogCallback(getActivity()) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        // The status comes from this Gson parse, while the bean that is kept comes
                        // from a second parse through Convert.fromJson.
                        NewGetProjectListBean bean = new Gson().fromJson(data, NewGetProjectListBean.class);
                        int status = bean.getStatus();
                        switch (status) {
                            case 200:
                                mGetProjectListBean = Convert.fromJson(data, NewGetProjectListBean.class);
                                // The stored bean and the adapter's list are updated together, so
                                // a group position in onGroupClick points at the same project.
                                mNewProjectList = mGetProjectListBean.getData();
                                if (mNewProjectList.size() == 0) {
                                    ToastUtils.showShort("没有项目信息");
                                    // An empty list is still pushed to the adapter, so groups from
                                    // an earlier search disappear.
                                    adapter.onfreshProjectList(getActivity(), mNewProjectList);
                                    return;
                                }
                                adapter.onfreshProjectList(getActivity(), mNewProjectList);
                                break;
                            case 40301:
                                Constants.reGetToken(getActivity());
                                break;
                            default:
                                ToastUtils.showShort(R.string.new_request_return_msg);
                                break;
                        }
                    }
                });
    }

    /*
     * 根据id加载项目下的人员信息
     * */
    private void newGetMemberList(int position, NewGetProjectListBean mProjectList) {

        // position must be a valid index into mProjectList.getData(). The "projectId" parameter
        // comes from that entry, with an empty name and company filter.
        Map<String, String> params = new HashMap<>();
        // Logs the project's unit id as a diagnostic only; it is not sent.
        LogUtils.e("" + mProjectList.getData().get(position).getUnitId());
        params.put("projectId", "" + mProjectList.getData().get(position).getId());
        params.put("name", "");
        params.put("companyName", "");

        OkGo.<String>get("https://safety.example/api/command/ccmChatEasemobMember/getProjectMembers")
                .tag(this)
                .params(params)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .execute(new StringDialogCallback(getActivity()) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        NewGetProjectMembersBean getProjectMembersBean = new Gson().fromJson(data, NewGetProjectMembersBean.class);
                        int status = getProjectMembersBean.getStatus();
                        switch (status) {
                            case 200:
                                // An empty reply leaves the children unchanged, so the group stays
                                // empty after onGroupClick has cleared it.
                                if (getProjectMembersBean.getData().size() > 0) {
                                    mProMemberList = getProjectMembersBean.getData();
                                    adapter.onfresh(mProMemberList);
                                }
                                break;
                            case 40301:
                                Constants.reGetToken(getActivity());
                                break;
                            default:
                                ToastUtils.showShort(R.string.new_request_return_msg);
                                break;
                        }
                    }
                });
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // An open group is collapsed here. For a closed group the children are cleared and
        // reloaded, and returning false leaves the click to the list's default handling.
        if (ex.isGroupExpanded(groupPosition)) {
            ex.collapseGroup(groupPosition);
        } else {
            // 先清空子项，再加载该项目的人员
            adapter.onfresh(new NewGetProjectMembersBean().getData());
            // The request is asynchronous, so the children show only when its reply calls
            // adapter.onfresh.
            newGetMemberList(groupPosition, mGetProjectListBean);
        }
        return false;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Collapses every other group so that one project is open at a time, because member
        // replies are pushed to the shared adapter as a single list.
        int groupCount = adapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            if (i != groupPosition) {
                ex.collapseGroup(i);
            }
        }

    }


    /*
     * 处理列表项传来的聊天、语音和视频呼叫事件
     * */
    @Subscribe
    public void getMsg(MsgEvent msgEvent) {
        // Tags 1 to 3 carry a project-member bean and tags 4 to 6 a paged-member bean. Tags 1 and
        // 4 open chat, 2 and 5 call with callType true, and 3 and 6 call with false. Any other tag
        // is ignored.
        int tag = msgEvent.getTag();
        switch (tag) {
            case 1:
                ToChat(msgEvent.getNewProMemberBean());
                break;
            case 2:
                toBradaNex(true, msgEvent.getNewProMemberBean());
                break;
            case 3:
                toBradaNex(false, msgEvent.getNewProMemberBean());
                break;
            case 4:
                memberToChat(msgEvent.getNewMemberBean());
                break;
            case 5:
                memberToBradaNex(true, msgEvent.getNewMemberBean());
                break;
            case 6:
                memberToBradaNex(false, msgEvent.getNewMemberBean());
                break;
        }
    }


    /*
     * 跳转去环信vv拨号
     * */
    private void toBradaNex(boolean callType, NewGetProjectMembersBean.DataBean dataBean) {
        // Drops a call tap made within FAST_CLICK_DELAY_TIME of the last accepted one. The time is
        // stamped before the request, so even a failed call blocks taps for one second.
        if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        //入参：fromName, fromId, callType, headUrl, chatName
        String headUrl = "https://safety.example/api/filemanage/attachmentManage/register/download/" + dataBean.getPhoto();
        // Passes the callee's name, its id as a string, the call type, the avatar URL and the
        // login name, which becomes "toUser" on the server request.
        newToTellOthers(dataBean.getName(), dataBean.getId() + "", callType, headUrl, dataBean.getLoginName());
    }

    /*
     * 跳转聊天
     * dataBean ：封装得数据
     * */
    private void ToChat(NewGetProjectMembersBean.DataBean dataBean) {
        // The chat user id is the bean's Easemob id. If it is empty, a toast is shown and no
        // screen opens.
        String userId = dataBean.getEasemobId();
        String name = null;
        // A null or empty display name falls back to the chat user id for the "nick" extra.
        if (dataBean.getName() != null && dataBean.getName().length() > 0) {
            name = dataBean.getName();
        } else {
            name = userId;
        }
        String id = dataBean.getId() + "";
        String picUrl = "https://safety.example/api/filemanage/attachmentManage/register/download/" + dataBean.getPhoto();
        if (userId.equals("")) {
            ToastUtils.showLong("当前人还没注册环信");
        } else {
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            intent.putExtra("userId", userId);
            intent.putExtra("id", id);
            intent.putExtra("picUrl", picUrl);
            if (name != null) {
                intent.putExtra("nick", name);
            }
            startActivity(intent);
        }
    }

    /**
     * Same debounce and call flow as toBradaNex, for rows from the paged member list. It shares
     * lastClickTime, so both lists are throttled together.
     */
    private void memberToBradaNex(boolean callType, GetMemberBean.DataBean.RowsBean dataBean) {
        if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME) {
            return;
        }
        // Stamped before the request is sent, so this shares one interval with toBradaNex.
        lastClickTime = System.currentTimeMillis();
        //入参：fromName, fromId, callType, headUrl, chatName
        String headUrl = "https://safety.example/api/filemanage/attachmentManage/register/download/" + dataBean.getPhoto();
        newToTellOthers(dataBean.getName(), dataBean.getId() + "", callType, headUrl, dataBean.getLoginName());
    }

    /**
     * Same flow as ToChat, but for a row from the paged member list.
     */
    private void memberToChat(GetMemberBean.DataBean.RowsBean dataBean) {
        String userId = dataBean.getEasemobId();
        String name = null;
        if (dataBean.getName() != null && dataBean.getName().length() > 0) {
            name = dataBean.getName();
        } else {
            name = userId;
        }
        String id = dataBean.getId() + "";
        // The avatar URL is built as in ToChat, and the numeric id is sent as text in the "id"
        // extra.
        String picUrl = "https://safety.example/api/filemanage/attachmentManage/register/download/" + dataBean.getPhoto();
        if (userId.equals("")) {
            ToastUtils.showLong("当前人还没注册环信");
        } else {
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            intent.putExtra("userId", userId);
            intent.putExtra("id", id);
            intent.putExtra("picUrl", picUrl);
            if (name != null) {
                intent.putExtra("nick", name);
            }
            startActivity(intent);
        }
    }
}
