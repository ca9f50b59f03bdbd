/*
 * Turns one section's raw value into display strings for a comment row. The constructor reads the
 * field type, wraps the value as a comment record, and copies the title, label, timestamp and text
 * into observable fields. The layout reads those fields through the bindable getters. Each text
 * field holds either a value that SM.isEmpty did not accept, or null.
 */
package it.isplus.isplus.displayobjs.elements.commentoitem;

import android.content.Context;
import android.databinding.Bindable;
import android.databinding.ObservableField;
import android.util.Log;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.data.CGFNWCommento;
import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.displayobjs.DisplayObjsItemViewModel;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

import java.util.HashMap;

public class CommentoItemViewModel extends DisplayObjsItemViewModel {
    private static final String TAG = CommentoItemViewModel.class.getCanonicalName();

    /**
     * These fields start out holding null. They keep null when the section data is null or an
     * exception stops the constructor before they are set.
     */
    private final ObservableField<String> mTitle = new ObservableField<>();
    private final ObservableField<String> mLabel = new ObservableField<>();
    private final ObservableField<String> mTs = new ObservableField<>();
    private final ObservableField<String> mCommento = new ObservableField<>();
    private final ObservableField<Boolean> mFollow = new ObservableField<>();

    CommentoItemViewModel(Context context, DisplayObjsVMCallback callback, CGSectionData sectionData) {
        super(context, callback, sectionData);

        //Add Data
        if(mSectionData!=null) {
            // Any failure is only printed, for example a ClassCastException when getValueObject is
            // not a HashMap. Fields set before the failure keep their values, so mFollow may be
            // set while the strings stay null.
            try {
                // The match ignores case, so "CHOOSELIST_fnwcommento" also sets follow to true.
                // Any other type, including null, gives false.
                if("chooselist_FNWCommento".equalsIgnoreCase(mSectionData.getFieldType())){
                    mFollow.set(true);
                } else {
                    mFollow.set(false);
                }

                CGFNWCommento commento = new CGFNWCommento();
                // The value object is cast to a raw HashMap and passed, with the "commento" key,
                // to the record's set method.
                commento.set("commento", new CXRDataBlock((HashMap) mSectionData.getValueObject()));
                Log.d(TAG, "commento: " + commento.toString());

                String title = mSectionData.getFieldTitle();
                // A blank title falls back to the label; with both blank the title is null.
                if (SM.isEmpty(SM.isEmpty(title) ? mSectionData.getFieldLabel() : title)) {
                    mTitle.set(null);
                } else {
                    mTitle.set(SM.isEmpty(title) ? mSectionData.getFieldLabel() : title);
                }
                // Label, timestamp and text all follow one pattern: null when SM.isEmpty accepts
                // the value, otherwise the value unchanged.
                if (SM.isEmpty(commento.getLabel())) {
                    mLabel.set(null);
                } else {
                    mLabel.set(commento.getLabel());
                }
                if (SM.isEmpty(commento.getTs())) {
                    mTs.set(null);
                } else {
                    mTs.set(commento.getTs());
                }
                if (SM.isEmpty(commento.getText())) {
                    mCommento.set(null);
                } else {
                    mCommento.set(commento.getText());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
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
    public ObservableField<String> getTs() {
        return mTs;
    }

    @Bindable
    public ObservableField<String> getCommento() {
        return mCommento;
    }

    @Bindable
    public ObservableField<Boolean> getFollow() {
        return mFollow;
    }
}
