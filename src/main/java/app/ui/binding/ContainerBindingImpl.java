/*
 * Concrete binding for the container layout, which has no variables and no observable fields, so
 * all binding work comes down to setting and clearing one dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import farm.soft.cadastre.R;

public final class ContainerBindingImpl extends ContainerBinding {
	public static final SparseIntArray viewIds = new SparseIntArray();

	public long dirtyFlags;

	static {
		// Maps R.id.Container to slot 1 of the binding's view array.
		viewIds.put(R.id.Container, 1);
	}

	@Override
	public final boolean onFieldChange(int field0, Object obj, int field1) {
		return false;
	}

	public ContainerBindingImpl(DataBindingComponent e1, View root, LinearLayout linearLayout) {
		super(e1, root, linearLayout);
	}

	@Override
	public final void executeBindings() {
		synchronized(this) {
			// Nothing is bound, so executing bindings only clears the flag that invalidateAll set.
			dirtyFlags = 0L;
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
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
	/**
	 * No variables are declared, so every id is rejected.
	 */
	@Override public boolean setVariable(int variableId, Object variable) { return false; }
}
