/*
 * Lists contacts in a RecyclerView with single selection: the adapter holds the one selected
 * contact, and each row's checkbox sets or clears it. Checking a row stores that contact,
 * unchecking clears it, the listener is told, and every row is rebound so the others show
 * unchecked. Whether rows get a detail arrow is decided once, in the constructor, by asking the
 * application's XML-RPC client about two server functions; that flag is passed to each view holder
 * when it is created. Tapping a row body only reports the contact to the listener and leaves the
 * selection alone.
 */
package it.isplus.isplus.ecommerce.contacts.contacts_list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.britevo.xmlrpc.ClacXmlRpcAndroid;

import it.isplus.isplus.data.CGContatto;
import it.isplus.isplus.ecommerce.ecommerce_global_models.ContactGetDefault;
import it.isplus.isplus.utility.IsApplication;

import java.util.List;

public class CGContattiAdapter extends RecyclerView.Adapter<CGContattiViewHolder> {

    public interface OnContattoChangedListener {
        void onContattoChecked(CGContatto checkedContatto);
        void onContattoClicked(CGContatto contattoClicked);
    }

    private ContactGetDefault contactGetDefault;
    private List<CGContatto> contatti;
    /**
     * Rows are matched to the selection by id rather than by instance, so another object with the
     * same id still shows as checked; null means nothing is selected.
     */
    private CGContatto selectedContatto;
    private OnContattoChangedListener listener;
    private boolean showDetail;

    public CGContattiAdapter(ContactGetDefault contactGetDefault, List<CGContatto> contatti, CGContatto selectedContatto) {
        this.contactGetDefault = contactGetDefault;
        this.contatti = contatti;
        this.selectedContatto = selectedContatto;
        ClacXmlRpcAndroid cxr = IsApplication.getInstance().getCXR();
        // Both functions must be available; if either is missing, no row shows the arrow and no
        // detail click listener is attached.
        showDetail = cxr.isFunctionAvailable("com.britevo.clacgest.contatto.getscheda")
                && cxr.isFunctionAvailable("com.britevo.clacgest.ecommerce.contatto.detail");
    }

    public void setOnContattoChangedListener(OnContattoChangedListener l) {
        listener = l;
    }

    @Override
    public CGContattiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CGContattiViewHolder(contactGetDefault, parent, showDetail);
    }

    @Override
    public void onBindViewHolder(CGContattiViewHolder holder, final int position) {
        final CGContatto contatto = contatti.get(position);
        boolean isChecked = selectedContatto != null && selectedContatto.getId().equals(contatto.getId());
        holder.bind(contatto, isChecked, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking any row clears the selection, so at most one contact is ever
                // selected.
                selectedContatto = isChecked ? contatto : null;
                if (listener != null) {
                    // The listener receives null when the row was unchecked rather than checked.
                    listener.onContattoChecked(selectedContatto);
                }
                // Rebinding every row is what unchecks the previously checked row; the view holder
                // detaches this listener before restoring checkbox state, so the rebind does not
                // fire it again.
                notifyDataSetChanged();
            }
        });
        if (showDetail) {
            holder.setNextListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openContattoDetail(contatti.get(position));
                }
            });
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onContattoClicked(contatto);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return contatti.size();
    }

    public void openContattoDetail(CGContatto contatto) {
    }

}
