/*
 * Reply envelope; only a code of exactly 200 counts as success.
 */
package com.calvomex.coupon.net;

public class Response<T> {

    public int code;

    public String msg;

    public T data;

    public boolean success() {
        return code == 200;
    }

}
