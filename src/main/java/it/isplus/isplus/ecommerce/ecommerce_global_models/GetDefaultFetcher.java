/*
 * Makes two blocking server calls that load the article defaults and the contact defaults. Each
 * returns the response on success or on a warning, and null when the function is missing, on an
 * error or expired session, or on an exception. The messages are posted to the main looper, so
 * both methods can run on the IO thread that ArticoloGetDefault and ContactGetDefault use.
 */
package it.isplus.isplus.ecommerce.ecommerce_global_models;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.britevo.xmlrpc.ClacXmlRpcAndroid;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.ecommerce.Utility;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.MyApplication;

public class GetDefaultFetcher {

    /**
     * Used to show Toasts and to read string resources. newInstance sets it.
     */
    private Context mContext;

    public static GetDefaultFetcher newInstance(Context context){
        GetDefaultFetcher fetcher = new GetDefaultFetcher();
        fetcher.setContext(context);
        return fetcher;
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Asks for the defaults of two front-end contexts and adds the price contact when there is
     * one.
     */
    public CXRResponse articoloGetDefault(){
        CXRRequest request = new CXRRequest();
        request.set("context_fe_categorie", "categorie");
        request.set("context_fe_body_home", "ecommerce_body_home");

        // Same price contact rule as in CategoryFetcher: the invoice's id_cli2 first, then the
        // instance contact id when logged in, else the key is left out.
        String id_anonimo = !SM.isEmpty(MyApplication.getCGFattura().getIdCli2String()) ? MyApplication.getCGFattura().getIdCli2String() : null;
        String id_contatto = (null == id_anonimo && IsApplication.getInstance().getCXR().isLoggedIn()) ? Utility.getIdContattoIstanza() : id_anonimo;

        if (!SM.isEmpty(id_contatto)){
            request.set("id_contatto_prezzo", id_contatto);
        }

        try {
            ClacXmlRpcAndroid cxr = IsApplication.getInstance().getCXR();
            if (cxr.isFunctionAvailable("com.britevo.clacgest.ecommerce.articolo.getdefault")) {

                CXRResponse response;
                response = cxr.execute("com.britevo.clacgest.ecommerce.articolo.getdefault", request);

                // A warning still returns the response after showing its message. Only an error or
                // an expired session gives null.
                if(!response.isSessionNotFoundOrExpired() && !response.isError()){
                    if(response.isWarning())
                        toastOnMainLooper(response.getResultMessage());
                    return response;
                }else {
                    toastOnMainLooper(response.getResultMessage());
                    return null;
                }
            }else{
                toastOnMainLooper(mContext.getString(R.string.method_not_allowed));
                return null;
            }
        }catch (Exception e){
            // Any exception gives null, which ArticoloGetDefault treats like a failed request.
            toastOnMainLooper("Exception");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sends an empty request. Its messages are posted to the main looper so they can be shown from
     * a background thread.
     */
    public CXRResponse contattoGetDefault(){
        CXRRequest request = new CXRRequest();

        try {
            ClacXmlRpcAndroid cxr = IsApplication.getInstance().getCXR();
            if (cxr.isFunctionAvailable("com.britevo.clacgest.ecommerce.contatto.getdefault")) {

                CXRResponse response;
                response = cxr.execute("com.britevo.clacgest.ecommerce.contatto.getdefault", request);

                if(!response.isSessionNotFoundOrExpired() && !response.isError()){
                    if(response.isWarning())
                        toastOnMainLooper(response.getResultMessage());
                    return response;
                }else {
                    toastOnMainLooper(response.getResultMessage());
                    return null;
                }
            }else{
                toastOnMainLooper(mContext.getString(R.string.method_not_allowed));
                return null;
            }
        }catch (Exception e){
            // Unlike articoloGetDefault, this uses the localized error string instead of fixed
            // text.
            toastOnMainLooper(mContext.getString(R.string.errore));
            e.printStackTrace();
            return null;
        }
    }

    /** Shows the message from the main looper, so it can be called from a background thread. */
    private void toastOnMainLooper(final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // mContext is read when the Runnable runs on the main thread, not when it is
                // posted.
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
