/*
 * Binds a list of video entries to rows showing the title, upload date, cover image and a capped
 * comment count. Tapping a row goes to the listener given to setClick. The share icon builds a
 * BaseShare for that item, and the comment icon starts an activity with the item's ID, Title and
 * ID2 extras. Constructing the adapter also stores "ShareType" in the "UserInfo" preferences.
 */
package com.evnedor.linxia.activity.video.popuvideo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.db.video.MediaList;
import com.evnedor.linxia.util.MyImageLoader;
import com.evnedor.linxia.util.VideoUtils;
import com.evnedor.share.BaseShare;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AdapterVideoList extends BaseAdapter {

	private List<MediaList> list;
	private Context context;
	private DisplayImageOptions option;
	private onClick click;
	private SharedPreferences sp ;

	public AdapterVideoList(Context context, List<MediaList> list) {
		this.context = context;
		this.list = list;
		option = MyImageLoader.option();	
		sp= context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);		
		// commit() writes synchronously on the calling thread, once for each adapter instance.
		sp.edit().putString("ShareType", "2").commit();
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Rows are recycled: a ViewHolder is built only when convertView is null; otherwise the
		// one kept in its tag is reused.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_video_2, null);
			viewHolder.videoLayout = (FrameLayout) convertView.findViewById(R.id.layout_video);
			viewHolder.layout = (RelativeLayout) convertView.findViewById(R.id.layout);
			viewHolder.image_bg = (ImageView) convertView.findViewById(R.id.image_bg);
			viewHolder.title = (TextView) convertView.findViewById(R.id.title);
			viewHolder.from = (TextView) convertView.findViewById(R.id.from);
			viewHolder.tv_commentNum=(TextView) convertView.findViewById(R.id.tv_comment);
			viewHolder.video_comment_night=(ImageView) convertView.findViewById(R.id.video_comment_night);
			viewHolder.video_list_share_night=(ImageView) convertView.findViewById(R.id.video_list_share_night);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The count must be an integer string or parseInt throws; for example, "150" is shown as
		// "99+" while "42" is shown as it is.
		int num=Integer.parseInt(list.get(position).getCommentNum().toString());
		// Clears any child views a recycled row may still hold in its video frame.
		viewHolder.videoLayout.removeAllViews();
		if (num > 99) {
			viewHolder.tv_commentNum.setText("99+");
		} else {
			viewHolder.tv_commentNum.setText(list.get(position).getCommentNum());
		}
		viewHolder.title.setText(list.get(position).getName());
		viewHolder.from.setText("日期："+list.get(position).getUploadDate());
		ImageLoader.getInstance().displayImage(list.get(position).getImageUrl(), viewHolder.image_bg);
		// Listeners are set again on every bind, so a recycled row acts on its current position
		// and not the one it was first built for.
		viewHolder.layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Row taps are ignored until setClick supplies a listener.
				if (click != null) {
					click.onclick(position);
				}
			}
		});
		viewHolder.video_list_share_night.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String strTitle = list.get(position).getName();
				String strContent = list.get(position).getDetail();
				// The shared page is keyed by the item's ID2, which is also passed to BaseShare.
				String strPageUrl = "http://portal.example/Share/MediaShares.aspx?GUID="+ list.get(position).getID2();
				String strLogoUrl = list.get(position).getImageUrl();
				
				BaseShare bs = new BaseShare(context, strTitle, strContent,strPageUrl, strLogoUrl,"99", list.get(position).getID2());
				bs.oneShare();
			}
		});
		viewHolder.video_comment_night.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent();
				// jumpToVidep receives the bare intent, and the three extras are added only after
				// it returns.
				VideoUtils.jumpToVidep(context, intent);
				intent.putExtra("ID", list.get(position).getID().toString());
				intent.putExtra("Title", list.get(position).getName().toString());
				intent.putExtra("ID2", list.get(position).getID2().toString());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	class ViewHolder {
		private FrameLayout videoLayout;
		private RelativeLayout layout;
		private ImageView image_bg;
		private TextView title;
		private TextView from;// 来源
		private ImageView video_list_share_night;// 分享
		private ImageView video_comment_night;//评论
		private TextView tv_commentNum;		//评论数量
	}

	public void setClick(onClick click) {
		this.click = click;
	}

	/**
	 * Callback for row taps, given the adapter position of the tapped item.
	 */
	public interface onClick {
		void onclick(int position);
	}
}
