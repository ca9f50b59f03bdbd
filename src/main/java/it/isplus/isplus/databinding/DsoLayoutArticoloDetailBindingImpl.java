/*
 * Keeps a product-detail layout of 29 views in step with one ArticoloItemViewModel, and passes
 * clicks on four header views back to it. setViewModel, and property changes reported by the view
 * model, set bits in a shared dirty-flag word under the object's lock. executeBindings later takes
 * and clears those bits in one step, reads only the properties whose bits are set, and pushes
 * texts, drawables, visibilities and list adapters to the views. A full invalidation (bit 31)
 * makes every property block run, and also attaches the click listeners and the strike-through
 * once. Clicks arrive in _internalCallbackOnClick with a source id from 1 to 4, which calls the
 * matching toggle on the current view model.
 */
package it.isplus.isplus.databinding;

import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import it.isplus.isplus.displayobjs.elements.articoloitem.ArticoloItemViewModel;

/**
 * Holds one variable, the view model, in the inherited mViewModel field. It implements the
 * click-listener callback interface so the four listeners built in the constructor can hand clicks
 * back by source id. The shared mutable state is the two dirty-flag words, which every method here
 * touches only inside synchronized(this).
 */
public class DsoLayoutArticoloDetailBindingImpl extends DsoLayoutArticoloDetailBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener {

    /**
     * Null: mapBindings gets no table of included layouts, so only views that carry binding
     * indexes are collected.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null: no view is looked up by id alone. Every view this class touches comes from a binding
     * index in the array that mapBindings returns.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1, mboundView2 and mboundView3 show brand, codice and name. Each gets new text
     * only when its own property bit, bit 0 or bit 31 is dirty, and a null value is passed
     * straight to setText.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * This container and mboundView12 share the showPrice visibility, so a false showPrice sets
     * both to GONE in the same pass.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    /**
     * List-price text. It is filled from priceListino and shown or hidden by showPriceListino, not
     * by showPrice. It is struck through in the bit-31 setup block, not on each rebind.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    /**
     * Card of the HTML description section, VISIBLE only while hasDettaglioHtml is true. Its
     * header mboundView14, the indicator imgListExpandibleDescription and productDescription
     * complete that section.
     */
    @NonNull
    private final android.support.v7.widget.CardView mboundView13;
    /**
     * Clickable header of the description section. mCallback79 (source id 1) is attached to it,
     * and a click leads to toggleDescription.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    /**
     * Attributes section. Card 17 follows hasAttributes, header 18 carries mCallback80 (source id
     * 2, toggleAttributes), image 19 shows indicatorAttributes, and list 20 follows
     * attributesOpened and receives the attributes adapter.
     */
    @NonNull
    private final android.support.v7.widget.CardView mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @NonNull
    private final android.widget.ImageView mboundView19;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView20;
    /**
     * Links section, built the same way. Card 21 follows hasUrls, header 22 carries mCallback81
     * (source id 3, toggleUrls), image 23 shows indicatorUrls, and list 24 follows urlsOpened and
     * receives the articleUrls adapter.
     */
    @NonNull
    private final android.support.v7.widget.CardView mboundView21;
    @NonNull
    private final android.widget.LinearLayout mboundView22;
    @NonNull
    private final android.widget.ImageView mboundView23;
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView24;
    /**
     * Attachments section. Card 25 follows hasAttachments, header 26 carries mCallback82 (source
     * id 4, toggleAttachments), image 27 shows indicatorAttachments, and list 28 follows
     * attachmentsOpened and receives the articleAttachments adapter.
     */
    @NonNull
    private final android.support.v7.widget.CardView mboundView25;
    @NonNull
    private final android.widget.LinearLayout mboundView26;
    @NonNull
    private final android.widget.ImageView mboundView27;
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView28;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Progress bar, VISIBLE until imageLoaded turns true. The same flag is also passed to
     * setAnimationBar for this bar and to setAnimationList for the image list.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView4;
    /**
     * Image list. It is GONE when the images list is null or empty and VISIBLE otherwise, and its
     * adapter is set from images and context.
     */
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView5;
    /**
     * mboundView7, 8 and 9 show dettaglio, descrizioneEcommerceRitiro and
     * descrizioneEcommerceConsegna. Each is GONE when its string is null and VISIBLE otherwise, so
     * a non-null string of length zero still leaves the view VISIBLE.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback79;
    /**
     * Four click listeners, each built around this binding with a source id: mCallback79 gets 1,
     * mCallback80 gets 2, mCallback81 gets 3 and mCallback82 gets 4. The id, not the field name,
     * decides which toggle _internalCallbackOnClick runs.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback82;
    @Nullable
    private final android.view.View.OnClickListener mCallback80;
    @Nullable
    private final android.view.View.OnClickListener mCallback81;

    /**
     * Public entry point: collects the bound views from root and hands them to the private
     * constructor.
     */
    public DsoLayoutArticoloDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 29 slots indexed by binding index. Indexes 6, 15 and 16
        // go to the superclass and the rest fill the fields of this class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private DsoLayoutArticoloDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding keeps, matching slot 0, the one
        // setViewModel registers. The superclass exposes emptyImage, imgListExpandibleDescription
        // and productDescription, which this class uses but never assigns.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (android.webkit.WebView) bindings[16]
            );
        // The bound views are found through tags set in the layout. Each tag is set to null once
        // its view has been taken from the array.
        this.emptyImage.setTag(null);
        this.imgListExpandibleDescription.setTag(null);
        // Each cast assumes the view at that index has the stated type. A layout that places a
        // different view there fails with ClassCastException while the binding is being built.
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
        // Attaches this binding to the root view so it can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback79 = new it.isplus.isplus.generated.callback.OnClickListener(this, 1);
        mCallback82 = new it.isplus.isplus.generated.callback.OnClickListener(this, 4);
        mCallback80 = new it.isplus.isplus.generated.callback.OnClickListener(this, 2);
        mCallback81 = new it.isplus.isplus.generated.callback.OnClickListener(this, 3);
        // Runs last, after all four listeners exist, because the full pass it schedules is the one
        // that attaches them to the header views.
        invalidateAll();
    }

    /**
     * Forces a complete rebind. Bit 31 is in the mask of every property block in executeBindings,
     * and on its own it selects the one-time setup block.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The all-ones starting values of both words become just
                // bit 31 in mDirtyFlags, and mDirtyFlags_1 becomes zero.
                mDirtyFlags = 0x80000000L;
                mDirtyFlags_1 = 0x0L;
        }
        // Schedules executeBindings outside the lock; the flags set above are what that pass will
        // read.
        requestRebind();
    }

    /**
     * True from the moment a change is recorded in either word until executeBindings takes and
     * clears the flags.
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
     * Setter keyed by variable id. Id 73 goes to setViewModel and reports true. Any other id
     * changes nothing and reports false, telling the caller the variable is not part of this
     * layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 73: id of the viewModel variable
        if (73 == variableId) {
            // A null passes the cast; a non-null object of any other type throws
            // ClassCastException.
            setViewModel((ArticoloItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replacing the view model marks bit 0, which every property block's mask contains, so the
     * next pass re-reads all properties. Example: passing null makes every read skip. Texts become
     * null; price views 10, 11, 12 and the four cards go GONE; the progress bar stays VISIBLE. The
     * empty image shows, because isLoading reads false and a null images list counts as empty.
     */
    @Override
    public void setViewModel(@Nullable ArticoloItemViewModel ViewModel) {
        // Moves observation to the new object in slot 0 before the field is replaced. Its later
        // property changes then arrive through onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel variable, id 73, changed.
        notifyPropertyChanged(73);
        // Requests the pass that will consume bit 0.
        super.requestRebind();
    }

    /**
     * Receives the slot number registered in setViewModel. Slot 0 is the only one, so a change
     * from any other slot is ignored with false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ArticoloItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a view-model property id into one dirty bit between 0 and 30, following the flag
     * mapping at the end of the class, and returns true only for ids this layout reads. Example:
     * fieldId 13 sets 0x2 (brand). In the next pass only the block with mask 0x80000003 contains
     * that bit, so mboundView1 gets the new brand and every other view is left alone.
     */
    private boolean onChangeViewModel(ArticoloItemViewModel ViewModel, int fieldId) {
        // Id 0 signals a change to the whole object rather than to one property, so it marks bit 0
        // and every property block runs again.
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
        // Unknown ids set no bit and return false, leaving the flags as they were.
        return false;
    }



    /**
     * Turns the collected dirty bits into view updates. Each block reads a property only if its
     * mask overlaps the dirty bits. Each view setter at the end is guarded by the same mask as the
     * block that computed its value, so no view is given a value that was not read in this pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        // Copies and zeroes both words in one locked step. Changes recorded while this pass runs
        // set fresh bits in mDirtyFlags and are handled by the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // localize variables for thread safety
        boolean viewModelShowPrice = false;
        // Every local starts at its Java default, and these defaults are what a null view model
        // produces: false, null and 0. View.VISIBLE is 0, so an int visibility means VISIBLE
        // unless its block assigns it.
        int viewModelShowPriceVisibility = 0;
        java.util.List<java.lang.String> viewModelImages = null;
        int viewModelImagesSize = 0;
        boolean isImagesEmpty = false;
        int viewModelImagesListVisibility = 0;
        java.lang.String viewModelCodice = null;
        boolean viewModelHasAttachments = false;
        int viewModelHasAttachmentsVisibility = 0;
        android.graphics.drawable.Drawable viewModelIndicatorDescription = null;
        boolean viewModelHasAttributes = false;
        int viewModelHasAttributesVisibility = 0;
        boolean viewModelAttachmentsOpened = false;
        int viewModelIsAttachmentsOpenedVisibility = 0;
        boolean isLoading = false;
        boolean viewModelDescriptionOpened = false;
        int viewModelIsDescriptionOpenedVisibility = 0;
        boolean viewModelUrlsOpened = false;
        int viewModelIsUrlsOpenedVisibility = 0;
        java.lang.String viewModelPriceListino = null;
        java.lang.String viewModelBrand = null;
        boolean viewModelHasDettaglioHtml = false;
        int viewModelHasDettaglioHtmlVisibility = 0;
        java.lang.String viewModelDescrizioneEcommerceConsegna = null;
        boolean viewModelDescrizioneEcommerceConsegnaNotNull = false;
        int viewModelDescrizioneEcommerceConsegnaVisibility = 0;
        java.lang.String viewModelDescrizioneEcommerceRitiro = null;
        boolean viewModelDescrizioneEcommerceRitiroNotNull = false;
        int viewModelDescrizioneEcommerceRitiroVisibility = 0;
        java.lang.String viewModelName = null;
        android.content.Context viewModelContext = null;
        boolean viewModelHasUrls = false;
        int viewModelHasUrlsVisibility = 0;
        java.lang.String viewModelPrice = null;
        java.lang.String viewModelDettaglioHtml = null;
        android.graphics.drawable.Drawable viewModelIndicatorAttributes = null;
        android.graphics.drawable.Drawable viewModelIndicatorAttachments = null;
        android.graphics.drawable.Drawable viewModelIndicatorUrls = null;
        boolean viewModelIsImageLoaded = false;
        int viewModelImageLoadedProgressVisibility = 0;
        it.isplus.isplus.ecommerce.product.model.ArticleAttachments viewModelArticleAttachments = null;
        boolean viewModelAttributesOpened = false;
        int viewModelIsAttributesOpenedVisibility = 0;
        java.lang.String viewModelDettaglio = null;
        boolean viewModelDettaglioNotNull = false;
        int viewModelDettaglioVisibility = 0;
        it.isplus.isplus.ecommerce.product.model.ArticleUrls viewModelArticleUrls = null;
        it.isplus.isplus.ecommerce.product.model.Attributes viewModelAttributes = null;
        boolean viewModelShowPriceListino = false;
        int viewModelPriceListinoVisibility = 0;
        int isImagesEmptyEmptyImageVisibility = 0;
        int viewModelIsLoadingEmptyImageVisibility = 0;
        // Reads mViewModel once, so the whole pass works on one object. If setViewModel swaps it
        // meanwhile, that call sets bit 0 again and requests another pass.
        ArticoloItemViewModel viewModel = mViewModel;

        // Mask example: 0x80000801 is bit 31 (full invalidation), bit 11 (showPrice) and bit 0
        // (new view model). Except for the bit-50 blocks and the bit-31-only setup block, each
        // mask combines bit 31, bit 0 and the bits of the properties its block reads.
        if ((dirtyFlags & 0x80000801L) != 0) {


                if (viewModel != null) {
                    // read viewModel.showPrice
                    viewModelShowPrice = viewModel.getShowPrice();
                }
            // Records which side of the ternary was taken, in the local copy only; these bits 32
            // to 63 are never written back to mDirtyFlags. Of them, bit 50 from the isLoading
            // block is the one a later test reads.
            if((dirtyFlags & 0x80000801L) != 0) {
                if(viewModelShowPrice) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }
                // read viewModel.showPrice ? View.VISIBLE : View.GONE
                viewModelShowPriceVisibility = ((viewModelShowPrice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x80000061 adds bit 6 (context) to bit 5 (images) because setAdapterImages takes
        // both. A new context alone therefore re-reads the list and sets the adapter again.
        if ((dirtyFlags & 0x80000061L) != 0) {


                if (viewModel != null) {
                    // read viewModel.images
                    viewModelImages = viewModel.getImages();
                }
            // The size check uses the narrower mask 0x80000021, without context, because the
            // list's visibility depends on the images alone. A null list leaves
            // viewModelImagesSize at 0 and so counts as empty.
            if ((dirtyFlags & 0x80000021L) != 0) {
                    if (viewModelImages != null) {
                        // read viewModel.images.size()
                        viewModelImagesSize = viewModelImages.size();
                    }
                    // read viewModel.images.size() == 0
                    isImagesEmpty = (viewModelImagesSize) == (0);
                if ((dirtyFlags & 0x4000000000000L) != 0) {
                    if(isImagesEmpty) {
                            dirtyFlags |= 0x2000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000000L;
                    }
                }
                // Example: three images give size 3, isImagesEmpty false and a VISIBLE image list;
                // an empty or null list gives GONE.
                if ((dirtyFlags & 0x80000021L) != 0) {
                    if(isImagesEmpty) {
                            dirtyFlags |= 0x80000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000000L;
                    }
                }
                    // read viewModel.images.size() == 0 ? View.GONE : View.VISIBLE
                    viewModelImagesListVisibility = ((isImagesEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0x80000005L) != 0) {


                if (viewModel != null) {
                    // read viewModel.codice
                    viewModelCodice = viewModel.getCodice();
                }
        }
        // hasAttachments decides only whether the attachments card, mboundView25, is shown.
        if ((dirtyFlags & 0x88000001L) != 0) {


                if (viewModel != null) {
                    // read viewModel.hasAttachments
                    viewModelHasAttachments = viewModel.isHasAttachments();
                }
            if((dirtyFlags & 0x88000001L) != 0) {
                if(viewModelHasAttachments) {
                        dirtyFlags |= 0x200000000000000L;
                }
                else {
                        dirtyFlags |= 0x100000000000000L;
                }
            }
                // read viewModel.hasAttachments ? View.VISIBLE : View.GONE
                viewModelHasAttachmentsVisibility = ((viewModelHasAttachments) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The drawable is passed on unchanged; with no view model it stays null when it reaches
        // setImageDrawable.
        if ((dirtyFlags & 0x80010001L) != 0) {


                if (viewModel != null) {
                    // read viewModel.indicatorDescription
                    viewModelIndicatorDescription = viewModel.getIndicatorDescription();
                }
        }
        // hasAttributes decides only whether attributes card 17 is shown.
        if ((dirtyFlags & 0x80080001L) != 0) {


                if (viewModel != null) {
                    // read viewModel.hasAttributes
                    viewModelHasAttributes = viewModel.isHasAttributes();
                }
            if((dirtyFlags & 0x80080001L) != 0) {
                if(viewModelHasAttributes) {
                        dirtyFlags |= 0x8000000000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000000000L;
                }
            }
                // read viewModel.hasAttributes ? View.VISIBLE : View.GONE
                viewModelHasAttributesVisibility = ((viewModelHasAttributes) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0xa0000001 is bit 31, bit 29 (attachmentsOpened) and bit 0. The result shows or
        // hides list 28 whether or not its card is visible.
        if ((dirtyFlags & 0xa0000001L) != 0) {


                if (viewModel != null) {
                    // read viewModel.attachmentsOpened
                    viewModelAttachmentsOpened = viewModel.isAttachmentsOpened();
                }
            if((dirtyFlags & 0xa0000001L) != 0) {
                if(viewModelAttachmentsOpened) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }
                // read viewModel.attachmentsOpened ? View.VISIBLE : View.GONE
                viewModelIsAttachmentsOpenedVisibility = ((viewModelAttachmentsOpened) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // isLoading is read when either it (bit 7) or images (bit 5) changed, because the
        // empty-image visibility depends on both.
        if ((dirtyFlags & 0x800000a1L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isLoading
                    isLoading = viewModel.isLoading();
                }
            // A false isLoading sets bit 50 in the local flags, which lets the block after the
            // property reads work out whether the images list is empty. A true value sets bit 51
            // instead, and that block is skipped.
            if((dirtyFlags & 0x800000a1L) != 0) {
                if(isLoading) {
                        dirtyFlags |= 0x8000000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000000L;
                }
            }
        }
        // descriptionOpened drives only productDescription's visibility. The HTML itself comes
        // from dettaglioHtml under its own bit 18.
        if ((dirtyFlags & 0x80020001L) != 0) {


                if (viewModel != null) {
                    // read viewModel.descriptionOpened
                    viewModelDescriptionOpened = viewModel.isDescriptionOpened();
                }
            if((dirtyFlags & 0x80020001L) != 0) {
                if(viewModelDescriptionOpened) {
                        dirtyFlags |= 0x800000000000L;
                }
                else {
                        dirtyFlags |= 0x400000000000L;
                }
            }
                // read viewModel.descriptionOpened ? View.VISIBLE : View.GONE
                viewModelIsDescriptionOpenedVisibility = ((viewModelDescriptionOpened) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // urlsOpened shows or hides list 24 only.
        if ((dirtyFlags & 0x82000001L) != 0) {


                if (viewModel != null) {
                    // read viewModel.urlsOpened
                    viewModelUrlsOpened = viewModel.isUrlsOpened();
                }
            if((dirtyFlags & 0x82000001L) != 0) {
                if(viewModelUrlsOpened) {
                        dirtyFlags |= 0x20000000000000L;
                }
                else {
                        dirtyFlags |= 0x10000000000000L;
                }
            }
                // read viewModel.urlsOpened ? View.VISIBLE : View.GONE
                viewModelIsUrlsOpenedVisibility = ((viewModelUrlsOpened) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The list-price string is read apart from showPriceListino, so a change to one does not
        // redo the other.
        if ((dirtyFlags & 0x80001001L) != 0) {


                if (viewModel != null) {
                    // read viewModel.priceListino
                    viewModelPriceListino = viewModel.getPriceListino();
                }
        }
        // brand feeds mboundView1 only.
        if ((dirtyFlags & 0x80000003L) != 0) {


                if (viewModel != null) {
                    // read viewModel.brand
                    viewModelBrand = viewModel.getBrand();
                }
        }
        // hasDettaglioHtml decides whether description card 13 is shown.
        if ((dirtyFlags & 0x80008001L) != 0) {


                if (viewModel != null) {
                    // read viewModel.hasDettaglioHtml
                    viewModelHasDettaglioHtml = viewModel.getHasDettaglioHtml();
                }
            if((dirtyFlags & 0x80008001L) != 0) {
                if(viewModelHasDettaglioHtml) {
                        dirtyFlags |= 0x80000000000L;
                }
                else {
                        dirtyFlags |= 0x40000000000L;
                }
            }
                // read viewModel.hasDettaglioHtml ? View.VISIBLE : View.GONE
                viewModelHasDettaglioHtmlVisibility = ((viewModelHasDettaglioHtml) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Visibility depends only on a null check of descrizioneEcommerceConsegna, which also
        // supplies the text of mboundView9.
        if ((dirtyFlags & 0x80000401L) != 0) {


                if (viewModel != null) {
                    // read viewModel.descrizioneEcommerceConsegna
                    viewModelDescrizioneEcommerceConsegna = viewModel.getDescrizioneEcommerceConsegna();
                }


                    // read viewModel.descrizioneEcommerceConsegna != null
                    viewModelDescrizioneEcommerceConsegnaNotNull = (viewModelDescrizioneEcommerceConsegna) != (null);
                if((dirtyFlags & 0x80000401L) != 0) {
                    if(viewModelDescrizioneEcommerceConsegnaNotNull) {
                            dirtyFlags |= 0x800000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000000000L;
                    }
                }
                // read viewModel.descrizioneEcommerceConsegna != null ? View.VISIBLE : View.GONE
                viewModelDescrizioneEcommerceConsegnaVisibility = ((viewModelDescrizioneEcommerceConsegnaNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The same null-check rule applies to descrizioneEcommerceRitiro and mboundView8.
        if ((dirtyFlags & 0x80000201L) != 0) {


                if (viewModel != null) {
                    // read viewModel.descrizioneEcommerceRitiro
                    viewModelDescrizioneEcommerceRitiro = viewModel.getDescrizioneEcommerceRitiro();
                }


                    // read viewModel.descrizioneEcommerceRitiro != null
                    viewModelDescrizioneEcommerceRitiroNotNull = (viewModelDescrizioneEcommerceRitiro) != (null);
                if((dirtyFlags & 0x80000201L) != 0) {
                    if(viewModelDescrizioneEcommerceRitiroNotNull) {
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }
                // read viewModel.descrizioneEcommerceRitiro != null ? View.VISIBLE : View.GONE
                viewModelDescrizioneEcommerceRitiroVisibility = ((viewModelDescrizioneEcommerceRitiroNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // name feeds mboundView3 only.
        if ((dirtyFlags & 0x80000009L) != 0) {


                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
        }
        // All four adapter setters need context, so mask 0xc4400061 gathers bits 31, 30, 26, 22,
        // 6, 5 and 0. Context is re-read after a change to context, images, attributes,
        // articleUrls or articleAttachments, after a new view model, or after a full invalidation.
        if ((dirtyFlags & 0xc4400061L) != 0) {


                if (viewModel != null) {
                    // read viewModel.context
                    viewModelContext = viewModel.getContext();
                }
        }
        // hasUrls decides whether links card 21 is shown.
        if ((dirtyFlags & 0x80800001L) != 0) {


                if (viewModel != null) {
                    // read viewModel.hasUrls
                    viewModelHasUrls = viewModel.isHasUrls();
                }
                // read viewModel.hasUrls ? View.VISIBLE : View.GONE
                viewModelHasUrlsVisibility = ((viewModelHasUrls) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // price feeds mboundView12 only.
        if ((dirtyFlags & 0x80004001L) != 0) {


                if (viewModel != null) {
                    // read viewModel.price
                    viewModelPrice = viewModel.getPrice();
                }
        }
        // dettaglioHtml goes to setHtml for productDescription whenever bit 18 is dirty, whether
        // or not that view is currently VISIBLE.
        if ((dirtyFlags & 0x80040001L) != 0) {


                if (viewModel != null) {
                    // read viewModel.dettaglioHtml
                    viewModelDettaglioHtml = viewModel.getDettaglioHtml();
                }
        }
        // The three section indicator drawables are read under their own bits (attributes 20,
        // attachments 28, urls 24), not under the opened flags. An indicator image changes only
        // when the view model reports that drawable as changed.
        if ((dirtyFlags & 0x80100001L) != 0) {


                if (viewModel != null) {
                    // read viewModel.indicatorAttributes
                    viewModelIndicatorAttributes = viewModel.getIndicatorAttributes();
                }
        }
        if ((dirtyFlags & 0x90000001L) != 0) {


                if (viewModel != null) {
                    // read viewModel.indicatorAttachments
                    viewModelIndicatorAttachments = viewModel.getIndicatorAttachments();
                }
        }
        if ((dirtyFlags & 0x81000001L) != 0) {


                if (viewModel != null) {
                    // read viewModel.indicatorUrls
                    viewModelIndicatorUrls = viewModel.getIndicatorUrls();
                }
        }
        // imageLoaded works in reverse: false shows the progress bar and true hides it.
        if((dirtyFlags & 0x80000011L) != 0) {


                if (viewModel != null) {
                    // read viewModel.imageLoaded
                    viewModelIsImageLoaded = viewModel.isImageLoaded();
                }
            if((dirtyFlags & 0x80000011L) != 0) {
                if(viewModelIsImageLoaded) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }
                // read viewModel.imageLoaded ? View.GONE : View.VISIBLE
                viewModelImageLoadedProgressVisibility = ((viewModelIsImageLoaded) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // articleAttachments, articleUrls and attributes are each also re-read under context bit
        // 6, because their adapter setters take context too.
        if ((dirtyFlags & 0xc0000041L) != 0) {


                if (viewModel != null) {
                    // read viewModel.articleAttachments
                    viewModelArticleAttachments = viewModel.getArticleAttachments();
                }
        }
        // attributesOpened shows or hides list 20 only.
        if ((dirtyFlags & 0x80200001L) != 0) {


                if (viewModel != null) {
                    // read viewModel.attributesOpened
                    viewModelAttributesOpened = viewModel.isAttributesOpened();
                }
            if((dirtyFlags & 0x80200001L) != 0) {
                if(viewModelAttributesOpened) {
                        dirtyFlags |= 0x200000000000L;
                }
                else {
                        dirtyFlags |= 0x100000000000L;
                }
            }
                // read viewModel.attributesOpened ? View.VISIBLE : View.GONE
                viewModelIsAttributesOpenedVisibility = ((viewModelAttributesOpened) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // dettaglio supplies both the text of mboundView7 and, through its null check, that view's
        // visibility.
        if ((dirtyFlags & 0x80000101L) != 0) {


                if (viewModel != null) {
                    // read viewModel.dettaglio
                    viewModelDettaglio = viewModel.getDettaglio();
                }


                    // read viewModel.dettaglio != null
                    viewModelDettaglioNotNull = (viewModelDettaglio) != (null);
                if((dirtyFlags & 0x80000101L) != 0) {
                    if(viewModelDettaglioNotNull) {
                            dirtyFlags |= 0x2000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000000000L;
                    }
                }
                // read viewModel.dettaglio != null ? View.VISIBLE : View.GONE
                viewModelDettaglioVisibility = ((viewModelDettaglioNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x84000041L) != 0) {


                if (viewModel != null) {
                    // read viewModel.articleUrls
                    viewModelArticleUrls = viewModel.getArticleUrls();
                }
        }
        if ((dirtyFlags & 0x80400041L) != 0) {


                if (viewModel != null) {
                    // read viewModel.attributes
                    viewModelAttributes = viewModel.getAttributes();
                }
        }
        // showPriceListino controls the visibility of mboundView11 alone; showPrice does not
        // affect it.
        if ((dirtyFlags & 0x80002001L) != 0) {


                if (viewModel != null) {
                    // read viewModel.showPriceListino
                    viewModelShowPriceListino = viewModel.getShowPriceListino();
                }
            if((dirtyFlags & 0x80002001L) != 0) {
                if(viewModelShowPriceListino) {
                        dirtyFlags |= 0x20000000000L;
                }
                else {
                        dirtyFlags |= 0x10000000000L;
                }
            }
                // read viewModel.showPriceListino ? View.VISIBLE : View.GONE
                viewModelPriceListinoVisibility = ((viewModelShowPriceListino) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if((dirtyFlags & 0x4000000000000L) != 0) {

                // Reached only when bit 50 was set above, that is, isLoading read false in this
                // pass. It re-reads images because the images block may not have run. Example:
                // fieldId 122 sets only 0x80. Mask 0x80000061 misses that bit, so images were not
                // read, but 0x800000a1 matches, sets bit 50, and the list is fetched here.
                if (viewModel != null) {
                    // read viewModel.images
                    viewModelImages = viewModel.getImages();
                }


                    // read viewModel.images.size() == 0
                    isImagesEmpty = ((viewModelImages != null) ? (viewModelImages.size()) : (viewModelImagesSize)) == (0);
            // With a null list the size falls back to the one computed earlier in this pass, or 0
            // if none was, so a null list counts as empty here as well.
            if((dirtyFlags & 0x4000000000000L) != 0) {
                if(isImagesEmpty) {
                        dirtyFlags |= 0x2000000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000000L;
                }
            }
            if((dirtyFlags & 0x80000021L) != 0) {
                if(isImagesEmpty) {
                        dirtyFlags |= 0x80000000000000L;
                }
                else {
                        dirtyFlags |= 0x40000000000000L;
                }
            }
                // read viewModel.images.size() == 0 ? View.VISIBLE : View.GONE
                isImagesEmptyEmptyImageVisibility = ((isImagesEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // The empty image is GONE while loading and otherwise follows isImagesEmpty. Example:
        // isLoading false with zero images gives VISIBLE; isLoading true gives GONE whatever the
        // list holds. The setter below uses the same mask.
        if ((dirtyFlags & 0x800000a1L) != 0) {

                // read viewModel.isLoading ? View.GONE : (viewModel.images.size() == 0 ? View.VISIBLE : View.GONE)
                viewModelIsLoadingEmptyImageVisibility = ((isLoading) ? (android.view.View.GONE) : (isImagesEmptyEmptyImageVisibility));
        }
        // batch finished
        if ((dirtyFlags & 0x800000a1L) != 0) {
            // api target 1

            this.emptyImage.setVisibility(viewModelIsLoadingEmptyImageVisibility);
        }
        if ((dirtyFlags & 0x80010001L) != 0) {
            // api target 1

            ImageViewBindingAdapter.setImageDrawable(this.imgListExpandibleDescription, viewModelIndicatorDescription);
        }
        if ((dirtyFlags & 0x80000003L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView1, viewModelBrand);
        }
        if ((dirtyFlags & 0x80000801L) != 0) {
            // api target 1

            this.mboundView10.setVisibility(viewModelShowPriceVisibility);
            this.mboundView12.setVisibility(viewModelShowPriceVisibility);
        }
        // Only bit 31 selects this block, so it runs after invalidateAll but not after
        // setViewModel. The strike-through and the four header listeners are set once and kept
        // across view-model swaps. The listeners still reach the new model because the callback
        // reads mViewModel when the click happens.
        if ((dirtyFlags & 0x80000000L) != 0) {
            // api target 1

            ArticoloItemViewModel.setStrike(this.mboundView11, true);
            this.mboundView14.setOnClickListener(mCallback79);
            this.mboundView18.setOnClickListener(mCallback80);
            this.mboundView22.setOnClickListener(mCallback81);
            this.mboundView26.setOnClickListener(mCallback82);
        }
        if ((dirtyFlags & 0x80001001L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView11, viewModelPriceListino);
        }
        if ((dirtyFlags & 0x80002001L) != 0) {
            // api target 1

            this.mboundView11.setVisibility(viewModelPriceListinoVisibility);
        }
        if ((dirtyFlags & 0x80004001L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView12, viewModelPrice);
        }
        if ((dirtyFlags & 0x80008001L) != 0) {
            // api target 1

            this.mboundView13.setVisibility(viewModelHasDettaglioHtmlVisibility);
        }
        if ((dirtyFlags & 0x80080001L) != 0) {
            // api target 1

            this.mboundView17.setVisibility(viewModelHasAttributesVisibility);
        }
        if ((dirtyFlags & 0x80100001L) != 0) {
            // api target 1

            ImageViewBindingAdapter.setImageDrawable(this.mboundView19, viewModelIndicatorAttributes);
        }
        if ((dirtyFlags & 0x80000005L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView2, viewModelCodice);
        }
        if ((dirtyFlags & 0x80200001L) != 0) {
            // api target 1

            this.mboundView20.setVisibility(viewModelIsAttributesOpenedVisibility);
        }
        // Attributes and context are handed over together; both are null when no view model is
        // set.
        if ((dirtyFlags & 0x80400041L) != 0) {
            // api target 1

            ArticoloItemViewModel.setAdapterAttributes(this.mboundView20, viewModelAttributes, viewModelContext);
        }
        if ((dirtyFlags & 0x80800001L) != 0) {
            // api target 1

            this.mboundView21.setVisibility(viewModelHasUrlsVisibility);
        }
        if ((dirtyFlags & 0x81000001L) != 0) {
            // api target 1

            ImageViewBindingAdapter.setImageDrawable(this.mboundView23, viewModelIndicatorUrls);
        }
        if ((dirtyFlags & 0x82000001L) != 0) {
            // api target 1

            this.mboundView24.setVisibility(viewModelIsUrlsOpenedVisibility);
        }
        if ((dirtyFlags & 0x84000041L) != 0) {
            // api target 1

            ArticoloItemViewModel.setAdapterArticleUrls(this.mboundView24, viewModelArticleUrls, viewModelContext);
        }
        if ((dirtyFlags & 0x88000001L) != 0) {
            // api target 1

            this.mboundView25.setVisibility(viewModelHasAttachmentsVisibility);
        }
        if ((dirtyFlags & 0x90000001L) != 0) {
            // api target 1

            ImageViewBindingAdapter.setImageDrawable(this.mboundView27, viewModelIndicatorAttachments);
        }
        if ((dirtyFlags & 0xa0000001L) != 0) {
            // api target 1

            this.mboundView28.setVisibility(viewModelIsAttachmentsOpenedVisibility);
        }
        if ((dirtyFlags & 0xc0000041L) != 0) {
            // api target 1

            ArticoloItemViewModel.setAdapterArticleAttachments(this.mboundView28, viewModelArticleAttachments, viewModelContext);
        }
        if ((dirtyFlags & 0x80000009L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView3, viewModelName);
        }
        if ((dirtyFlags & 0x80000011L) != 0) {
            // api target 1

            this.mboundView4.setVisibility(viewModelImageLoadedProgressVisibility);
            // Both helpers receive the raw imageLoaded flag, not the visibility computed from it.
            ArticoloItemViewModel.setAnimationBar(this.mboundView4, viewModelIsImageLoaded);
            ArticoloItemViewModel.setAnimationList(this.mboundView5, viewModelIsImageLoaded);
        }
        if ((dirtyFlags & 0x80000021L) != 0) {
            // api target 1

            this.mboundView5.setVisibility(viewModelImagesListVisibility);
        }
        // Runs under 0x80000061, not the visibility mask 0x80000021, so a context change sets the
        // adapter again without touching the list's visibility.
        if ((dirtyFlags & 0x80000061L) != 0) {
            // api target 1

            ArticoloItemViewModel.setAdapterImages(this.mboundView5, viewModelImages, viewModelContext);
        }
        // Text and visibility are set together under one mask, so a view that becomes VISIBLE
        // again never shows text from an earlier pass.
        if ((dirtyFlags & 0x80000101L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView7, viewModelDettaglio);
            this.mboundView7.setVisibility(viewModelDettaglioVisibility);
        }
        if ((dirtyFlags & 0x80000201L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView8, viewModelDescrizioneEcommerceRitiro);
            this.mboundView8.setVisibility(viewModelDescrizioneEcommerceRitiroVisibility);
        }
        if ((dirtyFlags & 0x80000401L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView9, viewModelDescrizioneEcommerceConsegna);
            this.mboundView9.setVisibility(viewModelDescrizioneEcommerceConsegnaVisibility);
        }
        // productDescription's visibility and its HTML are updated under separate masks,
        // descriptionOpened here and dettaglioHtml below.
        if ((dirtyFlags & 0x80020001L) != 0) {
            // api target 1

            this.productDescription.setVisibility(viewModelIsDescriptionOpenedVisibility);
        }
        if ((dirtyFlags & 0x80040001L) != 0) {
            // api target 1

            ArticoloItemViewModel.setHtml(this.productDescription, viewModelDettaglioHtml);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ArticoloItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Dispatches on the source id given to each listener. Every case checks the snapshot for
        // null first, so a click before setViewModel, or after it was given null, does nothing.
        // Ids outside 1 to 4 match no case.
        switch(sourceId) {
            // Id 1 comes from header mboundView14 and toggles the description section.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Any property change the toggle reports comes back through onChangeViewModel
                    // as dirty bits, and the next pass updates the section's views.
                    viewModel.toggleDescription();
                }
                break;
            }
            // Id 2 comes from header mboundView18 and toggles the attributes section.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.toggleAttributes();
                }
                break;
            }
            // Id 3 comes from header mboundView22 and toggles the links section.
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.toggleUrls();
                }
                break;
            }
            // Id 4 comes from header mboundView26 and toggles the attachments section.
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.toggleAttachments();
                }
                break;
            }
        }
    }

    /* Flag bitset */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* Flag bitset */
    private long mDirtyFlags_1 = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.brand
        flag 2 (0x4L): viewModel.codice
        flag 3 (0x8L): viewModel.name
        flag 4 (0x10L): viewModel.imageLoaded
        flag 5 (0x20L): viewModel.images
        flag 6 (0x40L): viewModel.context
        flag 7 (0x80L): viewModel.isLoading
        flag 8 (0x100L): viewModel.dettaglio
        flag 9 (0x200L): viewModel.descrizioneEcommerceRitiro
        flag 10 (0x400L): viewModel.descrizioneEcommerceConsegna
        flag 11 (0x800L): viewModel.showPrice
        flag 12 (0x1000L): viewModel.priceListino
        flag 13 (0x2000L): viewModel.showPriceListino
        flag 14 (0x4000L): viewModel.price
        flag 15 (0x8000L): viewModel.hasDettaglioHtml
        flag 16 (0x10000L): viewModel.indicatorDescription
        flag 17 (0x20000L): viewModel.descriptionOpened
        flag 18 (0x40000L): viewModel.dettaglioHtml
        flag 19 (0x80000L): viewModel.hasAttributes
        flag 20 (0x100000L): viewModel.indicatorAttributes
        flag 21 (0x200000L): viewModel.attributesOpened
        flag 22 (0x400000L): viewModel.attributes
        flag 23 (0x800000L): viewModel.hasUrls
        flag 24 (0x1000000L): viewModel.indicatorUrls
        flag 25 (0x2000000L): viewModel.urlsOpened
        flag 26 (0x4000000L): viewModel.articleUrls
        flag 27 (0x8000000L): viewModel.hasAttachments
        flag 28 (0x10000000L): viewModel.indicatorAttachments
        flag 29 (0x20000000L): viewModel.attachmentsOpened
        flag 30 (0x40000000L): viewModel.articleAttachments
        flag 31 (0x80000000L): INVALIDATE ANY
        flag 32 (0x100000000L): viewModel.showPrice ? View.VISIBLE : View.GONE
        flag 33 (0x200000000L): viewModel.showPrice ? View.VISIBLE : View.GONE
        flag 34 (0x400000000L): viewModel.imageLoaded ? View.GONE : View.VISIBLE
        flag 35 (0x800000000L): viewModel.imageLoaded ? View.GONE : View.VISIBLE
        flag 36 (0x1000000000L): viewModel.attachmentsOpened ? View.VISIBLE : View.GONE
        flag 37 (0x2000000000L): viewModel.attachmentsOpened ? View.VISIBLE : View.GONE
        flag 38 (0x4000000000L): viewModel.descrizioneEcommerceRitiro != null ? View.VISIBLE : View.GONE
        flag 39 (0x8000000000L): viewModel.descrizioneEcommerceRitiro != null ? View.VISIBLE : View.GONE
        flag 40 (0x10000000000L): viewModel.showPriceListino ? View.VISIBLE : View.GONE
        flag 41 (0x20000000000L): viewModel.showPriceListino ? View.VISIBLE : View.GONE
        flag 42 (0x40000000000L): viewModel.hasDettaglioHtml ? View.VISIBLE : View.GONE
        flag 43 (0x80000000000L): viewModel.hasDettaglioHtml ? View.VISIBLE : View.GONE
        flag 44 (0x100000000000L): viewModel.attributesOpened ? View.VISIBLE : View.GONE
        flag 45 (0x200000000000L): viewModel.attributesOpened ? View.VISIBLE : View.GONE
        flag 46 (0x400000000000L): viewModel.descriptionOpened ? View.VISIBLE : View.GONE
        flag 47 (0x800000000000L): viewModel.descriptionOpened ? View.VISIBLE : View.GONE
        flag 48 (0x1000000000000L): viewModel.images.size() == 0 ? View.VISIBLE : View.GONE
        flag 49 (0x2000000000000L): viewModel.images.size() == 0 ? View.VISIBLE : View.GONE
        flag 50 (0x4000000000000L): viewModel.isLoading ? View.GONE : (viewModel.images.size() == 0 ? View.VISIBLE : View.GONE)
        flag 51 (0x8000000000000L): viewModel.isLoading ? View.GONE : (viewModel.images.size() == 0 ? View.VISIBLE : View.GONE)
        flag 52 (0x10000000000000L): viewModel.urlsOpened ? View.VISIBLE : View.GONE
        flag 53 (0x20000000000000L): viewModel.urlsOpened ? View.VISIBLE : View.GONE
        flag 54 (0x40000000000000L): viewModel.images.size() == 0 ? View.GONE : View.VISIBLE
        flag 55 (0x80000000000000L): viewModel.images.size() == 0 ? View.GONE : View.VISIBLE
        flag 56 (0x100000000000000L): viewModel.hasAttachments ? View.VISIBLE : View.GONE
        flag 57 (0x200000000000000L): viewModel.hasAttachments ? View.VISIBLE : View.GONE
        flag 58 (0x400000000000000L): viewModel.descrizioneEcommerceConsegna != null ? View.VISIBLE : View.GONE
        flag 59 (0x800000000000000L): viewModel.descrizioneEcommerceConsegna != null ? View.VISIBLE : View.GONE
        flag 60 (0x1000000000000000L): viewModel.dettaglio != null ? View.VISIBLE : View.GONE
        flag 61 (0x2000000000000000L): viewModel.dettaglio != null ? View.VISIBLE : View.GONE
        flag 62 (0x4000000000000000L): viewModel.hasAttributes ? View.VISIBLE : View.GONE
        flag 63 (0x8000000000000000L): viewModel.hasAttributes ? View.VISIBLE : View.GONE
    flag mapping end*/
}
