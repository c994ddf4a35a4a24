package app.ui.listeners;

import android.widget.CompoundButton;

import androidx.databinding.g_2;

/**
 * Forwards each change to the listener first, then always calls callback.b(). The listener may be
 * null; callback must not be.
 */
public final class CheckedChangeDelegate implements CompoundButton.OnCheckedChangeListener {

    public final CompoundButton.OnCheckedChangeListener listener;
    public final g_2 callback;

    public CheckedChangeDelegate(CompoundButton.OnCheckedChangeListener listener, g_2 callback) {
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        CompoundButton.OnCheckedChangeListener delegate = this.listener;
        if (delegate != null) {
            delegate.onCheckedChanged(view, isChecked);
        }
        callback.b();
    }
}
