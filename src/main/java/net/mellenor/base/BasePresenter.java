package net.mellenor.base;

/**
 * A presenter is attached to its view when the screen is created and detached when it is destroyed.
 */
public interface BasePresenter<T extends BaseView> {

    void attachView(T view);

    void detachView();
}
