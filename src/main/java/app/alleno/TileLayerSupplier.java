/*
 * Turns an integer index into one CadastralTileProvider. invoke builds a new provider on every
 * call from the owner's map, the owner's OkHttpClient, the owner's urlProvider, a layer string and
 * a boolean. Because each CadastralLayers field wraps its supplier in a lazy holder, each field's
 * provider is built once. Reading owner.httpClient forces the shared client into existence on the
 * first layer request.
 */
package app.alleno;

import okhttp3.OkHttpClient;

/**
 * Lazy initializer for one cadastral tile layer, selected by index.
 */
public final class TileLayerSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * CadastralLayers passes values 0 through 18; this number alone decides the layer string and
     * flag.
     */
    public final int index;
    /**
     * Fields are read only inside invoke, not here, so the owner's constructor may pass this
     * before finishing.
     */
    public final CadastralLayers owner;

    public TileLayerSupplier(CadastralLayers owner, int index) {
        // Arity 0 matches Function0.
        super(0);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The cases differ only in the fourth and fifth constructor arguments; map, client and
        // urlProvider are the same owner fields in every case.
        switch (index) {
            case 0: {
                // The cast throws ClassCastException if httpClient yields anything other than an
                // OkHttpClient.
                return new CadastralTileProvider(
                        owner.map,
                        (OkHttpClient) owner.httpClient.getValue(),
                        owner.urlProvider,
                        "faucTile",
                        false
                );
            }
            // Indices 1 through 4 give the four layers whose strings begin with "kad_".
            case 1: {
                return new CadastralTileProvider(
                        owner.map,
                        (OkHttpClient) owner.httpClient.getValue(),
                        owner.urlProvider,
                        "kad_archive",
                        false
                );
            }
            case 2: {
                return new CadastralTileProvider(
                        owner.map,
                        (OkHttpClient) owner.httpClient.getValue(),
                        owner.urlProvider,
                        "kad_disposal",
                        false
                );
            }
            case 3: {
                return new CadastralTileProvider(
                        owner.map,
                        (OkHttpClient) owner.httpClient.getValue(),
                        owner.urlProvider,
                        "kad_spring",
                        false
                );
            }
            case 4: {
                return new CadastralTileProvider(
                        owner.map,
                        (OkHttpClient) owner.httpClient.getValue(),
                        owner.urlProvider,
                        "kad_winter",
                        false
                );
            }
            // Cases 5 and 6 pass identical arguments, and so do cases 16 and 17, so two holders in
            // each pair produce equal but separate providers.
            case 5: {
                return new CadastralTileProvider(
                        owner.map,
                        (OkHttpClient) owner.httpClient.getValue(),
                        owner.urlProvider,
                        "Neighbors",
                        false
                );
            }
            case 6: {
                return new CadastralTileProvider(
                        owner.map,
                        (OkHttpClient) owner.httpClient.getValue(),
                        owner.urlProvider,
                        "Neighbors",
                        false
                );
            }
            // Index 7 backs oblenergoObjects.
            case 7: {
                return new CadastralTileProvider(
                        owner.map,
                        (OkHttpClient) owner.httpClient.getValue(),
                        owner.urlProvider,
                        "obj_oblenergo",
                        false
                );
            }
            // Indices 8 and 9 pass path fragments ending in "?" instead of plain layer names, and
            // they are handed to the provider unchanged.
            case 8: {
                return new CadastralTileProvider(
                        owner.map,
                        (OkHttpClient) owner.httpClient.getValue(),
                        owner.urlProvider,
                        "sale_v2/open/cadastral/wms-tiles?",
                        false
                );
            }
            case 9: {
                return new CadastralTileProvider(
                        owner.map,
                        (OkHttpClient) owner.httpClient.getValue(),
                        owner.urlProvider,
                        "v2/open/cadastral/wms-tiles?",
                        false
                );
            }
            // Indices 10, 11 and 12 back otgTiles, landsPopularity and pzfLayer.
            case 10: {
                return new CadastralTileProvider(
                        owner.map,
                        (OkHttpClient) owner.httpClient.getValue(),
                        owner.urlProvider,
                        "otgTile",
                        false
                );
            }
            case 11: {
                return new CadastralTileProvider(
                        owner.map,
                        (OkHttpClient) owner.httpClient.getValue(),
                        owner.urlProvider,
                        "landsPopularity",
                        false
                );
            }
            case 12: {
                return new CadastralTileProvider(
                        owner.map,
                        (OkHttpClient) owner.httpClient.getValue(),
                        owner.urlProvider,
                        "pzf",
                        false
                );
            }
            // This is the only case that passes true as the last argument; every other index
            // passes false.
            case 13: {
                return new CadastralTileProvider(
                        owner.map,
                        (OkHttpClient) owner.httpClient.getValue(),
                        owner.urlProvider,
                        "reserveCadastralTile",
                        true
                );
            }
            // Indices 14 and 15 back gtsArea and smeregaLayer.
            case 14: {
                return new CadastralTileProvider(
                        owner.map,
                        (OkHttpClient) owner.httpClient.getValue(),
                        owner.urlProvider,
                        "gts_area",
                        false
                );
            }
            case 15: {
                return new CadastralTileProvider(
                        owner.map,
                        (OkHttpClient) owner.httpClient.getValue(),
                        owner.urlProvider,
                        "smerega",
                        false
                );
            }
            // Indices 16 and 17 back technicalLossesPrimary and technicalLossesSecondary.
            case 16: {
                return new CadastralTileProvider(
                        owner.map,
                        (OkHttpClient) owner.httpClient.getValue(),
                        owner.urlProvider,
                        "Technical losses",
                        false
                );
            }
            case 17: {
                return new CadastralTileProvider(
                        owner.map,
                        (OkHttpClient) owner.httpClient.getValue(),
                        owner.urlProvider,
                        "Technical losses",
                        false
                );
            }
            // Index 18, used by ukrenergoObjects, lands here, and so would any index outside 0
            // through 17, negative values included.
            default: {
                return new CadastralTileProvider(
                        owner.map,
                        (OkHttpClient) owner.httpClient.getValue(),
                        owner.urlProvider,
                        "obj_ukrenergo",
                        false
                );
            }
        }
    }
}
