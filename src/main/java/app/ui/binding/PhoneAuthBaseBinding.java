/*
 * Holds the views of a phone entry screen: a CountryCodePicker, three EditTexts, a
 * TextInputEditText and a checkbox among them. It also holds a PhoneForm whose text fields a
 * subclass copies into the inputs. The constructor only stores the given views and passes zero
 * observable fields to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;

import model.PhoneForm;

public abstract class PhoneAuthBaseBinding extends ViewDataBinding {
    
    public final CountryCodePicker countryPicker;
    public final ConstraintLayout rootLayout;
    public final EditText primaryInput;
    public final EditText secondaryInput;
    public final EditText tertiaryInput;
    public final TextInputEditText textInput;
    public final AppCompatCheckBox checkBox;
    public final LinearLayout containerLayout;
    public final TextView labelView;
    /**
     * Mutable and public. PhoneAuthBinding writes its inputText, secondaryText and tertiaryText
     * into the inputs, and a null form sends null for all three.
     */
    public PhoneForm form;
    
    public PhoneAuthBaseBinding(final DataBindingComponent _bindingComponent, final View _root, final CountryCodePicker countryPicker, final ConstraintLayout rootLayout, final EditText primaryInput, final EditText secondaryInput, final EditText tertiaryInput, final TextInputEditText textInput, final AppCompatCheckBox checkBox, final LinearLayout containerLayout, final TextView labelView) {
        super(_bindingComponent, _root, 0);
        this.countryPicker = countryPicker;
        this.rootLayout = rootLayout;
        this.primaryInput = primaryInput;
        this.secondaryInput = secondaryInput;
        this.tertiaryInput = tertiaryInput;
        this.textInput = textInput;
        this.checkBox = checkBox;
        this.containerLayout = containerLayout;
        this.labelView = labelView;
    }
    
}
