/*
 * Shows chat messages in a list widget, one row per message holding the sender name and the text.
 * getView inflates the row layout only when no recycled view is given, and keeps its two TextViews
 * in a ChatHolder stored as the view's tag so later binds skip findViewById. It then fills the row
 * from the message at that position.
 */
package com.bradanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradanex.vvroom.R;
import com.bradanex.vvroom.modles.VVChatMsg;

import java.util.List;

public class LChatMsgAdapter extends BaseAdapter {

	private List<VVChatMsg> goodsDiaList;

	private Context context;

	public LChatMsgAdapter(List<VVChatMsg> goodsDiaList, Context context) {
		this.goodsDiaList = goodsDiaList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return goodsDiaList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder comes either from a fresh inflate or from the tag of the recycled view, so
		// every row view built here carries a ChatHolder tag.
		ChatHolder cHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.l_comment_lv_item, null);
			cHolder = new ChatHolder();
			cHolder.name = (TextView) convertView.findViewById(R.id.l_comment_lv_item_name);
			cHolder.content = (TextView) convertView.findViewById(R.id.l_comment_lv_item_content);
			convertView.setTag(cHolder);
		} else {
			cHolder = (ChatHolder) convertView.getTag();
		}

		VVChatMsg commentModel = goodsDiaList.get(position);
		// A null message, or a null name or text, leaves that field showing whatever it already
		// held.
		if (commentModel != null) {
			if (commentModel.getText() != null) {
				cHolder.content.setText(commentModel.getText());
			}
			if (commentModel.getUserName() != null) {
				// The name gets a trailing colon before the text, so a sender named user1 shows as
				// "user1:".
				cHolder.name.setText(commentModel.getUserName() + ":");
			}
		}
		return convertView;
	}

	private class ChatHolder {
		TextView name;
		TextView content;
	}

}
