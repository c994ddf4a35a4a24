package farm.soft.cadastre.screens.cadastralnews;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import app.ui2.MultiTypeAdapter;
import farm.soft.cadastre.R;

/**
 * The cadastral news stored in the user database (MultiTypeAdapter type 2), with a banner under it
 * that stays hidden until an ad loads (NewsAdListener looks up container_news and adView).
 */
public class NewsActivity extends ui.BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setId(R.id.container_news);
        root.setOrientation(LinearLayout.VERTICAL);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new MultiTypeAdapter(2));
        AdView adView = new AdView(this);
        adView.setId(R.id.adView);
        adView.setVisibility(View.GONE);
        adView.setAdListener(new app.news2.NewsAdListener(this)); // reveals the banner once an ad loads
        if (farm.soft.cadastre.FieldsApp.adsAllowed("pref_admob_banner_disable")) {
            adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        }
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }
}
