package app.jalvorix;

import androidx.recyclerview.widget.k0_2;

import app.ui.binding.CheckableItemBindingBase;

/**
 * The binding's view passed to super becomes the holder's item view, so the binding must be
 * inflated first.
 */
public final class ItemViewHolder extends k0_2 {
    public final CheckableItemBindingBase binding;

    public ItemViewHolder(CheckableItemBindingBase checkableItemBindingBase) {
        super(checkableItemBindingBase.g);
        this.binding = checkableItemBindingBase;
    }
}
