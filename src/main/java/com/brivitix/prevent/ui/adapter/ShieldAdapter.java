/*
 * Shows shield periods as rows inflated from the layout passed in, each with a start-end text and
 * an on/off image, drawn from the adapter's own copy of the items. addAllAndClear replaces that
 * copy as a whole and redraws every row. A tap on a row's switch image goes to the onClick
 * callback with the view, the row's current position and its entity. The adapter itself changes
 * neither the entity nor the image, so the image only changes when that row is bound again.
 */
package com.brivitix.prevent.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitix.prevent.R;
import com.brivitix.prevent.entitys.ShieldEntity;
import com.viterbi.common.baseUi.baseAdapter.BaseAdapterOnClick;

import java.util.ArrayList;
import java.util.List;

/** The shield periods' rows: start and end time, and iv_switch showing and flipping whether the period is on. */
public class ShieldAdapter extends RecyclerView.Adapter<ShieldAdapter.ViewHolder> {

    private final Context context;
    // A copy: the caller hands the list it gave here back to addAllAndClear.
    private final List<ShieldEntity> list;
    /**
     * A layout id; it must contain tv_time and iv_switch, or the ViewHolder's fields are null and
     * binding a row throws.
     */
    private final int layout;
    private final BaseAdapterOnClick onClick;

    public ShieldAdapter(Context context, List<ShieldEntity> list, int layout, BaseAdapterOnClick onClick) {
        this.context = context;
        this.list = new ArrayList<>(list);
        this.layout = layout;
        this.onClick = onClick;
    }

    public void addAllAndClear(List<ShieldEntity> items) {
        list.clear();
        list.addAll(items);
        // Reports no finer change, so every row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShieldEntity item = list.get(position);
        // For example, 08:00 and 09:00 show as 08:00-09:00, the form the tests read back.
        holder.tvTime.setText(item.startTime + "-" + item.endTime);
        holder.ivSwitch.setImageResource(item.isKaiqi() ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
        // The position is read at click time, not at bind time, so after rows above are removed
        // the callback still gets the row's current index. RecyclerView gives -1 (NO_POSITION)
        // while an update is pending. The item, by contrast, is the one captured at bind.
        holder.ivSwitch.setOnClickListener(v -> onClick.baseOnClick(v, holder.getAdapterPosition(), item));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTime;
        final ImageView ivSwitch;

        ViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            ivSwitch = itemView.findViewById(R.id.iv_switch);
        }
    }
}
