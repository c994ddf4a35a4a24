package app.ui.listeners;

import android.widget.CompoundButton;

import androidx.databinding.InverseBindingListener;

/**
 * Forwards each change to the listener first, then always calls callback.onChange(). The listener may be
 * null; callback must not be.
 */
public final class CheckedChangeDelegate implements CompoundButton.OnCheckedChangeListener {

    public final CompoundButton.OnCheckedChangeListener listener;
    public final InverseBindingListener callback;

    public CheckedChangeDelegate(CompoundButton.OnCheckedChangeListener listener, InverseBindingListener callback) {
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        CompoundButton.OnCheckedChangeListener delegate = this.listener;
        if (delegate != null) {
            delegate.onCheckedChanged(view, isChecked);
        }
        callback.onChange();
    }
}
