/*
 * Tab listener for TabListActivity. On selection it moves the activity's ViewPager to the tab's
 * position and records a result string for positions 0 to 2. Reselect and unselect only check that
 * the tab is non-null.
 */
package app.ui.fragments;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import farm.soft.cadastre.screens.tabslist.TabListActivity;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final TabListActivity tabListActivity;
    public TabSelectionListener(TabListActivity tabListActivity2) {
        this.tabListActivity = tabListActivity2;
    }
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        ViewPager viewPager = tabListActivity.viewPager;
        // Throws if the activity has not set its viewPager before a tab is selected.
        Intrinsics.checkNotNull(viewPager);
        viewPager.setCurrentItem(tab.getPosition());
        // Positions above 2 only move the pager and record no result.
        if (tab.getPosition() == 0) {
            TabListActivity.setResultActivity("onStarredClick");
        } else if (tab.getPosition() == 1) {
            TabListActivity.setResultActivity("onSavedFieldsClick");
        } else if (tab.getPosition() == 2) {
            TabListActivity.setResultActivity("onHistoryClick");
        }
    }
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }
}
