/*
 * Finds the views of an inflated timing-mask layout once, in bind, and exposes them as fields.
 * These are the manual-shielding binding's views, except that tv_set, a fourth clickable view,
 * takes the place of tv_time. setOnClickListener sends the clicks of all four clickable views to
 * one listener, so that single handler receives every click.
 */
package com.brivitix.prevent.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivitix.prevent.R;

/** The binding of layout/activity_timing_mask, as the data-binding compiler makes it. */
public class ActivityTimingMaskBinding {

    public final ImageView imageView11;
    public final ImageView iv02;
    public final TextView tv01;
    public final TextView tv02;
    public final TextView tv03;
    public final TextView tvSet;

    private ActivityTimingMaskBinding(View root) {
        imageView11 = root.findViewById(R.id.imageView11);
        iv02 = root.findViewById(R.id.iv_02);
        tv01 = root.findViewById(R.id.tv_01);
        tv02 = root.findViewById(R.id.tv_02);
        tv03 = root.findViewById(R.id.tv_03);
        tvSet = root.findViewById(R.id.tv_set);
    }

    public static ActivityTimingMaskBinding bind(View root) {
        return new ActivityTimingMaskBinding(root);
    }

    /**
     * tv02 and imageView11 get no click listener here.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        tv01.setOnClickListener(onClickListener);
        iv02.setOnClickListener(onClickListener);
        tv03.setOnClickListener(onClickListener);
        tvSet.setOnClickListener(onClickListener);
    }
}
