/*
 * Shows the movements of one card summary in a RecyclerView. For each Movement it formats the main
 * value (shown as cost) and the value through their CardDefault unit codes. It maps the causality
 * code to a label and formats the timestamp as a short date-time. When "cxr.fg.movs.detail" is
 * available, tapping a row opens MovementsDetailActivity with startActivityForResult and
 * REQUEST_DETAIL, so the hosting Activity gets the outcome in onActivityResult. addItems appends
 * pages to the list given to the constructor.
 */
package it.isplus.isplus.fidygest.adapters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.isplus.isplus.R;
import it.isplus.isplus.fidygest.FidygestConversionUtils;
import it.isplus.isplus.fidygest.models.CardDefault;
import it.isplus.isplus.fidygest.models.CardDetail;
import it.isplus.isplus.fidygest.models.Movement;
import it.isplus.isplus.fidygest.view.MovementsDetailActivity;
import it.isplus.isplus.utility.IsApplication;

import java.util.Calendar;
import java.util.List;

public class MovementsAdapter extends RecyclerView.Adapter<MovementsAdapter.MovementViewHolder> {

    /**
     * Request code the hosting Activity must match in onActivityResult to recognise a return from
     * the detail screen.
     */
    public static final int REQUEST_DETAIL = 5100;
    private Activity activity;
    private List<Movement> movements;
    /**
     * Not shown in rows; it is only passed on to the detail screen.
     */
    private CardDetail.CardSummary cardSummary;
    private CardDefault cardDefault;
    /**
     * Read once in the constructor; it gates clicks using the detail function, not the list
     * function the other adapters check.
     */
    private boolean enableClick;

    public MovementsAdapter(Activity activity, CardDefault cardDefault, CardDetail.CardSummary cardSummary, List<Movement> movements) {
        this.activity = activity;
        this.cardDefault = cardDefault;
        this.cardSummary = cardSummary;
        enableClick = IsApplication.getInstance().getCXR().isFunctionAvailable("cxr.fg.movs.detail");
        this.movements = movements;
    }

    @NonNull
    @Override
    public MovementViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fidygest_card_movement_item, parent, false);
        return new MovementViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MovementViewHolder holder, int position) {
        final Movement movement = movements.get(position);
        // The three lookups map the movement's codes to CardDefault entries, and each one is null
        // when its code is unknown.
        CardDefault.UnitCode cost = cardDefault.getUnitCode(movement.getMainUnitCode());
        CardDefault.UnitCode value = cardDefault.getUnitCode(movement.getUnitCode());
        CardDefault.Causality causality = cardDefault.getCausality(movement.getCausalityCode());

        // Formatted output needs both a known unit and a non-null main value. The boxed number is
        // converted with doubleValue before rounding to decimals_out.
        if (cost != null && movement.getMainValue() != null) {
            holder.cost.setText(cost.getFormattedLabel() +
                    cost.getFormattedPreValue() +
                    FidygestConversionUtils.getValueString(movement.getMainValue().doubleValue(), cost.getDecimals_out()) +
                    cost.getFormattedPostValue());
        } else {
            // The fallback builds "code: value" and drops any part that is missing; for example,
            // an empty code and value 7 give "7", and both missing give an empty string rather
            // than "null".
            String costString = TextUtils.isEmpty(movement.getMainUnitCode()) ? "" : movement.getMainUnitCode() + ": ";
            costString += (movement.getMainValue() == null) ? "" : String.valueOf(movement.getMainValue());
            holder.cost.setText(costString);
        }
        // Same rules as the cost, applied to the movement's own unit code and value.
        if (value != null && movement.getValue() != null) {
            holder.value.setText(
                    value.getFormattedLabel() +
                            value.getFormattedPreValue() +
                            FidygestConversionUtils.getValueString(movement.getValue().doubleValue(), value.getDecimals_out()) +
                            value.getFormattedPostValue());
        } else {
            String valueString = TextUtils.isEmpty(movement.getUnitCode()) ? "" : movement.getUnitCode() + ": ";
            valueString += (movement.getValue() == null) ? "" : String.valueOf(movement.getValue());
            holder.value.setText(valueString);
        }
        if (causality != null) {
            holder.causality.setText(causality.getLabel());
        } else {
            // An unknown causality shows the raw causality code.
            holder.causality.setText(movement.getCausalityCode());
        }
        // fromMovementsTimestamp can return null, and the date is then left blank instead of being
        // formatted.
        Calendar ts = FidygestConversionUtils.fromMovementsTimestamp(movement.getTs());
        holder.date.setText(ts != null ? FidygestConversionUtils.toShortDateTime(activity, ts) : "");

        // Set on every bind, null included, so a recycled row never keeps a previous movement's
        // listener.
        holder.itemView.setOnClickListener(enableClick ?
                (View v) -> {
                    activity.startActivityForResult(MovementsDetailActivity.getStartIntent(activity, cardDefault, cardSummary, movement), REQUEST_DETAIL);
                } : null);
    }

    @Override
    public int getItemCount() {
        return movements.size();
    }

    public void addItems(List<Movement> items) {
        // The old size is read before addAll so the inserted range begins at the first new
        // movement; for example, 15 existing plus 15 new notify positions 15 to 29.
        int oldSize = movements.size();
        movements.addAll(items);
        notifyItemRangeInserted(oldSize, items.size());
    }

    /**
     * Holds the four text views of a movement row, looked up once per inflation.
     */
    public static class MovementViewHolder extends RecyclerView.ViewHolder {
        TextView cost;
        TextView causality;
        TextView date;
        TextView value;

        public MovementViewHolder(View itemView) {
            super(itemView);
            cost = itemView.findViewById(R.id.cost);
            causality = itemView.findViewById(R.id.causality);
            date = itemView.findViewById(R.id.date);
            value = itemView.findViewById(R.id.value);
        }
    }
}
