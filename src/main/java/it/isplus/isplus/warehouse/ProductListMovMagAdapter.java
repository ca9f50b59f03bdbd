/*
 * Binds each row of a product table to a list item showing its description and code. A tap stores
 * that row as the selected product in MovMagData and swaps the fragment from getMovMagFragment
 * into R.id.layout_for_fragment. Rows are read by position straight from the table, and
 * addRowsFromTableData grows the table for later pages; the caller sends the insert notification.
 */
package it.isplus.isplus.warehouse;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;

import it.isplus.isplus.R;
import it.isplus.isplus.warehouse.model.data.MovMagData;

class ProductListMovMagAdapter extends RecyclerView.Adapter<ProductListMovMagAdapter.ProductHolder> {

    private Context mActivity;
    private CXRDataTable mProductList;
    private MovMagData mMovMagData;

    ProductListMovMagAdapter(Activity activity, CXRDataTable productList, MovMagData movMagData) {
        super();
        mActivity = activity;
        mProductList = productList;
        mMovMagData = movMagData;
    }

    @Override
    public ProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_product_list, parent, false);
        return new ProductHolder(v);
    }

    @Override
    public void onBindViewHolder(ProductHolder holder, int position) {
        // A null table gives a count of 0, so binding does not happen then. The row is kept as the
        // item's tag under R.string.article_data for the click handler.
        if (mProductList != null) {
            CXRDataBlock row = mProductList.getRow(position);
            holder.mitemView.setTag(R.string.article_data, row);
            holder.textViewNomeArticolo.setText(row.getString("descrizione"));
            holder.textViewCodArt.setText(row.getString("codice"));
        }
    }

    @Override
    public int getItemCount() {
        return mProductList == null ? 0 : mProductList.getNumRows();
    }

    public void addRowsFromTableData(CXRDataTable table) {

        // A null table is ignored. With no list yet, the given table itself becomes the list;
        // otherwise its rows are appended one by one, growing the count by its row count.
        if (table != null) {
            if (this.mProductList == null) {
                this.mProductList = table;
            } else {
                CXRDataBlock row;
                for (int i = 0; i < table.getNumRows(); ++i) {
                    row = table.getRow(i);
                    this.mProductList.addRowUntouched(row);
                }
            }
        }
    }

    class ProductHolder extends RecyclerView.ViewHolder {

        TextView textViewCodArt;
        TextView textViewNomeArticolo;
        View mitemView;

        ProductHolder(final View itemView) {
            super(itemView);
            mitemView = itemView;
            textViewCodArt = (TextView) itemView.findViewById(R.id.txt_art_code_list);
            textViewNomeArticolo = (TextView) itemView.findViewById(R.id.txt_art_name_list);
            // Set once per holder and reading the tag at click time, so after recycling it acts on
            // the row bound at that moment.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is written before getMovMagFragment is called and its fragment
                    // committed.
                    mMovMagData.setProductSelected((CXRDataBlock) mitemView.getTag(R.string.article_data));
                    ((Activity) mActivity).getFragmentManager().beginTransaction()
                            .replace(R.id.layout_for_fragment, mMovMagData.getMovMagFragment())
                            .commit();
                }
            });
        }
    }
}
