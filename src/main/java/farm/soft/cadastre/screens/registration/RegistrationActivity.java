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
import sync.SyncController;

/**
 * The registration screen: the form (RegistrationBinding), its data (form) and the sender (buffer).
 * The send button runs ViewClickListener 4; the country picker reports whether the phone is valid.
 */
public class RegistrationActivity extends ui.BaseActivity {
    public static final int WRITE_EXTERNAL_STORAGE_REQUEST = 1;

    public RegistrationBinding binding;
    public final RegistrationForm form = new RegistrationForm();
    public final SyncController buffer = new SyncController();

    /** Red while the terms box is unticked, the default tint once it is ticked. */
    public static void applyCheckBoxTint(RegistrationActivity activity, CheckBox checkBox) {
        CompoundButtonCompat.setButtonTintList(checkBox, checkBox.isChecked() ? null : ColorStateList.valueOf(Color.RED));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new RegistrationBinding(this);
        binding.ccp.setPhoneNumberValidityChangeListener(new ActionDispatcher(this, 0));
        binding.iAgreeCheckbox.setOnCheckedChangeListener((box, checked) -> applyCheckBoxTint(this, binding.iAgreeCheckbox));
        binding.sendButton.setOnClickListener(new ViewClickListener(this, 4));
        setContentView(binding.root);
    }

    /** Shows the form's problems (RegistrationForm.validate), one per line. */
    public void showList(ArrayList<?> errors) {
        new AlertDialog.Builder(this)
                .setMessage(TextUtils.join("\n", errors))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
