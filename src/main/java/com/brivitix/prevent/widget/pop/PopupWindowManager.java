/*
 * Opens a popup with two 24-hour time pickers at the bottom of the anchor's window. Confirming
 * builds a ShieldEntity from the pickers as HH:mm strings and hands it to the callback. Nothing is
 * stored here; saving the period is up to the callback.
 */
package com.brivitix.prevent.widget.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TimePicker;

import com.brivitix.prevent.R;
import com.brivitix.prevent.entitys.ShieldEntity;
import com.viterbi.common.baseUi.baseAdapter.BaseAdapterOnClick;

import java.util.Locale;

public class PopupWindowManager {

    private final Context context;

    public PopupWindowManager(Context context) {
        this.context = context;
    }

    /** Picks a start and an end time; confirm hands a new period, switched on, to callback and closes. Touching outside closes it. */
    public void showTime(View anchor, BaseAdapterOnClick callback) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_time, null);
        // The last argument makes the popup focusable, so it takes input ahead of the screen
        // beneath it.
        PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setOutsideTouchable(true);
        TimePicker start = view.findViewById(R.id.tp_start);
        TimePicker end = view.findViewById(R.id.tp_end);
        start.setIs24HourView(true);
        end.setIs24HourView(true);
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            ShieldEntity entity = new ShieldEntity();
            entity.startTime = format(start);
            entity.endTime = format(end);
            entity.setKaiqi(true);
            // The position is always 0. The entity's id is still 0, which Room's autoGenerate
            // treats as unset, so a database insert assigns a new id.
            callback.baseOnClick(v, 0, entity);
            pop.dismiss();
        });
        pop.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private static String format(TimePicker picker) {
        // Locale.US keeps ASCII digits whatever the device locale; for example, hour 8 and minute
        // 5 give 08:05.
        return String.format(Locale.US, "%02d:%02d", picker.getHour(), picker.getMinute());
    }
}
