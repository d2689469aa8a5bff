package com.evnedor.linxia.testing;

import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.index.MyHomeActivity;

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
		View v = find(root, text, true);
		if (v == null) throw new AssertionError("nothing shows \"" + text + "\" on " + host.current() + ": " + host.texts());
		// Walks from the found view up through its parents until one can take the tap.
		for (View at = v; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
			ViewParent parent = at.getParent();
			// A non-clickable direct child of a list is a row, so it gets an item click. A
			// clickable row, or a button inside one, is clicked itself.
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

	/** From the start: MyHomeActivity, its module grid (the third tab) and the module of that name tapped. */
	public static void openModule(AppHost host, String name) {
		MyHomeActivity home = host.launch(MyHomeActivity.class);
		host.click(R.id.tv_mokuai);
		scrollPager(host, home.mViewPager);
		// Scrolls first because tap only accepts views on screen, while scrollTo also finds ones
		// scrolled out.
		scrollTo(host, name);
		tap(host, name);
	}

	/** Scrolls the scroll view around the view that shows the text until it is on screen, as a finger would. */
	public static void scrollTo(AppHost host, String text) {
		View v = find(host.current().getWindow().getDecorView(), text, false);
		if (v == null) throw new AssertionError("nothing shows \"" + text + "\": " + host.texts());
		int y = 0;
		// Sums the tops from the view up to the scroll view's child, giving its offset in the
		// scrolled content. A row at 40 in a block at 900 scrolls to 940. Without a ScrollView
		// ancestor nothing scrolls.
		for (View at = v; at.getParent() instanceof View; at = (View) at.getParent()) {
			if (at.getParent() instanceof ScrollView) {
				((ScrollView) at.getParent()).scrollTo(0, y);
				host.settle();
				return;
			}
			y += at.getTop();
		}
	}

	/**
	 * Lets a pager's smooth scroll to its current page run to its end: the frames a device draws call its
	 * computeScroll, which Robolectric does not draw.
	 */
	public static void scrollPager(AppHost host, ViewPager pager) {
		// The target is page times width: page 2 of a pager 1080 wide ends at 2160. At most 100
		// steps of 16 ms.
		for (int i = 0; i < 100 && pager.getScrollX() != pager.getCurrentItem() * pager.getWidth(); i++) {
			host.advance(16);
			pager.computeScroll();
		}
		host.settle();
	}

	/** The shown view under root whose text is the text (on screen or scrolled out of it), or null. */
	public static View find(View root, String text) {
		return find(root, text, false);
	}

	private static View find(View root, String text, boolean onScreen) {
		// An invisible view hides its whole subtree.
		if (root.getVisibility() != View.VISIBLE) return null;
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())
				&& (!onScreen || root.getGlobalVisibleRect(new Rect()))) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View f = find(((ViewGroup) root).getChildAt(i), text, onScreen);
				if (f != null) return f;
			}
		}
		return null;
	}
}
