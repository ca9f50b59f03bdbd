/*
 * Shows a labelled single-choice field whose options are the rows of a data table, each with a
 * "key" and a "label". The constructor turns the stored key, or else the table's preselected row,
 * into a display label. If neither gives one, it shows a localized no-selection text in bold
 * italic. openSelector opens a list dialog. Picking a row shows its label, passes its key to
 * setValueEditableField and hands the section data to the DisplayObjsVMCallback. Keys live in the
 * section data, while labels live only in mValue.
 */
package it.isplus.isplus.displayobjs.elements.chooselistitem;

import android.content.Context;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.content.res.AppCompatResources;
import android.util.Log;
import android.widget.TextView;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.displayobjs.DisplayObjsItemViewModel;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

public class ChooseListItemViewModel extends DisplayObjsItemViewModel {
    private static final String TAG = "it.isplus.isplus.displayobjs.elements.chooselistitem.ChooseListItemViewModel";
    private final ObservableField<String> mLabel = new ObservableField<>();
    private final ObservableField<String> mValue = new ObservableField<>();

    private Drawable mDrawableEnd;

    /**
     * A plain boolean, not an observable field, so each change must raise a property notification
     * for the isItalic binding to restyle.
     */
    private boolean mTextStileItalic;

    ChooseListItemViewModel(Context context, DisplayObjsVMCallback displayObjsVMCallback, CGSectionData sectionData) {
        super(context, displayObjsVMCallback, sectionData);

        if (mSectionData != null) {
            try {
                mLabel.set(mSectionData.getFieldTitle());
                // se presente prendo valore gia selezionato
                if (mSectionData.getValueObject() != null) {
                    // The stored key is matched against row keys ignoring case. For example, a
                    // stored "B" finds the row keyed "b". If no row matches, the result is null
                    // and the no-selection text is shown instead of a stale key.
                    String value = getLabelFromKey((String) mSectionData.getValueObject());
                    if (!SM.isEmpty(value)) {
                        mValue.set(value);
                        setTextStileItalic(false);
                    } else {
                        mValue.set(mContext.getString(R.string.ecommerce_payment_method_no_selection));
                        setTextStileItalic(true);
                    }
                } else {
                    // No value is stored yet, so the table's preselected row is adopted. Its key
                    // is written back so later reads of the value see this default.
                    CXRDataBlock fieldListValueItemSelected = mSectionData.getFieldListValueItemSelected();
                    if (fieldListValueItemSelected != null) {
                        mValue.set(fieldListValueItemSelected.getString("label"));
                        mSectionData.setValueObject(fieldListValueItemSelected.getString("key"));
                        setTextStileItalic(false);
                    } else {
                        mValue.set(mContext.getString(R.string.ecommerce_payment_method_no_selection));
                        setTextStileItalic(true);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Set only when section data is present; otherwise getDrawableEnd returns null.
            mDrawableEnd = AppCompatResources.getDrawable(context, R.drawable.android_ic_chevron_right_black);
        }

    }

    @Bindable
    public Drawable getDrawableEnd() {
        return mDrawableEnd;
    }

    @Bindable
    public ObservableField<String> getLabel() {
        return mLabel;
    }

    @Bindable
    public ObservableField<String> getValue() {
        return mValue;
    }

    @Bindable
    public boolean isTextStileItalic() {
        return mTextStileItalic;
    }

    /**
     * Applied through the layout's isItalic attribute. The text is always bold, with italic added
     * for the no-selection state.
     */
    @BindingAdapter("isItalic")
    public static void setBold(TextView textView, boolean italic) {
        if (italic) {
            textView.setTypeface(null, Typeface.BOLD_ITALIC);
        } else {
            textView.setTypeface(null, Typeface.BOLD);
        }
    }

    public void setTextStileItalic(boolean textStileItalic) {
        mTextStileItalic = textStileItalic;
        // Without this notification the layout would keep the style from the first binding pass.
        notifyPropertyChanged(156);
    }

    /**
     * A linear scan that returns the label of the first row whose non-empty key equals
     * selectedKey, ignoring case. It returns null for an empty key, a missing table or no match.
     */
    public String getLabelFromKey(String selectedKey) {
        if (SM.isEmpty(selectedKey)) return null;

        CXRDataTable listItems = mSectionData.getFieldListValue();
        if (listItems != null) {
            for (CXRDataBlock optionItem : listItems.getRows()) {
                if (optionItem != null && !SM.isEmpty(optionItem.getString("key"))) {
                    if (selectedKey.equalsIgnoreCase(optionItem.getString("key"))) {
                        return optionItem.getString("label");
                    }
                }
            }
        }
        return null;
    }

    public void openSelector() {
        CXRDataTable listItems = mSectionData.getFieldListValue();
        if (listItems != null) {
            final ChooseListItemViewModel model = this;
            // The array is sized to the row count, and null rows get "-". This keeps dialog
            // position which equal to the table row passed to getRow(which).
            CharSequence sourceArray[] = new CharSequence[listItems.getNumRows()];
            int counter = 0;
            for ( CXRDataBlock optionItem : listItems.getRows() ) {
                if (optionItem != null){
                    sourceArray[counter] = optionItem.getString("label");
                } else {
                    sourceArray[counter] = "-";
                }
                counter++;
            }
            new AlertDialog.Builder(mContext)
                    .setTitle(mSectionData.getFieldTitle())
                    .setItems(sourceArray, (dialog, which) -> {
                        // An index past the table's rows returns without any change.
                        if (listItems.getNumRows() <= which) return;
                        CXRDataBlock selectedOption = listItems.getRow(which);
                        // le righe vuote sono mostrate come "-" e non hanno valore
                        if (selectedOption == null) return;
                        String selectedKey = selectedOption.getString("key");
                        // The label is shown even when the key is empty. Only a non-empty key is
                        // stored and reported to the callback.
                        model.mValue.set(selectedOption.getString("label"));

                        if (SM.isEmpty(selectedKey)) return;
                        Log.d(TAG, "VALORE SCELTO = " + selectedKey);
                        model.setValueEditableField(selectedKey);
                        // Runs after the key is set, so the callback receives section data that
                        // already holds the new choice.
                        model.mDso.actionCallback(model.mSectionData);
                    })
                    .show();
        }
    }
}
