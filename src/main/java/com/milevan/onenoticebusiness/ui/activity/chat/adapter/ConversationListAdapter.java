/*
 * Adapts a list of conversation entries to ListView rows, each showing a fixed group icon, the
 * group name and an unread badge. setData swaps the whole list and redraws. getView inflates a row
 * only when no recycled view is given, and caches the row's child views in a ViewHolder stored as
 * the view's tag.
 */
package com.milevan.onenoticebusiness.ui.activity.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.model.ConversationModel;

import java.util.ArrayList;
import java.util.List;

public class ConversationListAdapter extends BaseAdapter {

	private static final String TAG = "ConversationListAdapter";
	private Context context;

	public List<ConversationModel.DataBean> data = new ArrayList<>();

	public ConversationListAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<ConversationModel.DataBean> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	public List<ConversationModel.DataBean> getData() {
		return data;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView shows no rows.
		return data != null ? data.size() : 0;
	}

	@Override
	public ConversationModel.DataBean getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_chatgroud_list, parent, false);
		}

		// The tag is checked separately from convertView, so a supplied view that has no holder
		// yet still gets one built and attached.
		ViewHolder holder = (ViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.unreadLabel = (TextView) convertView.findViewById(R.id.unread_msg_number);
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			holder.list_itease_layout = (RelativeLayout) convertView.findViewById(R.id.list_itease_layout);
			convertView.setTag(holder);
		}

		// 设置选中效果
		holder.list_itease_layout.setBackgroundResource(R.drawable.ease_mm_listitem);
		ConversationModel.DataBean bean = getItem(position);
		String groupname = bean.groupname;
		int unreadCount = bean.unreadCount;
		// Counts above 99 are capped, so 150 shows as 99. Zero or less hides the badge but keeps
		// its space, because the view is set INVISIBLE rather than GONE.
		if (unreadCount > 0) {
			holder.unreadLabel.setVisibility(View.VISIBLE);
			holder.unreadLabel.setText(unreadCount > 99 ? "99" : unreadCount + "");
		} else {
			holder.unreadLabel.setVisibility(View.INVISIBLE);
		}

		holder.avatar.setImageResource(R.drawable.ease_group_icon);
		holder.name.setText(groupname);

		return convertView;
	}

	private static class ViewHolder {
		TextView name;
		TextView motioned;
		TextView unreadLabel;
		TextView message;
		TextView time;
		ImageView avatar;
		RelativeLayout list_itease_layout;
		View msgState;

	}


}
