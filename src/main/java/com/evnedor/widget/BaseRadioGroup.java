/*
 * A RadioGroup subclass that only adds pass-through constructors, usable from XML layouts or from
 * code.
 */
package com.evnedor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class BaseRadioGroup extends RadioGroup {

    public BaseRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public BaseRadioGroup(Context context) {
        super(context);
    }

}
