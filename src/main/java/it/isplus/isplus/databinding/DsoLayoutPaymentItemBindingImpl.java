/*
 * Keeps a payment row layout of thirteen mapped views in step with a PaymentItemViewModel and its
 * eight observable fields. Changes to the model or to any of its fields set bits in mDirtyFlags,
 * and each change asks for a rebind. executeBindings later takes a snapshot of those bits and
 * clears them. It re-reads only the fields whose section is marked, moves the change listeners to
 * the current field objects, and writes text and visibility to the views. Clicks on the icon view
 * go through mCallback1 to _internalCallbackOnClick, which calls onSelectItem on whatever model is
 * current at that moment.
 */
package it.isplus.isplus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.isplus.isplus.displayobjs.elements.paymentitem.PaymentItemViewModel;
import it.isplus.isplus.displayobjs.elements.taskitem.TaskItemViewModel;
import it.isplus.isplus.generated.callback.OnClickListener;

public class DsoLayoutPaymentItemBindingImpl extends DsoLayoutPaymentItemBinding implements OnClickListener.Listener {

    /**
     * Both stay null, so mapBindings gets no included layouts and no views found only by id to
     * collect.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bits 0x1 to 0x80 mark the title, primoPagemento, numeroPagamento, description, durata,
     * buttonBackground, total and payed sections in that order. 0x100 marks a model change and
     * 0x200 a full invalidation. The start value -1 is replaced by 0x200 when the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final ImageView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final LinearLayout mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final LinearLayout mboundView9;
    /**
     * This listener is built once with callback id 1. It is attached to mboundView11 only in a
     * pass where 0x200 is set.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    public DsoLayoutPaymentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills 13 slots, and each slot index matches the number in
        // an mboundView field name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DsoLayoutPaymentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 local fields are the eight observable fields, with ids 0 to 7, plus the model
        // itself as id 8. These are the same ids that updateRegistration and onFieldChange use.
        super(bindingComponent, root, 9
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, once the view is held in a
        // field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        // Schedules the first full bind, so every view is filled even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here. Every section mask (0x301 through 0x380) and
                // the outer 0x3ff all contain 0x200, so this one bit forces every read and write,
                // including the click listener attachment.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether a field, the model or a full invalidation, counts as a pending
            // rebind.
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
            setViewModel((PaymentItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PaymentItemViewModel ViewModel) {
        // Moves the model listener, local id 8, to the new model, so later property changes on it
        // reach onChangeViewModel.
        updateRegistration(8, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every section mask contains 0x100, so a new model makes the next pass re-read all
            // eight fields. For a null model, each one falls to null, false or 0.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result tells the base class that this binding is now dirty. An unknown local id
        // returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelPrimoPagemento((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelNumeroPagamento((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelDescription((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelDurata((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelButtonBackground((ObservableField<Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelTotal((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelPayed((ObservableField<Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModel((PaymentItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each field handler reacts only to fieldId 0, meaning the whole field value changed. It sets
     * its section bit: title 0x1, primoPagemento 0x2, numeroPagamento 0x4, description 0x8, durata
     * 0x10, buttonBackground 0x20, total 0x40, payed 0x80.
     */
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrimoPagemento(ObservableField<String> ViewModelPrimoPagemento, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNumeroPagamento(ObservableField<String> ViewModelNumeroPagamento, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(ObservableField<String> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDurata(ObservableField<String> ViewModelDurata, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonBackground(ObservableField<Integer> ViewModelButtonBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotal(ObservableField<String> ViewModelTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPayed(ObservableField<Boolean> ViewModelPayed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * When fieldId is 0, the whole model changed, so 0x100 re-reads every section. Each named
     * property id marks only its own section. For example, 80 sets 0x1 and only the title is
     * re-read, while 114 sets 0x80 and only payed is re-read. Any other id returns false.
     */
    private boolean onChangeViewModel(PaymentItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 80) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 166) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 180) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 121) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 114) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 71) {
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
        // The bits are taken and cleared under the lock. A change that arrives while views are
        // being written sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelDescriptionGet = null;
        int viewModelButtonBackgroundGet = 0;
        String viewModelTotalGet = null;
        boolean viewModelPayedGet = false;
        int viewModelPayedGONEVISIBLE = 0;
        String viewModelDurataGet = null;
        String viewModelNumeroPagamentoGet = null;
        int viewModelDurataVISIBLE = 0;
        PaymentItemViewModel viewModel = mViewModel;
        ObservableField<String> viewModelDurata = null;
        ObservableField<String> viewModelTotal = null;
        ObservableField<String> viewModelDescription = null;
        ObservableField<Integer> viewModelButtonBackground = null;
        int viewModelPayedVISIBLE = 0;
        String viewModelPrimoPagementoGet = null;
        ObservableField<Boolean> viewModelPayed = null;
        int viewModelTotalVISIBLE = 0;
        ObservableField<String> viewModelPrimoPagemento = null;
        ObservableField<String> viewModelNumeroPagamento = null;
        String viewModelTitleGet = null;
        ObservableField<String> viewModelTitle1 = null;
        int viewModelDescriptionVISIBLE = 0;
        int viewModelTitleVISIBLE = 0;
        int viewModelPrimoPagementoVISIBLE = 0;
        int viewModelNumeroPagamentoVISIBLE = 0;

        // 0x3ff covers all ten state bits. The higher bits set inside this block exist only on the
        // local copy.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // The title is re-read when its own bit, the model bit or the full bit is set. For
            // example, dirtyFlags 0x100 gives 0x100 & 0x301 = 0x100, so the title is read again.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle1 = viewModel.getTitle();
                    }
                    // Points local field 0 at the current title field, so a later set on that
                    // field calls onChangeViewModelTitle.
                    updateRegistration(0, viewModelTitle1);


                    if (viewModelTitle1 != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle1.get();
                    }


                    // Only null hides the view. An empty title string "" stays VISIBLE and shows
                    // no text.
                    boolean viewModelTitleGetNull = viewModelTitleGet == null;
                if((dirtyFlags & 0x301L) != 0) {
                    if(viewModelTitleGetNull) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                // read viewModel.title.get() == null ? GONE : VISIBLE
                viewModelTitleVISIBLE = ((viewModelTitleGetNull) ? (View.GONE) : (View.VISIBLE));
            }
            // The first payment value is read from its field with the same null rule. Its
            // visibility later goes to the container mboundView9, not to the text view.
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.primoPagemento
                        viewModelPrimoPagemento = viewModel.getPrimoPagemento();
                    }
                    updateRegistration(1, viewModelPrimoPagemento);


                    if (viewModelPrimoPagemento != null) {
                        // read viewModel.primoPagemento.get()
                        viewModelPrimoPagementoGet = viewModelPrimoPagemento.get();
                    }


                    boolean viewModelPrimoPagementoGetNull = viewModelPrimoPagementoGet == null;
                if((dirtyFlags & 0x302L) != 0) {
                    if(viewModelPrimoPagementoGetNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                // read viewModel.primoPagemento.get() == null ? GONE : VISIBLE
                viewModelPrimoPagementoVISIBLE = ((viewModelPrimoPagementoGetNull) ? (View.GONE) : (View.VISIBLE));
            }
            // The payment number uses the same null rule. The text goes to mboundView8 and the
            // visibility to the container mboundView7.
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.numeroPagamento
                        viewModelNumeroPagamento = viewModel.getNumeroPagamento();
                    }
                    updateRegistration(2, viewModelNumeroPagamento);


                    if (viewModelNumeroPagamento != null) {
                        // read viewModel.numeroPagamento.get()
                        viewModelNumeroPagamentoGet = viewModelNumeroPagamento.get();
                    }


                    boolean viewModelNumeroPagamentoGetNull = viewModelNumeroPagamentoGet == null;
                if((dirtyFlags & 0x304L) != 0) {
                    if(viewModelNumeroPagamentoGetNull) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }


                // read viewModel.numeroPagamento.get() == null ? GONE : VISIBLE
                viewModelNumeroPagamentoVISIBLE = ((viewModelNumeroPagamentoGetNull) ? (View.GONE) : (View.VISIBLE));
            }
            // The description text also becomes the content description of the icon view in the
            // write phase.
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
                    updateRegistration(3, viewModelDescription);


                    if (viewModelDescription != null) {
                        // read viewModel.description.get()
                        viewModelDescriptionGet = viewModelDescription.get();
                    }


                    boolean viewModelDescriptionGetNull = viewModelDescriptionGet == null;
                if((dirtyFlags & 0x308L) != 0) {
                    if(viewModelDescriptionGetNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                // read viewModel.description.get() == null ? GONE : VISIBLE
                viewModelDescriptionVISIBLE = ((viewModelDescriptionGetNull) ? (View.GONE) : (View.VISIBLE));
            }
            // When durata is null, the whole container mboundView3 is hidden, not just the text
            // view mboundView4.
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.durata
                        viewModelDurata = viewModel.getDurata();
                    }
                    updateRegistration(4, viewModelDurata);


                    if (viewModelDurata != null) {
                        // read viewModel.durata.get()
                        viewModelDurataGet = viewModelDurata.get();
                    }


                    boolean viewModelDurataGetNull = viewModelDurataGet == null;
                if((dirtyFlags & 0x310L) != 0) {
                    if(viewModelDurataGetNull) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                // read viewModel.durata.get() == null ? GONE : VISIBLE
                viewModelDurataVISIBLE = ((viewModelDurataGetNull) ? (View.GONE) : (View.VISIBLE));
            }
            // safeUnbox turns a missing field or a null value into 0. That 0 then reaches
            // setSrcVector as the image value.
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonBackground
                        viewModelButtonBackground = viewModel.getButtonBackground();
                    }
                    updateRegistration(5, viewModelButtonBackground);


                    // read safeUnbox(viewModel.buttonBackground.get())
                    viewModelButtonBackgroundGet = ViewDataBinding.safeUnbox(viewModelButtonBackground != null ? viewModelButtonBackground.get() : null);
                }
            // When total is null, its container mboundView5 is hidden and its text view
            // mboundView6 gets null text.
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.total
                        viewModelTotal = viewModel.getTotal();
                    }
                    updateRegistration(6, viewModelTotal);


                    if (viewModelTotal != null) {
                        // read viewModel.total.get()
                        viewModelTotalGet = viewModelTotal.get();
                    }


                    boolean viewModelTotalGetNull = viewModelTotalGet == null;
                if((dirtyFlags & 0x340L) != 0) {
                    if(viewModelTotalGetNull) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                // read viewModel.total.get() == null ? GONE : VISIBLE
                viewModelTotalVISIBLE = ((viewModelTotalGetNull) ? (View.GONE) : (View.VISIBLE));
            }
            // safeUnbox turns a missing or null payed value into false. With false, the icon
            // mboundView11 stays VISIBLE and the label mboundView12 is GONE. With true, the two
            // are swapped.
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.payed
                        viewModelPayed = viewModel.getPayed();
                    }
                    updateRegistration(7, viewModelPayed);


                    // read safeUnbox(viewModel.payed.get())
                    viewModelPayedGet = ViewDataBinding.safeUnbox(viewModelPayed != null ? viewModelPayed.get() : null);
                if((dirtyFlags & 0x380L) != 0) {
                    if(viewModelPayedGet) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read viewModel.payed.get() ? VISIBLE : GONE
                    viewModelPayedVISIBLE = ((viewModelPayedGet) ? (View.VISIBLE) : (View.GONE));
                    // read viewModel.payed.get() ? GONE : VISIBLE
                    viewModelPayedGONEVISIBLE = ((viewModelPayedGet) ? (View.GONE) : (View.VISIBLE));
            }
        }

        // Each write block tests the same mask as its read block, so a view is written only when
        // its values were just re-read in this pass.
        if ((dirtyFlags & 0x301L) != 0) {

            this.mboundView1.setVisibility(viewModelTitleVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView1, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // The first payment text goes to mboundView10, while its null-driven visibility
            // applies to the enclosing mboundView9.
            TextViewBindingAdapter.setText(this.mboundView10, viewModelPrimoPagementoGet);
            this.mboundView9.setVisibility(viewModelPrimoPagementoVISIBLE);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            this.mboundView11.setVisibility(viewModelPayedGONEVISIBLE);
            this.mboundView12.setVisibility(viewModelPayedVISIBLE);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // setSrcVector receives the unboxed int for the icon view, which is 0 when the model
            // or field is missing.
            TaskItemViewModel.setSrcVector(this.mboundView11, viewModelButtonBackgroundGet);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // The listener is attached only on a full invalidation. setViewModel alone never
            // re-attaches it, and the listener already in place stays.
            this.mboundView11.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // Guards setContentDescription so it runs only on platform level 4 and above. The
            // visibility and text of mboundView2 are set either way.
            if (getBuildSdkInt() >= 4) {
                this.mboundView11.setContentDescription(viewModelDescriptionGet);
            }
            this.mboundView2.setVisibility(viewModelDescriptionVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelDescriptionGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            this.mboundView3.setVisibility(viewModelDurataVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView4, viewModelDurataGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            this.mboundView5.setVisibility(viewModelTotalVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView6, viewModelTotalGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            this.mboundView7.setVisibility(viewModelNumeroPagamentoVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView8, viewModelNumeroPagamentoGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        PaymentItemViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onSelectItem();
        }
    }
}
