/*
 * Reveals the banner ad on the news screen once it has loaded. On load, it looks up the news
 * container and the ad view in the held activity, starts a delayed transition on the container so
 * the change animates, then makes the ad visible.
 */
package app.news2;

import android.view.View;
import android.view.ViewGroup;

import androidx.transition.TransitionManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import farm.soft.cadastre.R;
import farm.soft.cadastre.screens.cadastralnews.NewsActivity;

public final class NewsAdListener extends AdListener {
    public final NewsActivity activity;

    public NewsAdListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdLoaded() {
        super.onAdLoaded();
        ViewGroup root = (ViewGroup) this.activity.findViewById(R.id.container_news);
        AdView mAdView = (AdView) this.activity.findViewById(R.id.adView);
        // A null transition makes TransitionManager use its default transition.
        TransitionManager.beginDelayedTransition(root, null);
        mAdView.setVisibility(View.VISIBLE);
    }
}
