/*
 * Product row view model for the filter strips; it adds nothing and passes context and product
 * straight to ProductItemViewModel.
 */
package it.isplus.isplus.ecommerce.home.filters;

import android.content.Context;

import it.isplus.isplus.ecommerce.ecommerce_global_models.Product;
import it.isplus.isplus.ecommerce.product.list.ProductItemViewModel;

public class FilterProductsViewModel extends ProductItemViewModel {
    FilterProductsViewModel(Context context, Product product) {
        super(context, product);
    }
}
