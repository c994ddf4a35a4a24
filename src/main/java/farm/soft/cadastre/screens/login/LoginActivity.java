package farm.soft.cadastre.screens.login;

import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import java.util.Set;

import app.login.LoginAttemptAction;
import app.login.LoginPresenter;
import app.login.LoginValidationResult;
import app.login.LoginView;
import app.map.AppUtils;
import ui.BaseActivity;

/**
 * The login screen (views built in code): email, password, and a login button for the app's server
 * and one for kadastr.ua. LoginPresenter validates, logs in and reports back through the show* methods.
 */
public class LoginActivity extends BaseActivity implements LoginView {
    public LoginPresenter presenter;
    public EditText emailInput;
    public EditText passwordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new LoginPresenter(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        emailInput = new EditText(this);
        emailInput.setHint("Email");
        emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        passwordInput = new EditText(this);
        passwordInput.setHint("Password");
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button login = new Button(this);
        login.setText("Log in");
        login.setOnClickListener(v -> attempt(2));
        Button loginKadastr = new Button(this);
        loginKadastr.setText("Log in (kadastr.ua)");
        loginKadastr.setOnClickListener(v -> attempt(3));
        root.addView(emailInput);
        root.addView(passwordInput);
        root.addView(login);
        root.addView(loginKadastr);
        setContentView(root);
    }

    /** caseId 2 logs in to the app's server, 3 to kadastr.ua (LoginAttemptAction validates first). */
    private void attempt(int caseId) {
        emailInput.setError(null);
        passwordInput.setError(null);
        AppUtils.showLoadingDialog(this);
        AppUtils.runOnBackgroundThread(presenter, new LoginAttemptAction(presenter,
                emailInput.getText().toString().trim(), passwordInput.getText().toString(), caseId));
    }

    /** Marks the inputs whose check failed; OK entries are skipped. */
    public void showValidationErrors(Set errors) {
        for (Object error : errors) {
            if (error == LoginValidationResult.BAD_LOGIN_EMPTY || error == LoginValidationResult.BAD_LOGIN_NOT_VALID) {
                emailInput.setError(String.valueOf(error));
            } else if (error == LoginValidationResult.BAD_PASSWORD_EMPTY || error == LoginValidationResult.BAD_PASSWORD_SHORT) {
                passwordInput.setError(String.valueOf(error));
            }
        }
    }

    /** The account is unknown: tells the user to register first. */
    public void showRegistrationDialog() {
        new AlertDialog.Builder(this)
                .setMessage("No account with this email. Please register first.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** The account may not be used from a phone. */
    public void showNoAccessDialog() {
        new AlertDialog.Builder(this)
                .setMessage("This account has no access from the mobile app.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
