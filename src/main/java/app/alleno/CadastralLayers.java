package app.alleno;

import com.google.android.gms.maps.GoogleMap;

import farm.soft.cadastre.softfarmsupport.helpers.api.cadastrapi.CadastrUrlProvider;

/**
 * Lazily created cadastral tile layers for a Google map, all sharing one HTTP client.
 */
public final class CadastralLayers {

    public final GoogleMap map;

    public final y2.f_2 httpClient;

    public final CadastrUrlProvider urlProvider;

    public final y2.f_2 neighborsPrimary;

    public final y2.f_2 neighborsSecondary;

    public final y2.f_2 technicalLossesPrimary;

    public final y2.f_2 technicalLossesSecondary;

    public final y2.f_2 kadArchive;

    public final y2.f_2 kadDisposal;

    public final y2.f_2 kadSpring;

    public final y2.f_2 kadWinter;

    public final y2.f_2 pzfLayer;

    public final y2.f_2 smeregaLayer;

    public final y2.f_2 landsPopularity;

    public final y2.f_2 wmsTiles;

    public final y2.f_2 saleWmsTiles;

    public final y2.f_2 otgTiles;

    public final y2.f_2 ukrenergoObjects;

    public final y2.f_2 oblenergoObjects;

    public final y2.f_2 gtsArea;

    public final y2.f_2 reserveCadastralTiles;

    public final y2.f_2 faucTiles;

    public CadastralLayers(GoogleMap map) {
        J2.i_2.g(map, "map");

        this.map = map;
        this.urlProvider = new CadastrUrlProvider(map);
        y2.f_2 kMutableLazyOf = m0.a_2.k(ClientSupplier.unsafeClientTrusted);
        this.httpClient = kMutableLazyOf;
        this.neighborsPrimary = m0.a_2.k(new TileLayerSupplier(this, 5));
        this.neighborsSecondary = m0.a_2.k(new TileLayerSupplier(this, 6));
        this.technicalLossesPrimary = m0.a_2.k(new TileLayerSupplier(this, 16));
        this.technicalLossesSecondary = m0.a_2.k(new TileLayerSupplier(this, 17));
        this.kadArchive = m0.a_2.k(new TileLayerSupplier(this, 1));
        this.kadDisposal = m0.a_2.k(new TileLayerSupplier(this, 2));
        this.kadSpring = m0.a_2.k(new TileLayerSupplier(this, 3));
        this.kadWinter = m0.a_2.k(new TileLayerSupplier(this, 4));
        this.pzfLayer = m0.a_2.k(new TileLayerSupplier(this, 12));
        this.smeregaLayer = m0.a_2.k(new TileLayerSupplier(this, 15));
        this.landsPopularity = m0.a_2.k(new TileLayerSupplier(this, 11));
        this.wmsTiles = m0.a_2.k(new TileLayerSupplier(this, 9));
        this.saleWmsTiles = m0.a_2.k(new TileLayerSupplier(this, 8));
        this.otgTiles = m0.a_2.k(new TileLayerSupplier(this, 10));
        this.ukrenergoObjects = m0.a_2.k(new TileLayerSupplier(this, 18));
        this.oblenergoObjects = m0.a_2.k(new TileLayerSupplier(this, 7));
        this.gtsArea = m0.a_2.k(new TileLayerSupplier(this, 14));
        this.reserveCadastralTiles = m0.a_2.k(new TileLayerSupplier(this, 13));
        this.faucTiles = m0.a_2.k(new TileLayerSupplier(this, 0));
    }
}
