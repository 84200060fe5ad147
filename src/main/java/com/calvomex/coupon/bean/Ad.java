/*
 * Public-field holder with no behaviour of its own; showTip starts false until a caller sets it.
 */
package com.calvomex.coupon.bean;

public class Ad {
    public String img;
    public String url;
    public String title;
    public float rate;
    public float realRate;
    public String key;
    public String openType;

    public boolean showTip = false;//显示提示
}
