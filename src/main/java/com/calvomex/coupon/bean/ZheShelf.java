/*
 * Holds a titled list of products with a url, an id and a count.
 */
package com.calvomex.coupon.bean;

import java.util.ArrayList;
import java.util.List;

public class ZheShelf {
    public String title;
    public List<Product> products = new ArrayList<>();
    public String url;
    public int id;
    public int count;
}
