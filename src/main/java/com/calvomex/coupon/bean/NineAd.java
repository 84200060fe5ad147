/*
 * Holds pic text plus ZheTop and ZheShelf lists that both start empty.
 */
package com.calvomex.coupon.bean;

import java.util.ArrayList;
import java.util.List;

public class NineAd {
	public String pic;
	public List<ZheTop> tops = new ArrayList<>();
	public List<ZheShelf> shelfs = new ArrayList<>();

}
