/*
 * Adapts the warehouse menu entries into cards for a staggered grid. Each entry's tipoCard sets
 * the card's shape, and tapping a card routes through DrawerRouter using the entry's name resource
 * id.
 */
package it.isplus.isplus.warehouse.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import it.isplus.isplus.R;
import it.isplus.isplus.drawer.DrawerRouter;
import it.isplus.isplus.drawer.Model.ItemMenuDrawer;

import java.util.List;

class WarehouseHomeAdapter extends RecyclerView.Adapter<WarehouseHomeAdapter.WarehouseHomeViewHolder> {

    private List<ItemMenuDrawer> mHomeElement;
    /**
     * Height of the inflated card layout, captured in each view holder's constructor and restored
     * on every bind.
     */
    private int mInitialHeight;

    private DrawerRouter mDrawerRouter;

    WarehouseHomeAdapter(Activity activity, List<ItemMenuDrawer> mHomeElement) {
        this.mHomeElement = mHomeElement;
        mDrawerRouter = new DrawerRouter(activity);
    }

    @Override
    public WarehouseHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_warehouse_home_item, parent, false);
        return new WarehouseHomeViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(WarehouseHomeViewHolder holder, int position) {
        ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(false);
        // Span and height are reset first because a recycled view may keep the full span or
        // doubled height of its previous entry.
        holder.itemView.getLayoutParams().height = mInitialHeight;

        // Type 0 spans both columns and type 1 doubles the base height (for example 200 px becomes
        // 400 px); any other type is one ordinary cell.
        if (mHomeElement.get(position).getTipoCard() == 0)
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
        else if (mHomeElement.get(position).getTipoCard() == 1)
            holder.itemView.getLayoutParams().height = holder.itemView.getLayoutParams().height*2;
        else
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(false);

        ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.img_warehouse_home_item);
        imageView.setImageResource(mHomeElement.get(position).getImgId());

        ((TextView) holder.itemView.findViewById(R.id.txt_warehouse_home_item))
                .setText(holder.itemView.getContext().getString(mHomeElement.get(position).getName()));
        // The tag holds the name string resource id, which the click handler reads back as the
        // route key.
        holder.itemView.setTag(mHomeElement.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return mHomeElement == null ? 0 : mHomeElement.size();
    }

    class WarehouseHomeViewHolder extends RecyclerView.ViewHolder {
        WarehouseHomeViewHolder(View itemView) {
            super(itemView);
            // Read from the freshly inflated view, before any bind changes its height.
            mInitialHeight = itemView.getLayoutParams().height;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDrawerRouter.goToRoute((Integer) v.getTag());
                }
            });
        }
    }
}
