/*
 * Binds a SearchViewModel.ViewState to the search layout. setViewState registers the state as
 * observable local field 0, stores it and sets dirty bit 0x1, and whole-object change
 * notifications from the state set the same bit. executeBindings reads the loading, query and
 * address-available values and applies them to the loading indicator, address hint, results list,
 * search button listener and query text. invalidateAll uses bit 0x2 to force the same full pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import dependencies.Logger;
import farm.soft.cadastre.screens.fieldmeasure.searchcase.SearchViewModel;
import prefs.BillingState;

public final class SearchFragmentBinding extends SearchBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The empty text is found by id and placed in slot 6; the other slots come from tagged
        // views, which is why the constructor clears their tags.
        sViewsWithIds.put(2131297206, 6);
    }

    /**
     * Reused across rebinds with only its viewState repointed, so the search button keeps a single
     * listener object.
     */
    public SearchClickListener searchClickListener;

    public final ProgressBar loadingIndicator;

    public SearchFragmentBinding(View root) {
        // mapBindings fills seven slots: 0 root layout, 1 query input, 2 search button, 3 address
        // hint, 4 loading indicator, 5 results list, 6 empty text.
        this(root, mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private SearchFragmentBinding(View root, Object[] bindings) {
        super(null, root
                , (TextView) bindings[3], (RecyclerView) bindings[5], (ImageView) bindings[2], (EditText) bindings[1], (TextView) bindings[6]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.loadingIndicator = (ProgressBar) bindings[4];
        this.loadingIndicator.setTag(null);
        addressHint.setTag(null);
        resultsList.setTag(null);
        searchButton.setTag(null);
        queryInput.setTag(null);
        setRootTag(root);
        // Field initialization has already set every dirty bit; invalidateAll narrows that to 0x2,
        // which still passes the 0x3 mask, and schedules the first bind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /** Binds the search's view state; its changes rebind the views. */
    public void setViewState(SearchViewModel.ViewState viewState) {
        // Registers the state as local field 0, so its notifications arrive in onFieldChange with
        // that id; a new state replaces the previous registration.
        updateRegistration(0, viewState);
        this.mViewState = viewState;
        synchronized (this) {
            // Bit 0x1 is ORed in, so a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewState((SearchViewModel.ViewState) object, fieldId);
        }
        return false;
    }
    /**
     * Any field id other than 0 returns false and leaves the flags unchanged, so single-property
     * notifications trigger no rebind.
     */
    private boolean onChangeViewState(SearchViewModel.ViewState viewState, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        SearchClickListener viewStateOnSearchClickAndroidViewViewOnClick = null;
        boolean viewStateIsLoading = false;
        java.lang.String viewStateQuery = null;
        boolean viewStateIsAddressToShowAvailable = false;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null state every local keeps its default: both visibilities come from false, the
        // query text is null and the button's listener is removed.
        SearchViewModel.ViewState viewState = mViewState;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewState != null) {
                    // read viewState::onSearchClick(android.view.View)
                    if (searchClickListener == null) {
                        searchClickListener = new SearchClickListener();
                    }
                    searchClickListener.viewState = viewState;
                    viewStateOnSearchClickAndroidViewViewOnClick = searchClickListener;
                    // read viewState.isLoading()
                    viewStateIsLoading = viewState.isLoading();
                    // read viewState.getQuery()
                    viewStateQuery = viewState.getQuery();
                    // read viewState.isAddressToShowAvailable()
                    viewStateIsAddressToShowAvailable = viewState.isAddressToShowAvailable();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.loadingIndicator.setVisibility(BillingState.toVisibility(viewStateIsLoading));
            // The address hint and the results list read the same flag, so they are always shown
            // or hidden together.
            this.addressHint.setVisibility(BillingState.toVisibility(viewStateIsAddressToShowAvailable));
            this.resultsList.setVisibility(BillingState.toVisibility(viewStateIsAddressToShowAvailable));
            this.searchButton.setOnClickListener(viewStateOnSearchClickAndroidViewViewOnClick);
                Logger.setText(this.queryInput, viewStateQuery);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
