/*
 * Gets an article's thumbnail images from the server in a blocking call and decodes each image
 * blob into a Drawable. The empty_image resource is the fallback whenever nothing can be decoded.
 * getSingleImage uses only the first row, and getImages uses every row. Neither method catches
 * exceptions, so errors from the call reach the caller.
 */
package it.isplus.isplus.ecommerce.ecommerce_global_models;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;

import com.britevo.xmlrpc.ClacXmlRpcAndroid;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;

import it.isplus.isplus.R;
import it.isplus.isplus.utility.IsApplication;

import java.util.ArrayList;
import java.util.List;

public class ImageFetcher {

    /**
     * Returns the placeholder when the function is missing, on an error or expired session, when
     * there are no rows, or when the first row's blob has no bytes.
     */
    public static Drawable getSingleImage(Context context, String articoloId) {

        // The placeholder is loaded before any network work, so every early return has a value.
        Drawable drawable = AppCompatResources.getDrawable(context, R.drawable.empty_image);
        ClacXmlRpcAndroid cxr = IsApplication.getInstance().getCXR();
        if (!cxr.isFunctionAvailable("com.britevo.clacgest.articolo.gettableimages")) {
            return drawable;
        }

        CXRRequest request = new CXRRequest();
        request.set("id", articoloId);
        request.set("enabled", 1);

        CXRResponse response = cxr.execute(
                "com.britevo.clacgest.articolo.gettableimages",
                request);
        if (!response.isSessionNotFoundOrExpired() && !response.isError()) {
                // A missing or empty table leaves the placeholder.
                if (response.getTable("tabella_imagini_thumb") != null
                        && response.getTable("tabella_imagini_thumb").getNumRows() > 0) {
                    // Only row 0 is read. Any further rows are ignored.
                    byte[] bytes = response
                                .getTable("tabella_imagini_thumb")
                                .getRow(0)
                                .getCXRDataBlob("blob").getContent();
                    if (bytes != null) {
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        drawable = new BitmapDrawable(context.getResources(), bitmap);
                    }
                }
        }

        return drawable;
    }

    /**
     * The returned list is never empty. For example, three rows where the middle blob has no bytes
     * give two drawables, and two rows with no bytes give just the placeholder.
     */
    public static List<Drawable> getImages(Context context, String articoloId){

        List<Drawable> drawables = new ArrayList<>();
        // Starts as the placeholder and is only reassigned in the branch that also adds to the
        // list. So when the list is still empty after the loop, this variable still holds the
        // placeholder.
        Drawable drawable = AppCompatResources.getDrawable(context, R.drawable.empty_image);
        ClacXmlRpcAndroid cxr = IsApplication.getInstance().getCXR();
        if (!cxr.isFunctionAvailable("com.britevo.clacgest.articolo.gettableimages")) {
            drawables.add(drawable);
            return drawables;
        }

        CXRRequest request = new CXRRequest();
        request.set("id", articoloId);
        request.set("enabled", 1);

        CXRResponse response = cxr.execute(
                "com.britevo.clacgest.articolo.gettableimages",
                request);
        if (!response.isSessionNotFoundOrExpired() && !response.isError()) {
            if (response.getTable("tabella_imagini_thumb") != null){
                // The table is looked up by name again on each pass and for each row count check.
                for (int i = 0; i < response.getTable("tabella_imagini_thumb").getNumRows(); i ++) {
                    byte[] bytes = response
                            .getTable("tabella_imagini_thumb")
                            .getRow(i)
                            .getCXRDataBlob("blob").getContent();
                    if (bytes != null) {
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

                        drawable = new BitmapDrawable(context.getResources(), bitmap);
                        drawables.add(drawable);
                    }
                }
            }
            // After the loop the placeholder is added only when no row had bytes.
            if (drawables.isEmpty()) {
                drawables.add(drawable);
            }
        } else {
            // An error or expired session gives a single-item list holding the placeholder.
            drawables.add(drawable);
        }
        return drawables;
    }
}
