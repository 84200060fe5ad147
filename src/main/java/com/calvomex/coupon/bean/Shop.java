/*
 * Holds one shop's ids, name, logo, link, type and three scores, all kept as strings, so no
 * numeric check is made on the scores.
 */
package com.calvomex.coupon.bean;

/**
 * 店铺详情
 */
public class Shop {
    public String productId;
    // 卖家id
    public String sellerId;
    // 店铺id
    public String shopId;
    public String shopName;
    public String shopLogo;
    public String shopUrl;
    public String shopType;// 店铺类型
    // 店铺描述分
    public String descScore;
    // 店铺服务分
    public String serviceScore;
    // 店铺物流分
    public String flowScore;
    @Override
    public String toString() {
        // The text leaves out sellerId, shopUrl and shopType.
        return "Shop [productId=" + productId + ", shopId=" + shopId
                + ", shopName=" + shopName + ", shopLogo=" + shopLogo
                + ", descScore=" + descScore + ", serviceScore=" + serviceScore
                + ", flowScore=" + flowScore + "]";
    }

}
