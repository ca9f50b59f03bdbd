/*
 * Attribute step of detailed internal handling. On view creation it sends the current obj_movmag
 * block to MovMagRecalculate on the thread pool and returns the layout at once, so the view model
 * is bound only when the reply arrives. On success the recalculated block replaces the movement
 * data, and checkAnomaly either binds a DetailedInternalHandlingAttributesViewModel or first asks
 * the user about anomalies. On failure, or if the user declines, the UDM scan step replaces this
 * screen and the inhibition fragment is removed. setInhibitionFragment must be called before the
 * view is created, because both paths use that reference.
 */
package it.isplus.isplus.warehouse.detailed_internal_handling;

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
import it.isplus.isplus.databinding.FragmentWarehouseDetailedInternalHandlingAttributesInsertBinding;
import it.isplus.isplus.utility.MyAppCompatActivity;
import it.isplus.isplus.utility.Util;
import it.isplus.isplus.warehouse.inhibition_manager.InhibitionFragment;
import it.isplus.isplus.warehouse.model.MovMagRecalculate;
import it.isplus.isplus.warehouse.model.data.MovMagInsertData;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class AddAttributesForDetailedInternalHandlingFragment extends Fragment {

    private MovMagInsertData mMovMagInsertData;
    private InhibitionFragment mInhibitionFragment;
    /**
     * Turns anomaly codes into HTML lines for the warning; the empty key maps to empty text, so an
     * anomaly getter that returns "" adds nothing. ConcurrentHashMap takes no null key, so a null
     * code would make get throw.
     */
    private ConcurrentHashMap<String, String> anomalyLabels = new ConcurrentHashMap<>();

    public static AddAttributesForDetailedInternalHandlingFragment newInstance(MovMagInsertData movMagInsertData) {
        AddAttributesForDetailedInternalHandlingFragment frag = new AddAttributesForDetailedInternalHandlingFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", movMagInsertData);
        frag.setArguments(args);
        return frag;
    }

    public void setInhibitionFragment(InhibitionFragment fragment) {
        mInhibitionFragment = fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the "data" argument that newInstance puts in.
        mMovMagInsertData = getArguments().getParcelable("data");

        anomalyLabels.put("ANOMALIA_COSTO_ZERO","Costo di carico a zero.<br>");
        anomalyLabels.put("ANOMALIA_DISPONIBILITÀ","Quantità richiesta non disponibile in magazzino. <br>");
        anomalyLabels.put("","");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final FragmentWarehouseDetailedInternalHandlingAttributesInsertBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_warehouse_detailed_internal_handling_attributes_insert, container, false);

        final ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setTitle(R.string.waiting_title);
        pd.setMessage(getActivity().getString(R.string.loading));
        pd.setCancelable(false);
        pd.setIndeterminate(true);

        CXRRequest request = new CXRRequest();
        request.set("obj_movmag", mMovMagInsertData.getObjMovMag().getDati().getCXRDataBlock());

        MovMagRecalculate movMagRecalculate = new MovMagRecalculate(getActivity(), request, pd, (model, success, errorMessage, object) -> {
            // Wraps the single message in the list form that Util.showErrors takes.
            ArrayList<String> errori = new ArrayList<>();
            errori.add(errorMessage);

            if (success) {
                // The dialog is closed here on success; on failure Util.showErrors receives it
                // instead.
                MyAppCompatActivity.dismissProgressDialog(pd);
                mMovMagInsertData.getObjMovMag().setDati(model.getCXRDataBlock("obj_movmag"));

                // The secondary-quantity flag changes only when the server sent a value for it.
                if(!SM.isEmpty(model.getString("fl_visua_quant_secondaria")))
                    mMovMagInsertData.setVisuaQuantSecondaria(model.getBoolean("fl_visua_quant_secondaria"));

                Log.w("*********************", "movmag after recalculate in attributes: " + mMovMagInsertData.getObjMovMag().getDati().getCXRDataBlock());

                /* Controllo le anomalie nel movmag */
                checkAnomaly(pd,binding);
            } else {
                Util.showErrors(errori, getActivity(), pd);
                // Failure returns to the UDM scan with false for its "success" argument and
                // removes the inhibition panel in a separate transaction.
                getFragmentManager().beginTransaction().replace(R.id.layout_for_fragment, ScanUDMForDetailedHandlingFragment.newInstance(mMovMagInsertData,false)).commit();
                getFragmentManager().beginTransaction().remove(mInhibitionFragment).commit();
            }
        });

        movMagRecalculate.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return binding.getRoot();
    }

    private void checkAnomaly(ProgressDialog pd, FragmentWarehouseDetailedInternalHandlingAttributesInsertBinding binding){
            // The warning text is HTML, and each cause is looked up by the code the movement
            // holds. For example, "ANOMALIA_COSTO_ZERO" plus "" adds only the zero-cost line
            // before the closing question.
            String description = "Sono state rilevate anomalie nello scarico di magazzino "+
                    "<br/><br/><strong>Cause:</strong><br>";

            description +=anomalyLabels.get(mMovMagInsertData.getObjMovMag().getAnomaliaCostoZero());

            description += anomalyLabels.get(mMovMagInsertData.getObjMovMag().getAnomaliaDisponibilita());

            description += "<br/>Continuare con l'elaborazione?";

            // With neither anomaly the form is bound at once and no dialog is shown.
            if(!mMovMagInsertData.getObjMovMag().hasAnomaliaCostoZero() && !mMovMagInsertData.getObjMovMag().hasAnomaliaDisponibilita()){
                DetailedInternalHandlingAttributesViewModel viewModel = new
                        DetailedInternalHandlingAttributesViewModel(this,mInhibitionFragment,mMovMagInsertData);
                binding.setViewModel(viewModel);

            } else {

                MyAppCompatActivity.dismissProgressDialog(pd);

                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                alert
                        .setTitle(R.string.warning)
                        .setMessage(Html.fromHtml(description))
                        .setPositiveButton("Si", (dialogInterface, i) -> {

                                    // Confirming binds the same view model as the no-anomaly path.
                                    DetailedInternalHandlingAttributesViewModel viewModel = new
                                            DetailedInternalHandlingAttributesViewModel(this,
                                            mInhibitionFragment,mMovMagInsertData);
                                    binding.setViewModel(viewModel);
                                    dialogInterface.dismiss();
                                })
                        .setNegativeButton("No", (dialogInterface, i) -> {

                                    // Declining leaves the same way as a failed recalculation.
                                    getFragmentManager().beginTransaction().replace(R.id.layout_for_fragment,
                                            ScanUDMForDetailedHandlingFragment.newInstance(mMovMagInsertData,false)).commit();
                                    getFragmentManager().beginTransaction().remove(mInhibitionFragment).commit();

                                    dialogInterface.dismiss();
                                }).create().show();
            }
    }
}
