/*
 * Adds a presenter and a non-cancellable loading dialog to SimpleActivity. SimpleActivity.onCreate
 * calls onViewCreated after the layout and ButterKnife bindings are in place and before
 * initEventAndData. So the subclass's createPresenter runs, the presenter is attached and the
 * dialog is built before screen setup code can use them. onDestroy detaches the presenter and
 * closes the dialog before SimpleActivity unregisters the activity and unbinds its views.
 */
package com.zenvafen.base;

import com.zenvafen.widget.dialog.LoadingDialog;

public abstract class BaseActivity<T extends BasePresenter> extends SimpleActivity implements BaseView {
    public T mPresenter;
    private LoadingDialog loadingDialog;

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // createPresenter must assign mPresenter; if it stays null, both attach here and detach in
        // onDestroy are skipped.
        createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initProgressDialog();
    }

    protected abstract void createPresenter();

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // A dialog still up when the screen finishes goes with it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showLoading() {
        // Calls made while the screen is finishing are dropped. A dialog already showing is not
        // shown again, and calls are not counted, so one hideLoading closes it after several
        // showLoading calls.
        if (!isFinishing()) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                }
            });
        }
    }

    @Override
    public void hideLoading() {
        if (!isFinishing()) {
            // Posted like showLoading, so it runs on the UI thread and after a show posted before it.
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            });
        }
    }

    private void initProgressDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(false);// 设置是否可以通过点击Back键取消
            loadingDialog.setCanceledOnTouchOutside(false);// 设置在点击Dialog外是否取消Dialog进度条
        }
    }
}
