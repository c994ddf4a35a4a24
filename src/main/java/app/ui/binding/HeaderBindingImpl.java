/*
 * Header binding with no variables: invalidateAll marks it dirty and requests a rebind, and
 * executeBindings only clears that mark, since nothing is bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import farm.soft.cadastre.R;

public final class HeaderBindingImpl extends HeaderBinding {
	public static final SparseIntArray viewIds = new SparseIntArray();

	public long dirtyFlags;

	static {
		// Maps the icon and label view ids to slots 1 and 2 of the binding's view array.
		viewIds.put(R.id.iconView, 1);
		viewIds.put(R.id.labelView, 2);
	}

	@Override
	public final boolean onFieldChange(int field0, Object obj, int field1) {
		return false;
	}

	public HeaderBindingImpl(View root, ImageView image, TextView textView, DataBindingComponent component) {
		super(root, image, textView, component);
	}

	@Override
	public final void executeBindings() {
		synchronized(this) {
			dirtyFlags = 0L;
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			// Stays true from invalidateAll until the next executeBindings resets the flag to
			// zero.
			if (dirtyFlags != 0L) {
				return true;
			}
			return false;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 1L;
		}
		requestRebind();
	}
	@Override public boolean setVariable(int variableId, Object variable) { return false; }
}
