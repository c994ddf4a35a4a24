/*
 * Holds the views of a KadastrInfo row (two layouts, two texts, a delete button and a frame) and
 * the KadastrInfo that KadastrItemBindingImpl reads when it fills numberText and dateText.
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

public abstract class KadastrItemBindingBase extends ViewDataBinding {
    public static final int NONE = 0;
    public final FrameLayout frame;
    public final TextView numberText;
    public final LinearLayout numberLayout;
    public final ImageButton deleteButton;
    public final TextView dateText;
    public final LinearLayout infoLayout;
    /**
     * The implementation's setVariable accepts no variables, so set this field directly and then
     * call invalidateAll.
     */
    public KadastrInfo kadastr;
    /**
     * Parameters map in order to infoLayout, dateText, numberLayout, numberText, deleteButton and
     * frame.
     */
    public KadastrItemBindingBase(DataBindingComponent bindingComponent, View view, LinearLayout linearLayout, TextView textView, LinearLayout linearLayout2, TextView textView2, ImageButton imageButton, FrameLayout frameLayout) {
        super(bindingComponent, view, 0);
        this.infoLayout = linearLayout;
        this.dateText = textView;
        this.numberLayout = linearLayout2;
        this.numberText = textView2;
        this.deleteButton = imageButton;
        this.frame = frameLayout;
    }
}
