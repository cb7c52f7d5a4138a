/*
 * Shows group members with job, name, avatar and a checkbox, and edits two selection lists handed
 * in through onFresh: listMembers of member beans and mMembers of account names. Unchecking
 * removes the member from both lists, matching on username and on account name. Checking adds the
 * member to both when it has an account name, is not already in mMembers and listMembers holds
 * fewer than 500 entries. After each change the string event "event_refresh_group_members" is
 * posted on the default EventBus so another screen can redraw. onFresh must run before any box is
 * toggled, because the listener reads both lists.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.NewGetGroupMembersBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupDeleteMemberAdapter extends BaseQuickAdapter<NewGetGroupMembersBean.DataBean, BaseViewHolder> {

    private List<NewGetGroupMembersBean.DataBean> listMembers;
    private List<String> mMembers;
    /**
     * Written by the scan in the check branch and read straight after it to decide whether to add.
     */
    private boolean isAdd;
    public GroupDeleteMemberAdapter(int layoutResId, @Nullable List<NewGetGroupMembersBean.DataBean> data) {
        super(layoutResId, data);

    }

    /**
     * Keeps references to the caller's lists, so every add or remove here changes the caller's
     * lists directly.
     */
    public void onFresh(List<NewGetGroupMembersBean.DataBean> data, List<String> members) {
        listMembers = data;
        mMembers = members;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, NewGetGroupMembersBean.DataBean item) {
        // An empty post name shows a fixed placeholder text instead of a blank field.
        if ("".equals(item.getPostName())) {
            helper.setText(R.id.tv_job, "暂无");
        } else {
            helper.setText(R.id.tv_job, item.getPostName());
        }
        helper.setText(R.id.tv_name, item.getUsername());
        RequestOptions options = new RequestOptions().centerCrop();
        options.placeholder(R.drawable.nav_default_head).error(R.drawable.nav_default_head);
        String headUrl = "https://files.example/api/filemanage/attachmentManage/register/download/" + item.getPhoto();
        Glide.with(helper.itemView.getContext()).load(headUrl).apply(options).into((ImageView) helper.getView(R.id.iv_head));

        CheckBox checkBox = (CheckBox) helper.getView(R.id.check);
        // The old listener is removed before setChecked, so restoring a recycled row's flag does
        // not run the add or remove logic.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.getFlag());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    item.setFlag(false);
                    String username = item.getUsername();
                    String accName = item.getAccName();

                    // Only the first match is removed, and the loop stops right away because
                    // removing shifts the later indices.
                    for (int i = 0; i < listMembers.size(); i++) {
                        if (listMembers.get(i).getUsername().equals(username)) {
                            listMembers.remove(i);
                            break;
                        }
                    }
                    for (int i = 0; i < mMembers.size(); i++) {
                        if (mMembers.get(i).equals(accName)) {
                            mMembers.remove(i);
                            break;
                        }
                    }
                } else {
                    // A member with no account name cannot be added: a toast is shown and the box
                    // is unchecked again. That re-enters this listener with false and runs the
                    // removal path before this call posts its own event.
                    if (item.getAccName() != null) {
                        // isAdd ends false if the account name is found and true otherwise. With
                        // mMembers [a, b], name c gives true after the last element, while name a
                        // stops at false on the first.
                        for (int i = 0; i < mMembers.size(); i++) {
                            if (mMembers.get(i).equals(item.getAccName())) {
                                isAdd = false;
                                break;
                            } else {
                                isAdd = true;
                            }
                        }
                        // An empty mMembers skips the scan and leaves isAdd at an old value, so
                        // this case adds directly without the size cap.
                        if (mMembers.size() == 0) {
                            if (!item.getFlag()) {
                                item.setFlag(true);
                                listMembers.add(item);
                                mMembers.add(item.getAccName());
                            }
                        } else {
                            if (isAdd) {
                                // More than 499 means 500 or more are already held. With 499
                                // entries, the 500th member is still added.
                                if (listMembers.size() > 499) {
                                    ToastUtils.showShort("群聊人数最多500人,当前已超出");
                                } else {
                                    // The flag check keeps a member that is already flagged from
                                    // being added a second time.
                                    if (!item.getFlag()) {
                                        item.setFlag(true);
                                        listMembers.add(item);
                                        mMembers.add(item.getAccName());
                                    }
                                }
                            }
                        }
                    } else {
                        ToastUtils.showShort("当前人员没注册环信");
                        checkBox.setChecked(false);
                    }
                }
                EventBus.getDefault().post("event_refresh_group_members");
            }
        });
    }
}
