package androidx.appcompat.widget;

import android.os.Parcel;

// ParcelableCreator kind 2: SearchView.SavedState, which is package-private, so it is reached from its own package.
public class p1_2 extends SearchView.SavedState {

    public p1_2(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
