/*
 * Shows a two-level expandable list in which project rows (type 0) open or close to show person
 * rows (type 1) beneath them. The constructor maps each view type to its layout, and convert binds
 * a row by the holder's view type, casting the item to the bean class for that level. Person rows
 * load a head photo from the server by photo id and offer a dial button. Once
 * setOnItemMicClickListener has been called, they also forward mic, head, video and chat taps to
 * the registered ItemClickListener. That listener has to be set before rows are bound, because
 * convert checks for it only while binding each row.
 */
package com.jalvozo.smartsecurity.adapter;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.PhoneUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.RspProjectListBean;
import com.jalvozo.smartsecurity.utils.Convert;

import java.util.List;

public class ProjectExpandAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

	List<MultiItemEntity> data;
	/**
	 * Each item's type must equal one of these two constants, or the casts in convert fail.
	 */
	public static final int TYPE_LEVEL_0 = 0;
	public static final int TYPE_LEVEL_1 = 1;

	public ProjectExpandAdapter(List<MultiItemEntity> data) {
		super(data);
		/*
		 * 给头部注册布局, TYPE_LEVEL_0 是 type 的值， 相当于 int getItemViewType(int
		 * position) 的返回值
		 */
		addItemType(TYPE_LEVEL_0, R.layout.item_expandable_lv0);

		/* 给子布局注册布局文件 */
		addItemType(TYPE_LEVEL_1, R.layout.item_expandable_lv1);
		this.data = data;
	}

	@Override
	protected void convert(final BaseViewHolder helper, MultiItemEntity item) {

		switch (helper.getItemViewType()) {
		case TYPE_LEVEL_0:
			final RspProjectListBean.RslBean lv0 = (RspProjectListBean.RslBean) item;
			helper.setText(R.id.tv_project_name, lv0.getMingcheng());
			// The arrow icon follows the current expanded state and is bound again after each
			// expand or collapse.
			helper.setImageResource(R.id.iv_to_more, lv0.isExpanded() ? R.drawable.to_close : R.drawable.to_more);

			helper.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The position is read at click time rather than when the row is bound,
					// because expanding or collapsing rows above this one moves it.
					int position = helper.getAdapterPosition();
					if (lv0.isExpanded()) {
						collapse(position);
					} else {
						expand(position);
					}
				}
			});
			break;
		case TYPE_LEVEL_1:
			final RspProjectListBean.RslBean.ListBean lv1 = (RspProjectListBean.RslBean.ListBean) item;
			if (lv1 != null) {
				helper.setText(R.id.tv_name, lv1.getUsername());
				helper.setText(R.id.tv_job, lv1.getGangwei());
			}
			// With a photo id, Glide loads the image centre-cropped, with the default head as
			// placeholder and error image; the value from Convert.getRandomNumUrl() is appended as
			// an extra query part after "&".
			if (lv1.getZhaopian() != null) {
				ImageView view = helper.getView(R.id.iv_head);
				RequestOptions requestOptions = new RequestOptions().centerCrop();
				requestOptions.placeholder(R.drawable.nav_default_head).error(R.drawable.nav_default_head);
				Glide.with(mContext).load("http://203.0.113.1:8181/safe/downloadFile?id=" + lv1.getZhaopian() + "&" + Convert.getRandomNumUrl()).apply(requestOptions).into(view);
			} else {
				// Without a photo id, any pending Glide load on this recycled view is cleared
				// first, so an image meant for an earlier row cannot arrive later and replace the
				// default head.
				ImageView view = helper.getView(R.id.iv_head);
				Glide.with(mContext).clear(view);
				view.setImageResource(R.drawable.nav_default_head);
			}

			// The dial listener is attached for every entry.
			helper.setOnClickListener(R.id.iv_phone, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					PhoneUtils.dial(lv1.getTel());
				}
			});

			// The mic, head, video and chat handlers are attached only when a listener is set;
			// rows bound before setOnItemMicClickListener get none until they are bound again.
			if (mItemClickListener != null) {
				helper.setOnClickListener(R.id.iv_mic, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The mic tap passes true for isMickSound; the video tap below passes
						// false with the same name, id and photo URL.
						mItemClickListener.onItemClick(lv1.getUsername(), lv1.getId(), true, "http://203.0.113.1:8181/safe/downloadFile?id=" + ((RspProjectListBean.RslBean.ListBean) item).getZhaopian() + "&" + Convert.getRandomNumUrl());
					}
				});

				helper.setOnClickListener(R.id.iv_head, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						mItemClickListener.onItemClick(lv1);
					}
				});

				helper.setOnClickListener(R.id.iv_video, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						mItemClickListener.onItemClick(lv1.getUsername(), lv1.getId(), false, "http://203.0.113.1:8181/safe/downloadFile?id=" + ((RspProjectListBean.RslBean.ListBean) item).getZhaopian() + "&" + Convert.getRandomNumUrl());
					}
				});

				helper.setOnClickListener(R.id.ll_to_chat, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// For chat, the third argument is the username when it is non-null and
						// non-empty, and the easename otherwise.
						if (lv1.getUsername() != null && lv1.getUsername().length() > 0) {
							mItemClickListener.onItemClick(lv1.getEasename(), lv1.getId(), lv1.getUsername(), "http://203.0.113.1:8181/safe/downloadFile?id=" + ((RspProjectListBean.RslBean.ListBean) item).getZhaopian() + "&" + Convert.getRandomNumUrl());
						} else {
							mItemClickListener.onItemClick(lv1.getEasename(), lv1.getId(), lv1.getEasename(), "http://203.0.113.1:8181/safe/downloadFile?id=" + ((RspProjectListBean.RslBean.ListBean) item).getZhaopian() + "&" + Convert.getRandomNumUrl());
						}
					}
				});
			}
			break;
		}
	}

	/**
	 * The id equals the position, so a row's id changes whenever rows above it expand or collapse.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	private ItemClickListener mItemClickListener;

	/**
	 * There are three overloads: a name/id/flag/URL call for mic and video, a whole-bean call for
	 * the head, and an easename/id/display-name/URL call for chat.
	 */
	public interface ItemClickListener {
		void onItemClick(String name, String uuid, boolean isMickSound, String url);

		void onItemClick(RspProjectListBean.RslBean.ListBean data);

		void onItemClick(String easename, String getId, String getUsername, String url);
	}

	public void setOnItemMicClickListener(ItemClickListener itemClickListener) {
		mItemClickListener = itemClickListener;
	}
}
