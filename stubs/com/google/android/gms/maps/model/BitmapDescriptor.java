// Stand-in for the Google Maps SDK (not served here): an icon reference; nothing is drawn, the source is kept.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;
    private final String name;
    private final float hue;

    BitmapDescriptor(Bitmap bitmap, int resourceId, String name, float hue) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
        this.name = name;
        this.hue = hue;
    }

    /** Stand-in accessor (not in the real API): the bitmap given to fromBitmap, else null. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public String toString() {
        if (bitmap != null) return "BitmapDescriptor{bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight() + "}";
        if (resourceId != 0) return "BitmapDescriptor{resource " + resourceId + "}";
        if (name != null) return "BitmapDescriptor{" + name + "}";
        return "BitmapDescriptor{defaultMarker hue " + hue + "}";
    }
}
