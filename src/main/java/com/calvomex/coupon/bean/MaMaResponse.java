/*
 * Result holder: a failed flag plus Feature and Product lists, both null until set.
 */
package com.calvomex.coupon.bean;

import java.util.List;

public class MaMaResponse {
	public boolean failed;
	public List<Feature> features;
	public List<Product> products;
}
