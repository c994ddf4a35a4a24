package farm.soft.cadastre.softfarmsupport.helpers.api.cadastrapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Serves a map tile from a tile zoomLevels lower (larger): getNewLargeCoordiates gives the tile to
 * download and the part of it that is the requested tile; cropTile/cropTile512 cut that part out.
 */
public class ZoominHelper {
    public final long zoomLevels;
    public final Integer minZoom;

    public ZoominHelper(long zoomLevels, Integer minZoom) {
        this.zoomLevels = zoomLevels;
        this.minZoom = minZoom;
    }

    /** Kotlin's default-arguments constructor: bit 1 of mask defaults zoomLevels (1), bit 2 minZoom (0). */
    public ZoominHelper(long zoomLevels, Integer minZoom, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 1L : zoomLevels, (mask & 2) != 0 ? Integer.valueOf(0) : minZoom);
    }

    public Pair<TileCoordinates, SmallTileCoordinates> getNewLargeCoordiates(TileCoordinates tile) {
        long levels = Math.max(0L, Math.min(zoomLevels, tile.getZoom() - (minZoom != null ? minZoom : 0)));
        long scale = 1L << levels;
        TileCoordinates large = new TileCoordinates(tile.getX() / scale, tile.getY() / scale, tile.getZoom() - levels);
        SmallTileCoordinates small = new SmallTileCoordinates(tile.getX() % scale, tile.getY() % scale, scale);
        return new Pair<>(large, small);
    }

    public byte[] cropTile(SmallTileCoordinates small, byte[] bytes) {
        return crop(small, bytes, 256);
    }

    public byte[] cropTile512(SmallTileCoordinates small, byte[] bytes) {
        return crop(small, bytes, 512);
    }

    private byte[] crop(SmallTileCoordinates small, byte[] bytes, int size) {
        if (small.getScale() <= 1 || bytes.length == 0) {
            return bytes;
        }
        Bitmap source = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (source == null) {
            return bytes;
        }
        int w = (int) (source.getWidth() / small.getScale());
        int h = (int) (source.getHeight() / small.getScale());
        Bitmap part = Bitmap.createBitmap(source, (int) small.getX() * w, (int) small.getY() * h, w, h);
        Bitmap scaled = Bitmap.createScaledBitmap(part, size, size, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** A tile of the map: x, y at zoom. */
    public static class TileCoordinates {
        private final long x;
        private final long y;
        private final long zoom;

        public TileCoordinates(long x, long y, long zoom) {
            this.x = x;
            this.y = y;
            this.zoom = zoom;
        }

        public long getX() {
            return x;
        }

        public long getY() {
            return y;
        }

        public long getZoom() {
            return zoom;
        }
    }

    /** Where the requested tile lies in the larger one: column x, row y of a scale x scale grid. */
    public static class SmallTileCoordinates {
        private final long x;
        private final long y;
        private final long scale;

        public SmallTileCoordinates(long x, long y, long scale) {
            this.x = x;
            this.y = y;
            this.scale = scale;
        }

        public long getX() {
            return x;
        }

        public long getY() {
            return y;
        }

        public long getScale() {
            return scale;
        }
    }
}
