/*
 * Public-field holder; tenProducts, recommends and otherPromotion start empty, while ad,
 * mainOtherAd and the strings start null.
 */
package com.calvomex.coupon.bean;

import java.util.ArrayList;
import java.util.List;

public class MainOther {

	public List<Product> tenProducts = new ArrayList<>();
	public String title1;
	public String title2;
	public Ad ad;
	public List<CatRecommend> recommends = new ArrayList<CatRecommend>();
	public List<Ad> otherPromotion = new ArrayList<Ad>();
	public MainOtherAd mainOtherAd;
	public String preferencePic1;
	public String preferencePic2;

}
