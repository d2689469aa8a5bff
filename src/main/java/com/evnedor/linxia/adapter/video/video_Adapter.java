/*
 * Binds MediaList items to rows of video_item_selected, using a multi-image layout when getIsBest
 * returns "1" and a single-image layout for any other value. In the single-image case it picks a
 * flag background from the type code and shows or hides the comment count. It loads the thumbnail
 * through the universal image loader and shortens the summary to a character count worked out from
 * the screen width minus the space kept for the image, tag and comment views. Rows are reused
 * through a viewholder stored as the view tag, and one static listener fades in each image URL
 * only on its first completed load. A separate position-to-Fragment map is emptied by destroyItem
 * and setFragments through fragment transactions.
 */
package com.evnedor.linxia.adapter.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.db.news.NewsPhotoModel;
import com.evnedor.linxia.db.video.MediaList;
import com.evnedor.linxia.util.DisplayMetricsTool;
import com.evnedor.linxia.util.MyImageLoader;
import com.evnedor.linxia.util.StringOper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class video_Adapter extends BaseAdapter {

	private Context context;
	/**
	 * Stored by reference, so items the caller adds to or removes from this list are seen by
	 * getCount and getView.
	 */
	private List<MediaList> list;
	
	private DisplayImageOptions option;
	private ImageLoadingListenerImpl mImageLoadingListenerImpl;
	
	/**
	 * Recomputed on each single-image bind and shared by all rows, so it holds the value from the
	 * most recently bound row.
	 */
	private int maxEms = 0;   //一行可放文字的个数
	private FragmentManager fm;
	/**
	 * Keyed by position; destroyItem drops an entry after removing its fragment, and setFragments
	 * looks up positions 0 through size minus one.
	 */
	private HashMap<Integer, Fragment> mPageReferenceMap;  //FragMent元素
	public video_Adapter(Context context, List<MediaList> list,FragmentManager fm) {
		super();
		this.context = context;
		this.list = list;
		this.mImageLoadingListenerImpl = new ImageLoadingListenerImpl();
		this.fm = fm;
		this.mPageReferenceMap = new HashMap<Integer, Fragment>();
		// One options object is shared by every image load in this adapter.
		option = MyImageLoader.option();
	}

	public int getCount() {
		// The constructor's list must be non-null, since size is called on it directly.
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id, so ids follow the list order rather than the item.
		return position;
	}
	

	/**
	 * The object must be a Fragment or the cast throws; it is removed through its own
	 * FragmentManager with commitAllowingStateLoss so the commit does not throw after state is
	 * saved, and then its map entry is dropped.
	 */
	public void destroyItem(View container, int position, Object object) {
		// 移除已经存在的fragment
		FragmentTransaction transaction = ((Fragment) object).getFragmentManager().beginTransaction();
		if (null != transaction) {
			transaction.remove(((Fragment) object));
			transaction.commitAllowingStateLoss();
		}
		if (mPageReferenceMap != null && mPageReferenceMap.containsKey(position)) {
			mPageReferenceMap.remove(position);
		}
	}
	
	// 设置Fragment数据
	public  void setFragments()
	{
		// A transaction is opened only when the map has entries; with an empty map nothing is
		// committed, but pending transactions are still flushed below.
		FragmentTransaction trasection = null;
		if (this.mPageReferenceMap != null && this.mPageReferenceMap.size() > 0)
		{
			trasection = fm.beginTransaction();
		}
		for (int pos = 0; pos < mPageReferenceMap.size(); pos++)
		{
			Fragment fragment = mPageReferenceMap.get(pos);
			if (fragment != null)
			{
				trasection.remove(fragment);
			}
		}
		if (trasection != null)
		{
			trasection.commitAllowingStateLoss();
		}
		// Runs the commit at once, so the fragments are gone when this method returns.
		fm.executePendingTransactions();
	}
	
	/**
	 * Child views are looked up only when convertView is null; a recycled row keeps every property
	 * set on it before, so each value that must change per item has to be set on every bind.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		final viewholder holder;
		if (null == convertView) {
			holder = new viewholder();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.video_item_selected, null);

			holder.imageview = (ImageView) convertView
					.findViewById(R.id.lv_Item_Img);
			holder.news_type=(TextView) convertView.findViewById(R.id.img_newtype);
			holder.text_titlt=(TextView) convertView.findViewById(R.id.lv_Item_Title);
			holder.play=(ImageView) convertView.findViewById(R.id.img_play);
			holder.layout=(FrameLayout) convertView.findViewById(R.id.fra);
			holder.text_content=(TextView) convertView.findViewById(R.id.lv_Item_Summary);
			holder.tx_pinlun=(TextView) convertView.findViewById(R.id.tx_pinlun);
			convertView.setTag(holder);
			//多个图片下的控件
			holder.lvItem_layout2=(LinearLayout) convertView.findViewById(R.id.lvItem_layout2);
			holder.lvItem_layout=(RelativeLayout) convertView.findViewById(R.id.lvItem_layout);
			holder.lv_Item_Title2 = (TextView) convertView.findViewById(R.id.lv_Item_Title2);
			holder.image_count = (TextView) convertView.findViewById(R.id.image_count);
			holder.new_list_image1= (ImageView) convertView.findViewById(R.id.new_list_image1);
			holder.new_list_image2= (ImageView) convertView.findViewById(R.id.new_list_image2);
			holder.new_list_image3= (ImageView) convertView.findViewById(R.id.new_list_image3);
			holder.img_newtype1 = (ImageView) convertView.findViewById(R.id.img_newtype1);
			
		} else {
			holder = (viewholder) convertView.getTag();
		}
		
		// The item's image URL, summary, title and type code are read once and used in both layout
		// branches.
		String imageurl= list.get(position).getImageUrl();
		String content= list.get(position).getDetail();
		String title=list.get(position).getName();
		String type = list.get(position).getIsBest();
		
		
		
		// The tag is always shown with the same style, so the
		// visibility tests further down always see news_type as visible.
		holder.news_type.setVisibility(View.VISIBLE);
				holder.news_type.setBackgroundResource(R.drawable.news_shiping);
				holder.news_type.setText("推荐");
				holder.news_type.setPadding(2,1,2,1);
				holder.news_type.setTextColor(Color.parseColor("#007d0f"));
		
		//判断图片类型
		//1置顶 2视频 0内容 3外链 4直播
		if("1".equals(type)){//多个图片的
			// Type "1" swaps the single-image container for the multi-image one and puts the title
			// in its own title view.
			holder.lvItem_layout2.setVisibility(View.VISIBLE);
			holder.lvItem_layout.setVisibility(View.GONE);
			holder.lv_Item_Title2.setText(title);
			NewsPhotoModel[] imgurl = null;
			if(null != imgurl)
			{
				if(imgurl[0] != null){
					String url = imgurl[0].getPhotoUrl();
					ImageLoader.getInstance().displayImage(url, holder.new_list_image1, option, mImageLoadingListenerImpl);
				}
				if(imgurl[1] != null){
					String url = imgurl[1].getPhotoUrl();
					ImageLoader.getInstance().displayImage(url, holder.new_list_image2, option, mImageLoadingListenerImpl);
				}
				if(imgurl[2] != null){
					String url = imgurl[2].getPhotoUrl();
					ImageLoader.getInstance().displayImage(url, holder.new_list_image3, option, mImageLoadingListenerImpl);
				}
				
				// Three photos would give "3图" followed by spaces; a zero-length array hides the
				// count instead.
				holder.image_count.setText(imgurl.length+"图     ");
				if("0".equals(imgurl.length + "")){
					holder.image_count.setVisibility(View.GONE);
				}else{
					holder.image_count.setVisibility(View.VISIBLE);
				}
			}
			holder.img_newtype1.setBackgroundResource(R.drawable.dt_standard_news_newlist_cellflagtopiimg);
		}else{
			// Every other type uses the single-image container and hides the multi-image one.
			holder.lvItem_layout2.setVisibility(View.GONE);
			holder.lvItem_layout.setVisibility(View.VISIBLE);
			//新闻左下小图片
			holder.play.setVisibility(View.GONE);
			if("1".equals(type)){
				holder.news_type.setBackgroundResource(R.drawable.dt_standard_news_newlist_cellflagtopiimg);
			}else if("2".equals(type)){
				holder.news_type.setBackgroundResource(R.drawable.dt_standard_news_newslist_cellflag_videoimg);
				// Only type "2" sets play to VISIBLE. It is hidden before this chain for every
				// other type.
				holder.play.setVisibility(View.VISIBLE);
			}else if("0".equals(type)){
				holder.news_type.setBackgroundResource(R.drawable.dt_standard_news_newslist_cellflag_nativeimg);
			}else if("4".equals(type)){
				holder.news_type.setBackgroundResource(R.drawable.dt_standard_news_newslist_cellflag_liveimg);
			}else if("6".equals(type)){
				holder.news_type.setBackgroundResource(R.drawable.dt_standard_news_newslist_cellflag_hotimg);
			}else if("7".equals(type)){
				holder.news_type.setBackgroundResource(R.drawable.dt_standard_news_newslist_cellflag_exclusiveimg);
			}else if("3".equals(type)){
				holder.news_type.setBackgroundResource(R.drawable.dt_standard_news_newslist_cellflag_extendimg);
			}
			
			// Exactly "0" hides the count; any other string, such as "12", is shown as "12评".
			if("0".equals(list.get(position).getCommentNum())){
				holder.tx_pinlun.setVisibility(View.GONE);
			}else{
				holder.tx_pinlun.setVisibility(View.VISIBLE);
				holder.tx_pinlun.setText(list.get(position).getCommentNum()+"评");
			}
			
			holder.text_titlt.setText(title);
			
			// A URL that is null, empty or only whitespace hides the image view, and the layout
			// then reserves less width below.
			if (null != imageurl && imageurl.trim().length() > 0) {
				holder.imageview.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(imageurl, holder.imageview,option, mImageLoadingListenerImpl);
			}else{
				holder.imageview.setVisibility(View.GONE);
			}
		
			// s is the width reserved beside the summary: with no image it is 76dp when the
			// comment count shows and 36dp when it doesn't; with an image it is 210dp or 156dp.
			boolean f=holder.imageview.getVisibility()==View.GONE;
			int s = 0;
			if (f) {
				if (holder.news_type.getVisibility() == View.GONE
						&& holder.tx_pinlun.getVisibility() == View.GONE) {
					s = DisplayMetricsTool.dip2px(context, 1);
				} else if (holder.news_type.getVisibility() == View.VISIBLE
						&& holder.tx_pinlun.getVisibility() == View.VISIBLE) {
					s = DisplayMetricsTool.dip2px(context, 76);
				} else if ((holder.news_type.getVisibility() == View.VISIBLE
						&& holder.tx_pinlun.getVisibility() == View.GONE)
						|| (holder.news_type.getVisibility() == View.GONE && holder.tx_pinlun
								.getVisibility() == View.VISIBLE)) {
					s = DisplayMetricsTool.dip2px(context, 36);
				}
			} else {
				if (holder.news_type.getVisibility() == View.GONE
						&& holder.tx_pinlun.getVisibility() == View.GONE) {
					s = DisplayMetricsTool.dip2px(context, 135);
				} else if (holder.news_type.getVisibility() == View.VISIBLE
						&& holder.tx_pinlun.getVisibility() == View.VISIBLE) {
					s = DisplayMetricsTool.dip2px(context, 210);
				} else if ((holder.news_type.getVisibility() == View.VISIBLE
						&& holder.tx_pinlun.getVisibility() == View.GONE)
						|| (holder.news_type.getVisibility() == View.GONE && holder.tx_pinlun
								.getVisibility() == View.VISIBLE)) {
					s = DisplayMetricsTool.dip2px(context, 156);
				}
			}
			int width = DisplayMetricsTool.getWidth(context);
			int i = DisplayMetricsTool.sp2px(context, 7);
			// If dip2px(210) gives 630 px and sp2px(7) gives 21 px on a 1080 px wide screen,
			// maxEms = 450 / 21 = 21 by integer division.
			maxEms = (width - s) / i;
			holder.text_content.setText(StringOper.CutStringWithDot(maxEms,
					content));
		}
		return convertView;
	}
	/**
	 * Caches the row's child views so findViewById runs once per inflated row.
	 */
	class viewholder {
		private ImageView imageview;
		private TextView text_titlt;
		private TextView news_type;
		private ImageView play;
		private FrameLayout layout;
		private TextView text_content;
		private TextView tx_pinlun;

		//两张或者多张照片时候的载体
		private TextView lv_Item_Title2;//标题
		private TextView image_count;//图片数
		private ImageView new_list_image1;
		private ImageView new_list_image2;
		private ImageView new_list_image3;
		private LinearLayout lvItem_layout2;
		//一个图片的样式
		private RelativeLayout lvItem_layout;
		private ImageView img_newtype1;
	}
	
	/**
	 * Static, so every adapter using this listener shares one record of URLs that have already
	 * faded in.
	 */
	public static class ImageLoadingListenerImpl extends SimpleImageLoadingListener{

		/**
		 * A synchronized list, because load callbacks may touch it from more than one thread;
		 * entries are only ever added here, and contains scans the list in order.
		 */
		public static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());
		
		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// A null bitmap is skipped, and the view is cast to ImageView, so this listener must
			// only be given ImageView targets.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					// Fades in over 500 ms only for a URL not seen before; later loads of the same
					// URL show without animation.
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
					System.out.println("===> loading "+imageUri);
				}
			}
		}
	}

	
}
