/*
 * Supplies a fixed palette of eight colours addressed by index.
 */
package com.evnedor.linxia.util;

import android.graphics.Color;

public class ColorCollects {
	public static String[] color = {  "79a2a0","d3dcfb","cba2bf","a299c0","edc7ff","cbf9f9","cd6d57","a08dae" };

	public static int getColor(int i) {
		// Each entry is six hex digits, and prefixing "#" lets Color.parseColor read it. Only
		// indices 0 to 7 are valid; any other index throws ArrayIndexOutOfBoundsException.
		return Color.parseColor("#"+color[i]);
	}
}
