/*
 * Drives an add-to-cart button for the main article of the display object. The constructor decides
 * whether buying is allowed and requests a default query. A tap either asks for a decimal quantity
 * or uses 1. addToCart then builds a movement row and appends it to the application's current
 * purchase document. Adding needs the default query and a supplier id, and for articles without
 * quantity entry, no existing row with the same code_combinato. Each failed check leaves the cart
 * untouched.
 */
package it.isplus.isplus.displayobjs.elements.buttonitem.addtocart;

import android.content.Context;
import android.databinding.Bindable;
import android.text.TextUtils;
import android.widget.Toast;

import com.britevo.xmlrpc.data.CXRDataBlock;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGArticolo;
import it.isplus.isplus.data.CGMovimento;
import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.displayobjs.DisplayObjsItemViewModel;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;
import it.isplus.isplus.ecommerce.BaseEcommerceFragment;
import it.isplus.isplus.ecommerce.ecommerce_global_models.ArticoloGetDefault;
import it.isplus.isplus.presenter.CartPresenter;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.MyApplication;

public class ButtonAddToCartItemViewModel extends DisplayObjsItemViewModel
{
    private final static String TAG = ButtonAddToCartItemViewModel.class.getCanonicalName();

    private CGArticolo mArticolo;
    private boolean mCanBuy;

    private ArticoloGetDefault mArticoloGetDefault;



    ButtonAddToCartItemViewModel(Context context, DisplayObjsVMCallback callback, CGSectionData sectionData)
    {
        super(context, callback, sectionData);

        if (mSectionData != null)
        {
            try
            {
                // The callback stores the result in mArticoloGetDefault. Until that happens,
                // addToCart returns without adding anything.
                ArticoloGetDefault.getArticoloGetDefault(mContext, getDefaultQuery -> mArticoloGetDefault = getDefaultQuery);

                mArticolo = new CGArticolo(mDso.getMainObject());
                // Buying needs that server function to be available and the article not to be a
                // kit. isKit holds only when getEsplodiMov, getMaster and hasDistintaBase are all
                // true.
                boolean btn1 = IsApplication.getInstance().getCXR().isFunctionAvailable("com.britevo.clacgest.purchaseorder.doc.recalculate");
                boolean isKit = mArticolo.getEsplodiMov() && mArticolo.getMaster() && mArticolo.hasDistintaBase();
                setCanBuy(btn1 && !isKit);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }



    @Bindable
    public boolean isCanBuy()
    {
        return mCanBuy;
    }

    public void setCanBuy(boolean value)
    {
        mCanBuy = value;
        notifyPropertyChanged(93);
    }

    @Override
    public void onSelectItem()
    {
        // When the article shows quantities, a decimal dialog asks for the amount and its confirm
        // button adds that amount. Otherwise exactly 1 is added.
        if (mArticolo.getVisuaQuant())
        {
            BaseEcommerceFragment.OnDecimalInputDialogListener callback = new BaseEcommerceFragment.OnDecimalInputDialogListener(mContext.getString(R.string.add_to_cart), mContext.getString(R.string.cancel))
            {
                @Override
                public void onValueConfirmed(double value)
                {
                    addToCart(value);
                }
            };

            // The number of decimals comes from the article and defaults to 2 when getDecimalIn is
            // null.
            int decimals = mArticolo.getDecimalIn() != null ? mArticolo.getDecimalIn() : 2;
            showDecimalInputDialog(mContext.getString(R.string.select_quantity), decimals, callback);
        }
        else addToCart(1);
    }

    public void addToCart(double value)
    {
        // If the default query or the document's supplier id is missing, the method returns with
        // no message and the cart is unchanged.
        if (mArticoloGetDefault == null)
            return;
        Integer idFor = MyApplication.getCGFatturaAcq().getIdFor();
        if (idFor == null)
            return;

        CGMovimento movimento = new CGMovimento();
        movimento.setFlagEcommerce(true);
        movimento.setCodeCombinato(mArticolo.getCombinatoCode());
        movimento.setObjCombinato(mArticolo.getObjCombinato());
        movimento.setCodArt(mArticolo.getCodeArt());
        movimento.setIdArt(mArticolo.getId());
        movimento.setIdFor(idFor);
        movimento.setFittizio(mArticolo.getFittizio());
        // When the article has an orderable unit, the value is stored as the ordered quantity in
        // that unit. Otherwise it is stored as the plain quantity.
        if (!TextUtils.isEmpty(mArticolo.getUnitanOrdinabile()))
        {
            movimento.setUnitaOrdinabile(mArticolo.getUnitanOrdinabile());
            movimento.setQuantitaOrdinata(value);
        }
        else movimento.setQuantita(value);

        // controllo se ci sono presenti articoli che impediscono l'aggiunta al carrello
        if (MyApplication.getCGFatturaAcq().getTableMovimenti() != null && !mArticolo.getVisuaQuant())
        {
            // Any existing row whose code_combinato matches shows an alert and aborts. This path
            // therefore never adds a second row for the same code_combinato.
            for (CXRDataBlock movBlock: MyApplication.getCGFatturaAcq().getTableMovimenti().getRows())
            {
                if (TextUtils.equals(movBlock.getString("code_combinato"), movimento.getCodeCombinato()))
                {
                    ImageToast.makeAllertText(mContext, R.string.item_already_in_cart, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }

        // The row is added only after every check passes. The new movement count is then pushed to
        // the cart observable, so its subscribers receive the updated total.
        MyApplication.getCGFatturaAcq().addMovimentoEcommerce(movimento.getDati());
        ImageToast.makeSuccessText(mContext, R.string.item_added_to_cart, Toast.LENGTH_SHORT).show();

        CartPresenter.getInstance().itemCartObservable().onNext(MyApplication.getCGFatturaAcq().getNumMovimenti());
        // The parent's selection handling runs last, and only after a successful add.
        super.onSelectItem();
    }
}
