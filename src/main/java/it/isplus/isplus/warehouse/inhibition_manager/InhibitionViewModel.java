/*
 * Backs the inhibition screen through data binding. It holds the chosen reason, a note, an image
 * and two flags, and notifies the binding when each one changes. The reason list and the
 * other-reason rows come from MovMagInsertData when the view model is built. They sit in static
 * fields, where the static spinner binding adapter can read them. Picture actions are forwarded to
 * the owning fragment. selectOtherReason opens a dialog whose view model later calls
 * setOtherReason and setNote. onNextStep copies the values into the movement data and moves to the
 * next step.
 */
package it.isplus.isplus.warehouse.inhibition_manager;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.databinding.InverseBindingAdapter;
import android.databinding.InverseBindingListener;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import it.isplus.isplus.R;
import it.isplus.isplus.login.registration.recyclerview_rows.checked_textview_row.CheckedTextviewRowViewModel;
import it.isplus.isplus.warehouse.detailed_internal_handling.WarehouseFromBarcodeForDetailedInternalHandlingFragment;
import it.isplus.isplus.warehouse.inhibition_manager.other_reason.OtherReasonListDialogFragment;
import it.isplus.isplus.warehouse.model.data.MovMagInsertData;

import java.util.List;

public class InhibitionViewModel extends BaseObservable {
   /**
    * Static so the static spinner adapter below can read it; each new view model overwrites it.
    */
   private static List<Inhibition> mInhibitionReason;
    private static List<CheckedTextviewRowViewModel> mOtherReason;
    private String mNote;
    private Drawable mImage;
    private Inhibition mInhibitionReasonSelected;
   private InhibitionFragment mFragment;
    /**
     * Becomes true when a picture comes in through setImage and is cleared by deleteImage.
     */
    private boolean mCanDeleteImage;
    private boolean mShowOther;
    private Drawable mDrawableLeft;
    private MovMagInsertData mMovMagInsertData;



    InhibitionViewModel(InhibitionFragment fragment, MovMagInsertData movMagInsertData) {
            this.mFragment = fragment;
            setShowOther(false);
            this.mMovMagInsertData = movMagInsertData;
            // The fragment's activity is passed in and also used for the drawables below, so the
            // fragment must already be attached, as it is in onCreateView.
            mInhibitionReason = movMagInsertData.getInhibitionResonFromDefault(fragment.getActivity());
            mOtherReason = movMagInsertData.getOtherResonFromDefault();
            // The empty_image drawable is the placeholder shown until a picture is set;
            // mCanDeleteImage stays false while it is shown.
            this.mImage = AppCompatResources.getDrawable(mFragment.getActivity(), R.drawable.empty_image);
            this.mDrawableLeft =  AppCompatResources.getDrawable(mFragment.getActivity(), R.drawable.android_ic_list_black);;
    }


    @Bindable
    public boolean isShowOther() {
        return mShowOther;
    }
  @Bindable
    public String getNote(){
       return this.mNote;
  }

  @Bindable
  public Drawable getImage() {
      return this.mImage;
  }

  private List<CheckedTextviewRowViewModel> getOtherReason(){
    return this.mOtherReason;
  }

  @Bindable
  public Inhibition getInhibitionReasonSelected() {
        return this.mInhibitionReasonSelected;
    }

    @Bindable
    public boolean isCanDeleteImage() {
          return  mCanDeleteImage;
    }

    @Bindable
    public MovMagInsertData getMovMagInsertData() {
        return  mMovMagInsertData;
    }

    @Bindable
    public Drawable getDrawableLeft() {
       return mDrawableLeft;
    }

    public void setShowOther(final boolean showOther) {
          this.mShowOther = showOther;
        notifyPropertyChanged(174);
    }

    public void setNote(final String note) {
        this.mNote = note;
        notifyPropertyChanged(176);
    }

    /**
     * Every call marks the image as deletable, including the placeholder set by deleteImage, which
     * clears the flag right afterwards.
     */
    public void setImage(final Drawable image) {
            this.mImage = image;
            canDeleteImage(true);
            notifyPropertyChanged(64);
    }

    /**
     * No change is notified, because no bindable getter exposes this list; it is read only through
     * selectOtherReason.
     */
    public void setOtherReason(final List<CheckedTextviewRowViewModel> list) {
       mOtherReason = list;
    }

    public void setInhibitionReasonSelected(final Inhibition inhibitionReasonSelected) {
          this.mInhibitionReasonSelected = inhibitionReasonSelected;
        notifyPropertyChanged(168);
    }

    private void canDeleteImage(final boolean canDeleteImage) {
        this.mCanDeleteImage = canDeleteImage;
        notifyPropertyChanged(55);
    }

    public void takePic() {
        mFragment.takePic();
    }

    public void choosePic() {
        mFragment.choosePic();
    }

    public void deleteImage(){
        // The order matters: setImage turns the delete flag on, so canDeleteImage(false) must come
        // after it, or the placeholder would count as a photo.
        setImage(AppCompatResources.getDrawable(mFragment.getActivity(), R.drawable.empty_image));
        canDeleteImage(false);
    }


    /**
     * Each call makes a new dialog. The container, this view model and the current rows must all
     * be set before show, because setList only prepares what onCreateDialog runs.
     */
    public void selectOtherReason(){
        final OtherReasonListDialogFragment otherReasonListDialogFragment = new OtherReasonListDialogFragment();
        otherReasonListDialogFragment.setContainer(mFragment.getContainer());
        otherReasonListDialogFragment.setInhibitionViewModel(this);
        otherReasonListDialogFragment.setList(getOtherReason());
        otherReasonListDialogFragment.show(mFragment.getActivity().getFragmentManager(),null);
    }

    public void onNextStep(final MovMagInsertData movMagInsertData){
            // Only a photo the user took or chose is passed on, not the placeholder.
            movMagInsertData.setImageInhibition(isCanDeleteImage() ? getImage() : null);
            movMagInsertData.setInhibitionReason(getInhibitionReasonSelected());
            movMagInsertData.setNoteInhibition(getNote());
           // Both commits are scheduled, not run at once. The first puts the next step into
           // layout_for_fragment, and the second removes this fragment explicitly.
           mFragment.getFragmentManager().beginTransaction().replace(R.id.layout_for_fragment, WarehouseFromBarcodeForDetailedInternalHandlingFragment.newInstance(movMagInsertData)).commit();
           mFragment.getFragmentManager().beginTransaction().remove(mFragment).commit();
    }

   /**
    * With requireAll=false, the layout may set only some of the four attributes. The two listeners
    * are the events of the two inverse adapters below, so each user selection refreshes both the
    * selected reason and the show value.
    */
   @BindingAdapter(requireAll=false,value={"inhibitionReasonSelected","show","selectionAttrChanged","visibilityModify"})
    public static void setInhibitionReasonSelected(final Spinner spinner, final Inhibition inhibitionReasonSelected, final boolean val, final InverseBindingListener inverseBindingListener, final InverseBindingListener inverseBindingListener1){
        // The adapter and listener are installed on the first binding only: a new adapter would
        // select again, whose listener would change the view model and bind again, without end.
        if (spinner.getAdapter() != null) {
            // The items are compared by reference. getPosition matches with equals, which
            // Inhibition does not override, so only an object taken from the list itself is found.
            if (inhibitionReasonSelected != null && spinner.getSelectedItem() != inhibitionReasonSelected) {
                spinner.setSelection(((ArrayAdapter<Inhibition>) spinner.getAdapter()).getPosition(inhibitionReasonSelected));
            }
            return;
        }
        final  ArrayAdapter<Inhibition> arrayAdapter = new ArrayAdapter<Inhibition>(spinner.getContext(), android.R.layout.simple_spinner_dropdown_item, mInhibitionReason);
        spinner.setAdapter(arrayAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long l) {
                inverseBindingListener.onChange();
                inverseBindingListener1.onChange();
            }

            @Override
            public void onNothingSelected(final AdapterView<?> adapterView) {
                inverseBindingListener.onChange();
                inverseBindingListener1.onChange();
            }
        });
        if(inhibitionReasonSelected != null) {
            spinner.setSelection(arrayAdapter.getPosition(inhibitionReasonSelected));
        }
    }

    @InverseBindingAdapter(attribute = "inhibitionReasonSelected",event = "selectionAttrChanged")
    public static Inhibition getInhibitionReasonSelected(final Spinner spinner) {
        return (Inhibition) spinner.getSelectedItem();
    }

    @InverseBindingAdapter(attribute = "show",event = "visibilityModify")
    public static boolean getShow(final Spinner spinner) {
        // Gives true only when the selected entry's code is non-empty. The Context-built
        // placeholder keeps its initial code and so gives false.
        return !"".equals(((Inhibition) spinner.getSelectedItem()).getCode());
    }


}
