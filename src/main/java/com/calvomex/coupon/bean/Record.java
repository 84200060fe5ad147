/*
 * Public-field record whose equals and hashCode use only id, which must be non-null. Sets treat
 * records with equal ids as one.
 */
package com.calvomex.coupon.bean;

public class Record {

    public String id;
    public String uid;
    public String money;
    public String tradeParentId;
    public int type;
    public String mobile;
    public String remark;
    public long settleTime;

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Record && id.equals(((Record) obj).id);
    }
}
