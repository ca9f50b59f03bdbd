/*
 * Prepares the display state of one choose-list row for a contact: a label from the section's
 * field title, a value text, an italic flag and an end chevron icon. The constructor fills these
 * once. The value starts as the localized select-contact prompt in italics and is replaced by the
 * contact's name, in non-italic, when the section holds a contact with a non-empty name. The
 * isItalic binding adapter turns the flag into a bold or bold-italic typeface. getLabelFromKey
 * looks up display labels in the section's list of key/label rows.
 */
package it.isplus.isplus.displayobjs.elements.chooselistitem.contatto;

import android.content.Context;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.widget.TextView;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGContatto;
import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.displayobjs.DisplayObjsItemViewModel;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

import java.util.HashMap;

public class ChooseListContattoItemViewModel extends DisplayObjsItemViewModel
{
    private static final String TAG = ChooseListContattoItemViewModel.class.getName();

    /**
     * With null section data nothing is set: label and value stay null, the flag stays false and
     * the icon stays null.
     */
    ChooseListContattoItemViewModel(Context context, DisplayObjsVMCallback dsoCallback, CGSectionData sectionData)
    {
        super(context, dsoCallback, sectionData);

        if (mSectionData != null)
        {
            try
            {
                mLabel.set(mSectionData.getFieldTitle());
                mValue.set(mContext.getString(R.string.select_contact));
                setTextStileItalic(true);

                // READ DATA
                if (mSectionData.getValueObject() != null)
                {
                    // The stored value object is cast to a HashMap and wrapped so its fields can
                    // be read as a contact. Any failure here is caught below and leaves the italic
                    // prompt in place.
                    CGContatto object = new CGContatto(new CXRDataBlock((HashMap) mSectionData.getValueObject()));
                    if (!SM.isEmpty(object.getDenominazione()))
                    {
                        mValue.set(object.getDenominazione());
                        // The flag switches to non-italic only when a non-empty name replaces the
                        // prompt.
                        setTextStileItalic(false);
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // DEFAULT ICON
            mDrawableEnd = AppCompatResources.getDrawable(context, R.drawable.android_ic_chevron_right_black);
        }
    }

    private final ObservableField<String> mLabel = new ObservableField<>();

    @Bindable
    public ObservableField<String> getLabel()
    {
        return mLabel;
    }

    private final ObservableField<String> mValue = new ObservableField<>();

    @Bindable
    public ObservableField<String> getValue()
    {
        return mValue;
    }

    private Drawable mDrawableEnd;

    @Bindable
    public Drawable getDrawableEnd()
    {
        return mDrawableEnd;
    }

    private boolean mTextStileItalic;

    @Bindable
    public boolean isTextStileItalic()
    {
        return mTextStileItalic;
    }

    @BindingAdapter("isItalic")
    public static void setBold(TextView view, boolean italic)
    {
        // A null family keeps the view's default family and changes only the style: italic gives
        // BOLD_ITALIC, otherwise plain BOLD.
        if (italic)
        {
            view.setTypeface(null, Typeface.BOLD_ITALIC);
        }
        else
        {
            view.setTypeface(null, Typeface.BOLD);
        }
    }

    public void setTextStileItalic(boolean textStileItalic)
    {
        mTextStileItalic = textStileItalic;
        notifyPropertyChanged(156);
    }

    /**
     * Scans the rows in order and returns the label of the first row whose non-empty key equals
     * key. Returns null when the list is absent, nothing matches or key is null. Null rows and
     * rows without a key are skipped.
     */
    public String getLabelFromKey(String key)
    {
        String retValue = null;

        final CXRDataTable fieldListValue = mSectionData.getFieldListValue();
        if (fieldListValue != null)
        {
            for (CXRDataBlock fieldListItem : fieldListValue.getRows())
            {
                if (fieldListItem != null && SM.isEmpty(fieldListItem.getString("key")) == false
                        && fieldListItem.getString("key").equals(key))
                {
                    retValue = fieldListItem.getString("label");
                    break;
                }
            }
        }

        return retValue;
    }
}
