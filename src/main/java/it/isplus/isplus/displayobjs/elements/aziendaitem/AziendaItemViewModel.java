/*
 * Converts one section's raw value map into observable name, description, distance text, logo URL
 * and check state for a company row. It also supplies the loadImage binding adapter that the
 * layout uses for the logo. The constructor fills every field once. With a null section, or when
 * conversion throws, any field not yet set stays null.
 */
package it.isplus.isplus.displayobjs.elements.aziendaitem;

import android.content.Context;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatDrawableManager;
import android.widget.ImageView;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.utility.SM;
import com.squareup.picasso.Picasso;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGAzienda;
import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.displayobjs.DisplayObjsItemViewModel;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

import java.util.HashMap;
import java.util.Locale;

public class AziendaItemViewModel extends DisplayObjsItemViewModel
{
    private final static String TAG = AziendaItemViewModel.class.getCanonicalName();

    private final ObservableField<String> mName = new ObservableField<>();
    private final ObservableField<String> mDescr = new ObservableField<>();
    private final ObservableField<String> mInfo = new ObservableField<>();
    private final ObservableField<String> mLogo = new ObservableField<>();
    private final ObservableField<Boolean> mChecked = new ObservableField<>();
    private final ObservableField<Boolean> mVisibleCheck = new ObservableField<>();



    AziendaItemViewModel(Context context, DisplayObjsVMCallback callback, CGSectionData sectionData)
    {
        super(context, callback, sectionData);

        if (mSectionData != null)
        {
            try
            {
                // The value object must be a HashMap. Any other type throws ClassCastException,
                // which the catch swallows, so every field stays null.
                HashMap values = (HashMap)mSectionData.getValueObject();
                CGAzienda azienda = new CGAzienda(new CXRDataBlock(values));

                mName.set(azienda.getNome());
                mDescr.set(azienda.getDescrizione());
                // Only a positive distance is shown, with two decimals in the device locale: 3.456
                // becomes "3.46 km", or "3,46 km" in a comma locale. Zero or a negative distance
                // stores null.
                if (azienda.getGpsDistance() > 0)
                {
                    mInfo.set(String.format(Locale.getDefault(), "%.2f", azienda.getGpsDistance()) + " km");
                }
                else
                    mInfo.set(null);
                // A logo URL that SM.isEmpty rejects is stored as null, and loadImage then shows
                // the empty_image placeholder.
                if (!SM.isEmpty(azienda.getUrlLogo()))
                {
                    mLogo.set(azienda.getUrlLogo());
                }
                else
                    mLogo.set(null);
                mChecked.set(azienda.isSelected());
                // Set to true once every earlier step succeeded. If any step above threw, this
                // field stays null.
                mVisibleCheck.set(true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }



    @Bindable
    public ObservableField<String> getName()
    {
        return mName;
    }

    @Bindable
    public ObservableField<String> getDescr()
    {
        return mDescr;
    }

    @Bindable
    public ObservableField<String> getInfo()
    {
        return mInfo;
    }

    @Bindable
    public ObservableField<String> getLogo()
    {
        return mLogo;
    }

    @Bindable
    public ObservableField<Boolean> getChecked()
    {
        return mChecked;
    }

    @Bindable
    public ObservableField<Boolean> getVisibleCheck()
    {
        return mVisibleCheck;
    }



    /**
     * Non-empty paths are loaded by Picasso, with empty_image shown while loading. For any other
     * path, empty_image is set directly, which also replaces an image left over from a recycled
     * row.
     */
    @BindingAdapter("loadImage")
    public static void loadImage(ImageView imageView, String path)
    {
        if (!SM.isEmpty(path))
            Picasso.get().load(path).placeholder(R.drawable.empty_image).into(imageView);
        else
        {
            Drawable drawable = AppCompatDrawableManager.get().getDrawable(imageView.getContext(), R.drawable.empty_image);
            imageView.setImageDrawable(drawable);
        }
    }
}
