/*
 * Holds a CustomAd list, which starts null, an int column and a bgColor string.
 */
package com.calvomex.coupon.bean;

import java.util.List;

public class MainOtherAd {
    public List<CustomAd> ads;
    public int column;
    public String bgColor;
}
