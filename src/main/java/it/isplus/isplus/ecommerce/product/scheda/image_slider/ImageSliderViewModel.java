/*
 * Exposes one product's image URL, click action and scale type to the slider row layout. A static
 * binding adapter loads the URL into an ImageView, and the click handler opens either a product
 * sheet or a category sheet depending on the product's type flag.
 */
package it.isplus.isplus.ecommerce.product.scheda.image_slider;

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

    public Product mProduct;
    public String mImageUrl;
    public String mAction;
    public ImageView.ScaleType mScaleTypeImage;

    ImageSliderViewModel(Product product, String action) {
        mProduct = product;

        mImageUrl = product.getImageUrl();
        mAction = action;
        // Falls back to CENTER_CROP when the adapter supplied no scale type, so the layout always
        // receives a non-null value.
        mScaleTypeImage = product.getScaleTypeImage() != null ? product.getScaleTypeImage() : ImageView.ScaleType.CENTER_CROP;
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

    /**
     * Runs for any ImageView whose layout sets imageUrl. An empty URL, as judged by SM.isEmpty,
     * shows empty_image directly; otherwise Picasso loads the URL and shows that same drawable
     * while loading.
     */
    @BindingAdapter("imageUrl")
    public static void loadImage(ImageView view, String url) {
        if (!SM.isEmpty(url))
            Picasso.get().load(url).placeholder(R.drawable.empty_image).into(view);
        else
            view.setImageDrawable(AppCompatResources.getDrawable(view.getContext(), R.drawable.empty_image));
    }

    public void onClickImageView(Product product) {
        // Only OPEN-CONTENT, in any letter case, reacts; any other action, null included, does
        // nothing. Flag 0 opens the product sheet; any other flag builds a Category from a block
        // holding only the id.
        if ("OPEN-CONTENT".equalsIgnoreCase(mAction)) {
            if (product.getFlagTipo() == 0) {
                product.loadProductScheda(product.getId());
            } else {
                CXRDataBlock data = new CXRDataBlock();
                data.set("id", product.getId());
                Category category = new Category(product.getContext(), data);
                category.loadCategoryScheda();
            }
        }
    }
}
