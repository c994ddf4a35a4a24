package androidx.fragment.app;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

// ParcelableCreator kind 5: a library AbsSavedState subclass (R8 moved it here) whose own fields are not known; it reads only the super state.
public class w_2 extends AbsSavedState {

    public w_2(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
