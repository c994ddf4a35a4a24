package farm.soft.cadastre.screens.fieldmeasure.view;

import android.os.Bundle;

import app.torvavio.TorvaVioCompanion;
import app.torvavio.TorvaVioSuppliers;

import farm.soft.cadastre.R;

import ui.BaseActivity;

/**
 * The main screen (field measurement on the map): its layout is bound by MapScreenBinding, whose view
 * model is the MeasureMapController made once the map is ready; the cadastre features are on as the start-up
 * sequence decided.
 */
public class FieldMeasureActivity extends BaseActivity implements app.ui.ActivityProvider, app.measure.MeasureView {
    public static final TorvaVioCompanion Companion = new TorvaVioCompanion();
    /** The screen's dependency graph (MeasureStateFactory reads it). */
    public static TorvaVioSuppliers diComponent;
    /** The measure screen's component of the current instance (injection.ComponentHolder gives it to the map controllers). */
    public static di.MeasureComponent measureComponent;

    /** Whether the cadastre mode is on as the screen is made (the start-up's access check sets it, SplashActivity). */
    public boolean kadastrEnabled;
    public String selectedName;
    /** The app's settings store (both names are used by the map menu and layer listeners). */
    public final settings.AppPreferences pref = settings.AppPreferences.getInstance();
    public final settings.AppPreferences preferenceHelper = pref;
    /** Main-thread handler of the screen's repeating tasks (the partner banner). */
    public final android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
    /** Whether the partner list of the bottom sheet has entries. */
    public boolean hasPartnerItems;
    /** The cadastral parcel last shown in the info panel. */
    public farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.GlobalCadInfo cadInfo;

    /** The loading dialog over the map while a cadastral lookup runs (tag LOADING_DIALOG_TAG). */
    public void showLoader() {
        app.map.AppUtils.showLoadingDialog(this);
    }

    public void hideLoader() {
        app.map.AppUtils.dismissLoadingDialog(this);
    }

    /** Converts dp to pixels with the activity's display density. */
    public static float dpToPx(FieldMeasureActivity activity, float dp) {
        return app.map.AppUtils.dpToPx(activity, dp);
    }

    @Override
    public androidx.appcompat.app.AppCompatActivity provideActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        measureComponent = new di.MeasureComponent(new di.MeasureModule(this));
        app.ui.binding.MapScreenBinding screen = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_field_measure);
        binding = new FieldMeasureBinding(this, screen);
        menuBinding = screen.mBottomSheet;
        // The sheet goes into the drawer's content (the binding found it under the root), so the open drawer covers it.
        ((android.view.ViewGroup) menuBinding.getRoot().getParent()).removeView(menuBinding.getRoot());
        ((android.view.ViewGroup) findViewById(R.id.drawer_content)).addView(menuBinding.getRoot());
        bottomSheetBehavior = com.google.android.material.bottomsheet.BottomSheetBehavior.from(menuBinding.getRoot());
        bottomSheetBehavior.setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN); // the layer button shows it
        bottomSheetBehavior.addBottomSheetCallback(new app.lorlavan.BottomSheetHeightCallback(this));
        menuPager = menuBinding.getRoot().findViewById(R.id.bottom_sheet_pager);
        menuPager.setAdapter(new app.lorlavan.MeasurePagerAdapter(this));
        menuPager.addOnPageChangeListener(new app.lorlavan.MeasurePageChangeListener(this));
        ((com.google.android.material.tabs.TabLayout) menuBinding.getRoot().findViewById(R.id.bottom_sheet_tabs)).setupWithViewPager(menuPager);
        kadastrEnabled = getSharedPreferences("preferences", MODE_PRIVATE).getBoolean("kadastrMode", false); // as KadastrMapController reads it
        app.fields.map.TorvaVioViewModel menu = new app.fields.map.TorvaVioViewModel(this, new app.lorlavan.TorvaVioMenuAction(this, 2));
        menu.kadastrEnabled = kadastrEnabled; // the drawer's cadastre switch
        screen.profileBinding.setViewModel(menu);
        menu.currentUser.observe(this, user -> menu.notifyChange()); // the drawer's header reads the user
        // The drawer's buy row shows while the layer is still to be bought; the locked layer item clicks as that row does.
        drawerModel.buyedState = menu.observableState;
        app.ui.binding.MenuClickListener buyClick = new app.ui.binding.MenuClickListener(0);
        buyClick.presenter = menu;
        viewModel = buyClick;
        screen.drawerLayout.addDrawerListener(new app.lorlavan.TorvaVioDrawerListener(this));
        refreshState();
        findViewById(R.id.button_search).setOnClickListener(v -> openSearch());
        com.google.android.gms.maps.SupportMapFragment mapFragment = new com.google.android.gms.maps.SupportMapFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.map, mapFragment).commitNow();
        mapFragment.getMapAsync(map -> setMeasureMapController(new app.fields.map.MeasureMapController(map, this,
                new com.google.maps.android.clustering.ClusterManager<>(this, map), new com.google.maps.android.clustering.ClusterManager<>(this, map))));

        // The GPS settings screen's event (GpsSettingsActivity.EventMessenger) on its way back to the map.
        registerReceiver(closeMenuReceiver, new android.content.IntentFilter("close_toggle_menu"), RECEIVER_NOT_EXPORTED);
    }

    private final android.content.BroadcastReceiver closeMenuReceiver = new android.content.BroadcastReceiver() {
        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            binding.fabMenu.close(false);
        }
    };

    /** The screen's views and map controller (see FieldMeasureBinding). */
    private FieldMeasureBinding binding;
    /** The bottom sheet under the map (layers, map type, offline map pages). */
    public com.google.android.material.bottomsheet.BottomSheetBehavior<android.view.View> bottomSheetBehavior;
    /** The layer menu of the bottom sheet (its layersList gets the layer toggles). */
    private app.ui.binding.BottomSheetBinding menuBinding;
    public final DrawerModel drawerModel = new DrawerModel();
    /** The drawer's buy row action (MenuClickListener 0): the locked cadastre layer item clicks it. */
    public android.view.View.OnClickListener viewModel;
    /** The screen's observable state (notified when the user or the purchases change). */
    public final androidx.databinding.BaseObservable state = new androidx.databinding.BaseObservable();
    public final OfflineMapAdapter offlineMapAdapter = new OfflineMapAdapter();
    /** The sheet's pages: 0 map types, 1 layers (and a looked-up parcel), 2 offline maps. */
    public androidx.viewpager.widget.ViewPager menuPager;
    /**
     * The offline maps page's list: a row per picked KML layer, expanded into its objects; an object's tap zooms to
     * it, outlines it and shows its data (TorvaVioPrefToggle's default kind). A layer is drawn when it is picked, so
     * it is listed as loaded and asks no loader.
     */
    public final offline.LayerAdapter offlineLayers = new offline.LayerAdapter(new java.util.ArrayList(), null,
            new app.lorlavan.TorvaVioPrefToggle(this, 13), null);
    private FieldMeasureBinding.MenuMapPage bottomSheetItemMenuMap;
    private FieldMeasureBinding.ListsPage bottomSheetMenuItemLayers;
    private FieldMeasureBinding.ListsPage bottomSheetMenuItemOfflineMap;
    private final MeasureState measureState = new MeasureState();
    private final MeasureFragment measureFragment = new MeasureFragment();
    /** The partner views of the bottom sheet (Soft Farm offers), when the sheet has them. */
    public android.view.View partnerViews;
    /** The task the bottom sheet posts on mainHandler while it settles. */
    public Runnable pendingRunnable;

    public FieldMeasureBinding getBinding() {
        return binding;
    }

    public app.ui.binding.BottomSheetBinding getMenuBinding() {
        return menuBinding;
    }

    /** The holder of the measure map controller (the binding). */
    public FieldMeasureBinding getMeasureHost() {
        return getBinding();
    }

    public MeasureState getMeasureState() {
        return measureState;
    }

    public MeasureFragment measureFragment() {
        return measureFragment;
    }

    public FieldMeasureBinding.MenuMapPage getBottomSheetItemMenuMap() {
        if (bottomSheetItemMenuMap == null) {
            bottomSheetItemMenuMap = new FieldMeasureBinding.MenuMapPage(this);
        }
        return bottomSheetItemMenuMap;
    }

    public FieldMeasureBinding.ListsPage getBottomSheetMenuItemLayers() {
        if (bottomSheetMenuItemLayers == null) {
            bottomSheetMenuItemLayers = new FieldMeasureBinding.ListsPage(this, menuBinding.layersList);
        }
        return bottomSheetMenuItemLayers;
    }

    public FieldMeasureBinding.ListsPage getBottomSheetMenuItemOfflineMap() {
        if (bottomSheetMenuItemOfflineMap == null) {
            bottomSheetMenuItemOfflineMap = new FieldMeasureBinding.ListsPage(this, null);
            bottomSheetMenuItemOfflineMap.offlineMain.setAdapter(offlineLayers);
        }
        return bottomSheetMenuItemOfflineMap;
    }

    /** Sets the map controller once the map is ready: the binding names it, and it knows its screen. */
    public void setMeasureMapController(app.fields.map.MeasureMapController controller) {
        getBinding().setController(controller);
        controller.activity = this;
        findViewById(R.id.map).setOnTouchListener(controller); // drags the selected vertex (onTouch)
        controller.mapLayerHelper.locationHelper = new location.LocationHelper(this);
        new app.cadastre.map.TorvaVioTask(controller.mapLayerHelper, 3).invoke(); // the first fix restores the stored camera (FieldsDownloadAction 3)
        reloadFavoritesHistory();
        // The unit settings redraw the texts; the current user (re)loads the saved fields.
        pref.sharedPref.registerOnSharedPreferenceChangeListener(prefListener);
        app.map.AppUtils.getApplication().getUserDatabase().userDao().getCurrentlyLoggedInUser()
                .observe(this, new app.ui.ActionDispatcher(this, 4));
    }

    /**
     * A saved field picked in the lists (request 3, "FIELD_MEASURE_DATA_ID") opens on the map for editing; a
     * starred or history parcel ("KADASTR_DATA_ID") is shown on the map (MeasureMapController.showKadastrInfo).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            new app.geo.GeoMultiHelper(27, this, data.getData()).onGranted(); // the picked KML/KMZ goes to the import screen
        } else if (requestCode == 8 && resultCode == RESULT_OK && getBinding().measureMapController != null) {
            torvavio.map.MapController.reloadFields(getBinding().measureMapController.mapController); // the imported fields
        } else if (requestCode == 10 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            showOfflineLayer(data.getData()); // the KML picked by the map menu's offline-data item
        } else if (requestCode == 9 && resultCode == RESULT_OK && data != null && data.hasExtra("GeozoneLocation")) {
            com.google.android.gms.maps.model.LatLng location = data.getParcelableExtra("GeozoneLocation");
            getBinding().measureMapController.map.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(location, 15f));
        } else if (requestCode == 3 && resultCode != RESULT_OK && getBinding().measureMapController != null) {
            torvavio.map.MapController.reloadFields(getBinding().measureMapController.mapController); // the lists' deletes and renames
        } else if (requestCode == 3 && resultCode == RESULT_OK && data != null && data.hasExtra("KADASTR_DATA_ID")) {
            farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.KadastrInfo info = app.map.AppUtils.getApplication()
                    .getFieldsDataBase().fieldsDao().getKadastrInfo(data.getLongExtra("KADASTR_DATA_ID", 0L));
            if (info != null) {
                getBinding().measureMapController.showKadastrInfo(info);
            }
            return;
        }
        if (requestCode != 3 || resultCode != RESULT_OK || data == null || !data.hasExtra("FIELD_MEASURE_DATA_ID")) {
            return;
        }
        long uId = data.getLongExtra("FIELD_MEASURE_DATA_ID", 0L);
        farm.soft.cadastre.softfarmsupport.helpers.database.dao.FieldsDao dao = app.map.AppUtils.getApplication().getFieldsDataBase().fieldsDao();
        for (farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.TorvaVioData field : dao.getListAllSavedFields()) {
            if (field.getUId() == uId) {
                java.util.List<com.google.android.gms.maps.model.LatLng> points = new java.util.ArrayList<>();
                for (farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.MapPoint point : dao.getPointsForField(uId)) {
                    points.add(point.getLatLng());
                }
                field.setPoints(points);
                if (getBinding().measureMapController.getModeState() == 2) {
                    getBinding().measureMapController.stopEditing(); // measuring (a line too): back to the map first
                }
                getBinding().measureMapController.startEditing();
                getBinding().measureMapController.loadMeasurement(field);
            }
        }
    }

    /** Held here: the preferences keep their listeners weakly. */
    private final app.lorlavan.TorvaVioPrefListener prefListener = new app.lorlavan.TorvaVioPrefListener(this);

    @Override
    protected void onDestroy() {
        pref.sharedPref.unregisterOnSharedPreferenceChangeListener(prefListener);
        unregisterReceiver(closeMenuReceiver);
        super.onDestroy();
    }

    /** Re-reads the purchase state and the user, and redraws what depends on them. */
    public void refreshState() {
        drawerModel.buyedState.set(pref.getInt("pref_kadastr_layout_is_buyed") < 2);
        state.notifyChange();
        if (binding != null && binding.measureMapController != null) {
            binding.measureMapController.notifyChange();
        }
    }

    /** Starts the purchase of the cadastre layer. */
    public void showPurchaseOptions() {
        app.purchase.PurchaseManager manager = new app.purchase.PurchaseManager(this);
        manager.launchPurchaseFlow(manager.ukrSku, new app.lorlavan.PurchaseResultHandler(this, 0));
    }

    /** Shows the current user's favourite and history cadastre markers, as the layer switches say. */
    public void reloadFavoritesHistory() {
        farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.OrganizationData user =
                farm.soft.cadastre.softfarmsupport.helpers.database.managers.UserManager.INSTANCE.getCurrentUser();
        long userId = user != null && user.getId() != null ? user.getId() : 0L;
        app.map.AppUtils.getApplication().getFieldsDataBase().fieldsDao().getKadastrHistory(userId).observe(this,
                new app.lorlavan.MarkerUpdateObserver(this, pref.getBoolean("pref_show_favorites2"), pref.getBoolean("pref_show_history")));
    }

    /**
     * Reads a KML file's folders (AppHelper.parseKmlFolders) as a new offline layer: one item per folder, with its
     * data as the item's info, drawn as clickable polygons that the layer keeps (a click selects it, MapEventListener).
     */
    public void showOfflineLayer(android.net.Uri uri) {
        kmlmodel.KmlSource source = new kmlmodel.KmlSource();
        source.id = offlineMapAdapter.items.size() + 1;
        app.offlinemap.OfflineDataParent layer = new app.offlinemap.OfflineDataParent();
        layer.id = source.id;
        layer.name = uri.getLastPathSegment();
        java.util.ArrayList<offline.OfflineDataChildren> children = new java.util.ArrayList<>();
        try (java.io.InputStream in = getContentResolver().openInputStream(uri)) {
            for (Object read : new app.kml.AppHelper(null, null, source).parseKmlFolders(in)) {
                kmlmodel.KmlFolder folder = (kmlmodel.KmlFolder) read;
                offline.OfflineDataChildren item = new offline.OfflineDataChildren();
                item.name = folder.name == null ? "" : folder.name;
                item.points = folder.points;
                item.attributes.putAll(folder.data);
                item.id = source.id * 100000 + children.size();
                children.add(item);
            }
        } catch (Exception e) {
            android.widget.Toast.makeText(this, R.string.something_went_wrong, android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        offlineMapAdapter.items.add(layer);
        offline.OfflineDataParent row = new offline.OfflineDataParent();
        row.name = layer.name;
        row.loaded = true;
        row.children = children;
        for (offline.OfflineDataChildren child : children) child.parent = row;
        offlineLayers.items.add(row);
        offlineLayers.notifyDataSetChanged();
        getBinding().measureMapController.mapController.showOfflineData(children, layer.polygons, true);
    }

    /** Shows the data of the offline map object that was clicked, in the toolbar. */
    public void showOfflineMapInfo(String info) {
        // The info is HTML (MapController.buildInfoHtml); an object's tap in the offline list builds it off the main thread.
        runOnUiThread(() -> getBinding().toolbarLayout.toolbarTitle.setText(android.text.Html.fromHtml(info, android.text.Html.FROM_HTML_MODE_COMPACT)));
    }

    /** Opens the offline map page of the bottom sheet. */
    public void selectOfflineMapItem(android.view.View view) {
        menuPager.setCurrentItem(2);
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public void cancelPendingRunnable() {
        if (pendingRunnable != null) {
            mainHandler.removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }
    }

    /** Shows or hides the Soft Farm partner views of the bottom sheet (shown expanded, hidden collapsed). */
    public static void setSoftfarmViewsVisible(FieldMeasureActivity activity, boolean visible) {
        if (activity.partnerViews != null) {
            activity.partnerViews.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    /** Asks a name for a new field, then saves it. */
    public void showNewFieldNameDialog(app.fields.map.MeasureMapController controller,
            farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.TorvaVioData data) {
        app.fields.ui.NewFieldNameDialog dialog = new app.fields.ui.NewFieldNameDialog();
        dialog.controller = controller;
        dialog.data = data;
        dialog.show(getSupportFragmentManager(), "NEW_FIELD_NAME");
    }

    /** Shows a field's title in the toolbar. */
    public void showFieldTitle(String title) {
        getBinding().toolbarLayout.toolbarTitle.setText(title);
    }

    /** Shows the cadastral parcel that a lookup found: its number in the toolbar, its rows (and DRRP order) in the bottom sheet. */
    public void showCadastralInfo(farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.GlobalCadInfo info,
            java.util.ArrayList drrpList) {
        cadInfo = info;
        showFieldTitle(info.getCadastralNumber());
        java.util.List<farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.KadBottomInfo> rows = new java.util.ArrayList<>();
        rows.add(new farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.KadBottomInfo("kad", info.getCadastralNumber(),
                PUBLIC_MAP_LINK + info.getCadastralNumber()));
        Object drrp = app.map.AppUtils.findDrrpInfo(String.valueOf(info.getCadastralNumber())); // its DRRP order, if any
        if (drrp != null) drrpList.add(drrp);
        app.cadastre.map.KadastrListAdapter adapter = new app.cadastre.map.KadastrListAdapter(rows, info, drrpList, new app.alleno.DrrpManager());
        adapter.activity = this;
        adapter.showActions = true;
        menuBinding.layersList.setAdapter(adapter);
        menuPager.setCurrentItem(1);
        bottomSheetBehavior.setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * The parcel search (SearchFragmentBinding over search_panel, SearchViewModel): a number the registry places is
     * shown on the map (ActionLambda 3 -> showCadastr); one it does not is queued for its polygon and reported not found
     * (ActionLambda 3 -> findKadastrServer2 -> showCadastrV2).
     */
    public void openSearch() {
        if (getBinding().measureMapController == null) {
            return; // the map is not ready yet
        }
        android.view.View panel = getLayoutInflater().inflate(R.layout.search_panel, null);
        app.ui.binding.SearchFragmentBinding search = new app.ui.binding.SearchFragmentBinding(panel);
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this).setView(panel).create();
        app.cadastre.map.KadastrMapController kadastr = getBinding().measureMapController.kadastrMapController;
        farm.soft.cadastre.screens.fieldmeasure.searchcase.SearchViewModel model = new farm.soft.cadastre.screens.fieldmeasure.searchcase.SearchViewModel(
                info -> {
                    dialog.dismiss();
                    kadastr.showSearchResult(info);
                    return kotlin.Unit.INSTANCE;
                },
                number -> {
                    dialog.dismiss();
                    new app.cadastre.map.TorvaVioTask(kadastr, 9).invoke();
                    return kotlin.Unit.INSTANCE;
                });
        model.viewState.onSearch = query -> {
            model.viewState.setLoading(true);
            kadastr.searchCadastralNumber(query, new app.news2.ActionLambda(3, model, query));
            return kotlin.Unit.INSTANCE;
        };
        search.queryInput.addTextChangedListener(new android.text.TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(android.text.Editable s) {
                model.viewState.setQuery(s.toString());
            }
        });
        search.setViewState(model.viewState);
        dialog.show();
    }

    /** The public cadastral map at a parcel (the sheet's source link). */
    public static final String PUBLIC_MAP_LINK = "https://map.land.gov.ua/?cadnum=";

    /** The drawer's state: whether the cadastre layer is still to be bought. */
    public static class DrawerModel {
        public androidx.databinding.ObservableBoolean buyedState = new androidx.databinding.ObservableBoolean();
    }

    /** The offline map list of the bottom sheet: its layers and the selected one. */
    public static class OfflineMapAdapter {
        public final java.util.List<app.offlinemap.OfflineDataParent> items = new java.util.ArrayList<>();
        public long selectedLayer = -1L;
    }

    /** The field map of the screen; its fields layer draws the synced fields. */
    public static class MeasureState {
        public FieldMap fieldMap;
    }

    public static class FieldMap {
        public FieldsLayer fieldsLayer;
    }

    /** Draws fields on the map, highlights one and names it. */
    public interface FieldsLayer {
        void drawFields(Object coordinates, Object holes, boolean clear);

        void highlight(Object id);

        String getFieldLabel(Object field);
    }

    /** The screen's location part: its tracker's overlay is attached to the map once location is granted. */
    public static class MeasureFragment {
        public LocationTracker locationTracker;
    }

    public static class LocationTracker {
        public LocationOverlay overlay;
    }

    /** The current position drawn over a map. */
    public static class LocationOverlay {
        public com.google.android.gms.maps.GoogleMap map;

        public void attach(com.google.android.gms.maps.GoogleMap map) {
            this.map = map;
        }
    }
}
