/*
 * Binds comment threads to news_pinglun_item, each with the comment's fields, its avatar and one
 * inflated news_pinglun_add row per reply. Taps do not change the list. The like icon runs ding
 * and the reply icon builds a message, and both reach the screen only through the Messenger given
 * at construction, from the UI thread or from the worker thread ding starts. Like records are read
 * from and written to the DigPai table through a DAO taken from the app's DataHelper when the
 * adapter is created.
 */
package com.evnedor.linxia.adapter.wenzheng;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.DataHelper;
import com.evnedor.linxia.base.WenZhengAPI;
import com.evnedor.linxia.db.biaoliao.BaoLiaoCommModel;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.db.video.DigPai;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.HttpUtils;
import com.evnedor.linxia.util.MyImageLoader;
import com.evnedor.linxia.view.CircularImage;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 问政详情的评论列表，同 BaoliaoCommAdapter：每行一个内层列表，第 0 项是评论，其后是它的回复，
 * 按楼层依次列在评论下面。点赞在本机记一条 DigPai（同一用户对同一评论只赞一次）并请求
 * DingPoliticsComment，成功后经 Messenger 发 what=0、obj 为点赞数的 TextView；点回复发 what=100，
 * Bundle 的 "pid" 是被回复评论的 ID。
 */
public class WenZhengCommAdapter extends BaseAdapter {
	/**
	 * The user id used for the like record when Assistant returns no user info.
	 */
	private static final String NO_USER = "00000000-0000-0000-0000-000000000000";
	private Activity activity;
	private List<List<BaoLiaoCommModel>> list;
	private Messenger messenger;
	private RuntimeExceptionDao<DigPai, String> digPaiDAO;

	public WenZhengCommAdapter(Activity activity, List<List<BaoLiaoCommModel>> list, Messenger messenger) {
		this.activity = activity;
		this.list = list;
		this.messenger = messenger;
		// Taken once from the ORMLite helper, so every like made through this adapter uses the
		// same DAO.
		digPaiDAO = OpenHelperManager.getHelper(activity, DataHelper.class).get_digPai();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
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
		if (convertView == null) {
			// A recycled row keeps its layout, and everything below is rebound so no earlier
			// comment's data is left in it.
			convertView = LayoutInflater.from(activity).inflate(R.layout.news_pinglun_item, null);
		}
		List<BaoLiaoCommModel> reply = list.get(position);
		// Each inner list must hold at least one item, the comment itself. An empty inner list
		// would throw here.
		final BaoLiaoCommModel comment = reply.get(0);
		((TextView) convertView.findViewById(R.id.tv_Item_ID)).setText(comment.getID());
		((TextView) convertView.findViewById(R.id.item_textView)).setText(comment.getCommentContent());
		((TextView) convertView.findViewById(R.id.tv_user_date)).setText(comment.getCommentTime());
		((TextView) convertView.findViewById(R.id.tv_user_name)).setText(userName(comment));
		ImageLoader.getInstance().displayImage(comment.getUserIcon(),
				(CircularImage) convertView.findViewById(R.id.iv_user_headPortrait), MyImageLoader.option());
		final TextView tv_ding = (TextView) convertView.findViewById(R.id.tv_ding);
		// A missing or empty like count is shown as "0" instead of a blank.
		tv_ding.setText(comment.getGetGoodPoint() == null || comment.getGetGoodPoint().length() == 0 ? "0"
				: comment.getGetGoodPoint());
		// New listeners are attached on each bind, so a recycled row always acts on the comment it
		// is showing now.
		convertView.findViewById(R.id.iv_ding).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ding((ImageView) v, tv_ding, comment);
			}
		});
		convertView.findViewById(R.id.iv_ping).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = Message.obtain();
				msg.what = 100;
				Bundle bundle = new Bundle();
				bundle.putString("pid", comment.getID());
				msg.setData(bundle);
				send(msg);
			}
		});
		// 回复按楼层列在评论下面
		LinearLayout ll_floor = (LinearLayout) convertView.findViewById(R.id.item_linearLayout);
		// Clears the reply rows left from the comment this view showed before it was recycled.
		// Without this, replies from earlier comments would pile up under the current one.
		ll_floor.removeAllViews();
		// Floors count from 1 because index 0 is the comment. A list with only the comment adds no
		// reply rows.
		for (int floor = 1; floor < reply.size(); floor++) {
			BaoLiaoCommModel npl = reply.get(floor);
			View floorView = LayoutInflater.from(activity).inflate(R.layout.news_pinglun_add, null);
			((TextView) floorView.findViewById(R.id.tv_Item_ID)).setText(npl.getID());
			((TextView) floorView.findViewById(R.id.tv_add_user_name)).setText(userName(npl));
			((TextView) floorView.findViewById(R.id.tv_add_user_floor)).setText(String.valueOf(floor));
			((TextView) floorView.findViewById(R.id.tv_add_reply_content)).setText(npl.getCommentContent());
			ll_floor.addView(floorView);
		}
		return convertView;
	}

	/** Nickname, or the user name with all but its first four characters masked. */
	private String userName(BaoLiaoCommModel comment) {
		// A nickname, when present, is shown in full.
		if (!TextUtils.isEmpty(comment.getUserNickName())) {
			return comment.getUserNickName();
		}
		String username = comment.getUserName() == null ? "" : comment.getUserName();
		// Keeps the first four characters and appends four asterisks, e.g. "abcdefg" becomes
		// "abcd****". A name of four characters or fewer, or a null name shown as "", is left as
		// it is.
		return username.length() > 4 ? username.substring(0, 4) + "****" : username;
	}

	private void ding(ImageView iv_ding, final TextView tv_ding, final BaoLiaoCommModel comment) {
		UserInfoModel userInfo = Assistant.getUserInfoByOrm(activity);
		String userid = userInfo == null ? NO_USER : userInfo.getUserGUID();
		// The icon switches to the liked image before the duplicate check, so a repeated tap also
		// shows it as liked.
		iv_ding.setImageResource(R.drawable.dt_standard_news_newscommentlist_goodbtnimg2);
		// Records are keyed by comment ID alone, so each comment has at most one row, holding the
		// last user who liked it. If user A likes c1 and then user B taps it, A's id does not
		// match, so B's like goes through and createOrUpdate overwrites the row.
		DigPai old = digPaiDAO.isTableExists() ? digPaiDAO.queryForId(comment.getID()) : null;
		if (old != null && userid.equals(old.getUserGuid())) {
			Toast.makeText(activity, "评论已经赞过了！", Toast.LENGTH_SHORT).show();
			return;
		}
		DigPai dig = new DigPai();
		dig.setID(comment.getID());
		dig.setType("问政");
		dig.setDigOrPai("1");
		dig.setUserGuid(userid);
		// Without the table nothing is recorded and the request is still sent. That case also
		// skipped the duplicate check above, because old was null.
		if (digPaiDAO.isTableExists()) {
			digPaiDAO.createOrUpdate(dig);
		}
		// Runs the network call off the UI thread. The reply comes back only through the
		// Messenger.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Sign=1 is sent with the comment ID. The like record above stores "1" as well.
				String url = WenZhengAPI.WENZHENG_COMMENT_ZAN_URL + "&ID=" + comment.getID() + "&Sign=1";
				try {
					String jsonstr = HttpUtils.GetJsonStrByURL(url);
					// A null response ends the call without any message, so the screen shows
					// nothing new.
					if (jsonstr == null) {
						return;
					}
					JSONArray ja = new JSONObject(jsonstr).getJSONArray("comments");
					// Only the first entry of the comments array is checked. A missing Result
					// field gives "" through optString and counts as failure.
					if (ja.length() > 0 && "Success".equals(ja.getJSONObject(0).optString("Result"))) {
						Message msg = Message.obtain();
						msg.what = 0;
						// The count's TextView goes along with the message, so the receiving
						// handler knows which row to update.
						msg.obj = tv_ding;
						send(msg);
					}
				} catch (Exception e) {
					// Any parse or network error is logged and dropped, so a failed like still
					// leaves the local record and the changed icon.
					Log.w("WenZhengCommAdapter", "ding failed: " + e);
				}
			}
		}).start();
	}

	/**
	 * Called from the UI thread for replies and from the worker thread for likes. A failure to
	 * deliver is only logged.
	 */
	private void send(Message msg) {
		try {
			messenger.send(msg);
		} catch (Exception e) {
			Log.w("WenZhengCommAdapter", "Exception Message: " + e.toString());
		}
	}
}
