/*
 * Mutable settings holder with public fields and no behaviour. Every list field except todays, and
 * the cachePages map, start empty rather than null; ad, brand, customAd, popAd, the two Shits
 * fields and most strings start null. showCoupon, showMaMa and showPreHeader default to true, the
 * two local flags to false.
 */
package com.calvomex.coupon.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Config {

    public List<Banner> banners = new ArrayList<>();
    public List<Feature> features = new ArrayList<>();
    public List<Category> categories = new ArrayList<>();
    public List<Tag> tags = new ArrayList<>();
    public Ad ad;//广告
    public String tip;//说明
    public List<String> ads = new ArrayList<>();
    public Shits jinKouShits;
    public Shits daPaiShits;
    public List<String> detailTag = new ArrayList<>();//详情的tag
    public List<String> needDealTag = new ArrayList<>();
    public List<String> idTag = new ArrayList<>();
    public List<String> newWebViewTags = new ArrayList<>();
    public boolean isUseLocal = false;//是否使用本地
    public boolean isSearchUseLocal = false;//是否使用本地搜索接口
    public boolean showCoupon = true;
    public boolean showMaMa = true;
    public Brand brand;
    /**
     * Starts empty, so get on a key that was never put returns null rather than an empty list.
     */
    public Map<String, List<String>> cachePages = new HashMap<>();
    /**
     * Starts as an empty string, not null, as does launcher.
     */
    public String URL_SUPPER = "";
    public String launcher = "";
    public String defaultDetailUrl;
    /**
     * Unlike the other list fields this one starts null, so readers must check it before
     * iterating.
     */
    public List<Product> todays;
    public boolean showPreHeader = true;
    public List<Ad> otherAds = new ArrayList<>();
    public CustomAd customAd;
    public CustomAd popAd;

    public int mode;

    public long remainTime;
    public String orderTip;
}
