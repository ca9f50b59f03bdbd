/*
 * Shared behaviour for the e-commerce fragments. The menu built in onCreateOptionsMenu exposes a
 * customer list for agents. Picking a customer there writes id, name and contact block into the
 * application-wide cart and calls updateCart, which subclasses override to reload. A successful
 * return from an item detail also calls updateCart, and updateCartCount redraws the toolbar.
 * Helpers open a customer's card or edit form, and ask for a quantity through a dialog whose
 * parsed number goes to an OnDecimalInputDialogListener.
 */
package it.isplus.isplus.ecommerce;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.britevo.xmlrpc.ClacXmlRpcAndroid;
import com.britevo.xmlrpc.data.CXRDataBlock;

import it.isplus.isplus.R;
import it.isplus.isplus.contacts.ContactSimpleUpdateDsoActivity;
import it.isplus.isplus.contacts.model.ContactsData;
import it.isplus.isplus.contacts.old_contacts.ContactSchedaActivity;
import it.isplus.isplus.contacts.old_contacts.ListaContattiActivity;
import it.isplus.isplus.data.CGContatto;
import it.isplus.isplus.data.CGFattura;
import it.isplus.isplus.ecommerce.home.HomeActivity;
import it.isplus.isplus.fidygest.adapters.OperationAdapter;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.MyApplication;
import it.isplus.isplus.utility.QuickstartPreferences;

/**
 * Base of the e-commerce screens: the shared toolbar menu (customers, search, cart with its badge,
 * share and pdf), the back arrow, the customer choice of the agent and the quantity dialog.
 * Subclasses override updateCart to reload when the cart or its customer changes.
 */
public abstract class BaseEcommerceFragment extends Fragment {

    /**
     * Request codes that onActivityResult uses to tell a customer pick apart from an item-detail
     * return.
     */
    private static final int REQUEST_CUSTOMER_SELECT = 4002;
    private static final int REQUEST_ITEM_DETAIL = 1003;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the options-menu callbacks below are never called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Other hosts keep their own toolbar state; the back arrow follows showBack only in
        // HomeActivity.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).setActionBarBackEnabled(showBack());
        }
    }

    /**
     * Hosts other than HomeActivity have no menu of their own, so the e-commerce menu is inflated
     * here when its items are missing. Share and pdf stay hidden unless a screen shows them.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (menu.findItem(R.id.menu_customers) == null) {
            inflater.inflate(R.menu.menu_ecommerce, menu);
        }
        // The customers entry is shown only in agent mode, as decided by shouldShowContacts.
        menu.findItem(R.id.menu_customers).setVisible(shouldShowContacts());
        menu.findItem(R.id.menu_share_item).setVisible(false);
        menu.findItem(R.id.menu_pdf_item).setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the customers entry is handled here. Other items go to the superclass, so the host
        // or a subclass can act on them.
        if (item.getItemId() == R.id.menu_customers) {
            openCustomersList();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent leaves the cart untouched.
        if (requestCode == REQUEST_CUSTOMER_SELECT && resultCode == Activity.RESULT_OK && data != null) {
            CGContatto contatto = (CGContatto) data.getSerializableExtra("contatto");
            // A contact without an id is ignored. A present id must be numeric text, because
            // Integer.valueOf parses it.
            if (contatto != null && !TextUtils.isEmpty(contatto.getId())) {
                // The cart is the one held by MyApplication, so the new customer applies to every
                // screen that reads it.
                CGFattura cart = MyApplication.getCGFattura();
                cart.setIdCli(Integer.valueOf(contatto.getId()));
                cart.setCliente(contatto.getDenominazione());
                cart.setObjContatto(contatto.getCXRDataBlock("obj_contatto"));
                // Called after id, name and contact block are all set, so the reload sees a
                // consistent cart.
                updateCart();
            }
        } else if (requestCode == REQUEST_ITEM_DETAIL && resultCode == Activity.RESULT_OK) {
            updateCart();
        }
    }

    /**
     * Reloads the screen after a change of the cart or of its customer; nothing by default.
     */
    protected void updateCart() {
    }

    /**
     * Redraws the toolbar, so the cart badge shows the lines now in the cart.
     */
    protected void updateCartCount() {
        // Skipped while detached, when there is no activity to redraw.
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Agent mode: a logged-in user who may list the e-commerce customers works for a customer of
     * his choice.
     */
    protected boolean shouldShowContacts() {
        ClacXmlRpcAndroid cxr = IsApplication.getInstance().getCXR();
        // Both conditions must hold: the user is logged in, and the server lists the customer-list
        // function as available.
        return cxr.isLoggedIn() && cxr.isFunctionAvailable("com.britevo.clacgest.ecommerce.contatto.lista");
    }

    /**
     * Default used by onResume for the back arrow; subclasses return true to show it.
     */
    protected boolean showBack() {
        return false;
    }

    private void openCustomersList() {
        ContactsData contactsData = new ContactsData();
        contactsData.setActivityCalling("ecommerce");

        Intent intent = new Intent(getActivity(), ListaContattiActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("contact_data", contactsData);
        intent.putExtras(bundle);
        intent.putExtra(ListaContattiActivity.EXTRA_FROM_ECOMMERCE, true);
        // The current customer id is passed along so the list can mark it, and the choice returns
        // under REQUEST_CUSTOMER_SELECT.
        intent.putExtra(ListaContattiActivity.EXTRA_SELECTED_ID_CLI, MyApplication.getCGFattura().getIdCli2String());
        startActivityForResult(intent, REQUEST_CUSTOMER_SELECT);
    }

    public void openCustomerDetail(CXRDataBlock objContatto) {
        // A missing block or an empty id opens nothing.
        if (objContatto == null || TextUtils.isEmpty(objContatto.getString("id"))) {
            return;
        }
        ContactsData contactsData = new ContactsData();
        contactsData.setActivityCalling("ecommerce");
        contactsData.setIdContactSelected(objContatto.getString("id"));

        Intent intent = new Intent(getActivity(), ContactSchedaActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("contact_data", contactsData);
        intent.putExtras(bundle);
        intent.putExtra(ContactSchedaActivity.EXTRA_FROM_ECOMMERCE, true);
        // Opened without a result, so nothing here reloads when it closes.
        startActivity(intent);
    }

    /**
     * Opens the customer's edit form; it answers 2000 when the customer was changed.
     */
    public void openUpdateCustomerDetail(CXRDataBlock objContatto) {
        if (objContatto == null || TextUtils.isEmpty(objContatto.getString("id"))) {
            return;
        }
        Intent intent = new Intent(getActivity(), ContactSimpleUpdateDsoActivity.class);
        // The id must be numeric text, or parseInt throws.
        intent.putExtra("idObj", Integer.parseInt(objContatto.getString("id")));
        // The answer returns to onActivityResult, which in this class handles only its own two
        // codes. A subclass that needs the answer overrides that method.
        startActivityForResult(intent, QuickstartPreferences.REQUEST_CLIENT_EDIT);
    }

    /**
     * The field starts at "1"; text that does not parse shows an error and asks again.
     */
    public void showDecimalInputDialog(final String title, final int decimalPlaces, final OnDecimalInputDialogListener onDecimalInputDialogListener) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.ecommerce_quantity_item, null, false);
        final EditText editTextView = (EditText) contentView.findViewById(R.id.ecommere_quantity_edit);
        // A positive count gives a decimal keyboard and a filter on the digits after the point.
        // Zero or less gives a whole-number keyboard and clears every filter.
        if (decimalPlaces > 0) {
            editTextView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            editTextView.setFilters(new InputFilter[]{new DecimalFilter(decimalPlaces)});
        } else {
            editTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
            editTextView.setFilters(new InputFilter[]{});
        }
        editTextView.setText("1");
        new AlertDialog.Builder(getActivity())
                .setView(contentView)
                .setTitle(title)
                .setPositiveButton(onDecimalInputDialogListener.getConfirmTitle(), (dialog, id) -> {
                    // The dialog closes before parsing, so a parse error is answered by opening a
                    // fresh dialog with the same arguments, again starting at 1.
                    dialog.dismiss();
                    try {
                        // Empty text makes Double.valueOf throw. For example, confirming a cleared
                        // field shows the error toast and reopens the dialog.
                        double x = Double.valueOf(editTextView.getText().toString());
                        onDecimalInputDialogListener.onValueConfirmed(x);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        ImageToast.makeErrorText(getActivity(), R.string.errore, Toast.LENGTH_SHORT).show();
                        showDecimalInputDialog(title, decimalPlaces, onDecimalInputDialogListener);
                    }
                })
                .setNegativeButton(onDecimalInputDialogListener.getCancelTitle(), (dialog, id) -> dialog.dismiss())
                .show();
    }

    /**
     * Carries the two button labels used by showDecimalInputDialog and receives the parsed value.
     * Cancelling calls nothing on it.
     */
    public static abstract class OnDecimalInputDialogListener {
        private final String confirmTitle;
        private final String cancelTitle;

        public OnDecimalInputDialogListener(String confirmTitle, String cancelTitle) {
            this.confirmTitle = confirmTitle;
            this.cancelTitle = cancelTitle;
        }

        public String getConfirmTitle() {
            return confirmTitle;
        }

        public String getCancelTitle() {
            return cancelTitle;
        }

        public abstract void onValueConfirmed(double value);
    }

    /**
     * Input filter allowing at most the given number of decimal places.
     */
    public static class DecimalFilter extends OperationAdapter.DecimalFilter {
        public DecimalFilter(int decimals) {
            // Hands the parent filter one more than asked: for example, 2 decimals become 3.
            super(decimals + 1);
        }
    }
}
