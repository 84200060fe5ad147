/*
 * Generic single-method callback handing over one value of type T.
 */
package com.calvomex.coupon.callback;

public interface ValueCallback2<T> {
    void onValue(T t);
}
