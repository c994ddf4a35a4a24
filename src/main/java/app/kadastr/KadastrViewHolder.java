package app.kadastr;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.KadastrItemBindingBase;

/** Row holder of a cadastral-number history entry; the binding's root is the row view. */
public final class KadastrViewHolder extends RecyclerView.ViewHolder {
    public final KadastrItemBindingBase binding;

    public KadastrViewHolder(KadastrItemBindingBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
