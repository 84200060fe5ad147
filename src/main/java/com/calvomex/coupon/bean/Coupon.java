/*
 * Public-field holder of strings; price and coupon are kept as text, and toString reports every
 * field except tkl.
 */
package com.calvomex.coupon.bean;

public class Coupon {
	public String couponUrl;//券链接
	public String tkUrl;//淘客链接
	public String title;
	public String pic;
	public String price;
	public String coupon;
	public String tkl;

	@Override
	public String toString() {
		return "Coupon [couponUrl=" + couponUrl + ", tkUrl=" + tkUrl
				+ ", title=" + title + ", pic=" + pic + ", price=" + price
				+ ", coupon=" + coupon + "]";
	}

}
