/*
 * Holds a picture and its size, with an id, a title and an extend string.
 */
package com.calvomex.coupon.bean;

public class ZheTop {
    public int picWidth;
    public int picHeight;
    public String extend;
    public int id;
    public String title;
    public String pic;
}
