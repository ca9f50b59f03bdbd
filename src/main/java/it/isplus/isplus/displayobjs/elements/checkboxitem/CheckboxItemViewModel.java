/*
 * Shows a section field as a checkbox row. The constructor copies the title, label, current value
 * and editability from CGSectionData into observable fields that the layout reads. Each toggle is
 * written straight back into the same section data object. That object is therefore the state
 * shared between this model and whoever built it.
 */
package it.isplus.isplus.displayobjs.elements.checkboxitem;

import android.content.Context;
import android.databinding.Bindable;
import android.databinding.ObservableField;
import android.widget.CompoundButton;

import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.displayobjs.DisplayObjsItemViewModel;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

public class CheckboxItemViewModel extends DisplayObjsItemViewModel {
    private static final String TAG = "it.isplus.isplus.displayobjs.elements.checkboxitem.CheckboxItemViewModel";
    private final ObservableField<String> mTitle = new ObservableField<>();
    private final ObservableField<String> mText = new ObservableField<>();
    private final ObservableField<Boolean> mChecked = new ObservableField<>();
    private final ObservableField<Boolean> mEnabled = new ObservableField<>();

    CheckboxItemViewModel(Context context, DisplayObjsVMCallback displayObjsVMCallback, CGSectionData sectionData) {
        super(context, displayObjsVMCallback, sectionData);

        // With null section data every field stays unset. An exception while reading keeps the
        // fields filled so far, leaves the rest unset, and is only printed.
        if (mSectionData != null) {
            try {
                // An empty title is stored as null rather than as an empty string.
                if (!SM.isEmpty(mSectionData.getFieldTitle())) {
                    mTitle.set(mSectionData.getFieldTitle());
                } else {
                    mTitle.set(null);
                }

                mText.set(mSectionData.getFieldLabel());
                // se presente prendo valore gia selezionato
                if (mSectionData.getValueObject() != null) {
                    // The stored value must be a Boolean. Any other type throws
                    // ClassCastException, which the catch below prints, leaving both mChecked and
                    // mEnabled unset.
                    mChecked.set((Boolean)mSectionData.getValueObject()); // valori = true/false
                } else {
                    mChecked.set(false);
                }

                mEnabled.set(mSectionData.isFieldStyleEditable());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Bindable
    public ObservableField<String> getTitle() {
        return mTitle;
    }
    @Bindable
    public ObservableField<String> getText() {
        return mText;
    }
    @Bindable
    public ObservableField<Boolean> getChecked() {
        return mChecked;
    }
    @Bindable
    public ObservableField<Boolean> getEnabled() {
        return mEnabled;
    }

    /**
     * Stores the new state in the section data, so it survives the row being rebound. The callback
     * is not told of the change.
     */
    public void onCheckboxChanged(CompoundButton buttonView, Boolean isChecked) {
        mSectionData.setValueObject(isChecked);
    }
}
