/*
 * Checks that the topic list adapter fills each news row from its own model. The row's picture URL
 * goes to the image loader, and the reply and like counts land in their own views. A zero reply
 * count is hidden, and shown again when that view is reused for a row that has replies. Rows are
 * parsed from JSON by Gson with their text fields Base64-encoded, so the plain digits asserted
 * below show the fields are decoded on the way to the views.
 */
package com.evnedor.linxia.adapter.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.evnedor.linxia.R;
import com.evnedor.linxia.db.news.NewsListModel;
import com.evnedor.linxia.util.WutuSetting;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

/** A topic's news rows with pictures: each row's own picture, each count beside its own icon, a hidden count shown again in a recycled row. */
@RunWith(RobolectricTestRunner.class)
public class AdapterZhuantiListTest {
	/**
	 * NO_WRAP keeps the encoded value on one line, so it can sit inside a JSON string without a
	 * line break.
	 */
	private static String b64(String s) {
		return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}

	/**
	 * The picture URL is left unencoded and ends in the like count, so each row's picture can be
	 * told apart: row("3", "12") points to .../news/12.png.
	 */
	private static NewsListModel row(String comments, String likes) {
		return new Gson().fromJson(String.format("{\"Title\":\"%s\",\"Summary\":\"%s\",\"CommentNum\":\"%s\",\"GetGoodPoint\":\"%s\",\"SmallPicUrl\":\"%s\"}",
				b64("专题新闻"), b64("简介"), b64(comments), b64(likes), "http://img.example/news/" + likes + ".png"), NewsListModel.class);
	}

	@Test
	public void repliesAndLikesStandBesideTheirIconsAlsoInARecycledRow() {
		WutuSetting.setImgType(0); // pictures shown
		AdapterZhuantiList adapter = new AdapterZhuantiList(RuntimeEnvironment.getApplication(), Arrays.asList(row("0", "7"), row("3", "12")));
		View first = adapter.getView(0, null, null);
		// The first row has zero replies, so its reply count view must be hidden.
		assertEquals(View.GONE, first.findViewById(R.id.tvhuifu).getVisibility());
		assertEquals("7", ((TextView) first.findViewById(R.id.tvding)).getText().toString());
		String loading = ImageLoader.getInstance().getLoadingUriForView((ImageView) first.findViewById(R.id.img));
		// String.valueOf turns a null loading URI into "null", so a row that asked for no picture
		// fails with a message instead of throwing.
		assertTrue(loading, String.valueOf(loading).startsWith("http://img.example/news/7.png")); // the row's own picture

		// Handing the first row's view back as convertView makes the adapter reuse it, so the
		// second row must undo the hiding done for the first.
		View second = adapter.getView(1, first, null);
		assertEquals(View.VISIBLE, second.findViewById(R.id.tvhuifu).getVisibility());
		assertEquals(View.VISIBLE, second.findViewById(R.id.ivping).getVisibility());
		assertEquals("3", ((TextView) second.findViewById(R.id.tvhuifu)).getText().toString());
		assertEquals("12", ((TextView) second.findViewById(R.id.tvding)).getText().toString());
	}
}
