/*
 * Shows a badge's movement history as RecyclerView rows: the type label, a red anomaly strip, and
 * the date and time parsed from the movement timestamp. BadgeDefault turns movement type codes
 * into display labels. Whether rows are clickable is decided once, in the constructor, from the
 * CXR function list. A click opens BadgeMovementDetailActivity with the badge defaults, the badge
 * and the tapped movement. addItems appends pages to the same list that getItemCount and
 * onBindViewHolder read.
 */
package it.isplus.isplus.badgedetection.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.isplus.isplus.R;
import it.isplus.isplus.badgedetection.BadgeDetectionConversionUtils;
import it.isplus.isplus.badgedetection.models.Badge;
import it.isplus.isplus.badgedetection.models.BadgeDefault;
import it.isplus.isplus.badgedetection.models.BadgeMovement;
import it.isplus.isplus.badgedetection.view.BadgeMovementDetailActivity;
import it.isplus.isplus.utility.IsApplication;

import java.util.Calendar;
import java.util.List;

public class BadgeMovementsAdapter extends RecyclerView.Adapter<BadgeMovementsAdapter.MovementViewHolder> {

    private Activity activity;
    private BadgeDefault badgeDefault;
    private Badge badge;
    private boolean enableClick;

    /**
     * The caller's list is kept by reference, so addItems adds to that same list object.
     */
    private List<BadgeMovement> movements;

    public BadgeMovementsAdapter(Activity activity, BadgeDefault badgeDefault, Badge badge, List<BadgeMovement> movements) {
        this.activity = activity;
        this.badgeDefault = badgeDefault;
        this.badge = badge;
        // Read once here, so a change to function availability only takes effect in a new adapter.
        this.enableClick = IsApplication.getInstance().getCXR().isFunctionAvailable("cxr.bd.movs.detail");

        this.movements = movements;
    }

    @Override
    public MovementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.badgedetection_movement_item, parent, false);
        return new MovementViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MovementViewHolder holder, int position) {

        final BadgeMovement movement = movements.get(position);

        // Uses the label from BadgeDefault when the type code is known there; otherwise the raw
        // code is shown so the row is never blank.
        BadgeDefault.MovementType movsType = badgeDefault.getMovementsType(movement.getType());
        if(movsType != null)
            holder.type.setText(movsType.getLabel());
        else
            holder.type.setText(movement.getType());
        // Both branches set a colour, because a recycled holder may still show red from an earlier
        // anomalous movement.
        holder.anomaly.setBackgroundColor(movement.isAnomaly() ? Color.RED : Color.TRANSPARENT);

        final Calendar ts = BadgeDetectionConversionUtils.fromMovementTimestamp(movement.getTs());
        // A timestamp that fromMovementTimestamp cannot parse yields null, and the date and time
        // fields are then cleared rather than left with a recycled row's values.
        holder.date.setText(ts != null ? BadgeDetectionConversionUtils.toShortDate(ts) : "");
        holder.time.setText(ts != null ? BadgeDetectionConversionUtils.toLongTime(ts) : "");

        // Passing null when clicks are disabled clears any listener left on a recycled holder.
        holder.itemView.setOnClickListener(enableClick ? v -> activity.startActivity(BadgeMovementDetailActivity.getStartIntent(activity, badgeDefault, badge, movement)) : null);

    }

    @Override
    public int getItemCount() {
        return movements.size();
    }

    public void addItems(List<BadgeMovement> movements) {
        // The old size is the first new position: with 20 rows and 10 added, positions 20 to 29
        // are announced as inserted.
        int itemCount = this.movements.size();
        this.movements.addAll(movements);
        notifyItemRangeInserted(itemCount, movements.size());
    }

    public static class MovementViewHolder extends RecyclerView.ViewHolder {

        View anomaly;
        TextView date;
        TextView time;
        TextView type;

        public MovementViewHolder(View itemView) {
            super(itemView);

            anomaly = itemView.findViewById(R.id.anomaly);
            date = (TextView) itemView.findViewById(R.id.date);
            time = (TextView) itemView.findViewById(R.id.time);
            type = (TextView) itemView.findViewById(R.id.type);
        }
    }

}
