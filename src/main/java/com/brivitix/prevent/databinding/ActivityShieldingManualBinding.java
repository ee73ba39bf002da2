/*
 * Finds the views of an inflated manual-shielding layout once, in bind, and exposes them as
 * fields. setOnClickListener routes the clicks on tv01, iv02 and tv03 to the one listener passed
 * in, so that single handler receives all three clicks. An id missing from the layout leaves its
 * field null.
 */
package com.brivitix.prevent.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivitix.prevent.R;

/** The binding of layout/activity_shielding_manual, as the data-binding compiler makes it. */
public class ActivityShieldingManualBinding {

    public final ImageView imageView11;
    public final ImageView iv02;
    public final TextView tv01;
    public final TextView tv02;
    public final TextView tv03;
    public final TextView tvTime;

    private ActivityShieldingManualBinding(View root) {
        imageView11 = root.findViewById(R.id.imageView11);
        iv02 = root.findViewById(R.id.iv_02);
        tv01 = root.findViewById(R.id.tv_01);
        tv02 = root.findViewById(R.id.tv_02);
        tv03 = root.findViewById(R.id.tv_03);
        tvTime = root.findViewById(R.id.tv_time);
    }

    public static ActivityShieldingManualBinding bind(View root) {
        return new ActivityShieldingManualBinding(root);
    }

    /**
     * tv02, tvTime and imageView11 get no click listener here.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        tv01.setOnClickListener(onClickListener);
        iv02.setOnClickListener(onClickListener);
        tv03.setOnClickListener(onClickListener);
    }
}
