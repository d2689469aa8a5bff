/*
 * Binds NewsListModel items to list rows, decoding each item's Base64 title, summary, comment
 * count and like count to UTF-8. getView takes one of two paths. When WutuSetting.getIsImg() is
 * false, WutuSetting.getView builds the whole row. Otherwise an item_zhuanti row is inflated or
 * reused through a ViewHolder tag, and its thumbnail goes to the shared ImageLoader. The nested
 * listener fades an image in only the first time its URL completes, using a URL record shared by
 * every instance.
 */
package com.evnedor.linxia.adapter.news;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.db.news.NewsListModel;
import com.evnedor.linxia.util.DecodeStringUtil;
import com.evnedor.linxia.util.StringOper;
import com.evnedor.linxia.util.WutuSetting;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class AdapterZhuantiList extends BaseAdapter {

	private Context context;
	private List<NewsListModel> list;
	private ImageLoadingListenerImpl mImageLoadingListenerImpl;
	public AdapterZhuantiList(Context context, List<NewsListModel> news) {
		this.context = context;
		this.list = news;
		// Each adapter gets its own listener, but the listener's record of displayed URLs is
		// static and so shared.
		mImageLoadingListenerImpl = new ImageLoadingListenerImpl();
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
	
	 	// The thumbnail URL is used raw, while the text fields below are Base64-decoded; the two
	 	// counts are trimmed before decoding.
	 	String detail,title,imgUrl =list.get(position).getSmallPicUrl(),pinglun,ding;
	 	detail=DecodeStringUtil.DecodeBase64ToUTF8(list
					.get(position).getSummary());
		title = DecodeStringUtil.DecodeBase64ToUTF8(list
				.get(position).getTitle());
		// The cut is applied after decoding, so it works on the decoded text rather than the
		// Base64 form.
		detail =StringOper.CutStringWithDot(15, detail);
		pinglun =DecodeStringUtil.DecodeBase64ToUTF8(list
				.get(position).getCommentNum().trim());
		ding = DecodeStringUtil.DecodeBase64ToUTF8(list
				.get(position).getGetGoodPoint().trim());
		// In no-image mode the row comes wholly from WutuSetting.getView, and none of the holder
		// or image-loading code below runs.
		if (!WutuSetting.getIsImg()) // 无图模式
			return convertView = WutuSetting.getView(context, convertView, title,
					detail, list
							.get(position).getResourceType(), pinglun, ding);
		else {
			ViewHolder holder;
			// A null convertView throws on getTag, and a view whose tag is not a ViewHolder throws
			// on the cast; either way the catch inflates a fresh row and attaches a new holder.
			try {
				holder = (ViewHolder) convertView.getTag();
			} catch (Exception e) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_zhuanti, null);
				holder.tvtitle = (TextView) convertView
								.findViewById(R.id.tvtitle);// 标题
								holder.tvdetail = (TextView) convertView
										.findViewById(R.id.tvdetail);// 简介
						
								holder.tvhuifu = (TextView) convertView.findViewById(R.id.tvhuifu);// 回复数
								holder.tvding = (TextView) convertView.findViewById(R.id.tvding);// 点赞数
						
								holder.img = (ImageView) convertView.findViewById(R.id.img);
								holder.ivping = (ImageView) convertView.findViewById(R.id.ivping);
								holder.ivding = (ImageView) convertView.findViewById(R.id.ivding);

						convertView.setTag(holder);
			}
	         String  dingStr=StringOper.getNumString(ding, "");
	         String  pingStr=StringOper.getNumString(pinglun, "");
			holder.tvtitle.setText(title);
			holder.tvdetail.setText(detail);
			// A zero count hides its number and icon; a recycled row shows them again for a
			// non-zero count.
			if(pingStr.equals("0")){
				holder.tvhuifu.setVisibility(View.GONE);
				holder.ivping.setVisibility(View.GONE);
			
			}else{
				holder.tvhuifu.setText(pingStr);
				holder.tvhuifu.setVisibility(View.VISIBLE);
				holder.ivping.setVisibility(View.VISIBLE);
			}
			if(dingStr.equals("0")){
				holder.tvding.setVisibility(View.GONE);
				holder.ivding.setVisibility(View.GONE);
			
			}else{
				holder.tvding.setText(dingStr);
				holder.tvding.setVisibility(View.VISIBLE);
				holder.ivding.setVisibility(View.VISIBLE);
			}
			// This runs on every bind, reused rows included, so the image view is pointed at the
			// current item's URL; completion is reported to the shared listener.
			ImageLoader.getInstance().displayImage(imgUrl, holder.img,mImageLoadingListenerImpl);
	}
		return convertView;
	}

	private class ViewHolder {
		TextView tvtitle, tvdetail, tvding, tvhuifu;
		ImageView img, ivding, ivping;
	}
public static class ImageLoadingListenerImpl extends SimpleImageLoadingListener {

	/**
	 * Because it is static, URLs stay recorded for the life of the class across all adapters; the
	 * synchronized wrapper serialises contains and add calls made from different threads.
	 */
	public static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A null bitmap skips everything. For example, the first completion for URL u fades in
		// over 500 ms and records u; a later completion of u, such as after scrolling back, shows
		// without the fade.
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedImages.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				displayedImages.add(imageUri);
				System.out.println("===> loading "+imageUri);
			}
		}
	}
}

}
