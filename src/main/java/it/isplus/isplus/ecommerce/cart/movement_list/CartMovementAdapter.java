/*
 * Feeds a RecyclerView with the movements held in cgFattura, one CartMovementViewHolder row per
 * movement, with an optional ContattoViewHolder row at position 0 when shouldShowContact() is
 * true. getItemCount, getItemViewType and onBindViewHolder all consult shouldShowContact(), so the
 * row count and the offset from position to movement stay in step. Row actions edit cgFattura
 * directly and then report to the OnListChangedListener set by the owner.
 */
package it.isplus.isplus.ecommerce.cart.movement_list;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import it.isplus.isplus.data.CGFattura;
import it.isplus.isplus.data.CGMovimento;
import it.isplus.isplus.ecommerce.BaseEcommerceFragment;
import it.isplus.isplus.ecommerce.ecommerce_global_models.ArticoloGetDefault;

public class CartMovementAdapter extends RecyclerView.Adapter
{
    /**
     * View type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int TYPE_USER = 0;
    private static final int TYPE_MOVEMENT = 1;

    private Activity activity;
    private BaseEcommerceFragment baseEcommerceFragment;
    private ArticoloGetDefault articoloGetDefault;
    private CGFattura cgFattura;
    private OnListChangedListener listChangedListener;

    public CartMovementAdapter(Activity activity, BaseEcommerceFragment baseEcommerceFragment, ArticoloGetDefault articoloGetDefault, CGFattura cgFattura)
    {
        this.activity = activity;
        this.baseEcommerceFragment = baseEcommerceFragment;
        this.articoloGetDefault = articoloGetDefault;
        this.cgFattura = cgFattura;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        switch (viewType)
        {
            case TYPE_USER:
                return new ContattoViewHolder(parent);
            case TYPE_MOVEMENT:
                return new CartMovementViewHolder(activity, baseEcommerceFragment, parent);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position)
    {
        switch (getItemViewType(position))
        {
            case TYPE_USER:
                ContattoViewHolder itemVH = (ContattoViewHolder) holder;
                // The fragment is passed only when the contact row is shown; with null the holder
                // leaves the icon without a click listener.
                itemVH.bind(shouldShowContact() ? baseEcommerceFragment : null, cgFattura);

                break;
            case TYPE_MOVEMENT:
                final CartMovementViewHolder cartMovementViewHolder = (CartMovementViewHolder) holder;
                final CartMovementAdapter adapter = this;

                // Each bind wraps the movement's data in a fresh CGMovimento; with a contact row
                // shown, adapter position 1 maps to movement 0.
                final CGMovimento movimento = new CGMovimento();
                boolean showContact = shouldShowContact();
                movimento.setDati(cgFattura.getMovimento(position - (showContact ? 1 : 0)));

                cartMovementViewHolder.bind(articoloGetDefault, movimento);
                cartMovementViewHolder.setRemoveAction(view ->
                {
                    // Uses the position captured when this row was bound, and reports that same
                    // position to the listener.
                    cgFattura.removeMovimento(position);

                    if (listChangedListener != null)
                    {
                        listChangedListener.onListChanged(position);
                    }
                });

                cartMovementViewHolder.setQuantityChangedListener(quentity ->
                {
                    // Movements with an orderable unit keep their quantity in "quantita_ordinata",
                    // the others in "quantita", matching the field the holder's bind reads back.
                    if(!TextUtils.isEmpty(movimento.getDati().getString("unita_ordinabile")))
                    {
                        movimento.getDati().set("quantita_ordinata", quentity);
                    }
                    else
                    {
                        movimento.getDati().set("quantita", quentity);
                    }

                    // Writes the edited block back at the holder's current adapter position, which
                    // RecyclerView keeps up to date as rows shift.
                    adapter.cgFattura.getMovimento(cartMovementViewHolder.getAdapterPosition()).setDataBlock(movimento);

                    if (listChangedListener != null)
                    {
                        listChangedListener.onQuantityChanged(cartMovementViewHolder.getAdapterPosition(), quentity);
                    }
                });

                break;
        }
    }

    @Override
    public int getItemCount()
    {
        // Example: three movements and no contact row give 3; with the contact row shown, 4.
        return cgFattura.getNumMovimenti() + (shouldShowContact() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position)
    {
        if (position == 0 && shouldShowContact())
        {
            return TYPE_USER;
        }
        return TYPE_MOVEMENT;
    }

    public void setOnListChangedListener(OnListChangedListener listener)
    {
        this.listChangedListener = listener;
    }

    /**
     * Returns false, so no contact row is shown and each adapter position indexes cgFattura's
     * movements directly.
     */
    private boolean shouldShowContact(){
        return false;
    }

    /**
     * Callbacks fired after a row removes a movement or changes its quantity; positions are
     * adapter positions.
     */
    public interface OnListChangedListener
    {
        void onListChanged(int position);
        void onQuantityChanged(int position, double quantity);
    }
}
