package farm.soft.cadastre.screens.cadastralnews;

import android.os.Bundle;
import android.text.Spanned;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import app.common.AppState;
import app.map.AppUtils;
import app.news.LatchHolder;
import app.news2.ActionLambda;
import app.ui.callbacks.ActionCallback;
import app.ui2.MultiTypeAdapter;
import farm.soft.cadastre.R;
import farm.soft.cadastre.softfarmsupport.helpers.api.ApiCore;

/**
 * The cadastral news: the articles stored in the user database, newest first (MultiTypeAdapter type 2).
 * On open it asks for the internet; online, the RSS feed is read off the main thread (ActionLambda 0) and
 * its new articles are stored (ActionCallback 1), which then shows the newest one's text here and lists them.
 * Offline, the stored articles stay and a message says so.
 */
public class NewsActivity extends ui.BaseActivity implements AppState {
    private RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        list = findViewById(R.id.rv_news_screen);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new MultiTypeAdapter(2));
        AdView adView = findViewById(R.id.adView);
        adView.setAdListener(new app.news2.NewsAdListener(this)); // reveals the banner once an ad loads
        if (farm.soft.cadastre.FieldsApp.adsAllowed("pref_admob_banner_disable")) {
            adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        }
        ActionLambda fetch = new ActionLambda(0, new ActionCallback(this, 1), new LatchHolder());
        ApiCore.isInternetAvailableF(online -> {
            if (!online) {
                Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
            }
            AppUtils.runOnBackgroundThread(this, () -> fetch.invoke(online));
            return null;
        });
    }

    /** New articles were stored: list them again, and show the newest one's text. */
    @Override
    public void showNews(Spanned text) {
        list.setAdapter(new MultiTypeAdapter(2));
        AppState.super.showNews(text);
    }
}
