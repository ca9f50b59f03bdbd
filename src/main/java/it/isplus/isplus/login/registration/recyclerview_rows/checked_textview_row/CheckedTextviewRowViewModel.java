/*
 * Wraps one data block row as a checkable item whose id and label are read from the block on each
 * access, using the column keys given at construction. Rows start unchecked, and a click flips the
 * state and notifies the binding.
 */
package it.isplus.isplus.login.registration.recyclerview_rows.checked_textview_row;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.britevo.xmlrpc.data.CXRDataBlock;

public class CheckedTextviewRowViewModel extends BaseObservable {

    private boolean mChecked = false;
    private String mIdentifier;
    private String mLabel;
    private CXRDataBlock mData;

    /**
     * identifier and label are key names inside data; the registration view model passes "id" and
     * "name".
     */
    public CheckedTextviewRowViewModel(CXRDataBlock data, String identifier, String label) {
        mIdentifier = identifier;
        mLabel = label;
        mData = data;
    }

    @Bindable
    public boolean isChecked() {
        return mChecked;
    }

    @Bindable
    public String getLabel() {
        return mData.getString(mLabel);
    }

    public String getId() {
        return mData.getString(mIdentifier);
    }

    public CXRDataBlock getDataBlock() {
        return mData;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        // generated binding property id of "checked"
        notifyPropertyChanged(158);
    }

    /**
     * Click handler for the row: flips the checked state, so two clicks restore it.
     */
    public void onClickRow() {
        setChecked(!mChecked);
    }

}
