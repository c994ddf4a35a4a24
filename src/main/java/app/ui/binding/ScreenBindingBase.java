/*
 * Abstract data-binding base that keeps one bound object in boundView, either an included
 * ToolbarBinding or a TextView, and reserves two or zero observable slots respectively.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

public abstract class ScreenBindingBase extends androidx.databinding.ViewDataBinding
{

    public final Object boundView;

    public ScreenBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, ToolbarBinding containerBinding)
    {
        super(bindingComponent, root, 2);
        boundView = containerBinding;
    }

    public ScreenBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View rootView, TextView webViewLayout)
    {
        super(bindingComponent, rootView, 0);
        boundView = webViewLayout;
    }
}
