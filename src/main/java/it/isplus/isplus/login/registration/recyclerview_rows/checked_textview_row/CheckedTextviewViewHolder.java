/*
 * Keeps one row binding and, on bind, sets the same view model as both its data and its click
 * handler, then runs pending bindings at once so a reused row shows the new values before it is
 * drawn.
 */
package it.isplus.isplus.login.registration.recyclerview_rows.checked_textview_row;

import android.support.v7.widget.RecyclerView;

import it.isplus.isplus.databinding.CheckedTextviewItemBinding;

class CheckedTextviewViewHolder extends RecyclerView.ViewHolder {
    private final CheckedTextviewItemBinding binding;

    CheckedTextviewViewHolder(final CheckedTextviewItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(final CheckedTextviewRowViewModel viewModel) {
        binding.setViewmodel(viewModel);
        binding.setHandler(viewModel);
        binding.executePendingBindings();
    }

}
