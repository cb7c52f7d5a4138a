/*
 * Feeds a RecyclerView with picture cells drawn from the caller's list, followed by one add cell
 * while there is room. getItemCount and getItemViewType together place that add cell at index
 * list.size(). onBindViewHolder loads pictures with Glide, lets the delete button edit the shared
 * list in place, and forwards picture taps to the optional item listener.
 */
package com.jalvozo.smartsecurity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.LocalMediaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片网格：照片后面跟一个添加格（不足 selectMax 张时），点它回调 onAddPicClick；
 * setShowDel 为 true 时照片带删除钮，删除直接从 setList 给的列表里去掉
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;
    private final Context context;
    private final onAddPicClickListener addPicClickListener;
    private List<LocalMediaBean> list = new ArrayList<>();
    /**
     * None of the setters notifies the RecyclerView, so a new value shows only on the next rebind.
     */
    private int selectMax = 9;
    private boolean showDel = true;
    private OnItemClickListener itemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.context = context;
        this.addPicClickListener = addPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMediaBean> list) {
        // The list is kept by reference, so deletions made here also remove items from the
        // caller's list.
        this.list = list;
    }

    public void setShowDel(boolean showDel) {
        this.showDel = showDel;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: 3 pictures with a max of 9 give 4 cells, the last being the add cell. 9
        // pictures give 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position list.size() exists only when the add cell is counted, so a picture is never
        // marked as the add cell.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.gv_filter_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The shared cell layout has a name label, which this grid always hides.
        holder.itemView.findViewById(R.id.tv_annex_name).setVisibility(View.GONE);
        if (getItemViewType(position) == TYPE_ADD) {
            // The add cell reuses the picture view, so its delete button is hidden and its click
            // goes to addPicClickListener.
            holder.image.setImageResource(R.drawable.addimg_1x);
            holder.del.setVisibility(View.GONE);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        Glide.with(context).load(list.get(position).getLocalMedia().getPath()).into(holder.image);
        holder.del.setVisibility(showDel ? View.VISIBLE : View.GONE);
        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, because earlier deletions shift the indices.
                // The bounds check drops stale taps.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    // A full refresh also brings the add cell back once the count drops below
                    // selectMax.
                    notifyDataSetChanged();
                }
            }
        });
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The item listener is optional and may receive NO_POSITION while a cell is
                    // being removed.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View del;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.fiv);
            del = view.findViewById(R.id.ll_del);
        }
    }
}
