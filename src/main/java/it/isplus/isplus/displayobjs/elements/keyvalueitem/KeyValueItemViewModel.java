/*
 * Turns one section entry into a label and a display string for a key-value row. The constructor
 * copies the field title into the key, and getStringValueFormatted builds the value from the raw
 * value, the optional pre and post texts, and the field type, format and label. The layout reads
 * both observable fields through the bindable getters.
 */
package it.isplus.isplus.displayobjs.elements.keyvalueitem;

import android.content.Context;
import android.databinding.Bindable;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.displayobjs.DisplayObjsItemViewModel;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

import java.util.Locale;

public class KeyValueItemViewModel extends DisplayObjsItemViewModel {
    private static final String TAG = KeyValueItemViewModel.class.getCanonicalName();

    private final ObservableField<String> mKey = new ObservableField<>();
    private final ObservableField<String> mValue = new ObservableField<>();

    KeyValueItemViewModel(Context context,
                                 DisplayObjsVMCallback viewModelCallback,
                                 CGSectionData sectionData){
        super(context, viewModelCallback, sectionData);

        // With null section data both fields stay unset. The key is set first, so if formatting
        // throws (null field type, non-numeric value, non-numeric format), the row keeps its
        // title, the value stays unset and the exception is only printed.
        if(mSectionData != null){
            try {
                mKey.set(mSectionData.getFieldTitle());
                mValue.set(getStringValueFormatted());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Bindable
    public ObservableField<String> getKey() {
        return mKey;
    }

    @Bindable
    public ObservableField<String> getValue() {
        return mValue;
    }

    /**
     * Formats by field type, then wraps the result in the pre and post texts, each joined by one
     * space. The switch runs only for a non-empty raw value; otherwise only the wrapping applies,
     * so a pre text "A" alone gives "A ".
     */
    private String getStringValueFormatted(){

        String t = "";

        if(mSectionData.getValueObject() != null) t = mSectionData.getValueObject().toString();

        String preValue = "";
        if(!SM.isEmpty(mSectionData.getPreValue())) preValue = mSectionData.getPreValue();

        String postValue = "";
        if(!SM.isEmpty(mSectionData.getPostValue())) postValue = mSectionData.getPostValue();

        String fieldType = mSectionData.getFieldType();
        String fieldForm = mSectionData.getFieldTypeFormat();
        String fieldLabel = mSectionData.getFieldLabel();

        String result = "";

        if(!SM.isEmpty(t)){
            switch (fieldType)
            {
                case "integer": { result = t; } break;
                case "double": {
                    // The field format is the decimal count, defaulting to 2; the pattern starts
                    // with a space, so "3.14159" gives " 3.14" in a dot-decimal locale.
                    String decimalPrice = TextUtils.isEmpty(fieldForm) ? "2" : fieldForm;
                    String formatPattern = " %." + decimalPrice + "f";
                    result = String.format(Locale.getDefault(), formatPattern, Double.parseDouble(t));
                }  break;
                case "currency": {
                    // The prefix is the pre text, else the field label, else "EUR"; with neither
                    // set, "12.5" becomes "EUR" + " " + " 12.50".
                    String prePriceData = "EUR";
                    if(!SM.isEmpty(preValue)) {
                        prePriceData = preValue;
                    } else if(!SM.isEmpty(fieldLabel)) {
                        prePriceData = fieldLabel;
                    }
                    String decimalPrice = TextUtils.isEmpty(fieldForm) ? "2" : fieldForm;
                    String formatPattern = " %." + decimalPrice + "f";
                    result = prePriceData + " " + String.format(Locale.getDefault(), formatPattern, Double.parseDouble(t));
                }  break;
                case "percent": {
                    String decimalPrice = TextUtils.isEmpty(fieldForm) ? "2" : fieldForm;
                    String formatPattern = " %." + decimalPrice + "f";
                    result = String.format(Locale.getDefault(), formatPattern, Double.parseDouble(t)) + "%";
                }  break;
                case "temperature_celsius": {
                    String decimalPrice = TextUtils.isEmpty(fieldForm) ? "2" : fieldForm;
                    String formatPattern = " %." + decimalPrice + "f";
                    result = String.format(Locale.getDefault(), formatPattern, Double.parseDouble(t)) + "\u00b0";
                }  break;
                case "boolean": {
                    // Only "1" or "true", in any case, give "true"; any other non-empty value
                    // gives "false".
                    result = ("1".equalsIgnoreCase(t) || "true".equalsIgnoreCase(t)) ? "true" : "false";
                }  break;
                // Unknown types show no value, though the pre and post texts are still added
                // below.
                default: {
                    result = "";
                } break;
            }
        }

        if(!SM.isEmpty(preValue)) result = preValue + " " + result;
        if(!SM.isEmpty(postValue)) result = result + " " + postValue;

        return result;
    }
}
