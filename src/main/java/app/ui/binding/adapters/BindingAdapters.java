/*
 * Static helpers that the generated main-screen binding calls. The check state and its listeners
 * go straight to CompoundButtonBindingAdapter, booleans become visibility constants, and drawables
 * load through AppCompatResources.
 */
package app.ui.binding.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

/**
 * The binding adapters and conversions the main screen binding calls: android:checked and its
 * listeners (CompoundButtonBindingAdapter), a boolean shown as VISIBLE or GONE, and a drawable by id.
 */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    public static void setChecked(CompoundButton view, boolean checked) {
        // The library adapter calls setChecked only when the state differs, so a rebind does not
        // fire the check listener again.
        CompoundButtonBindingAdapter.setChecked(view, checked);
    }

    public static void setListeners(CompoundButton view, CompoundButton.OnCheckedChangeListener listener, InverseBindingListener attrChange) {
        // With a non-null attrChange, the library installs a combined listener that calls listener
        // and then notifies attrChange, which makes checked two-way.
        CompoundButtonBindingAdapter.setListeners(view, listener, attrChange);
    }

    public static void setCheckedListeners(CompoundButton view, CompoundButton.OnCheckedChangeListener listener, InverseBindingListener attrChange) {
        CompoundButtonBindingAdapter.setListeners(view, listener, attrChange);
    }

    public static int visibleOrGone(boolean visible) {
        // GONE, not INVISIBLE, so a hidden view takes no layout space: true gives 0 and false
        // gives 8.
        return visible ? View.VISIBLE : View.GONE;
    }

    public static int visibility(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }

    public static Drawable getDrawable(Context context, int id) {
        return AppCompatResources.getDrawable(context, id);
    }
}
