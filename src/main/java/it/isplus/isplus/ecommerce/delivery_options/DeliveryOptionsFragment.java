/*
 * Shows the delivery choice for every line of the cart that MyApplication holds, split into two
 * sections. Lines where both pickup and delivery are allowed go in one RecyclerView, and lines
 * with a fixed option go in the other. onCreateView binds the views and the popup action, then
 * calls updateView, which rebuilds both lists and adapters from the cart. The popup's bulk choice
 * ends by calling updateView again. A choice for a single line is made in DeliveryOptionsAdapter's
 * dialog, and DeliveryOptionViewHolder renders the label for the chosen option.
 */
package it.isplus.isplus.ecommerce.delivery_options;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGFattura;
import it.isplus.isplus.data.CGMovimento;
import it.isplus.isplus.ecommerce.BaseEcommerceFragment;
import it.isplus.isplus.ecommerce.delivery_options.options_list.DeliveryOptionViewHolder;
import it.isplus.isplus.ecommerce.delivery_options.options_list.DeliveryOptionsAdapter;
import it.isplus.isplus.utility.MyApplication;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class DeliveryOptionsFragment extends BaseEcommerceFragment {

    /**
     * Replaced on every updateView call; holds only the lines that have both flags set.
     */
    private DeliveryOptionsAdapter selectableAdapter;
    private DeliveryOptionsAdapter forcedAdapter;

    private View multipleOptionsLayout;
    private View multipleOptionsAction;
    private RecyclerView multipleOptionsRecyclerView;
    private View forcedOptionsLayout;
    private RecyclerView forcedOptionsRecyclerView;
    /**
     * Read from MyApplication in onCreateView; both updateView and the popup loop over its
     * movements, so it must be set before either of them runs.
     */
    private CGFattura currentCart;

    /**
     * Returns fragment instance with arguments
     * (there are no arguments)
     */
    public static DeliveryOptionsFragment newInstance() {
        Bundle args = new Bundle();
        DeliveryOptionsFragment fragment = new DeliveryOptionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Makes onCreateOptionsMenu below run, which hides the customer, search and cart menu
        // items.
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.ecommerce_delivery_options_fragment, container, false);

        // The cast requires the host to be an AppCompatActivity; the title is set only when a
        // support action bar exists.
        ActionBar toolbar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (toolbar != null) {
            toolbar.setTitle(getString(R.string.ecommerce_delivery_options_title));
        }

        currentCart = MyApplication.getCGFattura();

        multipleOptionsLayout = view.findViewById(R.id.ecommerce_checkout_delivery_options_layout);
        multipleOptionsAction = view.findViewById(R.id.ecommerce_delivery_option_multiple_action);
        multipleOptionsRecyclerView = view.findViewById(R.id.ecommerce_delivery_option_multiple_recycler);

        forcedOptionsLayout = view.findViewById(R.id.ecommerce_checkout_forced_choices_layout);
        forcedOptionsRecyclerView = view.findViewById(R.id.ecommerce_checkout_forced_choices_recycler);

        multipleOptionsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is turned off so each list passes its scrolling to the parent instead
        // of scrolling on its own.
        multipleOptionsRecyclerView.setNestedScrollingEnabled(false);

        forcedOptionsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        forcedOptionsRecyclerView.setNestedScrollingEnabled(false);

        multipleOptionsAction.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(getActivity(), multipleOptionsAction);
            popup.getMenuInflater().inflate(R.menu.menu_ecommerce_delivery_options, popup.getMenu());
            // Applies one choice to every line that allows both options. The withdrawal menu item
            // sets RITIRO and any other item sets CONSEGNA; lines with only one allowed option are
            // skipped.
            popup.setOnMenuItemClickListener(item -> {
                for (int i = 0; i < currentCart.getNumMovimenti(); i += 1) {
                    CGMovimento movimento = new CGMovimento();
                    movimento.setDati(currentCart.getMovimento(i));
                    if (movimento.isFlagRitiro() && movimento.isFlagConsegna()) {
                        movimento.setEcommerceTipoConsegna(
                            item.getItemId() == R.id.ecommerce_all_withdrawal_option ?
                                DeliveryOptionViewHolder.DELIVERY_RITIRO :
                                DeliveryOptionViewHolder.DELIVERY_CONSEGNA
                        );
                    }
                }
                // Rebuilds both sections so the rows show the choice just made.
                updateView();
                return true;
            });
            popup.show();
        });

        // First fill of both sections; the views above must already be bound, because updateView
        // sets their visibility and adapters.
        updateView();

        return view;
    }

    /**
     * Sorts cart lines by whether isFlagRitiro and isFlagConsegna are both true. For example, a
     * three-line cart where only the second line allows both gives one selectable row and two
     * forced rows. A section with no rows is set to GONE, so an empty cart shows neither section.
     */
    private void updateView() {
        List<CGMovimento> chooseItems = new ArrayList<>();
        List<CGMovimento> forcedItems = new ArrayList<>();
        for (int i = 0; i < currentCart.getNumMovimenti(); i += 1) {
            CGMovimento movimento = new CGMovimento();
            movimento.setDati(currentCart.getMovimento(i));

            if (movimento.isFlagRitiro() && movimento.isFlagConsegna()) {
                chooseItems.add(movimento);
            } else {
                forcedItems.add(movimento);
            }
        }

        multipleOptionsLayout.setVisibility(chooseItems.size() > 0 ? View.VISIBLE : View.GONE);
        forcedOptionsLayout.setVisibility(forcedItems.size() > 0 ? View.VISIBLE : View.GONE);

        // Fresh adapters are built on each call instead of notifying the old ones, so both lists
        // always match the latest split.
        selectableAdapter = new DeliveryOptionsAdapter(getActivity(), chooseItems);
        forcedAdapter = new DeliveryOptionsAdapter(getActivity(), forcedItems);

        multipleOptionsRecyclerView.setAdapter(selectableAdapter);
        forcedOptionsRecyclerView.setAdapter(forcedAdapter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.findItem(R.id.menu_customers).setVisible(false);
        menu.findItem(R.id.menu_search_item).setVisible(false);
        menu.findItem(R.id.menu_cart_item).setVisible(false);
    }

    @Override
    protected boolean showBack() {
        return true;
    }

}
