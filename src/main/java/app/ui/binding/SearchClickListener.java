/*
 * Forwards each click and its view to viewState.onSearchClick, so viewState must be assigned
 * before the first click.
 */
package app.ui.binding;

import android.view.View;

import farm.soft.cadastre.screens.fieldmeasure.searchcase.SearchViewModel;

public final class SearchClickListener implements View.OnClickListener{
        public SearchViewModel.ViewState viewState;
        @Override
        public final void onClick(View view) {
            this.viewState.onSearchClick(view);
        }
    }
