/*
 * Form state for the reintegrate attributes screen. It starts from the quantities of the
 * recalculated movement and exposes them to data binding. onNextStep turns the edited text into
 * numbers on the insert data, then opens the barcode step.
 */
package it.isplus.isplus.warehouse.inventory_management.reintegrate_from_production;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.warehouse.model.data.MovMagInsertData;

public class ReintegrateAttributesViewModel extends BaseObservable {
    private String mQuantity;
    private String mSecondaryQuantity;
    private String mOdl;
    private MovMagInsertData mMovMagInsertData;
    private boolean mVisuaQuantSecondaria;
    /**
     * Held only to reach its fragment manager when moving to the next step.
     */
    private AddAttributesForReintegrateFragment mFragment;

    ReintegrateAttributesViewModel(MovMagInsertData movMagInsertData, AddAttributesForReintegrateFragment fragment) {
        mMovMagInsertData = movMagInsertData;
        mQuantity = movMagInsertData.getObjMovMag().getQuantita();
        mSecondaryQuantity = movMagInsertData.getObjMovMag().getSecondaryQuantity();
        // Read once here, so later changes to the insert data do not reach this value.
        mVisuaQuantSecondaria = mMovMagInsertData.visuaQuantSecondaria();
        mFragment = fragment;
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
    public String getOdl() {
        return mOdl;
    }

    @Bindable
    public MovMagInsertData getMovMagInsertData() {
        return mMovMagInsertData;
    }

    @Bindable
    public boolean isVisuaQuantSecondaria() {
        return mVisuaQuantSecondaria;
    }

    public void setQuantity(String quantity) {
        mQuantity = quantity;
        notifyPropertyChanged(190);
    }

    public void setSecondaryQuantity(String quantity) {
        mSecondaryQuantity = quantity;
        notifyPropertyChanged(59);
    }

    public void setOdl(String odl) {
        mOdl = odl;
        notifyPropertyChanged(125);
    }


    /**
     * Parses both quantities with Double.parseDouble, and an empty or unparseable value becomes 0.
     * For example, "12.5" gives 12.5, while "12,5" throws, is logged and leaves 0. The ODL is
     * trimmed, and null is stored as an empty string.
     */
    public void onNextStep(MovMagInsertData movMagInsertData) {
        double quantity = 0;
        if (!SM.isEmpty(getQuantity())) {
            try {
                quantity = Double.parseDouble(getQuantity());
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        movMagInsertData.setQuantity(quantity);
        movMagInsertData.setOdl(getOdl() == null ? "" : getOdl().trim());

        double secondaryQuantity = 0;

        if (!SM.isEmpty(getSecondaryQuantity())) {
            try {
                secondaryQuantity = Double.parseDouble(getSecondaryQuantity());
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        movMagInsertData.setSecondaryQuantity(secondaryQuantity);

        // The same insert data goes to the barcode step, whose addData copies these fields onto
        // the movement.
        mFragment.getFragmentManager().beginTransaction().replace(R.id.layout_for_fragment, WarehouseFromBarcodeForReintegrateFragment.newInstance(movMagInsertData)).commit();
    }
}
