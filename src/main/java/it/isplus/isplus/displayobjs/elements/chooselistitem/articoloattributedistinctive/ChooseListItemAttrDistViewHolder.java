/*
 * Binds a row that lists a product's distinctive attributes. On each bind it builds a new
 * ChooseListItemAttrDistViewModel from the callback, the section data and an attribute-selection
 * listener, then applies it to the layout binding at once.
 */
package it.isplus.isplus.displayobjs.elements.chooselistitem.articoloattributedistinctive;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.databinding.DsoLayoutChooseListItemAttrDistBinding;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;
import it.isplus.isplus.ecommerce.product.scheda.attributi_distintivi_list.AttributiDistintiviViewModel;

public class ChooseListItemAttrDistViewHolder extends RecyclerView.ViewHolder {
    private DsoLayoutChooseListItemAttrDistBinding mBinding;

    public ChooseListItemAttrDistViewHolder(DsoLayoutChooseListItemAttrDistBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    /**
     * Unlike the other element holders, this one also takes a listener. The model exposes it to
     * the layout, which passes it on to the nested attribute list.
     */
    public void bind(DisplayObjsVMCallback DsoCallback, CGSectionData sectionData, AttributiDistintiviViewModel.OnAttributeSelectedListener attributeListener) {

        mBinding.setViewModel(new ChooseListItemAttrDistViewModel(itemView.getContext(), DsoCallback, sectionData, attributeListener));
        mBinding.executePendingBindings();
    }

}
