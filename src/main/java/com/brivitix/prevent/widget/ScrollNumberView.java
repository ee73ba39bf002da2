/*
 * A TextView whose setNumber shows an int as plain decimal digits, with no grouping or animation;
 * for example, 186503 shows as 186503.
 */
package com.brivitix.prevent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Shows a counter of the monitoring log. */
public class ScrollNumberView extends TextView {

    public ScrollNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumber(int number) {
        setText(String.valueOf(number));
    }
}
