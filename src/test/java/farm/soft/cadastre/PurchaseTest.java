package farm.soft.cadastre;

import static farm.soft.cadastre.Screens.await;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.purchase.PurchaseManager;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.StandInBilling;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import farm.soft.cadastre.screens.cadastralnews.NewsActivity;
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;
import farm.soft.cadastre.softfarmsupport.helpers.database.DataBaseKeeper;
import java.util.Arrays;
import java.util.Collections;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import prefs.BillingState;
import stubs.StandIns;

/** Disable ads, the paid cadastre layer, purchase restore on start, and the ads gated by the purchase flags. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private static final String[] KEYS = {"pref_admob_disable", "pref_admob_banner_disable", "pref_admob_fullscreen_disable",
            "pref_kadastr_layout_is_buyed", "pref_show_buyed_kadastr"};

    @Before public void start() {
        StandIns.start();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION); // the main screen asks for the location at start (TorvaVioTask 3); an unanswered request would block later ones
        StandInBilling.reset();
        clearFlags();
    }

    /** The screens a test opened; destroyed before the server stops, so no tile request of theirs outlives it. */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> screens = new java.util.ArrayList<>();

    @After public void stop() {
        for (org.robolectric.android.controller.ActivityController<?> screen : screens) screen.pause().stop().destroy();
        screens.clear();
        StandInBilling.reset();
        clearFlags(); // one preferences store for the whole run
        StandIns.stop();
        DataBaseKeeper.closeAll();
    }

    private static void clearFlags() {
        for (String key : KEYS) BillingState.getInstance().sharedPref.edit().remove(key).commit();
    }

    private static boolean flag(String key) {
        return BillingState.getInstance().getBoolean(key);
    }

    private static FieldMeasureActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FieldMeasureActivity.class);
        org.robolectric.android.controller.ActivityController<FieldMeasureActivity> screen = Robolectric.buildActivity(FieldMeasureActivity.class, intent).setup();
        screens.add(screen);
        FieldMeasureActivity activity = screen.get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** The row (or button) that shows this text. */
    private static View row(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root.isClickable() ? root : (View) root.getParent();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void click(View root, String text) {
        row(root, text).performClick();
        shadowOf(getMainLooper()).idle();
    }


    private static DialogFragment dialog(FieldMeasureActivity activity, String tag) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static Purchase purchase(String sku, int state, boolean acknowledged) throws Exception {
        return new Purchase(new JSONObject().put("productId", sku).put("purchaseToken", "token-" + sku)
                .put("purchaseState", state).put("acknowledged", acknowledged).toString(), "");
    }

    @Test @Config(qualifiers = "uk-rUA")
    public void disableAdsOpensTheSubscriptionWhichEndsCancelled() {
        FieldMeasureActivity activity = open();
        View decor = activity.getWindow().getDecorView();
        click(decor, "Disable ads");
        DialogFragment dialog = dialog(activity, "InAppBillingDialog");
        assertNotNull("the disable-ads dialog", dialog);
        GradientDrawable background = (GradientDrawable) dialog.requireView().findViewById(R.id.drrp_background).getBackground();
        assertEquals("the uk-UA background", 0xFFFFFDE7, background.getColor().getDefaultColor());

        click(dialog.requireView(), activity.getString(R.string.purchase_ads_button));
        assertEquals(Collections.singletonList("kadastr_subscription"), StandInBilling.launchedFlows);
        assertNull("the dialog closes once the flow is under way", dialog(activity, "InAppBillingDialog"));
        assertFalse("cancelled: ads stay on", flag("pref_admob_disable") || flag("pref_admob_banner_disable"));

        // With an ad flag already set, the code's toast and no dialog.
        BillingState.getInstance().putBoolean("pref_admob_banner_disable", true);
        click(decor, "Disable ads");
        assertEquals("Вы уже отключили рекламу", ShadowToast.getTextOfLatestToast());
        assertNull(dialog(activity, "InAppBillingDialog"));
    }

    @Test public void buyLayerStartsTheFlowOnlyForAUahPriceAndTheLayerStaysLocked() {
        FieldMeasureActivity activity = open();
        View decor = activity.getWindow().getDecorView();
        View buyRow = row(decor, "Buy the cadastre layer");
        assertEquals("the buy row shows while the layer is locked", View.VISIBLE, buyRow.getVisibility());
        buyRow.performClick();
        shadowOf(getMainLooper()).idle();
        DialogFragment dialog = dialog(activity, "BuyKadastrLayoutFragmentDialog");
        assertNotNull("the buy dialog from the drawer", dialog);
        click(dialog.requireView(), "Buy");
        assertEquals(Collections.singletonList("sf_kadastr_ukr"), StandInBilling.launchedFlows);
        assertNull(dialog(activity, "BuyKadastrLayoutFragmentDialog"));
        assertTrue("still locked", BillingState.getInstance().getInt("pref_kadastr_layout_is_buyed") < 2);

        // The locked item of the layer sheet opens the same dialog; priced in another currency, no flow starts.
        StandInBilling.setProduct("sf_kadastr_ukr", "inapp", "12.00", "USD");
        activity.findViewById(R.id.button_layers).performClick();
        shadowOf(getMainLooper()).idle();
        RecyclerView layers = activity.getMenuBinding().layersList;
        layers.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        layers.layout(0, 0, 360, 640);
        ((ViewGroup) layers.getChildAt(0)).getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        dialog = dialog(activity, "BuyKadastrLayoutFragmentDialog");
        assertNotNull("the buy dialog from the locked layer", dialog);
        click(dialog.requireView(), "Buy");
        assertEquals("no flow for a price in USD", 1, StandInBilling.launchedFlows.size());
        assertTrue(BillingState.getInstance().getInt("pref_kadastr_layout_is_buyed") < 2);
    }

    @Test public void restoreWithNoPurchasesClearsTheAdFlag() {
        BillingState.getInstance().setAdMobDisabled(true);
        open();
        assertFalse(flag("pref_admob_disable"));
    }

    /** handlePurchases' table: each owned SKU, acknowledged or not, sets its flags; a pending one is left alone. */
    @Test public void restoreSetsTheFlagsOfEachOwnedSku() throws Exception {
        FieldMeasureActivity activity = open();
        Object[][] table = {
                // sku, type, state (4 pending), acknowledged, flags set: all, banner, fullscreen, layer bought
                {"soft_farm_kadastr_purchasable_type_all", "inapp", 1, false, true, true, true, false},
                {"soft_farm_kadastr_purchasable_type_all", "inapp", 1, true, true, true, true, false},
                {"kadastr_subscription", "subs", 1, true, true, true, true, false},
                {"soft_farm_kadastr_purchasable_type_banner", "inapp", 1, true, false, true, false, false},
                {"soft_farm_kadastr_purchasable_type_fullscreen", "inapp", 1, true, false, false, true, false},
                {"sf_kadastr_ukr", "inapp", 1, false, false, false, false, true},
                {"soft_farm_kadastr_purchasable_type_all", "inapp", 4, false, false, false, false, false},
        };
        for (Object[] row : table) {
            String what = Arrays.toString(row);
            clearFlags();
            StandInBilling.reset();
            StandInBilling.addPurchase((String) row[1], purchase((String) row[0], (Integer) row[2], (Boolean) row[3]));
            PurchaseManager.checkPurchase(new PurchaseManager(activity));
            shadowOf(getMainLooper()).idle();
            assertEquals(what, row[4], flag("pref_admob_disable"));
            assertEquals(what, row[5], flag("pref_admob_banner_disable"));
            assertEquals(what, row[6], flag("pref_admob_fullscreen_disable"));
            assertEquals(what, row[7], BillingState.getInstance().getInt("pref_kadastr_layout_is_buyed") == 2
                    && flag("pref_show_buyed_kadastr"));
            Purchase owned = StandInBilling.owned((String) row[1]).get(0);
            assertEquals(what + " acknowledged", (Integer) row[2] != 4, owned.isAcknowledged());
        }
    }

    @Test public void screensFollowTheRestoredPurchases() throws Exception {
        StandInBilling.addPurchase("inapp", purchase("soft_farm_kadastr_purchasable_type_all", 1, false));
        StandInBilling.addPurchase("inapp", purchase("sf_kadastr_ukr", 1, false));
        FieldMeasureActivity activity = open();
        assertTrue(flag("pref_admob_disable"));
        assertEquals(2, BillingState.getInstance().getInt("pref_kadastr_layout_is_buyed"));
        assertNotNull("the bought layer is shown", activity.getBinding().measureMapController.mapLayerHelper.buyedKadastrLayer);
        DrawerLayout drawer = (DrawerLayout) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        drawer.openDrawer(androidx.core.view.GravityCompat.START, false);
        shadowOf(getMainLooper()).idle();
        assertEquals("no buy row once bought", View.GONE, row(activity.getWindow().getDecorView(), "Buy the cadastre layer").getVisibility());

        // Ads: no interstitial after a list action, and the news banner is not requested.
        int requests = InterstitialAd.requests;
        ((FieldsApp) activity.getApplication()).ensureAdsConstantsProvider();
        assertEquals(requests, InterstitialAd.requests);
        Activity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, news.findViewById(R.id.adView).getVisibility());
    }

    @Test public void adsAreRequestedWhileNoFlagTurnsThemOff() throws Exception {
        FieldMeasureActivity activity = open();
        int requests = InterstitialAd.requests, shown = InterstitialAd.shown;
        click(activity.getWindow().getDecorView(), "History"); // the list opens after the internet check, then an interstitial
        await("an interstitial requested", () -> InterstitialAd.requests == requests + 1);
        assertEquals("shown on the screen in front", shown + 1, InterstitialAd.shown);
        Activity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals("NewsAdListener reveals the banner once loaded", View.VISIBLE, news.findViewById(R.id.adView).getVisibility());

        BillingState.getInstance().putBoolean("pref_admob_fullscreen_disable", true);
        ((FieldsApp) activity.getApplication()).ensureAdsConstantsProvider();
        assertEquals(requests + 1, InterstitialAd.requests);
    }
}
