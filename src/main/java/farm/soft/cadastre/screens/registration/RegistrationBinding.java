package farm.soft.cadastre.screens.registration;

import android.content.Context;
import android.text.InputType;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hbb20.CountryCodePicker;

/** The registration form's views, built in code: name, email, organisation, phone with its country code, terms box, send. */
public class RegistrationBinding {
    public final LinearLayout root;
    public final EditText textInput;
    public final EditText secondaryInput;
    public final EditText tertiaryInput;
    public final EditText primaryInput;
    public final CountryCodePicker ccp;
    public final CheckBox iAgreeCheckbox;
    public final Button sendButton;

    public RegistrationBinding(Context context) {
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        textInput = input(context, "Name", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        secondaryInput = input(context, "Email", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        tertiaryInput = input(context, "Organization", InputType.TYPE_CLASS_TEXT);
        ccp = new CountryCodePicker(context);
        primaryInput = input(context, "Phone", InputType.TYPE_CLASS_PHONE);
        ccp.registerCarrierNumberEditText(primaryInput);
        iAgreeCheckbox = new CheckBox(context);
        iAgreeCheckbox.setText("I agree to the terms of use");
        sendButton = new Button(context);
        sendButton.setText("Register");
        root.addView(textInput);
        root.addView(secondaryInput);
        root.addView(tertiaryInput);
        root.addView(ccp);
        root.addView(primaryInput);
        root.addView(iAgreeCheckbox);
        root.addView(sendButton);
    }

    private static EditText input(Context context, String hint, int type) {
        EditText editText = new EditText(context);
        editText.setHint(hint);
        editText.setInputType(type);
        return editText;
    }
}
