/*
 * Binds a list of BaoliaoModel items to rows showing avatar, name, time, content with a colored
 * class prefix, read and comment counts, media counts, audit and accept badges and a horizontal
 * gallery. For each row, getView turns the model's comma-separated audio, picture and video URLs
 * into BaoLiaoMedia items and hands them to the inner ImageAdapter. Gallery clicks play audio in
 * one shared MediaPlayer, open a video player, or open TuJiActivity with the pictures, and each
 * click also sends a detail request to BaoLiaoHttpService. Delete asks for confirmation and starts
 * the service with api 203; mHandler reloads the fragment's data when the reply has what 1.
 */
package com.evnedor.linxia.adapter.baoliao;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.baoliao.MyBaoLiaoFragment;
import com.evnedor.linxia.activity.news.TuJiActivity;
import com.evnedor.linxia.activity.video.DateUtil;
import com.evnedor.linxia.db.biaoliao.BaoLiaoMedia;
import com.evnedor.linxia.db.biaoliao.BaoliaoModel;
import com.evnedor.linxia.db.news.Photos;
import com.evnedor.linxia.service.BaoLiaoHttpService;
import com.evnedor.linxia.util.CommentUtils;
import com.evnedor.linxia.util.DensityUtil;
import com.evnedor.linxia.util.StringOper;
import com.evnedor.linxia.util.VideoUtils;
import com.evnedor.linxia.view.CircularImage;
import com.evnedor.linxia.view.MyGallery;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class MyBaoLiaoAdapter extends BaseAdapter {
	private Context context;
	private List<BaoliaoModel> list;
	/**
	 * Replaced on every getView call, so it refers to the gallery adapter of the row bound most
	 * recently.
	 */
	private ImageAdapter picAdapter;
	private DisplayImageOptions options;
	/**
	 * The same object as context, cast in the constructor; mHandler calls its getData after a
	 * delete.
	 */
	private MyBaoLiaoFragment activity;
	private String ID = "";
	private int screenwidth = 0;
	/**
	 * Passed inside a Messenger to detail requests; it overrides nothing, so any reply sent to it
	 * is dropped by Handler's empty default handleMessage.
	 */
	private Handler handler = new Handler();
	/**
	 * True after the shared player was paused, so the next play click resumes it instead of
	 * setting a new data source.
	 */
	private boolean isPause = false;
	/**
	 * Shared by every row; null until the first audio click and again after playback completes and
	 * releases it.
	 */
	public MediaPlayer mediaPlayer;
	/**
	 * Gallery position of the last click that handled audio or pictures; together with vposition
	 * it decides whether the current player is kept or replaced.
	 */
	private int mposition;
	/**
	 * Shows a confirm dialog; on confirm it starts BaoLiaoHttpService with api 203, the item's ID
	 * and Sign "1", handing over a Messenger on mHandler so a reply with what 1 reloads the list;
	 * cancel only dismisses.
	 */
	protected void dialog(final BaoliaoModel user) {
		AlertDialog dialog = new AlertDialog.Builder(context)
       .setMessage("您确定删除该条爆料吗？") 
       .setIcon(R.drawable.ic_launcher)  
       .setPositiveButton("确定", new DialogInterface.OnClickListener()  
         {  
           @Override  
           public void onClick(DialogInterface dialog, int which)  
           {
            dialog.dismiss();
            Intent intent = new Intent(MyBaoLiaoAdapter.this.context, BaoLiaoHttpService.class);
			intent.putExtra("api", 203);
			intent.putExtra("com.evnedor.linxia.baoliao.del_baoliao.message", new Messenger(mHandler));
			intent.putExtra("url", "http://news.example/interface/RevelationManagementAPI.ashx?action=DelRevelation");
			intent.putExtra("ID", user.getID());
			intent.putExtra("Sign", "1");
			MyBaoLiaoAdapter.this.context.startService(intent);
           }  
         }).setNegativeButton("取消", new DialogInterface.OnClickListener()  
           {  
                @Override  
                public void onClick(DialogInterface dialog, int which)  
                {  
                    dialog.dismiss();           
                }  
           }).create();
               dialog.show(); 
		
	}
	/**
	 * The context must be a MyBaoLiaoFragment or the cast below throws ClassCastException. The
	 * avatar options cache in memory and on disk, subsample by an integer factor in RGB_565, show
	 * user_headimg while loading, for an empty URI and on failure, and round corners with a
	 * 1-pixel radius.
	 */
	public MyBaoLiaoAdapter(Context context, List<BaoliaoModel> list,
			int screenwidth) {
		this.context = context;
		this.list = list;
		this.screenwidth = screenwidth;
		activity = (MyBaoLiaoFragment) context;
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageOnLoading(R.drawable.user_headimg)
				.showImageForEmptyUri(R.drawable.user_headimg)
				.showImageOnFail(R.drawable.user_headimg)
				.displayer(new RoundedBitmapDisplayer(1)).build();

	}

	@Override
	public int getCount() {
		// An empty list yields 0; a null list throws.
		return list.isEmpty() ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null only for an empty list; otherwise position must be in range.
		return list.isEmpty() ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int index, View converView, ViewGroup parent) {
		MyBaoLiaoHolder holder;
		// A holder is created only for a missing or untagged view, so the findViewById lookups run
		// once per inflated row.
		if (converView == null || converView.getTag() == null) {
			holder = new MyBaoLiaoHolder();
			// With no parent given, the layout params declared on the item's root are not applied.
			converView = LayoutInflater.from(context).inflate(
					R.layout.fragment_my_baoliao_item, null);

			holder.my_baoliao_head = (CircularImage) converView
					.findViewById(R.id.my_baoliao_head);
			holder.release_accept = (ImageView) converView
					.findViewById(R.id.release_accept);
			holder.release_status = (ImageView) converView
					.findViewById(R.id.release_status);
			holder.my_baoliao_name = (TextView) converView
					.findViewById(R.id.my_baoliao_name);
			holder.my_baoliao_time = (TextView) converView
					.findViewById(R.id.my_baoliao_time);
			holder.my_baoliao_content = (TextView) converView
					.findViewById(R.id.my_baoliao_content);
            holder.baoliao_picture_count = (TextView)converView.findViewById(R.id.baoliao_picture_count);
            holder.baoliao_voice_count = (TextView)converView.findViewById(R.id.baoliao_voice_count);
            holder.baoliao_viedo_count = (TextView)converView.findViewById(R.id.baoliao_viedo_count);
            holder.my_baoliao_release_time = (TextView)converView.findViewById(R.id.my_baoliao_release_time);
            holder.my_baoliao_delete = (TextView) converView
                        .findViewById(R.id.my_baoliao_delete);
            holder.my_baoliao_videonum = (TextView)converView.findViewById(R.id.baoliao_video_num);
            holder.my_baoliao_imgnum = (TextView)converView.findViewById(R.id.my_baoliao_imgnum);
            holder.baoliao_gallery = (MyGallery)converView.findViewById(R.id.baoliao_gallery);
            holder.baoliao_comment_num = (TextView)converView.findViewById(R.id.baoliao_comment_num);
            holder.release_calss_name=(TextView)converView.findViewById(R.id.release_calss_name);
           
			converView.setTag(holder);
		} else
			holder = (MyBaoLiaoHolder) converView.getTag();
		final BaoliaoModel model = list.get(index);
		ImageLoader.getInstance().displayImage(model.getUserIcon(),
				holder.my_baoliao_head, options);
		holder.my_baoliao_name.setText(CommentUtils.getUserName(model.getUserNickName(), model.getUserName()));
		holder.my_baoliao_time.setText(DateUtil.formatDate(model
				.getCreateTime()));
		holder.my_baoliao_release_time.setText(DateUtil.formatDate(model
                .getCreateTime()));
		// A class name of "##" shows the content alone; otherwise the text is class name, a
		// full-width space, then content, and only the first className.length() characters are
		// colored. Example: class "Traffic" gives a span over 0..7, the space left uncolored.
		if(model.getClassName().equalsIgnoreCase("##")){
			holder.my_baoliao_content.setText(model.getRevelationContent());
		}else{
			SpannableStringBuilder style=new SpannableStringBuilder(model.getClassName()+"　"+model.getRevelationContent());      
	        ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.common_color));     
	        style.setSpan(redSpan, 0, model.getClassName().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);    
			holder.my_baoliao_content.setText(style);
		}
        holder.release_calss_name.setText(model.getClassName());
		// Counts are compared as strings; a non-zero value makes the view visible, while "0" only
		// sets the text and keeps whatever visibility the view already had.
		if(!model.getReadNo().equalsIgnoreCase("0")){
        	holder.my_baoliao_videonum.setVisibility(View.VISIBLE);
        	holder.my_baoliao_videonum.setText(model.getReadNo());
        }else{
        	
        	holder.my_baoliao_videonum.setText("0");
        }
        if(!model.getCommentCount().equalsIgnoreCase("0")){
        	holder.baoliao_comment_num.setVisibility(View.VISIBLE);
        	holder.baoliao_comment_num.setText(model.getCommentCount());
        }else{
        	
        	holder.baoliao_comment_num.setText("0");
        }
        // Shows e.g. "3图" for three pictures, hidden when the count is "0".
        if(!model.getPicCount().equalsIgnoreCase("0")){
		    holder.baoliao_picture_count.setVisibility(View.VISIBLE);
		    holder.baoliao_picture_count.setText(model.getPicCount()+"图");
        }else{
        	holder.baoliao_picture_count.setVisibility(View.GONE);
        }
        // Needs both a non-zero count and a non-empty audio URL; the same test gates the audio
        // gallery items below, so the label and gallery agree.
        if(!model.getAudioCount().equalsIgnoreCase("0")&&!"".equals(model.getAudioUrl())){
            holder.baoliao_voice_count.setVisibility(View.VISIBLE);
            holder.baoliao_voice_count.setText(model.getAudioCount()+"音频");
        }else{
        	holder.baoliao_voice_count.setVisibility(View.GONE);
        }
        if(!model.getVideoCount().equalsIgnoreCase("0")){
            holder.baoliao_viedo_count.setVisibility(View.VISIBLE);
            holder.baoliao_viedo_count.setText(model.getVideoCount()+"视频");
       }else{
    	   holder.baoliao_viedo_count.setVisibility(View.GONE);
       }
		 // Built fresh per row and final so the click listener captures it; items go in as audio
		 // (type "3"), then pictures ("1"), then videos ("2"), and gallery positions follow this
		 // order.
		 final List<BaoLiaoMedia> list_url = new ArrayList<BaoLiaoMedia>();
         list_url.clear();
      
         if(!model.getAudioCount().equalsIgnoreCase("0")&&!"".equals(model.getAudioUrl())){
            // A count of "1" uses the URL string whole; otherwise it is split on commas and the
            // number of items follows the split, not the count. Example: "a.mp3,b.mp3" yields two
            // audio items.
            if(model.getAudioCount().equalsIgnoreCase("1")){
            	 BaoLiaoMedia media = new BaoLiaoMedia( );
            	 media.setType("3");
        		 media.setUrl(model.getAudioUrl());
     		     list_url.add(media);

            }else{
                String[] url1 = model.getAudioUrl().split(",");
    		    for(int i=0;i<url1.length;i++){
    		    	BaoLiaoMedia media = new BaoLiaoMedia( );
    		    	media.setType("3");
            	    media.setUrl(url1[i]);
    			    list_url.add(media);
    		
    		    }
            }
         }
        // Each picture URL serves as both the target URL and the thumbnail.
        if(!model.getPicCount().equalsIgnoreCase("0")){
        	if(model.getPicCount().equalsIgnoreCase("1")){
        		BaoLiaoMedia media = new BaoLiaoMedia( );
        		media.setType("1");
        		media.setUrl(model.getPicUrl());
        		media.setImageurl(model.getPicUrl());
        		list_url.add(media);
        	}else{
		      for(String k : StringOper.CutStringWithURL(model.getPicUrl())){
			      BaoLiaoMedia media = new BaoLiaoMedia( );
			      media.setType("1");
			      media.setUrl(k);
			      media.setImageurl(k);
			      list_url.add(media);
		       }
        	}
        }
            if(!model.getVideoCount().equalsIgnoreCase("0")){
            	if(model.getVideoCount().equalsIgnoreCase("1")){
                    BaoLiaoMedia media = new BaoLiaoMedia( );
                    media.setType("2");
                    media.setUrl(model.getVideoUrl());
                    media.setImageurl(model.getVideoImageUrl());
                    list_url.add(media);
            	}else{
		             // Video URLs and thumbnails are split in parallel: "v1,v2" with "t1,t2" pairs
		             // (v1,t1) and (v2,t2); fewer thumbnails than videos throws
		             // ArrayIndexOutOfBoundsException.
		             String[] url1 = model.getVideoUrl().split(",");
		             String[] url2 = model.getVideoImageUrl().split(",");
		             for(int i=0;i<url1.length;i++){
			            BaoLiaoMedia media = new BaoLiaoMedia( );
			            media.setType("2");
			            media.setUrl(url1[i]);
			            media.setImageurl(url2[i]);
			            list_url.add(media);
		
		            }
            	}
		
             }
          
		
		// A new gallery adapter is made on every bind, even for recycled rows.
		picAdapter = new ImageAdapter(context,list_url,screenwidth);
        holder.baoliao_gallery.setAdapter(picAdapter);
        // Final copy so the anonymous listener can reach this row's gallery.
        final MyBaoLiaoHolder holder1 = holder;
        // position indexes list_url; index is the row captured when this listener was set.
        holder.baoliao_gallery.setOnItemClickListener(new MyGallery.IOnItemClickListener() {
			
			@Override
			public void onItemClick(final int position) {
				
				if(list_url.get(position).getType().equalsIgnoreCase("3")){
					ImageView img = (ImageView)holder1.baoliao_gallery.getChildAt(position).findViewById(R.id.baoliao_gallery_item_img);
					img.setImageDrawable(context.getResources().getDrawable(R.anim.progress_voice));
		        	final ImageView view =img;
		        	// The cast requires progress_voice to be an animation-list drawable.
		        	final AnimationDrawable animationDrawable = (AnimationDrawable) view.getDrawable();
		        	try{
				      // The old player is stopped and replaced when it was last used at
				      // another gallery position or the previous click came from another row
				      // (vposition).
				      if(mediaPlayer!=null&&(mposition!=position||vposition!=index)){
				    	  mediaPlayer.stop();
						  mediaPlayer.release();
						  mediaPlayer = new MediaPlayer();
						  isPause = false;
				      }
				      
				      // Created on the first audio click or after completion released the previous
				      // player.
				      if(mediaPlayer==null)
						  mediaPlayer = new MediaPlayer();
				      mposition=position;
				      // Not playing means start or resume with the animation; playing means pause,
				      // show the static icon and set isPause.
				      if(!mediaPlayer.isPlaying()){
					        // After a pause the data source is already set, so playback resumes
					        // without setDataSource/prepare; isPause is cleared on completion
					        // or when the player is replaced.
					        if(!isPause){
					              mediaPlayer.setDataSource(list_url.get(position).getUrl());
					              mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					                  @Override
					                  public void onPrepared(MediaPlayer mp) {
					                      mp.start();
					                  }
					              });
					              // Playback begins in onPrepared, so the click returns before the
					              // audio is loaded.
					              mediaPlayer.prepareAsync();// 准备播放
					        }else{
					              mediaPlayer.start();
					        }
				            animationDrawable.start();
				      }else{
				    	  view.setImageDrawable(context.getResources().getDrawable(R.drawable.baoliao_yuyin));
				    	  mediaPlayer.pause();
				    	  isPause = true;
				      }
				      // Sent on every audio click, whether it plays or pauses.
				      get_BaoliaoDetail(context,
								"http://news.example/interface/RevelationManagementAPI.ashx?action=GetRevelationInfoByID",
								list.get(index).getID(), "1", new Messenger(
										handler));
			    }catch(Exception e){
			    	// Any failure, such as an IOException from setDataSource, restores the icon,
			    	// resets the player to idle and clears isPause, so the next click sets a data
			    	// source again.
			    	view.setImageDrawable(context.getResources().getDrawable(R.drawable.baoliao_yuyin));
			    	mediaPlayer.reset();
			    	isPause = false;
			    }
		        // Set again on each click, replacing the previous listener; completion releases
		        // and nulls the player so the next click builds a new one, and restores the icon
		        // of the view from this click.
		        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                		@Override
                                                		public void onCompletion(MediaPlayer mp) {
                                                			isPause = false;
                                                			mediaPlayer.release();
                                                            mediaPlayer = null;
                                                			view.setImageDrawable(context.getResources().getDrawable(R.drawable.baoliao_yuyin));
                                                		}
			     });	
				}else if(list_url.get(position).getType().equalsIgnoreCase("2")){
					get_BaoliaoDetail(context,
							"http://news.example/interface/RevelationManagementAPI.ashx?action=GetRevelationInfoByID", list
							.get(index).getID(), "1", new Messenger(handler));
					// VideoUtils.chooeseVideo receives the empty intent before the URL is added
					// and the activity started.
					Intent intent =  new Intent();
				    VideoUtils.chooeseVideo(context, intent);
				    intent.putExtra("video_url", list_url.get(position).getUrl());
					context.startActivity(intent);
			     }else{
			    	
			    	 // The photo viewer receives only type "1" items, and "current" counts only
			    	 // the pictures placed before the clicked position.
			    	 ArrayList<Photos> arrs = new ArrayList<Photos>();
			    	 // Example: list_url is [audio, pic, pic, video] and position 2 is clicked;
			    	 // pictures sit at 1 and 2, only 1 is below 2, so current is 1, the second
			    	 // picture in arrs.
			    	 int current = 0;
			         for(int i=0;i<list_url.size();i++){
			        	if(list_url.get(i).getType().equalsIgnoreCase("1")){
			        		if(i<position) current++;
			        		Photos p=new Photos();
			        		p.setPicturePath(list_url.get(i).getImageurl());
					        p.setPhotoTitle("");
					        p.setPhotoDescription("");
					        arrs.add(p);
			        	}
			         }
			         get_BaoliaoDetail(context,
								"http://news.example/interface/RevelationManagementAPI.ashx?action=GetRevelationInfoByID", list
								.get(index).getID(), "1", new Messenger(handler));
					 Intent i = new Intent(context, TuJiActivity.class);
					 i.putParcelableArrayListExtra("tuji", arrs);
					 i.putExtra("current", current);
					 context.startActivity(i);
					 // Recording the position here means a later audio click elsewhere replaces
					 // the player.
					 mposition=position;

			    }
				// Compared in the audio branch to tell whether a click comes from another row.
				vposition=index;
				
			}
		});
        Log.i("pic", index+"-"+model.getPicCount());
		 
                  // Bound on every getView so the dialog gets the model of the row's current item.
                  holder.my_baoliao_delete.setOnClickListener(new View.OnClickListener() {
                	
                	public void onClick(View v) {
                		dialog(model);
        			};
                  });
		
		// AuditStatus "0" shows the unpassed badge; any other value shows passed.
		if (model.getAuditStatus().equalsIgnoreCase("0")) {
			holder.release_status
					.setImageResource(R.drawable.dt_standard_baoliao_mybaoliaolist_unpassedimg);
		} else {
			holder.release_status
					.setImageResource(R.drawable.dt_standard_baoliao_mybaoliaolist_passedimg);
		}

		// "False" in any letter case hides the accept badge; any other value shows it.
		if (model.getIsAccept().equalsIgnoreCase("False")) {
			holder.release_accept.setVisibility(View.GONE);
			holder.release_accept
					.setImageResource(R.drawable.dt_standard_baoliao_mybaoliaolist_unaccept);
		} else {
			holder.release_accept.setVisibility(View.VISIBLE);
			holder.release_accept
					.setImageResource(R.drawable.dt_standard_baoliao_mybaoliaolist_accept);
		}
		
		return converView;
	}
	/**
	 * Row of the last gallery click; starts at 0.
	 */
	private int vposition;
	/**
	 * Starts BaoLiaoHttpService with api 204 and the given url, ID and Sign; any reply goes to the
	 * given messenger.
	 */
	public void get_BaoliaoDetail(Context context, String url,
			String ID, String Sign, Messenger messenger) {
		Intent i = new Intent(context, BaoLiaoHttpService.class);
		i.putExtra("api", 204);
		i.putExtra("com.evnedor.linxia.baoliao.detail_baoliao.message",
				messenger);
		i.putExtra("url", url);
		i.putExtra("ID", ID);
		i.putExtra("Sign", Sign);
		context.startService(i);
	}
	/**
	 * Feeds one row's gallery from its BaoLiaoMedia list, using only the two gallery image fields
	 * of MyBaoLiaoHolder.
	 */
	class ImageAdapter extends BaseAdapter {
		private Context context;
		private List<BaoLiaoMedia> list;
		private int width = 0;

		/**
		 * The raw List is stored as List<BaoLiaoMedia>; getView assumes each element is a
		 * BaoLiaoMedia.
		 */
		public ImageAdapter(Context c, List list, int width) {
			context = c;
			this.list = list;
			this.width = width;
		}

		@Override
		public int getCount() {
			return list != null ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return list != null ? list.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View converView, ViewGroup parent) {
			MyBaoLiaoHolder holder;
			if (converView == null || converView.getTag() == null) {
				holder = new MyBaoLiaoHolder();
				converView = LayoutInflater.from(context).inflate(
						R.layout.baoliao_gallery_item, null);

				holder.baoliao_gallery_item_img = (ImageView) converView
						.findViewById(R.id.baoliao_gallery_item_img);
				holder.baoliao_gallery_item_flag = (ImageView) converView
						.findViewById(R.id.baoliao_gallery_item_flag);

				// Three thumbnails fit the width less 60dp, at a 4:3 ratio. Example: width 1080 at
				// density 3 gives (1080-180)/3 = 300 wide and 300*0.75 = 225 high; set only when
				// the view is inflated.
				RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(
						(width - DensityUtil.dip2px(context, 60)) / 3,
						(int) ((width - DensityUtil.dip2px(context, 60)) / 3 * 0.75));
				holder.baoliao_gallery_item_img.setLayoutParams(para);

				converView.setTag(holder);
			} else
				holder = (MyBaoLiaoHolder) converView.getTag();
			ImageLoader.getInstance().displayImage(
					list.get(position).getImageurl(),
					holder.baoliao_gallery_item_img);
			// The flag is only switched on here; for other types its state comes from the layout
			// or from the view's earlier use.
			if (list.get(position).getType().equalsIgnoreCase("2")) {
				holder.baoliao_gallery_item_flag.setVisibility(View.VISIBLE);
			}
			if (list.get(position).getType().equalsIgnoreCase("3")) {
				// Audio items show the static voice icon in place of a thumbnail.
				holder.baoliao_gallery_item_img.setImageDrawable(context.getResources().getDrawable(R.drawable.baoliao_yuyin));
			}

			return converView;
		}

	}
	/**
	 * Bound to the looper of the thread that constructs the adapter; what 1 reloads the fragment's
	 * data and other codes are ignored.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				activity.getData();
				break;
			default:
				break;
			}
		}
	};

}
