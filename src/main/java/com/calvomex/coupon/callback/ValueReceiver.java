/*
 * Same shape as ValueCallback2: one generic onValue method, usable as a lambda.
 */
package com.calvomex.coupon.callback;

public interface ValueReceiver<T> {

    /**
     * 获取到值
     */
    void onValue(T t);
}
