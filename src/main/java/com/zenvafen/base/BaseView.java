/*
 * View contract BaseActivity implements: show or hide loading, and report errors.
 */
package com.zenvafen.base;

public interface BaseView {
    void showLoading();

    void hideLoading();

    void showError(String msg);
}
