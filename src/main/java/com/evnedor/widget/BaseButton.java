package com.evnedor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Only the XML constructor exists; code creating one passes attrs, possibly null.
 */
public class BaseButton extends Button {

    /**
     * The layout inflater uses this constructor when the view is declared in XML.
     */
    public BaseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
