/*
 * Draws a row of dot indicators, one for each image, with the dot at the chosen position shown as
 * selected. The count and the selected position are fixed in the constructor, and the class has no
 * method to change them. To move the selection, the caller needs a new adapter with a different
 * position.
 */
package it.isplus.isplus.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import it.isplus.isplus.R;

public class ImageSelectorAdapter extends RecyclerView.Adapter<ImageSelectorAdapter.MyViewHolder> {

    private int mImagesNum;
    private int mImagePosition;

    public ImageSelectorAdapter(int imagesNum, int imagePosition) {
        this.mImagesNum = imagesNum;
        this.mImagePosition = imagePosition;
    }

    @Override
    public ImageSelectorAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                                int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_selector_image, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // With 3 images and position 1, the dots read unselected, selected, unselected. A position
        // outside 0 to 2 leaves every dot unselected.
        if (mImagePosition == position) {
            holder.mImage.setImageResource(R.drawable.selected_item_dot);
        } else {
            holder.mImage.setImageResource(R.drawable.non_selected_item_dot);
        }
    }

    @Override
    public int getItemCount() {
        // The item count is exactly the number given; a value of 0 shows no dots.
        return mImagesNum;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        View mitemView;
        ImageView mImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.mitemView = itemView;
            this.mImage = (ImageView) itemView.findViewById(R.id.image_selector);
        }
    }
}
