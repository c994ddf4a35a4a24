package state;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

// ParcelableCreator kind 1: a library AbsSavedState subclass whose own fields are not known; it reads only the super state.
public class LocationLambda extends AbsSavedState {

    public LocationLambda(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
