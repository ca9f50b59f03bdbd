/*
 * Binds each row of a slot-type table to a SlotViewHolder and, when a row's selection area is
 * clicked, opens a dialog listing that row's "lista_slot" entries by their "text" column. The
 * dialog preselects the entry whose "code" equals the row's "code_slot_selected"; picking an entry
 * writes its code into that field and refreshes the list. SlotViewHolder reads the same field to
 * show the current choice, so the two classes share that column as their only state.
 */
package it.isplus.isplus.ecommerce.datetime_slot.slot_list;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;

import it.isplus.isplus.R;
import it.isplus.isplus.ecommerce.CXRTableSelectDialog;

import java.util.ArrayList;

public class SlotAdapter extends RecyclerView.Adapter<SlotViewHolder> {

    private Activity activity;
    private CXRDataTable slots;

    public SlotAdapter(Activity activity, CXRDataTable slots) {
        this.activity = activity;
        this.slots = slots;
    }

    @Override
    public SlotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SlotViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(SlotViewHolder holder, int position) {
        final CXRDataBlock row = slots.getRow(position);
        holder.bind(row);
        holder.setOnSlotSelectionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> slot = new ArrayList<>();
                CXRTableSelectDialog choose = new CXRTableSelectDialog(activity, activity.getString(R.string.ecommerce_datetime_slot_title), row.getCXRDataTable("lista_slot"), "text") {
                    @Override
                    public String getRowText(CXRDataBlock tableRow, String... keys) {
                        // A bold percentage is appended when variazione_prezzo is non-empty and
                        // parses to a non-zero number; for example text "Morning" with
                        // variazione_prezzo "10" becomes "Morning <b>10%</b>". A value that fails
                        // to parse leaves the number at 0, so no suffix is added.
                        String text = super.getRowText(tableRow, keys);
                        String variazionePrezzo = tableRow.getString("variazione_prezzo");
                        if (!TextUtils.isEmpty(variazionePrezzo)) {
                            double variazionePrezzoDouble = 0;
                            try {
                                variazionePrezzoDouble = tableRow.getDouble("variazione_prezzo");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (variazionePrezzoDouble != 0) {
                                text += " <b>" + variazionePrezzo + "%</b>";
                            }
                        }
                        return text;
                    }
                };
                // The second argument names the column compared with the stored code; an empty
                // stored code presumably matches no entry.
                choose.setSelection(row.getString("code_slot_selected"), "code");
                choose.setListener(new CXRTableSelectDialog.Listener() {
                    @Override
                    public void onSelected(CXRDataBlock item) {
                        // The row captured at bind time is changed in place; notifyDataSetChanged
                        // then rebinds all rows so the view holder shows the new choice.
                        row.set("code_slot_selected", item.getString("code"));
                        notifyDataSetChanged();
                    }
                });
                choose.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null table counts as empty, so onBindViewHolder is never called and getRow is not
        // reached.
        return slots != null ? slots.getRows().size() : 0;
    }

}
