package com.evnedor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Only the XML constructor exists; code creating one passes attrs, possibly null.
 */
public class BaseTextView extends TextView {

    /**
     * The layout inflater uses this constructor when the view is declared in XML.
     */
    public BaseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
