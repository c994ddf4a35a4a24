/*
 * Abstract data binding for the news list screen. A subclass passes in the views it located, and
 * this base keeps them as final fields so the screen reaches them without lookups. It declares no
 * variables and observes nothing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Generated base binding of the news list screen: the views with ids, no variables. */
public abstract class NewsListBaseBinding extends ViewDataBinding {
    public final ImageView ivClose;
    public final RecyclerView recyclerView;
    public final TextView tvAdresTo;
    public final TextView tvAdresFrom;
    public final TextView tvDateTo;
    public final TextView tvDateFrom;
    public final TextView tvSymbol;
    public final TextView tvType;

    public NewsListBaseBinding(DataBindingComponent bindingComponent, View root, ImageView ivClose, RecyclerView recyclerView, TextView tvAdresTo, TextView tvAdresFrom, TextView tvDateTo, TextView tvDateFrom, TextView tvSymbol, TextView tvType) {
        // Zero local field slots, because the layout has no observable variables to register; a
        // subclass that added one would need a larger count here.
        super(bindingComponent, root, 0);
        this.ivClose = ivClose;
        this.recyclerView = recyclerView;
        this.tvAdresTo = tvAdresTo;
        this.tvAdresFrom = tvAdresFrom;
        this.tvDateTo = tvDateTo;
        this.tvDateFrom = tvDateFrom;
        this.tvSymbol = tvSymbol;
        this.tvType = tvType;
    }
}
