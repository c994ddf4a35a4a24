/*
 * Applies one setting change or follow-up on the field measurement screen, chosen by a code set at
 * construction. Its invoke takes one argument whose type depends on that code. Code 0 takes a
 * PurchaseManager and schedules a state refresh through TorvaVioMenuAction; the default code takes
 * an OfflineDataChildren and starts background work; codes 1 to 12 take a Boolean. Every Boolean
 * code except 5 first saves the value through the activity's preferenceHelper, which must be
 * initialized. It then reloads favorites and history, or asks the map's KadastrMapController to
 * rebuild the matching layer; code 5 forwards a click to the view model instead.
 */
package app.lorlavan;

import app.cadastre.map.KadastrMapController;
import app.fields.map.MeasureMapController;
import app.map.AppUtils;
import app.purchase.PurchaseManager;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.TileProvider;

import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;
import helpers.DebugLog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import offline.OfflineDataChildren;
import settings.AppPreferences;

/**
 * Extends the Kotlin Lambda base with arity one and implements Function1, so each instance works
 * as a single-argument callback, for example a switch listener.
 */
public final class TorvaVioPrefToggle extends Lambda implements Function1 {
    /**
     * Selects the switch branch and so fixes the argument type invoke expects; a mismatched
     * argument causes a ClassCastException at the cast.
     */
    public final int prefAction;
    public final FieldMeasureActivity activity;

    public TorvaVioPrefToggle(FieldMeasureActivity activity, int i) {
        // Passes arity one to the Lambda base to match Function1.
        super(1);
        this.prefAction = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.prefAction) {
            case 0:
                PurchaseManager purchaseManager = (PurchaseManager) obj;
                // Rejects a null purchase manager with the Kotlin null-check exception before
                // anything is scheduled.
                Intrinsics.checkNotNullParameter(purchaseManager, "$this$startPurchase");
                FieldMeasureActivity torvaVioActivity = this.activity;
                // After a purchase, code 2 of TorvaVioMenuAction refreshes state. It is posted
                // through runOnMainThread with the purchase manager as the first argument.
                final int i11 = 2;
                AppUtils.runOnMainThread(purchaseManager, new TorvaVioMenuAction(torvaVioActivity, i11));
                return Unit.INSTANCE;
            case 1:
                ((Boolean) obj).booleanValue();
                FieldMeasureActivity torvaVioActivity2 = this.activity;
                AppPreferences appPreferences = torvaVioActivity2.preferenceHelper;
                if (appPreferences != null) {
                    // Saves the setting, then reloads favorites and history so the shown list
                    // follows the new value at once.
                    appPreferences.putBoolean("pref_show_favorites2", ((Boolean) obj).booleanValue());
                    torvaVioActivity2.reloadFavoritesHistory();
                    return Unit.INSTANCE;
                }
                // A null preferenceHelper means the lateinit property "pref" was never set. The
                // Kotlin runtime throws here and the setting is not saved; the throw null after it
                // is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("pref");
                throw null;
            case 2:
                ((Boolean) obj).booleanValue();
                FieldMeasureActivity torvaVioActivity3 = this.activity;
                AppPreferences appPreferences2 = torvaVioActivity3.preferenceHelper;
                if (appPreferences2 != null) {
                    // Follows the same save-then-reload order as code 1, under the history key.
                    appPreferences2.putBoolean("pref_show_history", ((Boolean) obj).booleanValue());
                    torvaVioActivity3.reloadFavoritesHistory();
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("pref");
                throw null;
            case 3:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                FieldMeasureActivity torvaVioActivity4 = this.activity;
                AppPreferences appPreferences3 = torvaVioActivity4.preferenceHelper;
                if (appPreferences3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pref");
                    throw null;
                }
                // The setting is saved first and survives even when no map controller exists
                // below.
                appPreferences3.putBoolean("pref_show_popularity", booleanValue);
                MeasureMapController measureMapController = torvaVioActivity4.getBinding().measureMapController;
                // With no measure controller or no cadastre controller, only the saved setting
                // changes.
                KadastrMapController kadastrMapController = measureMapController != null ? measureMapController.kadastrMapController : null;
                if (kadastrMapController != null) {
                    // The old overlay is always removed first, so enabling twice does not stack
                    // two overlays, and disabling needs no other step.
                    TileOverlay tileOverlay = kadastrMapController.popularityLayer;
                    if (tileOverlay != null) {
                        tileOverlay.remove();
                    }
                    // A new layer is added only when the passed value is true and the controller's
                    // appSettings also reports pref_show_popularity as true.
                    if (booleanValue && kadastrMapController.appSettings.getBoolean("pref_show_popularity")) {
                        GoogleMap googleMap = kadastrMapController.map;
                        // An uninitialized map throws here, after the old overlay has already been
                        // removed.
                        if (googleMap == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("map");
                            throw null;
                        }

                        final float f2 = 11.0f;
                        // Fetches the provider from its lazy holder and stores the new overlay, so
                        // the next toggle can remove it.
                        kadastrMapController.popularityLayer = DebugLog.addTileOverlay(new TileOverlayOptions(), (TileProvider) kadastrMapController.getTileProviders().landsPopularity.getValue(), f2, googleMap);
                    }
                }
                return Unit.INSTANCE;
            case 4:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                FieldMeasureActivity torvaVioActivity5 = this.activity;
                AppPreferences appPreferences4 = torvaVioActivity5.preferenceHelper;
                if (appPreferences4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pref");
                    throw null;
                }
                appPreferences4.putBoolean("pref_show_buyed_kadastr", booleanValue2);
                MeasureMapController measureMapController2 = torvaVioActivity5.getBinding().measureMapController;
                KadastrMapController kadastrMapController2 = measureMapController2 != null ? measureMapController2.kadastrMapController : null;
                if (kadastrMapController2 != null) {
                    // Passes the new value straight to the controller, which handles showing or
                    // hiding the purchased-parcel layer.
                    kadastrMapController2.setBuyedKadastrLayer(booleanValue2);
                }
                return Unit.INSTANCE;
            case 5:
                ((Boolean) obj).booleanValue();
                FieldMeasureActivity torvaVioActivity6 = this.activity;
                // Ignores the Boolean and forwards a click to the view model, using a throwaway
                // View built with the activity as its context.
                torvaVioActivity6.viewModel.onClick(new View(torvaVioActivity6));
                return Unit.INSTANCE;
            case 6:
                boolean booleanValue3 = ((Boolean) obj).booleanValue();
                FieldMeasureActivity torvaVioActivity7 = this.activity;
                AppPreferences appPreferences5 = torvaVioActivity7.preferenceHelper;
                if (appPreferences5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pref");
                    throw null;
                }
                appPreferences5.putBoolean("pref_show_future_auctions", booleanValue3);
                MeasureMapController measureMapController3 = torvaVioActivity7.getBinding().measureMapController;
                KadastrMapController kadastrMapController3 = measureMapController3 != null ? measureMapController3.kadastrMapController : null;
                if (kadastrMapController3 != null) {
                    // Called without the new value, after the setting has been saved.
                    kadastrMapController3.refreshFutureAuctions();
                }
                return Unit.INSTANCE;
            case 7:
                boolean booleanValue4 = ((Boolean) obj).booleanValue();
                FieldMeasureActivity torvaVioActivity8 = this.activity;
                AppPreferences appPreferences6 = torvaVioActivity8.preferenceHelper;
                if (appPreferences6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pref");
                    throw null;
                }
                appPreferences6.putBoolean("pref_show_markers", booleanValue4);
                MeasureMapController measureMapController4 = torvaVioActivity8.getBinding().measureMapController;
                KadastrMapController kadastrMapController4 = measureMapController4 != null ? measureMapController4.kadastrMapController : null;
                if (kadastrMapController4 != null) {
                    // Markers, polygons and tile fields (codes 7, 8 and 9) each save their own key
                    // but share this one layer rebuild.
                    kadastrMapController4.refreshFieldsLayer();
                }
                return Unit.INSTANCE;
            case 8:
                boolean booleanValue5 = ((Boolean) obj).booleanValue();
                FieldMeasureActivity torvaVioActivity9 = this.activity;
                AppPreferences appPreferences7 = torvaVioActivity9.preferenceHelper;
                if (appPreferences7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pref");
                    throw null;
                }
                appPreferences7.putBoolean("pref_show_polygons", booleanValue5);
                MeasureMapController measureMapController5 = torvaVioActivity9.getBinding().measureMapController;
                KadastrMapController kadastrMapController5 = measureMapController5 != null ? measureMapController5.kadastrMapController : null;
                if (kadastrMapController5 != null) {
                    kadastrMapController5.refreshFieldsLayer();
                }
                return Unit.INSTANCE;
            case 9:
                boolean booleanValue6 = ((Boolean) obj).booleanValue();
                FieldMeasureActivity torvaVioActivity10 = this.activity;
                AppPreferences appPreferences8 = torvaVioActivity10.preferenceHelper;
                if (appPreferences8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pref");
                    throw null;
                }
                appPreferences8.putBoolean("pref_show_tile_fields", booleanValue6);
                MeasureMapController measureMapController6 = torvaVioActivity10.getBinding().measureMapController;
                KadastrMapController kadastrMapController6 = measureMapController6 != null ? measureMapController6.kadastrMapController : null;
                if (kadastrMapController6 != null) {
                    kadastrMapController6.refreshFieldsLayer();
                }
                return Unit.INSTANCE;
            case 10:
                boolean booleanValue7 = ((Boolean) obj).booleanValue();
                FieldMeasureActivity torvaVioActivity11 = this.activity;
                AppPreferences appPreferences9 = torvaVioActivity11.preferenceHelper;
                if (appPreferences9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pref");
                    throw null;
                }
                appPreferences9.putBoolean("pref_show_fields_name", booleanValue7);
                MeasureMapController measureMapController7 = torvaVioActivity11.getBinding().measureMapController;
                KadastrMapController kadastrMapController7 = measureMapController7 != null ? measureMapController7.kadastrMapController : null;
                if (kadastrMapController7 != null) {
                    // The field-names setting triggers a rebuild of all tile overlays, because the
                    // neighbor and technical-loss layers choose their provider from this same key.
                    kadastrMapController7.refreshTileOverlays();
                }
                return Unit.INSTANCE;
            case 11:
                boolean booleanValue8 = ((Boolean) obj).booleanValue();
                FieldMeasureActivity torvaVioActivity12 = this.activity;
                AppPreferences appPreferences10 = torvaVioActivity12.preferenceHelper;
                if (appPreferences10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pref");
                    throw null;
                }
                appPreferences10.putBoolean("pref_show_tile_neighbors", booleanValue8);
                MeasureMapController measureMapController8 = torvaVioActivity12.getBinding().measureMapController;
                KadastrMapController kadastrMapController8 = measureMapController8 != null ? measureMapController8.kadastrMapController : null;
                if (kadastrMapController8 != null) {
                    // The existing neighbor overlay is removed first; a new one is added only when
                    // the toggle is on.
                    TileOverlay tileOverlay2 = kadastrMapController8.neighborsLayer;
                    if (tileOverlay2 != null) {
                        tileOverlay2.remove();
                    }
                    if (booleanValue8) {
                        // With field names enabled, use the provider that draws labels
                        if (kadastrMapController8.appSettings.getBoolean("pref_show_fields_name")) {
                            GoogleMap googleMap2 = kadastrMapController8.map;
                            if (googleMap2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("map");
                                throw null;
                            }

                            final float f3 = 13.0f;
                            kadastrMapController8.neighborsLayer = DebugLog.addTileOverlay(new TileOverlayOptions(), (TileProvider) kadastrMapController8.getTileProviders().neighborsPrimary.getValue(), f3, googleMap2);
                        } else {
                            GoogleMap googleMap3 = kadastrMapController8.map;
                            if (googleMap3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("map");
                                throw null;
                            }

                            final float f4 = 13.0f;
                            // Without field names, the secondary neighbor provider is used; the
                            // float passed along is the same as in the labelled branch.
                            kadastrMapController8.neighborsLayer = DebugLog.addTileOverlay(new TileOverlayOptions(), (TileProvider) kadastrMapController8.getTileProviders().neighborsSecondary.getValue(), f4, googleMap3);
                        }
                    }
                }
                return Unit.INSTANCE;
            case 12:
                boolean booleanValue9 = ((Boolean) obj).booleanValue();
                FieldMeasureActivity torvaVioActivity13 = this.activity;
                AppPreferences appPreferences11 = torvaVioActivity13.preferenceHelper;
                if (appPreferences11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pref");
                    throw null;
                }
                appPreferences11.putBoolean("pref_show_tile_technicallosses", booleanValue9);
                MeasureMapController measureMapController9 = torvaVioActivity13.getBinding().measureMapController;
                KadastrMapController kadastrMapController9 = measureMapController9 != null ? measureMapController9.kadastrMapController : null;
                if (kadastrMapController9 != null) {
                    // Follows the same pattern as the neighbor layer: remove any existing overlay,
                    // then re-add it only when the toggle is on.
                    TileOverlay tileOverlay3 = kadastrMapController9.technicalLossesLayer;
                    if (tileOverlay3 != null) {
                        tileOverlay3.remove();
                    }
                    if (booleanValue9) {
                        // The provider is chosen by the field-names setting, as for neighbors:
                        // primary when names are on, secondary otherwise.
                        if (kadastrMapController9.appSettings.getBoolean("pref_show_fields_name")) {
                            GoogleMap googleMap4 = kadastrMapController9.map;
                            if (googleMap4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("map");
                                throw null;
                            }

                            final float f5 = 13.0f;
                            kadastrMapController9.technicalLossesLayer = DebugLog.addTileOverlay(new TileOverlayOptions(), (TileProvider) kadastrMapController9.getTileProviders().technicalLossesPrimary.getValue(), f5, googleMap4);
                        } else {
                            GoogleMap googleMap5 = kadastrMapController9.map;
                            if (googleMap5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("map");
                                throw null;
                            }

                            final float f6 = 13.0f;
                            kadastrMapController9.technicalLossesLayer = DebugLog.addTileOverlay(new TileOverlayOptions(), (TileProvider) kadastrMapController9.getTileProviders().technicalLossesSecondary.getValue(), f6, googleMap5);
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                // Reached for any code other than 0 to 12; the argument must be a non-null
                // OfflineDataChildren.
                OfflineDataChildren offlineDataChildren = (OfflineDataChildren) obj;
                Intrinsics.checkNotNullParameter(offlineDataChildren, "it");
                FieldMeasureActivity torvaVioActivity14 = this.activity;
                final int i6 = 2;
                // Hands the offline data to MeasureActionLambda with code 2 on a background thread
                // and returns without waiting for it.
                AppUtils.runOnBackgroundThread(torvaVioActivity14, new MeasureActionLambda(torvaVioActivity14, offlineDataChildren, i6));
                return Unit.INSTANCE;
        }
    }
}
