/*
 * Single-method interface, so a lambda can implement closeResource with no arguments.
 */
package com.calvomex.coupon.callback;

public interface ResourceCloser {
    void closeResource();
}
