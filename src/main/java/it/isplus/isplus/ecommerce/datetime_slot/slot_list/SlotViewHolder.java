/*
 * Displays one slot type from its "descrizione" and "movs_text" fields plus a selection line. The
 * selection line defaults to a prompt string and, when the row carries a code_slot_selected, is
 * replaced by the matching "lista_slot" entry's text with a bold price percentage, by the same
 * rule the selection dialog uses. The text is then parsed as HTML so that the percentage appears
 * in bold.
 */
package it.isplus.isplus.ecommerce.datetime_slot.slot_list;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.britevo.xmlrpc.data.CXRDataBlock;

import it.isplus.isplus.R;

public class SlotViewHolder extends RecyclerView.ViewHolder {

    private TextView slotName;
    private TextView slotDescription;
    private View slotSelectionLayout;
    private TextView slotSelection;

    public SlotViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.ecommerce_item_datetime_slot, parent, false));

        slotName = (TextView) itemView.findViewById(R.id.ecommerce_item_datetime_slot_name);
        slotDescription = (TextView) itemView.findViewById(R.id.ecommerce_item_datetime_slot_description);
        slotSelectionLayout = itemView.findViewById(R.id.ecommerce_item_datetime_slot_selection_layout);
        slotSelection = (TextView) itemView.findViewById(R.id.ecommerce_item_datetime_slot_selection);
    }

    public void bind(CXRDataBlock slot) {
        slotName.setText(slot.getString("descrizione"));
        slotDescription.setText(slot.getString("movs_text"));

        String selectionText = itemView.getContext().getString(R.string.ecommerce_datetime_slot_action);
        String codeSlotSelected = slot.getString("code_slot_selected");
        // An empty or missing code keeps the prompt, and so does a code that matches no entry.
        if (!TextUtils.isEmpty(codeSlotSelected)) {
            for (CXRDataBlock row : slot.getTable("lista_slot").getRows()) {
                // The loop does not stop at the first match, so if several entries share the code
                // the last one wins.
                if (codeSlotSelected.equals(row.getString("code"))) {
                    selectionText = row.getString("text");
                    String variazionePrezzo = row.getString("variazione_prezzo");
                    if (!TextUtils.isEmpty(variazionePrezzo)) {
                        double variazionePrezzoDouble = 0;
                        try {
                            variazionePrezzoDouble = row.getDouble("variazione_prezzo");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Zero and unparsable values add nothing: "0" is non-empty but parses to 0
                        // and is skipped, while "-5" gives "<text> <b>-5%</b>".
                        if (variazionePrezzoDouble != 0) {
                            selectionText += " <b>" + variazionePrezzo + "%</b>";
                        }
                    }
                }
            }
        }
        // fromHtml also interprets any markup already in the entry's text or the prompt string,
        // not only the added bold tag.
        slotSelection.setText(Html.fromHtml(selectionText));
    }

    public void setOnSlotSelectionClickListener(View.OnClickListener listener) {
        // The whole selection area, not only its text, opens the dialog the adapter sets up.
        slotSelectionLayout.setOnClickListener(listener);
    }

}
