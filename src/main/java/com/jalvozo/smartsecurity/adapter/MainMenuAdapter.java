/*
 * Binds main menu entries to items that show a name and an icon, and shows a new-message badge on
 * four fixed entries. On every bind the badge is hidden first. It becomes visible only when the
 * row sits at the expected layout position, that position's flag in the bean is true, and the
 * entry's name matches. Flags are read through the list kept in the field, which is the one passed
 * to the constructor.
 */
package com.jalvozo.smartsecurity.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.MainMenuBean;

import java.util.List;

public class MainMenuAdapter extends BaseQuickAdapter<MainMenuBean, BaseViewHolder> {

    /**
     * Same list reference handed to the base adapter; the badge checks read their flags from it by
     * adapter position.
     */
    private List<MainMenuBean> list;

    public MainMenuAdapter(List list) {
        super(R.layout.main_menu_item, list);
        this.list = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainMenuBean item) {
        helper.setText(R.id.text, item.getName());
        helper.setImageResource(R.id.icon, item.getImg());
        // Hidden first because rows are recycled; otherwise a badge from an earlier bind could
        // stay on a different entry.
        helper.getView(R.id.tv_isnew_msg).setVisibility(View.GONE);

        // Badges are tied to fixed menu positions 0, 2, 7 and 10. The name check makes the badge
        // appear only if the expected entry is actually at that position. Reordering the menu
        // requires updating both the position and the name.
        if (helper.getLayoutPosition() == 2) {//协同办公
            // If the flag is set but the name does not match, the badge stays hidden from the
            // reset above.
            if (list.get(helper.getAdapterPosition()).getNewOffice()) {//有需要点击查看
                if (item.getName().equals("协同办公")) {
                    helper.getView(R.id.tv_isnew_msg).setVisibility(View.VISIBLE);
                }
            } else {
                helper.getView(R.id.tv_isnew_msg).setVisibility(View.GONE);
            }
        }
        if (helper.getLayoutPosition() == 0) {//任务中心
            if (list.get(helper.getAdapterPosition()).getNewTaskCenter()) {//有需要点击查看
                if (item.getName().equals("任务管理")) {
                    helper.getView(R.id.tv_isnew_msg).setVisibility(View.VISIBLE);
                }
            } else {
                helper.getView(R.id.tv_isnew_msg).setVisibility(View.GONE);
            }
        }
        if (helper.getLayoutPosition() == 7) {//组织培训
            if (list.get(helper.getAdapterPosition()).getNewKnowled()) {//有需要点击查看
                if (item.getName().equals("组织培训")) {
                    helper.getView(R.id.tv_isnew_msg).setVisibility(View.VISIBLE);
                }
            } else {
                helper.getView(R.id.tv_isnew_msg).setVisibility(View.GONE);
            }
        }

        if (helper.getLayoutPosition() == 10) {//队长管理
            if (list.get(helper.getAdapterPosition()).getNewPerson()) {//有需要点击查看
                if (item.getName().equals("队长管理")) {
                    helper.getView(R.id.tv_isnew_msg).setVisibility(View.VISIBLE);
                }
            } else {
                helper.getView(R.id.tv_isnew_msg).setVisibility(View.GONE);
            }
        }
    }
}
