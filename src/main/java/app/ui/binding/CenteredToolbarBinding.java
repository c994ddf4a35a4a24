package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.fields.map.TorvaVioViewModel;

/**
 * Generated base binding of the drawer menu layout (MainMenuBinding): the views the menu binds
 * itself, and its variable viewModel.
 */
public abstract class CenteredToolbarBinding extends ReferencesToolbarBinding {
    public final TextView cacheUsageText;
    public final TextView userNameText;
    public final LinearLayout profileLayout;
    public TorvaVioViewModel viewModel;

    public CenteredToolbarBinding(DataBindingComponent bindingComponent, View root, TextView cacheUsageText, TextView userNameText, LinearLayout profileLayout) {
        super(bindingComponent, root, 2);
        this.cacheUsageText = cacheUsageText;
        this.userNameText = userNameText;
        this.profileLayout = profileLayout;
    }

    public abstract void setViewModel(TorvaVioViewModel viewModel);
}
