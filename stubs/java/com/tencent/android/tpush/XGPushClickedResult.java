// Stand-in for XG push's notification-click record (com.tencent.android.tpush.XGPushClickedResult):
// the custom content (JSON text) the clicked push carried.
package com.tencent.android.tpush;

public class XGPushClickedResult {

	private final String customContent;

	XGPushClickedResult(String customContent) {
		this.customContent = customContent;
	}

	public String getCustomContent() {
		return customContent;
	}

	@Override
	public String toString() {
		return "XGPushClickedResult [customContent=" + customContent + "]";
	}
}
