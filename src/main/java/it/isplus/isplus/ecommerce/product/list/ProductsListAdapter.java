/*
 * Binds the items of a Products collection into a RecyclerView using one of three item layouts.
 * The layout is chosen by the type given at construction: 0 for module, 1 for list, and any other
 * value for stream. viewType is never consulted, so every row in one adapter uses the same layout.
 * Switching layouts therefore means installing a new adapter, which
 * ProductsListFragment.loadAdapterList does. Creation and binding switch on the same field, so the
 * holder class cast in binding matches the class created.
 */
package it.isplus.isplus.ecommerce.product.list;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import it.isplus.isplus.R;
import it.isplus.isplus.databinding.EcommerceProductItemTypeListBinding;
import it.isplus.isplus.databinding.EcommerceProductItemTypeModuleBinding;
import it.isplus.isplus.databinding.EcommerceProductItemTypeStreamBinding;
import it.isplus.isplus.ecommerce.ecommerce_global_models.Products;
import it.isplus.isplus.ecommerce.product.list.type_list.ProductsListTypeListViewHolder;
import it.isplus.isplus.ecommerce.product.list.type_module.ProductsListTypeModuleViewHolder;
import it.isplus.isplus.ecommerce.product.list.type_stream.ProductsListTypeStreamViewHolder;

class ProductsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values match the type kept by ProductsListViewModel. Type 2 (stream) has no constant
     * and is handled by the default branches.
     */
    private static final int TYPE_MODULE = 0;
    private static final int TYPE_LIST = 1;

    private Products mProducts;
    private int mType;

    ProductsListAdapter(Products products, int type) {
        this.mProducts = products;
        this.mType = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        RecyclerView.ViewHolder holder;
        // The switch uses mType rather than viewType because the whole adapter shows one layout.
        switch (mType) {
            case TYPE_MODULE:
                EcommerceProductItemTypeModuleBinding moduleBinding = DataBindingUtil.inflate(layoutInflater,
                        R.layout.ecommerce_product_item_type_module,
                        parent,
                        false);
                holder = new ProductsListTypeModuleViewHolder(moduleBinding);
                break;
            case TYPE_LIST:
                EcommerceProductItemTypeListBinding listBinding = DataBindingUtil.inflate(layoutInflater,
                        R.layout.ecommerce_product_item_type_list,
                        parent,
                        false);
                holder = new ProductsListTypeListViewHolder(listBinding);
                break;
            default:
                EcommerceProductItemTypeStreamBinding streamBinding = DataBindingUtil.inflate(layoutInflater,
                        R.layout.ecommerce_product_item_type_stream,
                        parent,
                        false);
                holder = new ProductsListTypeStreamViewHolder(streamBinding);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mType) {
            case TYPE_MODULE:
                // The cast holds because onCreateViewHolder built the holder from the same mType.
                ProductsListTypeModuleViewHolder productsListTypeModuleViewHolder = (ProductsListTypeModuleViewHolder) holder;
                productsListTypeModuleViewHolder.bind(mProducts.getProducts().get(position));
                break;
            case TYPE_LIST:
                ProductsListTypeListViewHolder productsListTypeListViewHolder = (ProductsListTypeListViewHolder) holder;
                productsListTypeListViewHolder.bind(mProducts.getProducts().get(position));
                break;

            default:
                ProductsListTypeStreamViewHolder productsListTypeStreamViewHolder = (ProductsListTypeStreamViewHolder) holder;
                productsListTypeStreamViewHolder.bind(mProducts.getProducts().get(position));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Count and binding read the live list inside mProducts, so rows appended by loadMore are
        // counted once the adapter is notified.
        return mProducts.getProducts().size();
    }

}
