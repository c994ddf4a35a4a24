package farm.soft.cadastre.screens.registration;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.CompoundButtonCompat;

import java.util.ArrayList;

import app.news2.ViewClickListener;
import app.ui.ActionDispatcher;
import app.ui.binding.PhoneAuthBinding;
import farm.soft.cadastre.R;
import sync.SyncController;

/**
 * The registration screen (layout activity_registration, views held by PhoneAuthBinding): the form's data
 * (form) and its sender (buffer). The send button runs ViewClickListener 4; the country picker reports whether
 * the phone number is valid (ActionDispatcher 0).
 */
public class RegistrationActivity extends ui.BaseActivity {
    public static final int WRITE_EXTERNAL_STORAGE_REQUEST = 1;

    public PhoneAuthBinding binding;
    public final RegistrationForm form = new RegistrationForm();
    public final SyncController buffer = new SyncController();

    /** Red while the terms box is unticked, the default tint once it is ticked. */
    public static void applyCheckBoxTint(RegistrationActivity activity, CheckBox checkBox) {
        CompoundButtonCompat.setButtonTintList(checkBox, checkBox.isChecked() ? null : ColorStateList.valueOf(Color.RED));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        binding = new PhoneAuthBinding(null, findViewById(R.id.root_layout), findViewById(R.id.country_code_picker),
                findViewById(R.id.root_layout), findViewById(R.id.primary_input), findViewById(R.id.et_secondary),
                findViewById(R.id.et_tertiary), findViewById(R.id.name_input), findViewById(R.id.privacy_check_box),
                findViewById(R.id.second_row), findViewById(R.id.header_label));
        binding.countryPicker.registerCarrierNumberEditText(binding.primaryInput);
        binding.countryPicker.setPhoneNumberValidityChangeListener(new ActionDispatcher(this, 0));
        binding.checkBox.setOnCheckedChangeListener((box, checked) -> applyCheckBoxTint(this, binding.checkBox));
        findViewById(R.id.registration_send).setOnClickListener(new ViewClickListener(this, 4));
    }

    /** Shows the form's problems (RegistrationForm.validate), one per line. */
    public void showList(ArrayList<?> errors) {
        new AlertDialog.Builder(this)
                .setMessage(TextUtils.join("\n", errors))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
