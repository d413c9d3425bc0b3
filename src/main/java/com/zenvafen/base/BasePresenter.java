/*
 * Presenter contract that BaseActivity drives: attach on creation, detach on destroy.
 */
package com.zenvafen.base;

public interface BasePresenter<T extends BaseView> {
    void attachView(T view);

    void detachView();
}
