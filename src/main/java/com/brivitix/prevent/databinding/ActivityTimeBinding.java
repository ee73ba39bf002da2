/*
 * Finds the period list and the add button in an inflated time layout once, in bind.
 * setOnClickListener wires only the add button. An id missing from the layout leaves its field
 * null, and setOnClickListener then throws.
 */
package com.brivitix.prevent.databinding;

import android.view.View;
import android.widget.ImageView;

import com.brivitix.prevent.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/** The binding of layout/activity_time, as the data-binding compiler makes it. */
public class ActivityTimeBinding {

    public final SwipeRecyclerView recycler;
    public final ImageView ivAdd;

    private ActivityTimeBinding(View root) {
        recycler = root.findViewById(R.id.recycler);
        ivAdd = root.findViewById(R.id.iv_add);
    }

    public static ActivityTimeBinding bind(View root) {
        return new ActivityTimeBinding(root);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        ivAdd.setOnClickListener(onClickListener);
    }
}
