/*
 * Robolectric tests for the cadastral tile layers, run against the server that StandIns starts.
 * open grants the location permissions, turns the popularity layer off, builds
 * FieldMeasureActivity, and puts its map at 50 N 30 E, zoom 16. close undoes all of that, so no
 * layer flag, stored layer set, login time or user carries over into the next test. The first test
 * switches a layer on through the layers sheet and follows its tiles until the server has served
 * them. The other two call CadastralTileProvider's URL building and ZoominHelper's tile cropping
 * directly, without the sheet.
 */
package farm.soft.cadastre;

import static farm.soft.cadastre.CadastreMapTest.await;
import static farm.soft.cadastre.CadastreMapTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.alleno.CadastralLayers;
import app.alleno.CadastralTileProvider;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.TileOverlay;
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;
import farm.soft.cadastre.softfarmsupport.helpers.api.cadastrapi.ZoominHelper;
import farm.soft.cadastre.softfarmsupport.helpers.database.DataBaseKeeper;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.AuthData;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.OrganizationData;
import farm.soft.cadastre.softfarmsupport.helpers.database.managers.UserManager;
import java.io.ByteArrayOutputStream;
import java.util.Set;
import kotlin.Pair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import settings.AppPreferences;
import stubs.StandIns;

/** The cadastral tile layers: a layer switched on in the layer sheet, the tile URL rules, the zoom-in crop. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CadastreLayersTest {
    /**
     * Built in open and destroyed in close, so each test gets a fresh main screen.
     */
    private ActivityController<FieldMeasureActivity> screen;
    private GoogleMap map;

    @Before public void open() {
        StandIns.start();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION); // the main screen asks for the location at start (TorvaVioTask 3); an unanswered request would block later ones
        AppPreferences.getInstance().putBoolean("pref_show_popularity", false);
        screen = Robolectric.buildActivity(FieldMeasureActivity.class).setup();
        idle();
        // Read only after setup and idle, so the map has been created and this is the instance the
        // screen shows.
        map = GoogleMap.getLastInstance();
        // Zoom 16 is above the level 15 boundary that tileUrlFollowsLayerZoomAndToken checks, so
        // overlays here use the layer's own tiles.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(50, 30), 16));
        idle();
    }

    @After public void close() {
        screen.pause().stop().destroy();
        // Written back to false so that a layer switched on in the sheet does not stay on for the
        // next test.
        AppPreferences.getInstance().putBoolean("pref_show_popularity", false);
        // tileUrlFollowsLayerZoomAndToken writes these two keys, and they would change the URLs
        // other tests build.
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences", 0).edit().remove("optimizedTitle").remove("loginTime").apply();
        UserManager.clearLoggedInUser();
        // The server goes down and the databases are closed only after the screen is destroyed,
        // because the screen may still use both while it stops.
        StandIns.stop();
        DataBaseKeeper.closeAll();
    }

    @Test public void layerSwitchedOnInTheSheetAddsAnOverlayWithTilesFromTheServer() throws Exception {
        FieldMeasureActivity activity = screen.get();
        activity.findViewById(R.id.button_layers).performClick();
        idle();
        RecyclerView list = activity.getMenuBinding().layersList;
        // A RecyclerView creates its row views only when it is laid out. Without measure and
        // layout, getChildCount returns 0 and row stays null. The 4000 px height gives room for
        // every row.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 4000);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) { // a row: check box, click area holding the title
            // Each row holds the check box at index 0 and the click area at index 1, and the click
            // area's first child is the title TextView.
            ViewGroup area = (ViewGroup) ((ViewGroup) list.getChildAt(i)).getChildAt(1);
            if (((TextView) area.getChildAt(0)).getText().toString().equals(activity.getString(R.string.map_layer_view_popularity))) row = area;
        }
        // If no title matches, row is still null here and the test fails with a
        // NullPointerException instead of an assertion.
        row.performClick(); // what a tap on the layer's name reaches
        idle();
        // Exactly one overlay: switching one layer on adds no other overlay.
        assertEquals(1, map.getTileOverlays().size());
        TileOverlay overlay = map.getTileOverlays().get(0);
        // await keeps running the main looper so that tile fetches finish, then the server's own
        // count must confirm the same four tiles.
        await(() -> overlay.getFetchedTileCount() >= 4);
        assertTrue(StandIns.server().parcels().tilesServed() >= 4);
    }

    @Test public void tileUrlFollowsLayerZoomAndToken() throws Exception {
        // The providers are lazy values. Each getValue builds its provider from the current
        // preferences and user.
        CadastralLayers layers = new CadastralLayers(map);
        CadastralTileProvider popularity = (CadastralTileProvider) layers.landsPopularity.getValue();
        // The same popularity provider switches hosts by zoom: at 16 it builds a WMS request, at
        // 14 the default tile URL.
        assertTrue(popularity.buildTileUrl(38000, 22000, 16).toString().startsWith("https://geoproxy2.kadastr-ua.com/geoserver/wms?"));
        assertTrue("below 15 the default tile", popularity.buildTileUrl(19000, 11000, 14).toString().startsWith("https://m2.land.gov.ua/"));

        // The stored layer set is ignored while nobody is signed in: the open URL ends with a
        // fixed layer1, and only the signed-in URL carries the stored layers.
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences", 0).edit()
                .putStringSet("optimizedTitle", Set.of("&layer1=markers&layer4=polygons")).apply();
        // clientId is static, so it is set back to null at the end of the test; the open URL
        // embeds it as its first parameter.
        FieldsApp.clientId = "fields-android";
        CadastralTileProvider cadastre = (CadastralTileProvider) layers.wmsTiles.getValue();
        String open = cadastre.buildTileUrl(19000, 11000, 14).toString();
        assertTrue(open, open.startsWith("https://tiles-api.example/api/v2/open/cadastral/wms-tiles?clientId=fields-android&BBOX="));
        assertTrue(open, open.endsWith("&currentGroupType=&layer1=SimpleCadastralLandPlotDocument"));
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences", 0).edit()
                .putLong("loginTime", System.currentTimeMillis()).apply(); // a token just issued
        UserManager.updateCurrentlyLoggedInUser(new OrganizationData(101L, "farmer@example.com", null, new AuthData("tok", "ref")));
        String signedIn = cadastre.buildTileUrl(38000, 22000, 16).toString();
        assertTrue(signedIn, signedIn.startsWith("https://tiles-api.example/api/v2/cadastral/wms/get-tiles?access_token=tok&BBOX="));
        assertTrue(signedIn, signedIn.endsWith("&names=false&layer1=markers&layer4=polygons"));
        // Reset here because close does not clear it.
        FieldsApp.clientId = null;
    }

    /** A tile is cut from the tile one zoom lower: its quarter, scaled back to 256 px. */
    @Test public void zoominCropsTheQuarterOfTheLargerTile() {
        // Only the methods used below are exercised, so the other constructor arguments are left
        // empty.
        ZoominHelper helper = new ZoominHelper(0L, null, 3, null);
        Pair<ZoominHelper.TileCoordinates, ZoominHelper.SmallTileCoordinates> p =
                helper.getNewLargeCoordiates(new ZoominHelper.TileCoordinates(5, 6, 10));
        assertEquals(2, p.getFirst().getX());
        assertEquals(3, p.getFirst().getY());
        assertEquals(9, p.getFirst().getZoom());
        Bitmap large = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(large);
        Paint paint = new Paint();
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW}; // top-left, top-right, bottom-left, bottom-right
        for (int q = 0; q < 4; q++) {
            paint.setColor(colours[q]);
            // q % 2 picks the column and q / 2 the row, so q = 1 fills x 128 to 256, y 0 to 128
            // with green.
            canvas.drawRect(q % 2 * 128, q / 2 * 128, q % 2 * 128 + 128, q / 2 * 128 + 128, paint);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG at quality 100 is lossless, so the quarters keep exact colours for the pixel checks.
        large.compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] cropped = helper.cropTile(p.getSecond(), png.toByteArray()); // x 5 % 2 = 1, y 6 % 2 = 0: top-right
        Bitmap tile = BitmapFactory.decodeByteArray(cropped, 0, cropped.length);
        assertEquals(256, tile.getWidth());
        // Pixel (10, 10) of the 256 px result comes from (133, 5) in the large tile, and pixel
        // (245, 245) from (250, 122); both lie in the green quarter.
        assertEquals(Color.GREEN, tile.getPixel(10, 10));
        assertEquals(Color.GREEN, tile.getPixel(245, 245));
        // The centre pixel maps back to (192, 64) in the large tile, far from the red quarter, so
        // any red here means the wrong quarter was cut.
        assertFalse(tile.getPixel(128, 128) == Color.RED);
    }
}
