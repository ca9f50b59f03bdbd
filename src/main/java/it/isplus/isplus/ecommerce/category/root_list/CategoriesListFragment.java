/*
 * Shows the category grid: it reads an optional category and filter from its arguments, sets the
 * toolbar title and binds a CategoriesListViewModel, whose construction starts the first page
 * load. The filter is passed through to that view model, so a null filter shows root categories.
 */
package it.isplus.isplus.ecommerce.category.root_list;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britevo.xmlrpc.data.CXRDataBlock;

import it.isplus.isplus.R;
import it.isplus.isplus.databinding.EcommerceCategoriesListBinding;
import it.isplus.isplus.ecommerce.BaseEcommerceFragment;
import it.isplus.isplus.ecommerce.Utility;
import it.isplus.isplus.ecommerce.ecommerce_global_models.Category;

public class CategoriesListFragment extends BaseEcommerceFragment {

    private EcommerceCategoriesListBinding mBinding;

    private Category mEcomItem;
    private CXRDataBlock mFilter;

    public static CategoriesListFragment newInstance(){
        return new CategoriesListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Without arguments both fields stay null, which leads to the root load.
        if(args != null){
            mEcomItem = args.getParcelable("category");
            mFilter = (CXRDataBlock)args.getSerializable("filter");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Utility.setTitle(getActivity(), R.string.categories_toolbar_title);

        mBinding = DataBindingUtil.inflate(inflater, R.layout.ecommerce_categories_list, container, false);
        mBinding.setViewModel(new CategoriesListViewModel(getActivity(), mFilter, this));
        return mBinding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The findItem result is used directly, so the menu set up before this call must contain
        // menu_customers.
        menu.findItem(R.id.menu_customers).setVisible(shouldShowContacts());
    }

    @Override
    protected void updateCart() {
        Log.d("Categories", "PROVO A FARE updateCart 3");
        // Replaces the view model rather than refreshing it, which drops loaded pages and loads
        // again from page 0 with the same filter; mBinding is set in onCreateView, so the view
        // must already exist.
        mBinding.setViewModel(new CategoriesListViewModel(getActivity(), mFilter, this));
    }
}
