/*
 * Shows contacts from a ContactsData list in a RecyclerView, with the name in bold for the
 * selected contact and an icon picked from getTipo and the isCliente and isFornitore flags. What a
 * tap does is fixed when each view holder is created, based on the ContactsData calling-activity
 * value. One mode returns the contact to the host activity, another first asks in a dialog, and
 * any other value opens the contact card screen. onBindViewHolder stores the CGContatto and its id
 * as view tags, which those click handlers read back, and addRowsFromTableData appends further
 * rows to the same table.
 */
package it.isplus.isplus.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;

import it.isplus.isplus.R;
import it.isplus.isplus.contacts.model.ContactsData;
import it.isplus.isplus.contacts.old_contacts.ContactSchedaActivity;
import it.isplus.isplus.data.CGContatto;

public class ContattoListaAdapter extends RecyclerView.Adapter<ContattoListaAdapter.MyViewHolder> {

    /**
     * Cast to Activity in every click path, so it must be an Activity.
     */
    private Context mContext;
    private ContactsData contactsData;
    private CXRDataTable tableData;
    /**
     * Compared with each contact's id through TextUtils.equals in onBindViewHolder to decide which
     * name is bold.
     */
    private String selectedContact;

    private String TAG = "ContattoListaAdapter";

    /**
     * contactsData must not be null. Its contact list is read here, and its calling-activity value
     * is read in every view holder.
     */
    public ContattoListaAdapter(Context mContext, ContactsData contactsData, String selectedContact) {
        this.mContext = mContext;
        this.tableData = contactsData.getContactList();
        this.contactsData = contactsData;
        this.selectedContact = selectedContact;
    }

    public ContattoListaAdapter(Context mContext, ContactsData contactsData) {
        this(mContext, contactsData, null);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView textViewDenominazione;
        ImageView iconaContatto;
        View mitemView;

        public MyViewHolder(View itemView) {
            super(itemView);

            mitemView = itemView;
            textViewDenominazione = itemView.findViewById(R.id.text_denominazione);
            iconaContatto = itemView.findViewById(R.id.contact_icon);

            // The mode is read once per holder, so changing the calling-activity value later does
            // not affect holders that already exist.
            if ("movmag_carico".equals(contactsData.getActivityCalling())) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The tag set in onBindViewHolder is a CGContatto, so this cast relies on
                        // CGContatto being a CXRDataBlock.
                        CXRDataBlock contatto = (CXRDataBlock) mitemView.getTag(R.string.contact_data);

                        Log.d("", "contatto: " + contatto);

                        Intent intent = new Intent();
                        intent.putExtra("contatto", contatto);
                        ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                        ((Activity) mContext).finish();
                    }
                });
            }else if("ecommerce".equals(contactsData.getActivityCalling())){
                // In this mode a tap opens a dialog titled with the denominazione field of the
                // contact's obj_contatto block. The neutral button opens the card, and the
                // positive button returns the contact the same way the movmag_carico branch does.
                itemView.setOnClickListener(view -> {
                    CXRDataBlock contatto = (CXRDataBlock) mitemView.getTag(R.string.contact_data);
                    new AlertDialog.Builder(mContext)
                            .setTitle(contatto.getCXRDataBlock("obj_contatto").getString("denominazione"))
                            .setNeutralButton(R.string.ecommerce_contacts_btn_open_detail, (dialog, which) -> {
                                // This local ContactsData shadows the field, which is why the
                                // outer object is reached through ContattoListaAdapter.this.
                                ContactsData contactsData = new ContactsData();
                                contactsData.setActivityCalling(ContattoListaAdapter.this.contactsData.getActivityCalling());

                                Log.e("", "contatto selected: " + itemView.getTag(R.string.for_scheda).toString());

                                // The for_scheda tag holds the contact id set in onBindViewHolder.
                                // It must be non-null when tapped, because toString is called on
                                // it.
                                contactsData.setIdContactSelected(itemView.getTag(R.string.for_scheda).toString());

                                Intent intent = new Intent(mContext, ContactSchedaActivity.class);

                                Bundle bundle = new Bundle();
                                bundle.putParcelable("contact_data", contactsData);
                                intent.putExtras(bundle);
                                // Marks the card as opened from the ecommerce flow. The plain
                                // branch below sends the same bundle without this extra.
                                intent.putExtra("intent.extra.FROM_ECOMMERCE", true);
                                ((Activity) mContext).startActivityForResult(intent, 0);
                            })
                            .setPositiveButton(R.string.ecommerce_contacts_btn_select, (dialog, which) -> {
                                Log.d(TAG, "contatto: " + contatto);

                                Intent intent = new Intent();
                                intent.putExtra("contatto", contatto);
                                ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                                ((Activity) mContext).finish();
                            }).show();
                });
            }else {
                // Any calling value other than movmag_carico and ecommerce, including null, opens
                // the card screen directly.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        ContactsData contactsData = new ContactsData();
                        contactsData.setActivityCalling(ContattoListaAdapter.this.contactsData.getActivityCalling());

                        Log.e("", "contatto selected: " + itemView.getTag(R.string.for_scheda).toString());

                        contactsData.setIdContactSelected(itemView.getTag(R.string.for_scheda).toString());

                        Intent intent = new Intent(mContext, ContactSchedaActivity.class);

                        Bundle bundle = new Bundle();
                        bundle.putParcelable("contact_data", contactsData);
                        intent.putExtras(bundle);
                        ((Activity) mContext).startActivityForResult(intent, 0);
                    }
                });
            }

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // istanzio il layout item
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_contatti_item_lista_contatti, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        if (tableData != null) {

            CXRDataBlock row = tableData.getRow(position);

            CGContatto contatto = new CGContatto(row);

            // Both tags are rewritten on every bind, so a recycled holder's click handler acts on
            // the contact it shows now.
            holder.mitemView.setTag(R.string.contact_data, contatto);
            holder.mitemView.setTag(R.string.for_scheda, contatto.getId());

            holder.textViewDenominazione.setText(contatto.getDenominazione());
            // The typeface is set both ways, so a recycled holder that showed the selected contact
            // in bold is reset to normal. TextUtils.equals treats two nulls as equal.
            holder.textViewDenominazione.setTypeface(Typeface.create(holder.textViewDenominazione.getTypeface(), TextUtils.equals(selectedContact, contatto.getId()) ? Typeface.BOLD : Typeface.NORMAL));

            // verde
            if (contatto.isCliente() && !contatto.isFornitore()) {
                switch (contatto.getTipo()) {
                    case 0:
                        holder.iconaContatto.setImageResource(R.drawable.isplus_ic_azienda_verde);
                        break;
                    case 1:
                        holder.iconaContatto.setImageResource(R.drawable.isplus_ic_ditta_verde);
                        break;
                    case 2:
                        holder.iconaContatto.setImageResource(R.drawable.isplus_ic_privato_verde);
                        break;
                }
            }
            // blu
            else if (contatto.isFornitore() && !contatto.isCliente()) {
                switch (contatto.getTipo()) {
                    case 0:
                        holder.iconaContatto.setImageResource(R.drawable.isplus_ic_azienda_blu);
                        break;
                    case 1:
                        holder.iconaContatto.setImageResource(R.drawable.isplus_ic_ditta_blu);
                        break;
                    case 2:
                        holder.iconaContatto.setImageResource(R.drawable.isplus_ic_privato_blu);
                        break;
                }
            }
            // bicolor
            else if (contatto.isFornitore() && contatto.isCliente()) {
                switch (contatto.getTipo()) {
                    case 0:
                        holder.iconaContatto.setImageResource(R.drawable.isplus_ic_azienda_bicolor);
                        break;
                    case 1:
                        holder.iconaContatto.setImageResource(R.drawable.isplus_ic_ditta_bicolor);
                        break;
                    case 2:
                        holder.iconaContatto.setImageResource(R.drawable.isplus_ic_privato_bicolor);
                        break;
                }
            }
            // giallo
            else {
                switch (contatto.getTipo()) {
                    case 0:
                        holder.iconaContatto.setImageResource(R.drawable.isplus_ic_azienda_giallo);
                        break;
                    case 1:
                        holder.iconaContatto.setImageResource(R.drawable.isplus_ic_ditta_giallo);
                        break;
                    case 2:
                        holder.iconaContatto.setImageResource(R.drawable.isplus_ic_privato_giallo);
                        break;
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null table yields zero items.
        return tableData == null ? 0 : tableData.getNumRows();
    }

    /**
     * The first non-null table is adopted as is. Later tables have each of their rows appended to
     * it with addRowUntouched. A null argument is ignored.
     */
    public void addRowsFromTableData(CXRDataTable tableData) {

        if (tableData != null) {

            if (this.tableData == null)
                this.tableData = tableData;
            else {

                for (int i = 0; i < tableData.getNumRows(); i++) {
                    CXRDataBlock row = tableData.getRow(i);
                    this.tableData.addRowUntouched(row);
                }
            }
        }
    }
}
