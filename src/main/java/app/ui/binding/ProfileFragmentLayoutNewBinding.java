package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/**
 * Generated base binding of the included layout "profile_fragment_layout_new" (the drawer menu);
 * MainMenuBinding is its implementation.
 */
public abstract class ProfileFragmentLayoutNewBinding extends CenteredToolbarBinding {
    public ProfileFragmentLayoutNewBinding(DataBindingComponent bindingComponent, View root, TextView cacheUsageText, TextView userNameText, LinearLayout profileLayout) {
        super(bindingComponent, root, cacheUsageText, userNameText, profileLayout);
    }
}
