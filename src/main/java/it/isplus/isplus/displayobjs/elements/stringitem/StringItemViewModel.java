/*
 * Prepares an optional title and an optional text value for a single text row. The constructor
 * reads the section's field title and value. Each part that is present gets its text, a size
 * looked up from a style name and an alignment. A part that is absent is set to null so the layout
 * can leave it out.
 */
package it.isplus.isplus.displayobjs.elements.stringitem;

import android.content.Context;
import android.databinding.Bindable;
import android.databinding.ObservableField;

import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.displayobjs.DisplayObjsItemViewModel;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;

public class StringItemViewModel extends DisplayObjsItemViewModel {

    private static final String TAG = StringItemViewModel.class.getName();

    private final ObservableField
            <String> mString = new ObservableField<>();
    private final ObservableField
            <Float> mSize = new ObservableField<>();

    private final ObservableField
            <String> mTitle = new ObservableField<>();
    private final ObservableField
            <Float> mTitlesize = new ObservableField<>();

    private final ObservableField
            <Integer> mTitlealign = new ObservableField<>();

    private final ObservableField
            <Integer> mAlign = new ObservableField<>();


    StringItemViewModel(Context _context, DisplayObjsVMCallback displayObjsVMCallback, CGSectionData _cgSectionData) {
        super(_context, displayObjsVMCallback, _cgSectionData);
        if(mSectionData != null) {
            try {
                // The title always uses the "header" size and left alignment, whatever the field's
                // own style says.
                if(!SM.isEmpty(mSectionData.getFieldTitle())){
                    mTitle.set(mSectionData.getFieldTitle());
                    mTitlesize.set(getDimensionFromStyle("header"));
                    mTitlealign.set(getTextAlignFromStyle("left"));
                }else{
                    mTitle.set(null);
                }
                // The value is cast to String; a value of another type throws, and the catch below
                // logs it. The title set above is kept, while the value fields stay unset.
                if(!SM.isEmpty(((String)mSectionData.getValueObject()))){
                    mString.set((String)mSectionData.getValueObject());
                    mSize.set(getDimensionFromStyle(mSectionData.getFieldStyle()));
                    // When a title is present the value is forced to the left to line up under it.
                    // Only an untitled value follows the align of its style props; if those props
                    // are null, the call throws and mAlign stays unset.
                    if(!SM.isEmpty(mSectionData.getFieldTitle())){
                        mAlign.set(getTextAlignFromStyle("left"));
                    }else{
                        mAlign.set(getTextAlignFromStyle(mSectionData.getFieldStyleProps().getAlign()));
                    }
                }else{
                    mString.set(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Bindable
    public ObservableField<String> getString() {
        return mString;
    }

    @Bindable
    public ObservableField<Integer> getAlign() {
        return mAlign;
    }

    @Bindable
    public ObservableField<Float> getSize() {
        return mSize;
    }

    @Bindable
    public ObservableField<String> getTitle() {
        return mTitle;
    }

    @Bindable
    public ObservableField<Integer> getTitlealign() {
        return mTitlealign;
    }

    @Bindable
    public ObservableField<Float> getTitlesize() {
        return mTitlesize;
    }

}
