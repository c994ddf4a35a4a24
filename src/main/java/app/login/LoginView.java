package app.login;

/** The login screen, as LoginPresenter sees it (LoginActivity implements it). */
public interface LoginView {
}
