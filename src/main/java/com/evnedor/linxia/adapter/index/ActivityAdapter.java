/*
 * Lists CJIndexNewsListModel news items as banner rows, each with a title and an image fetched
 * through Universal Image Loader using shared display options. Every in-range item resolves to
 * view type 7, the only case getView builds a row for. A map from integer positions to fragments
 * is kept alongside two helpers that remove fragments through a FragmentManager, allowing state
 * loss. Loaded images fade in through a nested listener, which also records each loaded URI in one
 * static list shared by every adapter instance.
 */
package com.evnedor.linxia.adapter.index;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.db.index.CJIndexNewsListModel;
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

public class ActivityAdapter extends BaseAdapter
{
	private Context context;
	private List<CJIndexNewsListModel> list;
	private int maxEms = 0;
	WindowManager windowManager;
	private int screen_heigth;
	private int screen_width;

	private DisplayImageOptions option ;
	private ImageLoadingListenerImpl mImageLoadingListenerImpl;
	private FragmentManager fm;

	private HashMap<Integer, Fragment> mPageReferenceMap;


	public ActivityAdapter(Context context, List<CJIndexNewsListModel> list, FragmentManager fm)
	{
		this.context = context;
		this.list = list;
		mImageLoadingListenerImpl = new ImageLoadingListenerImpl();
		this.fm = fm;
		mPageReferenceMap = new HashMap<Integer, Fragment>();
		// The string "window" is the value of Context.WINDOW_SERVICE, so this returns the
		// WindowManager used to read the display size.
		this.windowManager = ((WindowManager)context.getSystemService("window"));
		Display display = this.windowManager.getDefaultDisplay();
		screen_heigth = display.getHeight();
		screen_width = display.getWidth();

		option = MyImageLoader.option();
	}

	public void setData(List<CJIndexNewsListModel> list)
	{
		this.list = list;
	}
	public int getCount()
	{
		return this.list.size();
	}

	public Object getItem(int position)
	{
		return this.list.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public int getViewTypeCount()
	{
		// Android requires every value from getItemViewType to be below this count; type 7 fits
		// under 12.
		return 12;
	}

	public int getItemViewType(int position)
	{
		int type = 0;
		if ((this.list != null) && (position < this.list.size()))
		{
			String cjTitle = ((CJIndexNewsListModel)this.list.get(position)).getTitle();
			String cjText = ((CJIndexNewsListModel)this.list.get(position)).getSummary();
			String imgURL = ((CJIndexNewsListModel)this.list.get(position)).getSmallPicUrl();

		    // A resource style of 0, or one that fails to parse, stays at 1. For example, "abc"
		    // leaves 1 and "3" gives 3, and every value then maps to type 7.
		    int CSSType = 1;
		    try
		    {
		    	CSSType = Integer.parseInt(((CJIndexNewsListModel)this.list.get(position)).getResourceCSS());
		        if (CSSType == 0) {
		            CSSType = 1;
		        }
		    }
		    catch (Exception e)
		    {
		    }

			switch (CSSType)
			{
			case 3:
				type = 7;
				break;

			default:
				type = 7;

			}

		}
		else
		{
			// Positions past the end, or a null list, fall back to BaseAdapter's default type.
			type = super.getItemViewType(position);
		}

		return type;
	}

public void destroyItem(View container, int position, Object object) {
  	// The fragment is removed through its own manager and committed allowing state loss, so the
  	// commit does not throw after the host has saved its state; the position's map entry is then
  	// dropped.
  	Fragment oldFragment=(Fragment) object;
  	   	FragmentManager fragmentManager=oldFragment.getFragmentManager();
  	   FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
  	   if (fragmentTransaction != null)
      {
         fragmentTransaction.remove(oldFragment);
         fragmentTransaction.commitAllowingStateLoss();
      }

      if (mPageReferenceMap!= null && mPageReferenceMap.containsKey((Integer)position)){
    	  mPageReferenceMap.remove((Integer)position);
      }

  	}


 public void setFragments()
 {
   FragmentTransaction ft = null;
   // A transaction is begun only when the map has entries, so with an empty map nothing is
   // committed and only pending transactions are run.
   if ((this.mPageReferenceMap != null) && (this.mPageReferenceMap.size() > 0)) {
     ft = this.fm.beginTransaction();
   }
   for (int i = 0; i < this.mPageReferenceMap.size(); ++i)
   {
     // Keys are read from 0 up to size minus one, so only fragments stored under those positions
     // are removed.
     Fragment f = this.mPageReferenceMap.get(i);
     if (f != null)
       ft.remove(f);
   }
   if (ft != null)
     ft.commitAllowingStateLoss();
   // Runs the committed removal at once instead of waiting for the main thread's next pass.
   this.fm.executePendingTransactions();
 }

 public View getView(final int position, View convertView, final ViewGroup parent) {
	 String cjTitle = "";
     String cjText = "";
     String cjCDate = "";
     String smallImg = "";
     String UploadPicNames = "";
     String agree  = "";//支持数
     String disagree = "";
     String videoResFlag = "";
     int CSSType = 0;
     // Any exception while reading the item leaves the defaults above, and a CSSType of 0 matches
     // no case below, so convertView is returned as it came in.
     try
     {
	        cjTitle = ((CJIndexNewsListModel)this.list.get(position)).getTitle();
	        cjText = ((CJIndexNewsListModel)this.list.get(position)).getSummary();
	        smallImg = ((CJIndexNewsListModel)this.list.get(position)).getSmallPicUrl();
	        UploadPicNames = ((CJIndexNewsListModel)this.list.get(position)).getUploadPicNames();

	        agree = StringOper.getNumString(((CJIndexNewsListModel)this.list.get(position)).getNewsGetGoodPoint(), "");
	        disagree = StringOper.getNumString(((CJIndexNewsListModel)this.list.get(position)).getFakeReadNo(), "");
	        cjCDate = ((CJIndexNewsListModel)this.list.get(position)).getCreateTime();
	        CSSType = getItemViewType(position);
	        videoResFlag = ((CJIndexNewsListModel)this.list.get(position)).getResourceFlag();
     } catch (Exception e) {
     }

	 ImageLoader imageLoader=ImageLoader.getInstance();
	switch (CSSType)
	{
		case 7:
		{
			ViewHolder holder = null;
			if (convertView == null)
			{
				// Inflated with no parent, so the layout root's own layout parameters are not
				// applied.
				convertView = LayoutInflater.from(this.context).inflate(R.layout.item_activity_banner, null);
				holder = new ViewHolder();
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.iv_banner = (ImageView) convertView.findViewById(R.id.iv_banner);
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}

			holder.tv_title.setText(cjTitle);
			imageLoader.displayImage(smallImg, holder.iv_banner, this.option, this.mImageLoadingListenerImpl);
		}
	}

	return convertView;
}

 class ViewHolder
  {
	  TextView tv_title;
	  ImageView iv_banner;
  }



 public static class ImageLoadingListenerImpl extends SimpleImageLoadingListener
 {
   /**
    * Being static, this one synchronized list collects URIs from every listener instance, and a
    * URI loaded twice is added twice.
    */
   public static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

   public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
   {
     // Only successful loads that produce a bitmap fade in over 500 milliseconds and are recorded.
     if (loadedImage != null)
     {
       ImageView imageView = (ImageView)view;
       FadeInBitmapDisplayer.animate(imageView, 500);
       displayedImages.add(imageUri);
     }
   }

 }
}
