/*
 * Binds one contact list item: the root card plus four text views showing an icon drawable, the
 * insegna text, the name and the attivita text from a ContattoItemViewModel. The model and its
 * four ObservableFields each take an observer slot: 0 insegna, 1 icon, 2 name, 3 attivita and 4
 * the model itself. Every reported change sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings takes and clears the bits, re-reads only the affected properties and updates the
 * matching views, hiding the insegna and attivita views when their values are null. Clicking the
 * card calls the model's onSelectItem.
 */
package it.isplus.isplus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.isplus.isplus.displayobjs.elements.contattoitem.ContattoItemViewModel;
import it.isplus.isplus.generated.callback.OnClickListener;

public class DsoLayoutContattiItemListaContattiBindingImpl extends DsoLayoutContattiItemListaContattiBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final AppCompatTextView mboundView2;
    @NonNull
    private final AppCompatTextView mboundView3;
    @NonNull
    private final AppCompatTextView mboundView4;
    @Nullable
    private final View.OnClickListener mCallback25;

    public DsoLayoutContattiItemListaContattiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped. The LinearLayout root at index 0 is passed up to become
        // cardlistItem.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DsoLayoutContattiItemListaContattiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (LinearLayout) bindings[0]
        );
        this.cardlistItem.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can hand the same binding back
        // for it.
        setRootTag(root);
        // listeners
        mCallback25 = new OnClickListener(this, 1);
        // Starts from the initial-binding bit 0x20 alone, overriding the all-ones field
        // initializer. Every mask in executeBindings contains 0x20, so the first pass writes all
        // five views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        // 73: viewModel
        if (73 == variableId) {
            setViewModel((ContattoItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ContattoItemViewModel ViewModel) {
        // Slot 4 observes the model's own property notifications. Passing null removes the
        // listener from a previous model.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every property mask, so a new model re-reads icon, insegna, name and
            // attivita.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers match the slots passed to updateRegistration. A true result requests a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInsegna((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelIcon((ObservableField<Drawable>) object, fieldId);
            case 2 :
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelAttivita((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModel((ContattoItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInsegna(ObservableField<String> ViewModelInsegna, int fieldId) {
        // Each field handler accepts only fieldId 0, the id an ObservableField uses when its value
        // changes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIcon(ObservableField<Drawable> ViewModelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAttivita(ObservableField<String> ViewModelAttivita, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ContattoItemViewModel ViewModel, int fieldId) {
        // fieldId 0 means all properties may have changed, so it sets the model bit, which covers
        // every read. Each other id sets the single bit of one property.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // icon
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // insegna
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // name
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // attivita
        else if (fieldId == 88) {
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
            dirtyFlags = mDirtyFlags;
            // Copies and clears the flags under the lock, so changes made while views are being
            // written leave new bits and trigger a further pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        String viewModelAttivitaGet = null;
        String viewModelNameGet = null;
        Drawable viewModelIconGet = null;
        String viewModelInsegnaGet = null;
        int viewModelInsegnaVisibility = 0;
        int viewModelAttivitaVisibility = 0;
        ContattoItemViewModel viewModel = mViewModel;
        ObservableField<String> viewModelInsegna = null;
        ObservableField<Drawable> viewModelIcon = null;
        ObservableField<String> viewModelName = null;
        ObservableField<String> viewModelAttivita = null;

        // 0x3f covers bits 0x1 through 0x20. With none set, the locals keep their defaults and no
        // view setter runs.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 = 0x20 | 0x10 | 0x1: the first pass, a new model or an insegna change.
            if ((dirtyFlags & 0x31L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.insegna
                        viewModelInsegna = viewModel.getInsegna();
                    }
                // Re-registering slot 0 moves the listener onto whatever insegna field the current
                // model returns. Registering null drops it.
                updateRegistration(0, viewModelInsegna);


                // A null model or null field leaves the text null, which later hides mboundView2
                // with View.GONE. Any non-null string makes it View.VISIBLE.
                if (viewModelInsegna != null) {
                    // read viewModel.insegna.get()
                    viewModelInsegnaGet = viewModelInsegna.get();
                }
                    // read viewModel.insegna.get() != null
                boolean viewModelInsegnaGetNotNull = viewModelInsegnaGet != null;
            if((dirtyFlags & 0x31L) != 0) {
                if(viewModelInsegnaGetNotNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                    // read viewModel.insegna.get() != null?View.VISIBLE:View.GONE
                    viewModelInsegnaVisibility = ((viewModelInsegnaGetNotNull)? (View.VISIBLE) : (View.GONE));
            }


            // 0x32 = 0x20 | 0x10 | 0x2 for the icon drawable. With no model or field the icon is
            // null.
            if ((dirtyFlags & 0x32L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.icon
                        viewModelIcon = viewModel.getIcon();
                    }
                updateRegistration(1, viewModelIcon);


                if (viewModelIcon != null) {
                    // read viewModel.icon.get()
                    viewModelIconGet = viewModelIcon.get();
                }
            }
            // 0x34 = 0x20 | 0x10 | 0x4 for the name text.
            if ((dirtyFlags & 0x34L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
                updateRegistration(2, viewModelName);


                if (viewModelName != null) {
                    // read viewModel.name.get()
                    viewModelNameGet = viewModelName.get();
                }
            }
            // 0x38 = 0x20 | 0x10 | 0x8. As with insegna, a null attivita value sets mboundView4 to
            // View.GONE and a non-null one to View.VISIBLE.
            if ((dirtyFlags & 0x38L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.attivita
                        viewModelAttivita = viewModel.getAttivita();
                    }
                // Slot 3 follows the current attivita field, the same way slot 0 follows insegna.
                updateRegistration(3, viewModelAttivita);


                if (viewModelAttivita != null) {
                    // read viewModel.attivita.get()
                    viewModelAttivitaGet = viewModelAttivita.get();
                }
                    // read viewModel.attivita.get() != null
                boolean viewModelAttivitaGetNotNull = viewModelAttivitaGet != null;
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelAttivitaGetNotNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.attivita.get() != null?View.VISIBLE:View.GONE
                    viewModelAttivitaVisibility = ((viewModelAttivitaGetNotNull)? (View.VISIBLE) : (View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

            // Set only on the first pass, since the listener looks up the current model at click
            // time.
            this.cardlistItem.setOnClickListener(mCallback25);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Draws the icon at the start of mboundView1 and passes a null icon through unchanged.
            TextViewBindingAdapter.setDrawableStart(this.mboundView1, viewModelIconGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Visibility and text are written under the same mask, so the view is hidden exactly
            // when its text is null. Example: if only the name field changes, bit 0x4 passes 0x34
            // but fails 0x31, 0x32 and 0x38, so only mboundView3 is rewritten.
            this.mboundView2.setVisibility(viewModelInsegnaVisibility);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelInsegnaGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, viewModelNameGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Text and visibility come from one read of attivita, so they cannot disagree within a
            // pass.
            TextViewBindingAdapter.setText(this.mboundView4, viewModelAttivitaGet);
            this.mboundView4.setVisibility(viewModelAttivitaVisibility);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {

        // localize variables for thread safety
        // viewModel
        ContattoItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The model is copied into a local once, so a concurrent setViewModel cannot change it
        // between the check and the call. With no model the click does nothing, and sourceId is
        // not consulted.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onSelectItem();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.insegna
        0x2L: viewModel.icon
        0x4L: viewModel.name
        0x8L: viewModel.attivita
        0x10L: viewModel
        0x20L: initial binding
        0x40L / 0x80L: viewModel.insegna.get() null / not null
        0x100L / 0x200L: viewModel.attivita.get() null / not null
    */
}
