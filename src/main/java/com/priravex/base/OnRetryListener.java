/*
 * Single-method callback; implementers run their retry action in onRetry.
 */
package com.priravex.base;

public interface OnRetryListener {
    void onRetry();
}
