/*
 * Three outcomes; only onSuccess carries a value, of the request's type T.
 */
package com.torvavel.weather;

/**
 * The outcome of a LocationApi request, delivered on the main thread.
 */
public interface RequestCallback<T> {
    void onSuccess(T data);

    void onError();

    void onCanceled();
}
