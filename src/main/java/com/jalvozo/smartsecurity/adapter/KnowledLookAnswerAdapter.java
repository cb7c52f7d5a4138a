/*
 * Shows the options of one answered test question read-only and ticks the options the user chose.
 * The question is the first element of the list given to the constructor, and its options become
 * the rows. type selects radio-button rows for single choice (1) or checkbox rows otherwise. The
 * question's checked string, a comma-separated list of option order numbers, decides which rows
 * are ticked.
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
 * 查看答题的select
 */
public class KnowledLookAnswerAdapter extends RecyclerView.Adapter {

    private List<KnowledTestBean.RslBean.DataBean> data;
    private Context mContext;
    private int type;
    /**
     * Taken once from data.get(0) in the constructor, so the list must be non-empty; the rows keep
     * showing that question's options.
     */
    private final List<KnowledTestBean.RslBean.DataBean.OptionsBean> options;

    public KnowledLookAnswerAdapter(Context context, int type, List data) {
        this.mContext = context;
        this.type = type;
        this.data = data;
        options = this.data.get(0).getOptions();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // type 1 gets the single-answer layout; every other value, including 2, gets the
        // multi-answer layout.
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
        // Only types 1 and 2 bind anything; for any other type the inflated row stays unfilled.
        switch (type) {
            case 1:
                // setClickable(false) stops the user from toggling the answer while viewing it.
                myViewHolder.rbAnswerSinleBtn.setClickable(false);
                myViewHolder.rbAnswerSinleBtn.setText(options.get(position).getShunxu() + "." + options.get(position).getXuanxiangneirong());
                if (data.get(0).getChecked() != null) {
                    // Example: checked "1,3" splits into the tokens "1" and "3"; the option whose
                    // shunxu is 3 equals the token "3" and is ticked, while option 2 matches
                    // neither token.
                    String[] split = data.get(0).getChecked().split(",");
                    for (int i = 0; i < split.length; i++) {
                        if (split[i].equals("" + options.get(position).getShunxu())) {
                            //判断是否正确
                            if (options.get(position).getIszhengquedaan() == 1) {
                                myViewHolder.rbAnswerSinleBtn.setText(options.get(position).getShunxu() + "." + options.get(position).getXuanxiangneirong());
                                myViewHolder.rbAnswerSinleBtn.setChecked(true);

                            } else {
                                myViewHolder.rbAnswerSinleBtn.setText(options.get(position).getShunxu() + "." + options.get(position).getXuanxiangneirong());
                                myViewHolder.rbAnswerSinleBtn.setChecked(true);

                            }
                        } else {
                            myViewHolder.rbAnswerSinleBtn.setText(options.get(position).getShunxu() + "." + options.get(position).getXuanxiangneirong());

                        }
                    }
                }
                break;
            case 2://多选
                //判断哪个选中了

                myViewHolder.cbAnswerManyBtn.setClickable(false);
                myViewHolder.cbAnswerManyBtn.setText(options.get(position).getShunxu() + "." + options.get(position).getXuanxiangneirong());
                // Multiple choice uses the same comma-separated equality match as single choice; a
                // null checked string leaves each row showing only its label.
                if (data.get(0).getChecked() != null) {
                    String[] split1 = data.get(0).getChecked().split(",");
                    for (int i = 0; i < split1.length; i++) {
                        if (split1[i].equals("" + options.get(position).getShunxu())) {
                            //判断是否正确
                            if (options.get(position).getIszhengquedaan() == 1) {
                                myViewHolder.cbAnswerManyBtn.setChecked(true);
                                myViewHolder.cbAnswerManyBtn.setText(options.get(position).getShunxu() + "." + options.get(position).getXuanxiangneirong());

                            } else {
                                myViewHolder.cbAnswerManyBtn.setText(options.get(position).getShunxu() + "." + options.get(position).getXuanxiangneirong());
                                myViewHolder.cbAnswerManyBtn.setChecked(true);
                            }
                        } else {
                            myViewHolder.cbAnswerManyBtn.setText(options.get(position).getShunxu() + "." + options.get(position).getXuanxiangneirong());

                        }
                    }
                }


                break;
            default:
                break;
        }
    }


    /**
     * 获取总数量  就是答案的位数{@code options.size()}
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // The row count is the first question's option count, so 4 options give 4 rows.
        return options.size();
    }

    /**
     * Holds both button views; onBindViewHolder uses only the one that matches type.
     */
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
