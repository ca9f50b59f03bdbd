/*
 * Binds a product-detail layout of 29 indexed views to one observable PORProductItemViewModel. The
 * views cover brand, code, name, list and sale prices, an image list with a progress bar and an
 * empty placeholder, pickup and delivery texts, an HTML detail, and four collapsible sections
 * (description, attributes, URLs, attachments). setViewModel and property notifications from the
 * observed view model set bits in mDirtyFlags under a lock and request a rebind. executeBindings
 * then snapshots and clears those bits, re-reads only the getters whose bits are set, and writes
 * only the matching views. Clicks on four section headers come back through
 * _internalCallbackOnClick and call the view model's toggle methods.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import it.isplus.isplus.displayobjs.elements.articoloitem.PORProductItemViewModel;

/**
 * Implements the callback Listener interface so that each OnClickListener built in the constructor
 * can hand a click back to _internalCallbackOnClick together with its numeric source id.
 */
public class DsoLayoutPorproductDetailBindingImpl extends DsoLayoutPorproductDetailBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener {

    /**
     * Null here means mapBindings has no included sub-layouts to resolve for this layout.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null means no view is looked up by id; every view below is taken from the bindings array by
     * its binding index.
     */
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
     * Receives the view model's brand text whenever bit 0x2 (field id 13), bit 0x1 or bit 31 is
     * dirty.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Price row container; shown or hidden with priceVisibility, in step with mboundView12.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    /**
     * List-price text: its text comes from priceListino, and showPriceListino decides whether it
     * is shown. A strike-through is applied once, on a full pass.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    /**
     * Sale-price text from price; its visibility follows showPrice, like mboundView10.
     */
    @NonNull
    private final android.widget.TextView mboundView12;
    /**
     * Card that is visible only while hasDettaglioHtml is true.
     */
    @NonNull
    private final android.support.v7.widget.CardView mboundView13;
    /**
     * Clickable header that gets mCallback19 (source id 1), which calls toggleDescription.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    /**
     * Attributes card, visible only while hasAttributes is true.
     */
    @NonNull
    private final android.support.v7.widget.CardView mboundView17;
    /**
     * Clickable header that gets mCallback20 (source id 2), which calls toggleAttributes.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    /**
     * Shows the indicatorAttributes drawable next to the attributes header.
     */
    @NonNull
    private final android.widget.ImageView mboundView19;
    /**
     * Receives the codice text when bit 0x4 (field id 120) is dirty.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Attributes list: attributesOpened sets its visibility, and setAdapterAttributes fills its
     * contents from attributes and context.
     */
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView20;
    /**
     * URLs card, visible only while hasUrls is true.
     */
    @NonNull
    private final android.support.v7.widget.CardView mboundView21;
    /**
     * Clickable header that gets mCallback21 (source id 3), which calls toggleUrls.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView22;
    /**
     * Shows the indicatorUrls drawable.
     */
    @NonNull
    private final android.widget.ImageView mboundView23;
    /**
     * URL list: urlsOpened sets its visibility, and setAdapterArticleUrls fills it from
     * articleUrls and context.
     */
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView24;
    /**
     * Attachments card, visible only while hasAttachments is true.
     */
    @NonNull
    private final android.support.v7.widget.CardView mboundView25;
    /**
     * Clickable header that gets mCallback22 (source id 4), which calls toggleAttachments.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView26;
    /**
     * Shows the indicatorAttachments drawable.
     */
    @NonNull
    private final android.widget.ImageView mboundView27;
    /**
     * Attachment list: attachmentsOpened sets its visibility, and setAdapterArticleAttachments
     * fills it from articleAttachments and context.
     */
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView28;
    /**
     * Receives the product name when bit 0x8 (field id 72) is dirty.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Progress bar that stays VISIBLE until imageLoaded turns true; setAnimationBar is also given
     * imageLoaded.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView4;
    /**
     * Image list: GONE when the image list is null or has size 0. It is filled by
     * setAdapterImages, and setAnimationList is given imageLoaded.
     */
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView5;
    /**
     * Shows dettaglio; it is GONE when dettaglio is null.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Shows descrizioneEcommerceRitiro; it is GONE when that value is null.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * Shows descrizioneEcommerceConsegna; it is GONE when that value is null.
     */
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    /**
     * Field names do not follow source-id order: this listener has source id 3 (toggleUrls), while
     * mCallback20 has id 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    /**
     * Source id 2 (toggleAttributes), attached to mboundView18 on a full pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    /**
     * Source id 4 (toggleAttachments), attached to mboundView26 on a full pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    /**
     * mapBindings is asked for 29 slots, so the layout's binding indexes must run from 0 to 28.
     * The resulting array is handed to the private constructor, which casts each slot to its view
     * type.
     */
    public DsoLayoutPorproductDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private DsoLayoutPorproductDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 matches the single observed slot, local field id 0, that setViewModel registers.
        // Slots 6 and 15 (ImageViews) and 16 (a WebView) go to the superclass, and this class
        // reaches them through inherited fields such as emptyImage and productDescription.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (android.webkit.WebView) bindings[16]
            );
        // Clears the tag that mapBindings used to find the view, so the view's tag no longer holds
        // that marker.
        this.emptyImage.setTag(null);
        this.imgListExpandibleDescription.setTag(null);
        // Each cast must match the view type at that index in the layout; a mismatch throws
        // ClassCastException while the binding is built.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView17 = (android.support.v7.widget.CardView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.ImageView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.support.v7.widget.RecyclerView) bindings[20];
        this.mboundView20.setTag(null);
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
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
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
        // Associates this binding with the root view so that it can be looked up from the view
        // later.
        setRootTag(root);
        // listeners
        mCallback19 = new it.isplus.isplus.generated.callback.OnClickListener(this, 1);
        mCallback21 = new it.isplus.isplus.generated.callback.OnClickListener(this, 3);
        mCallback20 = new it.isplus.isplus.generated.callback.OnClickListener(this, 2);
        mCallback22 = new it.isplus.isplus.generated.callback.OnClickListener(this, 4);
        // Replaces the all-ones initial field values with bit 31 alone and requests the first
        // pass, which writes every view and attaches the click listeners.
        invalidateAll();
    }

    /**
     * Forces a complete rebind. Bit 31 (0x80000000) is part of every mask that writes a view in
     * executeBindings, so every value is re-read and every view is rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any finer bits that were pending, because the
                // full pass covers them anyway.
                mDirtyFlags = 0x80000000L;
                // Clearing the second word means hasPendingBindings reports work only because of
                // bit 31 until new changes arrive.
                mDirtyFlags_1 = 0x0L;
        }
        requestRebind();
    }

    /**
     * Reports pending work when either dirty word is non-zero; it reads both words under the same
     * lock that the writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            if (mDirtyFlags_1 != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a variable by its numeric id. Only id 73 is accepted, and it is routed to
     * setViewModel; any other id returns false, so callers can tell that the variable was not
     * applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (73 == variableId) {
                    // An object of another type passed with id 73 fails this cast with
                    // ClassCastException.
                    setViewModel((PORProductItemViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Swaps the bound view model, and null is allowed. With null, every getter in executeBindings
     * is skipped, so texts become null, boolean-driven views go GONE, and emptyImage becomes
     * VISIBLE because a null image list counts as empty.
     */
    @Override
    public void setViewModel(@Nullable PORProductItemViewModel ViewModel) {
        // Registers the new object at local slot 0 so that its property changes arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask that reads the view model, so a swap re-reads all
            // properties; only the full-pass listener setup is skipped.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding itself that variable 73 changed.
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    /**
     * Routes change notifications from observed objects by slot. Only slot 0 (the view model)
     * exists, and any other slot returns false, which requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PORProductItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Example: a notification with fieldId 203 sets 0x800. In executeBindings, masks 0x80000801
     * then re-read showPrice and set mboundView10 and mboundView12 to VISIBLE or GONE. fieldId 0
     * sets 0x1, the same bit as swapping the whole view model.
     */
    private boolean onChangeViewModel(PORProductItemViewModel ViewModel, int fieldId) {
        // each observed property of the view model owns one dirty bit
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 120) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 116) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 110) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 122) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 84) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 182) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 145) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 203) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 105) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 123) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 109) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 75) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 171) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 157) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 118) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 150) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 107) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 197) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == 201) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == 142) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        else if (fieldId == 70) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        // Any fieldId not listed marks nothing dirty and returns false, so no rebind follows.
        return false;
    }

    /**
     * Runs one binding pass. It first computes every value whose mask bit is dirty, then writes to
     * the views in a second sequence of checks. Values left at their defaults are written only
     * when their own mask also matches, so a view is never set from a value that was not read in
     * this pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        // Copying and zeroing both words under the lock means a notification arriving mid-pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // localize variables for thread safety
        it.isplus.isplus.displayobjs.elements.articoloitem.PORProductItemViewModel viewModel = mViewModel;
        // These defaults apply when the view model is null or a block is skipped. false maps to
        // GONE below, and 0 is View.VISIBLE.
        boolean showPrice = false;
        int priceVisibility = 0;
        java.util.List<java.lang.String> images = null;
        int imagesCount = 0;
        boolean imagesEmpty = false;
        int imagesVisibility = 0;
        java.lang.String codice = null;
        boolean hasAttachments = false;
        int attachmentsVisibility = 0;
        android.graphics.drawable.Drawable indicatorDescription = null;
        boolean hasAttributes = false;
        int attributesVisibility = 0;
        boolean attachmentsOpened = false;
        int attachmentsListVisibility = 0;
        boolean isLoading = false;
        boolean descriptionOpened = false;
        int descriptionVisibility = 0;
        boolean urlsOpened = false;
        int urlsListVisibility = 0;
        java.lang.String priceListino = null;
        java.lang.String brand = null;
        boolean hasDettaglioHtml = false;
        int dettaglioHtmlVisibility = 0;
        java.lang.String descrizioneEcommerceConsegna = null;
        boolean hasConsegna = false;
        int consegnaVisibility = 0;
        java.lang.String descrizioneEcommerceRitiro = null;
        boolean hasRitiro = false;
        int ritiroVisibility = 0;
        java.lang.String name = null;
        android.content.Context context = null;
        boolean hasUrls = false;
        int urlsVisibility = 0;
        java.lang.String price = null;
        java.lang.String dettaglioHtml = null;
        android.graphics.drawable.Drawable indicatorAttributes = null;
        android.graphics.drawable.Drawable indicatorAttachments = null;
        android.graphics.drawable.Drawable indicatorUrls = null;
        boolean imageLoaded = false;
        int progressVisibility = 0;
        it.isplus.isplus.ecommerce.product.model.ArticleAttachments articleAttachments = null;
        boolean isAttributesOpened = false;
        int attributesListVisibility = 0;
        java.lang.String dettaglio = null;
        boolean hasDettaglio = false;
        int dettaglioVisibility = 0;
        it.isplus.isplus.ecommerce.product.model.ArticleUrls articleUrls = null;
        it.isplus.isplus.ecommerce.product.model.Attributes attributes = null;
        boolean showPriceListino = false;
        int priceListinoVisibility = 0;
        int noImagesVisibility = 0;
        int emptyImageVisibility = 0;

        // The low 32 bits are the only ones set from outside this method. Bits from 32 upward are
        // set only on this local copy, to record which way a boolean branch went.
        if ((dirtyFlags & 0xffffffffL) != 0) {


            // 0x80000801 is bit 31, bit 0x800 (showPrice, field id 203) and bit 0x1 (a view model
            // swap), so a change to any other property skips this read.
            if ((dirtyFlags & 0x80000801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showPrice
                        showPrice = viewModel.getShowPrice();
                    }
                // Records the branch taken: 0x200000000 when showPrice is true, 0x100000000 when
                // false.
                if((dirtyFlags & 0x80000801L) != 0) {
                    if(showPrice) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
                    // read viewModel.showPrice ? View.VISIBLE : View.GONE
                    priceVisibility = ((showPrice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The image list is read when either 0x20 (images) or 0x40 changed, because the image
            // adapter mask 0x80000061 needs it for both.
            if ((dirtyFlags & 0x80000061L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.images
                        images = viewModel.getImages();
                    }
                // The count and visibility are recomputed only for 0x20, 0x1 or bit 31; a change
                // to 0x40 alone leaves mboundView5's visibility untouched.
                if ((dirtyFlags & 0x80000021L) != 0) {

                        // A null list leaves imagesCount at 0, so null and an empty list are both
                        // treated as "no images".
                        if (images != null) {
                            // read viewModel.images.size()
                            imagesCount = images.size();
                        }


                        // read viewModel.images.size() == 0
                        imagesEmpty = (imagesCount) == (0);
                    if((dirtyFlags & 0x4000000000000L) != 0) {
                        if(imagesEmpty) {
                                dirtyFlags |= 0x2000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000000000L;
                        }
                    }
                    if((dirtyFlags & 0x80000021L) != 0) {
                        if(imagesEmpty) {
                                dirtyFlags |= 0x80000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000000000L;
                        }
                    }
                        // read viewModel.images.size() == 0 ? View.GONE : View.VISIBLE
                        imagesVisibility = ((imagesEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
            }
            if ((dirtyFlags & 0x80000005L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.codice
                        codice = viewModel.getCodice();
                    }
            }
            // Bit 0x8000000 comes from field id 142 and drives the attachments card's visibility.
            if ((dirtyFlags & 0x88000001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasAttachments
                        hasAttachments = viewModel.isHasAttachments();
                    }
                if((dirtyFlags & 0x88000001L) != 0) {
                    if(hasAttachments) {
                            dirtyFlags |= 0x200000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000000000L;
                    }
                }
                    // read viewModel.hasAttachments ? View.VISIBLE : View.GONE
                    attachmentsVisibility = ((hasAttachments) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Re-read on bit 0x10000 (field id 171) and applied to imgListExpandibleDescription.
            if ((dirtyFlags & 0x80010001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.indicatorDescription
                        indicatorDescription = viewModel.getIndicatorDescription();
                    }
            }
            // Bit 0x80000 (field id 85) decides whether the attributes card is shown.
            if ((dirtyFlags & 0x80080001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasAttributes
                        hasAttributes = viewModel.isHasAttributes();
                    }
                if((dirtyFlags & 0x80080001L) != 0) {
                    if(hasAttributes) {
                            dirtyFlags |= 0x8000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000000000L;
                    }
                }
                    // read viewModel.hasAttributes ? View.VISIBLE : View.GONE
                    attributesVisibility = ((hasAttributes) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Bit 0x20000000 (field id 11) opens or closes the attachment list.
            if ((dirtyFlags & 0xa0000001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.attachmentsOpened
                        attachmentsOpened = viewModel.isAttachmentsOpened();
                    }
                if((dirtyFlags & 0xa0000001L) != 0) {
                    if(attachmentsOpened) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }
                    // read viewModel.attachmentsOpened ? View.VISIBLE : View.GONE
                    attachmentsListVisibility = ((attachmentsOpened) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The loading flag is read for 0x80 (loading) and also for 0x20 (images), because
            // emptyImage's visibility needs both values in the same pass.
            if ((dirtyFlags & 0x800000a1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        isLoading = viewModel.isLoading();
                    }
                if((dirtyFlags & 0x800000a1L) != 0) {
                    // Only the not-loading branch sets 0x4000000000000. The block after this chain
                    // tests that bit to decide whether to compute noImagesVisibility, so while
                    // loading the image list is not consulted for emptyImage.
                    if(isLoading) {
                            dirtyFlags |= 0x8000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000000L;
                    }
                }
            }
            // Bit 0x20000 (field id 8) decides whether productDescription is shown.
            if ((dirtyFlags & 0x80020001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.descriptionOpened
                        descriptionOpened = viewModel.isDescriptionOpened();
                    }
                if((dirtyFlags & 0x80020001L) != 0) {
                    if(descriptionOpened) {
                            dirtyFlags |= 0x800000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000000L;
                    }
                }
                    // read viewModel.descriptionOpened ? View.VISIBLE : View.GONE
                    descriptionVisibility = ((descriptionOpened) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Bit 0x2000000 (field id 201) opens or closes the URL list.
            if ((dirtyFlags & 0x82000001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.urlsOpened
                        urlsOpened = viewModel.isUrlsOpened();
                    }
                if((dirtyFlags & 0x82000001L) != 0) {
                    if(urlsOpened) {
                            dirtyFlags |= 0x20000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000000L;
                    }
                }
                    // read viewModel.urlsOpened ? View.VISIBLE : View.GONE
                    urlsListVisibility = ((urlsOpened) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Bit 0x1000 (field id 105) refreshes the struck-through list price text.
            if ((dirtyFlags & 0x80001001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.priceListino
                        priceListino = viewModel.getPriceListino();
                    }
            }
            if ((dirtyFlags & 0x80000003L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.brand
                        brand = viewModel.getBrand();
                    }
            }
            // Bit 0x8000 (field id 75) shows or hides mboundView13.
            if ((dirtyFlags & 0x80008001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasDettaglioHtml
                        hasDettaglioHtml = viewModel.getHasDettaglioHtml();
                    }
                if((dirtyFlags & 0x80008001L) != 0) {
                    if(hasDettaglioHtml) {
                            dirtyFlags |= 0x80000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000L;
                    }
                }
                    // read viewModel.hasDettaglioHtml ? View.VISIBLE : View.GONE
                    dettaglioHtmlVisibility = ((hasDettaglioHtml) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Visibility tests only for null, so an empty string still makes mboundView9 VISIBLE,
            // with no text.
            if ((dirtyFlags & 0x80000401L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.descrizioneEcommerceConsegna
                        descrizioneEcommerceConsegna = viewModel.getDescrizioneEcommerceConsegna();
                    }


                    // read viewModel.descrizioneEcommerceConsegna != null
                    hasConsegna = (descrizioneEcommerceConsegna) != (null);
                if((dirtyFlags & 0x80000401L) != 0) {
                    if(hasConsegna) {
                            dirtyFlags |= 0x800000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000000000L;
                    }
                }
                    // read viewModel.descrizioneEcommerceConsegna != null ? View.VISIBLE : View.GONE
                    consegnaVisibility = ((hasConsegna) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same null rule as delivery: a non-null pickup text, even an empty one, shows
            // mboundView8.
            if ((dirtyFlags & 0x80000201L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.descrizioneEcommerceRitiro
                        descrizioneEcommerceRitiro = viewModel.getDescrizioneEcommerceRitiro();
                    }


                    // read viewModel.descrizioneEcommerceRitiro != null
                    hasRitiro = (descrizioneEcommerceRitiro) != (null);
                if((dirtyFlags & 0x80000201L) != 0) {
                    if(hasRitiro) {
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }
                    // read viewModel.descrizioneEcommerceRitiro != null ? View.VISIBLE : View.GONE
                    ritiroVisibility = ((hasRitiro) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Bit 0x8 (field id 72) refreshes the name in mboundView3.
            if ((dirtyFlags & 0x80000009L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        name = viewModel.getName();
                    }
            }
            // 0xc4400061 is the union of the four adapter masks 0x80000061, 0x80400041, 0x84000041
            // and 0xc0000041, so context is fetched whenever any list adapter will be rebuilt.
            if ((dirtyFlags & 0xc4400061L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.context
                        context = viewModel.getContext();
                    }
            }
            // URL card visibility is computed straight from hasUrls; no branch bit is recorded for
            // it.
            if ((dirtyFlags & 0x80800001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasUrls
                        hasUrls = viewModel.isHasUrls();
                    }
                    // read viewModel.hasUrls ? View.VISIBLE : View.GONE
                    urlsVisibility = ((hasUrls) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Bit 0x4000 (field id 109) refreshes the sale price text.
            if ((dirtyFlags & 0x80004001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.price
                        price = viewModel.getPrice();
                    }
            }
            // Bit 0x40000 (field id 157) re-sends the HTML to productDescription via setHtml.
            if ((dirtyFlags & 0x80040001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dettaglioHtml
                        dettaglioHtml = viewModel.getDettaglioHtml();
                    }
            }
            if ((dirtyFlags & 0x80100001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.indicatorAttributes
                        indicatorAttributes = viewModel.getIndicatorAttributes();
                    }
            }
            if ((dirtyFlags & 0x90000001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.indicatorAttachments
                        indicatorAttachments = viewModel.getIndicatorAttachments();
                    }
            }
            if ((dirtyFlags & 0x81000001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.indicatorUrls
                        indicatorUrls = viewModel.getIndicatorUrls();
                    }
            }
            // Inverted mapping: the progress bar is VISIBLE while imageLoaded is false and GONE
            // once it is true.
            if ((dirtyFlags & 0x80000011L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageLoaded
                        imageLoaded = viewModel.isImageLoaded();
                    }
                if((dirtyFlags & 0x80000011L) != 0) {
                    if(imageLoaded) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }
                    // read viewModel.imageLoaded ? View.GONE : View.VISIBLE
                    progressVisibility = ((imageLoaded) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Fetched for bit 0x40000000 (field id 34) or 0x40, matching the attachment adapter
            // mask.
            if ((dirtyFlags & 0xc0000041L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.articleAttachments
                        articleAttachments = viewModel.getArticleAttachments();
                    }
            }
            // Bit 0x200000 (field id 31) opens or closes the attributes list.
            if ((dirtyFlags & 0x80200001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.attributesOpened
                        isAttributesOpened = viewModel.isAttributesOpened();
                    }
                if((dirtyFlags & 0x80200001L) != 0) {
                    if(isAttributesOpened) {
                            dirtyFlags |= 0x200000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000000L;
                    }
                }
                    // read viewModel.attributesOpened ? View.VISIBLE : View.GONE
                    attributesListVisibility = ((isAttributesOpened) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // dettaglio is used both as text and, through its null check, as the visibility of
            // mboundView7.
            if ((dirtyFlags & 0x80000101L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dettaglio
                        dettaglio = viewModel.getDettaglio();
                    }


                    // read viewModel.dettaglio != null
                    hasDettaglio = (dettaglio) != (null);
                if((dirtyFlags & 0x80000101L) != 0) {
                    if(hasDettaglio) {
                            dirtyFlags |= 0x2000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000000000L;
                    }
                }
                    // read viewModel.dettaglio != null ? View.VISIBLE : View.GONE
                    dettaglioVisibility = ((hasDettaglio) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Fetched for bit 0x4000000 (field id 25) or 0x40, matching the URL adapter mask.
            if ((dirtyFlags & 0x84000041L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.articleUrls
                        articleUrls = viewModel.getArticleUrls();
                    }
            }
            // Fetched for bit 0x400000 (field id 150) or 0x40, matching the attributes adapter
            // mask.
            if ((dirtyFlags & 0x80400041L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.attributes
                        attributes = viewModel.getAttributes();
                    }
            }
            // Bit 0x2000 (field id 123) shows or hides the list price in mboundView11.
            if ((dirtyFlags & 0x80002001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showPriceListino
                        showPriceListino = viewModel.getShowPriceListino();
                    }
                if((dirtyFlags & 0x80002001L) != 0) {
                    if(showPriceListino) {
                            dirtyFlags |= 0x20000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000L;
                    }
                }
                    // read viewModel.showPriceListino ? View.VISIBLE : View.GONE
                    priceListinoVisibility = ((showPriceListino) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // flag set when the view model is not loading: the empty image depends on the image list
        if ((dirtyFlags & 0x4000000000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.images
                    images = viewModel.getImages();
                }
                // As above, a null list is counted as size 0 and so as empty.
                if (images != null) {
                    // read viewModel.images.size()
                    imagesCount = images.size();
                }


                // read viewModel.images.size() == 0
                imagesEmpty = (imagesCount) == (0);
            if((dirtyFlags & 0x4000000000000L) != 0) {
                if(imagesEmpty) {
                        dirtyFlags |= 0x2000000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000000L;
                }
            }
            if((dirtyFlags & 0x80000021L) != 0) {
                if(imagesEmpty) {
                        dirtyFlags |= 0x80000000000000L;
                }
                else {
                        dirtyFlags |= 0x40000000000000L;
                }
            }
                // read viewModel.images.size() == 0 ? View.VISIBLE : View.GONE
                noImagesVisibility = ((imagesEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Example: loading is false and the list is null or empty, so noImagesVisibility is
        // VISIBLE and emptyImage shows. Loading true gives GONE whatever the list holds.
        if ((dirtyFlags & 0x800000a1L) != 0) {

                // read viewModel.loading ? View.GONE : (viewModel.images.size() == 0 ? View.VISIBLE : View.GONE)
                emptyImageVisibility = ((isLoading) ? (android.view.View.GONE) : (noImagesVisibility));
        }
        // batch finished
        if ((dirtyFlags & 0x800000a1L) != 0) {

            // Written with the same mask that decided emptyImageVisibility, so the value written
            // was computed in this pass.
            this.emptyImage.setVisibility(emptyImageVisibility);
        }
        if ((dirtyFlags & 0x80010001L) != 0) {

            // Drawable updates go through the data binding adapter, which accepts a null drawable
            // when the view model is null.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgListExpandibleDescription, indicatorDescription);
        }
        if ((dirtyFlags & 0x80000003L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, brand);
        }
        // Both price views share one visibility value, so they appear and disappear together.
        if ((dirtyFlags & 0x80000801L) != 0) {

            this.mboundView10.setVisibility(priceVisibility);
            this.mboundView12.setVisibility(priceVisibility);
        }
        // Bit 31 alone means this runs only on a full pass from invalidateAll. These settings do
        // not depend on view model data, so they are not repeated when a single property changes.
        if ((dirtyFlags & 0x80000000L) != 0) {

            // The strike-through is fixed at true, so the list price is always shown crossed out;
            // only its text and visibility change later.
            it.isplus.isplus.displayobjs.elements.articoloitem.ArticoloItemViewModel.setStrike(this.mboundView11, true);
            // Each listener holds its source id. Rebinding the headers on every full pass
            // reattaches the same four objects built in the constructor.
            this.mboundView14.setOnClickListener(mCallback19);
            this.mboundView18.setOnClickListener(mCallback20);
            this.mboundView22.setOnClickListener(mCallback21);
            this.mboundView26.setOnClickListener(mCallback22);
        }
        if ((dirtyFlags & 0x80001001L) != 0) {

            // Text and visibility of mboundView11 use separate masks, so a priceListino change
            // does not touch its visibility, and a showPriceListino change does not touch its
            // text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, priceListino);
        }
        if ((dirtyFlags & 0x80002001L) != 0) {

            this.mboundView11.setVisibility(priceListinoVisibility);
        }
        if ((dirtyFlags & 0x80004001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, price);
        }
        if ((dirtyFlags & 0x80008001L) != 0) {

            this.mboundView13.setVisibility(dettaglioHtmlVisibility);
        }
        if ((dirtyFlags & 0x80080001L) != 0) {

            this.mboundView17.setVisibility(attributesVisibility);
        }
        if ((dirtyFlags & 0x80100001L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView19, indicatorAttributes);
        }
        if ((dirtyFlags & 0x80000005L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, codice);
        }
        if ((dirtyFlags & 0x80200001L) != 0) {

            this.mboundView20.setVisibility(attributesListVisibility);
        }
        if ((dirtyFlags & 0x80400041L) != 0) {

            // context may be null when the view model is null. The adapter helper then receives
            // null for both attributes and context.
            it.isplus.isplus.displayobjs.elements.articoloitem.ArticoloItemViewModel.setAdapterAttributes(this.mboundView20, attributes, context);
        }
        if ((dirtyFlags & 0x80800001L) != 0) {

            this.mboundView21.setVisibility(urlsVisibility);
        }
        if ((dirtyFlags & 0x81000001L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView23, indicatorUrls);
        }
        if ((dirtyFlags & 0x82000001L) != 0) {

            this.mboundView24.setVisibility(urlsListVisibility);
        }
        if ((dirtyFlags & 0x84000041L) != 0) {

            // Called whenever URL data, bit 0x40, a swap or a full pass marks this mask, even when
            // the list is currently GONE.
            it.isplus.isplus.displayobjs.elements.articoloitem.ArticoloItemViewModel.setAdapterArticleUrls(this.mboundView24, articleUrls, context);
        }
        if ((dirtyFlags & 0x88000001L) != 0) {

            this.mboundView25.setVisibility(attachmentsVisibility);
        }
        if ((dirtyFlags & 0x90000001L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView27, indicatorAttachments);
        }
        if ((dirtyFlags & 0xa0000001L) != 0) {

            this.mboundView28.setVisibility(attachmentsListVisibility);
        }
        if ((dirtyFlags & 0xc0000041L) != 0) {

            // The attachment adapter is refreshed independently of the card's visibility, which
            // uses its own mask 0x88000001.
            it.isplus.isplus.displayobjs.elements.articoloitem.ArticoloItemViewModel.setAdapterArticleAttachments(this.mboundView28, articleAttachments, context);
        }
        if ((dirtyFlags & 0x80000009L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, name);
        }
        if ((dirtyFlags & 0x80000011L) != 0) {

            // The same imageLoaded value drives the bar's visibility and the animation helpers for
            // both the bar and the image list, so they stay in step.
            this.mboundView4.setVisibility(progressVisibility);
            it.isplus.isplus.displayobjs.elements.articoloitem.ArticoloItemViewModel.setAnimationBar(this.mboundView4, imageLoaded);
            it.isplus.isplus.displayobjs.elements.articoloitem.ArticoloItemViewModel.setAnimationList(this.mboundView5, imageLoaded);
        }
        if ((dirtyFlags & 0x80000021L) != 0) {

            // Hidden when the count is 0. A null image list therefore hides the list too.
            this.mboundView5.setVisibility(imagesVisibility);
        }
        if ((dirtyFlags & 0x80000061L) != 0) {

            // Receives the image list as read in this pass, which may be null; the helper decides
            // how to handle it.
            it.isplus.isplus.displayobjs.elements.articoloitem.ArticoloItemViewModel.setAdapterImages(this.mboundView5, images, context);
        }
        if ((dirtyFlags & 0x80000101L) != 0) {

            // Text and visibility are written together from the same dettaglio value, so the view
            // never shows stale text while visible.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, dettaglio);
            this.mboundView7.setVisibility(dettaglioVisibility);
        }
        if ((dirtyFlags & 0x80000201L) != 0) {

            // Pickup text and visibility come from the same read, as with the delivery view below.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, descrizioneEcommerceRitiro);
            this.mboundView8.setVisibility(ritiroVisibility);
        }
        if ((dirtyFlags & 0x80000401L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, descrizioneEcommerceConsegna);
            this.mboundView9.setVisibility(consegnaVisibility);
        }
        if ((dirtyFlags & 0x80020001L) != 0) {

            this.productDescription.setVisibility(descriptionVisibility);
        }
        if ((dirtyFlags & 0x80040001L) != 0) {

            // HTML for the WebView is re-sent only when bit 0x40000, a swap or a full pass is
            // dirty.
            it.isplus.isplus.displayobjs.elements.articoloitem.ArticoloItemViewModel.setHtml(this.productDescription, dettaglioHtml);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each OnClickListener in the constructor: 1 description,
        // 2 attributes, 3 URLs, 4 attachments. An unknown id falls through the switch and does
        // nothing.
        switch(sourceId) {
            case 1: {
                // viewModel.toggleDescription()
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                it.isplus.isplus.displayobjs.elements.articoloitem.PORProductItemViewModel viewModel = mViewModel;

                // mViewModel is read once into a local. A click that arrives while no view model
                // is bound is ignored rather than throwing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Any view changes come only from the property notifications that the view
                    // model sends, which mark dirty bits for the next pass.
                    viewModel.toggleDescription();
                }
                break;
            }
            case 2: {
                // viewModel.toggleAttributes()
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                it.isplus.isplus.displayobjs.elements.articoloitem.PORProductItemViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.toggleAttributes();
                }
                break;
            }
            case 3: {
                // viewModel.toggleUrls()
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                it.isplus.isplus.displayobjs.elements.articoloitem.PORProductItemViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.toggleUrls();
                }
                break;
            }
            case 4: {
                // viewModel.toggleAttachments()
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                it.isplus.isplus.displayobjs.elements.articoloitem.PORProductItemViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.toggleAttachments();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Second dirty word. It starts at all ones, is reset to 0 by invalidateAll in the constructor,
     * and is tested by hasPendingBindings alongside mDirtyFlags.
     */
    private  long mDirtyFlags_1 = 0xffffffffffffffffL;
}
