/*
 * Runs the shake-to-draw screen. ShakeEventManager reports a shake through onShake and then
 * getData, and getData sends a draw request for the logged-in user, while getRuleData requests the
 * current activity rules. Both requests receive a Messenger wrapping handler, whose cases store
 * the reply in result, update the texts and schedule show(int), which hides the shake views and
 * opens the result popup. Closing the popup runs onDismiss, which restores the views and rule text
 * and sets isShake again. isShake is the shared gate that allows one draw request per popup cycle,
 * and start/stop turn sensor listening on and off for the host activity.
 */
package com.evnedor.linxia.activity.tvyaoyaole;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.tvyaoyaole.ShakeEventManager.OnCallback;
import com.evnedor.linxia.activity.tvyaoyaole.ShakeEventManager.OnShakeListener;
import com.evnedor.linxia.base.BaseFragment;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.db.shake.RuleTable;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.view.ZDYProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FragmentShake extends BaseFragment implements
		OnShakeListener, OnCallback, OnDismissListener {
	/**
	 * Vibration timing in ms, alternating off and on: wait 100, vibrate 400, wait 100, vibrate
	 * 400; it is passed with repeat index -1, so it plays once.
	 */
	long[] pattern = { 100, 400, 100, 400 };
	private View mMainView;
	private SoundPool soundPool;
	private Vibrator vibrator;
	private ShakeEventManager sManager;
	/**
	 * Guards start() so the sensor listener is registered at most once between stops.
	 */
	private boolean isStart = false;
	private PopupWindow pop;
	private ImageView iv_shake, iv_title, iv_state, rl_backgroud;
	private Drawable titleDefault, stateDefault;
	private TextView tv_des, tv_sum, tv_activity, tv, tv_description;
	private AnimationDrawable animationDrawable;// 摇一摇动画
	private ZDYProgressDialog loading;
	/**
	 * Reply text shared between handler and the delayed runnable in show(int); the runnable clears
	 * it after displaying, and an empty value makes show(int) do nothing.
	 */
	private String result = "";
	/**
	 * Draw gate: getData sends a request only while this is true and then clears it; onDismiss and
	 * start() set it again, and onShake clears it for users who are not logged in.
	 */
	public boolean isShake = true;
	private View view;
	/**
	 * Last rule row received, kept so onDismiss can rebuild the activity texts; while it is still
	 * null, onDismiss leaves the texts as they are.
	 */
	private RuleTable ruleTable;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mMainView = inflater.inflate(R.layout.fragment_shake, container, false);
		inite();
		return mMainView;
	}

	private void inite() {
		// Sound for a result; samples are loaded in handleMessage and played by ID in show(int).
		soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		vibrator = (Vibrator) getActivity().getSystemService(
				Context.VIBRATOR_SERVICE);
		sManager = new ShakeEventManager(getActivity());
		sManager.registerOnShakeListener(this);
		// Both callbacks go to this fragment, and the manager calls onShake first and getData
		// second for the same shake.
		sManager.setListener(this);

		iv_shake = (ImageView) mMainView.findViewById(R.id.iv_shake);
		iv_shake.setImageResource(R.drawable.shake);

		loading = new ZDYProgressDialog(getActivity());
		loading.createDialog("正在刷新...");
		TextView tv_refresh = (TextView) mMainView.findViewById(R.id.tv_refresh);
		tv_refresh.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				getRuleData();
				loading.showDialog();
			}
		});
		// The cast needs the image set just above to be an animation drawable; getData starts it,
		// and a reply or a dismissal stops it.
		animationDrawable = (AnimationDrawable) iv_shake.getDrawable();
		tv_description = (TextView) mMainView.findViewById(R.id.tv_shuoming);
		tv_activity = (TextView) mMainView.findViewById(R.id.tv_activity);
		tv = (TextView) mMainView.findViewById(R.id.tv);
		rl_backgroud = (ImageView) mMainView.findViewById(R.id.iv_image);
		// Fetches rules once on creation; the refresh label repeats this and shows the loading
		// dialog, which case 108 or an error case later closes.
		getRuleData();
		initPop();
	}

	/**
	 * 初始化结果弹窗
	 */
	private void initPop() {
		view = View.inflate(getActivity(), R.layout.shake_dialog_result, null);
		iv_title = (ImageView) view.findViewById(R.id.title);
		iv_state = (ImageView) view.findViewById(R.id.gold);
		// Captures the layout's own title and state images so a coin result can restore them after
		// a non-coin result has replaced them.
		titleDefault = iv_title.getDrawable();
		stateDefault = iv_state.getDrawable();
		tv_des = (TextView) view.findViewById(R.id.tv_description);
		tv_sum = (TextView) view.findViewById(R.id.tv_sum);
		pop = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		view.findViewById(R.id.iv_close).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						pop.dismiss();
					}
				});
		// A non-null background together with focus lets the popup close on a back press; each
		// close runs onDismiss.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOnDismissListener(this);
	}

	/**
	 * Waits 2000 ms before showing, so the shake animation keeps running for that time; type 100
	 * selects the coin-style popup and any other type the plain one.
	 */
	private void show(final int type) {
		if (!TextUtils.isEmpty(result)) {
			handler.postDelayed(new Runnable() {
				@SuppressLint("NewApi")
				public void run() {
					// Plays sample ID 1, the ID SoundPool gives to the first sample loaded;
					// loading is asynchronous, and the delay leaves it time to finish.
					soundPool.play(1, 1.0f, 1.0f, 0, 0, 1.0f);
					animationDrawable.stop();
					tv_description.setVisibility(View.GONE);
					tv.setVisibility(View.GONE);
					tv_activity.setVisibility(View.GONE);
					iv_shake.setVisibility(View.GONE);
					if (100 == type) {
						show(result + "金币", true);
					} else {
						show(result, false);
					}
					// Cleared so that a later show(int) without a new reply does nothing.
					result = "";
				}
			}, 2000);
		}
	}

	/**
	 * When b is true the description and the default images are shown; when it is false the
	 * description is hidden and the alternate title and expression images are used.
	 */
	private void show(String text, boolean b) {
		if (!b) {
			tv_des.setVisibility(View.GONE);
			iv_title.setImageDrawable(getActivity().getResources().getDrawable(
					R.drawable.dt_standard_title2));
			iv_state.setImageDrawable(getActivity().getResources().getDrawable(
					R.drawable.dt_standard_biaoqing));
		} else {
			tv_des.setVisibility(View.VISIBLE);
			tv_des.setText("金币已经存入您的账号，可以去兑奖了！");
			iv_title.setImageDrawable(titleDefault);
			iv_state.setImageDrawable(stateDefault);
		}

		tv_sum.setText(text);
		// Centred over the fragment's root view; the popup is MATCH_PARENT, so it covers the
		// screen until it is closed.
		pop.showAtLocation(mMainView, Gravity.CENTER, 0, 0);
	}

	/**
	 * 开启摇一摇功能
	 */
	public void start() {
		// The null check covers calls made before onCreateView has built the manager, such as from
		// the activity's onResume or page listener.
		if (sManager != null && !isStart) {
			sManager.start();
			isStart = true;
			isShake = true;
		}
	}

	/**
	 * 停止摇一摇功能
	 */
	public void stop() {
		// Unlike start, this runs even when the listener was not started, and it also closes the
		// draw gate.
		if (sManager != null) {
			sManager.stop();
			isStart = false;
			isShake = false;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (sManager != null) {
			stop();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		start();
	}

	@Override
	public void onShake() {
		// Runs before getData for the same shake, so clearing isShake here keeps getData from
		// sending a request without a user.
		if (Assistant.getUserInfoByOrm(getActivity()) == null) {
			Toast.makeText(getActivity(), "请先登录！", 1000).show();
			isShake = false;
			vibrator.vibrate(pattern, -1);
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			startActivity(intent);
		}
		// Dismissing an open result popup runs onDismiss, which sets isShake again, so a shake
		// over an open result starts a new draw in the same event.
		if (pop != null) {
			pop.dismiss();
		}
	}

	@Override
	public void getData() {
		// Only the first shake after the gate opens sends a request; later shakes are dropped
		// until the popup is dismissed or start() runs.
		if (isShake) {
			vibrator.vibrate(pattern, -1);
			animationDrawable.start();
			UserInfoModel userInfo = Assistant.getUserInfoByOrm(getActivity());
			String userGUID = userInfo.getUserGUID();
			getData(userGUID);
			isShake = false;
		}
	}

	private void getRuleData() {
		final String url = "http://shake.example/Interface/TVYaoYaoLe.ashx?action=ExistYaoTV";
		get_shake_rule(getActivity(), url, new Messenger(handler));
	}

	private void getData(String userGUID) {
		Log.d("xf", userGUID + "-------->");
		final String url = "http://shake.example/Interface/TVYaoYaoLe.ashx?action=Shake&UserGUID="
				+ userGUID + "&StID=0";
		{
			// The handler's 100, 1111 and 5555 cases read msg.obj as the result text to display.
			get_shake_gold(getActivity(), url, new Messenger(handler));
		}
	}

	private Handler handler = new Handler() {
		@SuppressLint("NewApi")
		public void handleMessage(Message msg) {
			// Replies can arrive after the fragment is detached, and without an activity the
			// toasts, resources and sound loading below would fail.
			if (getActivity() == null) {
				return;
			}
			switch (msg.what) {
			case 100:
				// Each result case reloads the shake sound and schedules show(int) with its own
				// code; only 100 gets the coin popup.
				result = (String) msg.obj;
				soundPool.load(getActivity(), R.raw.shake, 1);
				show(100);
				break;
			case 1111:
				soundPool.load(getActivity(), R.raw.shake, 1);
				result = (String) msg.obj;
				show(1111);
				break;
			case 5555:
				soundPool.load(getActivity(), R.raw.shake, 1);
				result = (String) msg.obj;
				show(5555);
				break;
			// Cases 33333, 333 and 404 stop the animation, close the loading dialog and report no
			// data or no network, without opening a popup.
			case 33333:
				if (animationDrawable.isRunning()) {
					animationDrawable.stop();
				}
				loading.dismissDialog();
				tv_activity.setText("活动预告:暂无");
				tv_description.setText("活动时间:暂无");
				break;
			case 333:
				if (animationDrawable.isRunning()) {
					animationDrawable.stop();
				}
				loading.dismissDialog();
				Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT)
						.show();
				break;
			case 404:
				loading.dismissDialog();
				if (animationDrawable.isRunning()) {
					animationDrawable.stop();
				}
				Toast.makeText(getActivity(), "无网络连接", Toast.LENGTH_SHORT)
						.show();
				break;
			case 12345:
				if (animationDrawable.isRunning()) {
					animationDrawable.stop();
				}
				// Case 108 closes the loading dialog one second later, rather than this case
				// closing it here.
				handler.sendEmptyMessageDelayed(108, 1000);
				// The bundle's "list" entry holds a list whose first element is itself the
				// List<RuleTable>; only the first row of that inner list is used.
				final List<RuleTable> list = ((List<RuleTable>) msg.getData()
						.getParcelableArrayList("list").get(0));
				ruleTable = list.get(0);
				// IsExist "1" shows the running activity's title and rule; any other value shows
				// the activity as upcoming with its start date. onDismiss repeats this text.
				if ("1".equals(ruleTable.getIsExist())) {
					tv_activity.setText("当前活动:" + ruleTable.getTitle());
					tv_description.setText("活动说明:" + ruleTable.getRule());
				} else {
					tv_activity.setText("活动预告:" + ruleTable.getTitle());
					tv_description.setText("活动时间:" + ruleTable.getStartDate());
				}
				// An empty or null picture URL falls back to the bundled background image.
				if (!"".equals(ruleTable.getSmallPicUrl())
						&& (ruleTable.getSmallPicUrl() != null)) {
					ImageLoader
							.getInstance()
							.displayImage(
							ruleTable.getSmallPicUrl(),
							rl_backgroud);
				} else {
					rl_backgroud.setBackgroundResource(R.drawable.tv_bg);
				}
				break;
			case 108:
				loading.dismissDialog();
				break;

			default:
				break;
			}
		};
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops pending show runnables and the delayed 108 so that none of them touch views after
		// destruction.
		handler.removeCallbacksAndMessages(null);
		if (sManager != null) {
			sManager.stop();
		}
	}

	@Override
	public void onDismiss() {
		if (pop != null) {
			pop.dismiss();
			// Reopens the draw gate and undoes the hiding done in show(int).
			isShake = true;
			tv_description.setVisibility(View.VISIBLE);
			tv.setVisibility(View.VISIBLE);
			tv_activity.setVisibility(View.VISIBLE);
			iv_shake.setVisibility(View.VISIBLE);
			if (animationDrawable.isRunning()) {
				animationDrawable.stop();
			}
			if (ruleTable == null) {
				return;
			}
			if ("1".equals(ruleTable.getIsExist())) {
				tv_activity.setText("当前活动:" + ruleTable.getTitle());
				tv_description.setText("活动说明:" + ruleTable.getRule());
			} else {
				tv_activity.setText("活动预告:" + ruleTable.getTitle());
				tv_description.setText("活动时间:" + ruleTable.getStartDate());
			}
		}
	}
}
