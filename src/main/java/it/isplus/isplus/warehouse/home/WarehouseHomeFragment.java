/*
 * Builds the warehouse home screen, a two-column vertical staggered grid of ten fixed menu cards.
 * Each card gets a card type before the list is handed to WarehouseHomeAdapter.
 */
package it.isplus.isplus.warehouse.home;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.isplus.isplus.R;
import it.isplus.isplus.drawer.Model.ItemMenuDrawer;
import it.isplus.isplus.utility.IsplusRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class WarehouseHomeFragment extends Fragment {

    public WarehouseHomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_warehouse_home, container, false);

        IsplusRecyclerView rwWarehouseHome = (IsplusRecyclerView) convertView.findViewById(R.id.rw_warehouse_home);
        // Item changes never resize the list view itself, so RecyclerView can skip relayouts of
        // the whole view.
        rwWarehouseHome.setHasFixedSize(true);
        rwWarehouseHome.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        List<ItemMenuDrawer> listUsedByTheDrawer = new ArrayList<>();

        // All ten entries share one background drawable and differ only in their label; the label
        // id is also the route key used when a card is tapped.
        listUsedByTheDrawer.add(new ItemMenuDrawer(R.string.label_trace_in_drawer, R.drawable.isplus_image_toast_background));
        listUsedByTheDrawer.add(new ItemMenuDrawer(R.string.label_trace_picking_drawer, R.drawable.isplus_image_toast_background));
        listUsedByTheDrawer.add(new ItemMenuDrawer(R.string.label_trace_deposit_drawer, R.drawable.isplus_image_toast_background));
        listUsedByTheDrawer.add(new ItemMenuDrawer(R.string.label_trace_out_drawer, R.drawable.isplus_image_toast_background));
        listUsedByTheDrawer.add(new ItemMenuDrawer(R.string.label_mov_mag_list_drawer, R.drawable.isplus_image_toast_background));
        listUsedByTheDrawer.add(new ItemMenuDrawer(R.string.label_mov_internal_drawer, R.drawable.isplus_image_toast_background));
        listUsedByTheDrawer.add(new ItemMenuDrawer(R.string.label_mov_int_from_load_drawer, R.drawable.isplus_image_toast_background));
        listUsedByTheDrawer.add(new ItemMenuDrawer(R.string.label_trace_int_drawer, R.drawable.isplus_image_toast_background));
        listUsedByTheDrawer.add(new ItemMenuDrawer(R.string.label_load_drawer, R.drawable.isplus_image_toast_background));
        listUsedByTheDrawer.add(new ItemMenuDrawer(R.string.label_unload_drawer, R.drawable.isplus_image_toast_background));

        // Every fourth card spans both columns (unless it is the second-to-last),
        // every fifth card starting from the second is double height.
        int indexVariableToItemFullSpan = 0;
        // With ten entries the loop yields types 0,1,2,2,0,2,1,2,2,2. Indices 0 and 4 span both
        // columns, index 8 is skipped because it equals size minus 2, and indices 1 and 6 get
        // double height.
        int indexVariableToItemHalfSpan = 1;
        for (int indexCurrent = 0; indexCurrent < listUsedByTheDrawer.size(); indexCurrent++) {
            // When the skipped index is reached, the full-span counter is not advanced, so no
            // later card gets type 0.
            if (indexCurrent == indexVariableToItemFullSpan && indexVariableToItemFullSpan != listUsedByTheDrawer.size()-2) {
                listUsedByTheDrawer.get(indexCurrent).setTipoCard(0);
                indexVariableToItemFullSpan += 4;
            }
            else if(indexCurrent == indexVariableToItemHalfSpan) {
                listUsedByTheDrawer.get(indexCurrent).setTipoCard(1);
                indexVariableToItemHalfSpan += 5;
            }
            else
                listUsedByTheDrawer.get(indexCurrent).setTipoCard(2);
        }

        // The adapter gets the activity so that its DrawerRouter can navigate when a card is
        // tapped.
        rwWarehouseHome.setAdapter(new WarehouseHomeAdapter(getActivity(), listUsedByTheDrawer));

        return convertView;
    }

}
