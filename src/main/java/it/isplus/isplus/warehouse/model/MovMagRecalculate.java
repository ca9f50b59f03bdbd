package it.isplus.isplus.warehouse.model;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.britevo.xmlrpc.ClacXmlRpcAndroid;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.utility.IsApplication;

/**
 * Runs movmag recalculate and hands the full response to the callback; no toast, no dismiss.
 */
public class MovMagRecalculate extends AsyncTask<Void, Void, Boolean> {

    private final Activity mActivity;
    private final CXRRequest mRequest;
    private CXRResponse mResponse;
    private final AsyncTaskResults mResult;
    private final ProgressDialog mPd;
    private String mErrorMessage;
    private String mWarningMessage;
    private String mResultCode;


    /**
     * Costruttore
     *
     * @param activity activity chiamante, serve per accedere ai resource.
     * @param request  oggeto contenente tutti i parametri passati al metodo della XmlRpc.
     * @param pd       dialog di attesa mentre viene svolta l'operazione.
     * @param result   interfaccia alla quale vengono passati i risultati dell'AsincTask.
     */
    public MovMagRecalculate(Activity activity, CXRRequest request, ProgressDialog pd, AsyncTaskResults result){
        mActivity = activity;
        mRequest = request;
        mPd = pd;
        mResult = result;
    }


    @Override
    protected void onPreExecute() {
        // The dialog may be null or already showing; its text is left as the caller set it, so a
        // dialog reused across tasks is not shown twice.
        if(mPd != null && !mPd.isShowing()){
            mPd.show();
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        boolean doInBack;
        try {
            ClacXmlRpcAndroid cxr = IsApplication.getInstance().getCXR();
            String method = "com.britevo.clacgest.movmag.recalculate";
            if (!cxr.isFunctionAvailable(method)) {
                mErrorMessage = mActivity.getString(R.string.method_not_allowed);
                doInBack = false;
            } else {
                CXRResponse movmagRecalculate = cxr.execute(method, mRequest);
                // Result code is read before the error check and passed on success or failure.
                mResultCode = movmagRecalculate.getResultCode();

                if (movmagRecalculate.isSessionNotFoundOrExpired() || movmagRecalculate.isError()) {
                    mErrorMessage = movmagRecalculate.getResultMessage();
                    doInBack = false;
                } else {
                    if (movmagRecalculate.isWarning()) {
                        mWarningMessage = movmagRecalculate.getResultMessage();
                    }
                    mResponse = movmagRecalculate;
                    doInBack = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            doInBack = false;
        }
        return doInBack;
    }

    @Override
    protected void onPostExecute(final Boolean success) {
        super.onPostExecute(success);
        // On failure the response is null; message is the error if set, else the warning. The
        // caller closes the dialog.
        mResult.onResultRecalculate(mResponse, success,
                SM.isEmpty(mErrorMessage) ? mWarningMessage : mErrorMessage, mResultCode);
    }

    public interface AsyncTaskResults {
        /**
         * Viene chiamato dopo l'esecuzione del metodo doInBackground.
         * @param xrdResult risultato dell'esecuzione del metodo della XmlRpc, può essere {@code null}.
         * @param success {@code true} se l'operazione è andata a buon fine {@code false} se ci sono stati errori.
         * @param message viene passato a questo permentro l'eventuale messaggio di errore o di warning.
         * @param resultCode codice che identifica il risultato dell'operazione può essere {@code null}.
         */
        void onResultRecalculate(CXRResponse xrdResult, Boolean success, String message, String resultCode);
    }
}
