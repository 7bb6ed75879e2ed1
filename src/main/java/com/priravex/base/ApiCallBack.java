/*
 * Receives the outcome of one request: data on success, a plain failure, or a coded server
 * message.
 */
package com.priravex.base;

public interface ApiCallBack<T> {
    void onSucc(T result);

    void onFail();

    void onMessage(int code, String message);
}
