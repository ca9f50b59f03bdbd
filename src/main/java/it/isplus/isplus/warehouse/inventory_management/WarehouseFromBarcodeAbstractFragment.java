/*
 * Sends a scanned movement through three server calls chained by callbacks. For each barcode it
 * fetches the warehouse record and takes its internal code, then has the movement recalculated.
 * addData then lets the subclass enrich the data, and anomalies are checked, with a confirmation
 * dialog, before the insert is sent. Non-empty server messages are collected without duplicates
 * and shown through Util.showErrors. On failure the barcodes are cleared and known result codes
 * are routed to a handler. A successful insert opens the multi or single success fragment,
 * depending on the multi-insert flag.
 */
package it.isplus.isplus.warehouse.inventory_management;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;
import android.view.View;

import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.utility.MyAppCompatActivity;
import it.isplus.isplus.utility.Util;
import it.isplus.isplus.warehouse.BarcodeScanAbstractFragment;
import it.isplus.isplus.warehouse.model.MovMagInsert;
import it.isplus.isplus.warehouse.model.MovMagRecalculate;
import it.isplus.isplus.warehouse.model.WarehouseScheda;
import it.isplus.isplus.warehouse.model.data.MovMagInsertData;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class WarehouseFromBarcodeAbstractFragment extends BarcodeScanAbstractFragment {

    /**
     * Collects distinct, non-empty messages from every server callback in this fragment and hands
     * the list to Util.showErrors.
     */
    private ArrayList<String> mErrorMessages = new ArrayList<>();

    /**
     * Result codes missing from this map get no handler; they only get their errors shown and
     * their barcodes cleared.
     */
    private HashMap<String, ResultCode> resultCodeRouter = new HashMap<>();

    /**
     * Maps anomaly values on the movement to HTML lines for the warning; the empty-string entry
     * makes an absent anomaly add no text.
     */
    private HashMap<String, String> anomalyLabels = new HashMap<>();

    @Override
    protected void initialSetup(View view) {
        mPreferenceForSpinnerType = "barcode_type_mag";
        mPreferenceForSpinnerContact = "barcode_contact_mag";

        setTextIntro(getString(R.string.warehouse_for_unload_movmag));

        // Each of these failure codes sends the user to the subclass's error-return screen.
        resultCodeRouter.put("ANOMALIA_SCADENZA", this::loadErrorReturnFragment);
        resultCodeRouter.put("KO_ERROR_INSERT_CARICO", this::loadErrorReturnFragment);
        resultCodeRouter.put("ANOMALIA_QUALITY_NOT_CHECKED_CARICO", this::loadErrorReturnFragment);
        resultCodeRouter.put("KO_ERROR_EXPIRED_INSERT_MOVMAG", this::loadErrorReturnFragment);
        resultCodeRouter.put("KO_ERROR_EREG_NOT_MATCHED", this::loadErrorReturnFragment);

        anomalyLabels.put("ANOMALIA_COSTO_ZERO", "Costo di carico a zero.<br>");
        anomalyLabels.put("ANOMALIA_DISPONIBILITÀ", "Quantità richiesta non disponibile in magazzino. <br>");
        anomalyLabels.put("", "");
    }

    private void checkAnomaly() {

        // ANOMALIA COSTO A ZERO
        String message = "Sono state rilevate anomalie nello scarico di magazzino <br/><br/><strong>Cause:</strong><br>" +
                anomalyLabels.get(mMovMagInsertData.getObjMovMag().getAnomaliaCostoZero()) +
                // ANOMALIA DISPONIBILITÀ
                anomalyLabels.get(mMovMagInsertData.getObjMovMag().getAnomaliaDisponibilita()) +
                "<br/>Continuare con l'elaborazione?";

        // The progress dialog is dismissed first so the warning is visible; "Si" goes on to the
        // insert and "No" takes the error-return path.
        if (mMovMagInsertData.getObjMovMag().hasAnomaliaCostoZero() || mMovMagInsertData.getObjMovMag().hasAnomaliaDisponibilita()) {

            MyAppCompatActivity.dismissProgressDialog(mPd);

            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.warning)
                    .setMessage(Html.fromHtml(message))
                    .setPositiveButton("Si", (dialogInterface, i) -> {
                        insertMovMag();
                        dialogInterface.dismiss();
                    })
                    .setNegativeButton("No", (dialogInterface, i) -> {
                        loadErrorReturnFragment();
                        dialogInterface.dismiss();
                    })
                    .create()
                    .show();
        } else {
            insertMovMag();
        }
    }

    private void insertMovMag() {
        CXRRequest request = new CXRRequest();
        // The whole recalculated movement, including any addData changes, is sent under
        // "obj_movmag".
        request.set("obj_movmag", mMovMagInsertData.getObjMovMag().getDati().getCXRDataBlock());
        new MovMagInsert(getActivity(), request, mPd, (block, success, result_message, result_code) -> {

            // The same message from repeated callbacks is stored once.
            if (!SM.isEmpty(result_message)) {
                if (!mErrorMessages.contains(result_message)) {
                    mErrorMessages.add(result_message);
                }
            }

            // On success the collected messages are still shown, then the progress dialog closes
            // before the next fragment loads.
            if (success) {
                Util.showErrors(mErrorMessages, getActivity(), mPd);

                MyAppCompatActivity.dismissProgressDialog(mPd);
                if (mMovMagInsertData.getMultiInsert()) {
                    loadMultiSuccessFragment();
                } else {
                    loadSingleSuccessFragment();
                }
            } else {
                Util.showErrors(mErrorMessages, getActivity(), mPd);
                // On failure the scanned barcodes are cleared before any result-code handler runs.
                cleanBarcodes();
                if (resultCodeRouter.containsKey(result_code)) {
                    resultCodeRouter.get(result_code).onResultCode();
                }
            }

        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onPostScan() {

        // Each barcode row starts its own chain on the thread pool, and every chain writes to the
        // same movement object and ends in checkAnomaly.
        CXRDataTable array_compose = createArrayBarcode();

        for (int i = 0; i < array_compose.getNumRows(); i++) {
            CXRRequest request = new CXRRequest();
            request.set("code", array_compose.getRow(i).getString("valore"));
            request.set("tipo_code", array_compose.getRow(i).getString("tipo_code"));
            request.set("fl_simple", true);

            new WarehouseScheda(getActivity(), request, mPd, (block, success, result_message, result_code) -> {

                if (!SM.isEmpty(result_message)) {
                    if (!mErrorMessages.contains(result_message)) {
                        mErrorMessages.add(result_message);
                    }
                }

                if (success) {

                    // The internal code from the warehouse record becomes the movement's warehouse
                    // code before recalculation.
                    mMovMagInsertData.getObjMovMag().setCodeInternalMagazzino(block.getString("code_internal"));

                    Log.w("*********************", "movmag after warehouse scheda: " + mMovMagInsertData.getObjMovMag().getDati().getCXRDataBlock());

                    CXRRequest request1 = new CXRRequest();
                    request1.set("obj_movmag", mMovMagInsertData.getObjMovMag().getDati().getCXRDataBlock());
                    new MovMagRecalculate(getActivity(), request1, mPd, (block1, success1, result_message1, result_code1) -> {
                        if (!SM.isEmpty(result_message1)) {
                            if (!mErrorMessages.contains(result_message1)) {
                                mErrorMessages.add(result_message1);
                            }
                        }

                        if (success1) {

                            // The movement's data is replaced by the recalculated block from the
                            // response.
                            mMovMagInsertData.getObjMovMag().setDati(block1.getCXRDataBlock("obj_movmag"));

                            Log.w("*********************", "movmag after recalculate: " + mMovMagInsertData.getObjMovMag().getDati().getCXRDataBlock());

                            // addData runs before checkAnomaly, which may start the insert at
                            // once, so its values reach that insert request.
                            mMovMagInsertData = addData(mMovMagInsertData);

                            checkAnomaly();
                        } else {
                            Util.showErrors(mErrorMessages, getActivity(), mPd);
                            cleanBarcodes();
                            // Recalculation failures use the same routing as the other two calls.
                            if (resultCodeRouter.containsKey(result_code1)) {
                                resultCodeRouter.get(result_code1).onResultCode();
                            }
                        }
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    Util.showErrors(mErrorMessages, getActivity(), mPd);
                    cleanBarcodes();
                    if (resultCodeRouter.containsKey(result_code)) {
                        resultCodeRouter.get(result_code).onResultCode();
                    }
                }

            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * The returned object replaces mMovMagInsertData, so it may be the same instance or a new one.
     */
    protected abstract MovMagInsertData addData(MovMagInsertData mMovMagInsertData);

    /**
     * Target of every routed failure code, and of the "No" answer in the anomaly dialog.
     */
    protected abstract void loadErrorReturnFragment();

    /**
     * Chosen after a successful insert when multi-insert is on.
     */
    protected abstract void loadMultiSuccessFragment();

    protected abstract void loadSingleSuccessFragment();

    /**
     * A single-method interface, so method references such as this::loadErrorReturnFragment can be
     * stored in resultCodeRouter.
     */
    private interface ResultCode {
        void onResultCode();
    }
}
