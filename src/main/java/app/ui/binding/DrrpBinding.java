/*
 * Holds the views of a Drrp record card: three text views, edit and delete buttons, a frame and
 * three linear layouts. It also holds the DrrpInfo the card shows. The generated subclass fills
 * the date and kadastr number texts from that record.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import farm.soft.cadastre.softfarmsupport.helpers.database.entity.drrp.DrrpInfo;

public abstract class DrrpBinding extends ViewDataBinding {
    public static final int defaultTagIndex = 0;
    public final TextView dateText;
    public final LinearLayout cardLayout;
    public final TextView kadastrText;
    public final ImageButton deleteButton;
    public final FrameLayout frame;
    public final ImageButton editButton;
    public final TextView numberText;
    public final LinearLayout actionLayout;
    public final LinearLayout root;
    public DrrpInfo info;

    public DrrpBinding(DataBindingComponent bindingComponent, View view, LinearLayout linearLayout, TextView textView, LinearLayout linearLayout2, TextView textView2, ImageButton imageButton, FrameLayout frameLayout, ImageButton imageButton2, TextView textView3, LinearLayout linearLayout3) {
        // Zero observed local fields, so the binding never watches the DrrpInfo for changes.
        super(bindingComponent, view, 0);
        // Arguments are stored by position, so the first LinearLayout becomes root and the third
        // becomes actionLayout. Callers must keep this order.
        this.root = linearLayout;
        this.dateText = textView;
        this.cardLayout = linearLayout2;
        this.kadastrText = textView2;
        this.deleteButton = imageButton;
        this.frame = frameLayout;
        this.editButton = imageButton2;
        this.numberText = textView3;
        this.actionLayout = linearLayout3;
    }
}
