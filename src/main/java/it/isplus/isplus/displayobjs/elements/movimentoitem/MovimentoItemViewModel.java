/*
 * Prepares one cart line for display and handles its row actions. The constructor reads the
 * section value as a map and wraps it in a CGMovimento, which is kept for the click handlers. From
 * it, the constructor fills the name, image address, attribute description, formatted price,
 * quantity and unit, each through a private setter that also notifies the binding. The layout
 * reads these through the bindable getters, loads the image with the loadImage adapter, and calls
 * onClickQuantity and onClickRemove, which report the line's combined code through
 * OnCartMovementListener.
 */
package it.isplus.isplus.displayobjs.elements.movimentoitem;

import android.content.Context;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.utility.SM;
import com.squareup.picasso.Picasso;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGMovimento;
import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.displayobjs.DisplayObjsItemViewModel;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;
import it.isplus.isplus.ecommerce.BaseEcommerceFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MovimentoItemViewModel extends DisplayObjsItemViewModel {

    private static final String TAG = MovimentoItemViewModel.class.getCanonicalName();

    private String mName;
    private String mImageUrl;
    private String mPrice;
    private String mPriceListino;
    private String mDescription;
    private String mQuantity;
    private String mUnit;

    private boolean mShowPrice;
    private boolean mShowPriceListino;
    private boolean mShowDescription;
    private boolean mShowQuantity;
    private boolean mShowUnit;

    /**
     * The click handlers report quantity changes and removals to this listener, keyed by the
     * line's combined code.
     */
    private OnCartMovementListener listener;

    /**
     * These are the decimals for the quantity dialog input and for shown quantities. Both stay 0
     * in this class, so quantities show as whole numbers; 2.5 is shown as "3".
     */
    private int decimalIn = 0;
    private int decimalOut = 0;
    /**
     * Set in the constructor and read again by both click handlers for its combined code; stays
     * null if parsing throws.
     */
    private CGMovimento movimento;

    MovimentoItemViewModel(Context context,
                           DisplayObjsVMCallback viewModelCallback,
                           CGSectionData sectionData,
                           OnCartMovementListener listener){
        super(context, viewModelCallback, sectionData);
        this.listener = listener;
        // A value object that is not a map, or any later failure, is caught and printed; setters
        // already run keep their values and the rest stay at their defaults.
        if(mSectionData != null){
            try {

                movimento = new CGMovimento(new CXRDataBlock((HashMap) mSectionData.getValueObject()));
                setName(movimento.getDescrizione());
                setImageUrl(movimento.getImageUrl());

                CXRDataTable tabCombiVal = movimento.getTabCombiVal();
                // The description is shown only when the attribute table has rows.
                boolean showDescription = tabCombiVal != null && tabCombiVal.size() > 0;
                setShowDescription(showDescription);

                String description = "";
                // Rows are joined as "attribute=value" lines separated by newlines, with no
                // trailing newline; two rows give "Size=M\nColour=Red".
                if (showDescription) {
                    List<CXRDataBlock> listDescrizione = tabCombiVal.getRows();

                    for (int i=0; i<listDescrizione.size(); i++) {
                        CXRDataBlock dataBlock = listDescrizione.get(i);
                        description = description + dataBlock.getString("descrizione_attributo") + "=" + dataBlock.getString("valore");

                        if (i < listDescrizione.size() - 1)
                            description = description + "\n";
                    }

                }
                setDescription(description);

                Double prezzoIva = movimento.getPrezzoIvato();
                Double prezzoNonIva = movimento.getPrezzo();

                Log.d(TAG, "Prezzo Calc = " + movimento.getPrezzoAcqCalcolatoIvato());
                Log.d(TAG, "Prezzo Calc Ivato = " + movimento.getPrezzoAcqCalcolato());

                    String price = "";
                    // The flag picks getPrezzoIvato or getPrezzo. Either way the value is
                    // formatted with the pattern from getPriceFormat and the default locale's
                    // decimal separator.
                    if(movimento.getFlUsaPrezziIvatiPurchaseorder()) {
                             price = String.format(Locale.getDefault(), getPriceFormat(mContext, movimento), prezzoIva);
                    }else{
                         price = String.format(Locale.getDefault(), getPriceFormat(mContext, movimento), prezzoNonIva);
                    }

                setPrice(price);
                setShowPrice(!TextUtils.isEmpty(price));
                setShowPriceListino(false);

                // Quantity and unit appear only when the line allows it. With an orderable unit
                // set, the ordered quantity is used, else the plain quantity; a null quantity
                // shows as "0".
                if (movimento.getVisuaQuant()) {
                    setShowQuantity(true);
                    setShowUnit(true);
                    Double quantitaOrdinata = !TextUtils.isEmpty(movimento.getUnitaOrdinabile()) ? movimento.getQuantitaOrdinata() : movimento.getQuantita();
                    String formatPattern = "%." + decimalOut + "f";
                    if (quantitaOrdinata == null) quantitaOrdinata = 0d;
                    String quantitaCalcolata = String.format(formatPattern, quantitaOrdinata);

                    setQuantity(quantitaCalcolata);

                    // The unit falls back from the orderable unit to the plain unit, and finally
                    // to a generic string resource.
                    if (!SM.isEmpty(movimento.getUnitaOrdinabile())) {
                        setUnit(movimento.getUnitaOrdinabile());
                    } else
                        setUnit(TextUtils.isEmpty(movimento.getUnita()) ? mContext.getString(R.string.ecommerce_product_components_quantity) : movimento.getUnita());
                } else {
                    setShowQuantity(false);
                    setShowUnit(false);
                }

            } catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    @Bindable
    public String getName() {
        return mName;
    }

    private void setName(String name) {
        this.mName = name;
        notifyPropertyChanged(72);
    }

    @Bindable
    public String getImageUrl() {
        return mImageUrl;
    }

    private void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
        notifyPropertyChanged(86);
    }

    @Bindable
    public String getPrice() {
        return mPrice;
    }

    private void setPrice(String price) {
        this.mPrice = price;
        notifyPropertyChanged(109);
    }

    @Bindable
    public String getPriceListino() {
        return mPriceListino;
    }

    private void setPriceListino(String price) {
        this.mPriceListino = price;
        notifyPropertyChanged(105);
    }

    @Bindable
    public boolean getShowPrice() {
        return mShowPrice;
    }

    private void setShowPrice(boolean show) {
        this.mShowPrice = show;
        notifyPropertyChanged(203);
    }

    @Bindable
    public boolean getShowPriceListino() {
        return mShowPriceListino;
    }

    private void setShowPriceListino(boolean show) {
        this.mShowPriceListino = show;
        notifyPropertyChanged(123);
    }

    @Bindable
    public boolean getShowDescription() {
        return mShowDescription;
    }

    private void setShowDescription(boolean show) {
        this.mShowDescription = show;
        notifyPropertyChanged(4);
    }

    @Bindable
    public String getDescription() {
        return mDescription;
    }

    private void setDescription(String description) {
        this.mDescription = description;
        notifyPropertyChanged(79);
    }

    @Bindable
    public boolean getShowQuantity() {
        return mShowQuantity;
    }

    private void setShowQuantity(boolean show) {
        this.mShowQuantity = show;
        notifyPropertyChanged(2);
    }

    @Bindable
    public String getQuantity() {
        return mQuantity;
    }

    private void setQuantity(String quantity) {
        this.mQuantity= quantity;
        notifyPropertyChanged(190);
    }

    @Bindable
    public boolean getShowUnit() {
        return mShowUnit;
    }

    private void setShowUnit(boolean show) {
        this.mShowUnit = show;
        notifyPropertyChanged(198);
    }

    @Bindable
    public String getUnit() {
        return mUnit;
    }

    private void setUnit(String unit) {
        this.mUnit= unit;
        notifyPropertyChanged(170);
    }

    /**
     * Layouts use this adapter through the loadImage attribute. Picasso shows the placeholder
     * while loading, and an empty address sets the placeholder directly without a request.
     */
    @BindingAdapter("loadImage")
    public static void loadImage(ImageView view, String url) {
        if(!SM.isEmpty(url)) {
            Picasso.get().load(url).placeholder(R.drawable.empty_image).into(view);
        } else {
            view.setImageDrawable(AppCompatResources.getDrawable(view.getContext(), R.drawable.empty_image));
        }
    }

    /**
     * Builds a format pattern, not a price: the optional currency text plus a space, a %f with the
     * article's decimal count (default 2), and "/unit" when the line has a unit. With resource
     * text "X", 3 decimals and unit "kg" it returns "X %.3f/kg"; with an empty resource the
     * pattern starts at "%".
     */
    private String getPriceFormat(Context context, CGMovimento movimento) {
        String formatPreCurrency = context.getString(R.string.ecommerce_defaults_pre_currency);
        formatPreCurrency = TextUtils.isEmpty(formatPreCurrency) ? formatPreCurrency : formatPreCurrency + " ";

        String formatPostCurrency =  "";
        if (!TextUtils.isEmpty(movimento.getUnita()))
            formatPostCurrency ="/" + movimento.getUnita();

        String decimalPrice = movimento.getDecimalPriceArticolo();
        String decimalPriceFinal=TextUtils.isEmpty(decimalPrice) ? "2" : decimalPrice;
        String f= "f";

        return formatPreCurrency + "%." + decimalPriceFinal + f + formatPostCurrency;

    }
    /**
     * Opens a decimal input dialog. On confirm, the shown quantity is reformatted with decimalOut,
     * while the listener receives the confirmed value as entered rather than the rounded text.
     */
    public void onClickQuantity() {
        BaseEcommerceFragment.OnDecimalInputDialogListener onValueConfirmListener = new BaseEcommerceFragment.OnDecimalInputDialogListener(mContext.getString(R.string.ecommerce_cart_quantity_confirm), mContext.getString(R.string.cancel)) {
            @Override
            public void onValueConfirmed(final double value) {
                String  formatPattern = "%." + decimalOut + "f";
                String quantitaCalcolata = String.format(formatPattern, value);
                setQuantity(quantitaCalcolata);
                listener.onQuantityChangedCartMovement(movimento.getCodeCombinato(), value);
            }
        };
        showDecimalInputDialog(mContext.getString(R.string.select_quantity), decimalIn, onValueConfirmListener);
    }
    /**
     * Asks the listener to remove this line by its combined code; the row's own fields are not
     * changed here.
     */
    public void onClickRemove() {
        listener.onRemoveCartMovement(movimento.getCodeCombinato());
    }
    /**
     * Callbacks from a cart row; both identify the line by CGMovimento.getCodeCombinato.
     */
    public interface OnCartMovementListener {
        void onQuantityChangedCartMovement(String codeMov, Double quantityNew);
        void onRemoveCartMovement(String codeMov);
    }
}
