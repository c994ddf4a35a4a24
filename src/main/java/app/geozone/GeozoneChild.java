/*
 * Immutable Parcelable value holding a field's name, its area text and its map LatLng. Equality
 * and hashing use all three fields. writeToParcel writes them in a fixed order that a reader must
 * consume in the same order.
 */
package app.geozone;

import android.os.Parcel;
import android.os.Parcelable;



import app.creators.GeozoneChildCreator;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.maps.model.LatLng;

public final class GeozoneChild implements Parcelable {

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel; kind 1 of
     * GeozoneChildCreator is used.
     */
    public static final Parcelable.Creator<GeozoneChild> CREATOR = new GeozoneChildCreator(1);

    public final String fieldName;

    public final String area;

    public final LatLng location;

    public GeozoneChild(LatLng location, String fieldName, String area) {
        // A null argument throws here, before any field is assigned.
        Intrinsics.checkNotNullParameter(fieldName, "fieldName");
        Intrinsics.checkNotNullParameter(area, "area");
        Intrinsics.checkNotNullParameter(location, "location");
        this.fieldName = fieldName;
        this.area = area;
        this.location = location;
    }

    @Override
    public final int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GeozoneChild)) return false;
        GeozoneChild that = (GeozoneChild) o;
        String that_fieldName = that.fieldName;
        if (!Intrinsics.areEqual(this.fieldName, that_fieldName)) return false;
        if (!Intrinsics.areEqual(this.area, that.area)) return false;
        if (!Intrinsics.areEqual(this.location, that.location)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the hashes with the multiplier 31; e.g. component hashes 1, 2 and 3 give
        // (1*31+2)*31+3 = 1026.
        int result = (this.fieldName.hashCode() * 31 + this.area.hashCode()) * 31;
        return this.location.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "GeozoneChild(fieldName=" + this.fieldName + ", area=" + this.area + ", location=" + this.location + ")";
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The write order is fieldName, area, then location.
        out.writeString(this.fieldName);
        out.writeString(this.area);
        out.writeParcelable(this.location, flags);
    }
}
