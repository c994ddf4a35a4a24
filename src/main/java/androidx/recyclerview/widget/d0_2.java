package androidx.recyclerview.widget;

import android.os.Parcel;

// ParcelableCreator kind 6: RecyclerView.SavedState, whose (Parcel, ClassLoader) constructor is package-private.
public class d0_2 extends RecyclerView.SavedState {

    public d0_2(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
