/*
 * Displays one cart movement as a row: image, name, a multiline attribute description, list and
 * discounted price, quantity with unit, a remove control and an optional arrow to the item detail
 * screen. bind fills every view from a CGMovimento and an ArticoloGetDefault each time the row is
 * reused, so visibilities and click listeners are set on every bind rather than left from a
 * previous movement. Tapping the quantity opens the fragment's decimal input dialog and passes the
 * confirmed value to the QuantityChangedListener the adapter installs.
 */
package it.isplus.isplus.ecommerce.cart.movement_list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.utility.SM;
import com.squareup.picasso.Picasso;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGMovimento;
import it.isplus.isplus.ecommerce.BaseEcommerceFragment;
import it.isplus.isplus.ecommerce.ecommerce_global_models.ArticoloGetDefault;
import it.isplus.isplus.ecommerce.item_detail.ItemDetailActivity;
import it.isplus.isplus.utility.IsApplication;

import java.util.List;
import java.util.Locale;

public class CartMovementViewHolder extends RecyclerView.ViewHolder
{
    private Activity activity;
    private BaseEcommerceFragment baseEcommerceFragment;
    private ImageView productImage;
    private TextView productName;
    private TextView productDescription;
    private TextView productPrice;
    private TextView productPriceToDiscount;
    private View productRemove;
    private TextView productQuantity;
    private TextView productUnit;
    private View detailArrow;
    /**
     * Set by the adapter through setQuantityChangedListener after bind; it must be non-null by the
     * time the user confirms a quantity in the dialog.
     */
    QuantityChangedListener quantityChangedListener;
    /**
     * Decimal digits refreshed from the movement on each bind: decimalIn for the quantity input
     * dialog, decimalOut for the displayed quantity.
     */
    private int decimalIn = 0;
    private int decimalOut = 0;

    public CartMovementViewHolder(Activity activity, BaseEcommerceFragment baseEcommerceFragment, ViewGroup parent)
    {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.ecommerce_cart_item, parent, false));

        this.activity = activity;
        this.baseEcommerceFragment = baseEcommerceFragment;
        productImage = itemView.findViewById(R.id.ecommerce_cart_item_image);
        productName = itemView.findViewById(R.id.ecommerce_cart_item_name);
        productDescription = itemView.findViewById(R.id.ecommerce_cart_item_description);
        productPrice = itemView.findViewById(R.id.ecommerce_cart_item_price);
        productPriceToDiscount = itemView.findViewById(R.id.ecommerce_cart_item_price_to_discount);
        productRemove = itemView.findViewById(R.id.ecommerce_cart_item_remove);
        productQuantity = itemView.findViewById(R.id.ecommerce_cart_item_quantity);
        productUnit = itemView.findViewById(R.id.ecommerce_cart_item_unit);
        detailArrow = itemView.findViewById(R.id.ecommerce_cart_item_next);

        // The strike-through flag is added once here, since this view only ever shows the
        // pre-discount price.
        int oldFlags = this.productPriceToDiscount.getPaintFlags();
        int newFlags = oldFlags | Paint.STRIKE_THRU_TEXT_FLAG;
        this.productPriceToDiscount.setPaintFlags(newFlags);

        final CartMovementViewHolder holder = this;

        productQuantity.setOnClickListener(v ->
        {
            // decimalIn is read when the tap happens, so the dialog uses the digits of whichever
            // movement is bound at that moment.
            baseEcommerceFragment.showDecimalInputDialog(activity.getString(R.string.select_quantity), decimalIn, new BaseEcommerceFragment.OnDecimalInputDialogListener(activity.getString(R.string.ecommerce_cart_quantity_confirm), activity.getString(R.string.cancel))
            {
                @Override
                public void onValueConfirmed(double value){
                    holder.quantityChangedListener.onQuantityChanged(value);
                }
            });
        });
    }

    public void bind(ArticoloGetDefault agd, CGMovimento movimento)
    {
        decimalIn = movimento.getDecimalIn();
        decimalOut = movimento.getDecimalOut();
        Picasso.get().load(movimento.getImageUrl()).into(productImage);
        productName.setText(movimento.getDati().getString("nome_articolo"));

        // Each row of this table adds one "descrizione_attributo=valore" line; rows Colour/Red and
        // Size/M give "Colour=Red\nSize=M", with no trailing newline.
        CXRDataTable dataTable = movimento.getDati().getCXRDataTable("obj_tab_combi_val");

        boolean hasDescription = dataTable != null && dataTable.size() > 0;
        productDescription.setVisibility(hasDescription ? View.VISIBLE : View.GONE);

        String description = "";

        if(hasDescription)
        {
            List<CXRDataBlock> rows = dataTable.getRows();

            for(int i = 0; i < rows.size(); i++)
            {
                CXRDataBlock row = rows.get(i);
                String descAttributo = row.getString("descrizione_attributo");
                String valore = row.getString("valore");

                description += descAttributo + "=" + valore;

                if(i < rows.size() - 1)
                {
                    description += "\n";
                }
            }
        }

        productDescription.setText(description);

        // Hidden by default and shown again only when a lower discounted price exists, so a
        // recycled row does not keep a previous struck price.
        productPriceToDiscount.setVisibility(View.GONE);

        String price = "";

        Double prezzoListinoIvato = movimento.getDati().getDouble("prezzo_listino_ivato");
        Double prezzoListino = movimento.getDati().getDouble("prezzo_listino");

        Double normal = null;
        Double discounted = null;

        // Chooses the "_ivato" price fields or the plain ones according to agd.usaPrezziIvati();
        // if the chosen list price is missing, no numeric price is shown.
        if (agd.usaPrezziIvati())
        {
            if (prezzoListinoIvato != null)
            {
                normal = prezzoListinoIvato;
                discounted = movimento.getDati().getDouble("prezzo_calcolato_ivato");
            }
        } else {
            if (prezzoListino != null)
            {
                normal = prezzoListino;
                discounted = movimento.getDati().getDouble("prezzo_calcolato");
            }
        }

        if(normal != null)
        {
            // Example: list 10.0 and calculated 8.0 show 10.00 struck through beside 8.00; a
            // calculated price equal to or above the list price, or missing, shows only the list
            // price.
            if (discounted != null && discounted < normal)
            {
                productPriceToDiscount.setVisibility(View.VISIBLE);
                productPriceToDiscount.setText(String.format(Locale.getDefault(), getPriceFormat(productPrice.getContext(), movimento), normal));
                price = String.format(Locale.getDefault(), getPriceFormat(productPrice.getContext(), movimento), discounted);
            } else {
                price = String.format(Locale.getDefault(), getPriceFormat(productPrice.getContext(), movimento), normal);
            }
        }
        else
        {
            if(TextUtils.isEmpty(price))
            {
                // Without a list price the text stays empty unless the movement's display mode is
                // "INFO", which shows the ecommerce_cart_info_for_price string; an empty price
                // hides the view.
                if("INFO".equals(movimento.getDati().getString("visua_prezzi_ecommerce")))
                    price = productPrice.getContext().getString(R.string.ecommerce_cart_info_for_price);
            }
        }

        productPrice.setText(price);
        productPrice.setVisibility(TextUtils.isEmpty(price) ? View.GONE : View.VISIBLE);

        if (movimento.getVisuaQuant() )
        {
            productQuantity.setVisibility(View.VISIBLE);
            productUnit.setVisibility(View.VISIBLE);

            // Example: decimalOut 2 and quantity 3 give "3.00", decimalOut 0 gives "3"; a missing
            // quantity shows as zero and the decimal separator follows the default locale.
            String format =  "%." + decimalOut + "f";

            Double quantita;

            // Reads the same field the adapter's quantity listener writes to, chosen by whether
            // "unita_ordinabile" is set.
            if (!TextUtils.isEmpty(movimento.getDati().getString("unita_ordinabile") ))
            {
               quantita = movimento.getDati().getDouble("quantita_ordinata") ;
            }
            else
            {
                quantita = movimento.getDati().getDouble("quantita") ;
            }

            productQuantity.setText(String.format(format, quantita != null ? quantita : 0d));

            // Unit label preference: the orderable unit, then the movement's unit, then the
            // generic quantity string.
            if(!SM.isEmpty(movimento.getUnitaOrdinabile())){
                productUnit.setText(movimento.getUnitaOrdinabile());
            }
            else
            {
                productUnit.setText(TextUtils.isEmpty(movimento.getUnita()) ? productUnit.getContext().getString(R.string.ecommerce_product_components_quantity) : movimento.getUnita());
            }


        }
        else
        {
            productQuantity.setVisibility(View.GONE);
            productUnit.setVisibility(View.GONE);
        }

        boolean hasDetail = IsApplication.getInstance().getCXR().isFunctionAvailable("com.britevo.clacgest.ecommerce.movimento.detail");
        detailArrow.setVisibility(hasDetail ? View.VISIBLE : View.GONE);
        detailArrow.setOnClickListener(hasDetail ? v -> baseEcommerceFragment.startActivityForResult(new Intent(activity, ItemDetailActivity.class)
                .putExtra("intent.extra.MOV_AUTOGENERATED_CODE", movimento.getAutogeneratedCode())
                , 1003) : null);
    }

    public void setRemoveAction(View.OnClickListener onClickListener)
    {
        productRemove.setOnClickListener(onClickListener);
    }

    public void setQuantityChangedListener(QuantityChangedListener listener)
    {
        this.quantityChangedListener = listener;
    }

    /**
     * Builds a String.format pattern: the pre-currency prefix plus a space when it is non-empty,
     * "%.Nf" with N from the movement's price decimals or 2 when those are empty, then "/unit".
     * Example: empty prefix, unit "kg" and empty decimals give "%.2f/kg", so 8 formats as
     * "8.00/kg".
     */
    private String getPriceFormat(Context context, CGMovimento movimento)
    {
        String before = context.getString(R.string.ecommerce_defaults_pre_currency);

        if (!TextUtils.isEmpty(before))
        {
            before += " ";
        }

        String after = "";

        if (!TextUtils.isEmpty(movimento.getUnita()))
        {
            after = "/" + movimento.getUnita();
        }

        String decimalPrice = movimento.getDecimalPriceArticolo();

        return before + "%." + (TextUtils.isEmpty(decimalPrice) ? "2" : decimalPrice) + "f" + after;
    }

    /**
     * Receives the quantity confirmed in the decimal input dialog.
     */
    public interface QuantityChangedListener
    {
        void onQuantityChanged(double quantity);
    }
}
