/*
 * Backs a password entry row, possibly with a repeat field, and validates input when a field loses
 * focus. The constructor fills the value, the label and a combined hint from the section data.
 * onTextChanged and onTextChangedRepeat cache the latest text of the two fields in pwd and
 * pwdRepeat as the user types. The focus listener checks the field's text against the section
 * regex and compares the two cached strings. It then either stores the text through
 * setValueEditableField or publishes an error through mErrorField and a toast.
 */
package it.isplus.isplus.displayobjs.elements.passworditem;

import android.content.Context;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.support.design.widget.TextInputEditText;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.displayobjs.DisplayObjsItemViewModel;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.Util;

public class PasswordItemViewModel extends DisplayObjsItemViewModel {
    private static final String TAG = PasswordItemViewModel.class.getCanonicalName();


    private final ObservableField<String> mString = new ObservableField<>();
    private final ObservableField<String> mPlaceholder = new ObservableField<>();
    private final ObservableField<String> mLabel = new ObservableField<>();

    private final ObservableField<String> mErrorField = new ObservableField<>();


    /**
     * Starting as empty strings means an untouched repeat field counts as empty and skips the
     * mismatch checks.
     */
    private String pwd="", pwdRepeat="";

    PasswordItemViewModel(Context context, DisplayObjsVMCallback callback, CGSectionData sectionData) {
        super(context, callback, sectionData);
        if (mSectionData == null) {
            return;
        }
        try {
            // A value object that is not a String throws here, and the catch leaves the remaining
            // fields unset.
            mString.set((String) mSectionData.getValueObject());
            // Resets the inherited check message and error state so a new row starts without a
            // message.
            mCheckMsg.set(null);
            mIsCheckMsgError.set(false);

            // Hint example: placeholder "Password" with label "Required" gives "Password -
            // Required". Label "password" matches case-insensitively, so the hint stays
            // "Password". With no placeholder, the title for message is tried, and the label is
            // used alone only when both are empty.
            String hint = null;
            if (!SM.isEmpty(mSectionData.getFieldPlaceholder())) {
                hint = mSectionData.getFieldPlaceholder();
            } else hint = mSectionData.getFieldTitleForMessage();

            if (SM.isEmpty(hint)) {
                if (!SM.isEmpty(mSectionData.getFieldLabel())) {
                    hint = mSectionData.getFieldLabel();
                }

            } else {
                if (!SM.isEmpty(mSectionData.getFieldLabel()) && !hint.equalsIgnoreCase(mSectionData.getFieldLabel()))
                    hint += " - " + mSectionData.getFieldLabel();
            }
            mPlaceholder.set(hint);

            if (!SM.isEmpty(mSectionData.getFieldLabel())) {
                mLabel.set(mSectionData.getFieldLabel());
            } else mLabel.set(null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Bindable
    public ObservableField<String> getString() {
        return mString;
    }

    @Bindable
    public ObservableField<String> getLabel() {
        return mLabel;
    }

    @Bindable
    public ObservableField<String> getPlaceholder() {
        return mPlaceholder;
    }

    @Bindable
    public ObservableField<String> getErrorField() {
        return mErrorField;
    }

    /**
     * Lets a layout attach the listener from getOnFocusChangeListener to an EditText through the
     * app:onFocusChange attribute.
     */
    @BindingAdapter("app:onFocusChange")
    public static void onFocusChange(EditText editText, View.OnFocusChangeListener handler) {
        editText.setOnFocusChangeListener(handler);
    }

    /**
     * Returns a new listener on each call. It acts only on focus loss with non-empty text, and it
     * compares the cached pwd and pwdRepeat rather than the other view's text.
     */
    public View.OnFocusChangeListener getOnFocusChangeListener() {
        return new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    TextInputEditText editText = (TextInputEditText) v;
                    if (editText != null && editText.getText()!=null && !SM.isEmpty(editText.getText().toString())) {
                        String text = editText.getText().toString();
                        // On a regex match the text is stored only if the password pair is
                        // consistent. On a mismatch the stored value is left as it was.
                        if (Util.checkRegex(text, mSectionData.getFieldProps().getTextPropsRegexToUse())) {
                            // (TAG tra i field, 1 se prima password, 0 se seconda password)
                            if ( "1".equalsIgnoreCase(editText.getTag().toString()) && !SM.isEmpty(pwdRepeat) && !pwdRepeat.equals(pwd)){
                                String message = mContext.getResources().getString(R.string.pwd_not_equals);
                                ImageToast.makeErrorText(mContext, message, Toast.LENGTH_SHORT).show();
                                mErrorField.set(message);
                                return;
                            }
                            // For the second field, an empty cached repeat returns without storing
                            // the text or clearing an earlier error.
                            if ( "0".equalsIgnoreCase(editText.getTag().toString())) {
                                if (SM.isEmpty(pwdRepeat)) {
                                    return;
                                }
                                // Passwords are compared case-sensitively, so "Abc" and "abc"
                                // count as different.
                                if (!pwdRepeat.equals(pwd)) {
                                    String message = mContext.getResources().getString(R.string.pwd_not_equals);
                                    ImageToast.makeErrorText(mContext, message, Toast.LENGTH_SHORT).show();
                                    mErrorField.set(message);
                                    return;
                                }
                            }
                            // The error is cleared only after the value has been stored.
                            setValueEditableField(text);
                            mErrorField.set(null);
                        } else {
                            // A failed regex blocks the value only when no warning message is
                            // configured. The error text is the regex error message if set,
                            // otherwise the generic error string followed by ": " and the field
                            // title.
                            if (SM.isEmpty(mSectionData.getFieldProps().getTextPropsRegexWarnMsg())) {
                                String message;
                                if (!SM.isEmpty(mSectionData.getFieldProps().getTextPropsRegexErrMsg()))
                                    message = mSectionData.getFieldProps().getTextPropsRegexErrMsg();
                                else
                                    message = mContext.getString(R.string.error_field_not_correct) +
                                            ": " + mSectionData.getFieldTitle();
                                ImageToast.makeErrorText(mContext, message, Toast.LENGTH_SHORT).show();
                                mErrorField.set(message);
                            } else {
                                // With a warning configured, non-matching text is still stored,
                                // and only an alert toast is shown.
                                setValueEditableField(text);
                                mErrorField.set(null);
                                ImageToast.makeAllertText(mContext, mSectionData.getFieldProps().getTextPropsRegexWarnMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }

            }
        };
    }

    /**
     * Signature matches TextWatcher.onTextChanged so a layout can bind it to the first field; a
     * null sequence resets the cache to empty.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.d(TAG,"Stringa modificata");
        if (s!=null)
            pwd = s.toString();
        else
            pwd = "";
    }

    /**
     * Same as onTextChanged, but for the repeat field, feeding pwdRepeat.
     */
    public void onTextChangedRepeat(CharSequence s, int start, int before, int count) {
        Log.d(TAG,"Stringa repeat modificata");
        if (s!=null)
            pwdRepeat = s.toString();
        else
            pwdRepeat = "";
    }
}
