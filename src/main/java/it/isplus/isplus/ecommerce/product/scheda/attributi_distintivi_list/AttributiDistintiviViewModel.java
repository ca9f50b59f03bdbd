/*
 * Presents one distinctive attribute as a row showing its description, its current value or a
 * placeholder, and a chevron, and lets the user change the value. openSelector lists the admitted
 * values in a dialog. Picking one stores it on the attribute, refreshes the row's value and italic
 * flag, and informs the listener. The static isItalic binding adapter renders the text bold, and
 * bold italic while no value is chosen.
 */
package it.isplus.isplus.ecommerce.product.scheda.attributi_distintivi_list;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.content.res.AppCompatResources;
import android.widget.TextView;

import it.isplus.isplus.R;
import it.isplus.isplus.ecommerce.product.model.AttributoDistintivo;

public class AttributiDistintiviViewModel extends BaseObservable {

    private Context context;
    private OnAttributeSelectedListener listener;
    private AttributoDistintivo attribute;

    private String mLabel;
    private String mValue;
    private boolean textStileItalic;
    private Drawable mDrawableEnd;

    AttributiDistintiviViewModel(OnAttributeSelectedListener listener, Context context, AttributoDistintivo item) {
        this.context = context;
        this.listener = listener;
        this.attribute = item;
        this.mLabel = item.getDescription();
        // With no current value, the placeholder string is shown and the italic flag is set, so an
        // unselected attribute reads in bold italic.
        this.mValue = item.getCurrentValue() == null ? context.getString(R.string.no_attribute_selected) : item.getCurrentValue().getLabel();
        this.textStileItalic = item.getCurrentValue() == null;
        this.mDrawableEnd = AppCompatResources.getDrawable(context, R.drawable.android_ic_chevron_right_black);
    }

    @Bindable
    public String getLabel() {
        return mLabel;
    }

    @Bindable
    public String getValue() {
        return mValue;
    }

    @Bindable
    public Drawable getDrawableEnd() {
        return mDrawableEnd;
    }

    @Bindable
    public boolean getTextStileItalic() {
        return textStileItalic;
    }

    @BindingAdapter("isItalic")
    public static void setBold(TextView view, boolean value) {
        if (value) {
            view.setTypeface(null, Typeface.BOLD_ITALIC);
        } else {
            view.setTypeface(null, Typeface.BOLD);
        }
    }

    public void openSelector(){
        // Labels are copied in list order, so the dialog's clicked index i maps straight back to
        // getAdmittedValues().get(i).
        CharSequence[] valoriAmmessi = new CharSequence[attribute.getAdmittedValues().size()];
        for(int i=0; i< valoriAmmessi.length; i++){
            valoriAmmessi[i] = attribute.getAdmittedValues().get(i).getLabel();
        }

        new AlertDialog.Builder(context).setTitle(context.getString(R.string.select_attribute, attribute.getDescription())).setItems(valoriAmmessi, (dialogInterface, i) -> {
            AttributoDistintivo.AdmittedValue admittedValueSelected = attribute.getAdmittedValues().get(i);
            attribute.setCurrentValue(admittedValueSelected);
            // Read back from the attribute after the value is set, not assumed.
            textStileItalic = attribute.getCurrentValue() == null;
            mValue = admittedValueSelected.getLabel();
            // The listener runs before the notifications, so it sees the updated attribute while
            // the row still shows the old text.
            listener.onAttributeSelected(attribute);
            // generated binding ids for the italic flag and the value
            notifyPropertyChanged(186);
            notifyPropertyChanged(156);
        }).show();
    }

    public interface OnAttributeSelectedListener {
        void onAttributeSelected(AttributoDistintivo attribute);
    }
}
