/*
 * Shows the current cart's slot types in a vertical list so the user can pick a slot for each
 * type. onCreateView reads the cart from MyApplication, sets up the list and gives the cart's
 * "tab_tipi_slot" table to a SlotAdapter, which writes the user's choices into the rows it
 * receives. The customer, search and cart menu entries are hidden on this screen, and back
 * navigation is enabled.
 */
package it.isplus.isplus.ecommerce.datetime_slot;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGFattura;
import it.isplus.isplus.ecommerce.BaseEcommerceFragment;
import it.isplus.isplus.ecommerce.datetime_slot.slot_list.SlotAdapter;
import it.isplus.isplus.utility.MyApplication;

public class DateTimeSlotFragment extends BaseEcommerceFragment {

    private CGFattura currentCart;

    private RecyclerView slotRecycler;

    public static DateTimeSlotFragment newInstance() {
        // The arguments bundle is empty; the fragment takes its data from the application-wide
        // cart rather than from arguments.
        Bundle args = new Bundle();
        DateTimeSlotFragment fragment = new DateTimeSlotFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Needed for onCreateOptionsMenu to be called at all, which is where the three menu items
        // are hidden.
        setHasOptionsMenu(true);

        View root = inflater.inflate(R.layout.ecommerce_datetime_slot_fragment, container, false);

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.ecommerce_datetime_slot_title));
        }

        // The cart is read each time the view is created, so a recreated view picks up whatever
        // cart the application currently holds.
        currentCart = MyApplication.getCGFattura();

        slotRecycler = (RecyclerView) root.findViewById(R.id.ecommerce_datetime_slot_recycler);
        slotRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        updateView();

        return root;
    }

    private void updateView() {
        // Setting a new adapter rebinds every row; currentCart must already be assigned, which
        // onCreateView does before calling this.
        slotRecycler.setAdapter(new SlotAdapter(getActivity(), currentCart.getCXRDataTable("tab_tipi_slot")));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // findItem returns null for an id absent from the menu, so these lines rely on the
        // inflated menu containing all three ids.
        menu.findItem(R.id.menu_customers).setVisible(false);
        menu.findItem(R.id.menu_search_item).setVisible(false);
        menu.findItem(R.id.menu_cart_item).setVisible(false);
    }

    @Override
    protected boolean showBack() {
        return true;
    }

}
