/*
 * Builds one set of share parameters from a title, body, page link and image link, then hands them
 * to ShareSDK for one of six platforms chosen in a dialog. The constructor fills in defaults, and
 * each Share method writes into the shared ShareParams object and calls share with this object as
 * the listener. Results come back through onComplete, onCancel and onError, which forward to an
 * optional ShareCallBack. Without a callback, a success shows a toast and starts HttpService with
 * share statistics. Picking an item also posts a notification, which a delayed handler message
 * cancels about a second later.
 */
package com.evnedor.share;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.userscore.ShowJiFen;
import com.evnedor.linxia.activity.userscore.UserScoreConstant;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.service.HttpService;
import com.evnedor.linxia.util.Assistant;

import java.util.HashMap;

public class BaseShare implements PlatformActionListener {
	private Context mContext;
	private ShareDialog shareDialog;
	private String Guid;
	/**
	 * Has an empty handleMessage, so it only gives the Messenger passed to HttpService a target;
	 * replies sent back are ignored.
	 */
	@SuppressLint("HandlerLeak")
	Handler mhandler = new Handler() {
		public void handleMessage(Message msg) {
		}
	};
	private final String strTitle;
	private final String strContent;// 分享的内容
	private final String strPageUrl;// 分享的地址
	private final String strLogoUrl;// 分享的图片地址

	/**
	 * One ShareParams is reused by every Share method, and each method sets only some fields, so a
	 * value set by an earlier call on this instance (for example setUrl from ShareWeiXin) remains
	 * when a later method skips that setter.
	 */
	private Platform.ShareParams sp = new Platform.ShareParams();

	public BaseShare(Context context, String strTitle, String strContent,
					 String strPageUrl, String strLogoUrl, String strType, String strGuid) {
		super();
		this.mContext = context;
		this.Guid = strGuid;
		// A title must have at least two characters; a null, empty or one-character title gets the
		// default.
		if (!TextUtils.isEmpty(strTitle) && strTitle.length() > 1)
			this.strTitle = strTitle;
		else
			this.strTitle = "看临夏";
		// The fallback is the raw strTitle argument, not the defaulted field, so the default title
		// is never used here.
		if (!TextUtils.isEmpty(strContent) && strContent.length() > 1)
			this.strContent = strContent;
		else
			this.strContent = strTitle;
		// Type "99" keeps the caller's page URL; any other type, null included, builds the link
		// from the guid, so guid "abc" gives a link ending in "?guid=abc".
		if ("99".equals(strType)) {
			this.strPageUrl = strPageUrl;
		} else {
			this.strPageUrl = "http://news-portal.example/Share/Shares.aspx?guid="
					+ strGuid;
		}
		// Same two-character rule as the title, with a fixed icon URL as the default.
		if (!TextUtils.isEmpty(strLogoUrl) && strLogoUrl.length() > 1)
			this.strLogoUrl = strLogoUrl;
		else
			this.strLogoUrl = "http://news-portal.example/APP/ic_launcher.png";
	}

	/**
	 * Unlike the other Share methods this has no try/catch, so an exception here reaches the
	 * caller; the text is the content with the page URL appended with no separator.
	 */
	public void ShareWeibo() {
		sp.setTitle(strContent);
		if (!strPageUrl.isEmpty()) {
			sp.setTitleUrl(strPageUrl);
			sp.setSiteUrl(strPageUrl);
			sp.setUrl(strPageUrl);
		}
		sp.setText(strContent + strPageUrl);
		if (!strLogoUrl.isEmpty()) {
			sp.setImageUrl(strLogoUrl);
		}
		sp.setSite(mContext.getString(R.string.app_name));
		Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
		sp.setShareType(4);
		weibo.SSOSetting(true);
		weibo.setPlatformActionListener(this);
		weibo.share(sp);
	}

	/**
	 * setUrl is applied only when a logo URL is present, and then it is the page URL that gets
	 * set.
	 */
	public void ShareQQ() {
		try {
			sp.setTitle(strTitle);
			if (!TextUtils.isEmpty(strPageUrl)) {
				sp.setTitleUrl(strPageUrl);
				sp.setSiteUrl(strPageUrl);
			}
			sp.setText(strContent);
			if (!TextUtils.isEmpty(strLogoUrl)) {
				sp.setImageUrl(strLogoUrl);
				sp.setUrl(strPageUrl);
			}
			sp.setSite(mContext.getString(R.string.app_name));
			sp.setShareType(4);
			Platform qq = ShareSDK.getPlatform(QQ.NAME);
			qq.setPlatformActionListener(this);
			qq.share(sp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets no URL through setUrl itself, so any URL it sends is one left in sp by an earlier
	 * share.
	 */
	public void ShareQQZone() {
		try {
			sp.setTitle(strTitle);
			if (!TextUtils.isEmpty(strPageUrl)) {
				sp.setTitleUrl(strPageUrl);
				sp.setSiteUrl(strPageUrl);
			}
			sp.setText(strContent);
			if (!TextUtils.isEmpty(strLogoUrl)) {
				sp.setImageUrl(strLogoUrl);
			}
			sp.setSite(mContext.getString(R.string.app_name));
			sp.setShareType(4);
			Platform qzone = ShareSDK.getPlatform(QZone.NAME);
			qzone.setPlatformActionListener(this);
			qzone.share(sp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void ShareWeiXin() {
		try {
			sp.setTitle(strTitle);
			if (!TextUtils.isEmpty(strPageUrl)) {
				sp.setTitleUrl(strPageUrl);
				sp.setSiteUrl(strPageUrl);
				sp.setUrl(strPageUrl);
			}
			sp.setText(strContent);
			if (!TextUtils.isEmpty(strLogoUrl)) {
				sp.setImageUrl(strLogoUrl);
			}
			sp.setSite(mContext.getString(R.string.app_name));
			sp.setShareType(4);
			Platform wexin = ShareSDK.getPlatform(Wechat.NAME);
			wexin.setPlatformActionListener(this);
			wexin.share(sp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void ShareFriends() {
		try {
			sp.setTitle(strTitle);
			if (!TextUtils.isEmpty(strPageUrl)) {
				sp.setTitleUrl(strPageUrl);
				sp.setSiteUrl(strPageUrl);
				sp.setUrl(strPageUrl);
			}
			sp.setText(strContent);
			if (!TextUtils.isEmpty(strLogoUrl)) {
				sp.setImageUrl(strLogoUrl);
			}
			sp.setSite(mContext.getString(R.string.app_name));
			sp.setShareType(4);
			Platform friends = ShareSDK.getPlatform(WechatMoments.NAME);
			friends.setPlatformActionListener(this);
			friends.share(sp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The logo URL is passed both as an image path and as an image URL, and the page URL is
	 * appended to the message text.
	 */
	public void shareShortMessage() {
		try {
			sp.setTitle(strTitle);
			if (!TextUtils.isEmpty(strPageUrl)) {
				sp.setTitleUrl(strPageUrl);
				sp.setSiteUrl(strPageUrl);
				sp.setUrl(strPageUrl);
			}
			sp.setText(strContent + strPageUrl);
			if (!TextUtils.isEmpty(strLogoUrl)) {
				sp.setImagePath(strLogoUrl);
				sp.setImageUrl(strLogoUrl);
			}
			sp.setSite(mContext.getString(R.string.app_name));
			sp.setShareType(4);
			Platform shortMessage = ShareSDK.getPlatform(ShortMessage.NAME);
			shortMessage.setPlatformActionListener(this);
			shortMessage.share(sp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates a new dialog on each call, and its item listener maps positions 0 to 5 onto the six
	 * Share methods.
	 */
	public void oneShare() {
		this.shareDialog = new ShareDialog(this.mContext);
		this.shareDialog.setCancelButtonOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				shareDialog.dismiss();
			}
		});
		this.shareDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent,
					View view, int position,
					long rowId) {
				String str = "";
				// Positions outside 0 to 5 start no share and leave str empty, so the notification
				// shows only the fixed suffix.
				switch (position) {
				default:
					break;
				case 0:
					ShareFriends();
					str = "微信朋友圈";
					break;
				case 1:
					ShareWeiXin();
					str = "微信";
					break;
				case 2:
					ShareWeibo();
					str = "新浪微博";
					break;
				case 3:
					ShareQQZone();
					str = "QQ空间";
					break;
				case 4:
					ShareQQ();
					str = "QQ";
					break;
				case 5:
					shareShortMessage();
					str = "短信";
				}
				// Runs for every position, matched or not, after the share call has been made.
				shareDialog.dismiss();
				showNotification(0L, str + "分享操作正在后台进行...");
			}
		});
	}

	/**
	 * When set, replaces the default result handling: onComplete then skips the toast, the
	 * ShowJiFen call and the statistics upload.
	 */
	public interface ShareCallBack {
		void onCancel(Platform platform, int action);

		void onComplete(Platform platform, int action, HashMap<String, Object> res);

		void onError(Platform platform, int action, Throwable throwable);
	}

	private ShareCallBack shareCallBack;

	/**
	 * Without a callback a cancel is only logged.
	 */
	public void onCancel(Platform platform, int action) {
		Log.d("xf", action + "---");
		if (shareCallBack != null) {
			shareCallBack.onCancel(platform, action);
		}
	}

	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		if (shareCallBack != null) {
			shareCallBack.onComplete(platform, action, res);
		} else {
			Toast.makeText(mContext, "分享成功", Toast.LENGTH_LONG).show();
			// Constructs ShowJiFen with code "100103" only when a user record exists and ScoreMap
			// contains that code.
			if (Assistant.getUserInfoByOrm(mContext) != null
					&& UserScoreConstant.ScoreMap.containsKey("100103")) {
				new ShowJiFen(mContext, "100103", "1", "1",
						Assistant.getUserInfoByOrm(mContext));
			}
			// The statistics upload happens only on this default path, never when a callback is
			// set.
			getShareData();
		}
	}

	/**
	 * 提交分享数据
	 */
	public void getShareData() {
		// Reads the share type from the "UserInfo" preferences, not from the constructor's type
		// argument.
		UserInfoModel user = Assistant.getUserInfoByOrm(mContext);
		SharedPreferences msp = mContext.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		String url = "http://news-portal.example/interface/ShareCountAPI.ashx?action=AddShare&";
		String UserGUID = "";
		String ShareType = msp.getString("ShareType", "");
		String ResourceGUID = "";
		String MediaGUID = "";
		String LiveID = "";
		String VodID = "";
		String ActiveID = "";
		String EventID = "";
		// 获取UserGuid
		int InShareType = Integer.parseInt(ShareType);
		// UserGUID stays empty when no user record is found.
		if (Assistant.getUserInfoByOrm(mContext) != null) {
			UserGUID = user.getUserGUID();
		}
		// Places the guid in exactly one ID slot chosen by type, with the other slots left empty;
		// for example ShareType "3" sends LiveID equal to the guid. Type 6 and any unlisted type
		// send nothing.
		switch (InShareType) {
		case 1:
			ResourceGUID = this.Guid;
			getShare(mContext, url, UserGUID, ShareType, ResourceGUID,
					MediaGUID, LiveID, VodID, ActiveID, EventID, new Messenger(
							mhandler));
			break;
		case 2:
			MediaGUID = this.Guid;
			getShare(mContext, url, UserGUID, ShareType, ResourceGUID,
					MediaGUID, LiveID, VodID, ActiveID, EventID, new Messenger(
							mhandler));
			break;
		// 视频直播
		case 3:
			LiveID = this.Guid;
			getShare(mContext, url, UserGUID, ShareType, ResourceGUID,
					MediaGUID, LiveID, VodID, ActiveID, EventID, new Messenger(
							mhandler));
			break;
		case 4:
			VodID = this.Guid;
			getShare(mContext, url, UserGUID, ShareType, ResourceGUID,
					MediaGUID, LiveID, VodID, ActiveID, EventID, new Messenger(
							mhandler));
			break;
		case 5:
			ActiveID = this.Guid;
			getShare(mContext, url, UserGUID, ShareType, ResourceGUID,
					MediaGUID, LiveID, VodID, ActiveID, EventID, new Messenger(
							mhandler));
			break;

		case 7:
			EventID = this.Guid;
			getShare(mContext, url, UserGUID, ShareType, ResourceGUID,
					MediaGUID, LiveID, VodID, ActiveID, EventID, new Messenger(
							mhandler));
			break;
		}

	}

	/**
	 * 启动服务提交分享统计
	 */
	public void getShare(Context context, String url, String UserGuid,
			String ShareType, String ResourceGuid, String MediaGuid,
			String LiveID, String VodID, String ActiveID, String EventID,
			Messenger messenger) {
		// Packs the URL, every ID slot, the messenger and api code 62 into extras and starts
		// HttpService, leaving the request to that service.
		Intent removeMessageIntent = new Intent(context,
				HttpService.class);
		removeMessageIntent.putExtra("api", 62);
		removeMessageIntent.putExtra("com.evnedor.chenzhou.SHARE_API_MESSENGER.message", messenger);
		removeMessageIntent.putExtra("url", url);
		removeMessageIntent.putExtra("UserGUID", UserGuid);
		removeMessageIntent.putExtra("ShareType", ShareType);
		removeMessageIntent.putExtra("ResourceGUID", ResourceGuid);
		removeMessageIntent.putExtra("MediaGUID", MediaGuid);
		removeMessageIntent.putExtra("LiveID", LiveID);
		removeMessageIntent.putExtra("VodID", VodID);
		removeMessageIntent.putExtra("ActiveID", ActiveID);
		removeMessageIntent.putExtra("EventID", EventID);
		context.startService(removeMessageIntent);
	}

	/**
	 * getMessage can return null, which logs as "null---"; without a callback an error is only
	 * logged.
	 */
	public void onError(Platform platform, int action, Throwable res) {
		Log.d("xf", res.getMessage() + "---");
		if (shareCallBack != null) {
			shareCallBack.onError(platform, action, res);
		}
	}

	/**
	 * Must be set before a share result arrives to take effect for that share.
	 */
	public void setShareCallBack(ShareCallBack shareCallBack) {
		this.shareCallBack = shareCallBack;

	}

	/**
	 * Any message cancels the notification with the current id; showNotification sets nm and id
	 * before it schedules the message.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			nm.cancel(id);

		}
	};
	private NotificationManager nm;
	private int id;

	/**
	 * Cancels any earlier notification with the same fixed id first, so at most one of these is
	 * shown at a time.
	 */
	private void showNotification(long cancelTime, String text) {
		try {
			Context context = mContext.getApplicationContext();
			// "notification" is the string value of Context.NOTIFICATION_SERVICE.
			nm = (NotificationManager) context
					.getSystemService("notification");
			id = 165191050;
			nm.cancel(id);
			long when = System.currentTimeMillis();
			Notification notification = new Notification(
					R.drawable.ic_launcher, text, when);
			// An empty Intent is the tap target, and FLAG_AUTO_CANCEL clears the notification when
			// it is tapped.
			PendingIntent pendingIntent = PendingIntent.getActivity(
					context, 0, new Intent(), 0);
			notification.setLatestEventInfo(context, "分享操作正在后台进行...",
					text, pendingIntent);
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			nm.notify(id, notification);

			// Cancels the notification one second after it is posted, through the handler above.
			handler.sendEmptyMessageDelayed(1, 1000L);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
