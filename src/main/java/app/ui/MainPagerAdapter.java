/*
 * Supplies the fragments for a view pager in one of two page sets chosen by kind. The number of
 * pages comes solely from the public count field, which the caller must set after construction.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.fragments.FavoritesFragment;
import app.ui.fragments.KadastrHistoryFragment;
import app.ui.fragments.SavedFieldsFragment;

public final class MainPagerAdapter extends FragmentPagerAdapter {
    /**
     * Starts at 0, so the pager shows no pages until a caller assigns it. It is not checked
     * against the number of pages a kind defines.
     */
    public int count;
    public final int kind;

    public MainPagerAdapter(FragmentManager fragmentManager, int kind) {
        super(fragmentManager);
        this.kind = kind;
    }

    @Override
    public final Fragment getItem(int position) {
        switch (this.kind) {
            case 0:
                // Position 0 is DrrpListFragment and position 1 is DrrpFragment. Any other
                // position, such as 2, gets a blank Fragment.
                return position != 0 ? position != 1 ? new Fragment() : new DrrpFragment() : new DrrpListFragment();
            default:
                // Position 0 is FavoritesFragment, 1 is SavedFieldsFragment and 2 is
                // KadastrHistoryFragment. Positions 3 and above get a blank Fragment.
                Fragment childFragment = position != 0 ? position != 1 ? position != 2 ? new Fragment() : new KadastrHistoryFragment() : new SavedFieldsFragment() : new FavoritesFragment();
                return childFragment;
        }
    }

    @Override
    public final int getCount() {
        // Both branches return the same count, so kind has no effect on the page total.
        switch (this.kind) {
            case 0:
                return this.count;
            default:
                return this.count;
        }
    }
}
