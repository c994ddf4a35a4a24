package farm.soft.cadastre.screens.drrp;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.ui.MainPagerAdapter;
import farm.soft.cadastre.R;

/**
 * The DRRP screen (drawer row "Registry extracts"): the pages of MainPagerAdapter kind 0, the user's orders
 * (DrrpListFragment) and the extracts of the kadastr.ua service (DrrpFragment), under their tabs.
 */
public class DrrpActivity extends ui.BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drrp);
        setTitle(R.string.menu_drrp);
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), 0);
        // the adapter leaves its page count to its host: kind 0 has two pages
        adapter.count = 2;
        ViewPager pager = findViewById(R.id.drrp_pager);
        TabLayout tabs = findViewById(R.id.drrp_tabs);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));
    }
}
