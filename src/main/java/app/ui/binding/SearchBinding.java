/*
 * Abstract binding for a search screen. It holds the address hint, results list, search button,
 * query input and empty-state text, plus the SearchViewModel.ViewState that a subclass reads when
 * it binds them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import farm.soft.cadastre.screens.fieldmeasure.searchcase.SearchViewModel;

public abstract class SearchBinding extends ViewDataBinding {

    public static final int NONE = 0;

    /**
     * Read by SearchFragmentBinding.executeBindings; setViewState there stores it and also
     * registers for its change notifications.
     */
    public SearchViewModel.ViewState mViewState;
    public SearchBinding(DataBindingComponent _bindingComponent, View _root,
                TextView addressHint, RecyclerView resultsList,
                ImageView searchButton, EditText queryInput, TextView emptyText) {
        // One observable local field, the view state at id 0.
        super(_bindingComponent, _root, 1);
        this.addressHint = addressHint;
        this.resultsList = resultsList;
        this.searchButton = searchButton;
        this.queryInput = queryInput;
        this.emptyText = emptyText;
    }

    public final TextView addressHint;
    public final RecyclerView resultsList;
    public final ImageView searchButton;
    public final EditText queryInput;
    public final TextView emptyText;

}
