/*
 * Abstract binding for a screen built from a RecyclerView, a progress bar and an included toolbar
 * binding, each kept as a final field set in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {

    public ListBinding(DataBindingComponent _bindingComponent, View _root,
                RecyclerView listView, ProgressBar progressBar,
                ToolbarBinding toolbar) {
        // One observable local field, which ToolbarListBinding uses at id 0 for the included
        // toolbar.
        super(_bindingComponent, _root, 1);
        this.listView = listView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }
    public final RecyclerView listView;
    public final ProgressBar progressBar;
    public final ToolbarBinding toolbar;

}
