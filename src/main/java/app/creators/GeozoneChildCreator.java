package app.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import app.geozone.GeozoneChild;

/**
 * Parcelable creator of GeozoneChild (kind 1, the only kind used): reads back fieldName, area and location in the
 * order GeozoneChild.writeToParcel writes them.
 */
public final class GeozoneChildCreator implements Parcelable.Creator<GeozoneChild> {
    public final int kind;

    public GeozoneChildCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public GeozoneChild createFromParcel(Parcel source) {
        String fieldName = source.readString();
        String area = source.readString();
        LatLng location = source.readParcelable(LatLng.class.getClassLoader());
        return new GeozoneChild(location, fieldName, area);
    }

    @Override
    public GeozoneChild[] newArray(int size) {
        return new GeozoneChild[size];
    }
}
