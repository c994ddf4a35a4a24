/*
 * Holds the views of an editable KadastrInfo row (two layouts, two texts, edit and delete buttons
 * and a frame) and the KadastrInfo whose number and date KadastrEditBindingImpl writes into
 * numberText and dateText.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.KadastrInfo;

public abstract class KadastrEditBindingBase extends ViewDataBinding {
    public static final int NONE = 0;
    public final ImageButton deleteButton;
    public final FrameLayout frame;
    public final TextView dateText;
    public final ImageButton editButton;
    public final LinearLayout numberLayout;
    public final LinearLayout infoLayout;
    public final TextView numberText;
    /**
     * Read on each rebind in which bit 1 or bit 2 is dirty. setVariable accepts nothing, so assign
     * this field directly and then call invalidateAll.
     */
    public KadastrInfo kadastr;
    /**
     * imageButton becomes editButton and imageButton2 becomes deleteButton.
     */
    public KadastrEditBindingBase(DataBindingComponent bindingComponent, View view, LinearLayout linearLayout, TextView textView, LinearLayout linearLayout2, TextView textView2, ImageButton imageButton, ImageButton imageButton2, FrameLayout frameLayout) {
        super(bindingComponent, view, 0);
        this.infoLayout = linearLayout;
        this.dateText = textView;
        this.numberLayout = linearLayout2;
        this.numberText = textView2;
        this.editButton = imageButton;
        this.deleteButton = imageButton2;
        this.frame = frameLayout;
    }
}
