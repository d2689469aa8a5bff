package com.evnedor.linxia.testing;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Taps what shows a text, as a finger would: a row of a list or grid (an item click on it), else the view
 * itself or the nearest clickable view around it.
 */
public final class Taps {
	private Taps() {
	}

	/** Taps the view that shows the text on the current screen, then settles. */
	public static void tap(AppHost host, String text) {
		tap(host, host.current().getWindow().getDecorView(), text);
	}

	/** Taps the view that shows the text under root (a dialog's or a popup's view), then settles. */
	public static void tap(AppHost host, View root, String text) {
		View v = find(root, text);
		if (v == null) throw new AssertionError("nothing shows \"" + text + "\" on " + host.current() + ": " + host.texts());
		for (View at = v; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
			ViewParent parent = at.getParent();
			if (parent instanceof AdapterView && !at.isClickable()) {
				AdapterView<?> list = (AdapterView<?>) parent;
				int pos = list.getPositionForView(at);
				list.performItemClick(at, pos, list.getItemIdAtPosition(pos));
				host.settle();
				return;
			}
			if (at.isClickable()) {
				host.click(at);
				return;
			}
		}
		throw new AssertionError("\"" + text + "\" can't be tapped");
	}

	/** Scrolls the scroll view around the view that shows the text until it is on screen, as a finger would. */
	public static void scrollTo(AppHost host, String text) {
		View v = find(host.current().getWindow().getDecorView(), text);
		if (v == null) throw new AssertionError("nothing shows \"" + text + "\": " + host.texts());
		int y = 0;
		for (View at = v; at.getParent() instanceof View; at = (View) at.getParent()) {
			if (at.getParent() instanceof ScrollView) {
				((ScrollView) at.getParent()).scrollTo(0, y);
				host.settle();
				return;
			}
			y += at.getTop();
		}
	}

	/** The shown view under root whose text is the text, or null. */
	public static View find(View root, String text) {
		if (root.getVisibility() != View.VISIBLE) return null;
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View f = find(((ViewGroup) root).getChildAt(i), text);
				if (f != null) return f;
			}
		}
		return null;
	}
}
