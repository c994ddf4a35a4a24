/*
 * Wraps an InfoItemBinding in a RecyclerView view holder, using the binding's root view as the
 * row's item view.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.InfoItemBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final InfoItemBinding binding;

    public BindingViewHolder(InfoItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
