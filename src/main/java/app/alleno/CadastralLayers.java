/*
 * Builds a set of deferred map tile layers over one GoogleMap. The constructor wraps one
 * ClientSupplier and one TileLayerSupplier per layer in Kotlin lazy holders, so no HTTP client or
 * CadastralTileProvider exists until a field's getValue() is first called. Each layer supplier
 * reads map, httpClient and urlProvider back from this object when it runs. So the first layer
 * requested also creates the shared client, and later layers reuse that same client.
 */
package app.alleno;

import com.google.android.gms.maps.GoogleMap;

import farm.soft.cadastre.softfarmsupport.helpers.api.cadastrapi.CadastrUrlProvider;

/**
 * Lazily created cadastral tile layers for a Google map, all sharing one HTTP client.
 */
public final class CadastralLayers {

    /**
     * Passed to urlProvider and to every CadastralTileProvider built from this object.
     */
    public final GoogleMap map;

    /**
     * Holds the OkHttpClient from ClientSupplier kind 0; the first getValue() creates it and later
     * calls return that same instance.
     */
    public final kotlin.Lazy httpClient;

    public final CadastrUrlProvider urlProvider;

    /**
     * Each layer field yields one CadastralTileProvider, chosen by the index given to its
     * TileLayerSupplier in the constructor.
     */
    public final kotlin.Lazy neighborsPrimary;

    public final kotlin.Lazy neighborsSecondary;

    public final kotlin.Lazy technicalLossesPrimary;

    public final kotlin.Lazy technicalLossesSecondary;

    public final kotlin.Lazy kadArchive;

    public final kotlin.Lazy kadDisposal;

    public final kotlin.Lazy kadSpring;

    public final kotlin.Lazy kadWinter;

    public final kotlin.Lazy pzfLayer;

    public final kotlin.Lazy smeregaLayer;

    public final kotlin.Lazy landsPopularity;

    public final kotlin.Lazy wmsTiles;

    public final kotlin.Lazy saleWmsTiles;

    public final kotlin.Lazy otgTiles;

    public final kotlin.Lazy ukrenergoObjects;

    public final kotlin.Lazy oblenergoObjects;

    public final kotlin.Lazy gtsArea;

    public final kotlin.Lazy reserveCadastralTiles;

    public final kotlin.Lazy faucTiles;

    public CadastralLayers(GoogleMap map) {
        // Rejects a null map before any field is assigned.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(map, "map");

        this.map = map;
        // Built once, before any supplier can run, and shared by every layer.
        this.urlProvider = new CadastrUrlProvider(map);
        // lazy(Function0) uses Kotlin's default synchronized mode, so concurrent first reads still
        // create a single client.
        kotlin.Lazy kMutableLazyOf = kotlin.LazyKt.lazy(ClientSupplier.unsafeClientTrusted);
        this.httpClient = kMutableLazyOf;
        // Indices 5 and 6 build providers with identical arguments, but each holder creates its
        // own instance.
        this.neighborsPrimary = kotlin.LazyKt.lazy(new TileLayerSupplier(this, 5));
        this.neighborsSecondary = kotlin.LazyKt.lazy(new TileLayerSupplier(this, 6));
        this.technicalLossesPrimary = kotlin.LazyKt.lazy(new TileLayerSupplier(this, 16));
        this.technicalLossesSecondary = kotlin.LazyKt.lazy(new TileLayerSupplier(this, 17));
        this.kadArchive = kotlin.LazyKt.lazy(new TileLayerSupplier(this, 1));
        this.kadDisposal = kotlin.LazyKt.lazy(new TileLayerSupplier(this, 2));
        this.kadSpring = kotlin.LazyKt.lazy(new TileLayerSupplier(this, 3));
        this.kadWinter = kotlin.LazyKt.lazy(new TileLayerSupplier(this, 4));
        this.pzfLayer = kotlin.LazyKt.lazy(new TileLayerSupplier(this, 12));
        this.smeregaLayer = kotlin.LazyKt.lazy(new TileLayerSupplier(this, 15));
        this.landsPopularity = kotlin.LazyKt.lazy(new TileLayerSupplier(this, 11));
        this.wmsTiles = kotlin.LazyKt.lazy(new TileLayerSupplier(this, 9));
        this.saleWmsTiles = kotlin.LazyKt.lazy(new TileLayerSupplier(this, 8));
        this.otgTiles = kotlin.LazyKt.lazy(new TileLayerSupplier(this, 10));
        this.ukrenergoObjects = kotlin.LazyKt.lazy(new TileLayerSupplier(this, 18));
        this.oblenergoObjects = kotlin.LazyKt.lazy(new TileLayerSupplier(this, 7));
        this.gtsArea = kotlin.LazyKt.lazy(new TileLayerSupplier(this, 14));
        this.reserveCadastralTiles = kotlin.LazyKt.lazy(new TileLayerSupplier(this, 13));
        // Index 0 maps to the "faucTile" layer string.
        this.faucTiles = kotlin.LazyKt.lazy(new TileLayerSupplier(this, 0));
    }
}
