/*
 * Keeps one Drive file row binding together with its view holder, whose item view is the binding's
 * root, so an adapter can reach the row's views directly.
 */
package app.backup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.DriveFileBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {

   public final DriveFileBinding binding;

   public BindingViewHolder(DriveFileBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
   }
}
