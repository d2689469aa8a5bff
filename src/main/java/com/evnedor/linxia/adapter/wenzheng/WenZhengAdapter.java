/*
 * Fills list rows from wenzheng_index_list, one WenZhengModel per row: title, reply status icon
 * and label, type, department, time and an interaction-count line. Row views are looked up once on
 * inflate and kept in a WenZhengIndexViewHolder stored as the row's tag, then read back when a row
 * is recycled. The list is held by reference, and setList swaps it without notifying the list
 * view.
 */
package com.evnedor.linxia.adapter.wenzheng;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.reporter.ReporterDetailAdapter;
import com.evnedor.linxia.activity.wenzheng.WenZhengIndexViewHolder;
import com.evnedor.linxia.db.wenzheng.WenZhengModel;
import com.evnedor.linxia.util.MyImageLoader;
import com.evnedor.linxia.view.MyGallery;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class WenZhengAdapter extends BaseAdapter {

	private Context context;
	private List<WenZhengModel> politicsInfoList;
	private ReporterDetailAdapter.ImageLoadingListenerImpl mImageLoadingListenerImpl;
	private DisplayImageOptions option;
	/**
	 * Text color of the reply label on replied rows.
	 */
	private String color = "#31c37c";

	public WenZhengAdapter(Context context,
			List<WenZhengModel> politicsInfoList) {
		this.context = context;
		this.politicsInfoList = politicsInfoList;
		option = MyImageLoader.option();
	}

	public void setList(List<WenZhengModel> politicsInfoList) {
		this.politicsInfoList = politicsInfoList;
	}

	@Override
	public int getCount() {
		return politicsInfoList != null ? politicsInfoList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null list or a position at or past the end; a negative position still
		// reaches list.get.
		return politicsInfoList == null || position >= politicsInfoList.size() ? null
				: politicsInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WenZhengIndexViewHolder wzViewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.wenzheng_index_list, null);
			wzViewHolder = new WenZhengIndexViewHolder();
			wzViewHolder.setRepley_iv((ImageView) convertView
					.findViewById(R.id.reply_iv));
			wzViewHolder.setTxtTitle((TextView) convertView
					.findViewById(R.id.txtTitle));
			wzViewHolder
					.setLl_item((LinearLayout) convertView
							.findViewById(R.id.ll_item));
			wzViewHolder.setRepley_tv((TextView) convertView
					.findViewById(R.id.repley_tv));
			wzViewHolder
					.setTxtWenZhengType((TextView) convertView
							.findViewById(R.id.txtWenZhengType));
			wzViewHolder
					.setTxtWenZhengDepartment((TextView) convertView
							.findViewById(R.id.txtWenZhengDepartment));
			wzViewHolder.setTxtTime((TextView) convertView
					.findViewById(R.id.txtTime));
			wzViewHolder.setTxtComments((TextView) convertView
					.findViewById(R.id.txtComments));
			wzViewHolder
					.setgItem((MyGallery) convertView.findViewById(R.id.baoliao_gallery));
			// Storing the holder as the tag lets recycled rows skip findViewById; the cast in the
			// else branch relies on every convertView coming from this adapter.
			convertView.setTag(wzViewHolder);
		} else {
			wzViewHolder = (WenZhengIndexViewHolder) convertView.getTag();
		}
		wzViewHolder.getTxtTitle().setText(
				politicsInfoList.get(position).getPoliticsTitle());// 标题
		String IsReply = politicsInfoList.get(position).getIsReply();
		// For a null or empty flag, the reply icon and label are left as they are, which on a
		// recycled row means the status of the row it last showed.
		if (IsReply == null || IsReply.equals("")) {
		} else {
			/**
			 * 判断文政是是否进行回复
			 **/
			if ("False".equals(IsReply)) {
				// Only the exact, case-sensitive string "False" counts as unreplied; any other
				// non-empty value, such as "false" or "True", shows the replied icon and green
				// label.
				wzViewHolder
						.getRepley_iv()
						.setImageResource(
								R.drawable.dt_standard_zhengwu_weihuifu);
				wzViewHolder.getRepley_tv().setText("未回复");
				wzViewHolder.getRepley_tv().setTextColor(
						Color.parseColor("#9f9f9f"));
			} else {
				wzViewHolder
						.getRepley_iv()
						.setImageResource(
								R.drawable.dt_standard_zhengwu_yihuifu);
				wzViewHolder.getRepley_tv().setText("已回复");
				wzViewHolder.getRepley_tv().setTextColor(
						Color.parseColor(color));
			}
		}
		wzViewHolder.getTxtWenZhengType().setText(
				politicsInfoList.get(position).getPoliticsTypeCombine());// 类型
		wzViewHolder.getTxtWenZhengDepartment().setText(
				politicsInfoList.get(position).getReplyDepartment());// 部门
		wzViewHolder.getTxtTime().setText(
				politicsInfoList.get(position).getCreateTime());// 时间
		// The blank-out test reads getPoliticsContent, while the shown text uses getCommentCount.
		// Example: content "0" clears the line; content "abc" with count 5 shows "5条网友互动". A null
		// content passes both equals checks as false, so the count line is shown.
		String CommentCount = politicsInfoList.get(position)
				.getPoliticsContent();
		if ("".equals(CommentCount) || "0".equals(CommentCount)) {// 过滤内容为空或则0的情况
			wzViewHolder.getTxtComments().setText("");
		} else {
			wzViewHolder.getTxtComments().setText(
					politicsInfoList.get(position).getCommentCount() + "条网友互动");
		}
		WenZhengModel model = politicsInfoList.get(position);
		return convertView;
	}
}
