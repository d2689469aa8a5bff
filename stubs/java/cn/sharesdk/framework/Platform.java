// Stand-in for ShareSDK's platform (cn.sharesdk.framework.Platform), a share and sign-in service
// that can't be had here. share() hands nothing on anywhere and reports completion to the listener;
// showUser() (third-party sign-in) reports an error, since no account can be had, so callers take
// their failure path. Callbacks come on the main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;

public abstract class Platform {

	private static final int ACTION_USER_INFOR = 8;
	private static final int ACTION_SHARE = 9;

	private final PlatformDb db = new PlatformDb();
	private PlatformActionListener listener;
	private boolean ssoDisabled;

	public abstract String getName();

	public PlatformDb getDb() {
		return db;
	}

	/** Whether an account is signed in: never, here. */
	public boolean isValid() {
		return db.getUserId() != null;
	}

	public void removeAccount() {
		db.removeAccount();
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/**
	 * In ShareSDK, SSOSetting(true) makes authorization use the web page instead of the client
	 * app. This stub only stores the flag.
	 */
	public void SSOSetting(boolean disable) {
		ssoDisabled = disable;
	}

	public void share(final ShareParams params) {
		Log.i("ShareSDK", getName() + " share (not sent anywhere): " + params.title + " " + params.url);
		final PlatformActionListener target = listener;
		if (target == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				target.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
			}
		});
	}

	public void showUser(String account) {
		final PlatformActionListener target = listener;
		if (target == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				target.onError(Platform.this, ACTION_USER_INFOR,
						new IllegalStateException(getName() + ": third-party sign-in is not available"));
			}
		});
	}

	/** What a share carries. */
	public static class ShareParams {
		private String title;
		private String titleUrl;
		private String text;
		private String imageUrl;
		private String imagePath;
		private String url;
		private String site;
		private String siteUrl;
		private int shareType;

		public void setTitle(String title) {
			this.title = title;
		}

		public void setTitleUrl(String titleUrl) {
			this.titleUrl = titleUrl;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setImagePath(String imagePath) {
			this.imagePath = imagePath;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setSite(String site) {
			this.site = site;
		}

		public void setSiteUrl(String siteUrl) {
			this.siteUrl = siteUrl;
		}

		public void setShareType(int shareType) {
			this.shareType = shareType;
		}
	}
}
