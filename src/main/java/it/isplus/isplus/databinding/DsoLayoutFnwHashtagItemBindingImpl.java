/*
 * Binds a HashtagItemViewModel to a hashtag row. Two AppCompatTextViews show name and count, a
 * plain View gets its color through HashtagItemViewModel.loadColor, and an image is shown only
 * while follow is true. Notifications from the four ObservableFields or from the view model reach
 * onFieldChange, which only records a bit in mDirtyFlags. executeBindings then takes those bits,
 * rereads the matching fields and writes the views. Clicks on the inner LinearLayout call
 * onSelectItem on the view model set at that moment.
 */
package it.isplus.isplus.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class DsoLayoutFnwHashtagItemBindingImpl extends DsoLayoutFnwHashtagItemBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener {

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
     * Inner container that receives the click listener; the root mboundView0 gets none.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Plain View whose only binding is the color string handed to loadColor.
     */
    @NonNull
    private final android.view.View mboundView2;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView3;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView mboundView4;
    @NonNull
    private final android.support.v7.widget.AppCompatImageView mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    // dirty flags, all set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DsoLayoutFnwHashtagItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DsoLayoutFnwHashtagItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 5 gives slots 0 to 3 to count, color, name and follow, and slot 4 to
        // the view model, although six views are mapped.
        super(bindingComponent, root, 5
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.support.v7.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.support.v7.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.support.v7.widget.AppCompatImageView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback47 = new it.isplus.isplus.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback47 exists, so the first binding pass can attach the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 count, 0x2 color, 0x4 name, 0x8 follow, 0x10 view model, 0x20 full
                // rebind. Setting only 0x20 rereads everything, since every mask in
                // executeBindings includes it, and it is the only bit that attaches the click
                // listener.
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
        // Only variable id 73 is accepted and cast to HashtagItemViewModel. Other ids return false
        // and change nothing.
        if (73 == variableId) {
            setViewModel((it.isplus.isplus.displayobjs.elements.hashtagitem.HashtagItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable it.isplus.isplus.displayobjs.elements.hashtagitem.HashtagItemViewModel ViewModel) {
        // Moves the slot 4 listener onto the new view model, or drops it for null.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every field mask, so all four fields are reread. With a null view
            // model, both texts become null, loadColor receives null and the follow image goes
            // GONE.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match updateRegistration: 0 count, 1 color, 2 name, 3 follow, 4 view model.
        // Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelColor((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelFollow((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModel((it.isplus.isplus.displayobjs.elements.hashtagitem.HashtagItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCount(android.databinding.ObservableField<java.lang.String> ViewModelCount, int fieldId) {
        // Reacts only to field id 0, the id an ObservableField uses for a change of its own value,
        // and marks bit 0x1. The color, name and follow handlers do the same with 0x2, 0x4 and
        // 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelColor(android.databinding.ObservableField<java.lang.String> ViewModelColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(android.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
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
    private boolean onChangeViewModel(it.isplus.isplus.displayobjs.elements.hashtagitem.HashtagItemViewModel ViewModel, int fieldId) {
        // Ids 68, 78, 72 and 195 mark count, color, name and follow, and id 0 marks 0x10 so that
        // all four are reread. For example, id 78 sets 0x2, so the next pass only calls loadColor.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 68) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 78) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 195) {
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
        // Takes and clears the flags under the lock, so a notification arriving during the pass
        // sets fresh bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCountGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelCount = null;
        boolean viewModelFollowGet = false;
        android.databinding.ObservableField<java.lang.Boolean> viewModelFollow = null;
        java.lang.String viewModelNameGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelName = null;
        java.lang.String viewModelColorGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelColor = null;
        int viewModelFollowViewVISIBLEViewGONE = 0;
        // A single read of mViewModel, so the whole pass uses one reference.
        it.isplus.isplus.displayobjs.elements.hashtagitem.HashtagItemViewModel viewModel = mViewModel;

        // 0x3f covers all six bits. Each block tests its field bit plus 0x10 and 0x20, for example
        // 0x32 = 0x20 + 0x10 + color 0x2.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.count
                        viewModelCount = viewModel.getCount();
                    }
                    // Moves the slot 0 listener onto the current count field, so a replaced field
                    // object is followed. A null field leaves the slot unregistered; slots 1 to 3
                    // below behave the same.
                    updateRegistration(0, viewModelCount);

                    if (viewModelCount != null) {
                        // read viewModel.count.get()
                        viewModelCountGet = viewModelCount.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.color
                        viewModelColor = viewModel.getColor();
                    }
                    updateRegistration(1, viewModelColor);

                    if (viewModelColor != null) {
                        // read viewModel.color.get()
                        viewModelColorGet = viewModelColor.get();
                    }
            }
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
            if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.follow
                        viewModelFollow = viewModel.getFollow();
                    }
                    updateRegistration(3, viewModelFollow);

                    // read viewModel.follow.get(), null counts as false
                    viewModelFollowGet = ViewDataBinding.safeUnbox(viewModelFollow != null ? viewModelFollow.get() : null);


                    if((dirtyFlags & 0x38L) != 0) {
                        if(viewModelFollowGet) {
                            dirtyFlags |= 0x80L;
                        }
                        else {
                            dirtyFlags |= 0x40L;
                        }
                    }
                // viewModel.follow.get() ? View.VISIBLE : View.GONE
                viewModelFollowViewVISIBLEViewGONE = (viewModelFollowGet) ? (0x0) : (0x8);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

            // Only the full-rebind bit attaches the listener. A later view model needs no
            // reattachment because the callback reads mViewModel at click time.
            this.mboundView1.setOnClickListener(mCallback47);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The color string is passed exactly as read, so it is null when the view model or its
            // color field is null or holds null.
            it.isplus.isplus.displayobjs.elements.hashtagitem.HashtagItemViewModel.loadColor(this.mboundView2, viewModelColorGet);
        }
        // The writes use the same masks as the reads, so a local still holding its default null or
        // false never reaches a view, and views whose bits are clear are left as they are.
        if ((dirtyFlags & 0x34L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelNameGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelCountGet);
        }
        // Example: follow holding Boolean.TRUE gives visibility 0 (VISIBLE), while FALSE or a null
        // field gives 8 (GONE).
        if ((dirtyFlags & 0x38L) != 0) {

            this.mboundView5.setVisibility(viewModelFollowViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        it.isplus.isplus.displayobjs.elements.hashtagitem.HashtagItemViewModel viewModel = mViewModel;



        // sourceId is ignored because mCallback47 is the only callback here. Without a view model,
        // a click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onSelectItem();
        }
    }

}
