/*
 * Holds one chip's title and filter for data binding and passes a chip click on to the shared
 * Chips model; each row holder reuses one instance and refills it through the setters.
 */
package it.isplus.isplus.ecommerce.home.chip;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.britevo.xmlrpc.data.CXRDataBlock;

import it.isplus.isplus.ecommerce.home.chip.model.Chips;

public class ChipViewModel extends BaseObservable {
    private String mTitle;
    private CXRDataBlock mFilter;
    private Chips mChips;

    ChipViewModel(Chips chips) {
        this.mChips = chips;
    }

    @Bindable
    public String getTitle() {
        return mTitle;
    }

    @Bindable
    public CXRDataBlock getFilter() {
        return mFilter;
    }

    public void setTitle(String newValue) {
        this.mTitle = newValue;
        notifyPropertyChanged(80);
    }

    public void setFilter(CXRDataBlock newValue) {
        this.mFilter = newValue;
        notifyPropertyChanged(149);
    }

    /**
     * The filter comes from the bound layout; a null filter makes Chips open the plain category
     * list.
     */
    public void onChipClicked(CXRDataBlock filter) {
        mChips.loadNewFragment(filter);
    }
}
