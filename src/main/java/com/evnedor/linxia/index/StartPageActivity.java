/*
 * Splash screen: it animates the picture and logo, shows the first cached splash picture, and if
 * online asks the server for the newest picture's random number. One handler takes that reply, an
 * optional list reply and a GO_ON message posted 3 s after creation. Server replies only change
 * the picture shown; navigation does not wait for them. onDestroy cancels any pending GO_ON.
 */
package com.evnedor.linxia.index;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.base.StartPageAPI;
import com.evnedor.linxia.db.startpage.OpenPicModel;
import com.evnedor.linxia.util.Assistant;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页：显示闪屏图（缓存的，服务器的变了就重新取），3秒后第一次运行进引导页，以后进首页
 */
public class StartPageActivity extends BaseActivity implements StartPageAPI {
	/**
	 * GO_ON is a local what code for the delayed navigation message, handled in the same handler
	 * as the server replies.
	 */
	private static final int GO_ON = 1;
	private ImageView iv_start;
	private RuntimeExceptionDao<OpenPicModel, String> openPics;
	/**
	 * The in-memory list whose first element is both shown and compared with the server's random
	 * number.
	 */
	private List<OpenPicModel> cache;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start_page);
		iv_start = (ImageView) findViewById(R.id.iv_start);
		iv_start.startAnimation(AnimationUtils.loadAnimation(this, R.anim.home_page_animation));
		findViewById(R.id.iv_logo).startAnimation(AnimationUtils.loadAnimation(this, R.anim.home_page_alpha));
		// 先显示缓存的闪屏图（服务器按新到旧给出，缓存也是这个顺序）
		openPics = getHelper().get_openpic_list();
		cache = openPics.queryForAll();
		if (cache.size() > 0) {
			showPic(cache.get(0));
		}
		if (Assistant.IsContectInterNet2(this)) {
			get_openpic_compare(this, OPENPIC_COMPARE_API_URL, "0", "1", "1", new Messenger(handler));
		}
		// The timer starts whether or not the picture requests have finished.
		handler.sendEmptyMessageDelayed(GO_ON, 3000);
	}

	private void showPic(OpenPicModel model) {
		// 取图时仍显示原来的图
		ImageLoader.getInstance().displayImage(model.getImgUrl(), iv_start,
				new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build());
	}

	/**
	 * 第一次运行进引导页，以后进首页
	 */
	private void goOn() {
		SharedPreferences sp = getSharedPreferences("SETTING", Context.MODE_PRIVATE);
		Intent intent;
		// A missing key counts as a first run; commit writes false synchronously before leaving,
		// so the next launch goes to the home screen.
		if (sp.getBoolean("IS_FIRST", true)) {
			sp.edit().putBoolean("IS_FIRST", false).commit();
			intent = new Intent(this, LeadActivity.class);
		} else {
			intent = new Intent(this, MyHomeActivity.class);
			intent.putExtra("isAnimation", "True");
		}
		startActivity(intent);
		// Finishing removes the splash from the back stack.
		finish();
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case OPENPIC_COMPARE_API:
				// 服务器最新闪屏图的随机码与缓存的不同时才重新取列表
				String num = ((ArrayList<String>) msg.getData().getParcelableArrayList("list").get(0)).get(0);
				// With cached first RandomNum "a1", a server value "a1" fetches nothing and "b2"
				// fetches the list; an empty cache always fetches.
				if (cache.size() == 0 || !num.equals(cache.get(0).getRandomNum())) {
					get_openpic_list(StartPageActivity.this, OPENPIC_LIST_API_URL, "0", "1", "1", new Messenger(handler));
				}
				break;
			case OPENPIC_LIST_API:
				cache = (List<OpenPicModel>) msg.getData().getParcelableArrayList("list").get(0);
				if (cache.size() > 0) {
					showPic(cache.get(0));
				}
				break;
			case GO_ON:
				// A finishing activity must not start the next screen.
				if (!isFinishing()) {
					goOn();
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Without this, a splash closed before 3 s could still start the guide or home screen.
		handler.removeMessages(GO_ON);
		super.onDestroy();
	}
}
