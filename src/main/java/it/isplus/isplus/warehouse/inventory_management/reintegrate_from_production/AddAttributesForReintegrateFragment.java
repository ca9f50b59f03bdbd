/*
 * Attribute-entry step of the reintegrate flow. On view creation it sends the current movement to
 * MovMagRecalculate on the thread pool, behind a non-cancelable progress dialog. On success it
 * stores the recalculated movement and checks it for anomalies; on failure it shows the errors and
 * returns to the UDM scan screen. The view model that drives the form is bound only after the
 * recalculation, and only after the user confirms if an anomaly was found.
 */
package it.isplus.isplus.warehouse.inventory_management.reintegrate_from_production;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.databinding.FragmentWarehouseReintegrateAttributesInsertBinding;
import it.isplus.isplus.utility.MyAppCompatActivity;
import it.isplus.isplus.utility.Util;
import it.isplus.isplus.warehouse.model.MovMagRecalculate;
import it.isplus.isplus.warehouse.model.data.MovMagInsertData;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class AddAttributesForReintegrateFragment extends Fragment {
    /**
     * Read from the "data" argument in onCreate, updated in place by the recalculation, then
     * handed to the view model.
     */
    private MovMagInsertData mMovMagInsertData;

    /**
     * Maps anomaly codes held on the movement to the HTML lines listed under the causes in the
     * warning dialog.
     */
    private ConcurrentHashMap<String, String> anomalyLabels = new ConcurrentHashMap<String, String>();

    public AddAttributesForReintegrateFragment() {

    }

    public static AddAttributesForReintegrateFragment newInstance(MovMagInsertData srcMovMagInsertData) {
        AddAttributesForReintegrateFragment fragment = new AddAttributesForReintegrateFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", srcMovMagInsertData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mMovMagInsertData = getArguments().getParcelable("data");

        anomalyLabels.put("ANOMALIA_COSTO_ZERO", "Costo di carico a zero.<br>");
        anomalyLabels.put("ANOMALIA_DISPONIBILITÀ", "Quantità richiesta non disponibile in magazzino. <br>");
        anomalyLabels.put("", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle bundle) {

        // Final so the asynchronous callback and the dialog buttons can bind the view model later;
        // until then the layout has no view model.
        final FragmentWarehouseReintegrateAttributesInsertBinding mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_warehouse_reintegrate_attributes_insert, container, false);

        final ProgressDialog prg = new ProgressDialog(getActivity());
        prg.setTitle(R.string.waiting_title);
        prg.setMessage(getActivity().getString(R.string.loading));
        // Not cancelable, so the user cannot leave it while the request runs; the success path
        // dismisses it, and the failure path passes it to Util.showErrors.
        prg.setCancelable(false);
        prg.setIndeterminate(true);

        //recalculate
        CXRRequest req = new CXRRequest();
        req.set("obj_movmag", mMovMagInsertData.getObjMovMag().getDati().getCXRDataBlock());

        // The callback gets the result block, a success flag, a message and an error code; the
        // message is wrapped in a list for Util.showErrors.
        new MovMagRecalculate(getActivity(), req, prg, (result, success, msg, err_code) -> {
            ArrayList<String> err_strs = new ArrayList<String>();
            err_strs.add(msg);

            if (success) {

                MyAppCompatActivity.dismissProgressDialog(prg);

                // The recalculated movement replaces the local one, so the anomaly check and the
                // view model both see the recalculated values.
                mMovMagInsertData.getObjMovMag().setDati(result.getCXRDataBlock("obj_movmag"));

                // The secondary-quantity flag is overwritten only when the result carries a
                // non-empty value; otherwise the earlier setting is kept.
                if (!SM.isEmpty(result.getString("fl_visua_quant_secondaria"))) {
                    mMovMagInsertData.setVisuaQuantSecondaria(result.getBoolean("fl_visua_quant_secondaria"));
                }

                Log.w("*********************", "movmag after recalculate in attributes: " + mMovMagInsertData.getObjMovMag().getDati().getCXRDataBlock());

                checkAnomaly(prg, mBinding);

            } else {
                Util.showErrors(err_strs, getActivity(), prg);

                // On failure the flow goes back to the scan screen with success false, keeping the
                // data gathered so far.
                getFragmentManager().beginTransaction().replace(R.id.layout_for_fragment, ScanUDMForReintegrateFragment.newInstance(mMovMagInsertData, false))
                        .commit();

            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        return mBinding.getRoot();
    }



    /**
     * Builds the warning text first, then shows it only when the movement reports a zero-cost or
     * an availability anomaly; with neither, the view model is bound straight away.
     */
    private void checkAnomaly(ProgressDialog prg, FragmentWarehouseReintegrateAttributesInsertBinding mBinding) {

        String dialogTitle = "Sono state rilevate anomalie nello scarico di magazzino <br/>";
        // Each cause line comes from anomalyLabels, keyed by the anomaly code on the movement;
        // Html.fromHtml later renders the br and strong tags.
        dialogTitle += "<br/><strong>Cause:</strong><br>"+anomalyLabels.get(mMovMagInsertData.getObjMovMag().getAnomaliaCostoZero());
        dialogTitle += anomalyLabels.get(mMovMagInsertData.getObjMovMag().getAnomaliaDisponibilita());
        dialogTitle += "<br/>";
        dialogTitle += "Continuare con l'elaborazione?";

        if (mMovMagInsertData.getObjMovMag().hasAnomaliaCostoZero() || mMovMagInsertData.getObjMovMag().hasAnomaliaDisponibilita()) {
            MyAppCompatActivity.dismissProgressDialog(prg);

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder.setTitle(R.string.warning)
                .setMessage(Html.fromHtml(dialogTitle))
                .setPositiveButton("Si", (dialog, which) -> {

                    // Yes binds the view model, so the user can go on entering quantities despite
                    // the anomaly.
                    ReintegrateAttributesViewModel mViewModel = new ReintegrateAttributesViewModel(mMovMagInsertData, this);

                    mBinding.setViewModel(mViewModel);

                    dialog.dismiss();
                })
                .setNegativeButton("No", (dialog, which) -> {


                    // No drops this attempt and returns to the scan screen with success false.
                    getFragmentManager().beginTransaction().replace(R.id.layout_for_fragment, ScanUDMForReintegrateFragment.newInstance(mMovMagInsertData, false))
                        .commit();

                    dialog.dismiss();

                }).create().show();

        } else {

            ReintegrateAttributesViewModel mViewModel = new ReintegrateAttributesViewModel(mMovMagInsertData, this);

            mBinding.setViewModel(mViewModel);
        }
    }


}
