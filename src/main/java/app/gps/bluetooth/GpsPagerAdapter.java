/*
 * Supplies a ViewPager with two fixed pages: the InternalGpsBinding root at position 0 and the
 * GpsSettingsBinding root at position 1, with titles taken from activity strings. Each page's key
 * object is its root view itself. That is why isViewFromObject compares the view with the object
 * and destroyItem removes the object directly. The same root views are reused across
 * instantiations, so destroyItem must remove a page before the pager adds it again.
 */
package app.gps.bluetooth;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.ui.binding.GpsSettingsBinding;
import app.ui.binding.InternalGpsBinding;
import farm.soft.cadastre.screens.settings.gpssettings.GpsSettingsActivity;

public final class GpsPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    public final InternalGpsBinding internalGpsPage;
    public final GpsSettingsBinding externalGpsPage;
    public final GpsSettingsActivity activity;

    public GpsPagerAdapter(InternalGpsBinding internalGpsBinding, GpsSettingsBinding externalGpsBinding, GpsSettingsActivity activity1) {
        internalGpsPage = internalGpsBinding;
        externalGpsPage = externalGpsBinding;
        activity = activity1;
    }

    @Override
    public final int getCount() {
        // Fixed at two; positions 0 and 1 are the only ones instantiateItem adds to the pager.
        return 2;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(object, "object");
        return view.equals(object);
    }

    @Override
    public final void destroyItem(android.view.ViewGroup pager, int position, Object object) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(object, "object");

        try {
            // Any exception from the removal is ignored.
            pager.removeView((View) object);
        } catch (Exception ignored) {
        }

    }

    @Override
    public final Object instantiateItem(android.view.ViewGroup pager, int position) {
        View internalGpsView = internalGpsPage.getRoot();
        View externalGpsView;
        switch (position) {
            case 0:
                pager.addView(internalGpsView);
                externalGpsView = internalGpsView;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(externalGpsView, "internalGpsView.root");
                break;
            case 1:
                externalGpsView = externalGpsPage.getRoot();
                pager.addView(externalGpsView);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(externalGpsView, "externalGpsView.root");
                break;
            // Any other position returns the position-0 root without adding it to the pager.
            default:
                externalGpsView = internalGpsView;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(externalGpsView, "internalGpsView.root");
        }

        return externalGpsView;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return activity.getString(2131886377);
            case 1:
                return activity.getString(2131886294);
            default:
                // Positions other than 0 and 1 have no title.
                return null;
        }
    }
}
