/*
 * Binds a list of NewsListModel items into list rows, using the plain row from WutuSetting.getView
 * when image display is off and an inflated, recycled layout otherwise. In the inflated layout, a
 * resource flag of "1" shows a strip of up to three photos sized from the screen width read in the
 * constructor. Other flags show a single thumbnail, a type badge and a comment count, and the
 * summary is cut to a character budget that depends on which of these are visible. All image loads
 * go through the shared ImageLoader with one listener that fades in a URI only the first time it
 * is seen. Separately, destroyItem and setFragments remove fragments keyed in mPageReferenceMap,
 * committing with commitAllowingStateLoss.
 */
package com.evnedor.linxia.adapter.news;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.db.news.NewsListModel;
import com.evnedor.linxia.db.news.NewsPhotoModel;
import com.evnedor.linxia.util.DisplayMetricsTool;
import com.evnedor.linxia.util.StringOper;
import com.evnedor.linxia.util.WutuSetting;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ThemeNewsAdapter extends BaseAdapter {
	private Context context ;
	private List<NewsListModel> list ;
	private ImageLoadingListenerImpl mImageLoadingListenerImpl ;
	/**
	 * Summary character budget from the most recent text-row bind; it is overwritten on every such
	 * bind and carries nothing from row to row.
	 */
	private int maxEms = 0 ;
	private FragmentManager fm ;
	private HashMap<Integer, Fragment> mPageReferenceMap ;
	WindowManager windowManager ;
	/**
	 * Display size is read once at construction in pixels, so the photo strip keeps these sizes
	 * after a rotation until a new adapter is built.
	 */
	private int screen_heigth = 0 ;
	private int screen_width = 0 ;
	public ThemeNewsAdapter(Context ctx,List<NewsListModel> lists,FragmentManager fragmentManager){
		this.context = ctx ;
		this.list = lists ;
		mImageLoadingListenerImpl = new ImageLoadingListenerImpl() ;
		fm = fragmentManager ;
		mPageReferenceMap = new HashMap<Integer, Fragment>() ;
		windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		screen_heigth = display.getHeight() ;
		screen_width = display.getWidth() ;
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
		// The id is the position itself, so ids are not stable when the list is reordered or
		// changed.
		return position;
	}
	
	/**
	 * Removes the given fragment through its own manager with commitAllowingStateLoss, so it does
	 * not throw after state is saved. It also drops the entry stored under position from
	 * mPageReferenceMap.
	 */
	public void destroyItem(View container, int position, Object object)
	  {
	    Fragment fragment = (Fragment)object;
	    FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
	    if (transaction != null)
	    {
	      transaction.remove((Fragment)object);
	      transaction.commitAllowingStateLoss();
	    }
	    if ((this.mPageReferenceMap != null) && (this.mPageReferenceMap.containsKey(Integer.valueOf(position))))
	      this.mPageReferenceMap.remove(Integer.valueOf(position));
	  }
	
	  public void setFragments( )
	  {
		  FragmentTransaction transaction = null ;
		  if ((this.mPageReferenceMap != null) && (this.mPageReferenceMap.size() > 0))
		      transaction = this.fm.beginTransaction();
	  
		 // Only the Integer keys 0 to size-1 are looked up. With an empty map the loop body never
		 // runs, so the null transaction is never touched.
		 for(int i = 0 ;i<mPageReferenceMap.size();i++){
			 
			 Fragment fragment = (Fragment)mPageReferenceMap.get(i);
			  if(fragment != null){
				  transaction.remove(fragment);
			  }
		 }
	    if (transaction != null)
	      transaction.commitAllowingStateLoss();
	    // Runs the queued removal now rather than on a later pass, so the fragments are gone when
	    // this returns; FragmentManager requires this call on the main thread.
	    this.fm.executePendingTransactions();
	  }
	
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String content = list.get(position).getSummary() ;
		String title = list.get(position).getTitle() ;
		String type = list.get(position).getResourceFlag() ;
		list.get(position).getResourceType() ;
		String detail = StringOper.CutStringWithDot(15,content);
		// Both counts are trimmed here, so a model must return non-null comment and good-point
		// strings or getView throws before any view is built.
		String pinglun = list.get(position).getCommentNum().trim() ;
		String ding = list.get(position).getGetGoodPoint().trim() ;
		// Checked on each call, so switching the setting takes effect on the next bind, even for
		// recycled rows.
		boolean img = WutuSetting.getIsImg() ;
		View views = null ;
		if(!img){
			views = WutuSetting.getView(context, convertView, title, detail,type, pinglun, ding) ;
		}else{
			viewholder viewhodler = null ;
			// A null convertView throws NullPointerException here, and a tag of another type
			// throws ClassCastException; the catch inflates a new row and caches its views, so
			// this is how fresh rows are created.
			try {
				viewhodler = (viewholder) convertView.getTag();
			} catch (Exception e) {
				viewhodler = new viewholder() ;
				convertView = LayoutInflater.from(context).inflate(R.layout.news_item_selected, null) ;
				viewhodler.imageview = (ImageView) convertView.findViewById(R.id.lv_Item_Img) ;
				viewhodler.news_type = (TextView) convertView.findViewById(R.id.img_newtype) ;
				viewhodler.text_titlt = (TextView) convertView.findViewById(R.id.lv_Item_Title) ;
				viewhodler.play = (ImageView) convertView.findViewById(R.id.img_play) ;
				viewhodler.layout = (FrameLayout) convertView.findViewById(R.id.fra) ;
				viewhodler.text_content = (TextView) convertView.findViewById(R.id.lv_Item_Summary) ;
				viewhodler.tx_pinlun = (TextView) convertView.findViewById(R.id.tx_pinlun) ;
				viewhodler.lvItem_layout2 = (LinearLayout) convertView.findViewById(R.id.lvItem_layout2) ;
				viewhodler.lvItem_layout = (RelativeLayout) convertView.findViewById(R.id.lvItem_layout) ;
				viewhodler.lv_Item_Title2 = (TextView) convertView.findViewById(R.id.lv_Item_Title2) ;
				viewhodler.image_count = (TextView) convertView.findViewById(R.id.image_count) ;
				viewhodler.new_list_image1 = (ImageView)convertView.findViewById(R.id.new_list_image1) ;
				viewhodler.new_list_image2 = (ImageView)convertView.findViewById(R.id.new_list_image2) ;
				viewhodler.new_list_image3 = (ImageView)convertView.findViewById(R.id.new_list_image3) ;
				viewhodler.tuji_comment = (TextView) convertView.findViewById(R.id.img_newtype1) ;
				viewhodler.frame_id = (FrameLayout) convertView.findViewById(R.id.frame_id) ;
				viewhodler.news_tuji_rela = (RelativeLayout) convertView.findViewById(R.id.news_tuji_rela) ;
				convertView.setTag(viewhodler) ;
				
			}
			String imageurl = list.get(position).getSmallPicUrl() ;
			
			// Flag "1" swaps in the photo-strip layout and hides the single-thumbnail layout.
			if("1".equals(type)){
				viewhodler.lvItem_layout2.setVisibility(View.VISIBLE) ;
				viewhodler.lvItem_layout.setVisibility(View.GONE) ;
				viewhodler.lv_Item_Title2.setText(title) ;
				NewsPhotoModel[] photos = list.get(position).getPhotos() ;
				// With screen_width 1080: width = 1022/3 ≈ 340.67 and height ≈ 340.67/1.357142 ≈
				// 251. The int left margins become 13, 367 and 720, which leaves gaps of 14 and 13
				// px between the 340 px images.
				double width = (screen_width-58)/3.0 ;
				double height = (width/1.357142) ;
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)width, (int)height);
				int leftMargin = 13 ;
				params.leftMargin = leftMargin ;
				params.width =(int) width;
				params.height = (int) height ;
				viewhodler.new_list_image1.setLayoutParams(params) ;
				params = new RelativeLayout.LayoutParams((int)width, (int)height);
				leftMargin = 27 + (int)width;
				params.leftMargin = leftMargin ;
				params.width =(int) width;
				params.height = (int) height ;
				viewhodler.new_list_image2.setLayoutParams(params) ;
				params = new RelativeLayout.LayoutParams((int)width, (int)height);
				leftMargin = 40 + (2 * (int)width );
				params.leftMargin = leftMargin ;
				params.width =(int) width;
				params.height = (int) height ;
				viewhodler.new_list_image3.setLayoutParams(params) ;
				// A null photos array leaves image visibility and the count label as they were on
				// the recycled row.
				if(photos != null){
					if(photos.length>0){
						if(photos[0] != null){
							String imageurl0 = photos[0].getPhotoUrl() ;
							ImageLoader.getInstance().displayImage(imageurl0, viewhodler.new_list_image1, mImageLoadingListenerImpl) ;
						}
					}
					if(photos.length>1){
						if(photos[1] != null){
							String imageurl1 = photos[1].getPhotoUrl() ;
							ImageLoader.getInstance().displayImage(imageurl1, viewhodler.new_list_image2, mImageLoadingListenerImpl) ;
						}
					}
					if(photos.length>2){
						if(photos[2] != null){
							String imageurl2 = photos[2].getPhotoUrl() ;
							ImageLoader.getInstance().displayImage(imageurl2, viewhodler.new_list_image3, mImageLoadingListenerImpl) ;
						}
					}
					// Visibility is set only when there is at least one photo. With zero photos
					// the previous row's state is kept.
					if(photos.length <= 2){
						if(photos.length==1){
							viewhodler.new_list_image1.setVisibility(View.VISIBLE);
							viewhodler.new_list_image2.setVisibility(View.GONE);
							viewhodler.new_list_image3.setVisibility(View.GONE);
						}
						if(photos.length == 2){
							viewhodler.new_list_image1.setVisibility(View.VISIBLE);
							viewhodler.new_list_image2.setVisibility(View.VISIBLE);
							viewhodler.new_list_image3.setVisibility(View.GONE);
						}
					}else{
						viewhodler.new_list_image1.setVisibility(View.VISIBLE);
						viewhodler.new_list_image2.setVisibility(View.VISIBLE);
						viewhodler.new_list_image3.setVisibility(View.VISIBLE);
					}
					
					viewhodler.image_count.setText(photos.length+"图     ");
					// Comparing the text form with "0" is the same test as length == 0.
					if("0".equals(photos.length+"")){
						viewhodler.image_count.setVisibility(View.GONE);
					}else{
						viewhodler.image_count.setVisibility(View.VISIBLE);
					}
				}
				// The raw, untrimmed comment string is compared here, unlike pinglun above.
				if("0".equals(list.get(position).getCommentNum())){
					viewhodler.tuji_comment.setText("");
				}else{
					viewhodler.tuji_comment.setText(list.get(position).getCommentNum()+"评");
				}
			}else{
				viewhodler.lvItem_layout2.setVisibility(View.GONE) ;
				viewhodler.lvItem_layout.setVisibility(View.VISIBLE) ;
				// Only flag "0" hides the badge. Any other flag shows it, and the chain below
				// restyles it for flags "3" to "9".
				if("0".equals(type)){
					viewhodler.news_type.setVisibility(View.GONE) ;
				}else{
					viewhodler.news_type.setVisibility(View.VISIBLE) ;
				}
				viewhodler.news_type.setTextSize(12);
				// Of these flags, only "3" shows the play overlay. All other branches, including
				// the final else, hide it.
				if("3".equals(type)){
					viewhodler.news_type.setBackgroundResource(R.drawable.news_shiping) ;
					viewhodler.news_type.setText("视频");
					viewhodler.news_type.setTextColor(Color.parseColor("#007d0f"));
					viewhodler.play.setVisibility(View.VISIBLE) ;
				}else if("4".equals(type)){
					viewhodler.news_type.setBackgroundResource(R.drawable.news_tuiguang) ;
					viewhodler.news_type.setText("推广");
					viewhodler.news_type.setTextColor(Color.parseColor("#5771f2"));
					viewhodler.play.setVisibility(View.GONE) ;
				}else if("5".equals(type)){
					viewhodler.news_type.setBackgroundResource(R.drawable.news_zhibo) ;
					viewhodler.news_type.setText("直播");
					viewhodler.news_type.setTextColor(Color.parseColor("#fd595a"));
					viewhodler.play.setVisibility(View.GONE) ;
				}else if("6".equals(type)){
					viewhodler.news_type.setBackgroundResource(R.drawable.news_bendi) ;
					viewhodler.news_type.setText("本地");
					viewhodler.news_type.setTextColor(Color.parseColor("#20aacc"));
					viewhodler.play.setVisibility(View.GONE) ;
				}else if("7".equals(type)){
					viewhodler.news_type.setBackgroundResource(R.drawable.news_redian) ;
					viewhodler.news_type.setText("热点");
					viewhodler.news_type.setTextColor(Color.parseColor("#bd0413"));
					viewhodler.play.setVisibility(View.GONE) ;
				}else if("8".equals(type)){
					viewhodler.news_type.setBackgroundResource(R.drawable.news_dujia) ;
					viewhodler.news_type.setText("独家");
					viewhodler.news_type.setTextColor(Color.parseColor("#2b61c0"));
					viewhodler.play.setVisibility(View.GONE) ;
				}else if("9".equals(type)){
					viewhodler.news_type.setBackgroundResource(R.drawable.news_wenjuan) ;
					viewhodler.news_type.setText("问卷");
					viewhodler.news_type.setTextColor(Color.parseColor("#f7781a"));
					viewhodler.play.setVisibility(View.GONE) ;
				}else{
					viewhodler.play.setVisibility(View.GONE) ;
				}
				// Worked values: 25000 gives 2 with the ten-thousand suffix, and 1500 gives 1 with
				// the thousand suffix. Exactly 10000 is not above 10000, so it shows 10 with the
				// thousand suffix. Non-numeric text throws, and the catch leaves the previous
				// row's text.
				try {
					int pinglunA = Integer.parseInt(list.get(position).getCommentNum()) ;
					if(pinglunA>10000){
						viewhodler.tx_pinlun.setText(pinglunA/10000+"万评");
					}else if(pinglunA>1000){
						viewhodler.tx_pinlun.setText(pinglunA/1000+"千评");
					}else{
						viewhodler.tx_pinlun.setText(list.get(position).getCommentNum()+"评");
					}
				} catch (Exception e) {
				}
				// Visibility follows the raw string alone, so it applies even when parsing failed
				// above.
				if("0".equals(list.get(position).getCommentNum())){
					viewhodler.tx_pinlun.setVisibility(View.GONE);
				}else{
					viewhodler.tx_pinlun.setVisibility(View.VISIBLE);
				}

				// Spaces are removed before both the length cut and the empty-summary check
				// further down.
				content = content.replaceAll(" ", "") ;
				if(imageurl != null && imageurl.trim().length()>0){
					viewhodler.layout.setVisibility(View.VISIBLE) ;
					ImageLoader.getInstance().displayImage(imageurl, viewhodler.imageview,mImageLoadingListenerImpl) ;
				}
				// Visibility of the thumbnail frame is decided by the URL's ending alone, which
				// overrides the VISIBLE set above. A non-blank URL with another ending is still
				// loaded but stays hidden, and the match is case-sensitive.
				boolean ifjpg = imageurl != null && imageurl.endsWith(".jpg");
				boolean ifpng = imageurl != null && imageurl.endsWith(".png");
				boolean ifgif = imageurl != null && imageurl.endsWith(".gif");
				if (ifjpg || ifpng || ifgif){
					viewhodler.layout.setVisibility(View.VISIBLE) ;
				}else{
					viewhodler.layout.setVisibility(View.GONE) ;
				}
				// ifimg is true when the thumbnail frame is hidden, which selects the smaller
				// reserved widths and so a longer summary.
				boolean ifimg = false ;
				if(viewhodler.layout.getVisibility() == View.GONE){
					ifimg = true ;
				}
				if(ifimg){
					int a = 0 ;
					if(viewhodler.news_type.getVisibility() == View.GONE && viewhodler.tx_pinlun.getVisibility() == View.GONE){			//两者都不显示
						a = DisplayMetricsTool.dip2px(context, 1) ;
					}else if(viewhodler.news_type.getVisibility() == View.VISIBLE && viewhodler.tx_pinlun.getVisibility() == View.VISIBLE){	//两者都显示
						a = DisplayMetricsTool.dip2px(context, 66) ;
					}else if( (viewhodler.news_type.getVisibility() == View.VISIBLE && viewhodler.tx_pinlun.getVisibility() == View.GONE )|| (viewhodler.news_type.getVisibility() == View.GONE && viewhodler.tx_pinlun.getVisibility() == View.VISIBLE)){//其中一个显示
						a = DisplayMetricsTool.dip2px(context, 36) ;
					}
					int width = DisplayMetricsTool.getWidth(context) ;
					int b_f = DisplayMetricsTool.sp2px(context, 7) ;
					// If DisplayMetricsTool gives a width of 1080, 198 for a, and 21 for b_f, then
					// maxEms = 882/21 = 42 characters.
					maxEms = (width-a)/b_f ;
					viewhodler.text_content.setText(StringOper.CutStringWithDot(maxEms, content)) ;
				}else{
					int a = 0 ;
					if(viewhodler.news_type.getVisibility() == View.GONE && viewhodler.tx_pinlun.getVisibility() == View.GONE){			//两者都不显示
						a = DisplayMetricsTool.dip2px(context, 135) ;
					}else if(viewhodler.news_type.getVisibility() == View.VISIBLE && viewhodler.tx_pinlun.getVisibility() == View.VISIBLE){	//两者都显示
						a = DisplayMetricsTool.dip2px(context, 170) ;
					}else if( (viewhodler.news_type.getVisibility() == View.VISIBLE && viewhodler.tx_pinlun.getVisibility() == View.GONE )|| (viewhodler.news_type.getVisibility() == View.GONE && viewhodler.tx_pinlun.getVisibility() == View.VISIBLE)){//其中一个显示
						a = DisplayMetricsTool.dip2px(context, 156) ;
					}
					int width = DisplayMetricsTool.getWidth(context) ;
					int b_f = DisplayMetricsTool.sp2px(context, 7) ;
					maxEms = (width-a)/b_f ;
					viewhodler.text_content.setText(StringOper.CutStringWithDot(maxEms, content)) ;
				}
				// When the summary is empty after space removal, the title may use two lines
				// instead of one.
				if("".equals(content.trim())){
					viewhodler.text_titlt.setMaxLines(2) ;
				}else{
					viewhodler.text_titlt.setMaxLines(1) ;
				}
				viewhodler.text_titlt.setText(title) ;
			}
			views = convertView ;
		}
		return views;
	}
	
	/**
	 * displayedImages is static, so every adapter and listener instance shares the record of URIs
	 * already shown. It is synchronized because loader callbacks may arrive off the thread that
	 * binds rows.
	 */
	public static class ImageLoadingListenerImpl extends SimpleImageLoadingListener {
        public static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                // The cast holds because every displayImage call in this file passes an ImageView.
                ImageView imageView = (ImageView) view;
                // A URI fades in over 500 ms only on its first completed load in the process;
                // later loads of the same URI appear without animation.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                    System.out.println("===> loading " + imageUri);
                }
            }
        }
    }
	
	/**
	 * Caches the looked-up child views of an inflated row and is stored as its tag, so recycled
	 * rows skip findViewById.
	 */
	class viewholder {
		private ImageView imageview ;
		private TextView news_type ;
		private TextView tuji_comment ;
		private TextView text_titlt ;
		private ImageView play ;
		private FrameLayout layout ;
		private TextView text_content ;
		private TextView tx_pinlun ;
		private LinearLayout lvItem_layout2 ;
		private RelativeLayout lvItem_layout  ;
		private TextView lv_Item_Title2 ;
		private TextView image_count ;
		private ImageView new_list_image1 ;
		private ImageView new_list_image2 ;
		private ImageView new_list_image3 ;
		private RelativeLayout news_tuji_rela ;
		private FrameLayout frame_id ;
	}

}
