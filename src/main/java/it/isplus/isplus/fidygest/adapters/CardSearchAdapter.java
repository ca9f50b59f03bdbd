/*
 * Shows card search results in a RecyclerView, one row per Card with cardholder name, code and
 * name. The constructor checks once whether the "cxr.fg.movs.list" function is available. When it
 * is, tapping a row passes that card's code to the owning CardSearchActivity's
 * openOperationActivity; otherwise rows get no click listener. addItems appends to the same list
 * that getItemCount and onBindViewHolder read, so the list given to the constructor must be
 * non-null and modifiable for paging to work.
 */
package it.isplus.isplus.fidygest.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.isplus.isplus.R;
import it.isplus.isplus.fidygest.models.Card;
import it.isplus.isplus.fidygest.models.CardDefault;
import it.isplus.isplus.fidygest.models.CardDetail;
import it.isplus.isplus.fidygest.view.CardSearchActivity;
import it.isplus.isplus.utility.IsApplication;

import java.util.List;

public class CardSearchAdapter extends RecyclerView.Adapter<CardSearchAdapter.CardViewHolder> {

    private CardSearchActivity activity;
    private List<Card> cards;
    private CardDefault cardDefault;
    /**
     * Computed once in the constructor, so a later change in function availability only takes
     * effect in a newly built adapter.
     */
    boolean clickEnabled;

    public CardSearchAdapter(CardSearchActivity activity, List<Card> cards, CardDefault cardDefault) {
        this.activity = activity;
        clickEnabled = IsApplication.getInstance().getCXR().isFunctionAvailable("cxr.fg.movs.list");
        this.cards = cards;
        this.cardDefault = cardDefault;
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false keeps the parent's layout params but leaves attaching
        // the row to the RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fidygest_card_search_list_item, parent, false);
        return new CardViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        final Card card = cards.get(position);
        holder.cardHolder.setText(card.getCardholderName());
        holder.cardCode.setText(card.getCode());
        holder.cardName.setText(card.getName());
        // The listener is set on every bind, null included, so a recycled holder never keeps the
        // listener of the card it showed before.
        holder.itemView.setOnClickListener(
                clickEnabled ?
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // card is final, so the listener captures the card bound at this
                                // position rather than reading the list again on click.
                                activity.openOperationActivity(card.getCode());
                            }
                        } : null
        );
    }

    private String getValueString(CardDetail.CardSummary summary) {
        CardDefault.UnitCode unitCode = cardDefault.getUnitCode(summary.getUnitCode());
        if (unitCode == null) {
            return String.valueOf(summary.getValue());
        }
        int decimals = unitCode.getDecimals_out();
        if (decimals > 0) {
            return String.format("%." + decimals + "f", summary.getValue());
        } else {
            return String.valueOf(summary.getValue().intValue() / -(decimals + 1) * -(decimals + 1));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return cards != null ? cards.size() : 0;
    }

    public void addItems(List<Card> items) {
        // The old size is read before addAll so the notified range starts at the first new row;
        // for example, 10 existing cards plus 5 new ones notify positions 10 to 14.
        int oldSize = cards.size();
        cards.addAll(items);
        notifyItemRangeInserted(oldSize, items.size());
    }

    /**
     * Looks up the three text views once per inflated row, so binding does not search the view
     * hierarchy again.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {
        TextView cardHolder;
        TextView cardCode;
        TextView cardName;

        public CardViewHolder(View itemView) {
            super(itemView);
            cardHolder = itemView.findViewById(R.id.holderName);
            cardCode = itemView.findViewById(R.id.cardCode);
            cardName = itemView.findViewById(R.id.cardName);
        }
    }
}
