package farm.soft.cadastre.screens.tabslist;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.fields.map.TorvaVioViewModel;
import app.ui.fragments.FavoritesFragment;
import app.ui.fragments.KadastrHistoryFragment;
import app.ui.fragments.SavedFieldsFragment;
import app.ui.fragments.TabSelectionListener;

/**
 * The lists screen: tabs starred (0), saved fields (1) and history (2) over a pager. The "ListType"
 * extra ("favorites", "measurement", "history") picks the first tab.
 */
public class TabListActivity extends ui.BaseActivity {
    public ViewPager viewPager;
    public TabLayout tabLayout;

    /** Remembers which list the user looked at last (preferences "resultActivity"). */
    public static void setResultActivity(String resultActivity) {
        TorvaVioViewModel.saveResultActivity(resultActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        tabLayout = new TabLayout(this);
        viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());
        root.addView(tabLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(viewPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        final String[] titles = {"Starred", "Saved", "History"};
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new FavoritesFragment();
                }
                return position == 1 ? new SavedFieldsFragment() : new KadastrHistoryFragment();
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        });
        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabSelectionListener(this));
        String listType = getIntent().getStringExtra("ListType");
        int first = "measurement".equals(listType) ? 1 : "history".equals(listType) ? 2 : 0;
        TabLayout.Tab tab = tabLayout.getTabAt(first);
        if (tab != null) {
            tab.select();
        }
    }
}
