/*
 * Turns one section entry into the name, description and icon URL shown by a request row. The
 * constructor builds a CGRequest from the section's own value map or, when there is none, from the
 * main object of mDso. It then copies three fields into observables that the layout reads. The
 * static loadImage adapter fills the row's ImageView from that URL through Picasso.
 */
package it.isplus.isplus.displayobjs.elements.requestitem;

import android.content.Context;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatDrawableManager;
import android.util.Log;
import android.widget.ImageView;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.utility.SM;
import com.squareup.picasso.Picasso;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGRequest;
import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.displayobjs.DisplayObjsItemViewModel;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

import java.util.HashMap;

public class RequestItemViewModel extends DisplayObjsItemViewModel {

    private static final String TAG = RequestItemViewModel.class.getName();

    private CGRequest mRequest;

    private final ObservableField
            <String> mName = new ObservableField<>();
    private final ObservableField
            <String> mDescription = new ObservableField<>();
    private final ObservableField
            <String> mUrl = new ObservableField<>();

    RequestItemViewModel(Context _context, DisplayObjsVMCallback displayObjsVMCallback, CGSectionData _cgSectionData) {
        super(_context, displayObjsVMCallback, _cgSectionData);
        // With no section data the three observables stay unset, so they read null.
        if(mSectionData != null) {
            try {
                if(mSectionData.getValueObject()!=null){
                    // The value is cast to a map without a check; a value of another type throws
                    // here, the catch below logs it, and mRequest and all three fields stay unset.
                    HashMap<String, Object> rqMap = (HashMap<String, Object>) mSectionData.getValueObject();
                    mRequest = new CGRequest(new CXRDataBlock(rqMap));
                }else{
                    mRequest = new CGRequest(mDso.getMainObject());
                }
                mName.set(mRequest.getName());
                mDescription.set(mRequest.getDescr());
                mUrl.set(mRequest.getUrlIcn());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Bindable
    public ObservableField<String> getName() {
        return mName;
    }

    @Bindable
    public ObservableField<String> getDescription() {
        return mDescription;
    }

    @Bindable
    public ObservableField<String> getUrl() {
        return mUrl;
    }



    /**
     * Data binding calls this for each ImageView that carries the loadImage attribute. A non-empty
     * URL is loaded asynchronously by Picasso, with empty_image shown until it arrives. An empty
     * URL sets empty_image directly, which also replaces any image a recycled view still holds.
     */
    @BindingAdapter("loadImage")
    public static void loadImage(ImageView imageView, String url) {
        Log.d(TAG, "PICASSO: " + url);
        if( !SM.isEmpty(url) ){
            Picasso.get().load(url).placeholder(R.drawable.empty_image).into(imageView);
        }else{
            AppCompatDrawableManager mDrawableManager = AppCompatDrawableManager.get();
            Drawable defaultDrawable = mDrawableManager.getDrawable(imageView.getContext(), R.drawable.empty_image);
            imageView.setImageDrawable(defaultDrawable);
        }
    }


}
