/*
 * Builds a card detail screen as one RecyclerView. Position 0 is a header with the card's color,
 * logo, background image, barcode and text fields. Each later position shows one CardSummary from
 * summaryList, shifted by one. getItemViewType picks the row kind from the position,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder casts the holder back to
 * that type. Summary values are formatted through the CardDefault unit code when one matches. If
 * "cxr.fg.movs.list" is available, tapping a summary opens MovementsListActivity for this card and
 * summary.
 */
package it.isplus.isplus.fidygest.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import it.isplus.isplus.R;
import it.isplus.isplus.fidygest.FidygestConversionUtils;
import it.isplus.isplus.fidygest.models.Card;
import it.isplus.isplus.fidygest.models.CardDefault;
import it.isplus.isplus.fidygest.models.CardDetail;
import it.isplus.isplus.fidygest.view.MovementsListActivity;
import it.isplus.isplus.utility.IsApplication;

import java.util.List;

public class CardSummaryAdapter extends RecyclerView.Adapter {
    /**
     * Row kinds returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder, so the three must stay distinct.
     */
    private static final int TYPE_SUMMARY = 1;
    private static final int TYPE_HEADER = 0;
    /**
     * Used for any position past the last summary; these rows are a bare View and are never bound.
     */
    private static final int TYPE_EMPTY = 2;

    private Activity activity;
    private Card card;
    private List<CardDetail.CardSummary> summaryList;
    boolean clickEnabled;
    private CardDefault cardDefault;

    public CardSummaryAdapter(Activity activity, Card card, List<CardDetail.CardSummary> summaryList, CardDefault cardDefault) {
        this.card = card;
        this.activity = activity;
        clickEnabled = IsApplication.getInstance().getCXR().isFunctionAvailable("cxr.fg.movs.list");
        this.summaryList = summaryList;
        this.cardDefault = cardDefault;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        switch (viewType) {
            case TYPE_HEADER:
                View cardheader = LayoutInflater.from(parent.getContext()).inflate(R.layout.fidygest_card_item, parent, false);
                return new CardHeader(cardheader);

            case TYPE_SUMMARY:
                View summaryView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fidygest_card_summary_item, parent, false);
                return new CardSummaryViewHolder(summaryView);

            case TYPE_EMPTY:
                // A plain View with no layout gives an empty row, and onBindViewHolder has no case
                // for this type, so nothing is ever bound to it.
                return new EmptyView(new View(parent.getContext()));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                CardHeader cardHeader = (CardHeader) holder;
                // An empty or null color hides the stripe; any other string goes to
                // Color.parseColor, for example "#FF0000".
                if (!TextUtils.isEmpty(card.getBackgroundColor())) {
                    cardHeader.cardColor.setBackgroundColor(Color.parseColor(card.getBackgroundColor()));
                    cardHeader.cardColor.setVisibility(View.VISIBLE);
                } else {
                    // Both branches set the color and the visibility, so a reused header does not
                    // keep an earlier card's stripe.
                    cardHeader.cardColor.setBackgroundColor(Color.TRANSPARENT);
                    cardHeader.cardColor.setVisibility(View.GONE);
                }

                // Picasso loads the logo asynchronously into the view, while the visibility is set
                // at once.
                if (!TextUtils.isEmpty(card.getUrl_logo())) {
                    Picasso.get().load(card.getUrl_logo()).into(cardHeader.logo);
                    cardHeader.logo.setVisibility(View.VISIBLE);
                } else {
                    cardHeader.logo.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(card.getBackgroundImageUrl())){
                    Picasso.get().load(card.getBackgroundImageUrl()).into(cardHeader.imageBackground);
                }

                // getBarcode may return null; the bitmap is only set when present, and the view is
                // hidden otherwise.
                Bitmap code = card.getBarcode();
                if (code != null) cardHeader.barcode.setImageBitmap(code);
                cardHeader.barcode.setVisibility(code != null ? View.VISIBLE : View.GONE);

                cardHeader.cardHolder.setText(card.getCardholderName());
                // Each text field is hidden when its value is empty, so missing lines collapse
                // instead of leaving blank space.
                cardHeader.cardHolder.setVisibility(TextUtils.isEmpty(card.getCardholderName()) ? View.GONE : View.VISIBLE);

                cardHeader.cardName.setText(card.getName());
                cardHeader.cardName.setVisibility(TextUtils.isEmpty(card.getName()) ? View.GONE : View.VISIBLE);
                cardHeader.cardCode.setText(card.getCode());
                cardHeader.cardCode.setVisibility(TextUtils.isEmpty(card.getCode()) ? View.GONE : View.VISIBLE);
                break;

            case TYPE_SUMMARY:
                // The header takes position 0, so summary i sits at position i + 1; for example,
                // position 3 reads summaryList.get(2).
                final CardDetail.CardSummary cardSummary = summaryList.get(position - 1);
                CardDefault.UnitCode unitCode = cardDefault.getUnitCode(cardSummary.getUnitCode());
                CardSummaryViewHolder summaryViewHolder = (CardSummaryViewHolder) holder;
                summaryViewHolder.campaignName.setText(cardSummary.getCampaignName());
                String csValueString;
                // Without a matching unit code, the raw code and value are shown as "code: value";
                // for example, code "PT" and value 12.5 give "PT: 12.5".
                if (unitCode == null) {
                    csValueString = cardSummary.getUnitCode() + ": ";
                    csValueString += cardSummary.getValue();
                } else {
                    // With a known unit, the label, pre-value, value and post-value are joined
                    // with no separator added here. FidygestConversionUtils renders the value
                    // using the unit's decimals_out.
                    csValueString = unitCode.getFormattedLabel() +
                            unitCode.getFormattedPreValue() +
                            FidygestConversionUtils.getValueString(cardSummary.getValue(), unitCode.getDecimals_out()) +
                            unitCode.getFormattedPostValue();
                }

                summaryViewHolder.value.setText(csValueString);
                // The arrow and the listener follow the same flag, so a row only looks tappable
                // when it is.
                summaryViewHolder.nextArrow.setVisibility(clickEnabled ? View.VISIBLE : View.GONE);
                // cardSummary is final, so the lambda captures this row's summary. The intent also
                // carries cardDefault and card for the movements screen.
                summaryViewHolder.itemView.setOnClickListener(clickEnabled ? (View v) -> {
                    activity.startActivity(MovementsListActivity.getStartIntent(activity, cardDefault, card, cardSummary));
                } : null);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The header is always counted, so a null or empty summaryList still yields one row.
        return summaryList != null ? 1 + summaryList.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else if (summaryList == null || position >= summaryList.size() + 1) {
            return TYPE_EMPTY;
        } else {
            return TYPE_SUMMARY;
        }
    }

    /**
     * Holds the header's views, looked up once when the header is inflated.
     */
    public static class CardHeader extends RecyclerView.ViewHolder {
        TextView cardHolder;
        TextView cardCode;
        TextView cardName;
        View cardColor;
        ImageView imageBackground;
        ImageView logo;
        ImageView barcode;

        public CardHeader(View itemView) {
            super(itemView);
            cardColor = itemView.findViewById(R.id.cardColor);
            cardHolder = itemView.findViewById(R.id.card_holder);
            cardName = itemView.findViewById(R.id.card_name);
            cardCode = itemView.findViewById(R.id.card_code);
            imageBackground = itemView.findViewById(R.id.card_background);
            logo = itemView.findViewById(R.id.logo);
            barcode = itemView.findViewById(R.id.card_barcode);
        }
    }

    /**
     * nextArrow is the "next" indicator, shown only when summary rows are clickable.
     */
    public static class CardSummaryViewHolder extends RecyclerView.ViewHolder {
        TextView campaignName;
        TextView value;
        View nextArrow;

        public CardSummaryViewHolder(View itemView) {
            super(itemView);
            campaignName = itemView.findViewById(R.id.campaignName);
            value = itemView.findViewById(R.id.value);
            nextArrow = itemView.findViewById(R.id.next);
        }
    }

    /**
     * Holder for TYPE_EMPTY rows; it has no views to look up.
     */
    public static class EmptyView extends RecyclerView.ViewHolder {
        public EmptyView(View itemView) {
            super(itemView);
        }
    }
}
