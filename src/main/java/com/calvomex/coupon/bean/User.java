/*
 * Holds one user's account fields and earning, order and fans counts for today, this month, last
 * month and in total. Two User objects count as the same user whenever their uid strings are
 * equal, whatever the other fields hold.
 */
package com.calvomex.coupon.bean;

public class User{
    public long lastOpenTime;
    public String uid;
    public String rid;
    public String sid;
    public String name;
    public String code;
    public String profile;
    public String mobile;
    public float totalMoney;
    public float todayMoney;
    public float monthMoney;
    public float lastMonthMoney;
    public int totalOrders;
    public int todayOrders;
    public int monthOrders;
    public int lastMonthOrders;
    public int todayNewFans;
    public int todayFansActive;
    public int todayFansOrders;
    public float todayFansMoney;
    public int monthNewFans;
    public int monthFansActive;
    public int monthFansOrders;
    public float monthFansMoney;
    public int lastMonthNewFans;
    public int lastMonthFansActive;
    public int lastMonthFansOrder;
    public float lastMonthFansMoney;
    public int totalFans;
    public float unSettle;
    public float remain;
    public float monthIncome;
    public String shareImage;
    public String parentId;
    public String openId;
    public float contribution;
    public int forbiden;
    public String realName;
    public String deviceId;
    public long registerTime;





    @Override
    public int hashCode() {
        // uid must be non-null before a User is hashed, for example as a HashMap key or a HashSet
        // element, because hashCode calls a method on it.
        return uid.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof also rejects null, so equals(null) returns false.
        if (!(obj instanceof User)) {
            return false;
        }
        User user = (User) obj;
        if (uid.equals(user.uid)) return true;
        return false;
    }
}
