/*
 * A plain holder for one banner: two address strings, a name, an int type and a showTip flag.
 */
package com.calvomex.coupon.bean;

public class Banner {
    public String imgUrl;
    public String url;
    public String name;
    public int type;
    public boolean showTip;
}
