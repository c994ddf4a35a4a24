/*
 * Holds one row's data-binding object, with the binding's root view as the holder's item view.
 */
package app.cadastre.map;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.DetailsBindingBase;

public final class KadastrViewHolder extends RecyclerView.ViewHolder {
    public final DetailsBindingBase binding;

    public KadastrViewHolder(DetailsBindingBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
