/*
 * Binds a CommentoItemViewModel to a six-view list item: a root LinearLayout, four TextViews for
 * title, label, ts and commento, and an image whose visibility follows the follow flag. Changes
 * come into onFieldChange from the five ObservableFields or from the view model's own property
 * notifications. Each change only sets a bit in mDirtyFlags, and the handler asks for a rebind.
 * executeBindings then takes and clears those bits, rereads only the dirty fields, moves its
 * listeners onto the current field objects and writes the values into the views. A click on the
 * root calls onSelectItem on whatever view model is set at that moment.
 */
package it.isplus.isplus.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class DsoLayoutFnwCommentoItemBindingImpl extends DsoLayoutFnwCommentoItemBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener {

    /**
     * Both are null, so mapBindings gets no included layouts and no extra views looked up by id;
     * it collects only the six bound views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Shows the title text, and is GONE while the title value is null.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * The only view that is not a text view; executeBindings changes only its visibility, driven
     * by the follow flag.
     */
    @NonNull
    private final android.support.v7.widget.AppCompatImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    // dirty flags, all set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Collects the six bound views under root into an array indexed 0 to 5 and passes it to the
     * private constructor.
     */
    public DsoLayoutFnwCommentoItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DsoLayoutFnwCommentoItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 6 gives one slot to each ObservableField (0 ts, 1 title, 2 label, 3
        // follow, 4 commento) and slot 5 to the view model. These are the same ids that
        // updateRegistration and onFieldChange use.
        super(bindingComponent, root, 6
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag is cleared once the view is held in its field; the other five views get the same
        // treatment.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.support.v7.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding as the root's tag, so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback28 = new it.isplus.isplus.generated.callback.OnClickListener(this, 1);
        // Runs last, after mCallback28 exists, so the first binding pass can attach the listener
        // to the root.
        invalidateAll();
    }

    /**
     * Bits: 0x1 ts, 0x2 title, 0x4 label, 0x8 follow, 0x10 commento, 0x20 view model, 0x40 full
     * rebind. Setting only 0x40 makes the next pass reread every field, because every mask in
     * executeBindings includes 0x40. It also reattaches the click listener, which only this bit
     * triggers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set, meaning a change was recorded that executeBindings has
        // not yet taken.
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
        // Only variable id 73 is accepted and routed to setViewModel; any other id returns false
        // and changes nothing. A value of the wrong type fails the cast with ClassCastException,
        // while null passes through.
        if (73 == variableId) {
            setViewModel((it.isplus.isplus.displayobjs.elements.commentoitem.CommentoItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable it.isplus.isplus.displayobjs.elements.commentoitem.CommentoItemViewModel ViewModel) {
        // Moves the slot 5 listener from the previous view model to this one, so its property
        // notifications reach onChangeViewModel. Passing null just drops the listener.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in every field mask, so all five values are reread. With a null view
            // model, every text becomes null, title and commento go GONE and the follow image goes
            // GONE.
            mDirtyFlags |= 0x20L;
        }
        // Announces the change under id 73, the same id setVariable accepts, then schedules the
        // rebind.
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. The result tells the caller
        // whether anything was marked dirty, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTs((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelFollow((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelCommento((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModel((it.isplus.isplus.displayobjs.elements.commentoitem.CommentoItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTs(android.databinding.ObservableField<java.lang.String> ViewModelTs, int fieldId) {
        // ObservableField reports a change of its own value with field id 0, so only that id marks
        // bit 0x1 and any other id is ignored. The next four handlers follow the same pattern with
        // bits 0x2, 0x4, 0x8 and 0x10.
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
    private boolean onChangeViewModelLabel(android.databinding.ObservableField<java.lang.String> ViewModelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFollow(android.databinding.ObservableField<java.lang.Boolean> ViewModelFollow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCommento(android.databinding.ObservableField<java.lang.String> ViewModelCommento, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(it.isplus.isplus.displayobjs.elements.commentoitem.CommentoItemViewModel ViewModel, int fieldId) {
        // Maps the view model's own notifications to bits. Id 0 marks 0x20, so every field is
        // reread. Ids 80, 92, 48, 195 and 192 mark the title, label, ts, follow and commento bits
        // respectively. For example, id 195 sets 0x8, so the next pass recomputes only the follow
        // image visibility.
        if (fieldId == 0) {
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
        else if (fieldId == 92) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 195) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 192) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A change recorded while this pass runs
        // then sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCommentoGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelCommento = null;
        java.lang.String viewModelLabelGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelLabel = null;
        int viewModelTitleViewVISIBLEViewGONE = 0;
        int viewModelCommentoViewVISIBLEViewGONE = 0;
        boolean viewModelFollowGet = false;
        android.databinding.ObservableField<java.lang.Boolean> viewModelFollow = null;
        java.lang.String viewModelTitleGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        // Read once, so the whole pass works with a single view model reference even if
        // setViewModel is called meanwhile.
        it.isplus.isplus.displayobjs.elements.commentoitem.CommentoItemViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelTs = null;
        java.lang.String viewModelTsGet = null;
        int viewModelFollowViewVISIBLEViewGONE = 0;

        // 0x7f covers all seven bits. Each inner block tests its own field bit plus 0x20 and 0x40,
        // for example 0x61 = 0x40 + 0x20 + ts 0x1.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.ts
                        viewModelTs = viewModel.getTs();
                    }
                    // Moves the slot 0 listener onto the ts field currently held by the view
                    // model, so a replaced field object is followed and the old one stops
                    // triggering rebinds. A null field leaves the slot unregistered.
                    updateRegistration(0, viewModelTs);

                    if (viewModelTs != null) {
                        // read viewModel.ts.get()
                        viewModelTsGet = viewModelTs.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateRegistration(1, viewModelTitle);

                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }


                    if((dirtyFlags & 0x62L) != 0) {
                        if(viewModelTitleGet != null) {
                            dirtyFlags |= 0x1000L;
                        }
                        else {
                            dirtyFlags |= 0x800L;
                        }
                    }
                // viewModel.title.get() != null ? View.VISIBLE : View.GONE
                viewModelTitleViewVISIBLEViewGONE = ((viewModelTitleGet) != null) ? (0x0) : (0x8);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.label
                        viewModelLabel = viewModel.getLabel();
                    }
                    updateRegistration(2, viewModelLabel);

                    if (viewModelLabel != null) {
                        // read viewModel.label.get()
                        viewModelLabelGet = viewModelLabel.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.follow
                        viewModelFollow = viewModel.getFollow();
                    }
                    updateRegistration(3, viewModelFollow);

                    // read viewModel.follow.get(), null counts as false
                    viewModelFollowGet = ViewDataBinding.safeUnbox(viewModelFollow != null ? viewModelFollow.get() : null);


                    if((dirtyFlags & 0x68L) != 0) {
                        if(viewModelFollowGet) {
                            dirtyFlags |= 0x100L;
                        }
                        else {
                            dirtyFlags |= 0x80L;
                        }
                    }
                // viewModel.follow.get() ? View.VISIBLE : View.GONE
                viewModelFollowViewVISIBLEViewGONE = (viewModelFollowGet) ? (0x0) : (0x8);
            }
            // Example: a null commento gives mboundView5 null text and visibility 8 (GONE), while
            // any non-null string makes it visible with that text.
            if ((dirtyFlags & 0x70L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.commento
                        viewModelCommento = viewModel.getCommento();
                    }
                    updateRegistration(4, viewModelCommento);

                    if (viewModelCommento != null) {
                        // read viewModel.commento.get()
                        viewModelCommentoGet = viewModelCommento.get();
                    }


                    if((dirtyFlags & 0x70L) != 0) {
                        if(viewModelCommentoGet != null) {
                            dirtyFlags |= 0x400L;
                        }
                        else {
                            dirtyFlags |= 0x200L;
                        }
                    }
                // viewModel.commento.get() != null ? View.VISIBLE : View.GONE
                viewModelCommentoViewVISIBLEViewGONE = ((viewModelCommentoGet) != null) ? (0x0) : (0x8);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {

            // Only the full-rebind bit attaches the listener. setViewModel does not need to
            // reattach it, because the callback reads mViewModel at click time.
            this.mboundView0.setOnClickListener(mCallback28);
        }
        // The view writes use the same masks as the reads above. A local that still holds its
        // default null, false or 0 is therefore never pushed into a view, and views whose bits are
        // clear are left as they are.
        if ((dirtyFlags & 0x62L) != 0) {

            this.mboundView1.setVisibility(viewModelTitleViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelLabelGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelTsGet);
        }
        // Example: follow holding Boolean.TRUE gives 0 (VISIBLE), and FALSE gives 8 (GONE).
        if ((dirtyFlags & 0x68L) != 0) {

            this.mboundView4.setVisibility(viewModelFollowViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelCommentoGet);
            this.mboundView5.setVisibility(viewModelCommentoViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        it.isplus.isplus.displayobjs.elements.commentoitem.CommentoItemViewModel viewModel = mViewModel;



        // sourceId is not checked because mCallback28 is the only callback here. With no view
        // model set, a click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onSelectItem();
        }
    }

}
