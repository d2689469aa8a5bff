package com.evnedor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Only the XML constructor exists; code creating one passes attrs, possibly null.
 */
public class BaseImageView extends ImageView {

    /**
     * The layout inflater uses this constructor when the view is declared in XML.
     */
    public BaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
