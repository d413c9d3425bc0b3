/*
 * Base RxJava subscriber for network calls that turns any failure into a readable message and
 * passes it to the abstract onError(String), so subclasses handle only parsed results and one
 * string. The CompositeDisposable constructor adds the subscriber to that composite, so disposing
 * the composite cancels this request together with the others in it.
 */
package com.zenvafen.net;

import android.os.NetworkOnMainThreadException;
import android.text.TextUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subscribers.DisposableSubscriber;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

public abstract class CommonSubscriber<T> extends DisposableSubscriber<T> {

    protected CommonSubscriber(CompositeDisposable mCompositeDisposable) {
        // Registering here ties this subscription to the composite's lifetime; the no-argument
        // constructor skips that.
        mCompositeDisposable.add(this);
    }

    public CommonSubscriber() {

    }

    @Override
    protected void onStart() {
        // The superclass requests an unbounded number of items here; without this call the
        // upstream would wait and deliver nothing.
        super.onStart();
    }

    @Override
    public abstract void onNext(T t);

    @Override
    public void onError(Throwable t) {

        // Order matters: the first four types are IOException subclasses, so they must be tested
        // before the general IOException branch, which would otherwise take them all. A
        // ServerException with an empty message falls back to a fixed text, and anything
        // unmatched, such as a JSON parse failure, gets the last generic message.
        if (t instanceof SocketTimeoutException) {
            //如果是访问超时异常
            onError("服务器响应超时");
        } else if (t instanceof ConnectException) {//当设备网络不稳定，或网络监听到用户没有网络时，会发生此异常
            onError("网络连接异常，请检查网络");
        } else if (t instanceof UnknownHostException) {
            onError("请检查网络连接");
        } else if (t instanceof UnknownServiceException) {
            onError("未知的服务器错误");
        } else if (t instanceof IOException) {//会发生在没有网络，关闭网络，不稳定网络下
            onError("没有网络，请检查网络连接");
        } else if (t instanceof NetworkOnMainThreadException) {
            onError("主线程不能网络请求");
        } else if (t instanceof ServerException) {//服务器返回的错误
            String errorMsg;
            if (TextUtils.isEmpty(t.getMessage())) {
                errorMsg = "系统错误";
            } else {
                errorMsg = t.getMessage();
            }
            onError(errorMsg);
        } else {
            onError("请求失败...");
        }
    }

    @Override
    public void onComplete() {

    }

    public abstract void onError(String msg);

}
