/*
 * Shows the current purchase-order cart as a document list and keeps it in sync when the user
 * removes a line or changes a quantity. Configuration is set before the parent onCreate runs. List
 * edits go to the shared supplier invoice held in MyApplication, and each successful edit reloads
 * the data. Removals also publish the new line count through CartPresenter, so the cart badge
 * updates.
 */
package it.isplus.isplus.purchaseorder.views;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.displayobjs.activities.DisplayObjsActivity;
import it.isplus.isplus.displayobjs.adapters.SectionDataAdapter;
import it.isplus.isplus.displayobjs.elements.movimentoitem.MovimentoItemViewModel;
import it.isplus.isplus.presenter.CartPresenter;
import it.isplus.isplus.utility.MyApplication;

import java.util.ArrayList;
import java.util.Arrays;

public class PurchaseOrderCartActivity extends DisplayObjsActivity
        implements MovimentoItemViewModel.OnCartMovementListener {

    private static final String TAG = PurchaseOrderCartActivity.class.getName();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Set before super.onCreate, so the method and accepted class types are already in place
        // while the parent's onCreate runs.
        setBeMethodDefault("com.britevo.clacgest.purchaseorder.doc.recalculate");
        setAcceptedCXRClassType(new ArrayList<>(
                Arrays.asList("DCMDocumento", "DCMDocumentoVen", "DCMDocumentoAcq")));

        defaultTitle = getString(R.string.purchase_order_cart_title);

        super.onCreate(savedInstanceState);

    }

    @Override
    protected Class<?> getMyselfClass() {
        return PurchaseOrderCartActivity.class;
    }

    @Override
    protected SectionDataAdapter getAdapter(final ArrayList<CGSectionData> data) {
        return new SectionDataAdapter(this, this, data);
    }

    @Override
    protected void launchMainDestination() {
        Intent intent = new Intent(this, PurchaseOrderHomeActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the current task, so the
        // home screen becomes the only one and back does not return to the cart.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
    }


    @Override
    public void onRemoveCartMovement(final String codeCombinato) {
        Log.d(TAG, "onRemoveCartMovement padre");
        // When no line matches the given code, nothing is reloaded or published.
        if (MyApplication.getCGFatturaAcq().removeMovimentoByCodeCombinato(codeCombinato)) {
            loadData();

            // notifico il cambiamento degli articoli nel carrello
            CartPresenter.getInstance().itemCartObservable()
                         .onNext(MyApplication.getCGFatturaAcq().getNumMovimenti());
        }
    }

    @Override
    public void onQuantityChangedCartMovement(
            final String codeCombinato, final Double newQuantity) {
        Log.d(TAG, "onQuantityChangedCartMovement padre");
        // Unlike removal, this path reloads the list but publishes no new count to CartPresenter.
        if (MyApplication.getCGFatturaAcq().updateQuantMovimentoByCodeCombinato(codeCombinato,
                newQuantity)) {
            loadData();
        }
    }
}
