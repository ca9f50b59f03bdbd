/*
 * Keeps a layout's views in step with a ProductSchedaViewModel, copying its values into texts,
 * visibilities, drawables and list adapters, and routing six clicks back to model actions.
 * Property-change notifications from the model each set one bit in a shared dirty mask under
 * synchronized(this). A scheduled executeBindings pass then snapshots and clears that mask, reads
 * from the model only the getters whose masks meet the snapshot, and writes only the matching
 * views. Setting the model through setViewModel or setVariable registers it for notifications and
 * schedules a pass. Clicks arrive through numbered listeners at _internalCallbackOnClick, which
 * reads the current model and calls one action on it.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import it.isplus.isplus.R;
import it.isplus.isplus.ecommerce.product.scheda.ProductSchedaViewModel;

/**
 * Implementing the Listener interface lets one method serve all six click listeners built in the
 * constructor: each listener carries a small number, and the click comes back here with that
 * number instead of each view needing its own handler.
 */
public class EcommerceProductSchedaFragmentBindingImpl extends EcommerceProductSchedaFragmentBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts for mapBindings to bind while it collects
     * the views.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views located by id rather than by binding
     * tag; only the scroll view is listed.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 34 is the slot the private constructor casts to ScrollView and hands to the
        // superclass; it has to stay inside the 35-slot array requested by the public constructor.
        sViewsWithIds.put(R.id.scrollView, 34);
    }
    /**
     * Pending-change bits: bit 0x1 for a new or wholly changed model, one bit per observed
     * property from 0x2 to 0x800000000, and 0x1000000000 for a full refresh. Starting at -1 marks
     * everything pending until the constructor's invalidateAll overwrites it; every access is
     * inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    /**
     * Second word of pending bits, checked by hasPendingBindings and snapshotted together with the
     * first word in executeBindings; invalidateAll resets it to zero.
     */
    private long mDirtyFlags_1 = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.support.v7.widget.CardView mboundView13;
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView14;
    /**
     * Button visible only when isCanBuy is true; its click carries id 1 and leads to
     * onClickAddToCart.
     */
    @NonNull
    private final android.widget.Button mboundView15;
    /**
     * Button visible only when isComponent is true; its click carries id 2 and leads to
     * onOpenComponents.
     */
    @NonNull
    private final android.widget.Button mboundView16;
    @NonNull
    private final android.support.v7.widget.CardView mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.support.v7.widget.CardView mboundView21;
    @NonNull
    private final android.widget.LinearLayout mboundView22;
    @NonNull
    private final android.widget.ImageView mboundView23;
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView24;
    @NonNull
    private final android.support.v7.widget.CardView mboundView25;
    @NonNull
    private final android.widget.LinearLayout mboundView26;
    @NonNull
    private final android.widget.ImageView mboundView27;
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView28;
    @NonNull
    private final android.support.v7.widget.CardView mboundView29;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView30;
    @NonNull
    private final android.widget.ImageView mboundView31;
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView32;
    /**
     * Container visible only while isLoading is true.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView33;
    /**
     * Progress bar visible until isImageLoaded becomes true, then GONE; it also receives
     * setAnimationBar with the same flag.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView4;
    /**
     * Images list: adapter from setAdapterImages, hidden when the products list is null or has
     * size 0.
     */
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * Click listeners; the number passed when each is built, not the field name, decides which
     * model action runs, e.g. mCallback61 carries 1 and leads to onClickAddToCart.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback65;
    @Nullable
    private final android.view.View.OnClickListener mCallback64;
    @Nullable
    private final android.view.View.OnClickListener mCallback66;
    @Nullable
    private final android.view.View.OnClickListener mCallback62;
    @Nullable
    private final android.view.View.OnClickListener mCallback63;
    @Nullable
    private final android.view.View.OnClickListener mCallback61;

    /**
     * Asks mapBindings to walk the inflated root and fill an array of 35 slots, indices 0 to 34,
     * one per bound view, then hands that array to the private constructor.
     */
    public EcommerceProductSchedaFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private EcommerceProductSchedaFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, matching the single local field id 0 that
        // setViewModel registers and onFieldChange handles. Slots 6, 19, 20 and 34 go to the
        // superclass as its named views; the other slots become the mboundView fields below, so
        // each cast must agree with the view type at that slot.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[19]
            , (android.webkit.WebView) bindings[20]
            , (android.widget.ScrollView) bindings[34]
            );
        // Clears the tag that identified the view while it was being mapped; the same is done for
        // each mapped view below.
        this.emptyImage.setTag(null);
        this.imgListExpandibleDescription.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.support.v7.widget.CardView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.support.v7.widget.RecyclerView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.Button) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.Button) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.support.v7.widget.CardView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (android.support.v7.widget.CardView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.ImageView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.support.v7.widget.RecyclerView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.support.v7.widget.CardView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.LinearLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.ImageView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.support.v7.widget.RecyclerView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.support.v7.widget.CardView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.LinearLayout) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.ImageView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (android.support.v7.widget.RecyclerView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.widget.FrameLayout) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.support.v7.widget.RecyclerView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.productDescription.setTag(null);
        // Links the root view to this binding so the binding can be looked up again from the view.
        setRootTag(root);
        // listeners
        mCallback65 = new it.isplus.isplus.generated.callback.OnClickListener(this, 5);
        mCallback64 = new it.isplus.isplus.generated.callback.OnClickListener(this, 4);
        mCallback66 = new it.isplus.isplus.generated.callback.OnClickListener(this, 6);
        mCallback62 = new it.isplus.isplus.generated.callback.OnClickListener(this, 2);
        mCallback63 = new it.isplus.isplus.generated.callback.OnClickListener(this, 3);
        mCallback61 = new it.isplus.isplus.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings pass fills every view and attaches
        // the click listeners, which are only set during a full refresh.
        invalidateAll();
    }

    /**
     * Requests a full refresh: bit 0x1000000000 is part of every read mask and every view-update
     * mask in executeBindings, so this single bit rebinds all views and also re-attaches the
     * listeners and the strike-through. Bits pending from earlier notifications are overwritten,
     * which loses nothing because the full pass covers them.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000000000L;
                mDirtyFlags_1 = 0x0L;
        }
        requestRebind();
    }

    /**
     * True while either word still holds a bit, meaning an executeBindings pass is still owed;
     * both words are read under the same lock the writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Setter used when the variable is set by id: 73 is the id this class treats as the view
     * model, so it forwards to setViewModel. Any other id changes nothing and returns false,
     * telling the caller this layout has no such variable; a value of the wrong type under 73
     * fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (73 == variableId) {
            setViewModel((ProductSchedaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration(0, ...) moves change observation to the new model under local field id 0,
     * so its later notifications reach onFieldChange. Bit 0x1 is in every view-update mask except
     * the one-time listener block, so the next pass refreshes all model-driven views; a null model
     * is accepted and the pass then uses the defaults in executeBindings.
     */
    @Override
    public void setViewModel(@Nullable ProductSchedaViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its own variable 73 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    /**
     * Local field id 0 is the view model registered in setViewModel. Returning true makes the
     * binding schedule a rebind; false, for any other id, leaves the views untouched.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ProductSchedaViewModel) object, fieldId);
        }
        return false;
    }
    // fieldId values are the generated ids of the view model's bindable properties
    private boolean onChangeViewModel(ProductSchedaViewModel viewModel, int fieldId) {
        // Each branch turns one property id of the model into one dirty bit and returns true; ids
        // not listed return false and cause nothing. Id 0 is the data binding id for a change to
        // all properties, so it sets bit 0x1, the same bit a new model sets, and every
        // model-driven view refreshes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
            // Bit 0x2 reaches only the getBrand read and the text of mboundView1.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 120) {
            // Bit 0x4 reaches getCodice and the text of mboundView2.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 72) {
            // Bit 0x8 reaches getName and the text of mboundView3. Example: id 72 sets 0x8, and
            // 0x8 & 0x1000000009 is non-zero, so only the name is re-read and rewritten in the
            // next pass.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 18) {
            // Bit 0x10 reaches isImageLoaded, which sets the progress bar's visibility and both
            // animation setters.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 136) {
            // Bit 0x20 reaches getProducts. It is also in the isLoading mask 0x10000000a1 and the
            // getContext mask, because the empty image depends on both the list and the loading
            // state, and setAdapterImages needs the context.
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 110) {
            // Bit 0x40 is in each mask that reads getContext together with an adapter setter, so
            // this id re-runs setAdapterImages, setAdapterAttributes, setAdapterArticleUrls,
            // setAdapterArticleAttachments and setAdapterAttributiDistintivi without touching any
            // visibility.
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 122) {
            // Bit 0x80 reaches isLoading, which shows mboundView33 while true and hides
            // emptyImage.
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 84) {
            // Bit 0x100 reaches getDettaglio, the text of mboundView7, which is GONE when the
            // value is null.
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 182) {
            // Bit 0x200 reaches getDescrizioneEcommerceRitiro, both text and visibility of
            // mboundView8.
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 145) {
            // Bit 0x400 reaches getDescrizioneEcommerceConsegna, both text and visibility of
            // mboundView9.
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 203) {
            // Bit 0x800 reaches isShowPrice, which sets the visibility of both mboundView10 and
            // mboundView12.
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 105) {
            // Bit 0x1000 reaches getPriceListino, the text of mboundView11 only; its visibility
            // has its own bit, 0x2000.
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 123) {
            // Bit 0x2000 reaches isShowPriceListino, the visibility of mboundView11.
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 109) {
            // Bit 0x4000 reaches getPrice, the text of mboundView12.
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 33) {
            // Bit 0x8000 reaches isHasAttributesDistintivi, the visibility of the card
            // mboundView13.
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 140) {
            // Bits 0x10000 and 0x20000 share one read block that fetches both getFragment and
            // getAttributiDistintivi and passes them, with the context, to
            // setAdapterAttributiDistintivi on mboundView14.
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 199) {
            // Second of the two bits for setAdapterAttributiDistintivi; either one re-runs the
            // whole call.
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 93) {
            // Bit 0x40000 reaches isCanBuy, the visibility of the button mboundView15.
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 45) {
            // Bit 0x80000 reaches isComponent, the visibility of the button mboundView16.
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 17) {
            // Bit 0x100000 reaches isHasDescription, the visibility of the card mboundView17.
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 171) {
            // Bit 0x200000 reaches getIndicatorDescription, the drawable of
            // imgListExpandibleDescription.
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 8) {
            // Bit 0x400000 reaches isDescriptionOpened, the visibility of productDescription.
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 79) {
            // Bit 0x800000 reaches getDescription, which is passed to setHtml on
            // productDescription.
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 85) {
            // Bit 0x1000000 reaches isHasAttributes, the visibility of the card mboundView21.
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == 118) {
            // Bit 0x2000000 reaches getIndicatorAttributes, the drawable of mboundView23.
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == 31) {
            // Bit 0x4000000 reaches isAttributesOpened, the visibility of the list mboundView24.
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == 150) {
            // Bit 0x8000000 reaches getAttributes, passed to setAdapterAttributes on mboundView24.
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        else if (fieldId == 107) {
            // Bit 0x10000000 reaches isHasUrls, the visibility of the card mboundView25.
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        else if (fieldId == 197) {
            // Bit 0x20000000 reaches getIndicatorUrls, the drawable of mboundView27.
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        else if (fieldId == 201) {
            // Bit 0x40000000 reaches isUrlsOpened, the visibility of the list mboundView28.
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        else if (fieldId == 25) {
            // Bit 0x80000000 reaches getArticleUrls, passed to setAdapterArticleUrls on
            // mboundView28.
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        else if (fieldId == 142) {
            // Bit 0x100000000 reaches isHasAttachments, the visibility of the card mboundView29.
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        else if (fieldId == 70) {
            // Bit 0x200000000 reaches getIndicatorAttachments, the drawable of mboundView31.
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        else if (fieldId == 11) {
            // Bit 0x400000000 reaches isAttachmentsOpened, the visibility of the list
            // mboundView32.
            synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        else if (fieldId == 34) {
            // Bit 0x800000000, the highest property bit, reaches getArticleAttachments and
            // setAdapterArticleAttachments on mboundView32. Bit 36 is the full-refresh bit and
            // bits 37 to 63 of the local copy serve as branch markers in executeBindings, so the
            // first word has no free bit left.
            synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads and writes are split into two phases so each getter is called at most once per pass
     * even when several views use its value, as isShowPrice does for two views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        // Clearing inside the lock means a notification arriving during the pass sets its bit in
        // the now-empty field and is handled by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // Reading the field once keeps the whole pass on one model even if setViewModel runs
        // meanwhile.
        ProductSchedaViewModel viewModel = mViewModel;
        // Defaults stand when the model is null or a block is skipped: null texts, false flags,
        // zero sizes. With a null model, for example, texts clear, most sections go GONE,
        // mboundView4 stays VISIBLE because isImageLoaded counts as false, and the images list is
        // hidden because its size counts as 0.
        java.lang.String viewModelBrand = null;
        java.lang.String viewModelCodice = null;
        java.lang.String viewModelName = null;
        java.lang.String viewModelPrice = null;
        java.lang.String viewModelGetPriceListino = null;
        java.lang.String viewModelDettaglio = null;
        java.lang.String viewModelDescrizioneEcommerceRitiro = null;
        java.lang.String viewModelDescrizioneEcommerceConsegna = null;
        java.lang.String viewModelDescription = null;
        android.graphics.drawable.Drawable viewModelIndicatorDescription = null;
        android.graphics.drawable.Drawable viewModelIndicatorAttributes = null;
        android.graphics.drawable.Drawable viewModelIndicatorUrls = null;
        android.graphics.drawable.Drawable viewModelIndicatorAttachments = null;
        it.isplus.isplus.ecommerce.product.model.Attributes viewModelAttributes = null;
        it.isplus.isplus.ecommerce.product.model.AttributiDistintivi viewModelGetAttributiDistintivi = null;
        it.isplus.isplus.ecommerce.product.scheda.ProductSchedaFragment viewModelGetFragment = null;
        it.isplus.isplus.ecommerce.product.model.ArticleUrls viewModelArticleUrls = null;
        it.isplus.isplus.ecommerce.product.model.ArticleAttachments viewModelArticleAttachments = null;
        java.util.List<it.isplus.isplus.ecommerce.ecommerce_global_models.Product> viewModelProducts = null;
        int viewModelProductsSize = 0;
        android.content.Context viewModelContext = null;
        boolean viewModelShowPrice = false;
        boolean viewModelHasAttachments = false;
        boolean viewModelHasAttributes = false;
        boolean viewModelAttachmentsOpened = false;
        boolean viewModelLoading = false;
        boolean viewModelDescriptionOpened = false;
        boolean viewModelUrlsOpened = false;
        boolean viewModelDescrizioneEcommerceRitiroJavaLangObjectNull = false;
        boolean viewModelCanBuy = false;
        boolean viewModelHasUrls = false;
        boolean viewModelIsComponent = false;
        boolean viewModelImageLoaded = false;
        boolean viewModelHasDescription = false;
        boolean viewModelProductsSizeEqualsZero = false;
        boolean viewModelAttributesOpened = false;
        boolean viewModelHasAttributesDistintivi = false;
        boolean viewModelShowPriceListino = false;
        int viewModelShowPriceViewVISIBLEViewGONE = 0;
        int viewModelHasAttachmentsViewVISIBLEViewGONE = 0;
        int viewModelHasAttributesViewVISIBLEViewGONE = 0;
        int viewModelAttachmentsOpenedViewVISIBLEViewGONE = 0;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        int viewModelDescriptionOpenedViewVISIBLEViewGONE = 0;
        int viewModelUrlsOpenedViewVISIBLEViewGONE = 0;
        int viewModelDescrizioneEcommerceConsegnaViewVISIBLEViewGONE = 0;
        int viewModelDescrizioneEcommerceRitiroViewVISIBLEViewGONE = 0;
        int viewModelCanBuyViewVISIBLEViewGONE = 0;
        int viewModelHasUrlsViewVISIBLEViewGONE = 0;
        int viewModelIsComponentViewVISIBLEViewGONE = 0;
        int viewModelImageLoadedViewGONEViewVISIBLE = 0;
        int viewModelHasDescriptionViewVISIBLEViewGONE = 0;
        int viewModelProductsSizeEqualsZeroViewGONEViewVISIBLE = 0;
        int viewModelAttributesOpenedViewVISIBLEViewGONE = 0;
        int viewModelDettaglioViewVISIBLEViewGONE = 0;
        int viewModelHasAttributesDistintiviViewVISIBLEViewGONE = 0;
        int viewModelShowPriceListinoViewVISIBLEViewGONE = 0;

        // 0x1fffffffff covers bits 0 to 36: every property bit, bit 0x1 and the full-refresh bit;
        // with none of them set nothing is read from the model.
        if ((dirtyFlags & 0x1fffffffffL) != 0) {

            // Each block tests a mask made of its property bit, bit 0x1 and bit 0x1000000000, and
            // calls its getter only when the model is non-null.
            if ((dirtyFlags & 0x1000000801L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isShowPrice()
                        viewModelShowPrice = viewModel.isShowPrice();
                    }
                // The repeated test records the branch taken as a bit above bit 36, in the local
                // copy only; these bits never reach mDirtyFlags. The marker set when isLoading is
                // false is the one read later to gate the empty-image check.
                if((dirtyFlags & 0x1000000801L) != 0) {
                    if(viewModelShowPrice) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }
                // read viewModel.isShowPrice() ? View.VISIBLE : View.GONE
                viewModelShowPriceViewVISIBLEViewGONE = ((viewModelShowPrice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Example: a change to id 120 sets 0x4; 0x4 & 0x1000000005 equals 0x4, so getCodice is
            // read here and later written to mboundView2, while blocks with other masks are
            // skipped.
            if ((dirtyFlags & 0x1000000005L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getCodice()
                        viewModelCodice = viewModel.getCodice();
                    }
            }
            if ((dirtyFlags & 0x1100000001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isHasAttachments()
                        viewModelHasAttachments = viewModel.isHasAttachments();
                    }
                if((dirtyFlags & 0x1100000001L) != 0) {
                    if(!viewModelHasAttachments) {
                            dirtyFlags |= 0x8000000000000000L;
                    }
                }
                // read viewModel.isHasAttachments() ? View.VISIBLE : View.GONE
                viewModelHasAttachmentsViewVISIBLEViewGONE = ((viewModelHasAttachments) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Indicator drawables get no visibility of their own; the value is passed to the
            // ImageView as read.
            if ((dirtyFlags & 0x1000200001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getIndicatorDescription()
                        viewModelIndicatorDescription = viewModel.getIndicatorDescription();
                    }
            }
            if ((dirtyFlags & 0x1001000001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isHasAttributes()
                        viewModelHasAttributes = viewModel.isHasAttributes();
                    }
                // read viewModel.isHasAttributes() ? View.VISIBLE : View.GONE
                viewModelHasAttributesViewVISIBLEViewGONE = ((viewModelHasAttributes) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1400000001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isAttachmentsOpened()
                        viewModelAttachmentsOpened = viewModel.isAttachmentsOpened();
                    }
                if((dirtyFlags & 0x1400000001L) != 0) {
                    if(viewModelAttachmentsOpened) {
                            dirtyFlags |= 0x400000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000000L;
                    }
                }
                // read viewModel.isAttachmentsOpened() ? View.VISIBLE : View.GONE
                viewModelAttachmentsOpenedViewVISIBLEViewGONE = ((viewModelAttachmentsOpened) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The mask includes the products bit 0x20, so a products change alone also re-reads
            // isLoading; the empty image needs both values from the same pass.
            if ((dirtyFlags & 0x10000000a1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isLoading()
                        viewModelLoading = viewModel.isLoading();
                    }
                if((dirtyFlags & 0x10000000a1L) != 0) {
                    if(viewModelLoading) {
                            dirtyFlags |= 0x100000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000000L;
                    }
                }
                // The narrower mask 0x1000000081 leaves out 0x20: the loading container
                // mboundView33 depends on isLoading alone.
                if((dirtyFlags & 0x1000000081L) != 0) {
                    if(viewModelLoading) {
                            dirtyFlags |= 0x4000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000000000L;
                    }
                }
                if((dirtyFlags & 0x1000000081L) != 0) {
                    // read viewModel.isLoading() ? View.VISIBLE : View.GONE
                    viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            if ((dirtyFlags & 0x1000400001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isDescriptionOpened()
                        viewModelDescriptionOpened = viewModel.isDescriptionOpened();
                    }
                if((dirtyFlags & 0x1000400001L) != 0) {
                    if(viewModelDescriptionOpened) {
                            dirtyFlags |= 0x100000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000000000L;
                    }
                }
                // read viewModel.isDescriptionOpened() ? View.VISIBLE : View.GONE
                viewModelDescriptionOpenedViewVISIBLEViewGONE = ((viewModelDescriptionOpened) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1040000001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isUrlsOpened()
                        viewModelUrlsOpened = viewModel.isUrlsOpened();
                    }
                if((dirtyFlags & 0x1040000001L) != 0) {
                    if(viewModelUrlsOpened) {
                            dirtyFlags |= 0x1000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000000000L;
                    }
                }
                // read viewModel.isUrlsOpened() ? View.VISIBLE : View.GONE
                viewModelUrlsOpenedViewVISIBLEViewGONE = ((viewModelUrlsOpened) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Only the list-price text is read here; whether it shows comes from
            // isShowPriceListino under a different bit.
            if ((dirtyFlags & 0x1000001001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getPriceListino()
                        viewModelGetPriceListino = viewModel.getPriceListino();
                    }
            }
            if ((dirtyFlags & 0x1000000003L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getBrand()
                        viewModelBrand = viewModel.getBrand();
                    }
            }
            // Any non-null value, whatever it contains, makes mboundView9 VISIBLE; null makes it
            // GONE.
            if ((dirtyFlags & 0x1000000401L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getDescrizioneEcommerceConsegna()
                        viewModelDescrizioneEcommerceConsegna = viewModel.getDescrizioneEcommerceConsegna();
                    }
                // read viewModel.getDescrizioneEcommerceConsegna() != null ? View.VISIBLE : View.GONE
                viewModelDescrizioneEcommerceConsegnaViewVISIBLEViewGONE = (((viewModelDescrizioneEcommerceConsegna) != (null)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The null test is kept in its own variable because it feeds both the branch marker
            // and the visibility of mboundView8.
            if ((dirtyFlags & 0x1000000201L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getDescrizioneEcommerceRitiro()
                        viewModelDescrizioneEcommerceRitiro = viewModel.getDescrizioneEcommerceRitiro();
                    }
                // read viewModel.getDescrizioneEcommerceRitiro() != null
                viewModelDescrizioneEcommerceRitiroJavaLangObjectNull = (viewModelDescrizioneEcommerceRitiro) != (null);
                if((dirtyFlags & 0x1000000201L) != 0) {
                    if(viewModelDescrizioneEcommerceRitiroJavaLangObjectNull) {
                            dirtyFlags |= 0x1000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000000L;
                    }
                }
                // read viewModel.getDescrizioneEcommerceRitiro() != null ? View.VISIBLE : View.GONE
                viewModelDescrizioneEcommerceRitiroViewVISIBLEViewGONE = ((viewModelDescrizioneEcommerceRitiroJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1000000009L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getName()
                        viewModelName = viewModel.getName();
                    }
            }
            if ((dirtyFlags & 0x1000040001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isCanBuy()
                        viewModelCanBuy = viewModel.isCanBuy();
                    }
                if((dirtyFlags & 0x1000040001L) != 0) {
                    if(viewModelCanBuy) {
                            dirtyFlags |= 0x10000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000L;
                    }
                }
                // read viewModel.isCanBuy() ? View.VISIBLE : View.GONE
                viewModelCanBuyViewVISIBLEViewGONE = ((viewModelCanBuy) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // getContext is read under the union of every adapter mask, 0x1888030061, so whichever
            // adapter block runs in this pass has the context; a bit missing from this union would
            // hand that adapter setter a null context.
            if ((dirtyFlags & 0x1888030061L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getContext()
                        viewModelContext = viewModel.getContext();
                    }
            }
            if ((dirtyFlags & 0x1010000001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isHasUrls()
                        viewModelHasUrls = viewModel.isHasUrls();
                    }
                // read viewModel.isHasUrls() ? View.VISIBLE : View.GONE
                viewModelHasUrlsViewVISIBLEViewGONE = ((viewModelHasUrls) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1000080001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isComponent()
                        viewModelIsComponent = viewModel.isComponent();
                    }
                if((dirtyFlags & 0x1000080001L) != 0) {
                    if(viewModelIsComponent) {
                            dirtyFlags |= 0x400000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000000000L;
                    }
                }
                // read viewModel.isComponent() ? View.VISIBLE : View.GONE
                viewModelIsComponentViewVISIBLEViewGONE = ((viewModelIsComponent) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1000004001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getPrice()
                        viewModelPrice = viewModel.getPrice();
                    }
            }
            if ((dirtyFlags & 0x1002000001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getIndicatorAttributes()
                        viewModelIndicatorAttributes = viewModel.getIndicatorAttributes();
                    }
            }
            // Both values are read together because setAdapterAttributiDistintivi takes them, with
            // the context, in one call.
            if ((dirtyFlags & 0x1000030041L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getFragment()
                        viewModelGetFragment = viewModel.getFragment();
                        // read viewModel.getAttributiDistintivi()
                        viewModelGetAttributiDistintivi = viewModel.getAttributiDistintivi();
                    }
            }
            if ((dirtyFlags & 0x1200000001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getIndicatorAttachments()
                        viewModelIndicatorAttachments = viewModel.getIndicatorAttachments();
                    }
            }
            if ((dirtyFlags & 0x1020000001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getIndicatorUrls()
                        viewModelIndicatorUrls = viewModel.getIndicatorUrls();
                    }
            }
            // Inverted mapping: mboundView4 is VISIBLE while the image is not loaded and GONE once
            // it is.
            if ((dirtyFlags & 0x1000000011L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isImageLoaded()
                        viewModelImageLoaded = viewModel.isImageLoaded();
                    }
                if((dirtyFlags & 0x1000000011L) != 0) {
                    if(viewModelImageLoaded) {
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000L;
                    }
                }
                // read viewModel.isImageLoaded() ? View.GONE : View.VISIBLE
                viewModelImageLoadedViewGONEViewVISIBLE = ((viewModelImageLoaded) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x1000800001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getDescription()
                        viewModelDescription = viewModel.getDescription();
                    }
            }
            if ((dirtyFlags & 0x1000100001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isHasDescription()
                        viewModelHasDescription = viewModel.isHasDescription();
                    }
                // read viewModel.isHasDescription() ? View.VISIBLE : View.GONE
                viewModelHasDescriptionViewVISIBLEViewGONE = ((viewModelHasDescription) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The mask 0x1000000061 includes 0x40 because setAdapterImages takes the context as
            // well as the list.
            if ((dirtyFlags & 0x1000000061L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getProducts()
                        viewModelProducts = viewModel.getProducts();
                    }
                // Size and visibility depend on the list alone, so they use 0x1000000021 and are
                // skipped for a context-only change. A null list leaves the size at 0 and so
                // counts as empty.
                if ((dirtyFlags & 0x1000000021L) != 0) {
                        if (viewModelProducts != null) {
                            // read viewModel.getProducts().size()
                            viewModelProductsSize = viewModelProducts.size();
                        }
                    // read viewModel.getProducts().size() == 0
                    viewModelProductsSizeEqualsZero = (viewModelProductsSize) == (0);
                    if((dirtyFlags & 0x1000000021L) != 0) {
                        if(viewModelProductsSizeEqualsZero) {
                                dirtyFlags |= 0x40000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000000000L;
                        }
                    }
                    // read viewModel.getProducts().size() == 0 ? View.GONE : View.VISIBLE
                    viewModelProductsSizeEqualsZeroViewGONEViewVISIBLE = ((viewModelProductsSizeEqualsZero) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
            }
            if ((dirtyFlags & 0x1800000041L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getArticleAttachments()
                        viewModelArticleAttachments = viewModel.getArticleAttachments();
                    }
            }
            if ((dirtyFlags & 0x1004000001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isAttributesOpened()
                        viewModelAttributesOpened = viewModel.isAttributesOpened();
                    }
                if((dirtyFlags & 0x1004000001L) != 0) {
                    if(viewModelAttributesOpened) {
                            dirtyFlags |= 0x10000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000000L;
                    }
                }
                // read viewModel.isAttributesOpened() ? View.VISIBLE : View.GONE
                viewModelAttributesOpenedViewVISIBLEViewGONE = ((viewModelAttributesOpened) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // mboundView7 is shown only when getDettaglio is non-null.
            if ((dirtyFlags & 0x1000000101L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getDettaglio()
                        viewModelDettaglio = viewModel.getDettaglio();
                    }
                // read viewModel.getDettaglio() != null ? View.VISIBLE : View.GONE
                viewModelDettaglioViewVISIBLEViewGONE = (((viewModelDettaglio) != (null)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1080000041L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getArticleUrls()
                        viewModelArticleUrls = viewModel.getArticleUrls();
                    }
            }
            if ((dirtyFlags & 0x1000008001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isHasAttributesDistintivi()
                        viewModelHasAttributesDistintivi = viewModel.isHasAttributesDistintivi();
                    }
                // read viewModel.isHasAttributesDistintivi() ? View.VISIBLE : View.GONE
                viewModelHasAttributesDistintiviViewVISIBLEViewGONE = ((viewModelHasAttributesDistintivi) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The list from getAttributes is read under 0x40 as well, since its adapter setter
            // also takes the context.
            if ((dirtyFlags & 0x1008000041L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getAttributes()
                        viewModelAttributes = viewModel.getAttributes();
                    }
            }
            // isShowPriceListino controls only whether mboundView11 shows; its text comes from
            // getPriceListino.
            if ((dirtyFlags & 0x1000002001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isShowPriceListino()
                        viewModelShowPriceListino = viewModel.isShowPriceListino();
                    }
                if((dirtyFlags & 0x1000002001L) != 0) {
                    if(viewModelShowPriceListino) {
                            dirtyFlags |= 0x4000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000000L;
                    }
                }
                // read viewModel.isShowPriceListino() ? View.VISIBLE : View.GONE
                viewModelShowPriceListinoViewVISIBLEViewGONE = ((viewModelShowPriceListino) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished

        // the empty image is shown only while not loading and when there are no products
        boolean viewModelProductsEmptyAfterLoad = false;
        int viewModelProductsEmptyViewVISIBLEViewGONE = 0;
        // Runs only when this pass evaluated isLoading and found it false, since only that branch
        // sets 0x80000000000. Example: not loading and an empty list gives size 0, so the result
        // is VISIBLE; while loading this block is skipped and the next step hides the image
        // anyway.
        if ((dirtyFlags & 0x80000000000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getProducts()
                    viewModelProducts = viewModel.getProducts();
                }
            // read viewModel.getProducts().size() == 0
            viewModelProductsEmptyAfterLoad = ((viewModelProducts != null) ? viewModelProducts.size() : viewModelProductsSize) == (0);
            if((dirtyFlags & 0x1000000021L) != 0) {
                if(viewModelProductsEmptyAfterLoad) {
                        dirtyFlags |= 0x40000000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000000L;
                }
            }
            // read viewModel.getProducts().size() == 0 ? View.VISIBLE : View.GONE
            viewModelProductsEmptyViewVISIBLEViewGONE = ((viewModelProductsEmptyAfterLoad) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        int viewModelLoadingViewGONEViewModelProductsEmptyViewVISIBLEViewGONE = 0;
        // Loading takes priority: while isLoading is true emptyImage is GONE whatever the list
        // holds; otherwise it takes the empty-list result. Example: not loading with three
        // products gives GONE, not loading with zero products gives VISIBLE.
        if ((dirtyFlags & 0x10000000a1L) != 0) {
            // read viewModel.isLoading() ? View.GONE : (viewModel.getProducts().size() == 0 ? View.VISIBLE : View.GONE)
            viewModelLoadingViewGONEViewModelProductsEmptyViewVISIBLEViewGONE = ((viewModelLoading) ? (android.view.View.GONE) : (viewModelProductsEmptyViewVISIBLEViewGONE));
        }

        if ((dirtyFlags & 0x10000000a1L) != 0) {
            this.emptyImage.setVisibility(viewModelLoadingViewGONEViewModelProductsEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1000200001L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgListExpandibleDescription, viewModelIndicatorDescription);
        }
        if ((dirtyFlags & 0x1000000003L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelBrand);
        }
        // One isShowPrice value sets two views.
        if ((dirtyFlags & 0x1000000801L) != 0) {
            this.mboundView10.setVisibility(viewModelShowPriceViewVISIBLEViewGONE);
            this.mboundView12.setVisibility(viewModelShowPriceViewVISIBLEViewGONE);
        }
        // Only the full-refresh bit triggers this block. The strike-through on mboundView11 and
        // the six listeners do not depend on the model, and the listeners read mViewModel at click
        // time, so replacing the model needs no re-attach.
        if ((dirtyFlags & 0x1000000000L) != 0) {
            it.isplus.isplus.displayobjs.elements.articoloitem.ArticoloItemViewModel.setStrike(this.mboundView11, true);
            this.mboundView15.setOnClickListener(mCallback61);
            this.mboundView16.setOnClickListener(mCallback62);
            this.mboundView18.setOnClickListener(mCallback63);
            this.mboundView22.setOnClickListener(mCallback64);
            this.mboundView26.setOnClickListener(mCallback65);
            this.mboundView30.setOnClickListener(mCallback66);
        }
        // Text and visibility of mboundView11 have separate masks, so a price change does not redo
        // the visibility and a visibility change does not rewrite the text.
        if ((dirtyFlags & 0x1000001001L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelGetPriceListino);
        }
        if ((dirtyFlags & 0x1000002001L) != 0) {
            this.mboundView11.setVisibility(viewModelShowPriceListinoViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1000004001L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelPrice);
        }
        if ((dirtyFlags & 0x1000008001L) != 0) {
            this.mboundView13.setVisibility(viewModelHasAttributesDistintiviViewVISIBLEViewGONE);
        }
        // Called again when any of bits 0x10000, 0x20000 or 0x40 is set, always with the list,
        // context and fragment from this pass.
        if ((dirtyFlags & 0x1000030041L) != 0) {
            it.isplus.isplus.displayobjs.elements.chooselistitem.articoloattributedistinctive.ChooseListItemAttrDistViewModel.setAdapterAttributiDistintivi(this.mboundView14, viewModelGetAttributiDistintivi, viewModelContext, viewModelGetFragment);
        }
        if ((dirtyFlags & 0x1000040001L) != 0) {
            this.mboundView15.setVisibility(viewModelCanBuyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1000080001L) != 0) {
            this.mboundView16.setVisibility(viewModelIsComponentViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1000100001L) != 0) {
            this.mboundView17.setVisibility(viewModelHasDescriptionViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1000000005L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelCodice);
        }
        if ((dirtyFlags & 0x1001000001L) != 0) {
            this.mboundView21.setVisibility(viewModelHasAttributesViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1002000001L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView23, viewModelIndicatorAttributes);
        }
        if ((dirtyFlags & 0x1004000001L) != 0) {
            // Each expandable list takes its visibility from an opened flag and its adapter from a
            // separate getter under a different mask, so opening or closing it does not rebuild
            // the adapter; mboundView28 and mboundView32 follow the same pattern.
            this.mboundView24.setVisibility(viewModelAttributesOpenedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1008000041L) != 0) {
            it.isplus.isplus.displayobjs.elements.articoloitem.ArticoloItemViewModel.setAdapterAttributes(this.mboundView24, viewModelAttributes, viewModelContext);
        }
        if ((dirtyFlags & 0x1010000001L) != 0) {
            this.mboundView25.setVisibility(viewModelHasUrlsViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1020000001L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView27, viewModelIndicatorUrls);
        }
        if ((dirtyFlags & 0x1040000001L) != 0) {
            this.mboundView28.setVisibility(viewModelUrlsOpenedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1080000041L) != 0) {
            it.isplus.isplus.displayobjs.elements.articoloitem.ArticoloItemViewModel.setAdapterArticleUrls(this.mboundView28, viewModelArticleUrls, viewModelContext);
        }
        if ((dirtyFlags & 0x1100000001L) != 0) {
            this.mboundView29.setVisibility(viewModelHasAttachmentsViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1000000009L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelName);
        }
        if ((dirtyFlags & 0x1200000001L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView31, viewModelIndicatorAttachments);
        }
        if ((dirtyFlags & 0x1400000001L) != 0) {
            this.mboundView32.setVisibility(viewModelAttachmentsOpenedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1800000041L) != 0) {
            it.isplus.isplus.displayobjs.elements.articoloitem.ArticoloItemViewModel.setAdapterArticleAttachments(this.mboundView32, viewModelArticleAttachments, viewModelContext);
        }
        if ((dirtyFlags & 0x1000000081L) != 0) {
            this.mboundView33.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
        // isImageLoaded drives three calls: the progress bar's visibility and the two animation
        // setters, which receive the raw boolean.
        if ((dirtyFlags & 0x1000000011L) != 0) {
            this.mboundView4.setVisibility(viewModelImageLoadedViewGONEViewVISIBLE);
            it.isplus.isplus.displayobjs.elements.articoloitem.ArticoloItemViewModel.setAnimationBar(this.mboundView4, viewModelImageLoaded);
            it.isplus.isplus.displayobjs.elements.articoloitem.ArticoloItemViewModel.setAnimationList(this.mboundView5, viewModelImageLoaded);
        }
        // The images list's visibility uses mask 0x1000000021 and its adapter 0x1000000061, so a
        // context-only change rebuilds the adapter while the visibility stays as it was.
        if ((dirtyFlags & 0x1000000021L) != 0) {
            this.mboundView5.setVisibility(viewModelProductsSizeEqualsZeroViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1000000061L) != 0) {
            it.isplus.isplus.ecommerce.product.scheda.ProductSchedaViewModel.setAdapterImages(this.mboundView5, viewModelProducts, viewModelContext);
        }
        // Text and visibility update together, so a null value clears the text and hides the view
        // in the same pass.
        if ((dirtyFlags & 0x1000000101L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelDettaglio);
            this.mboundView7.setVisibility(viewModelDettaglioViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1000000201L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelDescrizioneEcommerceRitiro);
            this.mboundView8.setVisibility(viewModelDescrizioneEcommerceRitiroViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1000000401L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelDescrizioneEcommerceConsegna);
            this.mboundView9.setVisibility(viewModelDescrizioneEcommerceConsegnaViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1000400001L) != 0) {
            this.productDescription.setVisibility(viewModelDescriptionOpenedViewVISIBLEViewGONE);
        }
        // The description goes through setHtml, not a text setter; whether productDescription
        // shows is decided separately by isDescriptionOpened.
        if ((dirtyFlags & 0x1000800001L) != 0) {
            it.isplus.isplus.displayobjs.elements.articoloitem.ArticoloItemViewModel.setHtml(this.productDescription, viewModelDescription);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        it.isplus.isplus.ecommerce.product.scheda.ProductSchedaViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // The model is read when the click happens, so clicks go to the current model; with no
        // model, every case does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);

        // sourceId is the number given to each listener in the constructor: 1 and 2 come from the
        // buttons mboundView15 and mboundView16, 3 to 6 from the LinearLayouts mboundView18,
        // mboundView22, mboundView26 and mboundView30. Any other number matches no case and has no
        // effect.
        switch(sourceId) {
            // Number 5 comes from mboundView26.
            case 5: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleUrls();
                }
                break;
            }
            // Number 6 comes from mboundView30.
            case 6: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleAttachments();
                }
                break;
            }
            // Number 3 comes from mboundView18.
            case 3: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleDescription();
                }
                break;
            }
            // Number 4 comes from mboundView22.
            case 4: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleAttributes();
                }
                break;
            }
            // Number 1 comes from mboundView15, which is only visible when isCanBuy is true.
            case 1: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickAddToCart();
                }
                break;
            }
            // Number 2 comes from mboundView16, which is only visible when isComponent is true.
            case 2: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.onOpenComponents();
                }
                break;
            }
        }
    }
}
