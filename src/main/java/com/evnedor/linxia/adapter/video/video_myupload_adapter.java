/*
 * Lists a user's uploaded videos, one video_myupload_item row per MediaList. Each row shows the
 * approval state from getIsApproved and the conversion state from getIsConverted, each mapped to a
 * label, background and colour, plus the name, upload date and thumbnail. The constructor copies
 * the given items, so later changes to the caller's list are not shown. Rows are recycled through
 * a ViewHodle kept as the view tag.
 */
package com.evnedor.linxia.adapter.video;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.db.video.MediaList;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class video_myupload_adapter extends BaseAdapter {

	/**
	 * The adapter's own copy, created here, so it is never null.
	 */
	private ArrayList<MediaList> listData = new ArrayList<MediaList>();
	private Context context;

	/**
	 * 将MediaList加进listData集合
	 * 
	 * @param context
	 * @param listdata
	 */
	public video_myupload_adapter(Context context, List<MediaList> listdata) {
		super();
		this.context = context;
		// Copies the items at construction; a null listdata throws here.
		listData.addAll(listdata);
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns the position itself as the id.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		ViewHodle hodle;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.video_myupload_item, null);
			hodle = new ViewHodle();
			hodle.setMyvideo_item_photo((ImageView) view
					.findViewById(R.id.myvideo_item_photo));
			hodle.setMyvideo_item_title((TextView) view
					.findViewById(R.id.myvideo_item_title));
			hodle.setMyvideo_item_playtime((TextView) view
					.findViewById(R.id.myvideo_item_playtime));
			hodle.setMyvideo_item_state((TextView) view
					.findViewById(R.id.myvideo_item_state));
			hodle.setMyvideo_zhuanghua_state((TextView) view
					.findViewById(R.id.myvideo_zhuanghua_state));
			view.setTag(hodle);
		} else {
			hodle = (ViewHodle) view.getTag();
		}

		// Matching is exact and case-sensitive: "False" gives the red not-approved label, "True"
		// the blue approved one, and any other value, such as "false", leaves the view unchanged.
		if ("False".equals(listData.get(position).getIsApproved())) {
			hodle.getMyvideo_item_state().setBackgroundResource(
					R.drawable.news_redian);
			hodle.getMyvideo_item_state().setText("未审核");
			hodle.getMyvideo_item_state().setTextColor(
					Color.parseColor("#bd0413"));
		} else if ("True".equals(listData.get(position).getIsApproved())) {
			hodle.getMyvideo_item_state().setBackgroundResource(
					R.drawable.news_dujia);
			hodle.getMyvideo_item_state().setText("已审核");
			hodle.getMyvideo_item_state().setTextColor(
					Color.parseColor("#2b61c0"));
		}

		// Conversion codes "0", "2" and "4" are shown in red, "3" in blue; any other code, such as
		// "1", leaves the view as it was.
		String state = listData.get(position).getIsConverted();
		if ("0".equals(state)) {
			hodle.getMyvideo_zhuanghua_state().setBackgroundResource(
					R.drawable.news_redian);
			hodle.getMyvideo_zhuanghua_state().setText("未转换");
			hodle.getMyvideo_zhuanghua_state().setTextColor(
					Color.parseColor("#bd0413"));
		} else if ("2".equals(state)) {
			hodle.getMyvideo_zhuanghua_state().setBackgroundResource(
					R.drawable.news_redian);
			hodle.getMyvideo_zhuanghua_state().setText("转换中");
			hodle.getMyvideo_zhuanghua_state().setTextColor(
					Color.parseColor("#bd0413"));
		} else if ("3".equals(state)) {
			hodle.getMyvideo_zhuanghua_state().setBackgroundResource(
					R.drawable.news_dujia);
			hodle.getMyvideo_zhuanghua_state().setText("转成功");
			hodle.getMyvideo_zhuanghua_state().setTextColor(
					Color.parseColor("#2b61c0"));
		} else if ("4".equals(state)) {
			hodle.getMyvideo_zhuanghua_state().setBackgroundResource(
					R.drawable.news_redian);
			hodle.getMyvideo_zhuanghua_state().setText("转失败 ");
			hodle.getMyvideo_zhuanghua_state().setTextColor(
					Color.parseColor("#bd0413"));
		}

		hodle.getMyvideo_item_title().setText(listData.get(position).getName());
		hodle.getMyvideo_item_playtime().setText(
				listData.get(position).getUploadDate());
		// Uses the image loader's default display options, since none are passed here.
		ImageLoader.getInstance().displayImage(
				listData.get(position).getImageUrl(),
				hodle.getMyvideo_item_photo());
		return view;
	}

	/**
	 * viewhodle属性
	 */
	private class ViewHodle {
		/**
		 * Holds the five child views found once per inflated row; getView reads them through the
		 * getters below.
		 */
		ImageView myvideo_item_photo;
		TextView myvideo_item_title;
		TextView myvideo_item_playtime;
		TextView myvideo_item_state;
		TextView myvideo_zhuanghua_state;

		/**
		 * @return the myvideo_zhuanghua_state
		 */
		public TextView getMyvideo_zhuanghua_state() {
			return myvideo_zhuanghua_state;
		}

		/**
		 * @param myvideo_zhuanghua_state
		 *            the myvideo_zhuanghua_state to set
		 */
		public void setMyvideo_zhuanghua_state(
				TextView myvideo_zhuanghua_state) {
			this.myvideo_zhuanghua_state = myvideo_zhuanghua_state;
		}

		/**
		 * @return the myvideo_item_state
		 */
		public TextView getMyvideo_item_state() {
			return myvideo_item_state;
		}

		/**
		 * @param myvideo_item_state
		 *            the myvideo_item_state to set
		 */
		public void setMyvideo_item_state(TextView myvideo_item_state) {
			this.myvideo_item_state = myvideo_item_state;
		}

		public ImageView getMyvideo_item_photo() {
			return myvideo_item_photo;
		}

		public void setMyvideo_item_photo(ImageView myvideo_item_photo) {
			this.myvideo_item_photo = myvideo_item_photo;
		}

		public TextView getMyvideo_item_title() {
			return myvideo_item_title;
		}

		public void setMyvideo_item_title(TextView myvideo_item_title) {
			this.myvideo_item_title = myvideo_item_title;
		}

		public TextView getMyvideo_item_playtime() {
			return myvideo_item_playtime;
		}

		public void setMyvideo_item_playtime(TextView myvideo_item_playtime) {
			this.myvideo_item_playtime = myvideo_item_playtime;
		}

	}

}
