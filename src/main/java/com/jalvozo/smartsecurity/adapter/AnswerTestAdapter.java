/*
 * Shows the options of one question as a list, with radio rows for type 1 and checkbox rows for
 * type 2, and reports the chosen answer text to a getItemListener callback. For single choice, a
 * click marks the position in rbButt and redraws the list, and the rebind of the marked row ticks
 * it and calls the listener. For multiple choice, each bound checkbox is stored in cxButt by
 * position, and any change collects the text of all ticked boxes into trim1 and reports that. The
 * last argument of getItem is 1 or 0 from a pager/size comparison that source selects.
 */
package com.jalvozo.smartsecurity.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.activity.AnswerTestActivity;
import com.jalvozo.smartsecurity.bean.SubjectContentBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class AnswerTestAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<SubjectContentBean.RslBean.RowsBean> list;
    /**
     * Selects both the row layout and the bind path: 1 gives radio rows and 2 gives checkbox rows;
     * for any other value onCreateViewHolder returns null.
     */
    private int type;
    /**
     * Maps a row position to whether it is the selected single answer; only clicks fill it, so a
     * position with no entry counts as unchecked.
     */
    private HashMap<Integer, Boolean> rbButt = new HashMap<>();
    /**
     * The checkbox bound at each position, read back by the scan that collects ticked answers.
     */
    private HashMap<Integer, CheckBox> cxButt = new HashMap<>();
    private HashSet<String> trim1 = new HashSet<>();
    /**
     * Compared with size to choose the 0/1 flag passed to getItem; with source 1, size 10 and
     * pager 9 the flag is 1, otherwise it is 0.
     */
    private int pager;

    public AnswerTestAdapter(Context context, List<SubjectContentBean.RslBean.RowsBean> list, int type, int size, int pager, int source,getItemListener getItemListener) {
        this.context = context;
        this.list = list;
        this.type = type;
        this.size=size;
        this.pager=pager;
        // 1 means the flag test is pager==size-1; any other value means pager==size.
        this.source=source;
        this.getItemListener=getItemListener;
    }

    private getItemListener getItemListener;
    private int size;
    private int source;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (type == 1) {
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_single_answer_test, viewGroup, false));
        }else if (type == 2){
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_many_answer_test, viewGroup, false));
        }
        return null;
    }

    /**
     * Text of the checked single-choice row, overwritten each time that row is rebound.
     */
    private String trim;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder viewHolder = (MyViewHolder) holder;
        if (type == 1) {
            final AnswerTestActivity context = (AnswerTestActivity) this.context;
            viewHolder.rbAnswerBtn.setText(list.get(position).getXuanxiangneirong());
            viewHolder.rbAnswerBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every position is cleared before the clicked one is marked, so only one
                    // option stays selected; notifyDataSetChanged then rebinds all rows, and that
                    // rebind, not this click, calls the listener.
                    for (int i = 0; i < getItemCount(); i++) {
                        rbButt.put(i, false);
                    }
                    rbButt.put(position, true);
                    notifyDataSetChanged();
                }
            });
            // The null check is needed because a position that was never clicked has no entry, and
            // unboxing a missing Boolean would throw.
            if (rbButt.get(position) != null && rbButt.get(position)) {
                viewHolder.rbAnswerBtn.setChecked(true);
                trim = viewHolder.rbAnswerBtn.getText().toString().trim();
                // Example with size 5: under source 1, pager 4 sends flag 1 and pager 3 sends 0;
                // under any other source only pager 5 sends 1.
                if (source==1){ if (pager==size-1) {
                    getItemListener.getItem(position, viewHolder.rbAnswerBtn, trim, 1);
                }else {
                    getItemListener.getItem(position, viewHolder.rbAnswerBtn, trim, 0);
                }
                }else {
                    if (pager==size) {
                        getItemListener.getItem(position, viewHolder.rbAnswerBtn, trim, 1);
                    }else {
                        getItemListener.getItem(position, viewHolder.rbAnswerBtn, trim, 0);
                    }
                }
            } else {
                // Unchecking explicitly matters because a recycled view may still show the tick
                // from the row it held before.
                viewHolder.rbAnswerBtn.setChecked(false);
            }
        } else if (type == 2) {
            viewHolder.cbAnswerManyBtn.setText(list.get(position).getXuanxiangneirong());
            cxButt.put(position, viewHolder.cbAnswerManyBtn);
            viewHolder.cbAnswerManyBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    LogUtils.e(position+"      "+isChecked);
                    // Copies the new state onto the box stored for this position before the scan
                    // below reads it.
                    cxButt.get(position).setChecked(isChecked);
                    // trim1 is rebuilt from every ticked box, then reported once. Its toString,
                    // for example "[A, B]", is the text getItem receives, in set order rather
                    // than row order.
                    trim1.clear();
                    // Treats 0 to cxButt.size()-1 as keys, so it visits the positions bound so far
                    // counted from zero; the null check skips any gaps.
                    for (int i = 0; i < cxButt.size(); i++) {
                        if (cxButt.get(i) != null && cxButt.get(i).isChecked()) {
                            trim1.add(cxButt.get(i).getText().toString().trim());
                        }
                    }
                    if (source==1){ if (pager==size-1) {
                        // Uses the same flag rule as the single-choice path, but the text passed
                        // is the string form of the whole set.
                        getItemListener.getItem(position, viewHolder.rbAnswerBtn, trim1.toString(), 1);
                    }else {
                        getItemListener.getItem(position, viewHolder.rbAnswerBtn, trim1.toString(), 0);
                    }
                    }else {
                        if (pager==size) {
                            getItemListener.getItem(position, viewHolder.rbAnswerBtn, trim1.toString(), 1);
                        }else {
                            getItemListener.getItem(position, viewHolder.rbAnswerBtn, trim1.toString(), 0);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts the options; rbButt keys and the cxButt scan both use positions in this range.
        return list.size();
    }

    /**
     * All three lookups run whatever layout was inflated; findViewById gives null for an id the
     * layout lacks, so each bind path touches only its own button.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final RadioButton rbAnswerBtn;
        private final CheckBox cbAnswerManyBtn;
        private final TextView tvAnalysis;

        public MyViewHolder(View view) {
            super(view);
            rbAnswerBtn = view.findViewById(R.id.rb_answer_sinle_btn);
            cbAnswerManyBtn = view.findViewById(R.id.cb_answer_many_btn);
            tvAnalysis = view.findViewById(R.id.tv_jiexi_neirong);
        }
    }
    /**
     * The callback receives the row position, the radio view, the answer text, and the 0/1 flag
     * from the pager/size test.
     */
    public interface getItemListener{
        void getItem(int pager, View rbAnswerBtn, String trimString, int i);
    }

}
