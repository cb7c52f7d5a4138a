/*
 * Binds member rows with checkboxes for building a group. It keeps two shared lists in step, the
 * selected beans and their login names, both passed in through onFresh. Checking a row adds to
 * both lists, up to a 500-member limit, and unchecking removes from both. After each change it
 * posts a refresh event on EventBus, so other screens can redraw the selection.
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
import com.jalvozo.smartsecurity.bean.GetMemberBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupAddMemberAdapter extends BaseQuickAdapter<GetMemberBean.DataBean.RowsBean, BaseViewHolder> {
    /**
     * Selected member beans, shared with the caller, which sees every add and remove. onFresh must
     * be called before any checkbox changes, or the listener fails on null.
     */
    private List<GetMemberBean.DataBean.RowsBean> listMembers;
    /**
     * Login names of the selected members, kept in the same order and updated together with the
     * bean list.
     */
    private List<String> mMembers;

    /**
     * Left false when a login name equal to the row's is found among the selected names. Its value
     * is kept between clicks, so it is only reliable after the loop has run over a non-empty list.
     */
    private boolean isAdd;

    public GroupAddMemberAdapter(int layoutResId, @Nullable List<GetMemberBean.DataBean.RowsBean> data) {
        super(layoutResId, data);
    }

    /**
     * Swaps in the shared selection lists and redraws every row.
     */
    public void onFresh(List<GetMemberBean.DataBean.RowsBean> listMembers, List<String> mMembers) {
        this.listMembers = listMembers;
        this.mMembers = mMembers;

        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final GetMemberBean.DataBean.RowsBean item) {

        // Only an empty post name shows the placeholder text.
        if ("".equals(item.getPostName())) {
            helper.setText(R.id.tv_job, "暂无");
        } else
            helper.setText(R.id.tv_job, item.getPostName());
        helper.setText(R.id.tv_name, item.getName());
        RequestOptions options = new RequestOptions().centerCrop();
        options.placeholder(R.drawable.nav_default_head).error(R.drawable.nav_default_head);
        // The photo value is appended to the download path. A failed or pending load shows the
        // default head.
        String url = "https://files.example/api/filemanage/attachmentManage/register/download/" + item.getPhoto();
        Glide.with(helper.itemView.getContext()).load(url).apply(options).into((ImageView) helper.getView(R.id.iv_head));

        final CheckBox checkBox = helper.getView(R.id.check);
        // The old listener is removed before setChecked, so that binding a recycled row does not
        // fire the listener of the previous item.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.getFlag());
        // For type 0, a member who is already flagged is locked. Any other type can always be
        // toggled.
        if (item.getType() == 0) {
            if (item.getFlag()) {
                checkBox.setClickable(false);
            } else
                checkBox.setClickable(true);


        } else {
            checkBox.setClickable(true);
        }


        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking removes only the first bean matching the login name and the first
                // login name matching.
                if (!isChecked) {
                    // Clears the flag first, then removes by login name from both lists, so a
                    // stale bean copy with the same login is still removed.
                    item.setFlag(false);
                    String name = item.getName();
                    String easemobId = item.getLoginName();
                    for (int i = 0; i < listMembers.size(); i++) {
                        if (listMembers.get(i).getLoginName().equals(easemobId)) {
                            listMembers.remove(i);
                            break;
                        }
                    }
                    for (int i = 0; i < mMembers.size(); i++) {
                        if (mMembers.get(i).equals(easemobId)) {
                            mMembers.remove(i);
                            break;
                        }
                    }
                } else {
                    // Only members with an easemob id can be added.
                    if (item.getEasemobId() != null) {
                        // The loop stops with isAdd false at the first equal name. If no name
                        // matches, the last pass leaves it true.
                        for (int i = 0; i < mMembers.size(); i++) {
                            if (mMembers.get(i).equals(item.getLoginName())) {
                                isAdd = false;
                                break;
                            } else {
                                isAdd = true;
                            }
                        }

                        // With an empty selection, the loop has not run, so this branch adds
                        // directly without reading isAdd.
                        if (mMembers.size() == 0){//加第一个人
                            if (!item.getFlag()) {//当前item没被选中
                                item.setFlag(true);
                                listMembers.add(item);
                                mMembers.add(item.getLoginName());
                            }
                        }else
                        if (isAdd) {
                            // The check is made before adding. At 499 selected, one more is
                            // accepted, making 500. At 500, the toast shows and nothing is added.
                            if (listMembers.size() > 499) {
                                ToastUtils.showShort("群聊人数最多500人,当前已超出");
                            } else {
                                // The flag guard stops a row from being added twice when the
                                // listener fires again.
                                if (!item.getFlag()) {
                                    item.setFlag(true);
                                    listMembers.add(item);
                                    mMembers.add(item.getLoginName());
                                }
                            }


                        }
                    } else {
                        ToastUtils.showShort("当前人员没注册环信");
                        // Unchecking here runs this same listener again with isChecked false, so
                        // the removal path runs and a second refresh event is posted.
                        checkBox.setChecked(false);
                    }
                }



              // Posted on every checked change, including a change that altered nothing.
              EventBus.getDefault().post("event_refresh_group_members");
            }
        });


    }
}
