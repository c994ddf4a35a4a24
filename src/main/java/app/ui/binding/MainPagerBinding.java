/*
 * Holds the tab strip, the view pager and the included toolbar's binding for a paged screen.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class MainPagerBinding extends ViewDataBinding {

    public final TabLayout tabs;
    public final ToolbarBinding toolbar;
    public final ViewPager pager;

    public MainPagerBinding(DataBindingComponent bindingComponent, View root, TabLayout tabs, ToolbarBinding toolbar, ViewPager pager) {
        // Two local fields are declared, id 0 for an observed state object and id 1 for the
        // toolbar binding, matching the cases the subclass handles in onFieldChange.
        super(bindingComponent, root, 2);
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.pager = pager;
    }
}
