/*
 * Holds the read-only label and value of one attribute, copied from the item at construction and
 * exposed as bindable properties. Nothing changes them afterwards, so no change notifications are
 * sent.
 */
package it.isplus.isplus.ecommerce.product.scheda.attributes_list;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import it.isplus.isplus.ecommerce.product.model.Attribute;

public class AttributesViewModel extends BaseObservable {
    private String mLabel;
    private String mValue;

    AttributesViewModel(Attribute item) {
        this.mLabel = item.getLabel();
        this.mValue = item.getValue();
    }

    @Bindable
    public String getLabel() {
        return mLabel;
    }

    @Bindable
    public String getValue() {
        return mValue;
    }
}
