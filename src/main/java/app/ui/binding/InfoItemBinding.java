/*
 * Holds a list row's title text, frame and root layout, together with the PlotEntry it shows. The
 * generated subclass puts the entry's cadNumber in the title.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.PlotEntry;

public abstract class InfoItemBinding extends ViewDataBinding {
    public static final int defaultTagIndex = 0;
    public final TextView titleText;
    public final FrameLayout frame;
    public final LinearLayout root;
    public PlotEntry item;

    public InfoItemBinding(DataBindingComponent bindingComponent, View root, LinearLayout repositionLayout, TextView titleText, FrameLayout frame) {
        // Zero observed local fields, so changes inside the PlotEntry are never picked up on their
        // own.
        super(bindingComponent, root, 0);
        this.root = repositionLayout;
        this.titleText = titleText;
        this.frame = frame;
    }
}
