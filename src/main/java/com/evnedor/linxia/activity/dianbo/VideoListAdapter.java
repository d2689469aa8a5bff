/*
 * Turns a list of VODChannelsContent into grid rows in one of two layouts chosen by vODType. Type
 * "1" shows a sized thumbnail, name and date. Type "2" shows name, date and a play button that
 * toggles the MediaPlayer given to the constructor, and mirrors the state on an outside button.
 * Thumbnail size is computed once from screen width in the constructor. The list is null until
 * setData is called, so getCount depends on setData running first.
 */
package com.evnedor.linxia.activity.dianbo;

import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.util.MyImageLoader;
import com.evnedor.linxia.util.StringOper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class VideoListAdapter extends BaseAdapter {

	private List<VODChannelsContent> list;
	private LayoutInflater inflater;
	private DisplayImageOptions option;
	private int width, height;
	private String vODType;

	/**
	 * For example, a width of 720 gives 300×180 thumbnails, and a width of 480 gives 200×130.
	 */
	public VideoListAdapter(LayoutInflater inflater, Button btn_play,
			MediaPlayer mMediaPlayer,int width) {
		this.width = width;
		if (width > 480) {
			this.width =  width/2-60;
			this.height =  width / 4;
		} else {
			this.width =  width/2-40;
			this.height =  width / 4+10;
		}
		this.inflater = inflater;
		this.btn_play = btn_play;
		this.player = mMediaPlayer;
		option = MyImageLoader.option();
	}

	/**
	 * Stores the caller's list reference; the caller must call notifyDataSetChanged afterwards.
	 */
	public void setData(List<VODChannelsContent> list, String vODType) {
		this.list = list;
		this.vODType = vODType;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Any type other than "1" or "2" returns convertView unchanged.
		if ("1".equals(vODType)) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();

				convertView = inflater.inflate(R.layout.item_video, parent,
						false);
				holder.iv_logo = (ImageView) convertView
						.findViewById(R.id.content_logo);
				holder.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder.tv_time = (TextView) convertView
						.findViewById(R.id.tv_time);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Params and padding are reapplied on every bind, so recycled views keep the
			// constructor's size.
			holder.iv_logo.setLayoutParams(new LinearLayout.LayoutParams(width, height));
			holder.iv_logo.setPadding(10, 20, 10, 10);
			ImageLoader.getInstance().displayImage(
					list.get(position).ProgramContentLogo, holder.iv_logo,
					option, mImageLoadingListenerImpl);

			holder.tv_name.setText(list.get(position).ProgramContentName);

			holder.tv_time
					.setText(StringOper.getDate(list.get(position).ProgramDate));
		} else if ("2".equals(vODType)) {
			ViewHolder1 holder = null;
			if (convertView == null) {
				holder = new ViewHolder1();

				convertView = inflater.inflate(R.layout.item_guangbo_list,
						parent, false);
				holder.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder.tv_time = (TextView) convertView
						.findViewById(R.id.tv_count);
				holder.btn_play = (Button) convertView
						.findViewById(R.id.btn_play);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder1) convertView.getTag();
			}
			// A final copy is needed because the anonymous listener captures the holder.
			final ViewHolder1 holder0 = holder;
			holder.btn_play.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// While isStart is true, a tap pauses only if the player is actually playing;
					// otherwise it starts playback. Both this row's button and the outside button
					// change icon.
					if (isStart) {
						if (player.isPlaying()) {
							player.pause();
							holder0.btn_play
									.setBackgroundResource(R.drawable.dt_standard_live_radio_pause);
							btn_play.setBackgroundResource(R.drawable.dt_standard_live_radio_pause);
							isStart = false;

						}

					} else {
						player.start();
						holder0.btn_play
								.setBackgroundResource(R.drawable.dt_standard_live_radio_play);
						btn_play.setBackgroundResource(R.drawable.dt_standard_live_radio_play);
						isStart = true;
					}
				}
			});

			holder.tv_name.setText(list.get(position).ProgramContentName);

			holder.tv_time
					.setText(StringOper.getDate2(list.get(position).ProgramDate));
		}
		return convertView;
	}

	/**
	 * Static, so the play state is shared by every row and every adapter instance.
	 */
	public static boolean isStart = true;

	private MediaPlayer player;
	private Button btn_play;
	private ImageLoadingListener mImageLoadingListenerImpl;

	static class ViewHolder {
		ImageView iv_logo;
		TextView tv_name, tv_time;
	}

	/**
	 * tv_time is bound to the tv_count view in the type "2" layout.
	 */
	static class ViewHolder1 {

		Button btn_play;
		TextView tv_name, tv_time;
	}

}
