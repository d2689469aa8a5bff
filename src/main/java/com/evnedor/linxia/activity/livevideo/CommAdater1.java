/*
 * Renders live-stream comments, one row per comment with its reply floors nested below it, and
 * handles each row's like, reply and expand actions. The screen owns the Handler behind the
 * Messenger: the adapter only reports actions through it and never refreshes itself. A like is
 * first recorded in the local DigPai table. A background HTTP call then runs, and on success it
 * increments the model's count before sending message 0. Expanded rows are remembered by position
 * in a set that setData clears.
 */
package com.evnedor.linxia.activity.livevideo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.db.video.DigPai;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.DecodeStringUtil;
import com.evnedor.linxia.util.HttpUtils;
import com.evnedor.linxia.util.MyImageLoader;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * 直播评论列表。Each row is one list: index 0 is the comment, the rest are its replies, shown under
 * it (only the first COMMENT_INDEX until the row is expanded). Messages to the screen: 100 reply
 * (comment ID under "pid"), 0 like accepted (obj is the count TextView), 200 row expanded (obj is
 * the position).
 */
public class CommAdater1 extends BaseAdapter {
	/**
	 * For example, a collapsed row with 5 replies shows replies 1 to 3 plus an expand link. With 3
	 * or fewer replies, no link appears.
	 */
	private static final int COMMENT_INDEX = 3;// 收起时显示的回复条数
	private Activity activity;
	private List<List<PingLunModel>> list;
	private Messenger messenger;
	/**
	 * Holds the positions of rows whose replies are all shown. Because it is keyed by index, it
	 * only holds for the list it was built against.
	 */
	private Set<Integer> expanded = new HashSet<Integer>();

	public CommAdater1(Activity activity, List<List<PingLunModel>> list, Messenger messenger) {
		this.activity = activity;
		// A null list is replaced by an empty one, so getCount works before any data arrives.
		this.list = list == null ? new ArrayList<List<PingLunModel>>() : list;
		this.messenger = messenger;
	}

	/**
	 * Expansion state is cleared because the stored positions would point at other comments in the
	 * new list. The method does not call notifyDataSetChanged itself.
	 */
	public void setData(List<List<PingLunModel>> list) {
		this.list = list;
		expanded.clear();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.news_pinglun_item, parent, false);
			holder = new ViewHolder();
			holder.ll_floor = (LinearLayout) convertView.findViewById(R.id.item_linearLayout);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_user_name);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_user_date);
			holder.tv_content = (TextView) convertView.findViewById(R.id.item_textView);
			holder.tv_ding = (TextView) convertView.findViewById(R.id.tv_ding);
			holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_user_headPortrait);
			holder.iv_ding = (ImageView) convertView.findViewById(R.id.iv_ding);
			holder.iv_ping = (ImageView) convertView.findViewById(R.id.iv_ping);
			// The item ID view is hidden once, at inflation; recycled rows keep it hidden.
			convertView.findViewById(R.id.tv_Item_ID).setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		List<PingLunModel> group = list.get(position);
		// Index 0 of each group is the comment itself, so every group must hold at least that
		// comment.
		final PingLunModel comment = group.get(0);
		holder.tv_name.setText(showName(comment.getUserNickName(), comment.getUserName()));
		holder.tv_date.setText(comment.getCommentTime());
		holder.tv_content.setText(comment.getCommentContent());
		// A missing like count is shown as 0.
		holder.tv_ding.setText(TextUtils.isEmpty(comment.getGetGoodPoint()) ? "0" : comment.getGetGoodPoint());
		ImageLoader.getInstance().displayImage(comment.getUserLOGO(), holder.iv_icon, MyImageLoader.option());
		final TextView tv_ding = holder.tv_ding;
		// Listeners are set on every bind, not only at inflation, because a recycled row must act
		// on the comment that is now bound to it.
		holder.iv_ding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ding(comment, tv_ding);
			}
		});
		holder.iv_ping.setOnClickListener(new View.OnClickListener() {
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

		// 回复楼层
		holder.ll_floor.removeAllViews();
		int replies = group.size() - 1;
		int shown = expanded.contains(position) ? replies : Math.min(replies, COMMENT_INDEX);
		// Replies start at index 1 of the group, so the floor labels run 1, 2, 3 in display order.
		for (int i = 1; i <= shown; i++) {
			PingLunModel reply = group.get(i);
			View floor = LayoutInflater.from(activity).inflate(R.layout.news_pinglun_add, holder.ll_floor, false);
			((TextView) floor.findViewById(R.id.tv_add_user_name)).setText(showName(reply.getUserNickName(),
					reply.getUserName()));
			((TextView) floor.findViewById(R.id.tv_add_user_floor)).setText(String.valueOf(i));
			((TextView) floor.findViewById(R.id.tv_add_reply_content)).setText(reply.getCommentContent());
			floor.findViewById(R.id.tv_develop_hide).setVisibility(View.GONE);
			floor.findViewById(R.id.tv_Item_ID).setVisibility(View.GONE);
			holder.ll_floor.addView(floor);
		}
		if (shown < replies) {
			TextView tv_develop = new TextView(activity);
			tv_develop.setText(R.string.live_comment_expand);
			tv_develop.setTextColor(0xFF1A95D4);
			tv_develop.setPadding(8, 8, 8, 8);
			tv_develop.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position is recorded before the message is sent. On the next bind, shown
					// equals replies and the link is no longer added.
					expanded.add(position);
					Message msg = Message.obtain();
					msg.what = 200;
					msg.obj = position;
					send(msg);
				}
			});
			holder.ll_floor.addView(tv_develop);
		}
		return convertView;
	}

	/**
	 * 没有昵称时用户名只显示前四位
	 */
	private static String showName(String nickName, String userName) {
		if (!TextUtils.isEmpty(nickName)) {
			return nickName;
		}
		// A user name longer than four characters keeps its first four and gets four asterisks, so
		// abcdefg becomes abcd****. Names of four or fewer characters, and null, are returned
		// unchanged.
		if (userName != null && userName.length() > 4) {
			return userName.substring(0, 4) + "****";
		}
		return userName;
	}

	/**
	 * 每条评论每个用户只能赞一次，记录在 DigPai 表；服务器接受后通知页面加一
	 */
	private void ding(final PingLunModel comment, final TextView tv_ding) {
		UserInfoModel user = Assistant.getUserInfoByOrm(activity);
		// Without a stored user, one fixed GUID is used, so all signed-out likes share one
		// identity.
		String userid = user == null ? "00000000-0000-0000-0000-000000000000" : user.getUserGUID();
		RuntimeExceptionDao<DigPai, String> dao = Assistant.getHelper(activity).get_digPai();
		// DigPai is keyed by comment ID, so it holds one record per comment. A like from a
		// different user passes this check, and createOrUpdate then replaces the earlier user's
		// record.
		DigPai old = dao.queryForId(comment.getID());
		if (old != null && userid.equals(old.getUserGuid())) {
			Toast.makeText(activity, "评论已经赞过了！", Toast.LENGTH_SHORT).show();
			return;
		}
		DigPai dig = new DigPai();
		dig.setID(comment.getID());
		dig.setType("直播");
		dig.setDigOrPai("1");
		dig.setUserGuid(userid);
		// The record is written before the request is made, so the comment counts as liked on this
		// device even if the server call below fails.
		dao.createOrUpdate(dig);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The request and parsing run off the UI thread. Result is read from the first
				// element of result and Base64-decoded. Any failure leaves it empty, so no message
				// is sent.
				String json = HttpUtils.GetJsonStrByURL(LivesAPI.LIVE_API_ZAN + "&ID=" + comment.getID());
				String result = "";
				try {
					result = DecodeStringUtil.DecodeBase64ToUTF8(new JSONObject(json).getJSONArray("result")
							.getJSONObject(0).getString("Result"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				if ("Success".equals(result)) {
					int count = 0;
					try {
						// A null or non-numeric count parses as 0, so the first like makes the
						// count 1.
						count = Integer.parseInt(comment.getGetGoodPoint());
					} catch (NumberFormatException e) {
						count = 0;
					}
					comment.setGetGoodPoint(String.valueOf(count + 1));
					Message msg = Message.obtain();
					msg.what = 0;
					// The TextView is passed as obj so the receiver knows which count view to
					// update. The model already holds the new value at this point.
					msg.obj = tv_ding;
					send(msg);
				}
			}
		}).start();
	}

	/**
	 * Any exception from the Messenger is printed and the message is dropped.
	 */
	private void send(Message msg) {
		try {
			messenger.send(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static class ViewHolder {
		LinearLayout ll_floor;
		TextView tv_name, tv_date, tv_content, tv_ding;
		ImageView iv_icon, iv_ding, iv_ping;
	}
}
