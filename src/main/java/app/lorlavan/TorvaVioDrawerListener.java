/*
 * Refreshes the drawer model's buyedState each time the drawer opens, using the stored integer
 * pref_kadastr_layout_is_buyed. Close and slide events do nothing.
 */
package app.lorlavan;

import android.view.View;

import androidx.databinding.ObservableBoolean;

import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;

import androidx.drawerlayout.widget.DrawerLayout;
import settings.AppPreferences;

public final class TorvaVioDrawerListener extends DrawerLayout.SimpleDrawerListener {
    public final FieldMeasureActivity activity;

    public TorvaVioDrawerListener(FieldMeasureActivity torvaVioActivity) {
        this.activity = torvaVioActivity;
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        FieldMeasureActivity fieldmeasFragment = this.activity;
        ObservableBoolean buyedState = fieldmeasFragment.drawerModel.buyedState;
        AppPreferences pref = fieldmeasFragment.pref;
        // The state is true for any stored value below 2; for example, 0 or 1 gives true and 2
        // gives false. It is only recomputed when the drawer opens, not when the preference
        // changes while the drawer is open.
        buyedState.set(pref.getInt("pref_kadastr_layout_is_buyed") < 2);
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
    }
}
