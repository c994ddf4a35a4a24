package app.ui.binding.text;

import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

/** Binding adapter of android:text (TextViewBindingAdapter.setText): sets the text only when it changed. */
public final class TextAdapters {
    private TextAdapters() {
    }

    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }
}
