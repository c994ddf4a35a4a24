/*
 * Holds one article row for a RecyclerView, keeping the binding whose root is the row's item view
 * so the adapter can reach its views.
 */
package app.news2;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ArticleDetailBinding;

public final class NewsViewHolder extends RecyclerView.ViewHolder {

    public final ArticleDetailBinding binding;

    public NewsViewHolder(ArticleDetailBinding articleDetailBinding) {
        super(articleDetailBinding.getRoot());
        this.binding = articleDetailBinding;
    }
}
