/*
 * Builds the view state for one editable recapito row from a section's value map and writes edits
 * back to that section. The constructor parses the map into a CGRecapito, derives the title and
 * label with fallbacks, and picks a keyboard input type from the record's code. The listener from
 * getOnFocusChangeListener, attached through the onFocusChange binding adapter, copies a field's
 * text into the record under the field's tag when focus leaves. It then stores the record as the
 * section's value object.
 */
package it.isplus.isplus.displayobjs.elements.recapitoitem;

import android.content.Context;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.support.design.widget.TextInputEditText;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGRecapito;
import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.displayobjs.DisplayObjsItemViewModel;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

import java.util.HashMap;

public class RecapitoEditableItemViewModel extends DisplayObjsItemViewModel {

    private static final String TAG = "it.isplus.isplus.displayobjs.elements.recapitoitem.RecapitoEditableItemViewModel";

    private final ObservableField<String> mTitle = new ObservableField<>();
    private final ObservableField<String> mLabel = new ObservableField<>();
    private final ObservableField<String> mDescrizione = new ObservableField<>();
    private final ObservableField<String> mTipo = new ObservableField<>();
    private final ObservableField<String> mRecapito = new ObservableField<>();
    /**
     * Android InputType value for the edit field, chosen from the record's code.
     */
    private final ObservableField<Integer> mInputType = new ObservableField<>();
    /**
     * Parsed record that later edits change in place; it then replaces the section's original map
     * as the value object.
     */
    private CGRecapito recapito;

    // constructor
    RecapitoEditableItemViewModel(Context aContext, DisplayObjsVMCallback aDisplayObjsVMCallback, CGSectionData aSectionData) {
        super(aContext, aDisplayObjsVMCallback, aSectionData);
        if (mSectionData != null) {
            try {
                // The value object must be a HashMap; otherwise the cast throws and the catch
                // leaves every field null.
                recapito = new CGRecapito(new CXRDataBlock((HashMap)mSectionData.getValueObject()));
                String lAppTitle = mSectionData.getFieldTitle();
                String lAppLabel = mSectionData.getFieldLabel();
                // The title falls back to the label, and the label falls back to a string
                // resource, but the title takes the raw label even when that is empty too.
                mTitle.set(SM.isEmpty(lAppTitle) ? lAppLabel : lAppTitle);

                if(!SM.isEmpty(lAppLabel)) {
                    mLabel.set(lAppLabel);
                } else {
                    mLabel.set(aContext.getResources().getString(R.string.contact_recapito));
                }

                mDescrizione.set(recapito.getDescrizione());

                mTipo.set(recapito.getCode());

                mRecapito.set(recapito.getRecapito());

                // Codes compare ignoring case. EML or EML_PEC select the email-address variation,
                // TEL, CEL or FAX select the phone class, and an empty or any other code gives
                // plain text; for example, "cel" gives TYPE_CLASS_PHONE.
                if(SM.isEmpty(recapito.getCode())) {
                    mInputType.set(InputType.TYPE_CLASS_TEXT);
                } else {
                    if(recapito.getCode().equalsIgnoreCase("EML") || recapito.getCode().equalsIgnoreCase("EML_PEC")) {
                        mInputType.set(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    } else if(recapito.getCode().equalsIgnoreCase("TEL") || recapito.getCode().equalsIgnoreCase("CEL") || recapito.getCode().equalsIgnoreCase("FAX")) {
                        mInputType.set(InputType.TYPE_CLASS_PHONE);
                    } else {
                        mInputType.set(InputType.TYPE_CLASS_TEXT);
                    }
                }


            } catch(Exception e) {
                // Failures are only logged, and fields set before the error keep their values.
                e.printStackTrace();
            }
        }
    }

    @Bindable
    public ObservableField<String> getTitle() {
        return mTitle;
    }
    @Bindable
    public ObservableField<String> getLabel() {
        return mLabel;
    }
    @Bindable
    public ObservableField<String> getDescrizione() {
        return mDescrizione;
    }
    @Bindable
    public ObservableField<String> getTipo() {
        return mTipo;
    }
    @Bindable
    public ObservableField<String> getRecapito() {
        return mRecapito;
    }
    @Bindable
    public ObservableField<Integer> getInputType() {
        return mInputType;
    }

    /**
     * Lets a layout give an EditText's onFocusChange attribute a listener, which this adapter
     * installs as is.
     */
    @BindingAdapter("onFocusChange")
    public void onFocusChange(EditText view, View.OnFocusChangeListener focusChangeListener) {
        view.setOnFocusChangeListener(focusChangeListener);
    }

    /**
     * Returns a new listener on each call. On focus loss, the view must be a TextInputEditText
     * with a non-null tag naming the record field, or the cast or getTag().toString() throws. For
     * example, tag "x" with text "y" calls recapito.set("x", "y").
     */
    public View.OnFocusChangeListener getOnFocusChangeListener() {
        return new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    TextInputEditText t = (TextInputEditText) view;

                    if (t != null && t.getText() != null) {
                        String lText = t.getText().toString();
                        String lTag = t.getTag().toString();

                        recapito.set(lTag, lText);

                        // The whole record is written back each time a field loses focus, so the
                        // section holds the latest committed text.
                        mSectionData.setValueObject(recapito);
                    }
                }
            }
        };
    }

}
