/*
 * Backs one category tile by copying the name, image URL and article and subcategory flags from a
 * Category and exposing them as bindable properties. When the category reports an image but has no
 * URL, the image is fetched through the Category and delivered to setImage, which notifies the
 * binding so the animation adapter swaps the drawable. Tapping the tile opens a product list or a
 * subcategory container, or shows a toast when the category has neither articles nor
 * subcategories.
 */
package it.isplus.isplus.ecommerce.category.root_list;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.content.res.AppCompatResources;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.britevo.xmlrpc.utility.SM;
import com.squareup.picasso.Picasso;

import it.isplus.isplus.BR;
import it.isplus.isplus.R;
import it.isplus.isplus.ecommerce.Utility;
import it.isplus.isplus.ecommerce.category.subcategories_list.SubCategoriesContainerFragment;
import it.isplus.isplus.ecommerce.ecommerce_global_models.Category;
import it.isplus.isplus.ecommerce.product.list.ProductsListFragment;

public class CategoriesListItemViewModel extends BaseObservable {

    private String mName;

    private Drawable mImage;
    private String mImageUrl;

    private boolean mHasSubcategories;
    private boolean mHasArticles;
    private boolean mHasImage;

    private Category mCategory;

    private Context mContext;

    CategoriesListItemViewModel(Context context, Category category){
        mContext = context;
        mCategory = category;

        mName = mCategory.getName();

        mImageUrl = mCategory.getImageUrl();
        mHasArticles = mCategory.hasSubArticles();
        mHasSubcategories = mCategory.hasSubCategories();
        mHasImage = mCategory.hasImage();

        // A URL takes priority: the drawable fetch runs only when SM.isEmpty reports the URL empty
        // and hasImage is true, so a tile with a URL is drawn through setImageUrl instead.
        if(SM.isEmpty(mImageUrl) && mHasImage)
            mCategory.fetchImage(this::setImage, category.getId());
    }

    @Bindable
    public String getName() {
        return mName;
    }

    @Bindable
    public Drawable getImage() {
        return mImage;
    }

    @Bindable
    public boolean isHasSubcategories() {
        return mHasSubcategories;
    }

    @Bindable
    public String getImageUrl() {
        return mImageUrl;
    }

    public void setName(String name) {
        mName = name;
        notifyPropertyChanged(BR.name);
    }

    public void setImage(Drawable image) {
        mImage = image;
        notifyPropertyChanged(BR.image);
    }

    @BindingAdapter("animation")
    public static void setAnimation(ImageView hideImage, Drawable image){
        // Runs each time the image property changes, fading the view around the point where the
        // new drawable is set.
        hideImage.startAnimation(AnimationUtils.loadAnimation(hideImage.getContext(), R.anim.fade_out));
        hideImage.setImageDrawable(image);
        hideImage.startAnimation(AnimationUtils.loadAnimation(hideImage.getContext(), R.anim.fade_in));
    }

    public void onSelectCategory(){

        Bundle bundle = new Bundle();
        // Stored under the key "category", the same key CategoriesListFragment reads from its
        // arguments.
        bundle.putParcelable("category", mCategory);

        // Subcategories win over articles: a category with both opens the subcategory container,
        // and only articles with no subcategories open the product list.
        if(mHasArticles && !mHasSubcategories){
            Utility.runNewFragment(mContext, R.id.layout_ecommerce, ProductsListFragment.newInstance(), bundle);
        }else if(mHasSubcategories){
            SubCategoriesContainerFragment subCategoriesContainerFragment = SubCategoriesContainerFragment.newInstance();
            Utility.runNewFragment(mContext, R.id.layout_ecommerce, subCategoriesContainerFragment, bundle);
            subCategoriesContainerFragment.setImageUrl(mImageUrl);
        }else{
            Toast.makeText(mContext, mContext.getString(R.string.no_subscat_no_art), Toast.LENGTH_SHORT).show();
        }
    }

    @BindingAdapter("imageUrl")
    public static void setImageUrl(ImageView imageView, String url) {
        // When SM.isEmpty reports the URL empty, empty_image is set directly; otherwise Picasso
        // shows it as a placeholder until the download completes.
        if (!SM.isEmpty(url)) {
            Picasso.get().load(url)
                    .placeholder(R.drawable.empty_image)
                    .into(imageView);
        } else {
            imageView.setImageDrawable(AppCompatResources.getDrawable(imageView.getContext(), R.drawable.empty_image));
        }
    }
}
