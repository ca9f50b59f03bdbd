/*
 * Feeds a list of image strings to a RecyclerView, one slide per string, and binds every slide
 * with the same action string.
 */
package it.isplus.isplus.displayobjs.elements.imagesitem;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import it.isplus.isplus.R;
import it.isplus.isplus.databinding.DsoLayoutImageSliderItemBinding;

import java.util.ArrayList;
import java.util.List;

public class ImageSliderAdapter extends RecyclerView.Adapter<ImageSliderViewHolder> {

    private List<String> mImages;
    private String mAction;
    private ImageView.ScaleType mScaleTypeImage;

    public ImageSliderAdapter(List<String> images, String action, ImageView.ScaleType scaleTypeImage) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
        if (images == null)
            mImages = new ArrayList<>();
        else
            mImages = images;

        mAction = action;
        this.mScaleTypeImage = scaleTypeImage;
    }

    @Override
    public ImageSliderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView adds the row to its parent itself.
        DsoLayoutImageSliderItemBinding sectionItemItemPdfBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.dso_layout_image_slider_item, parent, false);

        return new ImageSliderViewHolder(sectionItemItemPdfBinding);
    }

    @Override
    public void onBindViewHolder(ImageSliderViewHolder ImageSliderViewHolder, int position) {
        // Passes the string at this position plus the shared action; position must be below
        // getItemCount.
        ImageSliderViewHolder.bind(getItemForPosition(position), mAction);
    }

    private String getItemForPosition(int position) {
        return mImages.get(position);
    }

    @Override
    public int getItemCount() {
        return mImages.size();
    }
}
