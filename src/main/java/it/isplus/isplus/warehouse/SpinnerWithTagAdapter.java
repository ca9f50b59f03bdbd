/*
 * Shows the rows of a CXRDataTable as spinner items, one item per row in table order, each drawn
 * as its "descrizione" text inside layout_item_spinner. The get...Selected helpers read the "id",
 * "tipologia", "code" or "descrizione" field of the row at a given position.
 */
package it.isplus.isplus.warehouse;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;

import it.isplus.isplus.R;

public class SpinnerWithTagAdapter extends BaseAdapter {
   private final CXRDataTable mTableData;

    public SpinnerWithTagAdapter(CXRDataTable tableData) {
        mTableData = tableData;
    }

    @Override
    public CXRDataBlock getItem(int i) {
        return mTableData.getRow(i);
    }

    public String getIdSelected(int i) {return mTableData.getRow(i).getString("id");}

    public String getTipologiaSelected(int i) {return mTableData.getRow(i).getString("tipologia");}

    public String getCodeSelected(int i) {return mTableData.getRow(i).getString("code");}

    public String getDescrizioneSelected(int i) {return mTableData.getRow(i).getString("descrizione");}

    @Override
    public long getItemId(int i) {
        // Every position reports id 0, so a row's own id has to come from getIdSelected.
        return 0;
    }

    @Override
    public int getCount() {
        return mTableData.getNumRows();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row view is reused; only a null one is inflated.
        if(view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_item_spinner,viewGroup,false);
        }

        ((TextView) view.findViewById(R.id.stringa)).setText(getDescrizioneSelected(i));

        return view;
    }
}
