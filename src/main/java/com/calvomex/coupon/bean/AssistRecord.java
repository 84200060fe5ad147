/*
 * Public-field holder for one assist entry. createTime defaults to construction time in epoch
 * milliseconds.
 */
package com.calvomex.coupon.bean;

public class AssistRecord {

    public String id;
    public String uid;
    public String assistUserName;
    public String assistUserProfile;
    public String assistMoney;
    public String reward;
    public long createTime = System.currentTimeMillis();
    public String rid;

}
