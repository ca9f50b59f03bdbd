/*
 * Runs a warehouse movement built from scanned barcodes as a chain of asynchronous server calls.
 * For each barcode row, a WarehouseScheda lookup supplies the internal code for the movement held
 * in mMovMagInsertData. MovMagRecalculate then replaces the movement data, the subclass adds its
 * own values through addData, and checkAnomaly either moves at once or asks the user first. Every
 * step merges its error text into mErrorMessages. On any failure the messages are shown, the
 * barcodes are cleared and the result code is looked up in resultCodeRouter.
 */
package it.isplus.isplus.warehouse.detailed_internal_handling;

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
import it.isplus.isplus.warehouse.model.MovMagMuovi;
import it.isplus.isplus.warehouse.model.MovMagRecalculate;
import it.isplus.isplus.warehouse.model.WarehouseScheda;
import it.isplus.isplus.warehouse.model.data.MovMagInsertData;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class WarehouseFromBarcodeInternalHandlingAbstractFragment extends BarcodeScanAbstractFragment {
    /**
     * Distinct non-empty error messages from every request in the chain; each showErrors call gets
     * the whole list gathered so far.
     */
    private ArrayList<String> mErrorMessages = new ArrayList<>();
    /**
     * Maps server result codes to the action run after a failed step; a failing code not in this
     * map only shows the errors and clears the barcodes.
     */
    private HashMap<String, ResultCode> resultCodeRouter = new HashMap<>();
    /**
     * Maps the movement's anomaly codes to HTML fragments that are appended to the confirmation
     * message.
     */
    private HashMap<String, String> anomalyLabels = new HashMap<>();


    private interface ResultCode {
        void onResultCode();
    }

    @Override
    protected void initialSetup(View v) {
        mPreferenceForSpinnerType = "barcode_type_mag";
        mPreferenceForSpinnerContact = "barcode_contact_mag";

        setTextIntro(getString(R.string.warehouse_for_unload_movmag));

        // Each of these failure codes leads back to the subclass's error return screen.
        resultCodeRouter.put("ANOMALIA_SCADENZA", this::loadErrorReturnFragment);
        resultCodeRouter.put("KO_ERROR_INSERT_CARICO", this::loadErrorReturnFragment);
        resultCodeRouter.put("ANOMALIA_QUALITY_NOT_CHECKED_CARICO", this::loadErrorReturnFragment);
        resultCodeRouter.put("KO_ERROR_EXPIRED_INSERT_MOVMAG", this::loadErrorReturnFragment);
        resultCodeRouter.put("KO_ERROR_EREG_NOT_MATCHED", this::loadErrorReturnFragment);

        anomalyLabels.put("ANOMALIA_COSTO_ZERO", "Costo di carico a zero.<br>");
        anomalyLabels.put("ANOMALIA_DISPONIBILITÀ", "Quantità richiesta non disponibile in magazzino. <br>");
        // With this entry an empty anomaly code appends empty text, so only the causes present are
        // listed.
        anomalyLabels.put("", "");
    }

    @Override
    protected void onPostScan() {
        // Each row of the scanned barcode table starts its own request chain, and every chain
        // writes into the same mMovMagInsertData.
        final CXRDataTable arrayDati = createArrayBarcode();

        for (int i = 0; i < arrayDati.getNumRows(); i++) {
            CXRRequest request = new CXRRequest();
            request.set("code", arrayDati.getRow(i).getString("valore"));
            request.set("tipo_code", arrayDati.getRow(i).getString("tipo_code"));
            request.set("fl_simple", true);
            new WarehouseScheda(getActivity(), request, mPd,
                    (cxrDataBlock, success1, errorMessage1, resultCode1) -> {
                        if(!SM.isEmpty(errorMessage1) &&
                                !mErrorMessages.contains(errorMessage1)) {

                            mErrorMessages.add(errorMessage1);
                        }

                        if (success1) {
                            // The looked-up code_internal is stored on the movement before it is
                            // sent, so the recalculation request carries it.
                            mMovMagInsertData
                                    .getObjMovMag()
                                    .setCodeInternalMagazzinoCarico(cxrDataBlock.getString("code_internal"));

                            Log.w("*********************",
                                    "movmag after warehouse scheda: " + mMovMagInsertData.getObjMovMag().getDati().getCXRDataBlock());

                            CXRRequest request1 = new CXRRequest();
                            request1.set("obj_movmag", mMovMagInsertData.getObjMovMag().getDati().getCXRDataBlock());
                            new MovMagRecalculate(getActivity(), request1, mPd,
                                    (cxrDataBlock1, success11, errorMessage11, resultCode11) -> {
                                        if (!SM.isEmpty(errorMessage11) &&
                                                !mErrorMessages.contains(errorMessage11)) {

                                            mErrorMessages.add(errorMessage11);
                                        }

                                        if (success11) {
                                            // The server's recalculated obj_movmag replaces the
                                            // movement data, so later steps send that version.
                                            mMovMagInsertData.getObjMovMag().setDati(cxrDataBlock1.getCXRDataBlock("obj_movmag"));

                                            Log.w("*********************",
                                                    "movmag after recalculate: " + mMovMagInsertData.getObjMovMag().getDati().getCXRDataBlock());
                                            // addData runs before checkAnomaly, which may start
                                            // the move at once, so its values reach that request.
                                            mMovMagInsertData = addData(mMovMagInsertData);
                                            checkAnomaly();
                                        } else {
                                            // Recalculation failed, so the errors gathered so far
                                            // are shown, the barcodes are cleared and the result
                                            // code is routed.
                                            Util.showErrors(mErrorMessages, getActivity(), mPd);
                                            cleanBarcodes();
                                            if (resultCodeRouter.containsKey(resultCode11))
                                                resultCodeRouter.get(resultCode11).onResultCode();
                                        }
                                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else {
                            Util.showErrors(mErrorMessages, getActivity(), mPd);
                            cleanBarcodes();
                            if (resultCodeRouter.containsKey(resultCode1)) {
                                resultCodeRouter.get(resultCode1).onResultCode();
                            }
                        }
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Builds the warning text from both anomaly codes first, but it is used only when at least one
     * anomaly flag is set. With neither flag set the move starts without asking; otherwise the
     * user chooses between muovi and the error return screen.
     */
    private void checkAnomaly() {

        String messAnomaly = "Sono state rilevate anomalie nello scarico di magazzino <br/><br/><strong>Cause:</strong><br>";

        messAnomaly += anomalyLabels.get(mMovMagInsertData.getObjMovMag().getAnomaliaCostoZero());

        messAnomaly += anomalyLabels.get(mMovMagInsertData.getObjMovMag().getAnomaliaDisponibilita());

        messAnomaly += "<br/>Continuare con l'elaborazione?";

        if (!mMovMagInsertData.getObjMovMag().hasAnomaliaCostoZero() &&
                !mMovMagInsertData.getObjMovMag().hasAnomaliaDisponibilita()) {
            muovi();
        } else {
            // The progress dialog is closed while the chain waits for the user's answer; muovi
            // later runs with the same mPd.
            MyAppCompatActivity.dismissProgressDialog(mPd);
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.warning)
                    .setMessage(Html.fromHtml(messAnomaly))
                    .setPositiveButton("Si", (dialogInterface, i) -> {
                        muovi();
                        dialogInterface.dismiss();
                    }).setNegativeButton("No", (dialogInterface, i) -> {
                loadErrorReturnFragment();
                dialogInterface.dismiss();
            }).create()
                    .show();
        }
    }

    /**
     * Sends the final movement data to MovMagMuovi. On success the gathered messages are still
     * shown, and getMultiInsert picks the multi or single success screen. On failure the same
     * error path as the earlier steps runs.
     */
    private void muovi() {
        CXRRequest request = new CXRRequest();
        request.set("obj_movmag", mMovMagInsertData.getObjMovMag().getDati().getCXRDataBlock());
        new MovMagMuovi(getActivity(), request, mPd, (cxrDataBlock, success, errorMessage, resultCode) -> {
            if (!SM.isEmpty(errorMessage) && !mErrorMessages.contains(errorMessage))
                mErrorMessages.add(errorMessage);
            if (success) {
                Util.showErrors(mErrorMessages, getActivity(), mPd);
                MyAppCompatActivity.dismissProgressDialog(mPd);

                if(mMovMagInsertData.getMultiInsert()) loadMultiSuccessFragment();
                else loadSingleSuccessFragment();
            } else {
                Util.showErrors(mErrorMessages, getActivity(), mPd);
                cleanBarcodes();
                if (resultCodeRouter.containsKey(resultCode))
                    resultCodeRouter.get(resultCode).onResultCode();
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Opens the screen shown after a successful move when the insert data is not flagged as multi
     * insert.
     */
    protected abstract void loadSingleSuccessFragment();

    /**
     * Opens the screen shown after a successful move when getMultiInsert is true.
     */
    protected abstract void loadMultiSuccessFragment();

    /**
     * Opens the screen for a failed movement; it is called for routed result codes and when the
     * user answers No to the anomaly warning.
     */
    protected abstract void loadErrorReturnFragment();

    /**
     * Receives the recalculated insert data and returns the object that replaces
     * mMovMagInsertData.
     */
    protected abstract MovMagInsertData addData(MovMagInsertData data);
}
