/*
 * Binds member rows for a group-creation picker, each showing a post name, a name, a photo loaded
 * by Glide and a checkbox that edits two selection lists shared with the caller. onFresh must run
 * before any box is toggled, because the check listener reads listMembers and mMembers directly.
 * Both lists are held by reference, so every add or remove lands in the caller's lists. Checking a
 * row with a non-null chat id appends the bean and its login name, and unchecking removes them.
 * Each toggle then posts the string event "event_refresh_group_members" on the default EventBus.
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

public class CreateGroupShowMemberAdapter extends BaseQuickAdapter<GetMemberBean.DataBean.RowsBean, BaseViewHolder> {

    public CreateGroupShowMemberAdapter(int layoutResId, @Nullable List<GetMemberBean.DataBean.RowsBean> data) {
        super(layoutResId, data);
    }


    /**
     * Set by the duplicate scan in the check listener: false once the row's login name is found in
     * mMembers, true when an entry differs.
     */
    private boolean isAdd;
    /**
     * Selected beans and their login names; adds append to both lists and removals take one entry
     * from each.
     */
    private List<GetMemberBean.DataBean.RowsBean> listMembers;
    private List<String> mMembers;

    /**
     * Swaps in the caller's list instances and rebinds all rows; box states still come from each
     * bean's flag, not from these lists.
     */
    public void onFresh(List<GetMemberBean.DataBean.RowsBean> listMembers, List<String> mMembers) {
        this.listMembers = listMembers;
        this.mMembers = mMembers;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final GetMemberBean.DataBean.RowsBean item) {
        /**
         * 姓名和岗位名称
         */
        if ("".equals(item.getPostName())) {
            // Only the empty string gets the placeholder label; any other value, null included, is
            // passed to setText as is.
            helper.setText(R.id.tv_job, "暂无");
        } else {
            helper.setText(R.id.tv_job, item.getPostName());
        }

        helper.setText(R.id.tv_name, item.getName());

        /**
         * 头像
         */
        RequestOptions options = new RequestOptions().centerCrop();
        options.placeholder(R.drawable.nav_default_head)
                .error(R.drawable.nav_default_head);
        // The bean's photo id is appended to a fixed download endpoint; Java string concatenation
        // turns a null id into the text "null".
        String image_url = "https://files.example/api/filemanage/attachmentManage/register/download/" + item.getPhoto();
        Glide.with(helper.itemView.getContext())
                .load(image_url)
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_head));

        /**
         * checkbox
         */
        final CheckBox checkBox = helper.getView(R.id.check);
        // Detaching the listener first stops setChecked on a recycled view from firing the
        // previous row's listener and editing the lists for the wrong bean.
        checkBox.setOnCheckedChangeListener(null);
        if (item.getFlag()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        // Rows of other types are always clickable. An already flagged member of type 0 is locked
        // as checked.
        if (item.getType() == 0) {
            if (item.getFlag()) {
                checkBox.setClickable(false);
            } else {
                checkBox.setClickable(true);
            }
        } else {
            checkBox.setClickable(true);
        }

        checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    // With a null chat id, the box is unchecked again after the toast, which
                    // re-enters this listener through the unchecked branch.
                    if (item.getEasemobId() != null) {
                        // Scan example: mMembers [a, b] and login b sets isAdd true at a, then
                        // false at b and breaks, so no add follows.
                        for (int i = 0; i < mMembers.size(); i++) {
                            if (mMembers.get(i).equals(item.getLoginName())) {
                                isAdd = false;
                                break;
                            } else {
                                isAdd = true;
                            }
                        }
                        // An empty list skips the scan loop, so the add is done here without
                        // consulting isAdd.
                        if (mMembers.size() == 0) {
                            if (!item.getFlag()) {
                                item.setFlag(true);
                                listMembers.add(item);
                                mMembers.add(item.getLoginName());
                            }
                        } else {
                            if (isAdd) {
                                // At 500 or more selected entries the add is refused with a toast
                                // about the 500-member limit.
                                if (listMembers.size() > 499) {
                                    ToastUtils.showShort("群聊人数最多500人,当前已超出");
                                } else if (!item.getFlag()) {
                                    item.setFlag(true);
                                    listMembers.add(item);
                                    mMembers.add(item.getLoginName());
                                }
                            }
                        }
                    } else {
                        ToastUtils.showShort("当前人员没注册环信");
                        checkBox.setChecked(false);
                    }
                    EventBus.getDefault().post("event_refresh_group_members");
                } else {
                    // Only the first entry with the same login name and the first matching login
                    // name are removed.
                    item.setFlag(false);
                    String name = item.getName();
                    String loginName = item.getLoginName();
                    for (int i = 0; i < listMembers.size(); i++) {
                        if (listMembers.get(i).getLoginName().equals(loginName)) {
                            listMembers.remove(i);
                            break;
                        }
                    }
                    for (int i = 0; i < mMembers.size(); i++) {
                        if (mMembers.get(i).equals(loginName)) {
                            mMembers.remove(i);
                            break;
                        }
                    }
                    EventBus.getDefault().post("event_refresh_group_members");
                }
            }
        });

    }
}
