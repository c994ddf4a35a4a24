/*
 * Row holder that keeps its CheckableBinding so binding code can reach the checkbox, title and
 * click area views.
 */
package app.ui2;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CheckableBinding;

public final class CheckableItemHolder extends RecyclerView.ViewHolder {
    public final CheckableBinding binding;

    public CheckableItemHolder(CheckableBinding checkableBinding) {
        super(checkableBinding.getRoot());
        this.binding = checkableBinding;
    }
}
