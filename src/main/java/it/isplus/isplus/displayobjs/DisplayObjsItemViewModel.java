/*
 * Base view model for one display-object item, holding its section data and a callback into the
 * hosting screen. It maps style and alignment keywords to text size and alignment, and forwards
 * taps to the callback. Edited values are written back to the section, and also to a named field
 * on either the application-level object from MyApplication.getCGFatturaAcq() or the callback's
 * main object. It can prompt for numeric input in a dialog. A back-end value check runs on an io
 * thread and reports on the main thread through the bindable message, error flag and icon, which
 * layouts read through data binding.
 */
package it.isplus.isplus.displayobjs;

import android.app.ProgressDialog;
import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.content.res.AppCompatResources;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.BR;
import it.isplus.isplus.R;
import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.data.CGSectionDataActionCheckValue;
import it.isplus.isplus.ecommerce.BaseEcommerceFragment;
import it.isplus.isplus.utility.CallableRequestManager;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.MyApplication;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class DisplayObjsItemViewModel extends BaseObservable {

    private static final String TAG = DisplayObjsItemViewModel.class.getCanonicalName();

    protected Context mContext;
    protected DisplayObjsVMCallback mDso;
    protected CGSectionData mSectionData;

    public final ObservableField<String> mCheckMsg = new ObservableField<>();
    public final ObservableField<Boolean> mIsCheckMsgError = new ObservableField<>();
    /**
     * Plain field, so bound views see a new icon only after
     * notifyPropertyChanged(BR.checkDrawableIcon); the ObservableFields above notify by themselves
     * when set.
     */
    private Drawable mCheckDrawableIcon;

    protected DisplayObjsItemViewModel(Context context, DisplayObjsVMCallback dso, CGSectionData sectionData) {
        mContext = context;
        mDso = dso;
        mSectionData = sectionData;
    }

    @Bindable
    public ObservableField<String> getCheckMsg() {
        return mCheckMsg;
    }

    @Bindable
    public ObservableField<Boolean> getIsCheckMsgError() {
        return mIsCheckMsgError;
    }

    @Bindable
    public Drawable getCheckDrawableIcon() {
        return mCheckDrawableIcon;
    }

    /**
     * A section whose style props set noFollow swallows the tap. Otherwise the section goes to the
     * host callback, and nothing happens when no callback was given.
     */
    public void onSelectItem() {
        if (mSectionData.getFieldStyleProps() != null)
            if (mSectionData.getFieldStyleProps().getNoFollow())
                return;

        if (mDso != null)
            mDso.actionCallback(mSectionData);
    }

    /**
     * Maps a style keyword, compared without case, to a dimension resource in pixels. Empty or
     * unknown keywords fall back to dso_style_normal, so "HEADER" gives dso_style_header and
     * "bold" gives the normal size.
     */
    public Float getDimensionFromStyle(String style) {

        if (SM.isEmpty(style))
            return mContext.getResources().getDimension(R.dimen.dso_style_normal);

        if ("title".equalsIgnoreCase(style))
            return mContext.getResources().getDimension(R.dimen.dso_style_title);
        else if ("header".equalsIgnoreCase(style))
            return mContext.getResources().getDimension(R.dimen.dso_style_header);
        else if ("sub_title".equalsIgnoreCase(style))
            return mContext.getResources().getDimension(R.dimen.dso_style_sub_title);
        else if ("normal".equalsIgnoreCase(style))
            return mContext.getResources().getDimension(R.dimen.dso_style_normal);

        return mContext.getResources().getDimension(R.dimen.dso_style_normal);
    }

    /**
     * Empty or unknown alignment gives centered text. "left" and "right" map to VIEW_START and
     * VIEW_END, which follow layout direction, so in a right-to-left layout "left" sits on the
     * right.
     */
    public Integer getTextAlignFromStyle(String align) {

        if (SM.isEmpty(align))
            return View.TEXT_ALIGNMENT_CENTER;

        if ("left".equalsIgnoreCase(align))
            return View.TEXT_ALIGNMENT_VIEW_START;
        else if ("center".equalsIgnoreCase(align))
            return View.TEXT_ALIGNMENT_CENTER;
        else if ("right".equalsIgnoreCase(align))
            return View.TEXT_ALIGNMENT_VIEW_END;

        return View.TEXT_ALIGNMENT_CENTER;
    }

    /**
     * Does nothing unless the section is editable. The value is always stored on the section
     * first. Copying it to an object field further needs a field action with a non-empty update
     * field name.
     */
    public void setValueEditableField(Object value) {

        if (!mSectionData.isFieldStyleEditable())
            return;

        mSectionData.setValueObject(value);

        if (mSectionData.getFieldAction() == null)
            return;
        String fieldName = mSectionData.getFieldAction().getUpdateObjField();

        if (SM.isEmpty(fieldName))
            return;

        String objectInstance = mSectionData.getFieldAction().getActionUseDefinedObject();

        // The action's defined-object name picks the target. ACQ_CART writes to the
        // application-level object; any other name, or none, writes to the host's main object,
        // which needs mDso to be non-null.
        if (!SM.isEmpty(objectInstance)) {
            switch (objectInstance) {
                case "ACQ_CART":
                    MyApplication.getCGFatturaAcq().set(fieldName, value);
                    break;
                default:
                    mDso.getMainObject().set(fieldName, value);
                    break;
            }
        } else {
            mDso.getMainObject().set(fieldName, value);
        }
    }

    /**
     * Builds a numeric entry dialog prefilled with 1. With decimalPlaces above zero, decimal input
     * is allowed and DecimalFilter limits the fraction digits. With zero or less, only digits are
     * accepted and any earlier filters are cleared.
     */
    public void showDecimalInputDialog(final String title, final int decimalPlaces, final BaseEcommerceFragment.OnDecimalInputDialogListener onDecimalInputDialogListener) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.ecommerce_quantity_item, null, false);
        final EditText editTextView = (EditText) contentView.findViewById(R.id.ecommere_quantity_edit);
        if (decimalPlaces > 0) {
            editTextView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            editTextView.setFilters(new InputFilter[]{new BaseEcommerceFragment.DecimalFilter(decimalPlaces)});
        } else {
            editTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
            editTextView.setFilters(new InputFilter[]{});
        }
        editTextView.setText("1");
        final DisplayObjsItemViewModel self = this;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(contentView)
                .setTitle(title)
                .setPositiveButton(onDecimalInputDialogListener.getConfirmTitle(), (dialog, id) -> {
                    dialog.dismiss();
                    // Text that does not parse as a double, such as an empty field or a lone ".",
                    // shows an error toast and opens a fresh dialog with the same title, precision
                    // and listener, so the listener only receives parsed values.
                    try {
                        double x = Double.valueOf(editTextView.getText().toString());
                        onDecimalInputDialogListener.onValueConfirmed(x);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        ImageToast.makeErrorText(self.mContext, R.string.errore, Toast.LENGTH_SHORT).show();
                        self.showDecimalInputDialog(title, decimalPlaces, onDecimalInputDialogListener);
                    }
                })
                .setNegativeButton(onDecimalInputDialogListener.getCancelTitle(), (dialog, id) -> {
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * Asks a back-end method to validate a value and returns null on every path; the outcome
     * arrives later through mIsCheckMsgError, mCheckDrawableIcon and mCheckMsg. Nothing is sent if
     * the value is empty, the check is disabled, no method is configured, the value is too short,
     * or the service does not offer the method.
     */
    public CXRDataBlock checkValueByBEMethod(CGSectionData sData, String value, Boolean validateWhileEdit, String buttonTitleFukId, String buttonInstructionsFukId, Boolean textValidationInProgress) {
        if (SM.isEmpty(value))
            return null;

        CGSectionDataActionCheckValue checkValue = sData.getFieldAction().getCheckValue();
        if (checkValue.getDisabled())
            return null;

        Boolean checkWhileEdit = checkValue.getCheckWhileEdit();

        // se mentre editiamo e il controllo sarà/era abilitato mentre edito allora esco
        if (validateWhileEdit && checkWhileEdit)
            return null;

        String beMethod = checkValue.getBeMethod();
        if (SM.isEmpty(beMethod))
            return null;

        final String valueName = checkValue.getValueName();
        final String valueMessageName = checkValue.getValueMessageName();
        final String valueResultName = checkValue.getValueResultName();
        Integer eMinChars = checkValue.getCheckWhileEditMinChars();

        // Unboxes the configured minimum length. With a minimum of 3, "ab" sends nothing while
        // "abc" is checked.
        int minChars = eMinChars;
        if (value.length() >= minChars) {
            CXRRequest request = new CXRRequest();
            request.set(valueName, value);

            if (IsApplication.getInstance().getCXR().isFunctionAvailable(beMethod)) {
                // A spinner that cannot be cancelled blocks the screen during the call;
                // doOnTerminate dismisses it after either success or error.
                ProgressDialog waitingDialog;
                waitingDialog = new ProgressDialog(mContext);
                waitingDialog.setTitle(R.string.waiting_title);
                waitingDialog.setMessage(mContext.getString(R.string.loading));
                waitingDialog.setCancelable(false);
                waitingDialog.setIndeterminate(true);
                waitingDialog.show();
                CXRDataBlock response = new CXRDataBlock();
                final DisplayObjsItemViewModel self = this;
                // The call runs on an io scheduler and results are observed on the main thread,
                // where the dialog, toasts and bound fields must be touched.
                Observable.fromCallable(() -> {
                    return CallableRequestManager.newInstance().launchMethod(beMethod, request);
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnTerminate(waitingDialog::dismiss)
                        .subscribe(response1 -> {
                            if (response1 == null) {

                            } else {
                                // A warning only adds a toast; the result flag below is still
                                // applied.
                                if (response1.isWarning()) {
                                    ImageToast.makeAllertText(self.mContext, response1.getResultMessage(), Toast.LENGTH_LONG).show();
                                }

                                // A missing result key counts as a failure. The error flag and red
                                // close icon are set and the section's stored value is cleared, so
                                // a rejected value is not kept.
                                if (response1.get(valueResultName) != null && response1.getBoolean(valueResultName)) {
                                    self.mIsCheckMsgError.set(false);
                                    self.mCheckDrawableIcon = AppCompatResources.getDrawable(mContext, R.drawable.android_ic_check_green);
                                } else {
                                    self.mIsCheckMsgError.set(true);
                                    self.mCheckDrawableIcon = AppCompatResources.getDrawable(mContext, R.drawable.isplus_ic_close_red);
                                    sData.setValueObject(null);
                                }
                                self.notifyPropertyChanged(BR.checkDrawableIcon);

                                // The message is replaced on every response, so an empty message
                                // clears text left by an earlier check.
                                if (!SM.isEmpty(response1.getString(valueMessageName)))
                                    self.mCheckMsg.set(response1.getString(valueMessageName));
                                else
                                    self.mCheckMsg.set(null);

                            }

                        }, throwable -> {
                            // Errors from the call only show the exception message and leave the
                            // previous check state in place.
                            ImageToast.makeErrorText(self.mContext, throwable.getMessage(), Toast.LENGTH_LONG).show();
                        });

            }

        }

        return null;
    }
}
