/*
 * Feeds a RecyclerView from a list of TextDrawableRightRowViewModel objects. For each row it
 * inflates the generated data-binding layout, wraps it in a TextDrawableRightViewHolder, and binds
 * it to the model at the same index. The adapter keeps the caller's list reference rather than a
 * copy.
 */
package it.isplus.isplus.login.registration.recyclerview_rows.text_drawable_right_row;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import it.isplus.isplus.databinding.LayoutTextDrawableRightBinding;

import java.util.List;

public class TextDrawableRightListAdapter extends RecyclerView.Adapter<TextDrawableRightViewHolder> {

    private List<TextDrawableRightRowViewModel> mList;

    public TextDrawableRightListAdapter(List<TextDrawableRightRowViewModel> list) {
        mList = list;
    }

    @Override
    public TextDrawableRightViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToParent is false because the RecyclerView attaches the row view itself.
        final LayoutTextDrawableRightBinding layoutTextDrawableRightBinding =
                LayoutTextDrawableRightBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent, false);

        return new TextDrawableRightViewHolder(layoutTextDrawableRightBinding);
    }

    @Override
    public void onBindViewHolder(TextDrawableRightViewHolder holder, int position) {

        holder.bind(getItemForPosition(position));
    }

    private TextDrawableRightRowViewModel getItemForPosition(int position) {

        // The adapter position is used directly as the list index, valid from 0 to getItemCount()
        // - 1.
        return mList.get(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
