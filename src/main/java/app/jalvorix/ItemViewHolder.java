/*
 * Holds one checkable list row: the binding's root becomes the row view, and the binding's item is
 * what ItemToggleListener toggles.
 */
package app.jalvorix;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CheckableItemBindingBase;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final CheckableItemBindingBase binding;

    public ItemViewHolder(CheckableItemBindingBase checkableItemBindingBase) {
        super(checkableItemBindingBase.getRoot());
        this.binding = checkableItemBindingBase;
    }
}
