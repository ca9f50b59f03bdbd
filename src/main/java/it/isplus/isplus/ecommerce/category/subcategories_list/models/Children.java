/*
 * Holds the subcategories of one category, and is Parcelable so the list can travel with the
 * children list fragment. The package-visible constructor starts the fetch at once. When the
 * results arrive, each returned row becomes a global Category, the container view model is told
 * that loading has finished, and a new SubCategoriesChildrenListFragment is shown for this object.
 * Until then getChildren returns an empty list. On failure the list stays empty and no fragment is
 * opened.
 */
package it.isplus.isplus.ecommerce.category.subcategories_list.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.britevo.xmlrpc.data.CXRDataBlock;

import it.isplus.isplus.R;
import it.isplus.isplus.ecommerce.Utility;
import it.isplus.isplus.ecommerce.category.subcategories_list.SubCategoriesContainerViewModel;
import it.isplus.isplus.ecommerce.category.subcategories_list.children_list.SubCategoriesChildrenListFragment;
import it.isplus.isplus.ecommerce.ecommerce_global_models.CategoryFetcher;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Children implements Parcelable {

    /**
     * Starts empty and is filled only by load or by the parcel constructor. getChildren hands out
     * this same list object, so callers see rows as they are added.
     */
    private List<it.isplus.isplus.ecommerce.ecommerce_global_models.Category> mChildren = new ArrayList<>();

    Children(Context context, it.isplus.isplus.ecommerce.ecommerce_global_models.Category category, SubCategoriesContainerViewModel model, SubCategories subCategories) {
        load(context, category, model, subCategories);
    }

    private void load(Context context, it.isplus.isplus.ecommerce.ecommerce_global_models.Category category, SubCategoriesContainerViewModel model, SubCategories subCategories) {
        // The fetch runs on the io scheduler and the results are handled on the main thread,
        // because the fragment switch below must happen there. On error the loading flag is cleared.
        Observable.fromCallable(() -> CategoryFetcher.newInstance(context).getSubCategories(category.getId()))
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(table -> {
                      // Rows are appended in the order the table returns them, so the children
                      // keep that order in the list.
                      for (CXRDataBlock block : table.getRows()) {
                          this.mChildren.add(new it.isplus.isplus.ecommerce.ecommerce_global_models.Category(context, block));
                      }
                      // The flag is set only after every row has been added, so the fragment
                      // opened next receives the complete list.
                      model.setFinishLoad(true);
                      Utility.runNewFragment(context, R.id.subcategory_children_fragment, SubCategoriesChildrenListFragment.newInstance(this, subCategories), null, false);
                  }, throwable -> model.setFinishLoad(true));
    }

    public List<it.isplus.isplus.ecommerce.ecommerce_global_models.Category> getChildren() {
        return mChildren;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the child list. The private constructor must read it back with
        // createTypedArrayList in the same form.
        dest.writeTypedList(mChildren);
    }

    /**
     * Rebuilds just the list from a parcel. Unlike the other constructor, it starts no fetch and
     * touches no view model.
     */
    private Children(Parcel dest) {
        mChildren = dest.createTypedArrayList(it.isplus.isplus.ecommerce.ecommerce_global_models.Category.CREATOR);
    }

    /**
     * Parcel uses this creator to rebuild Children objects, including arrays of them.
     */
    public static final Parcelable.Creator<Children> CREATOR = new Parcelable.Creator<Children>() {

        @Override
        public Children createFromParcel(Parcel source) {
            return new Children(source);
        }

        @Override
        public Children[] newArray(int size) {
            return new Children[size];
        }

    };

}
