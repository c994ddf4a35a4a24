package app.news2;

import androidx.recyclerview.widget.k0_2;

import app.ui.binding.ArticleDetailBinding;

public final class NewsViewHolder extends k0_2 {

    public final ArticleDetailBinding binding;

    public NewsViewHolder(ArticleDetailBinding articleDetailBinding) {
        // The binding is kept with its view so callers reach the row's views through it.
        super(articleDetailBinding.g);
        this.binding = articleDetailBinding;
    }
}
