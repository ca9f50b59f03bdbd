/*
 * Lists the user's badges as RecyclerView rows, each with an optional colour strip, the name, the
 * code and the label of the last movement type. BadgeDefault supplies the labels and is passed on
 * when a row is tapped. A tap opens BadgeScreenActivity with only the badge code. addItems appends
 * further badges and notifies just the inserted range.
 */
package it.isplus.isplus.badgedetection.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.isplus.isplus.R;
import it.isplus.isplus.badgedetection.models.Badge;
import it.isplus.isplus.badgedetection.models.BadgeDefault;
import it.isplus.isplus.badgedetection.view.BadgeScreenActivity;

import java.util.List;

public class BadgesAdapter extends RecyclerView.Adapter<BadgesAdapter.BadgeViewHolder> {

    private Activity activity;

    private List<Badge> badges;
    private BadgeDefault badgeDefault;

    public BadgesAdapter(Activity activity, List<Badge> badges, BadgeDefault badgeDefault) {
        this.activity = activity;
        this.badges = badges;
        this.badgeDefault = badgeDefault;
    }

    @Override
    public BadgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.badgedetection_badge_list_item, parent, false);
        return new BadgeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BadgeViewHolder holder, int position) {

        final Badge badge = badges.get(position);

        String bgColor = badge.getBackgroundColor();
        // INVISIBLE rather than GONE keeps the strip's space, so rows with and without a colour
        // stay aligned.
        if(TextUtils.isEmpty(bgColor)) {
            holder.badgeStrip.setVisibility(View.INVISIBLE);
        } else {
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException on other text, which is not caught here.
            holder.badgeStrip.setBackgroundColor(Color.parseColor(bgColor));
            holder.badgeStrip.setVisibility(View.VISIBLE);
        }

        holder.badgeName.setText(badge.getName());
        holder.cardCode.setText(badge.getCode());

        BadgeDefault.MovementType movsType = badgeDefault.getMovementsType(badge.getLastTypeMovs());
        // Falls back to the raw last movement code when BadgeDefault has no matching type.
        holder.cardStatus.setText(movsType != null ? movsType.getLabel() : badge.getLastTypeMovs());

        // Only the code is passed, not the Badge object, so the next screen works from the code
        // and the defaults.
        holder.itemView.setOnClickListener(v -> activity.startActivity(BadgeScreenActivity.getStartIntent(activity, badge.getCode(), badgeDefault)));

    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return badges != null ? badges.size() : 0;
    }

    public void addItems(List<Badge> badges) {
        // The previous size is the start index of the inserted range, e.g. 5 existing badges plus
        // 3 new ones notify positions 5 to 7.
        int itemCount = this.badges.size();
        this.badges.addAll(badges);
        notifyItemRangeInserted(itemCount, badges.size());
    }

    public static class BadgeViewHolder extends RecyclerView.ViewHolder {

        View badgeStrip;
        TextView cardCode;
        TextView cardStatus;
        TextView badgeName;

        public BadgeViewHolder(View itemView) {
            super(itemView);

            badgeStrip = itemView.findViewById(R.id.badge_strip);
            badgeName = (TextView) itemView.findViewById(R.id.badge_name);
            cardCode = (TextView) itemView.findViewById(R.id.badge_code);
            cardStatus = (TextView) itemView.findViewById(R.id.badge_status);
        }
    }

}
