package farm.soft.cadastre.screens.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.Set;

import app.login.LoginAttemptAction;
import app.login.LoginPresenter;
import app.login.LoginValidationResult;
import app.login.LoginView;
import app.map.AppUtils;
import app.ui.binding.EditFormBindingImpl;
import farm.soft.cadastre.R;
import farm.soft.cadastre.screens.registration.RegistrationActivity;
import ui.BaseActivity;

/**
 * The login screen (layout activity_login, bound by EditFormBindingImpl): email, password and the login
 * button. The extra LOGIN_SERVER_KIND picks the server: "KADASTR" logs in to kadastr.ua (LoginAttemptAction 3),
 * anything else to the app's server (2). LoginPresenter validates, logs in and reports back through the show* methods.
 */
public class LoginActivity extends BaseActivity implements LoginView {
    public static final String LOGIN_SERVER_KIND = "LOGIN_SERVER_KIND";
    public LoginPresenter presenter;
    public EditFormBindingImpl binding;
    /** 3: kadastr.ua, 2: the app's server. */
    public int loginCase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new LoginPresenter(this);
        View root = getLayoutInflater().inflate(R.layout.activity_login, null);
        setContentView(root);
        binding = new EditFormBindingImpl(root);
        binding.model = presenter;
        binding.invalidateAll();
        binding.executePendingBindings();
        loginCase = "KADASTR".equals(getIntent().getStringExtra(LOGIN_SERVER_KIND)) ? 3 : 2;
        binding.hintText.setText(loginCase == 3 ? R.string.login_kadastr : R.string.login_softfarm);
        findViewById(R.id.login_button).setOnClickListener(v -> attempt());
    }

    private void attempt() {
        binding.nameInput.setError(null);
        binding.surnameInput.setError(null);
        AppUtils.showLoadingDialog(this);
        AppUtils.runOnBackgroundThread(presenter, new LoginAttemptAction(presenter,
                String.valueOf(binding.nameInput.getText()).trim(), String.valueOf(binding.surnameInput.getText()), loginCase));
    }

    /** Marks the inputs whose check failed with the check's text; OK entries are skipped. */
    public void showValidationErrors(Set errors) {
        for (Object error : errors) {
            if (error == LoginValidationResult.BAD_LOGIN_EMPTY) {
                binding.nameInput.setError(getString(R.string.login_error_email_empty));
            } else if (error == LoginValidationResult.BAD_LOGIN_NOT_VALID) {
                binding.nameInput.setError(getString(R.string.login_error_email_invalid));
            } else if (error == LoginValidationResult.BAD_PASSWORD_EMPTY) {
                binding.surnameInput.setError(getString(R.string.login_error_password_empty));
            } else if (error == LoginValidationResult.BAD_PASSWORD_SHORT) {
                binding.surnameInput.setError(getString(R.string.login_error_password_short));
            }
        }
    }

    /** The account is unknown: offers the registration. */
    public void showRegistrationDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.login_registration_needed)
                .setPositiveButton(R.string.login_register,
                        (d, w) -> startActivity(new Intent(this, RegistrationActivity.class)))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** The account may not be used from the mobile app. */
    public void showNoAccessDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.login_no_access)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** The server refused the password. */
    public void showWrongPasswordDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.login_wrong_password)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
