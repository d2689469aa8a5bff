// Stand-in for ShareSDK's per-platform account store (cn.sharesdk.framework.PlatformDb). No
// third-party sign-in can be had here, so it never holds an account: the user id stays null.
package cn.sharesdk.framework;

public class PlatformDb {

	private String userId;

	PlatformDb() {
	}

	public String getUserId() {
		return userId;
	}

	void removeAccount() {
		userId = null;
	}
}
