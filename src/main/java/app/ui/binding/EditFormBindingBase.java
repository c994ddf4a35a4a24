/*
 * Holds the five views an edit form exposes (two text inputs, an image and two texts) and the
 * LoginPresenter whose appVersion EditFormBindingImpl writes into errorText.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import app.login.LoginPresenter;

public abstract class EditFormBindingBase extends ViewDataBinding {
    public final ImageView avatarView;
    public final TextView errorText;
    public final TextView hintText;
    public final TextInputEditText nameInput;
    public final TextInputEditText surnameInput;
    /**
     * Read by each executeBindings pass. setVariable accepts no variables, so assign this field
     * directly and then call invalidateAll.
     */
    public LoginPresenter model;
    public EditFormBindingBase(DataBindingComponent bindingComponent, View view, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, ImageView imageView, TextView textView, TextView textView2) {
        super(bindingComponent, view, 0);
        this.nameInput = textInputEditText;
        this.surnameInput = textInputEditText2;
        this.avatarView = imageView;
        this.errorText = textView;
        this.hintText = textView2;
    }
}
