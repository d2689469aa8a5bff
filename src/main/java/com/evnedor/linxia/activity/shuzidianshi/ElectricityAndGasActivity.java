/*
 * Offers water, electricity and gas bill queries: each of the three rows opens SearchActivity with
 * a title extra naming the query type, and the back button closes the screen. Night mode and font
 * type are captured when the views are set up. onResume relaunches the activity when either of
 * them changed, then fills the header with the logged-in user's name and avatar.
 */
package com.evnedor.linxia.activity.shuzidianshi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.application.MyApplication;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.setting.SettingActivityNew;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.view.CircularImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class ElectricityAndGasActivity extends BaseActivity implements View.OnClickListener{

	private boolean isToNight; // 是否是夜间模式
	private int fontType;
	private TextView txtRightPhotoBG; // 用户名
	private CircularImage user_icon; // 用户头像

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature is turned off before setContentView, which is the order the platform
		// requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_shuidianmeiqi);
		inite();
	}

	/**
	 * Snapshots the settings that onResume later compares, and routes the three rows and both
	 * title-bar buttons to onClick.
	 */
	private void inite() {
		TextView tv_title=(TextView) findViewById(R.id.title_bar_center);
		isToNight = SettingActivityNew.IS_NIGHT;
		fontType = MyApplication.FONTTYPE;
		
		tv_title.setText("水电气查询");
		findViewById(R.id.rl_shuifei).setOnClickListener(this);
		findViewById(R.id.rl_dianfei).setOnClickListener(this);
		findViewById(R.id.rl_ranqi).setOnClickListener(this);
		findViewById(R.id.title_bar_back).setOnClickListener(this);
		findViewById(R.id.title_bar_right_img).setOnClickListener(this);
		
	}

	@Override
	public void onResume() {
		super.onResume();

		// 检测字体是否发生改变
		if (isToNight != SettingActivityNew.IS_NIGHT || fontType != MyApplication.FONTTYPE) {
			Intent intent = new Intent(this, ElectricityAndGasActivity.class);
			startActivity(intent);
			finish();
		}
		
		try {
			UserInfoModel user = Assistant.getUserInfoByOrm(this);
			if (user != null) {// 如果用户已经登录
				if (this.txtRightPhotoBG != null) {// 如果用户昵称不为空，就显示昵称，否则显示用户名
					if (user.getUserNickName() != null && !"".equals(user.getUserNickName())) {
						this.txtRightPhotoBG.setText(user.getUserNickName());
					} else {
						// Masks the user name by dropping its last three characters and appending
						// four asterisks, e.g. alice123 becomes alice****; names under three
						// characters throw and land in the catch.
						this.txtRightPhotoBG.setText(user.getUserName()
								.substring(0, user.getUserName().length() - 3) + "****");
					}
					String src = user.getUserIcon();
					// More than one http keeps only the text from the last one; none means a
					// relative path that gets the media host prefix; exactly one leaves the value
					// as it is.
					if (src.indexOf("http") != src.lastIndexOf("http")) {
						src = src.substring(src.lastIndexOf("http"));
					} else {
						if (src.indexOf("http") == -1) {// 如果http在地址串中没有出现
							src = "http://media.example/" + src;
						}
					}
					// 显示用户头像
					DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
							.imageScaleType(ImageScaleType.NONE).bitmapConfig(Bitmap.Config.RGB_565)
							.showImageOnLoading(R.drawable.dt_standard_index_nav_right_photo)
							.showImageForEmptyUri(R.drawable.dt_standard_index_nav_right_photo)
							.showImageOnFail(R.drawable.dt_standard_index_nav_right_photo).build();
					// The avatar is loaded at 90 by 90 with the default photo as the placeholder,
					// empty-URI and failure image.
					ImageSize mImageSize = new ImageSize(90, 90); // 请求一个 90，90
																	// 的图片
					ImageLoader.getInstance().loadImage(src, mImageSize, options, new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							super.onLoadingComplete(imageUri, view, loadedImage);
							user_icon.setImageBitmap(loadedImage);
						}

						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
							super.onLoadingFailed(imageUri, view, failReason);
							user_icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
							user_icon.setImageResource(R.drawable.dt_standard_index_nav_right_photo);
						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {
							super.onLoadingCancelled(imageUri, view);
						}
					});
				} else {
					this.txtRightPhotoBG.setText(user.getUserName());
				}
			} else {// 如果用户没有登录
				user_icon.setImageResource(R.drawable.dt_standard_index_nav_right_photo);
				this.txtRightPhotoBG.setText("请先登录");
			}			
		} catch (Exception e) {
			
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// The right title-bar image is routed here but matches no case, so clicks on it do
		// nothing.
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		case R.id.rl_shuifei://水费查询
			// All three rows open the same SearchActivity; only the title extra tells it which
			// bill to query.
			intent = new Intent(this, SearchActivity.class);
			intent.putExtra("title", "水费查询");
			startActivity(intent);
			break;
		case R.id.rl_dianfei://电费查询
			intent = new Intent(this, SearchActivity.class);
			intent.putExtra("title", "电费查询");
			startActivity(intent);
			break;
		case R.id.rl_ranqi://燃气查询
			intent = new Intent(this, SearchActivity.class);
			intent.putExtra("title", "燃气查询");
			startActivity(intent);
			break;
		}
	}
}
