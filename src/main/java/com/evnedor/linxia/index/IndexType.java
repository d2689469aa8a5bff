/*
 * Plain mutable holder with one getter and setter per field and no checks; each field stays null
 * until set, and the colour is kept as an unparsed string.
 */
package com.evnedor.linxia.index;

import android.graphics.drawable.Drawable;

/**
 * A news subscript: its text, colour and background.
 */
public class IndexType {
	private String type;
	private String colorString;
	private Drawable draw;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getColorString() {
		return colorString;
	}

	public void setColorString(String colorString) {
		this.colorString = colorString;
	}

	public Drawable getDraw() {
		return draw;
	}

	public void setDraw(Drawable draw) {
		this.draw = draw;
	}
}
