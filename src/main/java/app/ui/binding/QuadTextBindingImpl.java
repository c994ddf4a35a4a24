/*
 * Binding for a four-text layout with no variables or observable fields; invalidateAll marks it
 * dirty and requests a rebind, and executeBindings only clears the mark.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import farm.soft.cadastre.R;

public final class QuadTextBindingImpl extends QuadTextBinding {
	public static final SparseIntArray viewIds = new SparseIntArray();

	public long dirtyFlags;

	static {
		// Maps the two column ids and the two extra text ids to slots 1 through 4 of the binding's
		// view array.
		viewIds.put(R.id.leftCol, 1);
		viewIds.put(R.id.rightCol, 2);
		viewIds.put(R.id.textT6, 3);
		viewIds.put(R.id.textT9, 4);
	}

	@Override
	public final boolean onFieldChange(int field0, Object obj, int field1) {
		return false;
	}

	/**
	 * Passes the three text views it receives straight to QuadTextBinding.
	 */
	public QuadTextBindingImpl(DataBindingComponent e1, View root, TextView textT1, TextView textT8, TextView textT12) {
		super(e1, root, textT1, textT8, textT12);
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
	 * Declares no variables, so it returns false for any id.
	 */
	@Override public boolean setVariable(int variableId, Object variable) { return false; }
}
