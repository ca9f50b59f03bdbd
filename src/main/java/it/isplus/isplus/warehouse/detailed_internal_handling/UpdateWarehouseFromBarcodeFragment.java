/*
 * Barcode step for choosing another unload warehouse. After a scan, each read barcode becomes its
 * own WarehouseScheda lookup with fl_simple set, run on the thread pool. A successful reply writes
 * the warehouse's internal code and description into the movement, then puts back a new attribute
 * form wired to the inhibition fragment still in the second container. A failed reply shows the
 * error and clears the scanned barcodes.
 */
package it.isplus.isplus.warehouse.detailed_internal_handling;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRRequest;

import it.isplus.isplus.R;
import it.isplus.isplus.utility.MyAppCompatActivity;
import it.isplus.isplus.warehouse.BarcodeScanAbstractFragment;
import it.isplus.isplus.warehouse.inhibition_manager.InhibitionFragment;
import it.isplus.isplus.warehouse.model.WarehouseScheda;
import it.isplus.isplus.warehouse.model.data.MovMagInsertData;

public class UpdateWarehouseFromBarcodeFragment extends BarcodeScanAbstractFragment {

    public static UpdateWarehouseFromBarcodeFragment newInstance(MovMagInsertData movMagInsertData) {
        UpdateWarehouseFromBarcodeFragment fragment = new UpdateWarehouseFromBarcodeFragment();

        Bundle args = new Bundle();
        args.putParcelable("data", movMagInsertData);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void initialSetup(View view) {
        mPreferenceForSpinnerType = "barcode_type_mag";
        mPreferenceForSpinnerContact = "barcode_contact_mag";
        setTextIntro(getString(R.string.warehouse_for_unload_movmag));
    }

    @Override
    protected void onPostScan() {
        final CXRDataTable dataTable = createArrayBarcode();

        // There is one lookup per scanned row. With several rows the requests run in parallel and
        // each successful reply replaces the form again, so the last reply to arrive decides the
        // warehouse.
        for(int i = 0; i< dataTable.getNumRows();i++){
            CXRRequest request = new CXRRequest();
            // Each row gives its "valore" as the code and its "tipo_code" as the code type.
            request.set("code", dataTable.getRow(i).getString("valore"));
            request.set("tipo_code", dataTable.getRow(i).getString("tipo_code"));
            request.set("fl_simple", true);

            WarehouseScheda warehouseScheda = new WarehouseScheda(getActivity(),request,mPd,
                    (model, success, errorMessage, object) -> {
                        if (success) {
                            MyAppCompatActivity.dismissProgressDialog(mPd);
                            mMovMagInsertData.getObjMovMag().setCodeInternalMagazzinoScarico(model.getString("code_internal"));
                            mMovMagInsertData.getObjMovMag().setDescrizioneMagazzino(model.getString("descrizione"));
                            // The new attributes step works with the inhibition panel still shown.
                            AddAttributesForDetailedInternalHandlingFragment attributesFragment = AddAttributesForDetailedInternalHandlingFragment.newInstance(mMovMagInsertData);
                            // The cast needs an InhibitionFragment in layout_for_fragment_2, which
                            // ScanUDMForDetailedHandlingFragment.loadFragment puts there.
                            attributesFragment.setInhibitionFragment((InhibitionFragment) getFragmentManager().findFragmentById(R.id.layout_for_fragment_2));
                            getFragmentManager().beginTransaction().replace(R.id.layout_for_fragment, attributesFragment).commit();
                        }else{
                            MyAppCompatActivity.dismissProgressDialog(mPd);
                            // The reply can arrive after the fragment is detached, when
                            // getActivity is null; the toast is then skipped.
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                            }
                            // Clearing the barcodes lets the user scan again.
                            cleanBarcodes();
                        }
                    });
            warehouseScheda.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
