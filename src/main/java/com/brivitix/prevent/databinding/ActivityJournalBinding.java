/*
 * Holds the two counter views and the date text of an inflated journal layout, found once when
 * bind is called, so the screen reads them as fields; an id missing from the layout leaves its
 * field null.
 */
package com.brivitix.prevent.databinding;

import android.view.View;
import android.widget.TextView;

import com.brivitix.prevent.R;
import com.brivitix.prevent.widget.ScrollNumberView;

/** The binding of layout/activity_journal, as the data-binding compiler makes it. */
public class ActivityJournalBinding {

    public final ScrollNumberView scrollNumber;
    public final ScrollNumberView scrollNumber02;
    public final TextView tvTime;

    private ActivityJournalBinding(View root) {
        scrollNumber = root.findViewById(R.id.scroll_number);
        scrollNumber02 = root.findViewById(R.id.scroll_number02);
        tvTime = root.findViewById(R.id.tv_time);
    }

    public static ActivityJournalBinding bind(View root) {
        return new ActivityJournalBinding(root);
    }
}
