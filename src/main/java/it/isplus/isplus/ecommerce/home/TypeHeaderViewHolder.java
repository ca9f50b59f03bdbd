/*
 * Shows the home header as a horizontal product slider that snaps one page per swipe. bind takes
 * the first non-null Filter and waits for ArticoloGetDefault to deliver. It then loads that
 * filter's products through ProductFetcher on the io scheduler and fills an ImageSliderAdapter on
 * the main thread. Null filters, a null list or only null entries leave the slider unchanged.
 */
package it.isplus.isplus.ecommerce.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;

import it.isplus.isplus.databinding.EcommerceHomeHeaderListBinding;
import it.isplus.isplus.ecommerce.ecommerce_global_models.ArticoloGetDefault;
import it.isplus.isplus.ecommerce.ecommerce_global_models.Product;
import it.isplus.isplus.ecommerce.ecommerce_global_models.ProductFetcher;
import it.isplus.isplus.ecommerce.home.filters.model.Filter;
import it.isplus.isplus.ecommerce.home.filters.model.Filters;
import it.isplus.isplus.ecommerce.product.scheda.image_slider.ImageSliderAdapter;
import it.isplus.isplus.utility.LinePagerIndicatorOverLayoutDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TypeHeaderViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    private EcommerceHomeHeaderListBinding mHeaderListBinding;

    public TypeHeaderViewHolder(Context context, EcommerceHomeHeaderListBinding binding) {
        super(binding.getRoot());
        mContext = context;
        mHeaderListBinding = binding;
        mHeaderListBinding.ecommerceHomeHeaderListRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // PagerSnapHelper makes each fling stop on a single page.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mHeaderListBinding.ecommerceHomeHeaderListRv);
    }

    /**
     * The second parameter is not read. The product load completes after bind has returned, so the
     * adapter appears later.
     */
    public void bind(Filters filters, Boolean Artificial) {
        if (filters != null) {
            List<Filter> list = filters.getFilters();
            if (list != null) {
                // Only the first non-null filter is shown in the header slider
                for (Filter filter : list) {
                    if (filter != null) {
                        CXRDataBlock filterDataBlock = filter.getFilterDataBlock();

                        ArticoloGetDefault.getArticoloGetDefault(mContext, data -> {

                            Observable observable = Observable.fromCallable(() -> ProductFetcher.newInstance(mContext).getListFromHome(data, filterDataBlock, 0));
                            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(obj -> {
                                CXRDataTable table = (CXRDataTable) obj;
                                List<Product> imageSliders = new ArrayList<>();

                                // A null table still sets an adapter, with no products, which
                                // clears any earlier slides.
                                if (table != null) {
                                    for (int i = 0; i < table.getNumRows(); i++) {
                                        CXRDataBlock item = (CXRDataBlock) table.getRow(i);
                                        imageSliders.add(new Product(mContext, item));
                                    }
                                }
                                mHeaderListBinding.ecommerceHomeHeaderListRv.setAdapter(new ImageSliderAdapter(imageSliders, "OPEN-CONTENT", ImageView.ScaleType.CENTER_CROP));
                                mHeaderListBinding.ecommerceHomeHeaderListRv.addItemDecoration(new LinePagerIndicatorOverLayoutDecoration());
                            });
                        });

                        // Stops after the first non-null filter, so later filters in the list are
                        // never loaded here.
                        break;
                    }
                }
            }
        }
    }
}
