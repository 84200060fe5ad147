/*
 * The three lists start as null and are assigned by whatever code builds the result; nothing here
 * initializes them.
 */
package com.calvomex.coupon.bean;

import java.util.List;

/**
 * One page of a search: its products, plus the categories and brands shown above them.
 */
public class SearchResult {
	public List<Product> products;
	public List<Category> categories;
	public List<Brand> brands;
}
