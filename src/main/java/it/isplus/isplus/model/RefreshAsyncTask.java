/*
 * Asks the backend to clear a device cache list, but only once the application's refresh wait
 * period has expired, and reports whether it did. doInBackground returns false while the wait is
 * still running, when the function is unavailable, on an error or session failure, or on any
 * exception. onPostExecute passes the result to the listener. Only on success does it restart the
 * application's wait timer, so the next refresh is throttled again.
 */
package it.isplus.isplus.model;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.britevo.xmlrpc.ClacXmlRpcAndroid;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;

import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.MyApplication;

public class RefreshAsyncTask extends AsyncTask<Void,Void,Boolean> {

    public interface RefreshTask {
        void refreshResult(Boolean valid);
    }

    final private Activity mActivity;
    final private RefreshTask mRefreshTask;

    public RefreshAsyncTask(Activity activity,
                            RefreshTask refreshTask) {
        mActivity = activity;
        mRefreshTask = refreshTask;
    }

    @Override
    protected Boolean doInBackground(Void... params) {

        boolean retval = true;

        try {
            ClacXmlRpcAndroid cxr =
                IsApplication.getInstance().getCXR();
            // The throttle check comes first, so no backend call is made while the wait is still
            // running.
            if (!((MyApplication) mActivity.getApplication()).isWaiterRefreshWaitingExpired()){
                Log.w("Wait","Tempo di refresh non ancora passato");
                retval = false;
            }else if (cxr.isFunctionAvailable("cxr.device.deletecache.list")){
                CXRResponse response =
                    cxr.execute("cxr.device.deletecache.list",new CXRRequest());
                if (response.isSessionNotFoundOrExpired() ||
                    response.isError()){
                    retval=false;
                }
            }else{
                retval=false;
            }


        } catch (Exception ex) {
            ex.printStackTrace();
            retval = false;
        }
        return retval;
    }

    @Override
    protected void onPostExecute(final Boolean result){
        super.onPostExecute(result);
        mRefreshTask.refreshResult(result);
        // Runs after the callback; a failed refresh leaves the timer untouched, so the next
        // attempt can proceed at once.
        if (result){
            ((MyApplication) mActivity.getApplication()).restartWaiterRefresh();
        }
    }
}
