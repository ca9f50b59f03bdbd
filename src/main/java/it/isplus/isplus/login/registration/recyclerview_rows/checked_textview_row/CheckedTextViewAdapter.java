/*
 * Shows a list of checkable role rows in a RecyclerView: each row inflates its own data-bound
 * layout, wraps it in a view holder and binds the row view model at that position. The item count
 * comes straight from the list held by reference.
 */
package it.isplus.isplus.login.registration.recyclerview_rows.checked_textview_row;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import it.isplus.isplus.databinding.CheckedTextviewItemBinding;

import java.util.List;

public class CheckedTextViewAdapter extends RecyclerView.Adapter<CheckedTextviewViewHolder> {
    private List<CheckedTextviewRowViewModel> mList;

    public CheckedTextViewAdapter(List<CheckedTextviewRowViewModel> list) {
        mList = list;
    }

    @Override
    public CheckedTextviewViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row view itself; the parent
        // is passed only for layout parameters.
        CheckedTextviewItemBinding binding = CheckedTextviewItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new CheckedTextviewViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CheckedTextviewViewHolder viewHolder, int pos) {
        viewHolder.bind(getItemForPosition(pos));
    }

    private CheckedTextviewRowViewModel getItemForPosition(int pos) {
        return mList.get(pos);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
