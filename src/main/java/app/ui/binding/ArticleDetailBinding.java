/*
 * Binds an ArticleEntity and a Boolean hidden flag onto three text views under a LinearLayout
 * root. The flag bits are 1 for the article, 2 for hidden (set by setHidden) and 4 for a full
 * refresh from invalidateAll. executeBindings takes and clears them, then updates only the views
 * they select. The constructor ends with invalidateAll, so the first pass writes every view.
 */
package app.ui.binding;

import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import farm.soft.cadastre.softfarmsupport.helpers.database.entity.cadastralnews.ArticleEntity;

public final class ArticleDetailBinding extends ViewDataBinding {
    
    public final TextView contentView;
    public final TextView dateView;
    public ArticleEntity article;
    public Boolean hidden;
    public final TextView titleView;
    public long dirtyFlags;
    public static final int NO_DIRTY_FLAGS = 0;
    
    public ArticleDetailBinding(View root) {
        super(null, root, 0);
        // Slot 0 is the LinearLayout root, 1 the title, 2 the date and 3 the content view.
        final Object[] bindings = ViewDataBinding.mapBindings(null, root, 4, null, null);
        this.contentView = (TextView)bindings[3];
        this.titleView = (TextView)bindings[1];
        dirtyFlags = -1;
        contentView.setTag(null);
        ((LinearLayout)bindings[0]).setTag(null);
        this.dateView = (TextView)bindings[2];
        dateView.setTag(null);
        titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        
        final long dirtyFlags;
        // Taking and clearing the bits under one lock means a setter that runs during this pass
        // re-marks its bit and gets another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = NO_DIRTY_FLAGS;
        }
        final ArticleEntity article = this.article;
        final Boolean hidden = this.hidden;
        // Mask 5 keeps bits 1 and 4. After invalidateAll, 4&5=4 and 4&6=4, so both blocks run.
        // After only setHidden, 2&5=0 and 2&6=2, so only visibility changes.
        final long articleDirty = dirtyFlags & 5;
        String title = null;
        String dateStr = null;
        Spanned formattedContent = null;
        if(articleDirty != NO_DIRTY_FLAGS) {
            // A null article leaves the three strings null, and they are still passed to setText
            // below.
            if(article != null) {
                // read article.title
                title = article.getTitle();
                // read article.dateStr
                dateStr = article.getDateStr();
                // read article.formattedContent
                formattedContent = article.getFormattedContent();
            }
        }
        final long hiddenDirty = dirtyFlags & 6;
        boolean hiddenInv = false;
        //read !hidden
        if(hiddenDirty != NO_DIRTY_FLAGS) {
            // A null hidden counts as false, so the inverted value becomes true.
            hiddenInv = hidden != null? hidden : false;
            hiddenInv = !hiddenInv;
        }
        if(hiddenDirty != NO_DIRTY_FLAGS)
            contentView.setVisibility(prefs.BillingState.toVisibility(hiddenInv));
        if(articleDirty != NO_DIRTY_FLAGS) {
            dependencies.Logger.setText(contentView, formattedContent);
            dependencies.Logger.setText(dateView, dateStr);
            dependencies.Logger.setText(titleView, title);
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != NO_DIRTY_FLAGS)
                return true;
        }
        return false;
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    public final void setHidden(final Boolean hidden) {
        this.hidden = hidden;
        synchronized(this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }
    
    /**
     * Returns false for every id, so hidden has to go through setHidden and article through its
     * field.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    /** Public, as the adapters that set the row's item schedule the rebind themselves. */
    @Override public void requestRebind() { super.requestRebind(); }
}
