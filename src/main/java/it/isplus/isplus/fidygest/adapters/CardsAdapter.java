/*
 * Lists cards in a RecyclerView, one row per Card with a color stripe, name, code and status. The
 * status code is turned into a label through CardDefault, and the raw code is shown when no label
 * matches. When "cxr.fg.movs.list" is available at construction, tapping a row starts
 * CardScreenActivity with that card's code and the CardDefault. addItems appends further cards to
 * the list the adapter was built with and notifies only the new range.
 */
package it.isplus.isplus.fidygest.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.isplus.isplus.R;
import it.isplus.isplus.fidygest.models.Card;
import it.isplus.isplus.fidygest.models.CardDefault;
import it.isplus.isplus.fidygest.view.CardScreenActivity;
import it.isplus.isplus.utility.IsApplication;

import java.util.List;

public class CardsAdapter extends RecyclerView.Adapter<CardsAdapter.CardViewHolder> {

    private Activity activity;
    private List<Card> cards;
    private CardDefault cardDefault;
    boolean clickEnabled;

    public CardsAdapter(Activity activity, List<Card> cards, CardDefault cardDefault) {
        this.activity = activity;
        clickEnabled = IsApplication.getInstance().getCXR().isFunctionAvailable("cxr.fg.movs.list");
        this.cards = cards;
        this.cardDefault = cardDefault;
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fidygest_card_list_item, parent, false);
        return new CardViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        final Card card = cards.get(position);
        // Returns null for an unknown status code; the status text below handles that case.
        CardDefault.CardStatus cardStatus = cardDefault.getCardStatus(card.getStatusCode());
        String cardColor = card.getBackgroundColor();
        // An empty color makes the stripe INVISIBLE rather than GONE, so it keeps its space and
        // row text stays aligned.
        if (TextUtils.isEmpty(cardColor)) {
            holder.cardColor.setVisibility(View.INVISIBLE);
        } else {
            holder.cardColor.setBackgroundColor(Color.parseColor(cardColor));
            holder.cardColor.setVisibility(View.VISIBLE);
        }
        holder.cardName.setText(card.getName());
        holder.cardCode.setText(card.getCode());
        // Shows the CardDefault label when the code is known; otherwise it shows the code itself.
        holder.cardStatus.setText(cardStatus != null ? cardStatus.getLabel() : card.getStatusCode());
        // The listener is reassigned on every bind, null included, so recycled rows follow the
        // current flag and card.
        holder.itemView.setOnClickListener(
                clickEnabled ? new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.startActivity(CardScreenActivity.getStartIntent(activity, 1, card.getCode(), cardDefault));
                    }
                } : null);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return cards != null ? cards.size() : 0;
    }

    public void addItems(List<Card> items) {
        // The size is taken before addAll so notifyItemRangeInserted starts at the first appended
        // card; for example, 20 existing plus 10 new notify positions 20 to 29.
        int oldSize = cards.size();
        cards.addAll(items);
        notifyItemRangeInserted(oldSize, items.size());
    }

    /**
     * Looks up the row's four views once per inflation.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {
        View cardColor;
        TextView cardName;
        TextView cardCode;
        TextView cardStatus;

        public CardViewHolder(View itemView) {
            super(itemView);
            cardColor = itemView.findViewById(R.id.cardColor);
            cardName = itemView.findViewById(R.id.cardName);
            cardCode = itemView.findViewById(R.id.cardCode);
            cardStatus = itemView.findViewById(R.id.cardStatus);
        }
    }
}
