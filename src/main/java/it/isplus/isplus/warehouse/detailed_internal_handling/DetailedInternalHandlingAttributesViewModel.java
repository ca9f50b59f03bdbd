/*
 * Bindable form state for the attribute step: quantity, secondary quantity, unload warehouse label
 * and whether the secondary quantity is shown, each read from the movement when the model is
 * built. The constructor also writes the quantities and the movement block into the inhibition
 * fragment's view-model data, so that panel starts in step with the form. Edits through the
 * setters keep the typed text for display and store a number in this form's data. changeWarehouse
 * swaps in the barcode step for picking another warehouse.
 */
package it.isplus.isplus.warehouse.detailed_internal_handling;

import android.app.Fragment;
import android.databinding.BaseObservable;
import android.databinding.Bindable;

import it.isplus.isplus.BR;
import it.isplus.isplus.R;
import it.isplus.isplus.warehouse.inhibition_manager.InhibitionFragment;
import it.isplus.isplus.warehouse.model.data.MovMagInsertData;

public class DetailedInternalHandlingAttributesViewModel extends BaseObservable {
    private String mQuantity;
    private String mSecondaryQuantity;
    private String mWarehouseLabel;
    private boolean mVisuaQuantSecondaria;
    private Fragment mFragment;
    private MovMagInsertData mMovMagInsertData;

    /**
     * The inhibition fragment's view model must already exist when this runs; the fragment is used
     * only here and is not kept.
     */
    DetailedInternalHandlingAttributesViewModel(Fragment fragment, InhibitionFragment mInhibitionFragment, MovMagInsertData movMagInsertData) {
        mFragment = fragment;
        mMovMagInsertData = movMagInsertData;
        mQuantity = movMagInsertData.getObjMovMag().getQuantita();
        mSecondaryQuantity = movMagInsertData.getObjMovMag().getSecondaryQuantity();
        mVisuaQuantSecondaria = movMagInsertData.visuaQuantSecondaria();
        mWarehouseLabel = movMagInsertData.getObjMovMag().getDescrizioneMagazzino();
        // An empty or non-numeric quantity string becomes 0.
        mInhibitionFragment.getViewModel().getMovMagInsertData().setQuantity(toDouble(mQuantity));
        mInhibitionFragment.getViewModel().getMovMagInsertData().getObjMovMag().setDati(movMagInsertData.getObjMovMag().getDati());
        mInhibitionFragment.getViewModel().getMovMagInsertData().setSecondaryQuantity(toDouble(mSecondaryQuantity));
    }

    @Bindable
    public String getQuantity() {
        return mQuantity;
    }

    @Bindable
    public String getSecondaryQuantity() {
        return mSecondaryQuantity;
    }

    @Bindable
    public String getWarehouseLabel() {
        return mWarehouseLabel;
    }

    @Bindable
    public MovMagInsertData getMovMagInsertData() {
        return mMovMagInsertData;
    }


    @Bindable
    public boolean isVisuaQuantSecondaria() {
        return mVisuaQuantSecondaria;
    }

    /**
     * User edits also go to the insert data, which the move step sends.
     */
    public void setQuantity(String quantity) {
        this.mQuantity = quantity;
        mMovMagInsertData.setQuantity(toDouble(quantity));
        // Tells the binding to refresh the views bound to quantity.
        notifyPropertyChanged(BR.quantity);
    }

    public void setSecondaryQuantity(String secondaryQuantity) {
        this.mSecondaryQuantity = secondaryQuantity;
        mMovMagInsertData.setSecondaryQuantity(toDouble(secondaryQuantity));
        notifyPropertyChanged(BR.secondaryQuantity);
    }

    /**
     * Empty or unparsable text becomes 0, as in the reintegrate form.
     */
    private static double toDouble(String value) {
        // For example "2.5" gives 2.5, while null, "" and "1,5" give 0.
        try {
            return value == null ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The given value is shown as the label unchanged.
     */
    public void setWarehouseLabel(String warehouseCode) {
        this.mWarehouseLabel = warehouseCode;
        notifyPropertyChanged(BR.warehouseLabel);
    }

    public void changeWarehouse(){
        // Passes this form's data on to the warehouse barcode step.
        mFragment.getFragmentManager().beginTransaction().replace(R.id.layout_for_fragment,
                UpdateWarehouseFromBarcodeFragment.newInstance(mMovMagInsertData)).commit();
    }
}
