/*
 * Fetches one news thumbnail from the XML-RPC server on a background thread and hands it to an
 * AsyncTaskResults callback on the UI thread. doInBackground calls cxr.follownews.getimage with
 * the request given at construction and keeps the image_thumb blob in imageNews, which
 * onPostExecute reads afterwards. On success the blob is decoded into a BitmapDrawable; on any
 * failure the placeholder drawable is sent instead. Each callback also carries the request's id
 * string and the ImageView, so the receiver can match the image to its view.
 */
package it.isplus.isplus.follownews.model;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.v7.content.res.AppCompatResources;
import android.widget.ImageView;

import com.britevo.xmlrpc.ClacXmlRpcAndroid;
import com.britevo.xmlrpc.data.CXRDataBlob;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;

import it.isplus.isplus.R;
import it.isplus.isplus.utility.IsApplication;

/****************************
 * INFO: classe per la gestione delle immagini di followNEWS tramite asynctask
 *****************************/


public class ImageNews extends AsyncTask<Void, Void, Boolean> {

    private final Activity mActivity;
    private final CXRRequest mRequest;
    /**
     * Set only in doInBackground, and only on the path that returns true; read in onPostExecute.
     */
    private CXRDataBlob imageNews;

    private it.isplus.isplus.follownews.model.AsyncTaskResults mAsyncTaskResult;
    private android.widget.ImageView mImageView;

    public ImageNews(Activity activity, CXRRequest request,ImageView imageView,it.isplus.isplus.follownews.model.AsyncTaskResults resultClass) {
        this.mActivity = activity;
        this.mRequest = request;
        this.mAsyncTaskResult = resultClass;
        this.mImageView = imageView;
    }


    @Override
    protected Boolean doInBackground(Void... values) {
        try {
            ClacXmlRpcAndroid cxr = IsApplication.getInstance().getCXR();

            // Returns false before any call if the server does not offer the function, which leads
            // to the placeholder.
            if(!cxr.isFunctionAvailable("cxr.follownews.getimage")){
                return false;
            }


            CXRResponse response = cxr.execute("cxr.follownews.getimage",mRequest);

            if(response.isSessionNotFoundOrExpired() || response.isError()){
               return false;
            }
            else if(response.getCXRDataBlob("image_thumb") == null){
                return false;
            }

            imageNews = response.getCXRDataBlob("image_thumb");

            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);

        if (result)
            mAsyncTaskResult.imageNewsResult(blobToDrawable(imageNews), mRequest.getString("id"), mImageView);
        else { //TODO : imposto per il momento l'immagine placeholder (in caso di evento senza immagine)
            mAsyncTaskResult.imageNewsResult(AppCompatResources.getDrawable(mActivity, R.drawable.isplus_placeholder_news), mRequest.getString("id"), mImageView);
        }
    }


    //PRIVATE METHODS
    private Drawable blobToDrawable(CXRDataBlob blob) {
        if (blob != null)
            return blobToDrawable(blob.getContent());

        return null;
    }

    private Drawable blobToDrawable(byte[] bytes) {
        if (bytes != null) {
            Bitmap bMap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            return new BitmapDrawable(mActivity.getResources(), bMap);
        }
        return null;
    }
}
