/*
 * Wraps a data-bound supplier row for a RecyclerView. Bind creates a PORSupplierItemViewModel,
 * which fills the same name, insegna, attivita and icon fields as the contact row.
 */
package it.isplus.isplus.displayobjs.elements.contattoitem;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.databinding.DsoLayoutPorsupplierItemListaPorsupplierBinding;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

public class PORSupplierItemViewHolder extends RecyclerView.ViewHolder {

    private DsoLayoutPorsupplierItemListaPorsupplierBinding mBinding;

    public PORSupplierItemViewHolder(DsoLayoutPorsupplierItemListaPorsupplierBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    public void bind(DisplayObjsVMCallback callback, CGSectionData sectionData) {
        mBinding.setViewModel(new PORSupplierItemViewModel(itemView.getContext(), callback, sectionData));
        // Applies the bindings immediately, so a recycled row shows the new supplier at once.
        mBinding.executePendingBindings();
    }
}
