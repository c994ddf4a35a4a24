/*
 * A single ClassLoaderCreator shared by several saved-state types, with kind choosing which type
 * it builds. Both createFromParcel overloads and newArray use the same kind mapping, 0 to 6 plus a
 * default, so each array has the type of the objects created. The single-argument overload is the
 * same as the loader form called with a null loader.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.p1_2;
import androidx.coordinatorlayout.widget.h_2;
import androidx.customview.view.AbsSavedState;
import androidx.fragment.app.w_2;
import androidx.recyclerview.widget.d0_2;

import state.LocationLambda;

public final class ParcelableCreator implements Parcelable.ClassLoaderCreator {

    /**
     * Values 0 to 6 select specific types, and any other value, negative ones included, falls to
     * ui.pager.SavedState.
     */
    public final int kind;

    public ParcelableCreator(int i) {
        this.kind = i;
    }

    @Override
    public final Object createFromParcel(Parcel source, ClassLoader loader) {
        switch (this.kind) {
            case 0:
                // Kind 0 reads one nested parcelable and accepts only null, returning the shared
                // EMPTY_STATE; a non-null value throws, so only the empty state can be restored.
                Parcelable superState = source.readParcelable(loader);
                if (superState == null) return AbsSavedState.EMPTY_STATE;
                throw new IllegalStateException("superState must be null");
            case 1:
                return new LocationLambda(source, loader);
            case 2:
                return new p1_2(source, loader);
            case 3:
                return new Toolbar.SavedState(source, loader);
            case 4:
                return new h_2(source, loader);
            case 5:
                return new w_2(source, loader);
            case 6:
                return new d0_2(source, loader);
            default:
                // Reached for any kind outside 0 to 6.
                return new ui.pager.SavedState(source, loader);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                // For example, kind 3 builds Toolbar.SavedState above and allocates
                // Toolbar.SavedState[size] here.
                return new AbsSavedState[size];
            case 1:
                return new LocationLambda[size];
            case 2:
                return new p1_2[size];
            case 3:
                return new Toolbar.SavedState[size];
            case 4:
                return new h_2[size];
            case 5:
                return new w_2[size];
            case 6:
                return new d0_2[size];
            default:
                return new ui.pager.SavedState[size];
        }
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        switch (this.kind) {
            case 0:
                // A null loader makes Parcel fall back to its default class loader.
                Parcelable superState = source.readParcelable(null);
                if (superState == null) return AbsSavedState.EMPTY_STATE;
                throw new IllegalStateException("superState must be null");
            case 1:
                // Each constructor gets null for the loader, so the types that read nested state
                // depend on that default lookup.
                return new LocationLambda(source, null);
            case 2:
                return new p1_2(source, null);
            case 3:
                return new Toolbar.SavedState(source, null);
            case 4:
                return new h_2(source, null);
            case 5:
                return new w_2(source, null);
            case 6:
                return new d0_2(source, null);
            default:
                return new ui.pager.SavedState(source, null);
        }
    }
}
