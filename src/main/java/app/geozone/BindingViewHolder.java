/*
 * RecyclerView holder that keeps a CompactInfoBinding so the adapter can reach the bound views,
 * with the binding's root serving as the item view.
 */
package app.geozone;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CompactInfoBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {

    public final CompactInfoBinding binding;

    public BindingViewHolder(CompactInfoBinding binding) {
        super(binding.getRoot()); // Kotlin binding.root: the layout's root view
        this.binding = binding;
    }
}
