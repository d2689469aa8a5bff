/*
 * Binds CommentModel rows to news_pinglun_item views and talks to its screen only through the
 * Messenger given at construction. A like is recorded in the local DigPai table first and then
 * sent on a plain thread. On success that thread raises the count in the model and hands the
 * TextView back, so the screen's handler makes the UI change on its own thread. Send failures are
 * printed and otherwise ignored.
 */
package com.evnedor.linxia.activity.dianbo;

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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 点播评论列表。The reply button sends what 300 with the comment ID under "pid"; a like is sent to
 * the server on a worker thread and, when it succeeds, what 0 goes back with the count TextView as
 * obj so the screen can add one.
 */
public class DianBoCommentAdapter extends BaseAdapter {
	private Activity activity;
	private List<CommentModel> list;
	private Messenger messenger;

	public DianBoCommentAdapter(Activity activity, List<CommentModel> list, Messenger messenger) {
		this.activity = activity;
		// A null list becomes an empty one, so getCount works before any data arrives.
		this.list = list == null ? new ArrayList<CommentModel>() : list;
		this.messenger = messenger;
	}

	public void setData(List<CommentModel> list) {
		this.list = list;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.news_pinglun_item, parent, false);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_user_name);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_user_date);
			holder.tv_content = (TextView) convertView.findViewById(R.id.item_textView);
			holder.tv_ding = (TextView) convertView.findViewById(R.id.tv_ding);
			holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_user_headPortrait);
			holder.iv_ding = (ImageView) convertView.findViewById(R.id.iv_ding);
			holder.iv_ping = (ImageView) convertView.findViewById(R.id.iv_ping);
			// The ID view is hidden once at inflation, and recycled rows keep it hidden.
			convertView.findViewById(R.id.tv_Item_ID).setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final CommentModel comment = list.get(position);
		holder.tv_name.setText(showName(comment.getUserNickName(), comment.getUserName()));
		holder.tv_date.setText(comment.getCommentTime());
		holder.tv_content.setText(comment.getCommentContent());
		// A null or empty like count shows as "0".
		holder.tv_ding.setText(TextUtils.isEmpty(comment.getGetGoodPoint()) ? "0" : comment.getGetGoodPoint());
		ImageLoader.getInstance().displayImage(comment.getUserLOGO(), holder.iv_icon, MyImageLoader.option());
		// Captured for the like reply, which hands it back in msg.obj.
		final TextView tv_ding = holder.tv_ding;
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
				msg.what = 300;
				Bundle bundle = new Bundle();
				bundle.putString("pid", comment.getID());
				msg.setData(bundle);
				send(msg);
			}
		});
		return convertView;
	}

	/**
	 * 没有昵称时用户名只显示前四位，例如 "abcdefg" 显示为 "abcd****"
	 */
	static String showName(String nickName, String userName) {
		if (!TextUtils.isEmpty(nickName)) {
			return nickName;
		}
		// A null name, or one of four characters or fewer, is returned unchanged: "abc" stays
		// "abc".
		if (userName != null && userName.length() > 4) {
			return userName.substring(0, 4) + "****";
		}
		return userName;
	}

	/**
	 * 每条评论每个用户只能赞一次，记录在 DigPai 表
	 */
	private void ding(final CommentModel comment, final TextView tv_ding) {
		UserInfoModel user = Assistant.getUserInfoByOrm(activity);
		// Without a logged-in user a fixed GUID is used, so all guests share one like per comment.
		String userid = user == null ? "00000000-0000-0000-0000-000000000000" : user.getUserGUID();
		RuntimeExceptionDao<DigPai, String> dao = Assistant.getHelper(activity).get_digPai();
		// The row is looked up by comment ID alone; the like is refused only when the stored user
		// matches the current one.
		DigPai old = dao.queryForId(comment.getID());
		if (old != null && userid.equals(old.getUserGuid())) {
			Toast.makeText(activity, "评论已经赞过了！", Toast.LENGTH_SHORT).show();
			return;
		}
		DigPai dig = new DigPai();
		dig.setID(comment.getID());
		dig.setType("点播");
		dig.setDigOrPai("1");
		dig.setUserGuid(userid);
		// Written before the request, so a failed request still counts as liked locally.
		dao.createOrUpdate(dig);
		// The HTTP call runs off the main thread, because Android does not allow network I/O
		// there.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String url = "http://media.example/Interface/VodAPI.ashx?action=AddGoodPoint&ID=" + comment.getID();
				if ("Success".equals(result(HttpUtils.GetJsonStrByURL(url)))) {
					// The count is parsed leniently: "12" becomes "13", and an empty or
					// non-numeric count becomes "1".
					comment.setGetGoodPoint(String.valueOf(parse(comment.getGetGoodPoint()) + 1));
					Message msg = Message.obtain();
					msg.what = 0;
					msg.obj = tv_ding;
					send(msg);
				}
			}
		}).start();
	}

	/**
	 * 动作的结果：{"result":[{"Result":...}]}，字段为 Base64
	 */
	static String result(String json) {
		try {
			JSONArray array = new JSONObject(json).getJSONArray("result");
			return DecodeStringUtil.DecodeBase64ToUTF8(array.getJSONObject(0).getString("Result"));
		} catch (Exception e) {
			// Any parse or decode failure gives "", which never equals "Success", so no like is
			// counted.
			return "";
		}
	}

	private static int parse(String count) {
		try {
			return Integer.parseInt(count);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private void send(Message msg) {
		try {
			messenger.send(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static class ViewHolder {
		TextView tv_name, tv_date, tv_content, tv_ding;
		ImageView iv_icon, iv_ding, iv_ping;
	}
}
