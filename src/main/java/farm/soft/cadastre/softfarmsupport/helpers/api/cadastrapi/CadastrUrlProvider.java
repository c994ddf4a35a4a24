package farm.soft.cadastre.softfarmsupport.helpers.api.cadastrapi;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** Tile geometry for the cadastral WMS layers of a map: a TileProjection gives a tile's bounds. */
public class CadastrUrlProvider {
    public final GoogleMap map;

    public CadastrUrlProvider(GoogleMap map) {
        this.map = map;
    }

    /** A web-Mercator tile (x, y at zoom, tileSize px) and the area it covers. */
    public class TileProjection {
        public final int tileSize;
        public final int x;
        public final int y;
        public final int zoom;

        public TileProjection(int tileSize, int x, int y, int zoom) {
            this.tileSize = tileSize;
            this.x = x;
            this.y = y;
            this.zoom = zoom;
        }

        public LatLngBounds getTileBounds() {
            double n = Math.pow(2.0, zoom);
            LatLng southwest = new LatLng(latitude((y + 1) / n), x / n * 360.0 - 180.0);
            LatLng northeast = new LatLng(latitude(y / n), (x + 1) / n * 360.0 - 180.0);
            return new LatLngBounds(southwest, northeast);
        }

        private double latitude(double fraction) {
            return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * fraction))));
        }
    }
}
