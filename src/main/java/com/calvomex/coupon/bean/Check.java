/*
 * Public-field holder; images is a list of string arrays, and both lists start empty while the
 * other fields start null or false.
 */
package com.calvomex.coupon.bean;

import java.util.ArrayList;
import java.util.List;

public class Check {
	public boolean isCheck;
	public String tabBg;
	public List<String[]> images = new ArrayList<String[]>();
	public List<String> titles = new ArrayList<String>();
	public String notice;
}
