package app.cadastre.map;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.util.DisplayMetrics;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.TileProvider;

import app.alleno.CadastralLayers;
import app.map.AppUtils;
import app.measure.MeasureView;
import app.starred.StarredKadastrInfoManager;
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;
import farm.soft.cadastre.softfarmsupport.helpers.api.ApiCore;
import farm.soft.cadastre.softfarmsupport.helpers.api.cadastrapi.KadastrInfoProvider;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.GlobalCadInfo;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.OrganizationData;
import farm.soft.cadastre.softfarmsupport.helpers.database.managers.UserManager;
import kotlin.Lazy;
import location.DataRepository;
import settings.AppPreferences;

/**
 * The cadastral side of the measure map (MeasureMapController creates it with the map and the screen): the parcel
 * lookup on a map tap, the parcel and coordinates markers, and the cadastral tile layers. The lookups run through
 * KadastrInfoProvider and end in the MarkerAddAction / MapClickAction / KadastrLoadAction steps, which call back here.
 */
public class KadastrMapController extends BaseObservable {
    /** The least zoom at which a tap looks a parcel up in the registry (the zoom prompt's "Yes" zooms to 16). */
    public static final float MIN_PARCEL_ZOOM = 15f;
    public GoogleMap map;
    public final FieldMeasureActivity activityRef;
    public final MeasureView view;
    public final AppPreferences appSettings = AppPreferences.getInstance();
    public final SharedPreferences preferences;
    /** The screen's location helper (LocationHelper or GoogleLocationHelper); set by the screen before TorvaVioTask 3 runs. */
    public DataRepository locationHelper;
    public StarredKadastrInfoManager starredKadastrInfoManagerInterface = new StarredKadastrInfoManager();
    /** The parcel history the tapped parcels are saved to (the same manager reads it). */
    public Object kadastrInfoHistoryInterface = starredKadastrInfoManagerInterface;
    public final ObservableField<Boolean> kadastrMode;
    public final ObservableField<Boolean> orthoVisibleState = new ObservableField<>(Boolean.FALSE);
    public final MarkerInfoWindowAdapter infoWindowAdapter = new MarkerInfoWindowAdapter();
    public TileOverlay kadastrLayer;
    public TileOverlay buyedKadastrLayer;
    public TileOverlay popularityLayer;
    public TileOverlay neighborsLayer;
    public TileOverlay technicalLossesLayer;
    public TileOverlay auctionsLayer;
    public Marker cadastralMarker;
    public Marker coordinatesMarker;
    private CadastralLayers tileProviders;
    private KadastrInfoProvider kadastrProvider;

    public KadastrMapController(GoogleMap map, FieldMeasureActivity hostActivity) {
        this.map = map;
        this.activityRef = hostActivity;
        this.view = (MeasureView) hostActivity;
        this.preferences = hostActivity.getApplicationContext().getSharedPreferences("preferences", Context.MODE_PRIVATE);
        this.kadastrMode = new ObservableField<>(preferences.getBoolean("kadastrMode", false));
        this.infoWindowAdapter.activity = hostActivity;
    }

    public MeasureView getMeasureView() {
        return view;
    }

    public boolean isActivityAlive() {
        return !activityRef.isFinishing() && !activityRef.isDestroyed();
    }

    public KadastrInfoProvider getKadastrProvider() {
        if (kadastrProvider == null) {
            kadastrProvider = (KadastrInfoProvider) new TorvaVioTask(this, 5).invoke();
        }
        return kadastrProvider;
    }

    public CadastralLayers getTileProviders() {
        if (tileProviders == null) {
            tileProviders = (CadastralLayers) new TorvaVioTask(this, 1).invoke();
        }
        return tileProviders;
    }

    /** Joins the map: its tap, long-tap, polygon and camera events, the info window, and the token refresh. */
    public void onMapReady(GoogleMap map) {
        this.map = map;
        MapEventListener listener = new MapEventListener(this);
        map.setOnMapClickListener(listener);
        map.setOnMapLongClickListener(listener);
        map.setOnPolygonClickListener(listener);
        map.setOnCameraMoveListener(listener);
        map.setInfoWindowAdapter(infoWindowAdapter);
        // The info window is drawn as an image, so its copy button can't be clicked: a click on the window copies.
        map.setOnInfoWindowClickListener(marker -> {
            infoWindowAdapter.position = marker.getPosition();
            new ClickActionHandler(infoWindowAdapter, 0).onClick(null);
        });
        new TorvaVioTask(this, 4).invoke();
        refreshLayers(!Boolean.TRUE.equals(kadastrMode.get()));
    }

    public void handleMapClick(LatLng latLng, String label, GlobalCadInfo info) {
        selectTerritory(latLng, label, info);
    }

    /** A tap on the map: looks the parcel up at that point once the connection check answers (MarkerAddAction). */
    public void selectTerritory(LatLng latLng, String label, GlobalCadInfo info) {
        if (map == null || !isActivityAlive()) {
            return;
        }
        Projection projection = map.getProjection();
        Point screenPoint = projection.toScreenLocation(latLng);
        DisplayMetrics metrics = activityRef.getResources().getDisplayMetrics();
        LatLng topLeft = projection.fromScreenLocation(new Point(0, 0));
        LatLng bottomRight = projection.fromScreenLocation(new Point(metrics.widthPixels, metrics.heightPixels));
        new TorvaVioTask(this, 8).invoke();
        OrganizationData user = UserManager.INSTANCE.getCurrentUser();
        if (user != null && user.getId() != null && user.getId() < 0) { // a kadastr.ua user's lookups, sent by SplashStep 12 / ActionRunner 5, 10
            prefs.BillingState clicks = prefs.BillingState.getInstance();
            clicks.putInt(clicks.getInt(prefs.BillingState.KADASTR_UA_CLICK_COUNT) + 1, prefs.BillingState.KADASTR_UA_CLICK_COUNT);
        }
        ApiCore.INSTANCE.isInternetAvailableF(new MarkerAddAction(latLng, this, info, topLeft, bottomRight, screenPoint, label));
    }

    /**
     * The search by cadastral number: a well-formed number is placed by the registry and handed to onResult
     * (its centre (0, 0) when the registry does not know it); a malformed one says "not found" (TorvaVioTask 9).
     */
    public void searchCadastralNumber(String query, kotlin.jvm.functions.Function1<Object, Object> onResult) {
        String number = query == null ? "" : query.trim();
        if (!number.matches("\\d{10}:\\d{2}:\\d{3}:\\d{4}")) {
            AppUtils.runOnMainThread(this, new TorvaVioTask(this, 9));
            return;
        }
        getKadastrProvider().findCenterByCadastralNumber(number, (found, info) -> onResult.invoke(info));
    }

    /** A parcel found by the search: the map is centred on it and it is looked up there as by a tap. */
    public void showSearchResult(GlobalCadInfo info) {
        LatLng center = new LatLng(info.getLatitude(), info.getLongitude());
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(center, Math.max(map.getCameraPosition().zoom, 17f)));
        handleMapClick(center, "", info);
    }

    /** The zoom dialog's "Yes": zooms in on the point and looks the parcel up again. */
    public void requestKadastrDescription(GlobalCadInfo info, LatLng latLng, LatLng southWest, LatLng northEast, Point point, String label) {
        if (map == null) {
            return;
        }
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, Math.max(map.getCameraPosition().zoom, 16f)));
        selectTerritory(latLng, label, info);
    }

    /** The registry path: with the user's token the authenticated method, else the open one (KadastrInfoProvider chooses). */
    public void loadCadastreWithToken(GlobalCadInfo info, LatLng latLng, LatLng southWest, LatLng northEast, Point point, String label) {
        OrganizationData user = UserManager.INSTANCE.getCurrentUser();
        String token = user != null && user.getAuthData() != null ? user.getAuthData().getAccess_token() : null;
        loadKadastrFromLgu(info, latLng, southWest, northEast, point, token == null ? "" : token, label);
    }

    /**
     * Looks the parcel up at the point; KadastrResultHandler saves it to the history and loads its details with the token.
     * Below MIN_PARCEL_ZOOM the registry gives no parcel, and the handler asks to zoom in (MapClickAction 2).
     */
    public void loadKadastrFromLgu(GlobalCadInfo info, LatLng latLng, LatLng southWest, LatLng northEast, Point point, String token, String label) {
        KadastrResultHandler handler = new KadastrResultHandler(this, info, label, token, latLng, southWest, northEast, point);
        if (map != null && map.getCameraPosition().zoom < MIN_PARCEL_ZOOM) {
            handler.invoke(null);
            return;
        }
        getKadastrProvider().getCadastralByLocation(latLng, info,
                (success, result) -> handler.invoke(Boolean.TRUE.equals(success) ? result : null));
    }

    /** Loads the parcel's details and shows them (KadastrPairAction 0, then KadastrLoadAction 3 on the main thread). */
    public void loadNgoInfo(GlobalCadInfo info, String token) {
        LatLng latLng = new LatLng(info.getLatitude(), info.getLongitude());
        getKadastrProvider().getCadastralAdditionalInfo(latLng, info, new KadastrPairAction(this, info, 0));
    }

    public void showCadastralMarker(GlobalCadInfo info, boolean moveCamera) {
        if (map == null) {
            return;
        }
        resetInfoWindow();
        LatLng position = new LatLng(info.getLatitude(), info.getLongitude());
        infoWindowAdapter.position = position;
        String area = info.getArea() == null ? null : info.getArea() + " " + activityRef.getString(farm.soft.cadastre.R.string.area_unit_ha);
        cadastralMarker = map.addMarker(new MarkerOptions().position(position).title(info.getCadastralNumber()).snippet(area));
        if (moveCamera) {
            map.animateCamera(CameraUpdateFactory.newLatLng(position));
        }
    }

    public void showCoordinatesMarker(LatLng latLng) {
        if (map == null) {
            return;
        }
        if (coordinatesMarker != null) {
            coordinatesMarker.remove();
        }
        infoWindowAdapter.position = latLng;
        coordinatesMarker = map.addMarker(new MarkerOptions().position(latLng)
                .title(AppUtils.formatDecimal(latLng.latitude, 6) + " " + AppUtils.formatDecimal(latLng.longitude, 6)));
    }

    public void resetInfoWindow() {
        if (cadastralMarker != null) {
            cadastralMarker.remove();
            cadastralMarker = null;
        }
    }

    public void setOrthoLayerVisible(boolean visible) {
        orthoVisibleState.set(visible);
        if (visible && appSettings.isEnabled("pref_show_kadastr")) {
            setKadastrLayerVisible(true);
        }
    }

    public void setKadastrLayerVisible(boolean visible) {
        kadastrLayer = replace(kadastrLayer, visible ? getTileProviders().wmsTiles : null);
    }

    public void setBuyedKadastrLayer(boolean visible) {
        buyedKadastrLayer = replace(buyedKadastrLayer, visible ? getTileProviders().reserveCadastralTiles : null);
    }

    /** clear = true turns the cadastre mode off and takes its layers away; false puts them back as the settings say. */
    public void refreshLayers(boolean clear) {
        if (clear) {
            kadastrMode.set(Boolean.FALSE);
            setKadastrLayerVisible(false);
            setBuyedKadastrLayer(false);
            resetInfoWindow();
        } else {
            refreshTileOverlays();
        }
        notifyPropertyChanged(0);
    }

    public void refreshTileOverlays() {
        setKadastrLayerVisible(appSettings.isEnabled("pref_show_kadastr"));
        setBuyedKadastrLayer(appSettings.getInt("pref_kadastr_layout_is_buyed") == 2 && appSettings.getBoolean("pref_show_buyed_kadastr"));
        popularityLayer = replace(popularityLayer, appSettings.getBoolean("pref_show_popularity") ? getTileProviders().landsPopularity : null);
    }

    public void refreshFieldsLayer() {
        if (neighborsLayer != null) {
            neighborsLayer.clearTileCache();
        }
        if (technicalLossesLayer != null) {
            technicalLossesLayer.clearTileCache();
        }
    }

    public void refreshFutureAuctions() {
        auctionsLayer = replace(auctionsLayer, appSettings.getBoolean("pref_show_future_auctions") ? getTileProviders().saleWmsTiles : null);
    }

    public void onMapTypeChanged() {
        refreshTileOverlays();
    }

    /** Removes the old overlay and, for a provider, adds a new one over it. */
    private TileOverlay replace(TileOverlay old, Lazy provider) {
        if (old != null) {
            old.remove();
        }
        if (provider == null || map == null) {
            return null;
        }
        return map.addTileOverlay(new TileOverlayOptions().tileProvider((TileProvider) provider.getValue()));
    }
}
