package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.DrrpBinding;

/**
 * Row holder of the DRRP request list; keeps the binding so binds reach the row views without
 * lookups.
 */
public final class DrrpViewHolder extends RecyclerView.ViewHolder {
    public final DrrpBinding binding;

    public DrrpViewHolder(DrrpBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
