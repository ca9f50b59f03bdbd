/*
 * Exposes one section field to a row that reads a code from the camera or accepts typed text. The
 * constructor copies the title, placeholder, visibility, editability and any initial value from
 * the section data into observable fields for the layout. Text changes decide whether selecting
 * the row starts the ZXing scanner or passes the typed value to the inherited select handling, and
 * they swap the icon to match. Editor and focus listeners write the typed text back into the
 * section data.
 */
package it.isplus.isplus.displayobjs.elements.camerareaderitem;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.britevo.xmlrpc.utility.SM;
import com.google.zxing.integration.android.IntentIntegrator;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.data.CGSectionDataAction;
import it.isplus.isplus.data.CGSectionDataStyleProps;
import it.isplus.isplus.displayobjs.DisplayObjsItemViewModel;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

public class CameraReaderItemViewModel extends DisplayObjsItemViewModel {

    private final static String TAG = "it.isplus.isplus.displayobjs.elements.camerareaderitem.CameraReaderItemViewModel";

    private final ObservableField<String> mTitle = new ObservableField<>();
    private final ObservableField<String> mLabel = new ObservableField<>();
    private final ObservableField<String> mValue = new ObservableField<>();
    private final ObservableField<Boolean> mTextVisible = new ObservableField<>();
    private final ObservableField<Boolean> mTextEditable = new ObservableField<>();
    private final ObservableField<Integer> mIcon = new ObservableField<>();

    /**
     * Set only by onTextChanged. It is true only while the field has an action with a non-empty
     * action code and the text is not empty.
     */
    private boolean textEdited = false;

    CameraReaderItemViewModel(
            Context context, DisplayObjsVMCallback displayObjsVMCallback, CGSectionData sectionData) {
        super(context, displayObjsVMCallback, sectionData);
        // Any failure while reading the section data is caught and printed, including a missing
        // style props object or a value that is not a String. The fields set before the failure
        // keep their values and the rest stay unset.
        if (mSectionData != null) {
            try {
                mTitle.set(mSectionData.getFieldTitle());
                mLabel.set(mSectionData.getFieldPlaceholder());
                // The default icon is set before the other fields are read, so it is already in
                // place if a later step throws.
                mIcon.set(R.drawable.fidygest_my_cards_menu);
                CGSectionDataStyleProps sectionDataStyleProps = mSectionData.getFieldStyleProps();
                mTextVisible.set(!sectionDataStyleProps.getValueNotVisible());
                mTextEditable.set(sectionDataStyleProps.getManualEntry());
                if (mSectionData.getValueObject() != null) {
                    mValue.set((String) mSectionData.getValueObject());
                }
                if (mSectionData.getFieldAction() != null) {
                    if (!SM.isEmpty(mSectionData.getFieldAction().getActionCode())) {
                    }
                }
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
    public ObservableField<String> getLabel() {
        return mLabel;
    }

    @Bindable
    public ObservableField<String> getValue() {
        return mValue;
    }

    @Bindable
    public ObservableField<Boolean> getTextVisible() {
        return mTextVisible;
    }

    @Bindable
    public ObservableField<Boolean> getTextEditable() {
        return mTextEditable;
    }

    @Bindable
    public ObservableField<Integer> getIcon() {
        return mIcon;
    }

    /**
     * Selecting the item opens the scanner only while no text has been typed; with text present
     * (the icon shows "send") the typed value goes to the row's action instead.
     */
    @Override
    public void onSelectItem() {
        if (textEdited) {
            // typed text present: the camera is not opened, the value is sent
            super.onSelectItem();
        } else {
            startCamera();
        }
    }

    /**
     * Needs mContext to be an Activity, because IntentIntegrator starts the scan from it. The scan
     * result comes back to that Activity's result handling under request code 1002.
     */
    private void startCamera() {
        IntentIntegrator integrator = new IntentIntegrator((Activity) mContext);
        integrator.setPrompt("");
        integrator.setOrientationLocked(false);
        integrator.setRequestCode(1002);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        if (prefs != null) {
            // The field key is written before initiateScan, so it is already stored under
            // "camera_reader_key" when the scan result arrives.
            prefs.edit().putString("camera_reader_key", mSectionData.getFieldKey()).apply();
        }
        integrator.initiateScan();
    }

    @BindingAdapter("app:onEditorActionListener")
    public static void onEditorActionListener(EditText editText, TextView.OnEditorActionListener onEditorActionListener) {
        editText.setOnEditorActionListener(onEditorActionListener);
    }

    /**
     * On the keyboard's Done action the current text is passed to the inherited
     * setValueEditableField. Both branches return false, so the event is never consumed and
     * default editor handling still runs.
     */
    public TextView.OnEditorActionListener getOnEditorActionListener() {
        return (v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                setValueEditableField(v.getText().toString());
                return false;
            } else return false;
        };
    }

    @BindingAdapter("app:onFocusChange")
    public static void onFocusChange(EditText editText, View.OnFocusChangeListener onFocusChangeListener) {
        editText.setOnFocusChangeListener(onFocusChangeListener);
    }

    /**
     * Copies the text into the section data only when the field loses focus. Text typed while the
     * field still has focus is not stored by this listener.
     */
    public View.OnFocusChangeListener getOnFocusChangeListener() {
        return (v, hasFocus) -> {
            if (!hasFocus) {
                EditText editText = ((EditText) v);
                if (editText != null && editText.getText() != null) {
                    String value = editText.getText().toString();
                    mSectionData.setValueObject(value);
                }
            }
        };
    }

    /**
     * Example with a non-empty action code: typing "A" sets textEdited and shows the send icon,
     * and deleting it back to "" restores the menu icon. With no action, or an empty action code,
     * the text length is ignored and the menu icon stays.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        CGSectionDataAction action = mSectionData.getFieldAction();
        if (action != null) {
            if (!SM.isEmpty(mSectionData.getFieldAction().getActionCode())) {
                textEdited = s.length() > 0;
                if (textEdited) {
                    mIcon.set(R.drawable.badgestamping_ic_send);
                } else
                    mIcon.set(R.drawable.fidygest_my_cards_menu);
            } else {
                textEdited = false;
                mIcon.set(R.drawable.fidygest_my_cards_menu);
            }
        } else {
            textEdited = false;
            mIcon.set(R.drawable.fidygest_my_cards_menu);
        }
    }
}
