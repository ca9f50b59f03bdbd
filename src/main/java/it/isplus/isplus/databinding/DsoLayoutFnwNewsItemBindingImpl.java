/*
 * Keeps the news-item card views in step with a NewsItemViewModel through a bit mask of dirty
 * flags. setViewModel and change notifications from the view model or its observable fields set
 * bits in mDirtyFlags and request a rebind. executeBindings then takes and clears the mask, reads
 * only the values whose bits are set, re-registers listeners on the observable fields, and writes
 * text, visibility and images to the matching views. Six boolean fields switch views between
 * VISIBLE and GONE, while title, author, subtitle and imageUrl fill text and image views. One
 * click listener on mboundView0 forwards taps to the view model's onSelectItem.
 */
package it.isplus.isplus.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class DsoLayoutFnwNewsItemBindingImpl extends it.isplus.isplus.databinding.DsoLayoutFnwNewsItemBinding implements it.isplus.isplus.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so only sViewsWithIds guides the view lookup.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression are placed at fixed slots of the bindings
        // array: linearLayout at 18 and news_distance at 19. These match the indices the private
        // constructor reads back.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(it.isplus.isplus.R.id.linearLayout, 18);
        sViewsWithIds.put(it.isplus.isplus.R.id.news_distance, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.support.v7.widget.CardView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.support.v7.widget.AppCompatImageView mboundView16;
    @NonNull
    private final android.view.View mboundView17;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.support.v7.widget.CardView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.support.v7.widget.CardView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.support.v7.widget.CardView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback69;

    public DsoLayoutFnwNewsItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a 20-slot array of view references, indices 0 to 19, which the private constructor
        // then casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private DsoLayoutFnwNewsItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable slots. Slots 0 to 8 hold the view model's
        // ObservableFields and slot 9 holds the view model itself, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 10
            , (android.support.v7.widget.CardView) bindings[1]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            );
        // Each view found through its layout tag has that tag cleared once it is stored.
        // linearLayout and newsDistance are left alone because they were found by id.
        this.cardlistItem.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.support.v7.widget.CardView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.support.v7.widget.AppCompatImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.view.View) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.support.v7.widget.CardView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.support.v7.widget.CardView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.support.v7.widget.CardView) bindings[9];
        this.mboundView9.setTag(null);
        this.newsImage.setTag(null);
        this.newsImageNormal.setTag(null);
        // Links this binding to the root view, so a later lookup of the binding for that view
        // finds this object.
        setRootTag(root);
        // listeners
        mCallback69 = new it.isplus.isplus.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind flag, so the first pass fills every view and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is the full-rebind bit. Every mask tested in executeBindings contains it,
                // so this one bit forces every section to run; for example 0x800 & 0xa01 = 0x800,
                // which is non-zero. Assigning rather than OR-ing replaces any bits already
                // pending, but it loses nothing because everything is recomputed anyway.
                mDirtyFlags = 0x800L;
        }
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-rebind bit, means a binding pass is still owed.
            // There are no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the view model's id. Any other id changes nothing and reports
        // false.
        boolean variableSet = true;
        // 73: binding id of viewModel
        if (73 == variableId) {
            // A value of any other type fails this cast with a ClassCastException.
            setViewModel((it.isplus.isplus.displayobjs.elements.newsitem.NewsItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable it.isplus.isplus.displayobjs.elements.newsitem.NewsItemViewModel ViewModel) {
        // Moves change tracking in slot 9 to the new view model, so notifications from a replaced
        // model no longer reach this binding. Passing null simply drops the old listener.
        updateRegistration(9, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200 lies in every section mask, so all views derived from the view model are
            // recomputed on the next pass.
            mDirtyFlags |= 0x200L;
        }
        // Tells observers of this binding itself, not the views, that its viewModel property
        // changed.
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by the slot its observable was registered in. Slots come from the
        // updateRegistration calls in setViewModel and executeBindings, so the numbers here must
        // stay in step with those calls.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewNormal((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelAuthor((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelViewImageOnly((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelViewEvidence((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelFollow((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelViewTitleSubtitle((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelViewMinimal((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelSubtitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModel((it.isplus.isplus.displayobjs.elements.newsitem.NewsItemViewModel) object, fieldId);
        }
        // A change from an unknown slot is ignored and reports no change, so no rebind follows.
        return false;
    }
    private boolean onChangeViewModelViewNormal(android.databinding.ObservableField<java.lang.Boolean> ViewModelViewNormal, int fieldId) {
        // An ObservableField reports a change of its value as BR._all, so only that id marks the
        // field dirty. Returning true lets the base class request a rebind.
        if (fieldId == it.isplus.isplus.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 gates the title text in mboundView11, 14, 3 and 8.
     */
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == it.isplus.isplus.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 gates the author text in mboundView12 and mboundView4.
     */
    private boolean onChangeViewModelAuthor(android.databinding.ObservableField<java.lang.String> ViewModelAuthor, int fieldId) {
        if (fieldId == it.isplus.isplus.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 gates the visibility of mboundView5.
     */
    private boolean onChangeViewModelViewImageOnly(android.databinding.ObservableField<java.lang.Boolean> ViewModelViewImageOnly, int fieldId) {
        if (fieldId == it.isplus.isplus.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 gates the visibility of cardlistItem.
     */
    private boolean onChangeViewModelViewEvidence(android.databinding.ObservableField<java.lang.Boolean> ViewModelViewEvidence, int fieldId) {
        if (fieldId == it.isplus.isplus.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 gates both follow-dependent views, mboundView16 and mboundView17.
     */
    private boolean onChangeViewModelFollow(android.databinding.ObservableField<java.lang.Boolean> ViewModelFollow, int fieldId) {
        if (fieldId == it.isplus.isplus.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 gates the visibility of mboundView13.
     */
    private boolean onChangeViewModelViewTitleSubtitle(android.databinding.ObservableField<java.lang.Boolean> ViewModelViewTitleSubtitle, int fieldId) {
        if (fieldId == it.isplus.isplus.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 gates the visibility of mboundView7.
     */
    private boolean onChangeViewModelViewMinimal(android.databinding.ObservableField<java.lang.Boolean> ViewModelViewMinimal, int fieldId) {
        if (fieldId == it.isplus.isplus.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 gates the subtitle text in mboundView15.
     */
    private boolean onChangeViewModelSubtitle(android.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == it.isplus.isplus.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles notifications raised by the view model itself. A whole-object change sets bit 0x200
     * and so refreshes everything. A single property id sets only that property's bit, so a
     * notifyPropertyChanged for one getter refreshes just the views that use it. The bits are the
     * same ones the field handlers set, because either route ends in the same section of
     * executeBindings.
     */
    private boolean onChangeViewModel(it.isplus.isplus.displayobjs.elements.newsitem.NewsItemViewModel ViewModel, int fieldId) {
        if (fieldId == it.isplus.isplus.BR._all) {
            synchronized(this) {
                    // Every mask contains 0x200, so each section re-reads its getter and
                    // re-registers its field. This covers getters that now return a different
                    // ObservableField object.
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // viewModel.viewEvidence
        else if (fieldId == 130) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // viewModel.imageUrl
        else if (fieldId == 86) {
            synchronized(this) {
                    // imageUrl is a plain value with no slot of its own, so this id is its only
                    // route to a refresh short of a full rebind. Bit 0x400 appears only in mask
                    // 0xe00.
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // viewModel.title
        else if (fieldId == 80) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // viewModel.author
        else if (fieldId == 165) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // viewModel.viewImageOnly
        else if (fieldId == 131) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // viewModel.viewMinimal
        else if (fieldId == 187) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // viewModel.viewNormal
        else if (fieldId == 189) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // viewModel.viewTitleSubtitle
        else if (fieldId == 163) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // viewModel.subtitle
        else if (fieldId == 126) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // viewModel.follow
        else if (fieldId == 195) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Any other property id leaves the views unchanged.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes the mask and clears it under the lock. A change that arrives during this pass
            // therefore sets fresh bits and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        int viewModelViewVISIBLEViewModelViewGONE = 0;
        int viewModelViewNormalViewNormalViewModelViewGONEViewModelViewVISIBLE1ViewModelViewVISIBLE11ViewFlag = 0;
        android.databinding.ObservableField<java.lang.String> viewModelAuthor = null;
        // Reads the field once, so the whole pass works with a single view model even if
        // setViewModel runs meanwhile.
        it.isplus.isplus.displayobjs.elements.newsitem.NewsItemViewModel viewModel = mViewModel;
        int viewModelViewNormalViewNormalViewModelViewVISIBLEViewModelViewGONEViewModelViewVISIBLE1ViewModelViewVISIBLE1ViewFlag = 0;
        int viewModelFollowViewModelFollowViewVISIBLEViewGONE = 0;
        int viewModelViewTitleSubtitleViewModelViewTitleSubtitleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelImageUrl = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        int viewModelViewImageOnlyViewImageOnlyViewModelViewVISIBLEViewModelViewGONEViewModelViewVISIBLE211ViewFlag = 0;
        android.databinding.ObservableField<java.lang.String> viewModelSubtitle = null;
        int viewModelViewEvidenceViewEvidenceViewModelViewVISIBLEViewModelViewGONEViewModelViewVISIBLE1AndroidViewViewGONE = 0;
        int viewModelViewMinimalViewMinimalViewModelViewGONEViewModelViewVISIBLE111ViewFlag = 0;
        java.lang.String viewModelAuthorGet = null;
        java.lang.String viewModelTitleGet = null;
        java.lang.String viewModelSubtitleGet = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelViewNormal = null;
        boolean viewModelViewNormalViewNormal = false;
        android.databinding.ObservableField<java.lang.Boolean> viewModelViewEvidence = null;
        boolean viewModelViewEvidenceViewEvidence = false;
        android.databinding.ObservableField<java.lang.Boolean> viewModelFollow = null;
        boolean viewModelFollowViewModelFollow = false;
        android.databinding.ObservableField<java.lang.Boolean> viewModelViewTitleSubtitle = null;
        boolean viewModelViewTitleSubtitleViewModelViewTitleSubtitle = false;
        android.databinding.ObservableField<java.lang.Boolean> viewModelViewImageOnly = null;
        boolean viewModelViewImageOnlyViewImageOnly = false;
        android.databinding.ObservableField<java.lang.Boolean> viewModelViewMinimal = null;
        boolean viewModelViewMinimalViewMinimal = false;

        // 0xb00 combines the full-rebind bit 0x800, the view-model bit 0x200 and the subtitle bit
        // 0x100. When none is set, the subtitle is neither re-read nor rewritten.
        if ((dirtyFlags & 0xb00L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                }
                // Registering in slot 8 replaces whatever field was tracked there before.
                // Registering null, which happens when there is no view model or no field, only
                // removes the old listener.
                updateRegistration(8, viewModelSubtitle);

                // With no view model or no field, the subtitle stays null and the view gets null
                // text.
                if (viewModelSubtitle != null) {
                    // read ViewModel.subtitle.get()
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
        }
        // viewNormal follows the same scheme with mask 0xa01, which is bit 0x1 plus 0x200 and
        // 0x800.
        if ((dirtyFlags & 0xa01L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.viewNormal
                    viewModelViewNormal = viewModel.getViewNormal();
                }
                updateRegistration(0, viewModelViewNormal);

            if((dirtyFlags & 0xa01L) != 0) {
                // safeUnbox turns a null Boolean into false. A missing view model, field or value
                // therefore leads to GONE.
                if(viewModelViewNormal != null) {
                    // read ViewModel.viewNormal.get()
                    viewModelViewNormalViewNormal = android.databinding.ViewDataBinding.safeUnbox(viewModelViewNormal.get());
                }
            }
            if((dirtyFlags & 0xa01L) != 0) {
                if(viewModelViewNormalViewNormal) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

                // read ViewModel.viewNormal.get() ? View.VISIBLE : View.GONE
                viewModelViewNormalViewNormalViewModelViewVISIBLEViewModelViewGONEViewModelViewVISIBLE1ViewModelViewVISIBLE1ViewFlag = ((viewModelViewNormalViewNormal) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0xa10 covers viewEvidence, which drives cardlistItem. For example, if only bit 0x10
        // is set, 0x10 & 0xa10 = 0x10, so only this section and the matching cardlistItem write
        // run; 0x10 & 0xa01 = 0, so the viewNormal section is skipped.
        if ((dirtyFlags & 0xa10L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.viewEvidence
                    viewModelViewEvidence = viewModel.getViewEvidence();
                }
                updateRegistration(4, viewModelViewEvidence);

            if((dirtyFlags & 0xa10L) != 0) {
                if(viewModelViewEvidence != null) {
                    // read ViewModel.viewEvidence.get()
                    viewModelViewEvidenceViewEvidence = android.databinding.ViewDataBinding.safeUnbox(viewModelViewEvidence.get());
                }
            }
            if((dirtyFlags & 0xa10L) != 0) {
                if(viewModelViewEvidenceViewEvidence) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }

                // read ViewModel.viewEvidence.get() ? View.VISIBLE : View.GONE
                viewModelViewEvidenceViewEvidenceViewModelViewVISIBLEViewModelViewGONEViewModelViewVISIBLE1AndroidViewViewGONE = ((viewModelViewEvidenceViewEvidence) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0xa20 covers follow. One computed visibility is later applied to two views.
        if ((dirtyFlags & 0xa20L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.follow
                    viewModelFollow = viewModel.getFollow();
                }
                updateRegistration(5, viewModelFollow);

            if((dirtyFlags & 0xa20L) != 0) {
                if(viewModelFollow != null) {
                    // read ViewModel.follow.get()
                    viewModelFollowViewModelFollow = android.databinding.ViewDataBinding.safeUnbox(viewModelFollow.get());
                }
            }
            if((dirtyFlags & 0xa20L) != 0) {
                if(viewModelFollowViewModelFollow) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

                // read ViewModel.follow.get() ? View.VISIBLE : View.GONE
                viewModelFollowViewModelFollowViewVISIBLEViewGONE = ((viewModelFollowViewModelFollow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0xa04 covers author, whose text is written to two views.
        if ((dirtyFlags & 0xa04L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.author
                    viewModelAuthor = viewModel.getAuthor();
                }
                updateRegistration(2, viewModelAuthor);

                if (viewModelAuthor != null) {
                    // read ViewModel.author.get()
                    viewModelAuthorGet = viewModelAuthor.get();
                }
        }
        // imageUrl is read as a plain String and is not registered. Only bits 0x400 and 0x200 from
        // the view model, or a full rebind, refresh it.
        if ((dirtyFlags & 0xe00L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                }
        }
        // Mask 0xa02 covers title, which is shown in four text views.
        if ((dirtyFlags & 0xa02L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                updateRegistration(1, viewModelTitle);

            if((dirtyFlags & 0xa02L) != 0) {
                if(viewModelTitle != null) {
                    // read ViewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
        }
        // Mask 0xa40 covers viewTitleSubtitle, which drives mboundView13.
        if ((dirtyFlags & 0xa40L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.viewTitleSubtitle
                    viewModelViewTitleSubtitle = viewModel.getViewTitleSubtitle();
                }
                updateRegistration(6, viewModelViewTitleSubtitle);

            if((dirtyFlags & 0xa40L) != 0) {
                if(viewModelViewTitleSubtitle != null) {
                    // read ViewModel.viewTitleSubtitle.get()
                    viewModelViewTitleSubtitleViewModelViewTitleSubtitle = android.databinding.ViewDataBinding.safeUnbox(viewModelViewTitleSubtitle.get());
                }
            }
            if((dirtyFlags & 0xa40L) != 0) {
                if(viewModelViewTitleSubtitleViewModelViewTitleSubtitle) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }

                // read ViewModel.viewTitleSubtitle.get() ? View.VISIBLE : View.GONE
                viewModelViewTitleSubtitleViewModelViewTitleSubtitleViewVISIBLEViewGONE = ((viewModelViewTitleSubtitleViewModelViewTitleSubtitle) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0xa08 covers viewImageOnly, which drives mboundView5.
        if ((dirtyFlags & 0xa08L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.viewImageOnly
                    viewModelViewImageOnly = viewModel.getViewImageOnly();
                }
                updateRegistration(3, viewModelViewImageOnly);

            if((dirtyFlags & 0xa08L) != 0) {
                if(viewModelViewImageOnly != null) {
                    // read ViewModel.viewImageOnly.get()
                    viewModelViewImageOnlyViewImageOnly = android.databinding.ViewDataBinding.safeUnbox(viewModelViewImageOnly.get());
                }
            }
            if((dirtyFlags & 0xa08L) != 0) {
                if(viewModelViewImageOnlyViewImageOnly) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }

                // read ViewModel.viewImageOnly.get() ? View.VISIBLE : View.GONE
                viewModelViewImageOnlyViewImageOnlyViewModelViewVISIBLEViewModelViewGONEViewModelViewVISIBLE211ViewFlag = ((viewModelViewImageOnlyViewImageOnly) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0xa80 covers viewMinimal, which drives mboundView7.
        if ((dirtyFlags & 0xa80L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.viewMinimal
                    viewModelViewMinimal = viewModel.getViewMinimal();
                }
                updateRegistration(7, viewModelViewMinimal);

            if((dirtyFlags & 0xa80L) != 0) {
                if(viewModelViewMinimal != null) {
                    // read ViewModel.viewMinimal.get()
                    viewModelViewMinimalViewMinimal = android.databinding.ViewDataBinding.safeUnbox(viewModelViewMinimal.get());
                }
            }
            if((dirtyFlags & 0xa80L) != 0) {
                if(viewModelViewMinimalViewMinimal) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }

                // read ViewModel.viewMinimal.get() ? View.VISIBLE : View.GONE
                viewModelViewMinimalViewMinimalViewModelViewGONEViewModelViewVISIBLE111ViewFlag = ((viewModelViewMinimalViewMinimal) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // All writes follow all reads, and each write is gated by the same mask as its read. Views
        // whose inputs are not dirty keep their current state.
        if ((dirtyFlags & 0xa10L) != 0) {

            this.cardlistItem.setVisibility(viewModelViewEvidenceViewEvidenceViewModelViewVISIBLEViewModelViewGONEViewModelViewVISIBLE1AndroidViewViewGONE);
        }
        if ((dirtyFlags & 0x800L) != 0) {

            // Only the full-rebind bit attaches the listener, because the listener object never
            // changes after construction.
            this.mboundView0.setOnClickListener(mCallback69);
        }
        if ((dirtyFlags & 0xa02L) != 0) {

            // TextViewBindingAdapter.setText compares the new text with the current one and skips
            // an unchanged write. A null value is accepted.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelTitleGet);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, viewModelTitleGet);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelTitleGet);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xa04L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelAuthorGet);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelAuthorGet);
        }
        if ((dirtyFlags & 0xa40L) != 0) {

            this.mboundView13.setVisibility(viewModelViewTitleSubtitleViewModelViewTitleSubtitleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xb00L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0xa20L) != 0) {

            // Both views take the same value, so they always show or hide together.
            this.mboundView16.setVisibility(viewModelFollowViewModelFollowViewVISIBLEViewGONE);
            this.mboundView17.setVisibility(viewModelFollowViewModelFollowViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa08L) != 0) {

            this.mboundView5.setVisibility(viewModelViewImageOnlyViewImageOnlyViewModelViewVISIBLEViewModelViewGONEViewModelViewVISIBLE211ViewFlag);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            // The same URL goes to three image views through the static loadImage of
            // AziendaItemViewModel. With no view model, the URL passed is null.
            it.isplus.isplus.displayobjs.elements.aziendaitem.AziendaItemViewModel.loadImage(this.mboundView6, viewModelImageUrl);
            it.isplus.isplus.displayobjs.elements.aziendaitem.AziendaItemViewModel.loadImage(this.newsImage, viewModelImageUrl);
            it.isplus.isplus.displayobjs.elements.aziendaitem.AziendaItemViewModel.loadImage(this.newsImageNormal, viewModelImageUrl);
        }
        if ((dirtyFlags & 0xa80L) != 0) {

            this.mboundView7.setVisibility(viewModelViewMinimalViewMinimalViewModelViewGONEViewModelViewVISIBLE111ViewFlag);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            // viewNormal governs the visibility of mboundView9.
            this.mboundView9.setVisibility(viewModelViewNormalViewNormalViewModelViewVISIBLEViewModelViewGONEViewModelViewVISIBLE1ViewModelViewVISIBLE1ViewFlag);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        it.isplus.isplus.displayobjs.elements.newsitem.NewsItemViewModel viewModel = mViewModel;

        // sourceId is not checked because this binding creates only one click callback. The view
        // model is read at click time, so a tap reaches whichever model is bound at that moment.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // A tap while no view model is bound does nothing.
            viewModel.onSelectItem();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.viewNormal
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.author
        flag 3 (0x8L): viewModel.viewImageOnly
        flag 4 (0x10L): viewModel.viewEvidence
        flag 5 (0x20L): viewModel.follow
        flag 6 (0x40L): viewModel.viewTitleSubtitle
        flag 7 (0x80L): viewModel.viewMinimal
        flag 8 (0x100L): viewModel.subtitle
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): viewModel.imageUrl
        flag 11 (0x800L): null
        flag 12 (0x1000L): viewModel.viewNormal.get() ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): viewModel.viewNormal.get() ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): viewModel.follow.get() ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): viewModel.follow.get() ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): viewModel.viewImageOnly.get() ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): viewModel.viewImageOnly.get() ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): viewModel.viewMinimal.get() ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): viewModel.viewMinimal.get() ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): viewModel.viewEvidence.get() ? View.VISIBLE : View.GONE
        flag 21 (0x200000L): viewModel.viewEvidence.get() ? View.VISIBLE : View.GONE
        flag 22 (0x400000L): viewModel.viewTitleSubtitle.get() ? View.VISIBLE : View.GONE
        flag 23 (0x800000L): viewModel.viewTitleSubtitle.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
