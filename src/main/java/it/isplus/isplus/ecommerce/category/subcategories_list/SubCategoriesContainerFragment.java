/*
 * Hosts the subcategory browser screen. onCreate reads a Category parcel from the arguments under
 * the key "category". onCreateView inflates the container layout and binds a fresh
 * SubCategoriesContainerViewModel built from the activity, the image URL and that category. The
 * image URL is read only when the view is created and in updateCart, so setImageUrl has to be
 * called before the view exists. updateCart rebuilds the view model from the same inputs, so the
 * new instance starts with its load and children-list flags false again.
 */
package it.isplus.isplus.ecommerce.category.subcategories_list;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import it.isplus.isplus.R;
import it.isplus.isplus.databinding.EcommerceSubcategoriesContainerBinding;
import it.isplus.isplus.ecommerce.BaseEcommerceFragment;
import it.isplus.isplus.ecommerce.ecommerce_global_models.Category;

public class SubCategoriesContainerFragment extends BaseEcommerceFragment {

    private EcommerceSubcategoriesContainerBinding binding;
    private Drawable mImage;
    private String mImageUrl;
    private Category mRootCategory;

    public static SubCategoriesContainerFragment newInstance() {
        SubCategoriesContainerFragment fragment = new SubCategoriesContainerFragment();
        return fragment;
    }

    public void setImage(Drawable image) {
        this.mImage = image;
    }

    public void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null) {
            // Without arguments mRootCategory stays null and is passed unchanged into the view
            // model and its SubCategories model.
            mRootCategory = bundle.getParcelable("category");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.ecommerce_subcategories_container, container, false);
        binding.setViewModel(new SubCategoriesContainerViewModel(getActivity(), mImageUrl, mRootCategory));
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem customers = menu.findItem(R.id.menu_customers);
        // Hides the customers entry on this screen; findItem returns null when the menu has no
        // item with this id, and setVisible would then throw.
        customers.setVisible(false);
    }

    @Override
    protected void updateCart() {
        Log.d("SubCategories", "PROVO A FARE updateCart 4");
        // Uses the binding assigned in onCreateView, so this must only run after the view has been
        // created.
        binding.setViewModel(new SubCategoriesContainerViewModel(getActivity(), mImageUrl, mRootCategory));
    }
}
