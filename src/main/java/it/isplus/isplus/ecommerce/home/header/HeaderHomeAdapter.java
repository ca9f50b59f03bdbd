/*
 * Supplies a RecyclerView with a single header item, inflated from the image slider layout through
 * data binding and wrapped in a HeaderHomeViewHolder. Binding sets nothing per position.
 */
package it.isplus.isplus.ecommerce.home.header;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import it.isplus.isplus.R;
import it.isplus.isplus.databinding.EcommerceImageSliderItemBinding;

public class HeaderHomeAdapter extends RecyclerView.Adapter<HeaderHomeViewHolder> {


    private Context mContext;

    public HeaderHomeAdapter(Context context) {
        mContext = context;
    }


    @Override
    public HeaderHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes false for attaching because RecyclerView adds the item view to the parent itself.
        EcommerceImageSliderItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.ecommerce_image_slider_item, parent, false);
        return new HeaderHomeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(HeaderHomeViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Always one item, whatever data exists.
        return 1;
    }
}
