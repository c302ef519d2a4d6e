package net.mellenor.base;

/**
 * What every screen offers its presenter: a place to show an error and the way to the login screen.
 */
public interface BaseView {

    void showError(String msg);

    void goLoginActivity();
}
