/*
 * Binds a list of chat messages to the rows of a RecyclerView, one message per row, through a
 * holder that caches the row's two text views.
 */
package com.bradanex.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradanex.vvroom.R;
import com.bradanex.vvroom.modles.VVChatMsg;

import java.util.List;

/**
 * The room's chat in portrait: each row shows the sender followed by a colon, and the text.
 */
public class ChatMsgAdapter extends RecyclerView.Adapter<ChatMsgAdapter.ChatHolder> {
    /**
     * The caller's list is kept without copying, so a message added to it shows only after the
     * caller notifies the adapter.
     */
    private final List<VVChatMsg> messages;

    public ChatMsgAdapter(List<VVChatMsg> messages) {
        this.messages = messages;
    }

    @NonNull
    @Override
    public ChatHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the row takes the parent's layout params while
        // RecyclerView attaches it itself.
        return new ChatHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.l_comment_lv_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChatHolder holder, int position) {
        VVChatMsg msg = messages.get(position);
        // A sender named "guest" shows as "guest:", and a null name shows as "null:".
        holder.name.setText(msg.getUserName() + ":");
        holder.content.setText(msg.getText());
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class ChatHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView content;

        ChatHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.l_comment_lv_item_name);
            content = itemView.findViewById(R.id.l_comment_lv_item_content);
        }
    }
}
