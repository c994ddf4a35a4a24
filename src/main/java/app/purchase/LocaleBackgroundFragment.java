/*
 * Dialog fragment that inflates its layout, wires the back button to a ViewClickListener, and
 * picks the background drawable of one view from the device's primary locale. The locale comes
 * from the configuration's LocaleList on API 24 and newer, or from the single locale field before
 * that. Its language tag selects one of three drawables: ru-UA and uk-UA each get their own, and
 * every other tag, or no locale at all, gets a shared default.
 */
package app.purchase;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import app.news2.ViewClickListener;

import farm.soft.cadastre.R;

import java.util.Locale;

public final class LocaleBackgroundFragment extends DialogFragment {
    public android.app.Activity appState;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.activity_surfature_drrp, container);
        view.findViewById(R.id.iv_back).setOnClickListener(new ViewClickListener(this, 9));
        View view2 = view.findViewById(R.id.drrp_background);
        Locale firstLocale;
        // LocaleList exists only from API 24 on, and index 0 is the highest-priority locale.
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList locales = getResources().getConfiguration().getLocales();
            Intrinsics.checkNotNullExpressionValue(locales, "resources.configuration.locales");
            firstLocale = locales.get(0);
        } else {
            firstLocale = getResources().getConfiguration().locale;
        }
        Drawable drawable = null;
        if (firstLocale != null) {
            // Tags are compared exactly, so ru-UA matches but ru or ru-RU fall through to the
            // default drawable.
            if (Intrinsics.areEqual(firstLocale.toLanguageTag(), "ru-UA")) {
                Context context = getContext();
                // When the fragment has no context, getContext returns null and drawable stays
                // null. setBackground(null) then clears the background rather than failing.
                if (context != null) {
                    Context applicationContext = context.getApplicationContext();
                    if (applicationContext != null) {
                        drawable = ContextCompat.getDrawable(applicationContext, 2131231278);
                    }
                }
                view2.setBackground(drawable);
            } else if (Intrinsics.areEqual(firstLocale.toLanguageTag(), "uk-UA")) {
                Context context = getContext();
                if (context != null) {
                    Context applicationContext = context.getApplicationContext();
                    if (applicationContext != null) {
                        drawable = ContextCompat.getDrawable(applicationContext, 2131231279);
                    }
                }
                view2.setBackground(drawable);
            } else {
                Context context = getContext();
                if (context != null) {
                    Context applicationContext = context.getApplicationContext();
                    if (applicationContext != null) {
                        drawable = ContextCompat.getDrawable(applicationContext, 2131231277);
                    }
                }
                view2.setBackground(drawable);
            }
        } else {
            Context context = getContext();
            if (context != null) {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    drawable = ContextCompat.getDrawable(applicationContext, 2131231277);
                }
            }
            view2.setBackground(drawable);
        }
        return view;
    }
}
