// Stand-in for ShareSDK's text messages (SMS) platform (cn.sharesdk.system.text.ShortMessage); see cn.sharesdk.framework.Platform.
package cn.sharesdk.system.text;

import cn.sharesdk.framework.Platform;

public class ShortMessage extends Platform {

	public static final String NAME = "ShortMessage";

	@Override
	public String getName() {
		return NAME;
	}
}
