/*
 * Binds one string row: a root LinearLayout and two TextViews, the first showing a title and the
 * second a string. Their text, size, alignment and visibility come from six observable fields of a
 * StringItemViewModel. Each field sits in its own local slot, 0 to 5, and the model sits in slot
 * 6; a change sets one bit in mDirtyFlags and requests a rebind. executeBindings takes and clears
 * the bits, re-reads each field whose own bit, the model bit or the full-rebind bit is set, and
 * then pushes the values to the matching TextView. A null title or string hides its view.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class DsoLayoutStringItemBindingImpl extends DsoLayoutStringItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 align, 0x2 title, 0x4 string, 0x8 size, 0x10 titlesize, 0x20 titlealign, 0x40
     * model replaced, 0x80 full rebind. The constructor's call to invalidateAll replaces the -1
     * start value.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Title view: it takes the title text, titlesize, titlealign and the title's visibility.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * String view: it takes the string text, size, align and the string's visibility.
     */
    @NonNull
    private final android.widget.TextView mboundView2;

    public DsoLayoutStringItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views: the root at index 0, the title TextView at 1 and the string TextView at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DsoLayoutStringItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven observable slots: the six fields plus the model itself.
        super(bindingComponent, root, 7
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The first pass gets 0x80 and so binds every attribute of both TextViews.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask in executeBindings, so this one bit refreshes
                // everything.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 73 reaches setViewModel; any other id returns false.
        if (73 == variableId) {
            setViewModel((it.isplus.isplus.displayobjs.elements.stringitem.StringItemViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable it.isplus.isplus.displayobjs.elements.stringitem.StringItemViewModel ViewModel) {
        // Slot 6 follows the new model so its property notifications reach onChangeViewModel.
        updateRegistration(6, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is part of all six field masks, so a new model causes every field to be re-read
            // and re-registered.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Sends a change to the handler for the slot it was registered in; an unknown slot returns
        // false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAlign((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelString((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelSize((android.databinding.ObservableField<java.lang.Float>) object, fieldId);
            case 4 :
                return onChangeViewModelTitlesize((android.databinding.ObservableField<java.lang.Float>) object, fieldId);
            case 5 :
                return onChangeViewModelTitlealign((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModel((it.isplus.isplus.displayobjs.elements.stringitem.StringItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAlign(android.databinding.ObservableField<java.lang.Integer> ViewModelAlign, int fieldId) {
        // Only id 0, the whole-value change of the field, marks align dirty; the other field
        // handlers follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelString(android.databinding.ObservableField<java.lang.String> ViewModelString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSize(android.databinding.ObservableField<java.lang.Float> ViewModelSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitlesize(android.databinding.ObservableField<java.lang.Float> ViewModelTitlesize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitlealign(android.databinding.ObservableField<java.lang.Integer> ViewModelTitlealign, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change on the model itself: id 0 sets 0x40 and re-reads everything. Ids 177, 80, 60, 52,
     * 77 and 21 each set one field bit (titlealign, title, titlesize, align, string and size in
     * that order), the same bits the field handlers use. Any other id is ignored.
     */
    private boolean onChangeViewModel(it.isplus.isplus.displayobjs.elements.stringitem.StringItemViewModel ViewModel, int fieldId) {
        // property ids of the view model map onto the dirty bit of the matching field
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 177) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 80) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 77) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock: a change that lands during this pass sets a new bit
            // and schedules another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float viewModelSizeGetFloat0 = 0f;
        java.lang.String viewModelTitleGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelString = null;
        int viewModelAlignGetInt1 = 0;
        android.databinding.ObservableField<java.lang.Float> viewModelSize = null;
        float viewModelTitlesizeGetFloat0 = 0f;
        android.databinding.ObservableField<java.lang.Integer> viewModelTitlealign = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelAlign = null;
        java.lang.String viewModelStringGet = null;
        int viewModelTitlealignGetInt1 = 0;
        // Read once so every branch uses the same model.
        it.isplus.isplus.displayobjs.elements.stringitem.StringItemViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.Float> viewModelTitlesize = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        int viewModelTitleVisibility = 0;
        int viewModelStringVisibility = 0;

        // 0xff covers all eight bits; when none is set, nothing is read or written.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 = 0x80 | 0x40 | 0x1, so align is re-read on a full rebind, a new model or an
            // align change. A title change alone (0x2) skips this block.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.align
                        viewModelAlign = viewModel.getAlign();
                    }
                    // Called with null as well, so when the model or its align field is missing,
                    // the slot stops watching a field from an earlier model. The unboxing below
                    // turns a missing field or a null value into 0.
                    updateRegistration(0, viewModelAlign);

                        // read safeUnbox(viewModel.align.get())
                        viewModelAlignGetInt1 = android.databinding.ViewDataBinding.safeUnbox(viewModelAlign != null ? viewModelAlign.get() : null);
            }
            // 0xc2 selects the title; the title's visibility is derived in the same block from the
            // same value.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateRegistration(1, viewModelTitle);


                    // A null field leaves viewModelTitleGet null, which later hides the title
                    // view; an empty string is non-null and stays visible.
                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }


                    if ((dirtyFlags & 0xc2L) != 0) {
                        if(viewModelTitleGet != null) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }

                    // read viewModel.title.get() != null ? View.VISIBLE : View.GONE
                    viewModelTitleVisibility = ((viewModelTitleGet != null) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xc4 selects the string. A null value gives View.GONE, and any non-null value, even
            // an empty one, gives View.VISIBLE.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.string
                        viewModelString = viewModel.getString();
                    }
                    updateRegistration(2, viewModelString);


                    if (viewModelString != null) {
                        // read viewModel.string.get()
                        viewModelStringGet = viewModelString.get();
                    }


                    if ((dirtyFlags & 0xc4L) != 0) {
                        if(viewModelStringGet != null) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }

                    // read viewModel.string.get() != null ? View.VISIBLE : View.GONE
                    viewModelStringVisibility = ((viewModelStringGet != null) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xc8 selects the size; a missing field or null value becomes 0f.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.size
                        viewModelSize = viewModel.getSize();
                    }
                    updateRegistration(3, viewModelSize);

                        // read safeUnbox(viewModel.size.get())
                        viewModelSizeGetFloat0 = android.databinding.ViewDataBinding.safeUnbox(viewModelSize != null ? viewModelSize.get() : null);
            }
            // 0xd0 = 0x80 | 0x40 | 0x10, the titlesize bit; a missing value becomes 0f, as with
            // size.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titlesize
                        viewModelTitlesize = viewModel.getTitlesize();
                    }
                    updateRegistration(4, viewModelTitlesize);

                        // read safeUnbox(viewModel.titlesize.get())
                        viewModelTitlesizeGetFloat0 = android.databinding.ViewDataBinding.safeUnbox(viewModelTitlesize != null ? viewModelTitlesize.get() : null);
            }
            // 0xe0 = 0x80 | 0x40 | 0x20 selects titlealign; a missing value becomes 0.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titlealign
                        viewModelTitlealign = viewModel.getTitlealign();
                    }
                    updateRegistration(5, viewModelTitlealign);

                        // read safeUnbox(viewModel.titlealign.get())
                        viewModelTitlealignGetInt1 = android.databinding.ViewDataBinding.safeUnbox(viewModelTitlealign != null ? viewModelTitlealign.get() : null);
            }
        }
        // Title alignment goes to mboundView1, the first TextView.
        if ((dirtyFlags & 0xe0L) != 0) {

            // setTextAlignment exists only from API 17, so older devices keep the alignment set in
            // the layout.
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                this.mboundView1.setTextAlignment(viewModelTitlealignGetInt1);
            }
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // Text and visibility share one mask, so they always change together.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTitleGet);
            this.mboundView1.setVisibility(viewModelTitleVisibility);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // A 0f size from a missing field is passed on as is.
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.mboundView1, viewModelTitlesizeGetFloat0);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // The align field drives the second TextView, the string, not the title.
                this.mboundView2.setTextAlignment(viewModelAlignGetInt1);
            }
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // String text and its visibility come from the same value read above.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelStringGet);
            this.mboundView2.setVisibility(viewModelStringVisibility);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The size field applies to the string view; titlesize covered the title view above.
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.mboundView2, viewModelSizeGetFloat0);
        }
    }
}
