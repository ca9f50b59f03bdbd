/*
 * Turns a section's value, expected to be a map, into a table of distinctive attributes. It
 * exposes that table, the context and a selection listener to a layout that lists them in a nested
 * RecyclerView. The static binding adapter takes those three bound values and builds a vertical
 * list backed by AttributiDistintiviAdapter. A flag tells the layout whether the table has any
 * rows.
 */
package it.isplus.isplus.displayobjs.elements.chooselistitem.articoloattributedistinctive;

import android.content.Context;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.britevo.xmlrpc.data.CXRDataTable;

import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.displayobjs.DisplayObjsItemViewModel;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;
import it.isplus.isplus.ecommerce.product.model.AttributiDistintivi;
import it.isplus.isplus.ecommerce.product.scheda.attributi_distintivi_list.AttributiDistintiviAdapter;
import it.isplus.isplus.ecommerce.product.scheda.attributi_distintivi_list.AttributiDistintiviViewModel;

import java.util.HashMap;

public class ChooseListItemAttrDistViewModel extends DisplayObjsItemViewModel {
    private static final String TAG = "it.isplus.isplus.displayobjs.elements.chooselistitem.articoloattributedistinctive.ChooseListItemAttrDistViewModel";

    private AttributiDistintivi mAttributesDistintivi;

    private AttributiDistintiviViewModel.OnAttributeSelectedListener mAttributeListener;
    private boolean hasAttributesDistintivi;


    ChooseListItemAttrDistViewModel(Context context, DisplayObjsVMCallback displayObjsVMCallback, CGSectionData sectionData, AttributiDistintiviViewModel.OnAttributeSelectedListener attributeListener) {
        super(context, displayObjsVMCallback, sectionData);

        if (mSectionData != null) {
            try {
                // The value object is cast to HashMap. A value of another type throws
                // ClassCastException, which the catch below prints. The flag, the attributes and
                // the listener then all stay unset, because the listener is assigned last.
                CXRDataTable cxrDataTableListAttributi = new CXRDataTable("lista_attributi", (HashMap) (mSectionData.getValueObject()));
                // For example, a table with 3 rows sets the flag to true, and one with 0 rows sets
                // it to false.
                setHasAttributesDistintivi(cxrDataTableListAttributi.getNumRows() > 0);
                setAttributiDistintivi(new AttributiDistintivi(cxrDataTableListAttributi));

                mAttributeListener = attributeListener;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Bindable
    public Context getContext() {
        return mContext;
    }

    @Bindable
    public AttributiDistintiviViewModel.OnAttributeSelectedListener getAttributeListener() {
        return mAttributeListener;
    }

    @Bindable
    public boolean getHasAttributesDistintivi() {
        return hasAttributesDistintivi;
    }

    /**
     * The flag is a plain field, so the property change must be raised here for the layout to
     * re-read it.
     */
    private void setHasAttributesDistintivi(boolean hasAttributesDistintivi) {
        this.hasAttributesDistintivi = hasAttributesDistintivi;
        notifyPropertyChanged(33);
    }

    @Bindable
    public AttributiDistintivi getAttributiDistintivi() {
        return mAttributesDistintivi;
    }

    /**
     * Raises a change so that the adapterAttributiDistintivi binding rebuilds the list from the
     * new attributes.
     */
    public void setAttributiDistintivi(AttributiDistintivi attributesDistintivi){
        mAttributesDistintivi = attributesDistintivi;
        notifyPropertyChanged(140);
    }

    /**
     * Data binding calls this only when all three attributes are set in the layout. Each call
     * replaces the layout manager and the adapter, so a rebind builds a new adapter over the new
     * data.
     */
    @BindingAdapter(value = {"adapterAttributiDistintivi", "context", "listener"})
    public static void setAdapterAttributiDistintivi(RecyclerView recyclerView, AttributiDistintivi attributiDistintivi, Context context, AttributiDistintiviViewModel.OnAttributeSelectedListener listener) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        // Tells RecyclerView that adapter content changes do not alter its own size, so it can
        // skip a full relayout when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new AttributiDistintiviAdapter(listener, context, attributiDistintivi));
    }

}
