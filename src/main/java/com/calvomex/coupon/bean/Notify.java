/*
 * Holds a name, a profile and a content string, with no behaviour.
 */
package com.calvomex.coupon.bean;

public class Notify {

    public String name;
    public String profile;
    public String content;
}
