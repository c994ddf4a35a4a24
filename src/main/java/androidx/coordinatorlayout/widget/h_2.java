package androidx.coordinatorlayout.widget;

import android.os.Parcel;

// ParcelableCreator kind 4: CoordinatorLayout.SavedState, which is protected, so it is reached from its own package.
public class h_2 extends CoordinatorLayout.SavedState {

    public h_2(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
