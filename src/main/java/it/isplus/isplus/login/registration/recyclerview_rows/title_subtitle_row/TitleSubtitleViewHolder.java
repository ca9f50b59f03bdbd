/*
 * Keeps one inflated row binding so the adapter can reuse the view for any position.
 */
package it.isplus.isplus.login.registration.recyclerview_rows.title_subtitle_row;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.databinding.LayoutTitleSubtitleBinding;

class TitleSubtitleViewHolder extends RecyclerView.ViewHolder {

    private final LayoutTitleSubtitleBinding binding;

    TitleSubtitleViewHolder(final LayoutTitleSubtitleBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(TitleSubtitleRowViewModel viewModel) {
        binding.setViewmodel(viewModel);
        // Runs the binding at once, so a recycled row shows the new model's values before it is
        // drawn.
        binding.executePendingBindings();
    }
}
