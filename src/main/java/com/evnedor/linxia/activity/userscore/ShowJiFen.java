/*
 * Awards a user points for a task: it asks a score web service how many times the user has already
 * done the task, compares that with the task's limit from UserScoreConstant.ScoreMap, and, while
 * the limit is not yet reached, asks the service to add the points. Each request runs on its own
 * new thread and reports back through the Handler, which runs on the thread that built the object.
 * Construction therefore starts a chain: count query, task(), add request, then a toast and a
 * local score update. The award amount and the Context are static fields, so every instance shares
 * them and they hold whatever the last instance set.
 */
package com.evnedor.linxia.activity.userscore;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.DecodeStringUtil;
import com.evnedor.linxia.util.HttpUtils;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowJiFen {

	private String TaskCode;
	private String ScoreType;
	private String ExchangeID;
	private UserInfoModel user;
	private String ActiveStatus;
	private int CompletedCount;
	static int NoCompletedCount;
	static int money;
	static Context context;
	private String url;
	private static final int USER_SCORE_COUNT = 10;
	private static final int USER_ADD_SCORE = 11;
	private static final int ERROR = 0;

	public ShowJiFen(Context context, String TaskCode, String ScoreType,
			String ExchangeID, UserInfoModel user, String ActiveStatus) {
		// Field initializers, including handler, run right after this call, so the handler already
		// exists when the count query below posts to it.
		super();
		ShowJiFen.context = context;
		this.TaskCode = TaskCode;
		this.ScoreType = ScoreType;
		this.ExchangeID = ExchangeID;
		this.user = user;
		this.ActiveStatus = ActiveStatus;
		// The count query starts only when ActiveStatus is "0"; for any other value the object is
		// built but no request or award follows.
		if ("0".equals(ActiveStatus)) {
			GetUserNoCompletedCount("0", this.user.getUserGUID(), TaskCode);
		}
	}

	public ShowJiFen(Context context, String TaskCode, String ScoreType,
			String ExchangeID, UserInfoModel user) {
		super();
		ShowJiFen.context = context;
		this.TaskCode = TaskCode;
		this.ScoreType = ScoreType;
		this.ExchangeID = ExchangeID;
		this.user = user;
		// Unlike the other constructor this one always starts the count query, and ActiveStatus
		// stays null.
		GetUserNoCompletedCount("0", this.user.getUserGUID(), TaskCode);
	}

	/**
	 * Built with no Looper argument, so it binds to the Looper of the thread that constructs this
	 * object, and handleMessage runs there, not on the request threads. Messages whose what is
	 * ERROR match no case and are dropped.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case USER_SCORE_COUNT: {
				String num = (String) msg.obj;
				// The decoded TaskNum must be a plain integer string; anything else makes parseInt
				// throw here, on the handler's thread, and the chain stops.
				CompletedCount = Integer.parseInt(num);
				task(TaskCode);
				break;
			}
			case USER_ADD_SCORE: {
				// Uses the static money last set by task(), so it shows the amount from the most
				// recent task() call across all instances.
				show(money, context);
				try {
					// The stored score is a String: for example "20" with a money of 1 becomes
					// "21". If it is not numeric, the toast has already shown but the local score
					// stays unchanged.
					int userscore = Integer.parseInt(user.getUserScore());
					user.setUserScore(String.valueOf(money + userscore));
					RuntimeExceptionDao<UserInfoModel, String> user_mode = Assistant
							.getHelper(context).get_user_mode();
					// Writes the new score to the local ORMLite table, and skips the write when
					// the helper gives no DAO.
					if (user_mode != null) {
						user_mode.update(user);
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}

				break;
			}
			}
		}
	};

	public void task(String TaskCode) {
		// A code absent from ScoreMap makes get return null, and this line then throws
		// NullPointerException.
		money = UserScoreConstant.ScoreMap.get(TaskCode).getScore();
		NoCompletedCount = UserScoreConstant.ScoreMap.get(TaskCode).getCount()
				- CompletedCount;
		// Example: if the entry's count is 3 and the server reported 2 completions,
		// NoCompletedCount is 1 and the add request is sent. At 3 or more completions it is 0 or
		// negative and nothing is sent.
		if (NoCompletedCount > 0) {
			// Sends StID "0", the same site id the count query uses.
			AddUserScore(user.getUserGUID(), user.getUserName(), ScoreType,
					TaskCode, ExchangeID, "0");
			if (UserScoreConstant.SCORE_CLICK_OTHERAD.equals(TaskCode)) {
			} else if (UserScoreConstant.SCORE_CLICK_STARTAD.equals(TaskCode)) {
			} else if (UserScoreConstant.SCORE_COMMENT_GOODS.equals(TaskCode)) {
			} else if (UserScoreConstant.SCORE_COMMENT_SCORE.equals(TaskCode)) {
			} else if (UserScoreConstant.SCORE_COMPLETE_ADDRESS
					.equals(TaskCode)) {
			} else if (UserScoreConstant.SCORE_DIG_PAI.equals(TaskCode)) {
			} else if (UserScoreConstant.SCORE_JOIN_ACTIVITY.equals(TaskCode)) {
			} else if (UserScoreConstant.SCORE_LOGIN.equals(TaskCode)) {
			} else if (UserScoreConstant.SCORE_LOOK_NEARBY.equals(TaskCode)) {
			} else if (UserScoreConstant.SCORE_LOOK_NEWS.equals(TaskCode)) {
			} else if (UserScoreConstant.SCORE_LOOK_PICTURE.equals(TaskCode)) {
			} else if (UserScoreConstant.SCORE_LOOK_VIDEO.equals(TaskCode)) {
			} else if (UserScoreConstant.SCORE_PAY_SUCCESS.equals(TaskCode)) {
			} else if (UserScoreConstant.SCORE_RECOMMEND.equals(TaskCode)) {
			} else if (UserScoreConstant.SCORE_REGIST.equals(TaskCode)) {
			} else if (UserScoreConstant.SCORE_REPLY_NEWS.equals(TaskCode)) {
			} else if (UserScoreConstant.SCORE_SHAR.equals(TaskCode)) {
			} else if (UserScoreConstant.SCORE_SPEAK_BAOLIAO.equals(TaskCode)) {
			} else if (UserScoreConstant.SCORE_SPEAK_BBS.equals(TaskCode)) {
			} else if (UserScoreConstant.SCORE_STARTAPP.equals(TaskCode)) {
			} else if (UserScoreConstant.SCORE_SUBMIT_ORDER.equals(TaskCode)) {
			} else if (UserScoreConstant.SCORE_UPLOAD_PICTURE.equals(TaskCode)) {
			} else if (UserScoreConstant.SCORE_UPLOAD_VIDEO.equals(TaskCode)) {
			}
		}
	}

	/**
	 * 1、查询用户已完成指定事件的次数
	 * 
	 * @param StID
	 *            多站点id号
	 * @param UserGUID
	 *            用户的GUID
	 * @param TaskCode
	 *            事件编码
	 */
	public void GetUserNoCompletedCount(final String StID,
			final String UserGUID, final String TaskCode) {
		// The HTTP call runs on a new thread so the caller is not blocked. If the response is not
		// JSON, or the TaskNum key is missing, no message is sent and the chain ends.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Writes the shared url field; these parameters go in without URL encoding.
				url = "http://score.example/Interface/RegisterUserScoreAPI.ashx?action=GetTaskNumByUserGUID&StID="
						+ StID
						+ "&UserGUID="
						+ UserGUID
						+ "&TaskCode="
						+ TaskCode;
				String s = "http://score.example/Interface/RegisterUserScoreAPI.ashx?action=GetTaskNumByUserGUID&StID="
						+ StID
						+ "&UserGUID="
						+ UserGUID
						+ "&TaskCode="
						+ TaskCode;
				String jsonstr = HttpUtils.GetJsonStrByURL(url);
				if (HttpUtils.isJson(jsonstr)) {
					try {
						JSONObject root = new JSONObject(jsonstr);
						String rusult = root.getString("TaskNum");
						// TaskNum arrives Base64 encoded, and an empty decoded value is posted as
						// ERROR instead of a count.
						if (!"".equals(DecodeStringUtil
								.DecodeBase64ToUTF8(rusult))) {
							Message msg = handler.obtainMessage();
							msg.obj = DecodeStringUtil.DecodeBase64ToUTF8(rusult);
							msg.what = USER_SCORE_COUNT;
							handler.sendMessage(msg);
						} else {
							Message msg = handler.obtainMessage();
							msg.obj = "查询失败";
							msg.what = ERROR;
							handler.sendMessage(msg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}
		}).start();

	}

	/**
	 * 2、增加用户指定事件的积分
	 * 
	 * @param UserGUID
	 *            用户的GUID
	 * @param UserName
	 *            用户名
	 * @param ScoreType
	 *            积分类型。1-增加（取正数），2-兑换（取负数）
	 * @param TaskCode
	 *            事件编码
	 * @param ExchangeID
	 *            兑换商品对应的ID
	 * @param StID
	 *            多站点id号
	 */
	public void AddUserScore(final String UserGUID, final String UserName,
			final String ScoreType, final String TaskCode,
			final String ExchangeID, final String StID) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Only UserName passes through Uri.encode, so names with spaces or non-ASCII
				// characters keep their form in the query string; the other values are inserted as
				// given.
				url = "http://score.example/Interface/RegisterUserScoreAPI.ashx?action=InsertUserScore&UserGUID="
						+ UserGUID
						+ "&UserName="
						+ Uri.encode(UserName)
						+ "&ScoreType="
						+ ScoreType
						+ "&TaskCode="
						+ TaskCode
						+ "&ExchangeID="
						+ ExchangeID
						+ "&StID="
						+ StID;
				String s = "http://score.example/Interface/RegisterUserScoreAPI.ashx?action=InsertUserScore&UserGUID="
						+ UserGUID
						+ "&UserName="
						+ UserName
						+ "&ScoreType="
						+ ScoreType
						+ "&TaskCode="
						+ TaskCode
						+ "&ExchangeID="
						+ ExchangeID
						+ "&StID="
						+ StID;
				String jsonstr = HttpUtils.GetJsonStrByURL(url);
				if (HttpUtils.isJson(jsonstr)) {
					try {
						JSONObject root = new JSONObject(jsonstr);
						// Both keys must exist, or getString throws JSONException and no message
						// is sent. Result is Base64 decoded and must equal "Success" exactly;
						// ErrorMessage is forwarded as received, without decoding.
						String rusult = root.getString("Result");
						String ErrorMessage = root.getString("ErrorMessage");
						if ("Success".equals(DecodeStringUtil
								.DecodeBase64ToUTF8(rusult))) {
							// Only this success path reaches the toast and the local score update.
							handler.sendEmptyMessage(USER_ADD_SCORE);
						} else {
							Message msg = handler.obtainMessage();
							msg.obj = ErrorMessage;
							msg.what = ERROR;
							handler.sendMessage(msg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}
		}).start();

	}

	/**
	 * Static, so it can run without an instance. It must run on a thread with a Looper, as Toast
	 * requires. It shows the custom layout 180 pixels above the bottom edge, with a plus sign
	 * before the amount, e.g. "+10".
	 */
	public static void show(int money, Context context) {
		View view = LayoutInflater.from(context)
				.inflate(R.layout.toast_layout, null);
		TextView tv = (TextView) view.findViewById(R.id.tv_money);
		tv.setText("+" + money);
		Toast toast = new Toast(context);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setGravity(Gravity.BOTTOM, 0, 180);
		toast.setView(view);
		toast.show();
	}

}
