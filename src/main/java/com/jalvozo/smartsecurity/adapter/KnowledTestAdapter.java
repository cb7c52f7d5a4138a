/*
 * Renders the options of the current test question as selectable rows and tracks the selection on
 * the option beans themselves. The constructor receives the option list (data, one row per option)
 * and the question list (datas, whose first element supplies the saved checked answer). type picks
 * single (1) or multiple (2) choice, and setType picks answering (0) or review mode. Binding
 * merges the saved answer into each option's ischecked flag, ticks the button from that flag,
 * tints the row, and routes clicks to the single or many listener, which must be registered before
 * a row is tapped.
 */
package com.jalvozo.smartsecurity.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.KnowledTestBean;

import java.util.List;

/**
 * 考试测试
 */
public class KnowledTestAdapter extends RecyclerView.Adapter {

    private List<KnowledTestBean.RslBean.DataBean.OptionsBean> data;
    private List<KnowledTestBean.RslBean.DataBean> datas;
    private Context mContext;
    private int type;
    /**
     * Set only through setType; 0 means answering, and any other value means review, where only
     * the stored flags are shown.
     */
    private int backType;
    /**
     * Both callbacks are invoked without null checks.
     */
    private KnowledSingleLisener singleLisener;
    private KnowledManyLisener manyLisener;

    public interface KnowledSingleLisener {
        void singleItemClick(int position);
    }

    public interface KnowledManyLisener {
        void manyItemClick(int position);
    }

    /**
     * Writes backType, not the question type given to the constructor.
     */
    public void setType(int type) {
        this.backType = type;
    }

    public void setSingleLisener(KnowledSingleLisener singleLisener) {
        this.singleLisener = singleLisener;
    }

    public void setManyLisener(KnowledManyLisener manyLisener) {
        this.manyLisener = manyLisener;
    }

    public KnowledTestAdapter(Context context, int type, List data, List datas) {
        this.mContext = context;
        this.type = type;
        this.data = data;
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // type 1 gets the single-answer layout; any other value gets the multi-answer layout.
        if (type == 1) {//单选题
            View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_single_answer_test, parent, false);
            return new MyViewHolder(v);
        } else {//多选题
            View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_many_answer_test, parent, false);
            return new MyViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        switch (type) {
            case 1:
                myViewHolder.rbAnswerSinleBtn.setClickable(false);
                myViewHolder.rbAnswerSinleBtn.setText(data.get(position).getShunxu() + "." + data.get(position).getXuanxiangneirong());
                //判断是不是回顾,不是回顾就判断是否选中,是回顾就判断有没有checked,有没有
                if (backType == 0) {///不是回顾
                    // A null or empty checked string means there is no saved answer, so the
                    // option's own flag decides.
                    if (datas.get(0).getChecked() != null && !datas.get(0).getChecked().equals("")) {

                        //判断此选项是否为已选答案
                        if (Integer.valueOf(datas.get(0).getChecked()) == data.get(position).getShunxu()) {
                            myViewHolder.rbAnswerSinleBtn.setChecked(true);
                            // Writes back into the bean, so the saved answer survives rebinds
                            // while scrolling and is seen by the tint step below.
                            data.get(position).setIschecked(true);
                        } else {
                            myViewHolder.rbAnswerSinleBtn.setChecked(data.get(position).getIschecked());

                        }
                    } else {
                        myViewHolder.rbAnswerSinleBtn.setChecked(data.get(position).getIschecked());

                    }

                } else {//回顾
                    myViewHolder.rbAnswerSinleBtn.setChecked(data.get(position).getIschecked());

                }
                // On Android, setOnClickListener makes the view clickable again, so taps reach
                // this listener after the setClickable(false) above.
                myViewHolder.rbAnswerSinleBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the index at bind time, captured by the anonymous listener,
                        // and stays until the row is rebound.
                        singleLisener.singleItemClick(position);
                    }
                });
                // The tint uses the flag after any update above: sss for chosen rows and white
                // otherwise; both colours are set because rows are recycled.
                if (data.get(position).getIschecked()) {
                    int color = mContext.getResources().getColor(R.color.sss);
                    holder.itemView.setBackgroundColor(color);
                } else {
                    int color = mContext.getResources().getColor(R.color.white);
                    holder.itemView.setBackgroundColor(color);
                }
                break;
            case 2:
                myViewHolder.cbAnswerManyBtn.setClickable(false);

                //判断是不是回顾,不是回顾就判断是否选中,是回顾就判断有没有checked,有没有
                if (backType == 0) {
                    if (datas.get(0).getChecked() != null) {
                        // Example: checked "1,3" gives the tokens "1" and "3"; option 3's number
                        // "3" is contained in the token "3", so it is ticked and flagged. The test
                        // is contains rather than equals.
                        String[] split1 = datas.get(0).getChecked().split(",");
                        // split returns an empty array only when checked consists entirely of
                        // commas, such as ","; an empty string still yields one empty token, so
                        // the loop below runs.
                        if (split1.length == 0) {
                            myViewHolder.cbAnswerManyBtn.setText(data.get(position).getShunxu() + "." + data.get(position).getXuanxiangneirong());
                            myViewHolder.cbAnswerManyBtn.setChecked(data.get(position).getIschecked());
                        }
                        // Ticks from the stored flag first; the loop below can only turn the tick
                        // on.
                        myViewHolder.cbAnswerManyBtn.setChecked(data.get(position).getIschecked());
                        for (int i = 0; i < split1.length; i++) {
                            if (split1[i].contains("" + data.get(position).getShunxu())) {
                                myViewHolder.cbAnswerManyBtn.setChecked(true);
                                data.get(position).setIschecked(true);
                            }
                            // The label is set inside the loop, once per token; when there are no
                            // tokens, the branch above has already set it.
                            myViewHolder.cbAnswerManyBtn.setText(data.get(position).getShunxu() + "." + data.get(position).getXuanxiangneirong());
                        }
                    } else {
                        myViewHolder.cbAnswerManyBtn.setText(data.get(position).getShunxu() + "." + data.get(position).getXuanxiangneirong());
                        myViewHolder.cbAnswerManyBtn.setChecked(data.get(position).getIschecked());
                    }
                } else {
                    // Review mode ignores checked and shows only the stored flags.
                    myViewHolder.cbAnswerManyBtn.setText(data.get(position).getShunxu() + "." + data.get(position).getXuanxiangneirong());
                    myViewHolder.cbAnswerManyBtn.setChecked(data.get(position).getIschecked());
                }

                myViewHolder.cbAnswerManyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        manyLisener.manyItemClick(position);
                    }
                });
                if (data.get(position).getIschecked()) {
                    int color = mContext.getResources().getColor(R.color.sss);
                    holder.itemView.setBackgroundColor(color);
                } else {
                    int color = mContext.getResources().getColor(R.color.white);
                    holder.itemView.setBackgroundColor(color);
                }
                break;
        }
    }


    /**
     * 获取总数量  就是答案的位数{@code data.size()}
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // One row per option in data.
        return data.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private RadioButton rbAnswerSinleBtn;
        private CheckBox cbAnswerManyBtn;

        public MyViewHolder(View itemView) {
            super(itemView);
            rbAnswerSinleBtn = (RadioButton) itemView.findViewById(R.id.rb_answer_sinle_btn);
            cbAnswerManyBtn = (CheckBox) itemView.findViewById(R.id.cb_answer_many_btn);
        }
    }
}
