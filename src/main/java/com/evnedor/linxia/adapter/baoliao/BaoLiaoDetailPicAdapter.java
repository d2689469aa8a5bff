/*
 * Shows a list of media rows (image, video or audio) for a detail screen, with each row's picture
 * loaded at full screen width through Universal Image Loader. Audio rows with a non-empty url get
 * a play button. All of these buttons drive one MediaPlayer held by the adapter, with mposition
 * and isPause recording which row last used it and whether it is paused. When an image finishes
 * loading, the list is rebound once for each distinct URL so that rows are measured again against
 * their bitmaps.
 */
package com.evnedor.linxia.adapter.baoliao;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.db.biaoliao.BaoLiaoMedia;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BaoLiaoDetailPicAdapter extends BaseAdapter {

    private Context context = null;
    private List<BaoLiaoMedia> list = null;
    /**
     * Row whose audio the shared mediaPlayer was last set up for. A click on any other row makes
     * the player stop and be rebuilt.
     */
    private int mposition;
    public MediaPlayer mediaPlayer;
    /**
     * True after a pause, so the next click on the same row resumes with start() instead of
     * setting the data source again.
     */
    private boolean isPause = false;
    /**
     * Holds image URLs that have already caused a rebind. add returns false for a repeat, which
     * blocks a second notifyDataSetChanged.
     */
    private final Set<String> shownImages = new HashSet<String>();

    public BaoLiaoDetailPicAdapter(Context context, List<BaoLiaoMedia> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Gives 0 for an empty list, which is the same as size(). list itself must not be null.
        return list.isEmpty() ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an empty list. Otherwise position must be in range, or get throws.
        return list.isEmpty() ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        BaoLiaoDetailPicHolder holder = null;

        // A view without a holder tag is treated as new and inflated again. A recycled view reuses
        // its children only when getView built it.
        if (null == convertView || null == convertView.getTag()) {
            holder = new BaoLiaoDetailPicHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.baoliao_detail_img_item, null);
            holder.baoliao_detail_item_img = (ImageView) convertView.findViewById(R.id.baoliao_detail_item_img);
            holder.baoliao_detail_item_img_flag = (ImageView) convertView.findViewById(R.id.baoliao_detail_item_img_flag);
            holder.iv_audio = (ImageView) convertView.findViewById(R.id.iv_audio);
            convertView.setTag(holder);
        } else {
            holder = (BaoLiaoDetailPicHolder) convertView.getTag();
        }

        final BaoLiaoDetailPicHolder holder_ = holder;

        // The same placeholder covers loading, an empty URI and a failed load. RGB_565 stores two
        // bytes per pixel and has no alpha.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.dt_standard_index_news_bg) // 设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.dt_standard_index_news_bg)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.dt_standard_index_news_bg) // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The image is forced to the default display's width in pixels, while its height wraps.
        int screenWidth = wm.getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams lp = holder.baoliao_detail_item_img.getLayoutParams();
        lp.width = screenWidth;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.baoliao_detail_item_img.setLayoutParams(lp);
        holder.baoliao_detail_item_img.setMaxWidth(screenWidth);
        // Audio rows cap the picture at 60 pixels tall. Other rows allow up to five screen widths,
        // for example 5400 on a 1080-pixel-wide display.
        if (list.get(position).getType().equalsIgnoreCase("audio"))
            holder.baoliao_detail_item_img.setMaxHeight(60);
        else
            holder.baoliao_detail_item_img.setMaxHeight(screenWidth * 5);

        // Setting GONE on non-video rows also clears a flag left VISIBLE by a recycled row.
        if (list.get(position).getType().equalsIgnoreCase("video"))
            holder.baoliao_detail_item_img_flag.setVisibility(View.VISIBLE);
        else
            holder.baoliao_detail_item_img_flag.setVisibility(View.GONE);

        // Any row that fails this test hides the button, which also removes one left showing by a
        // recycled row.
        if (list.get(position).getType().equalsIgnoreCase("audio") && !"".equals(list.get(position).getUrl())) {
            holder.iv_audio.setVisibility(View.VISIBLE);
            holder.iv_audio.setImageDrawable(context.getResources().getDrawable(R.drawable.baoliao_yuyin));
            holder.iv_audio.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The animated voice drawable goes in before any playback work. Pause, error
                    // and completion each put the static icon back.
                    holder_.iv_audio.setImageDrawable(context.getResources().getDrawable(R.anim.progress_voice));
                    AnimationDrawable animationDrawable = (AnimationDrawable) holder_.iv_audio
                            .getDrawable();
                    try {
                        // A click on another row than the one playing stops and releases the
                        // current player before starting over with a new one.
                        if (mediaPlayer != null && mposition != position) {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            mediaPlayer = new MediaPlayer();
                            isPause = false;
                        }
                        // mediaPlayer is null on the first click ever and after a finished track
                        // has released it.
                        if (mediaPlayer == null) {
                            mediaPlayer = new MediaPlayer();
                        }
                        mposition = position;
                        if (!mediaPlayer.isPlaying()) {
                            // A fresh player needs its data source and async preparation. Playback
                            // starts in onPrepared, because start before prepare is not valid.
                            if (!isPause) {
                                mediaPlayer.setDataSource(list.get(position).getUrl());
                                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                                    @Override
                                    public void onPrepared(MediaPlayer mp) {
                                        mp.start();
                                    }
                                });
                                mediaPlayer.prepareAsync();
                            } else {
                                // Resumes from where pause stopped.
                                mediaPlayer.start();
                            }
                            animationDrawable.start();
                        } else {
                            // A click while playing pauses, restores the static icon and marks the
                            // player as paused.
                            holder_.iv_audio.setImageDrawable(context.getResources().getDrawable(R.drawable.baoliao_yuyin));
                            mediaPlayer.pause();
                            isPause = true;
                        }

                    } catch (Exception e) {
                        // An exception from setDataSource, prepareAsync or start resets the player
                        // to idle and clears isPause, so the next click sets the data source
                        // again.
                        holder_.iv_audio.setImageDrawable(context.getResources().getDrawable(R.drawable.baoliao_yuyin));
                        mediaPlayer.reset();
                        isPause = false;
                    }
                    // Registered after the try block, so it is also set when playback failed.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Releases the shared field, not mp, then clears the paused flag and
                            // shows the static icon again.
                            mediaPlayer.release();
                            // a released player cannot be reused, so the next click starts a fresh one
                            mediaPlayer = null;
                            isPause = false;
                            holder_.iv_audio.setImageDrawable(context.getResources().getDrawable(R.drawable.baoliao_yuyin));
                        }
                    });
                }
            });
        } else {
            holder.iv_audio.setVisibility(View.GONE);
        }

        // Loading goes through displayImage bound to the row's ImageView, so a recycled row only
        // receives the bitmap for its current position.
        ImageLoader.getInstance().displayImage(list.get(position).getImageurl(), holder.baoliao_detail_item_img, options, new ImageLoadingListener() {

            // Only completion is handled. Start, failure and cancellation leave the placeholders
            // from options in place.
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                holder_.baoliao_detail_item_img.setImageBitmap(loadedImage);
                // Rebinds the list once per image so the row is measured again for the new
                // bitmap's size; the rebind's own load of that image rebinds nothing more.
                if (shownImages.add(imageUri)) {
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });

        // The returned view carries its holder tag, so a later getView call can reuse it.
        return convertView;
    }

}
