// Stand-in for ShareSDK's entry point (cn.sharesdk.framework.ShareSDK): the known platforms by
// name, each a stand-in (see Platform), plus the app-defined platforms registered.
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

	private static Map<String, Platform> platforms;
	private static final List<Class<? extends CustomPlatform>> custom = new ArrayList<Class<? extends CustomPlatform>>();
	private static Context context;
	private static boolean removeCookieOnAuthorize;

	public static synchronized void initSDK(Context appContext) {
		// This initSDK keeps only the context; ShareSDK's own initSDK also reads the app's
		// ShareSDK configuration, which nothing here does.
		context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
		platforms();
	}

	private static synchronized Map<String, Platform> platforms() {
		if (platforms == null) {
			platforms = new LinkedHashMap<String, Platform>();
			for (Platform p : new Platform[] { new SinaWeibo(), new QZone(), new QQ(), new Wechat(),
					new WechatMoments(), new ShortMessage() }) {
				platforms.put(p.getName(), p);
			}
		}
		return platforms;
	}

	/** Null for a name no platform has. */
	public static Platform getPlatform(String name) {
		return platforms().get(name);
	}

	public static synchronized Platform[] getPlatformList() {
		List<Platform> list = new ArrayList<Platform>(platforms().values());
		for (Class<? extends CustomPlatform> type : custom) {
			if (Modifier.isAbstract(type.getModifiers())) {
				continue;
			}
			try {
				list.add(type.newInstance());
			} catch (Exception e) {
				Log.w("ShareSDK", "cannot make platform " + type.getName(), e);
			}
		}
		return list.toArray(new Platform[list.size()]);
	}

	public static synchronized void registerPlatform(Class<? extends CustomPlatform> type) {
		if (!custom.contains(type)) {
			custom.add(type);
		}
	}

	/**
	 * The flag is stored and read nowhere here; in ShareSDK it makes authorizing clear the web
	 * view's cookies.
	 */
	public static void removeCookieOnAuthorize(boolean remove) {
		removeCookieOnAuthorize = remove;
	}
}
