/*
 * Feeds a RecyclerView of product images. Each row is inflated through data binding. On bind, the
 * adapter writes its shared scale type onto the Product, then passes the Product and the click
 * action string to the view holder, which wraps both in a new view model.
 */
package it.isplus.isplus.ecommerce.product.scheda.image_slider;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import it.isplus.isplus.R;
import it.isplus.isplus.databinding.EcommerceImageSliderItemBinding;
import it.isplus.isplus.ecommerce.ecommerce_global_models.Product;

import java.util.ArrayList;
import java.util.List;

public class ImageSliderAdapter extends RecyclerView.Adapter<ImageSliderViewHolder> {

    /**
     * Never null after construction. A null list passed in becomes an empty list, so getItemCount
     * returns 0 instead of throwing.
     */
    private List<Product> mProducts;
    private String mAction;
    private ImageView.ScaleType mScaleTypeImage;

    public ImageSliderAdapter(List<Product> products, String action, ImageView.ScaleType scaleType) {
        if (products == null) {
            mProducts = new ArrayList<>();
        } else {
            mProducts = products;
        }

        mAction = action;
        mScaleTypeImage = scaleType;
    }

    @Override
    public ImageSliderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EcommerceImageSliderItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.ecommerce_image_slider_item, parent, false);
        return new ImageSliderViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ImageSliderViewHolder holder, int position) {
        final Product product = getItemForPosition(position);
        // Writes into the Product object itself, so the view model built next reads this scale
        // type back from it.
        product.setScaleTypeImage(mScaleTypeImage);
        holder.bind(product, mAction);
    }

    private Product getItemForPosition(int position) {
        return mProducts.get(position);
    }

    @Override
    public int getItemCount() {
        return mProducts.size();
    }
}
