/*
 * Keeps a text-item row in step with a TextItemViewModel: a title TextView, a body TextView
 * holding Spanned text, and a flag for whether that body is selectable. Slots 0 to 2 observe the
 * selectable, title and text fields, and slot 3 observes the view model. Each slot has a dirty bit
 * (0x1, 0x2, 0x4, 0x8), and 0x10 means a full refresh. executeBindings re-reads only fields whose
 * own bit, the view-model bit or the refresh bit is set, and hides each text view while its value
 * is null. Flags are read and written under the binding's lock.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class DsoLayoutTextItemBindingImpl extends DsoLayoutTextItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Title view at bindings[1]; shown only while title holds a non-null string.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Body view at bindings[2]; receives the text, its visibility and whether it is selectable.
     */
    @NonNull
    private final android.widget.TextView mboundView2;

    public DsoLayoutTextItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the three bound views (root, title, body) into an array for the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DsoLayoutTextItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observation slots: three fields plus the view model.
        super(bindingComponent, root, 4
);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // First full pass. With no view model, both texts are null, so both text views are GONE
        // and the body is made not selectable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask, forcing all three fields to be read and applied.
                mDirtyFlags = 0x10L;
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
        // Only id 73 sets the view model; other ids return false and change nothing.
        boolean variableSet = true;
        // 73: viewModel
        if (73 == variableId) {
            setViewModel((it.isplus.isplus.displayobjs.elements.textitem.TextItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable it.isplus.isplus.displayobjs.elements.textitem.TextItemViewModel ViewModel) {
        // Slot 3 observes the view model so its property events reach onChangeViewModel, and bit
        // 0x8 re-reads all three fields.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 selectable, 1 title, 2 text, 3 view model. Returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectable((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelText((android.databinding.ObservableField<android.text.Spanned>) object, fieldId);
            case 3 :
                return onChangeViewModel((it.isplus.isplus.displayobjs.elements.textitem.TextItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field handlers set a bit only for fieldId 0: selectable 0x1, title 0x2, text 0x4.
     */
    private boolean onChangeViewModelSelectable(android.databinding.ObservableField<java.lang.Boolean> ViewModelSelectable, int fieldId) {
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
    private boolean onChangeViewModelText(android.databinding.ObservableField<android.text.Spanned> ViewModelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    // field ids: 0 = all, 80 = title, 101 = selectable, 113 = text
    private boolean onChangeViewModel(it.isplus.isplus.displayobjs.elements.textitem.TextItemViewModel ViewModel, int fieldId) {
        // A whole-object change (fieldId 0) sets 0x8 and refreshes all three fields. A single
        // property id sets only its bit; for example, 113 sets 0x4 and only the body view is
        // updated.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 80) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 101) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 113) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so changes made during this pass set bits
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelTitleJavaLangObjectNullViewVISIBLEViewGONE = 0;
        int viewModelTextJavaLangObjectNullViewVISIBLEViewGONE = 0;
        android.databinding.ObservableField<java.lang.Boolean> ViewModelSelectable = null;
        boolean viewModelTitleJavaLangObjectNull = false;
        android.databinding.ObservableField<java.lang.String> ViewModelTitle = null;
        boolean viewModelTextJavaLangObjectNull = false;
        android.text.Spanned viewModelTextGet = null;
        android.databinding.ObservableField<android.text.Spanned> ViewModelText = null;
        java.lang.String viewModelTitleGet = null;
        // The view model is read once, so every field in this pass comes from the same instance.
        it.isplus.isplus.displayobjs.elements.textitem.TextItemViewModel viewModel = mViewModel;
        boolean viewModelSelectableGet = false;

        // 0x1f covers all five bits; for example, 0x1a = 0x10 | 0x8 | 0x2 selects the title block.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    // read viewModel.selectable
                        ViewModelSelectable = (viewModel != null) ? viewModel.getSelectable() : null;

                        viewModelSelectableGet = android.databinding.ViewDataBinding.safeUnbox((ViewModelSelectable != null)?ViewModelSelectable.get():null);
                            // Re-registering slot 0 keeps observing the selectable field the
                            // current view model returns.
                            updateRegistration(0, ViewModelSelectable);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    // read viewModel.title
                        ViewModelTitle = (viewModel != null) ? viewModel.getTitle() : null;

                            viewModelTitleGet = ((ViewModelTitle != null) ? ViewModelTitle.get() : null);

                            // read viewModel.title.get() != null
                                viewModelTitleJavaLangObjectNull = (viewModelTitleGet) != (null);
                            if ((dirtyFlags & 0x1aL) != 0) {
                                if (viewModelTitleJavaLangObjectNull) {
                                    dirtyFlags |= 0x100L;
                                }
                                else {
                                    dirtyFlags |= 0x80L;
                                }
                            }
                            viewModelTitleJavaLangObjectNullViewVISIBLEViewGONE = (viewModelTitleJavaLangObjectNull)? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    updateRegistration(1, ViewModelTitle);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    // read viewModel.text
                        ViewModelText = (viewModel != null) ? viewModel.getText() : null;

                            viewModelTextGet = ((ViewModelText != null) ? ViewModelText.get() : null);

                            // read viewModel.text.get() != null
                                viewModelTextJavaLangObjectNull = (viewModelTextGet) != (null);
                            if ((dirtyFlags & 0x1cL) != 0) {
                                if (viewModelTextJavaLangObjectNull) {
                                    dirtyFlags |= 0x40L;
                                }
                                else {
                                    dirtyFlags |= 0x20L;
                                }
                            }
                            viewModelTextJavaLangObjectNullViewVISIBLEViewGONE = (viewModelTextJavaLangObjectNull)? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    updateRegistration(2, ViewModelText);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTitleGet);
                    this.mboundView1.setVisibility(viewModelTitleJavaLangObjectNullViewVISIBLEViewGONE);
        }
        // setTextIsSelectable needs API level 11; on older builds the selectable value is read but
        // not applied.
        if (((dirtyFlags & 0x19L) != 0) && (getBuildSdkInt() >= 11)) {

                    this.mboundView2.setTextIsSelectable(viewModelSelectableGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Text and visibility are set together: null text clears the view and hides it.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTextGet);
                    this.mboundView2.setVisibility(viewModelTextJavaLangObjectNullViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
