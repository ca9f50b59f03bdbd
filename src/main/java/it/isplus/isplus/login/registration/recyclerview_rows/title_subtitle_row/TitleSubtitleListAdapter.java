/*
 * Feeds a RecyclerView from a list of TitleSubtitleRowViewModel objects. For each row it inflates
 * the generated data-binding layout, wraps it in a TitleSubtitleViewHolder, and binds it to the
 * model at the same index. The adapter keeps the caller's list reference, not a copy.
 */
package it.isplus.isplus.login.registration.recyclerview_rows.title_subtitle_row;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import it.isplus.isplus.databinding.LayoutTitleSubtitleBinding;

import java.util.List;

public class TitleSubtitleListAdapter extends RecyclerView.Adapter<TitleSubtitleViewHolder> {

    private List<TitleSubtitleRowViewModel> mList;

    public TitleSubtitleListAdapter(List<TitleSubtitleRowViewModel> list) {
        mList = list;
    }

    @Override
    public TitleSubtitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToParent is false because the RecyclerView attaches the row view itself.
        final LayoutTitleSubtitleBinding layoutTitleSubtitleBinding =
                LayoutTitleSubtitleBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent, false);

        return new TitleSubtitleViewHolder(layoutTitleSubtitleBinding);
    }

    @Override
    public void onBindViewHolder(TitleSubtitleViewHolder holder, int position) {

        holder.bind(getItemForPosition(position));
    }

    private TitleSubtitleRowViewModel getItemForPosition(int position) {

        // The adapter position is used directly as the list index, valid from 0 to getItemCount()
        // - 1.
        return mList.get(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
