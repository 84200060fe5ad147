/*
 * Plain public-field holder of three strings: pic, title and url.
 */
package com.calvomex.coupon.bean;

public class CatRecommend {
	public String pic;
	public String title;
	public String url;
}
