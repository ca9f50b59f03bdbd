/*
 * Binds one editable contact row: a title TextView and three TextInputEditText fields (tipo,
 * recapito, descrizione) filled from a RecapitoEditableItemViewModel, plus the recapito field's
 * hint and input type and a focus listener shared by the recapito and descrizione fields. The view
 * model is registered in slot 6 and six of its ObservableFields in slots 0 to 5; each change sets
 * one bit in mDirtyFlags through onFieldChange. executeBindings copies and clears those bits,
 * rereads only the fields whose mask matches and pushes their values to the views. Bit 0x40 (new
 * view model) and bit 0x80 (invalidateAll) are in every mask, so either one refreshes every view.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class DsoLayoutRecapitoEditableItemBindingImpl extends DsoLayoutRecapitoEditableItemBinding  {

    /**
     * Both tables are null and are handed as such to mapBindings.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Views are indexed as in the bindings array: 0 the root LinearLayout, 1 the title text, 2 the
     * tipo field, 3 the recapito field, 4 the descrizione field.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.support.design.widget.TextInputEditText mboundView2;
    @NonNull
    private final android.support.design.widget.TextInputEditText mboundView3;
    @NonNull
    private final android.support.design.widget.TextInputEditText mboundView4;

    public DsoLayoutRecapitoEditableItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 5 views, the indexes 0 to 4 the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DsoLayoutRecapitoEditableItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 observed slots, matching cases 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Views 0 to 2 have their tag cleared, while views 3 and 4 get the strings "recapito" and
        // "descrizione", so a tag read from those two fields later returns that string.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.support.design.widget.TextInputEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.support.design.widget.TextInputEditText) bindings[3];
        this.mboundView3.setTag("recapito");
        this.mboundView4 = (android.support.design.widget.TextInputEditText) bindings[4];
        this.mboundView4.setTag("descrizione");
        setRootTag(root);
        // invalidateAll runs last, after every view field is assigned, so the first pass finds no
        // null view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the bits with 0x80 alone; since every mask below includes 0x80, the
                // next bind rereads all six fields and the focus listener.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock as every write; any set bit means a bind is pending.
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
        // 73 is the id this class pairs with viewModel and raises in setViewModel; any other id
        // returns false.
        if (73 == variableId) {
            setViewModel((it.isplus.isplus.displayobjs.elements.recapitoitem.RecapitoEditableItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable it.isplus.isplus.displayobjs.elements.recapitoitem.RecapitoEditableItemViewModel ViewModel) {
        // Slot 6 holds the view model itself, so its property notifications reach
        // onChangeViewModel; bit 0x40 then hits every mask in executeBindings.
        updateRegistration(6, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 5 are the fields read in executeBindings (tipo 0, recapito 1, title 2, label
        // 3, inputType 4, descrizione 5), each re-registered there with the field just read.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTipo((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelRecapito((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelInputType((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelDescrizione((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModel((it.isplus.isplus.displayobjs.elements.recapitoitem.RecapitoEditableItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTipo(android.databinding.ObservableField<java.lang.String> ViewModelTipo, int fieldId) {
        // Written as an equality test unlike the handlers below but with the same effect: id 0
        // sets bit 0x1, any other id returns false.
        if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecapito(android.databinding.ObservableField<java.lang.String> ViewModelRecapito, int fieldId) {
        // Only id 0 counts; bit 0x2 matches the 0xc2 mask alone, so just the text of the recapito
        // field is reset.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeViewModelLabel(android.databinding.ObservableField<java.lang.String> ViewModelLabel, int fieldId) {
        // Bit 0x8 matches only 0xc8, so the hint is refreshed without touching the field's text.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onChangeViewModelInputType(android.databinding.ObservableField<java.lang.Integer> ViewModelInputType, int fieldId) {
        // Bit 0x10 matches only 0xd0, the branch that reads the Integer and calls setInputType on
        // the recapito field.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    private boolean onChangeViewModelDescrizione(android.databinding.ObservableField<java.lang.String> ViewModelDescrizione, int fieldId) {
        // Bit 0x20 matches only 0xe0, so only the descrizione field's text is reset.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }
    private boolean onChangeViewModel(it.isplus.isplus.displayobjs.elements.recapitoitem.RecapitoEditableItemViewModel ViewModel, int fieldId) {
        // Property ids raised by the view model map to the same bits as the field callbacks: 0 to
        // 0x40 (everything), 80 title 0x4, 100 tipo 0x1, 92 label 0x8, 6 recapito 0x2, 161
        // inputType 0x10, 96 descrizione 0x20; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 80) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 100) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 92) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 161) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 96) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and zero happen in one locked step, so a change during the pass sets a bit for
            // the next one rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGet = null;
        int viewModelInputTypeGet = 0;
        java.lang.String viewModelDescrizioneGet = null;
        java.lang.String viewModelTipoGet = null;
        android.view.View.OnFocusChangeListener viewModelOnFocusChangeListener = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        android.databinding.ObservableField<java.lang.String> viewModelRecapito = null;
        android.databinding.ObservableField<java.lang.String> viewModelDescrizioneGet_get = null;
        android.databinding.ObservableField<java.lang.String> viewModelTipoGet_get = null;
        java.lang.String viewModelLabelGet = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelInputTypeGet_get = null;
        android.databinding.ObservableField<java.lang.String> viewModelLabel = null;
        java.lang.String viewModelRecapitoGet = null;
        it.isplus.isplus.displayobjs.elements.recapitoitem.RecapitoEditableItemViewModel viewModel = mViewModel;
        java.lang.String viewModelTitleGetViewsJavaLangObjectNullViewFindViewByIdIdTitleAndroidStringEmpty = null;

        // Example: with mViewModel null and flags 0x40, every branch runs but every field
        // reference stays null, so texts and hint are set to null, the input type to 0 and the
        // focus listener to null.
        if ((dirtyFlags & 0xffL) != 0) {


                if ((dirtyFlags & 0xc1L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.tipo
                            viewModelTipoGet_get = viewModel.getTipo();
                        }
                        // Registering slot 0 with the field just read moves the observer onto the
                        // current model's field; null is passed when there is no model.
                        updateRegistration(0, viewModelTipoGet_get);


                        if (viewModelTipoGet_get != null) {
                            // read viewModel.tipo.get()
                            viewModelTipoGet = viewModelTipoGet_get.get();
                        }
                }
                if ((dirtyFlags & 0xc4L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }
                        updateRegistration(2, viewModelTitle);


                        if (viewModelTitle != null) {
                            // read viewModel.title.get()
                            viewModelTitleGet = viewModelTitle.get();
                        }


                        // The title value is copied unchanged into this variable, which is what
                        // the title TextView receives.
                        viewModelTitleGetViewsJavaLangObjectNullViewFindViewByIdIdTitleAndroidStringEmpty = viewModelTitleGet;
                }
                // The focus listener comes from a plain getter, not an observed field, so only
                // bits 0x40 and 0x80 cause it to be read again.
                if ((dirtyFlags & 0xc0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.onFocusChangeListener
                            viewModelOnFocusChangeListener = viewModel.getOnFocusChangeListener();
                        }
                }
                if ((dirtyFlags & 0xd0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.inputType
                            viewModelInputTypeGet_get = viewModel.getInputType();
                        }
                        updateRegistration(4, viewModelInputTypeGet_get);


                        if (viewModelInputTypeGet_get != null) {
                            // read viewModel.inputType.get()
                            viewModelInputTypeGet = android.databinding.ViewDataBinding.safeUnbox(viewModelInputTypeGet_get.get());
                        }
                }
                if ((dirtyFlags & 0xe0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.descrizione
                            viewModelDescrizioneGet_get = viewModel.getDescrizione();
                        }
                        updateRegistration(5, viewModelDescrizioneGet_get);


                        if (viewModelDescrizioneGet_get != null) {
                            // read viewModel.descrizione.get()
                            viewModelDescrizioneGet = viewModelDescrizioneGet_get.get();
                        }
                }
                if ((dirtyFlags & 0xc8L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.label
                            viewModelLabel = viewModel.getLabel();
                        }
                        updateRegistration(3, viewModelLabel);


                        if (viewModelLabel != null) {
                            // read viewModel.label.get()
                            viewModelLabelGet = viewModelLabel.get();
                        }
                }
                if ((dirtyFlags & 0xc2L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.recapito
                            viewModelRecapito = viewModel.getRecapito();
                        }
                        updateRegistration(1, viewModelRecapito);


                        if (viewModelRecapito != null) {
                            // read viewModel.recapito.get()
                            viewModelRecapitoGet = viewModelRecapito.get();
                        }
                }
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTitleGetViewsJavaLangObjectNullViewFindViewByIdIdTitleAndroidStringEmpty);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTipoGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The label goes to the recapito field as a hint, not as text, and refreshes on its
            // own bit 0x8.
            this.mboundView3.setHint(viewModelLabelGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelRecapitoGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // Both editable fields get the same listener through
            // EditableItemViewModel.onFocusChange, each time the model is replaced or all bits are
            // invalidated.
            it.isplus.isplus.displayobjs.elements.editableitem.EditableItemViewModel.onFocusChange(this.mboundView3, viewModelOnFocusChangeListener);
            it.isplus.isplus.displayobjs.elements.editableitem.EditableItemViewModel.onFocusChange(this.mboundView4, viewModelOnFocusChangeListener);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // The input type read above is applied only when getBuildSdkInt() reports 3 or higher;
            // below that the value is dropped.
            if (getBuildSdkInt() >= 3) {
                this.mboundView3.setInputType(viewModelInputTypeGet);
            }
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // The descrizione text is set under bit 0x20 independently of the focus listener,
            // which this field also receives.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelDescrizioneGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.tipo
        flag 1 (0x2L): viewModel.recapito
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): viewModel.label
        flag 4 (0x10L): viewModel.inputType
        flag 5 (0x20L): viewModel.descrizione
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
