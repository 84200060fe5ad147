/*
 * Has a single abstract method, so a caller can pass a lambda that takes the result.
 */
package com.calvomex.coupon.callback;

/**
 * Hands one result of type T to the caller.
 */
public interface ResultCallback<T> {
    void onResult(T t);
}
