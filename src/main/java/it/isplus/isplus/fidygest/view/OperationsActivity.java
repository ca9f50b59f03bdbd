/*
 * Shows the selected card's point operations as tabs and submits the values entered in the visible
 * tab. getStartIntent packs a CardDefault and a CardDetail as extras, and onCreate reads them
 * back. onCreate then shows the card code and builds an assign tab and a discharge tab, each only
 * when its function is available. The confirm menu item calls changePoints. changePoints validates
 * the current tab and runs the matching assign or discharge request on an I/O thread behind a
 * progress dialog. On a non-null result it clears that tab's form, shows a success toast and hides
 * the keyboard.
 */
package it.isplus.isplus.fidygest.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import it.isplus.isplus.R;
import it.isplus.isplus.drawer.IsplusDrawerLayoutAppCompatActivity;
import it.isplus.isplus.fidygest.FidygestRequestManager;
import it.isplus.isplus.fidygest.adapters.OperationsFramgentAdapter;
import it.isplus.isplus.fidygest.models.CardDefault;
import it.isplus.isplus.fidygest.models.CardDetail;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsApplication;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OperationsActivity extends IsplusDrawerLayoutAppCompatActivity {

    /**
     * getStartIntent and onCreate must use the same keys, otherwise getParcelableExtra finds
     * nothing and returns null.
     */
    private static final String EXTRA_CARD_DEFAULT = "it.isplus.fidygest.CARD_DEFAULT" ;
    private static final String EXTRA_CARD_DETAIL = "it.isplus.fidygest.CARD_DETAIL" ;

    private CardDefault cardDefault ;
    private CardDetail cardDetail ;
    private TextView cardNumber ;
    private OperationsFramgentAdapter operationsFramgentAdapter ;
    private TabLayout tabLayout ;
    private ViewPager viewPager ;

    /**
     * onCreate calls cardDetail.getCard() with no null check, so cardDetail must be non-null when
     * the screen is started from this intent.
     */
    public static Intent getStartIntent (@NonNull Context context, CardDefault cardDefault, CardDetail cardDetail){

        Intent intent = new Intent (context, OperationsActivity.class) ;
        intent.putExtra (EXTRA_CARD_DEFAULT,cardDefault);
        intent.putExtra (EXTRA_CARD_DETAIL,cardDetail);

        return intent ;
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {

        super.onCreate (savedInstanceState);

        // A missing extra comes back as null rather than raising an error.
        this.cardDefault = getIntent ().getParcelableExtra (EXTRA_CARD_DEFAULT) ;
        this.cardDetail = getIntent ().getParcelableExtra (EXTRA_CARD_DETAIL) ;

        if (getSupportActionBar () != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar ().setTitle(R.string.label_fidygest_operations_title); // operazioni

        }

        cardNumber = (TextView) findViewById (R.id.selected_card);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        // valorizzo numero tessera
        cardNumber.setText (cardDetail.getCard ().getCode ());
        // Tapping the card code opens CardScreenActivity with 0, the card code and cardDefault.
        cardNumber.setOnClickListener (v-> startActivity (CardScreenActivity.getStartIntent (this,
                0,
                cardDetail.getCard ().getCode (),
                cardDefault)));

        // Tab positions follow insertion order. With both functions available, assign is at
        // position 0 and discharge at position 1. With only discharge available, discharge sits at
        // position 0 but keeps type 1.
        List<OperationFragment> fragments= new ArrayList<>();

        // With neither function available the list stays empty and the pager shows no pages.
        if(IsApplication.getInstance ().getCXR ().isFunctionAvailable ("cxr.fg.card.assign")){
            OperationFragment operationFragmentAssignPoints = OperationFragment.newInstance (cardDefault, cardDetail, getString (R.string.tab_fidygest_operations_assign), 0); // accredito
            fragments.add (operationFragmentAssignPoints);
        }

        if(IsApplication.getInstance ().getCXR ().isFunctionAvailable ("cxr.fg.card.discharge")){
            OperationFragment operationFragmentDischargePoints = OperationFragment.newInstance (cardDefault, cardDetail, getString (R.string.tab_fidygest_operations_cancel), 1 ); // addebito
            fragments.add (operationFragmentDischargePoints);
        }


        operationsFramgentAdapter = new OperationsFramgentAdapter (getSupportFragmentManager (), fragments);

        // Set up the ViewPager with the sections adapter.
        viewPager.setAdapter(operationsFramgentAdapter);

        tabLayout.setupWithViewPager(viewPager);
    }

    private void changePoints() {
        // Only the fragment at the pager's current position is read, so values typed into the
        // other tab are not sent.
        OperationFragment operationFragment = operationsFramgentAdapter.getItem (viewPager.getCurrentItem ());
        if(!operationFragment.isAllDataValid ())
            ImageToast.makeAllertText (this, R.string.alert_fidygest_operations_data_not_valid_error, Toast.LENGTH_LONG).show ();
        else {
            // The list from getModifiedValues is passed unchanged to the request manager as the
            // points to apply.
            List fgPointCards = operationFragment.getModifiedValues ();
            if (fgPointCards == null || fgPointCards.size () == 0)
                ImageToast.makeAllertText (this, R.string.alert_fidygest_operations_no_operation_error, Toast.LENGTH_LONG).show ();
            else {
                final ProgressDialog progressDialog = new ProgressDialog (this);
                progressDialog.setTitle (R.string.waiting_title);
                progressDialog.setMessage (getString (R.string.loading));
                // The dialog cannot be cancelled, so it blocks further input until the result
                // callback dismisses it.
                progressDialog.setCancelable (false);
                progressDialog.setIndeterminate (true);
                progressDialog.show ();
                // The branch depends on the fragment's type, not on the pager position, because
                // positions shift when a function is unavailable.
                if (operationFragment.getType () == 0)
                    Observable.fromCallable (() -> FidygestRequestManager.newInstance (this).assignPoints (cardDetail.getCard ().getCode (), fgPointCards))
                            .subscribeOn (Schedulers.io ())
                            .observeOn (AndroidSchedulers.mainThread ())
                            .subscribe (values -> {
                                dismissProgressDialog (progressDialog);
                                // null: the request failed and its message was shown; the form is kept
                                if (values == null) return;
                                // The form is cleared only on success, so after a null result the
                                // user can correct the values and confirm again.
                                operationFragment.clearValues ();
                                ImageToast.makeSuccessText (this, R.string.alert_fidygest_operations_assign_success, Toast.LENGTH_LONG).show ();
                                closeKeyboard ();
                            });

                else if (operationFragment.getType () == 1)
                    Observable.fromCallable (() -> FidygestRequestManager.newInstance (this).dischargePoints (cardDetail.getCard ().getCode (), fgPointCards))
                            .subscribeOn (Schedulers.io ())
                            .observeOn (AndroidSchedulers.mainThread ())
                            .subscribe (values -> {
                                dismissProgressDialog (progressDialog);
                                // null: the request failed and its message was shown; the form is kept
                                if (values == null) return;
                                operationFragment.clearValues ();
                                ImageToast.makeSuccessText (this, R.string.alert_fidygest_operations_discharge_success, Toast.LENGTH_LONG).show ();
                                closeKeyboard ();
                            });
            }
        }
    }

    /**
     * The pager's window token identifies the window whose soft keyboard is hidden. The null check
     * covers a call made before onCreate has found the pager.
     */
    private void closeKeyboard () {
        if(viewPager != null){
            InputMethodManager imm = (InputMethodManager) getSystemService (INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow (viewPager.getWindowToken (),0);
        }
    }

    @Override
    protected int getIdToolbar () {
        return R.id.toolbar;
    }

    @Override
    protected int getLayoutToInclude () {
        return R.layout.activity_fidygest_operations;
    }

    @Override
    public boolean onCreateOptionsMenu (Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater ().inflate (R.menu.menu_card_operations, menu);
        // Returning true makes the inflated menu, including the confirm button, visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        int id = item.getItemId ();

        // Handled items return true to consume the event. The home arrow enabled in onCreate goes
        // back through onBackPressed, and every other item is left to the superclass.
        switch (id){
            case R.id.btn_confirm:
                changePoints();
                return true;
            case android.R.id.home:
                onBackPressed ();
                return true;
            default:
                return super.onOptionsItemSelected(item) ;
        }
    }
}
