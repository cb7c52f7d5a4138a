/*
 * Binds suggestion rows with a title, the poster's name, the creation time in "yyyy-MM-dd HH:mm"
 * form, and a read state based on whether a viewer id is set. The isMySuggest flag, fixed for the
 * adapter, then decides which of those parts stay visible.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.RspSuggestListBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class SuggestListAdapter extends BaseQuickAdapter<RspSuggestListBean.RslBean.RowsBean, BaseViewHolder> {


    private boolean isMySuggest;

    public SuggestListAdapter(@Nullable List<RspSuggestListBean.RslBean.RowsBean> data,boolean isMySuggest) {
        super(R.layout.suggest_item_layout, data);
        this.isMySuggest = isMySuggest;
    }

    @Override
    protected void convert(BaseViewHolder helper, RspSuggestListBean.RslBean.RowsBean item) {

        helper.setText(R.id.tv_title, item.getTitle());
        // Only the exact value 1 replaces the poster's name with "匿名". Any other value shows
        // getPersonname.
        if (item.getIshide() == 1) {
            helper.setText(R.id.tv_man,"匿名");
        }else {
            helper.setText(R.id.tv_man, item.getPersonname());
        }
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        helper.setText(R.id.tv_time, TimeUtils.millis2String(item.getCreatetime(),sdf));

        // setGone(id, true) makes a view visible and false removes it. A non-null viewer id counts
        // as read, which hides the new-item dot.
        if (item.getViewpersionid() != null) {
            helper.setGone(R.id.iv_new_point,false);
            helper.setText(R.id.tv_state, "已读");
        }else {
            helper.setGone(R.id.iv_new_point,true);
            helper.setText(R.id.tv_state,"未读");
        }
        // Runs after the read-state step, so it wins. For your own suggestions the dot and poster
        // are always removed and the state text stays. Otherwise the state text is removed and the
        // dot follows the read state.
        if (isMySuggest){
            helper.setGone(R.id.iv_new_point,false);
            helper.setGone(R.id.tv_man,false);
        }else {
            helper.setGone(R.id.tv_state,false);
        }

    }
}
