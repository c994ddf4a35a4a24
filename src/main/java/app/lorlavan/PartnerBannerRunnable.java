/*
 * Rotates a banner through a list of partners, one step every 1.5 seconds, by reposting itself on
 * the activity's main handler. Each run shows the partner at the shared position counter: it marks
 * the matching indicator image, sets the title, loads the icon, shows the description, hides the
 * hint and makes the banner open the partner's link on click, then advances the counter. When the
 * counter has passed the end, the run only resets it to 0, so that step shows nothing new and the
 * first partner appears on the next one.
 */
package app.lorlavan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;
import farm.soft.cadastre.softfarmsupport.helpers.api.servicesapi.PartnerInfo;

import app.backup.ViewClickListener;
import images.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class PartnerBannerRunnable implements Runnable {
    /**
     * This is a shared IntRef, so the position persists between runs and is visible to any other
     * holder of the same reference.
     */
    public final Ref.IntRef position;
    public final ArrayList<PartnerInfo> partners;
    public final ArrayList<ImageView> imageViews;
    public final TextView partnerTitle;
    public final ImageView partnerIcon;
    public final TextView partnerDescription;
    public final TextView partnerHint;
    public final ConstraintLayout infoLayout;
    public final FieldMeasureActivity activity;

    public PartnerBannerRunnable(Ref.IntRef ref, ArrayList<PartnerInfo> arrayList, ArrayList<ImageView> arrayList2, TextView textView, ImageView imageView, TextView textView2, TextView textView3, ConstraintLayout constraintLayout, FieldMeasureActivity torvaVioActivity) {
        this.position = ref;
        this.partners = arrayList;
        this.imageViews = arrayList2;
        this.partnerTitle = textView;
        this.partnerIcon = imageView;
        this.partnerDescription = textView2;
        this.partnerHint = textView3;
        this.infoLayout = constraintLayout;
        this.activity = torvaVioActivity;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        Ref.IntRef position = this.position;
        // With an empty partner list every run takes this branch, so the banner never changes
        // while the reposting continues.
        if(position.element >= this.partners.size()) {
            position.element = 0;
        }
        else {
            // Every indicator is reset to the inactive image before one is set to the active
            // image, so exactly one indicator is marked. imageViews must have at least as many
            // entries as partners, or the get call below throws.
            for(ImageView view : this.imageViews) {
                view.setImageResource(2131230849);
            }
            this.imageViews.get(position.element).setImageResource(2131230850);
            this.partnerTitle.setText(this.partners.get(position.element).getTitle());
            String url = this.partners.get(position.element).getIconUrl();
            Intrinsics.checkNotNull(url);
            if(StringsKt.startsWith(url, "http", false)) {
                ImageLoader.getInstance().load(url).into(this.partnerIcon);
            }
            else {
                String url2 = "https://".concat(url);
                ImageLoader.getInstance().load(url2).into(this.partnerIcon);
            }
            this.partnerDescription.setVisibility(View.VISIBLE);
            this.partnerDescription.setText(this.partners.get(position.element).getDescription());
            this.partnerHint.setVisibility(View.GONE);
            String link = this.partners.get(position.element).getLink();
            ViewClickListener vc = new ViewClickListener(5, link, activity);
            this.infoLayout.setOnClickListener(vc);
            position.element++;
        }
        // The repost happens in both branches, so the rotation continues until this runnable is
        // removed from the handler.
        this.activity.mainHandler.postDelayed(this, 1500L);
    }
}
