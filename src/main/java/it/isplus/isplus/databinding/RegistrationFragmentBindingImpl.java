/*
 * Keeps the registration screen's views in step with a RegistrationViewModel and routes their
 * clicks to a RegistrationHandler. Setters and the view model's property notifications set bits in
 * mDirtyFlags and ask for a rebind. executeBindings then snapshots and clears that mask, reads
 * only the getters whose bits are set, and pushes the values into the views. Edits in the text
 * fields and the language spinner travel the other way, through InverseBindingListener fields that
 * call the view model's setters. Clicks on four views arrive at _internalCallbackOnClick with
 * source ids 1 to 4, which picks the handler method. The constructor ends with invalidateAll, so
 * the first pass binds every view and attaches every listener.
 */
package it.isplus.isplus.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import it.isplus.isplus.R;
import it.isplus.isplus.login.registration.RegistrationViewModel;

/**
 * Implementing the Listener interface lets each OnClickListener built with this and a numeric id
 * call back into _internalCallbackOnClick with that id.
 */
public class RegistrationFragmentBindingImpl extends RegistrationFragmentBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener {
    
    /**
     * No included layouts, so mapBindings gets null here and fills only this layout's own views.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots for views reached by id rather than by binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 18 is the one view handed to the superclass constructor; slots 0 to 17 hold the
        // views this class binds itself.
        sViewsWithIds.put(R.id.txt_intro_barcode_scanner, 18);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Email field: shown from getEmail, edited back through setEmail, with getErrorEmail as its
     * error text.
     */
    @NonNull
    private final android.widget.EditText mboundView1;
    /**
     * The four click listeners carry source ids 1 to 4 in order of field name: 51 is id 1 on
     * mboundView3 (verify email), 52 is id 2 on mboundView12 (select role), 53 is id 3 on
     * mboundView15 (register) and 54 is id 4 on mboundView17 (return).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback51;
    @Nullable
    private final android.view.View.OnClickListener mCallback52;
    @Nullable
    private final android.view.View.OnClickListener mCallback53;
    @Nullable
    private final android.view.View.OnClickListener mCallback54;
    /**
     * Password fields: mboundView10 is bound to password1 and errorPassword1, mboundView11 to
     * password2 and errorPassword2.
     */
    @NonNull
    private final android.widget.EditText mboundView10;
    @NonNull
    private final android.widget.EditText mboundView11;
    /**
     * Clicking this text calls onClickSelectRole; it is enabled or disabled along with the input
     * fields.
     */
    @NonNull
    private final android.widget.TextView mboundView12;
    /**
     * The label above and the RecyclerView below share the one visibility derived from
     * isShowSelectedRole.
     */
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView14;
    /**
     * The register button, with source id 3.
     */
    @NonNull
    private final android.widget.Button mboundView15;
    /**
     * mboundView16 and mboundView4 both follow isShowProgressBar, so they appear and disappear
     * together.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView16;
    /**
     * The return button, with source id 4; only its visibility is bound, never its enabled state.
     */
    @NonNull
    private final android.widget.Button mboundView17;
    /**
     * Container whose visibility follows isShowBtnVerifyEmail; it wraps the verify button and the
     * progress bar mboundView4.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    private final android.widget.ProgressBar mboundView4;
    /**
     * TextView showing txtVerifyEmail, drawn by RegistrationViewModel.setFont with a color from
     * getTxtVerifyEmailColor.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Container whose visibility follows isShowOtherInfo.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.EditText mboundView7;
    @NonNull
    private final android.widget.EditText mboundView8;
    /**
     * Language spinner; its selection is set and read through the static setHolder and getHolder
     * helpers on RegistrationViewModel.
     */
    @NonNull
    private final android.widget.Spinner mboundView9;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        // Runs when the email field's text changes and copies the new text into the view model.
        // The field is read into a local once, so a view model swapped in meanwhile cannot turn
        // null between the check and the call. With no view model bound, the edit stays only in
        // the view.
        @Override
        public void onChange() {
            // Inverse of viewModel.getEmail()
            //         is viewModel.setEmail((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // viewModel
            it.isplus.isplus.login.registration.RegistrationViewModel viewModel = mRegistrationViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // A null view model makes this false and the setter call is skipped.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // Setting the value may raise a property notification with id 38 back into
                // onChangeRegistrationViewModel, which marks flag 3 so the next pass writes the
                // same text to the field again.
                viewModel.setEmail(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Same round trip for the first password field: its text goes to setPassword1 when a view
     * model is bound.
     */
    private InverseBindingListener mboundView10androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getPassword1()
            //         is viewModel.setPassword1((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView10);
            // localize variables for thread safety
            // viewModel
            it.isplus.isplus.login.registration.RegistrationViewModel viewModel = mRegistrationViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setPassword1(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Same round trip for the second password field through setPassword2.
     */
    private InverseBindingListener mboundView11androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getPassword2()
            //         is viewModel.setPassword2((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView11);
            // localize variables for thread safety
            // viewModel
            it.isplus.isplus.login.registration.RegistrationViewModel viewModel = mRegistrationViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setPassword2(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Same round trip for the verify-email TextView through setTxtVerifyEmail; it fires only on
     * text changes to that view.
     */
    private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getTxtVerifyEmail()
            //         is viewModel.setTxtVerifyEmail((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            it.isplus.isplus.login.registration.RegistrationViewModel viewModel = mRegistrationViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setTxtVerifyEmail(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Same round trip for the name field through setName.
     */
    private InverseBindingListener mboundView7androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getName()
            //         is viewModel.setName((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView7);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            it.isplus.isplus.login.registration.RegistrationViewModel viewModel = mRegistrationViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setName(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Same round trip for the surname field through setSurname.
     */
    private InverseBindingListener mboundView8androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getSurname()
            //         is viewModel.setSurname((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView8);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            it.isplus.isplus.login.registration.RegistrationViewModel viewModel = mRegistrationViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setSurname(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Spinner counterpart: getHolder reads the chosen Language from the spinner, and this listener
     * reaches the spinner only through the setHolder call in executeBindings.
     */
    private InverseBindingListener mboundView9selectionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getLanguageSelected()
            //         is viewModel.setLanguageSelected((Language) callbackArg_0)
            it.isplus.isplus.login.model.Language callbackArg_0 = RegistrationViewModel.getHolder(mboundView9);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            it.isplus.isplus.login.registration.RegistrationViewModel viewModel = mRegistrationViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setLanguageSelected(callbackArg_0);
            }
        }
    };

    /**
     * Finds the 19 views, slots 0 to 18, under root and hands them to the private constructor.
     */
    public RegistrationFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed up is the count of observed objects; the only one, local field id 0, is the
     * view model registered in setRegistrationViewModel.
     */
    private RegistrationFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[18]
            );
        // Each slot is cast to the type the layout declares; setTag(null) clears the tag used to
        // locate the view, so the view's tag is left free for other uses.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.EditText) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.EditText) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.support.v7.widget.RecyclerView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.Button) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.ProgressBar) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.Button) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.EditText) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.EditText) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.Spinner) bindings[9];
        this.mboundView9.setTag(null);
        // Ties this binding to the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback52 = new it.isplus.isplus.generated.callback.OnClickListener(this, 2);
        // Source ids are assigned here; a listener for an id that has no case in
        // _internalCallbackOnClick would do nothing when clicked.
        mCallback54 = new it.isplus.isplus.generated.callback.OnClickListener(this, 4);
        mCallback53 = new it.isplus.isplus.generated.callback.OnClickListener(this, 3);
        mCallback51 = new it.isplus.isplus.generated.callback.OnClickListener(this, 1);
        // Must come after the listeners exist, since the first pass attaches mCallback51 to
        // mCallback54 to their views.
        invalidateAll();
    }

    /**
     * Overwrites the mask with flag 23 alone instead of OR-ing it in; every test in
     * executeBindings includes 0x800000, so this one bit redoes all reads, view updates and
     * listener attachments.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800000L;
        }
        requestRebind();
    }

    /**
     * True while any flag is set, meaning some rebind has been asked for and not yet run.
     */
    @Override
    public boolean hasPendingBindings() {
        // Reads the mask under the same lock that the setters and executeBindings use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for ids other than 89 and 1, so a caller can tell the variable does not belong
     * to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (89 == variableId) {
            setRegistrationViewModel((it.isplus.isplus.login.registration.RegistrationViewModel) variable);
        }
        else if (1 == variableId) {
            setHandler((it.isplus.isplus.login.registration.RegistrationHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers this binding as an observer of the new view model under local field id 0, so its
     * property notifications reach onFieldChange. Setting flag 0 makes the next pass re-read every
     * getter, since every read and update mask except the listener block includes 0x1. A null view
     * model leaves fields empty, booleans false and every conditional view GONE.
     */
    @Override
    public void setRegistrationViewModel(@Nullable it.isplus.isplus.login.registration.RegistrationViewModel RegistrationViewModel) {
        updateRegistration(0, RegistrationViewModel);
        this.mRegistrationViewModel = RegistrationViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same variable id 89 that setVariable tests for.
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    /**
     * Only flag 1 is set; executeBindings neither reads the handler nor tests bit 1, and
     * _internalCallbackOnClick reads mHandler at click time, so a new handler takes effect on the
     * next click without changing any view.
     */
    @Override
    public void setHandler(@Nullable it.isplus.isplus.login.registration.RegistrationHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Local field id 0 is the only observed object; any other id is ignored and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRegistrationViewModel((it.isplus.isplus.login.registration.RegistrationViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a view model property id into one dirty bit; returning true tells the caller the
     * change matters. Example: fieldId 38 sets 0x8, so only tests containing that bit, 0x800009,
     * pass and only the email text is read and written.
     */
    private boolean onChangeRegistrationViewModel(it.isplus.isplus.login.registration.RegistrationViewModel RegistrationViewModel, int fieldId) {
        // Id 0 marks the whole view model, the same as setting a new one, so every getter is read
        // again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 188) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == 155) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == 151) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        if (fieldId == 148) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // Id 28 sets flag 9; both the role list adapter and the verify-email font take the
        // activity, so both are redone.
        if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        if (fieldId == 66) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        if (fieldId == 106) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        if (fieldId == 139) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        if (fieldId == 193) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        if (fieldId == 191) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        // Id 173 sets flag 20, which drives the shared visibility of mboundView13 and
        // mboundView14.
        if (fieldId == 173) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        if (fieldId == 102) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        // Unknown ids set no bit and return false, so no rebind follows.
        return false;
    }

    /**
     * Takes the pending flags and then pushes view model values into the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask in one locked step means a change during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.getEmail()
        java.lang.String viewModelEmail = null;
        // viewModel.isShowBtnVerifyEmail()
        boolean viewModelShowBtnVerifyEmail = false;
        // viewModel.getPassword2()
        java.lang.String viewModelPassword2 = null;
        // viewModel.getErrorPassword1()
        java.lang.String viewModelErrorPassword1 = null;
        // viewModel.getRolesSelected()
        java.util.List<it.isplus.isplus.login.registration.recyclerview_rows.title_subtitle_row.TitleSubtitleRowViewModel> viewModelRolesSelected = null;
        // viewModel.isShowProgressBar()
        boolean viewModelShowProgressBar = false;
        // viewModel.isShowOtherInfo()
        boolean viewModelShowOtherInfo = false;
        // Locals keep these defaults when the view model is null or its block is skipped; a
        // skipped block's value is never used, since each write below tests the same mask as its
        // read.
        int viewModelGetTxtVerifyEmailColor = 0;
        // viewModel.getActivity()
        android.app.Activity viewModelActivity = null;
        // viewModel.getPassword1()
        java.lang.String viewModelPassword1 = null;
        // viewModel.getName()
        java.lang.String viewModelName = null;
        // viewModel.getTxtVerifyEmail()
        java.lang.String viewModelTxtVerifyEmail = null;
        // viewModel.isShowBtnReturn()
        boolean viewModelShowBtnReturn = false;
        int viewModelProgressVisibility = 0;
        // viewModel.isShowSelectedRole()
        boolean viewModelShowSelectedRole = false;
        // viewModel.getErrorPassword2()
        java.lang.String viewModelErrorPassword2 = null;
        int viewModelRoleVisibility = 0;
        int viewModelVerifyEmailVisibility = 0;
        int viewModelOtherInfoVisibility = 0;
        // viewModel.getErrorEmail()
        java.lang.String viewModelErrorEmail = null;
        // viewModel
        it.isplus.isplus.login.registration.RegistrationViewModel viewModel = mRegistrationViewModel;
        // viewModel.getErrorSurname()
        java.lang.String viewModelErrorSurname = null;
        // viewModel.isEnabledField()
        boolean viewModelEnabledField = false;
        // viewModel.getErrorName()
        java.lang.String viewModelErrorName = null;
        int viewModelReturnVisibility = 0;
        // viewModel.getLanguageSelected()
        it.isplus.isplus.login.model.Language viewModelLanguageSelected = null;
        // viewModel.getSurname()
        java.lang.String viewModelSurname = null;

        // 0xfffffd is every bit from 0 to 23 except bit 1, so a pass started only by setHandler
        // reads no getters.
        if ((dirtyFlags & 0xfffffdL) != 0) {


            // Each mask is the property's own bit plus 0x1 and 0x800000. Example: 0x808001 is
            // languageSelected (0x8000), a new view model (0x1) or invalidateAll (0x800000).
            if ((dirtyFlags & 0x808001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getLanguageSelected()
                        viewModelLanguageSelected = viewModel.getLanguageSelected();
                    }
            }
            if ((dirtyFlags & 0x800011L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getErrorEmail()
                        viewModelErrorEmail = viewModel.getErrorEmail();
                    }
            }
            if ((dirtyFlags & 0x810001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPassword1()
                        viewModelPassword1 = viewModel.getPassword1();
                    }
            }
            // 0x800301 joins the color bit 0x100 and the activity bit 0x200, matching both
            // arguments of setFont below.
            if ((dirtyFlags & 0x800301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTxtVerifyEmailColor()
                        viewModelGetTxtVerifyEmailColor = viewModel.getTxtVerifyEmailColor();
                    }
            }
            if ((dirtyFlags & 0x800081L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTxtVerifyEmail()
                        viewModelTxtVerifyEmail = viewModel.getTxtVerifyEmail();
                    }
            }
            if ((dirtyFlags & 0x801001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getErrorName()
                        viewModelErrorName = viewModel.getErrorName();
                    }
            }
            // The activity is read when either of its two users, setAdapter (0xa00201) or setFont
            // (0x800301), is about to run.
            if ((dirtyFlags & 0xa00301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getActivity()
                        viewModelActivity = viewModel.getActivity();
                    }
            }
            // A false flag or a null view model gives GONE rather than INVISIBLE, so the hidden
            // views take no space in the layout.
            if ((dirtyFlags & 0x900001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isShowSelectedRole()
                        viewModelShowSelectedRole = viewModel.isShowSelectedRole();
                    }
                if((dirtyFlags & 0x900001L) != 0) {
                    if(viewModelShowSelectedRole) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
                    // read viewModel.isShowSelectedRole() ? View.VISIBLE : View.GONE
                    viewModelRoleVisibility = ((viewModelShowSelectedRole) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // One flag drives the enabled state of every input control and both action buttons
            // shown below.
            if ((dirtyFlags & 0x800005L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEnabledField()
                        viewModelEnabledField = viewModel.isEnabledField();
                    }
            }
            if ((dirtyFlags & 0x840001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPassword2()
                        viewModelPassword2 = viewModel.getPassword2();
                    }
            }
            if ((dirtyFlags & 0x800801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getName()
                        viewModelName = viewModel.getName();
                    }
            }
            if ((dirtyFlags & 0x802001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSurname()
                        viewModelSurname = viewModel.getSurname();
                    }
            }
            // Read once and used for both progress bars, so they cannot disagree.
            if ((dirtyFlags & 0x800041L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isShowProgressBar()
                        viewModelShowProgressBar = viewModel.isShowProgressBar();
                    }
                if((dirtyFlags & 0x800041L) != 0) {
                    if(viewModelShowProgressBar) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                    // read viewModel.isShowProgressBar() ? View.VISIBLE : View.GONE
                    viewModelProgressVisibility = ((viewModelShowProgressBar) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x800401L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isShowOtherInfo()
                        viewModelShowOtherInfo = viewModel.isShowOtherInfo();
                    }
                if((dirtyFlags & 0x800401L) != 0) {
                    if(viewModelShowOtherInfo) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                    // read viewModel.isShowOtherInfo() ? View.VISIBLE : View.GONE
                    viewModelOtherInfoVisibility = ((viewModelShowOtherInfo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x804001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getErrorSurname()
                        viewModelErrorSurname = viewModel.getErrorSurname();
                    }
            }
            if ((dirtyFlags & 0x880001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getErrorPassword2()
                        viewModelErrorPassword2 = viewModel.getErrorPassword2();
                    }
            }
            if ((dirtyFlags & 0xa00201L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getRolesSelected()
                        viewModelRolesSelected = viewModel.getRolesSelected();
                    }
            }
            if ((dirtyFlags & 0x800021L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isShowBtnVerifyEmail()
                        viewModelShowBtnVerifyEmail = viewModel.isShowBtnVerifyEmail();
                    }
                if((dirtyFlags & 0x800021L) != 0) {
                    if(viewModelShowBtnVerifyEmail) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
                    // read viewModel.isShowBtnVerifyEmail() ? View.VISIBLE : View.GONE
                    viewModelVerifyEmailVisibility = ((viewModelShowBtnVerifyEmail) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x800009L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getEmail()
                        viewModelEmail = viewModel.getEmail();
                    }
            }
            if ((dirtyFlags & 0x820001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getErrorPassword1()
                        viewModelErrorPassword1 = viewModel.getErrorPassword1();
                    }
            }
            // 0xc00001 is showBtnReturn (0x400000) with the view model and invalidate bits.
            if ((dirtyFlags & 0xc00001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isShowBtnReturn()
                        viewModelShowBtnReturn = viewModel.isShowBtnReturn();
                    }
                if((dirtyFlags & 0xc00001L) != 0) {
                    if(viewModelShowBtnReturn) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                    // read viewModel.isShowBtnReturn() ? View.VISIBLE : View.GONE
                    viewModelReturnVisibility = ((viewModelShowBtnReturn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Applied to the email, password, name and surname fields, the role text, the verify and
        // register buttons, and the spinner through setSpinnerEnabled; the return button keeps its
        // own state.
        if ((dirtyFlags & 0x800005L) != 0) {

            this.mboundView1.setEnabled(viewModelEnabledField);
            this.mboundView10.setEnabled(viewModelEnabledField);
            this.mboundView11.setEnabled(viewModelEnabledField);
            this.mboundView12.setEnabled(viewModelEnabledField);
            this.mboundView15.setEnabled(viewModelEnabledField);
            this.mboundView3.setEnabled(viewModelEnabledField);
            this.mboundView7.setEnabled(viewModelEnabledField);
            this.mboundView8.setEnabled(viewModelEnabledField);
            RegistrationViewModel.setSpinnerEnabled(this.mboundView9, viewModelEnabledField);
        }
        // TextViewBindingAdapter.setText skips the write when the text already matches, so text
        // echoed back from the inverse listener does not reset the cursor while the user types.
        if ((dirtyFlags & 0x800009L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelEmail);
        }
        if ((dirtyFlags & 0x800011L) != 0) {

            this.mboundView1.setError(viewModelErrorEmail);
        }
        // Runs only on flag 23, the first pass or an explicit invalidateAll; a new view model does
        // not reattach these, because each listener reads mRegistrationViewModel when it fires.
        if ((dirtyFlags & 0x800000L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged) null,
                            (TextViewBindingAdapter.OnTextChanged) null,
                            (TextViewBindingAdapter.AfterTextChanged) null,
                            mboundView1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView10, (TextViewBindingAdapter.BeforeTextChanged) null,
                            (TextViewBindingAdapter.OnTextChanged) null,
                            (TextViewBindingAdapter.AfterTextChanged) null,
                            mboundView10androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView11, (TextViewBindingAdapter.BeforeTextChanged) null,
                            (TextViewBindingAdapter.OnTextChanged) null,
                            (TextViewBindingAdapter.AfterTextChanged) null,
                            mboundView11androidTextAttrChanged);
            // Click listeners are attached here once as well; the handler and view model they use
            // are read at click time.
            this.mboundView12.setOnClickListener(mCallback52);
            this.mboundView15.setOnClickListener(mCallback53);
            this.mboundView17.setOnClickListener(mCallback54);
            this.mboundView3.setOnClickListener(mCallback51);
            TextViewBindingAdapter.setTextWatcher(this.mboundView5, (TextViewBindingAdapter.BeforeTextChanged) null,
                            (TextViewBindingAdapter.OnTextChanged) null,
                            (TextViewBindingAdapter.AfterTextChanged) null,
                            mboundView5androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView7, (TextViewBindingAdapter.BeforeTextChanged) null,
                            (TextViewBindingAdapter.OnTextChanged) null,
                            (TextViewBindingAdapter.AfterTextChanged) null,
                            mboundView7androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView8, (TextViewBindingAdapter.BeforeTextChanged) null,
                            (TextViewBindingAdapter.OnTextChanged) null,
                            (TextViewBindingAdapter.AfterTextChanged) null,
                            mboundView8androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x810001L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView10, viewModelPassword1);
        }
        if ((dirtyFlags & 0x820001L) != 0) {

            this.mboundView10.setError(viewModelErrorPassword1);
        }
        if ((dirtyFlags & 0x840001L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView11, viewModelPassword2);
        }
        if ((dirtyFlags & 0x880001L) != 0) {

            this.mboundView11.setError(viewModelErrorPassword2);
        }
        // The role label and the role list show and hide as one.
        if ((dirtyFlags & 0x900001L) != 0) {

            this.mboundView13.setVisibility(viewModelRoleVisibility);
            this.mboundView14.setVisibility(viewModelRoleVisibility);
        }
        // Rebuilds the list's adapter from rolesSelected and the activity; either may be null when
        // no view model is bound.
        if ((dirtyFlags & 0xa00201L) != 0) {

            RegistrationViewModel.setAdapter(this.mboundView14, viewModelRolesSelected, viewModelActivity);
        }
        // Both progress bars take the same visibility value.
        if ((dirtyFlags & 0x800041L) != 0) {

            this.mboundView16.setVisibility(viewModelProgressVisibility);
            this.mboundView4.setVisibility(viewModelProgressVisibility);
        }
        if ((dirtyFlags & 0xc00001L) != 0) {

            this.mboundView17.setVisibility(viewModelReturnVisibility);
        }
        if ((dirtyFlags & 0x800021L) != 0) {

            this.mboundView2.setVisibility(viewModelVerifyEmailVisibility);
        }
        if ((dirtyFlags & 0x800081L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, viewModelTxtVerifyEmail);
        }
        // The color value and the activity are passed together to the static setFont helper.
        if ((dirtyFlags & 0x800301L) != 0) {

            RegistrationViewModel.setFont(this.mboundView5, viewModelGetTxtVerifyEmailColor, viewModelActivity);
        }
        if ((dirtyFlags & 0x800401L) != 0) {

            this.mboundView6.setVisibility(viewModelOtherInfoVisibility);
        }
        if ((dirtyFlags & 0x800801L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView7, viewModelName);
        }
        if ((dirtyFlags & 0x801001L) != 0) {

            this.mboundView7.setError(viewModelErrorName);
        }
        if ((dirtyFlags & 0x802001L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView8, viewModelSurname);
        }
        if ((dirtyFlags & 0x804001L) != 0) {

            this.mboundView8.setError(viewModelErrorSurname);
        }
        // setHolder both selects viewModelLanguageSelected in the spinner and receives the
        // listener it uses to report a new selection back.
        if ((dirtyFlags & 0x808001L) != 0) {

            RegistrationViewModel.setHolder(this.mboundView9, viewModelLanguageSelected, mboundView9selectionAttrChanged);
        }
    }
    /**
     * Dispatches a click by source id; the handler and view model are copied to locals so both
     * stay fixed for the whole call. With no handler bound the click does nothing, and an unknown
     * id falls through the switch with no effect.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // viewModel
        it.isplus.isplus.login.registration.RegistrationViewModel viewModel = mRegistrationViewModel;
        // handler
        it.isplus.isplus.login.registration.RegistrationHandler handler = mHandler;

        switch(sourceId) {
            // Id 2, the role text, passes the view model, which can be null, to onClickSelectRole.
            case 2: {

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onClickSelectRole(viewModel);
                }
                break;
            }
            // Id 4, the return button, calls onClickReturn with no view model argument.
            case 4: {

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onClickReturn();
                }
                break;
            }
            // Id 3, the register button, passes the view model to onClickRegister.
            case 3: {

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onClickRegister(viewModel);
                }
                break;
            }
            // Id 1, the verify button, passes the view model to onClickVerifyEmail.
            case 1: {

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onClickVerifyEmail(viewModel);
                }
                break;
            }
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): handler
        flag 2 (0x4L): viewModel.enabledField
        flag 3 (0x8L): viewModel.email
        flag 4 (0x10L): viewModel.errorEmail
        flag 5 (0x20L): viewModel.showBtnVerifyEmail
        flag 6 (0x40L): viewModel.showProgressBar
        flag 7 (0x80L): viewModel.txtVerifyEmail
        flag 8 (0x100L): viewModel.txtVerifyEmailColor
        flag 9 (0x200L): viewModel.activity
        flag 10 (0x400L): viewModel.showOtherInfo
        flag 11 (0x800L): viewModel.name
        flag 12 (0x1000L): viewModel.errorName
        flag 13 (0x2000L): viewModel.surname
        flag 14 (0x4000L): viewModel.errorSurname
        flag 15 (0x8000L): viewModel.languageSelected
        flag 16 (0x10000L): viewModel.password1
        flag 17 (0x20000L): viewModel.errorPassword1
        flag 18 (0x40000L): viewModel.password2
        flag 19 (0x80000L): viewModel.errorPassword2
        flag 20 (0x100000L): viewModel.showSelectedRole
        flag 21 (0x200000L): viewModel.rolesSelected
        flag 22 (0x400000L): viewModel.showBtnReturn
        flag 23 (0x800000L): null
        flag 24 (0x1000000L): !showOtherInfo
        flag 25 (0x2000000L): showOtherInfo
        flag 26 (0x4000000L): !showProgressBar
        flag 27 (0x8000000L): showProgressBar
        flag 28 (0x10000000L): !showBtnReturn
        flag 29 (0x20000000L): showBtnReturn
        flag 30 (0x40000000L): !showBtnVerifyEmail
        flag 31 (0x80000000L): showBtnVerifyEmail
        flag 32 (0x100000000L): !showSelectedRole
        flag 33 (0x200000000L): showSelectedRole
    flag mapping end*/
}
