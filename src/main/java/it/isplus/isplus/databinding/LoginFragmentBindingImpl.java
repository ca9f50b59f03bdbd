/*
 * Keeps the login form and a LoginViewModel in step in both directions, and sends the form's three
 * clicks to a LoginHandler. Each change becomes a bit in mDirtyFlags: the setters and the view
 * model's property notifications (through onFieldChange) set a bit and request a rebind.
 * executeBindings later takes and clears the bits, reads only the model values those bits cover,
 * and writes them into the views. Text typed into the email and password fields travels back to
 * the model through two InverseBindingListener fields.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import it.isplus.isplus.login.login.LoginHandler;
import it.isplus.isplus.login.login.LoginViewModel;

public class LoginFragmentBindingImpl extends LoginFragmentBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts and no id-only views are declared, so mapBindings fills its array only
     * from the views the layout marks for binding.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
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
     * Runs when the email field's text changes. It reads the field's current text as a String and
     * stores it with setEmail only if a view model is bound; with no model the typed text stays in
     * the view alone.
     */
    private android.databinding.InverseBindingListener emailandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LoginViewModel.email
            //         is LoginViewModel.setEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(email);
            // localize variables for thread safety
            // LoginViewModel
            LoginViewModel loginViewModel = mLoginViewModel;
            // LoginViewModel != null
            boolean loginViewModelJavaLangObjectNull = false;

            loginViewModelJavaLangObjectNull = (loginViewModel) != (null);
            if (loginViewModelJavaLangObjectNull) {




                loginViewModel.setEmail(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Does the same for the password field, writing into setPassword; without a bound view model
     * the edit is not stored.
     */
    private android.databinding.InverseBindingListener passwordandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of LoginViewModel.password
            //         is LoginViewModel.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(password);
            // localize variables for thread safety
            // LoginViewModel
            LoginViewModel loginViewModel = mLoginViewModel;
            // LoginViewModel != null
            boolean loginViewModelJavaLangObjectNull = false;

            loginViewModelJavaLangObjectNull = (loginViewModel) != (null);
            if (loginViewModelJavaLangObjectNull) {




                loginViewModel.setPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    /**
     * Each listener carries a fixed callback id set in the constructor: 1 for the sign-in button,
     * 2 for the recover-password text, 3 for the sign-up text. _internalCallbackOnClick switches
     * on that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;

    public LoginFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has seven slots, one per bound view including the root. The casts below show
        // the layout order: 0 root, 1 email, 2 password, 3 sign-in button, 4 progress bar, 5
        // recover-password text, 6 sign-up text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LoginFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in a different order from the array, so each index is
        // cast and placed in its parameter position. The 1 is the number of observed objects and
        // matches registration slot 0, which the view model uses.
        super(bindingComponent, root, 1
            , (android.widget.AutoCompleteTextView) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Each mapped view has its tag cleared, and setRootTag then links the root view to this
        // binding.
        this.email.setTag(null);
        this.emailSignInButton.setTag(null);
        this.loginProgressBar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.password.setTag(null);
        this.singUp.setTag(null);
        this.txtRecoverPassword.setTag(null);
        setRootTag(root);
        // listeners
        mCallback42 = new it.isplus.isplus.generated.callback.OnClickListener(this, 3);
        mCallback40 = new it.isplus.isplus.generated.callback.OnClickListener(this, 1);
        mCallback41 = new it.isplus.isplus.generated.callback.OnClickListener(this, 2);
        // Requests the first rebind with the full-invalidation bit set, which attaches the text
        // watchers and click listeners and reads every model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x200, and it alone guards attaching the
                // listeners. Assigning this bit, rather than OR-ing it in, therefore still
                // refreshes everything.
                mDirtyFlags = 0x200L;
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
        // Returns false for an unknown id so the caller can tell the variable is not part of this
        // layout; the two setters pass the same ids to notifyPropertyChanged.
        if (1 == variableId) {
            setHandler((LoginHandler) variable);
        }
        else if (99 == variableId) {
            setLoginViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable LoginHandler Handler) {
        // The handler is not observed. Bit 0x2 is in no view-writing mask, so the rebind it
        // requests writes nothing; clicks pick up the new handler by reading mHandler.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setLoginViewModel(@Nullable LoginViewModel LoginViewModel) {
        // Moves the property-change registration at slot 0 from the old model to the new one, or
        // drops it when the value is null, so the model's later notifications reach onFieldChange.
        // Bit 0x1 is in every read mask, so a new model refreshes all bound values.
        updateRegistration(0, LoginViewModel);
        this.mLoginViewModel = LoginViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object; any other slot returns false and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeLoginViewModel((LoginViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id to its own dirty bit so that executeBindings re-reads only that value.
     * Returning true asks the base class to schedule a rebind, while an unknown id returns false.
     * For example, fieldId 38 sets 0x8, and only the email-text mask 0x209 contains that bit.
     */
    private boolean onChangeLoginViewModel(LoginViewModel LoginViewModel, int fieldId) {
        // all properties
        if (fieldId == 0) {
            // Property id 0 sets the same bit as replacing the model, so it refreshes every value.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // enabledField
        else if (fieldId == 188) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // email
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // errorEmail
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // password
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // errorPassword
        else if (fieldId == 160) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // showProgressBar
        else if (fieldId == 151) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // singup
        else if (fieldId == 137) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock before any view work. A change that
        // arrives during this pass sets fresh bits and triggers another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String loginViewModelErrorEmail = null;
        boolean loginViewModelShowProgressBar = false;
        int loginViewModelShowProgressBarViewVISIBLEViewGONE = 0;
        java.lang.String loginViewModelErrorPassword = null;
        java.lang.String loginViewModelEmail = null;
        java.lang.String loginViewModelSingup = null;
        boolean loginViewModelEnabledField = false;
        java.lang.String loginViewModelPassword = null;
        LoginHandler Handler = mHandler;
        LoginViewModel loginViewModel = mLoginViewModel;

        // 0x3fd covers every bit except the handler bit 0x2, so a handler-only change skips all
        // model reads. With a null view model every local keeps its default, so texts and errors
        // are cleared, the views are disabled and the progress bar is hidden.
        if ((dirtyFlags & 0x3fdL) != 0) {


            // Each mask is the property's own bit plus 0x1 (new model) and 0x200 (full
            // invalidation); here 0x209 = 0x200 | 0x8 | 0x1 selects the email text.
            if ((dirtyFlags & 0x209L) != 0) {

                    if (loginViewModel != null) {
                        // read LoginViewModel.email
                        loginViewModelEmail = loginViewModel.getEmail();
                    }
            }
            if ((dirtyFlags & 0x211L) != 0) {

                    if (loginViewModel != null) {
                        // read LoginViewModel.errorEmail
                        loginViewModelErrorEmail = loginViewModel.getErrorEmail();
                    }
            }
            if ((dirtyFlags & 0x301L) != 0) {

                    if (loginViewModel != null) {
                        // read LoginViewModel.singup
                        loginViewModelSingup = loginViewModel.getSingup();
                    }
            }
            if ((dirtyFlags & 0x205L) != 0) {

                    if (loginViewModel != null) {
                        // read LoginViewModel.enabledField
                        loginViewModelEnabledField = loginViewModel.isEnabledField();
                    }
            }
            // When showProgressBar is false, including when there is no model, the bar is set to
            // GONE rather than VISIBLE and takes no layout space.
            if ((dirtyFlags & 0x281L) != 0) {

                    if (loginViewModel != null) {
                        // read LoginViewModel.showProgressBar
                        loginViewModelShowProgressBar = loginViewModel.isShowProgressBar();
                    }
                if((dirtyFlags & 0x281L) != 0) {
                    if(loginViewModelShowProgressBar) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read LoginViewModel.showProgressBar ? View.VISIBLE : View.GONE
                    loginViewModelShowProgressBarViewVISIBLEViewGONE = ((loginViewModelShowProgressBar) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x221L) != 0) {

                    if (loginViewModel != null) {
                        // read LoginViewModel.password
                        loginViewModelPassword = loginViewModel.getPassword();
                    }
            }
            if ((dirtyFlags & 0x241L) != 0) {

                    if (loginViewModel != null) {
                        // read LoginViewModel.errorPassword
                        loginViewModelErrorPassword = loginViewModel.getErrorPassword();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x205L) != 0) {
            // api target 1

            this.email.setEnabled(loginViewModelEnabledField);
            // The single enabledField value sets the enabled state of all five interactive views
            // together.
            this.emailSignInButton.setEnabled(loginViewModelEnabledField);
            this.password.setEnabled(loginViewModelEnabledField);
            this.singUp.setEnabled(loginViewModelEnabledField);
            this.txtRecoverPassword.setEnabled(loginViewModelEnabledField);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.email, loginViewModelEmail);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            // api target 1

            this.email.setError(loginViewModelErrorEmail);
        }
        // Text watchers and click listeners are attached only on a full invalidation, normally the
        // first pass. The click path reads mHandler and mLoginViewModel when a click happens, so
        // later setter calls need no re-attachment.
        if ((dirtyFlags & 0x200L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
            this.emailSignInButton.setOnClickListener(mCallback40);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.password, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordandroidTextAttrChanged);
            this.singUp.setOnClickListener(mCallback42);
            this.txtRecoverPassword.setOnClickListener(mCallback41);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            // api target 1

            this.loginProgressBar.setVisibility(loginViewModelShowProgressBarViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.password, loginViewModelPassword);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            // api target 1

            this.password.setError(loginViewModelErrorPassword);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.singUp, loginViewModelSingup);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Handler
        LoginHandler Handler = mHandler;
        // Handler != null
        boolean handlerJavaLangObjectNull = false;
        // LoginViewModel
        LoginViewModel loginViewModel = mLoginViewModel;



        // sourceId is the id each listener was built with. Every case does nothing when no handler
        // is set, and otherwise passes the current view model, which may be null.
        switch(sourceId) {
            case 1: {
                // Handler != null
                handlerJavaLangObjectNull = (Handler) != (null);
                if (handlerJavaLangObjectNull) {




                    Handler.onClickLogin(loginViewModel);
                }
                break;
            }
            case 2: {
                // Handler != null
                handlerJavaLangObjectNull = (Handler) != (null);
                if (handlerJavaLangObjectNull) {




                    Handler.onClickRecoveryPassword(loginViewModel);
                }
                break;
            }
            case 3: {
                // Handler != null
                handlerJavaLangObjectNull = (Handler) != (null);
                if (handlerJavaLangObjectNull) {




                    Handler.onClickSingup(loginViewModel);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
