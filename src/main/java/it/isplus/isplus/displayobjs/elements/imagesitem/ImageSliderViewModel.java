/*
 * Exposes one slide's image string and action to its layout and loads the image through Picasso.
 * On a tap it calls the product's own load method or a Category's, but only when the action is
 * OPEN-CONTENT.
 */
package it.isplus.isplus.displayobjs.elements.imagesitem;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.support.v7.content.res.AppCompatResources;
import android.widget.ImageView;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.utility.SM;
import com.squareup.picasso.Picasso;

import it.isplus.isplus.R;
import it.isplus.isplus.ecommerce.ecommerce_global_models.Category;
import it.isplus.isplus.ecommerce.ecommerce_global_models.Product;

public class ImageSliderViewModel extends BaseObservable {

    public String mImageUrl;
    public String mAction;
    public ImageView.ScaleType mScaleTypeImage;

    ImageSliderViewModel(String imageUrl, String action) {
        mImageUrl = imageUrl;
        mAction = action;
        this.mScaleTypeImage = ImageView.ScaleType.CENTER_CROP;
    }

    @Bindable
    public String getImage() {
        return mImageUrl;
    }

    @Bindable
    public String getImageUrl() {
        return mImageUrl;
    }

    @Bindable
    public String getAction() {
        return mAction;
    }

    @Bindable
    public ImageView.ScaleType getScaleTypeImage() {
        return mScaleTypeImage;
    }

    @BindingAdapter("imageUrl")
    public static void loadImage(ImageView view, String image) {

        // When SM.isEmpty reports false, Picasso loads the string asynchronously and shows
        // empty_image until it arrives. Otherwise empty_image is set directly, so a reused
        // ImageView never keeps an old picture.
        if (SM.isEmpty(image) == false) // Check is empty image url
            Picasso.get().load(image).placeholder(R.drawable.empty_image).into(view);
        else
            view.setImageDrawable(AppCompatResources.getDrawable(view.getContext(), R.drawable.empty_image));
    }

    public void onClickImageView(Product category){
        // The action is matched ignoring case; any other action, including the empty one set by
        // setAdapterImages, makes the tap do nothing.
        if("OPEN-CONTENT".equalsIgnoreCase(mAction)){

            // A flag type of 0 loads the product by its own id; any other value puts that id under
            // "id" in a data block and loads the matching Category instead.
            if(category.getFlagTipo() == 0)
                category.loadProductScheda(category.getId());
            else{
                CXRDataBlock row_data = new CXRDataBlock();
                row_data.set( "id", category.getId() );

                Category categoryModel = new Category(category.getContext(), row_data);
                categoryModel.loadCategoryScheda();
            }
        }
    }
}
