/*
 * Turns a section's value, either one image string or a list of them, into an observable image
 * list shown in a horizontally paging RecyclerView. The constructor calls setImages, which also
 * raises the loaded flag and clears the loading flag. The static binding adapters then configure
 * the list, its snapping and indicator, and fade it in or out.
 */
package it.isplus.isplus.displayobjs.elements.imagesitem;

import android.content.Context;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.displayobjs.DisplayObjsItemViewModel;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;
import it.isplus.isplus.utility.LinePagerIndicatorUnderLayoutDecoration;

import java.util.ArrayList;
import java.util.List;

public class CaroselloImmaginiViewModel extends DisplayObjsItemViewModel {
    private static final String TAG = CaroselloImmaginiViewModel.class.getName();

    private List<String> mImages;
    private boolean mImageLoaded = false;
    private boolean mLoading = true;

    CaroselloImmaginiViewModel(Context context, DisplayObjsVMCallback callback, CGSectionData sectionData) {
        super(context, callback, sectionData);

        if (mSectionData != null) {
            List<String> images = new ArrayList<>();

            // A String gives a one-image list and an ArrayList is copied item by item. Any other
            // value, null included, returns early, so mImages stays null, mLoading true and
            // mImageLoaded false.
            if (mSectionData.getValueObject() instanceof String)
                images.add(((String)mSectionData.getValueObject()));
            else if (mSectionData.getValueObject() instanceof ArrayList) {
                // The element cast is unchecked, so a non-string element throws while iterating.
                for (String key : ((ArrayList<String>)mSectionData.getValueObject())) {
                    images.add(key);
                }
            }
            else
                return;

            setImages(images);
        }
    }

    @Bindable
    public List<String> getImages() {
        return mImages;
    }

    /**
     * Besides storing the list, this marks images as loaded and ends loading, and each setter
     * notifies its own bound property.
     */
    public void setImages(List<String> images) {
        this.mImages = images;

        setImageLoaded(true);
        setLoading(false);

        notifyPropertyChanged(116);
    }

    private void setImageLoaded(boolean imageLoaded) {
        this.mImageLoaded = imageLoaded;

        notifyPropertyChanged(18);
    }

    @Bindable
    public boolean isImageLoaded() {
        return mImageLoaded;
    }

    @Bindable
    public boolean isLoading() {
        return mLoading;
    }

    public void setLoading(boolean loading) {
        this.mLoading = loading;

        notifyPropertyChanged(122);
    }

    @Bindable
    public Context getContext() {
        return mContext;
    }

    @BindingAdapter({"adapterImages", "context"})
    public static void setAdapterImages(RecyclerView recyclerView, List<String> images, Context context) {

        LinearLayoutManager sliderLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(sliderLayoutManager);

        recyclerView.setHasFixedSize(true);

        // Every slide gets an empty action, so ImageSliderViewModel.onClickImageView ignores taps
        // on these items.
        ImageSliderAdapter sliderAdapter = new ImageSliderAdapter(images, "", ImageView.ScaleType.FIT_CENTER);
        recyclerView.setAdapter(sliderAdapter);

        // PagerSnapHelper.attachToRecyclerView throws when a fling listener is already set, so the
        // one left by an earlier bind on the same view is cleared first.
        recyclerView.setOnFlingListener(null);

        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);

        // The line pager indicator is added only for more than one image; any indicator from a
        // previous bind is removed first.
        for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
            // Walks from the end so that removing an index does not shift the entries still to
            // check; e.g. with [other, indicator], index 1 is removed and index 0 is then examined
            // unchanged.
            if (recyclerView.getItemDecorationAt(i) instanceof LinePagerIndicatorUnderLayoutDecoration)
                recyclerView.removeItemDecorationAt(i);
        }
        if(images != null && images.size() > 1)
            recyclerView.addItemDecoration(new LinePagerIndicatorUnderLayoutDecoration());
    }

    @BindingAdapter("animationList")
    public static void setAnimationList(RecyclerView recyclerView, boolean animation){
        // Runs each time the bound value is set: true plays fade_in and false plays fade_out.
        if(animation)
            recyclerView.startAnimation(AnimationUtils.loadAnimation(recyclerView.getContext(), R.anim.fade_in));
        else
            recyclerView.startAnimation(AnimationUtils.loadAnimation(recyclerView.getContext(), R.anim.fade_out));
    }
}
