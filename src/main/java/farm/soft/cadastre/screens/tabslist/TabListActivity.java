package farm.soft.cadastre.screens.tabslist;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.fields.map.TorvaVioViewModel;
import app.ui.MainPagerAdapter;
import app.ui.fragments.TabSelectionListener;
import farm.soft.cadastre.R;

/**
 * The lists screen (layout activity_tab_list): tabs starred (0), saved fields (1) and history (2) over a
 * pager of MainPagerAdapter's three list pages. The "ListType" extra ("favorites", "measurement", "history")
 * picks the first tab. A picked row ends the screen with its id (ActionCallback 7, 8 and the saved fields').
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
        setContentView(R.layout.activity_tab_list);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        MainPagerAdapter pages = new MainPagerAdapter(getSupportFragmentManager(), 1);
        pages.count = 3;
        viewPager.setAdapter(pages);
        for (int title : new int[]{R.string.menu_starred, R.string.menu_saved, R.string.menu_history}) {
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
