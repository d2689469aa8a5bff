/*
 * Adds an input filter to the text field that strips emoji code points from typed or pasted text
 * and shows a toast whenever something was removed.
 */
package com.evnedor.linxia.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 不接受表情符号的输入框：输入或粘贴的表情字符被去掉，并提示一次
 */
public class ContainsEmojiEditText extends EditText {

	public ContainsEmojiEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Appending keeps any filters already set, such as a maxLength limit from XML.
		InputFilter[] old = getFilters();
		InputFilter[] filters = new InputFilter[old.length + 1];
		System.arraycopy(old, 0, filters, 0, old.length);
		filters[old.length] = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
					int dstart, int dend) {
				StringBuilder kept = null;
				// The loop walks by code point, so an emoji stored as a surrogate pair is tested
				// and dropped as one character.
				for (int i = start; i < end; ) {
					int codePoint = Character.codePointAt(source, i);
					int len = Character.charCount(codePoint);
					if (isEmoji(codePoint)) {
						if (kept == null) {
							// The builder is created at the first emoji and seeded with the text
							// before it. For "a", emoji, "b" it holds "a" and then "ab".
							kept = new StringBuilder(source.subSequence(start, i));
						}
					} else if (kept != null) {
						kept.append(source, i, i + len);
					}
					i += len;
				}
				if (kept == null) {
					// Returning null tells the framework to accept the source unchanged.
					return null;
				}
				Toast.makeText(getContext(), "不支持输入表情符号", Toast.LENGTH_SHORT).show();
				return kept.toString();
			}
		};
		setFilters(filters);
	}

	/**
	 * 表情符号：U+1F000 至 U+1FAFF 的表情与图形符号、杂项符号与装饰符号、变体选择符
	 */
	static boolean isEmoji(int codePoint) {
		return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
				|| (codePoint >= 0x2600 && codePoint <= 0x27BF)
				|| (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
				|| (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
				|| codePoint == 0x200D;
	}
}
