/*
 * Downloads a stored file record through the shared client's cxr.fs.file.get function and reports
 * problems as short toasts. newInstance binds the context used for those toasts, and
 * getDocumentale then returns either the response or null.
 */
package it.isplus.isplus.utility;

import android.content.Context;
import android.widget.Toast;

import com.britevo.xmlrpc.ClacXmlRpcAndroid;
import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;

import it.isplus.isplus.R;

public class FileFetcher {

    private Context mContext;

    public static FileFetcher newInstance(Context context) {
        FileFetcher mfetcher = new FileFetcher();
        mfetcher.setContext(context);
        return mfetcher;
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Null covers every failure: the function is unavailable, the session has expired, the
     * response is an error, or an exception is thrown. A warning still returns the response, after
     * a toast.
     */
    public CXRDataBlock getDocumentale(int idDocumentale, int idAssoc, String context_fe) {
        try {
            ClacXmlRpcAndroid cxr = IsApplication.getInstance().getCXR();
            // Checked first, so no request is sent when the function is not offered.
            if (!cxr.isFunctionAvailable("cxr.fs.file.get")) {
                Toast.makeText(mContext, mContext.getString(R.string.method_not_allowed), Toast.LENGTH_SHORT).show();
                return null;
            }
            CXRRequest downloadReq = new CXRRequest();
            downloadReq.set("id", idDocumentale);
            downloadReq.set("id_assoc", idAssoc);
            downloadReq.set("context_fe", context_fe);
            CXRResponse resp = cxr.execute("cxr.fs.file.get", downloadReq);
            if (resp.isSessionNotFoundOrExpired() || resp.isError()) {
                Toast.makeText(mContext, resp.getResultMessage(), Toast.LENGTH_SHORT).show();
                return null;
            } else {
                if (resp.isWarning()) {
                    Toast.makeText(mContext, resp.getResultMessage(), Toast.LENGTH_SHORT).show();
                }
                return resp;
            }
        } catch (Exception e) {
            // Catches any exception, including runtime ones, so callers only ever see null on
            // failure.
            Toast.makeText(mContext, "Exception", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            return null;
        }
    }

}
