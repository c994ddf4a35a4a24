/*
 * A Parcelable record of a pager's position and its adapter's own saved state, layered over the
 * parent view state by AbsSavedState. writeToParcel writes the parent state, then the position,
 * then the adapter state, and the Parcel constructor reads them back in that order, so both must
 * change together.
 */
package ui.pager;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;
import app.parcel.ParcelableCreator;

public final class SavedState extends AbsSavedState {

        public Parcelable adapterState;
        public ClassLoader loader;
        public int position;

        @SuppressWarnings("RedundantTypeArguments")
        public SavedState(Parcel source, ClassLoader loader) {
            super(source, loader);
            // When no loader is given, SavedState's own class loader is used to unparcel
            // adapterState.
            if (loader == null) {
                loader = SavedState.class.getClassLoader();
            }
            position = source.readInt();
            adapterState = source.readParcelable(loader);
            this.loader = loader;
        }

        /**
         * Used when saving; position stays 0 and adapterState stays null until the caller fills
         * them in.
         */
        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public final String toString() {
            return "FragmentPager.SavedState{"
                    + Integer.toHexString(System.identityHashCode(SavedState.this))
                    + " position=" + position + "}";
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
            out.writeParcelable(adapterState, flags);
        }

        public static final Parcelable.Creator<SavedState> CREATOR
                = new ParcelableCreator(7);
    }
