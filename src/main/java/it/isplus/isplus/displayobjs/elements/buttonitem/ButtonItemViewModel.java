/*
 * Exposes the section's field label as observable text for a button row. With no section data, or
 * if reading the label throws, the label stays null.
 */
package it.isplus.isplus.displayobjs.elements.buttonitem;

import android.content.Context;
import android.databinding.Bindable;
import android.databinding.ObservableField;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.displayobjs.DisplayObjsItemViewModel;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

public class ButtonItemViewModel extends DisplayObjsItemViewModel
{
    private final static String TAG = ButtonItemViewModel.class.getCanonicalName();

    private final ObservableField<String> mLabel = new ObservableField<>();



    ButtonItemViewModel(Context context, DisplayObjsVMCallback callback, CGSectionData sectionData)
    {
        super(context, callback, sectionData);

        if (mSectionData != null)
        {
            try
            {
                // The label text comes from the section's field label, not from its value object.
                String value = mSectionData.getFieldLabel();
                mLabel.set(value);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }



    @Bindable
    public ObservableField<String> getLabel()
    {
        return mLabel;
    }
}
