/*
 * Holds eighteen views of the news screen as final public fields: an image, a container layout, a
 * RecyclerView, nine text views and six separator views. It has no binding logic and passes zero
 * observable fields to ViewDataBinding. Subclasses supply every view through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class NewsScreenBaseBinding extends ViewDataBinding {
    
    public final ImageView imageView;
    public final LinearLayout containerLayout;
    public final RecyclerView recyclerView;
    public final TextView nameView;
    public final TextView dateView;
    public final TextView statusView;
    public final TextView amountView;
    public final TextView codeView;
    public final TextView phoneView;
    public final TextView emailView;
    public final TextView addressView;
    public final TextView noteView;
    /**
     * The six separators are plain View references with no behaviour of their own in this class.
     */
    public final View separatorTop;
    public final View separatorBottom;
    public final View separatorStart;
    public final View separatorEnd;
    public final View separatorLeft;
    public final View separatorRight;
    
    /**
     * Arguments are positional and many share a type. A caller that swaps two TextViews or two
     * separators still compiles, yet wires the wrong fields. NewsScreenBinding forwards them in
     * this exact order.
     */
    public NewsScreenBaseBinding(final DataBindingComponent _bindingComponent, final View _root, final ImageView imageView, final LinearLayout containerLayout, final RecyclerView recyclerView, final TextView nameView, final TextView dateView, final TextView statusView, final TextView amountView, final TextView codeView, final TextView phoneView, final TextView emailView, final TextView addressView, final TextView noteView, final View separatorTop, final View separatorBottom, final View separatorStart, final View separatorEnd, final View separatorLeft, final View separatorRight) {
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
        this.containerLayout = containerLayout;
        this.recyclerView = recyclerView;
        this.nameView = nameView;
        this.dateView = dateView;
        this.statusView = statusView;
        this.amountView = amountView;
        this.codeView = codeView;
        this.phoneView = phoneView;
        this.emailView = emailView;
        this.addressView = addressView;
        this.noteView = noteView;
        this.separatorTop = separatorTop;
        this.separatorBottom = separatorBottom;
        this.separatorStart = separatorStart;
        this.separatorEnd = separatorEnd;
        this.separatorLeft = separatorLeft;
        this.separatorRight = separatorRight;
    }
}
