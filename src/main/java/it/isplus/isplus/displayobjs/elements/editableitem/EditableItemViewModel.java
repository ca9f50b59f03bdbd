/*
 * Builds the display state for one editable form field from a CGSectionData: its text,
 * placeholder, label, text size, line limit and Android input type, each an observable field the
 * layout reads. The constructor fills these once. The input type comes from setTypeInputByField
 * for typed fields, or from setTypeInputByTextProps for "text" and "string" fields. When the field
 * loses focus, the listener from getOnFocusChangeListener checks the text against the field's
 * regex. It then stores or rejects the value, sets mErrorField, and may pass the value to
 * checkValueByBEMethod for a backend check.
 */
package it.isplus.isplus.displayobjs.elements.editableitem;

import android.content.Context;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.support.design.widget.TextInputEditText;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.data.CGSectionDataActionCheckValue;
import it.isplus.isplus.data.CGSectionDataProps;
import it.isplus.isplus.displayobjs.DisplayObjsItemViewModel;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.Util;

public class EditableItemViewModel extends DisplayObjsItemViewModel
{
    private static final String TAG = EditableItemViewModel.class.getCanonicalName();

    private final ObservableField<String>	mString;
    private final ObservableField<String>	mPlaceholder;
    private final ObservableField<String>   mLabel;
    private final ObservableField<Float>	mSize;
    /**
     * Message shown as the field's error; null means no error. After construction only the focus
     * listener changes it.
     */
    private final ObservableField<String>	mErrorField;
    private final ObservableField<Integer>  mMaxLines;

    /**
     * Bit mask of an InputType class, variation and flags, set by one of the two setTypeInput
     * methods during construction.
     */
    private final ObservableField<Integer>  mInputType;

    // ***************************************************************************
    EditableItemViewModel(Context context, DisplayObjsVMCallback callback, CGSectionData sectionData)
    {
        super(context, callback, sectionData);

        mString = new ObservableField<>();

        mPlaceholder = new ObservableField<>();

        mLabel = new ObservableField<>();

        mSize = new ObservableField<>();

        mErrorField = new ObservableField<>();
        mMaxLines = new ObservableField<>();
        mInputType = new ObservableField<>();

        // When the base class holds null section data, every observable stays unset (null).
        if (mSectionData != null)
        {
            // If any step throws, for example because the value object is not a String, the stack
            // trace is printed and the fields after the failing step stay unset.
            try {
                mString.set((String) mSectionData.getValueObject());
                mSize.set(getDimensionFromStyle(mSectionData.getFieldStyle()));
                // Inherited check-message state starts with no message and no error.
                mCheckMsg.set(null);
                mIsCheckMsgError.set(false);

                // get placeholder
                String placeholder;
                if (!SM.isEmpty(mSectionData.getFieldPlaceholder()))
                {
                    placeholder = mSectionData.getFieldPlaceholder();
                }
                else
                {
                    placeholder = mSectionData.getFieldTitleForMessage();
                }

                // The effective placeholder order is title, then label, then placeholder, then
                // title-for-message. Example: placeholder "Email" and title "Your email" give
                // "Your email". With title and label both empty, "Email" is kept.
                if (!SM.isEmpty(mSectionData.getFieldTitle()))
                {
                    placeholder = mSectionData.getFieldTitle();
                }
                else if (!SM.isEmpty(mSectionData.getFieldLabel()))
                {
                    placeholder = mSectionData.getFieldLabel();
                }
                mPlaceholder.set(placeholder);

                // text type manage
                if("text".equalsIgnoreCase(mSectionData.getFieldType()))
                {
                    // Only "text" fields (any letter case) allow up to four lines; every other
                    // type is single-line.
                    mMaxLines.set(4);
                }
                else
                {
                    mMaxLines.set(1);
                }

                // "text" and "string" fields take their keyboard from the props. Any other type,
                // such as "integer" or "currency", takes it from the type name.
                if((!"text".equalsIgnoreCase(mSectionData.getFieldType())) && (!"string".equalsIgnoreCase(mSectionData.getFieldType())))
                {
//                    Get the Input Type by FieldType
                    setTypeInputByField();
                }
                else
                {
//                    Get the Input Type by CGSectionDataProps
                    setTypeInputByTextProps();
                }

                Log.d(TAG, "type setted ====> "+getInputType().toString());

                // set label
                if (!SM.isEmpty(mSectionData.getFieldLabel()))
                {
                    // An empty label is stored as null, not as an empty string.
                    mLabel.set(mSectionData.getFieldLabel());
                }
                else
                {
                    mLabel.set(null);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts from plain text, which stays the result when the props are null. Otherwise the
     * content type picks the class and variation, and the capitalization, correction and
     * smart-insert switches then OR flags on top, in that order. Example: url content with words
     * capitalization gives TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_URI | TYPE_TEXT_FLAG_CAP_WORDS.
     */
    public void setTypeInputByTextProps()
    {
        mInputType.set(InputType.TYPE_CLASS_TEXT);
        CGSectionDataProps dataProps = mSectionData.getFieldProps();
        if(dataProps != null)
        {
            switch (dataProps.getContentType())
            {
                case email_address:
                    // These variations are combined with TYPE_CLASS_TEXT; the flag
                    // switches below then OR onto that value.
                    mInputType.set(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
                    break;
                case new_password:
                case password:
                    mInputType.set(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    break;
                case telephone_number:
                    // The phone class replaces the text class outright, but the later switches
                    // still OR text flags onto it.
                    mInputType.set(InputType.TYPE_CLASS_PHONE);
                    break;
                case url:
                    mInputType.set(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
                    break;
                default:
                    mInputType.set(InputType.TYPE_CLASS_TEXT);
                    break;
            }

            switch (dataProps.getCapitalization())
            {
                case all_characters:
                    mInputType.set(mInputType.get()|InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                    break;
                case words:
                    mInputType.set(mInputType.get()|InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                    break;
                case sentences:
                    mInputType.set(mInputType.get()|InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                    break;
                default:
                    break;
            }

            // A yes value asks for auto-correct and value_default adds nothing. A no value, or any
            // other value, turns suggestions off.
            switch (dataProps.getCorrection())
            {
                case value_yes:
                    mInputType.set(mInputType.get()|InputType.TYPE_TEXT_FLAG_AUTO_CORRECT);
                    break;
                case value_no:
                    mInputType.set(mInputType.get()|InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    break;
                case value_default:
                    break;
                default:
                    mInputType.set(mInputType.get()|InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    break;
            }

            // Only value_yes adds the auto-complete flag; every other value leaves the mask as it
            // is.
            switch (dataProps.getSmartInsert())
            {
                case value_yes:
                    mInputType.set(mInputType.get()|InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Matches the field type name case-sensitively, unlike the constructor's "text"/"string" test.
     * double, percent and currency give a number keyboard with decimals, e.g. TYPE_CLASS_NUMBER
     * (2) | TYPE_NUMBER_FLAG_DECIMAL (0x2000) = 0x2002. integer gives a number keyboard without
     * decimals. Any other name, such as "INTEGER", falls back to plain text.
     */
    public void setTypeInputByField()
    {
        switch (mSectionData.getFieldType())
        {
            case "double":
                mInputType.set(InputType.TYPE_CLASS_NUMBER);
                mInputType.set(mInputType.get()|InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case "percent":
                mInputType.set(InputType.TYPE_CLASS_NUMBER);
                mInputType.set(mInputType.get()|InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case "currency":
                mInputType.set(InputType.TYPE_CLASS_NUMBER);
                mInputType.set(mInputType.get()|InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case "integer":
                mInputType.set(InputType.TYPE_CLASS_NUMBER);
                break;
            default:
                mInputType.set(InputType.TYPE_CLASS_TEXT);
                break;
        }
    }

    // ***************************************************************************
    @Bindable
    public ObservableField<String> getString() {
        return mString;
    }

    @Bindable
    public ObservableField<String> getLabel() {
        return mLabel;
    }


    @Bindable
    public ObservableField<Float> getSize()
    {
        return mSize;
    }

    @Bindable
    public ObservableField<String> getPlaceholder() {
        return mPlaceholder;
    }

    @Bindable
    public ObservableField<Integer> getMaxLines() {
        return mMaxLines;
    }

    /**
     * The layout reads this mask to pick the keyboard; it holds the value computed in the
     * constructor.
     */
    @Bindable
    public ObservableField<Integer> getInputType(){
        return mInputType;
    }

    @Bindable
    public ObservableField<String>	getErrorField()
    {
        return mErrorField;
    }

    // binds the focus change listener to the edit text
    @BindingAdapter("app:onFocusChange")
    public static void onFocusChange(EditText view,  View.OnFocusChangeListener listener){
        view.setOnFocusChangeListener(listener);
    }

    /**
     * Returns a new listener on each call. It acts only when focus leaves the field, and it casts
     * the view to TextInputEditText, so it must be attached to that widget type.
     */
    public View.OnFocusChangeListener getOnFocusChangeListener(){
        return new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus)
                {
                    // validate the value on focus out
                    TextInputEditText emailEt = (TextInputEditText) v;
                    String value;

                    if(emailEt != null && emailEt.getText() != null) {

                        value = emailEt.getText().toString();

                        // On a regex match the value is stored through setValueEditableField and
                        // the error is cleared. If the field action has an enabled check-value
                        // entry, the value also goes to checkValueByBEMethod with the field key as
                        // the method name.
                        if(Util.checkRegex(value, mSectionData.getFieldProps().getTextPropsRegexToUse())) {


                            setValueEditableField(value);
                            mErrorField.set(null);

                            if (mSectionData.getFieldAction() != null) {
                                CGSectionDataActionCheckValue cav = mSectionData.getFieldAction().getCheckValue();
                                if (cav != null && !cav.getDisabled()) {
                                    String menhodToCall = mSectionData.getFieldKey();
                                    checkValueByBEMethod(mSectionData, value, true, menhodToCall, null, false);
                                }
                            }

                        } else if( !SM.isEmpty(mSectionData.getFieldProps().getTextPropsRegexWarnMsg())){

                            setValueEditableField(value);
                            mErrorField.set(null);
                            ImageToast.makeAllertText(mContext, mSectionData.getFieldProps().getTextPropsRegexWarnMsg(), Toast.LENGTH_SHORT).show();

                        } else {

                            // In this case the value is not stored. The props error message is
                            // used, or else the generic "not correct" text followed by the field
                            // title, and it is both toasted and shown as the field error.
                            String fieldErrorMsg;

                            if( !SM.isEmpty(mSectionData.getFieldProps().getTextPropsRegexErrMsg()) ){
                                fieldErrorMsg = mSectionData.getFieldProps().getTextPropsRegexErrMsg();
                            } else {
                                fieldErrorMsg = mContext.getString(R.string.error_field_not_correct)+": "+mSectionData.getFieldTitle();
                            }
                            ImageToast.makeErrorText(mContext, fieldErrorMsg, Toast.LENGTH_SHORT).show();
                            mErrorField.set(fieldErrorMsg);

                        }
                    }

                }
            }
        };
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
