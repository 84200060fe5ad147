/*
 * Parcelable record of one order: trade ids, item details, prices and commission kept as strings,
 * several long times, site and adzone data, red money values, and float rebate and refund amounts.
 * An object equals an Order when it is an Order with the same tradeParentId, and hashCode uses
 * that same string, so two orders with tradeParentId "A" but different tradeId collapse into one
 * in a HashSet. tradeParentId must therefore be set before comparing or hashing. writeToParcel and
 * Order(Parcel) walk all fields in declaration order with matching types; a new field has to be
 * added at the same place in both, or every later field reads back shifted.
 */
package com.calvomex.coupon.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Order implements Parcelable {
    public String tradeParentId;
    public String tradeId;
    public String numIid;
    public String itemTitle;
    public String pic;
    public int tkStatus;
    public int itemNum;
    public String price;
    public String payPrice;
    public String sellerNick;
    public String sellerShopTitle;
    public String commission;
    public String commissionRate;
    /**
     * The time fields are longs carried with writeLong and readLong; earningTime alone among them
     * is a string.
     */
    public long createTime;
    public long receiveTime;
    public String earningTime;
    public String orderType;
    public String terminalType;
    public String siteId;
    public String siteName;
    public long adzoneId;
    public String adzoneName;
    public String alipayTotalPrice;
    /**
     * redMoney is a float but receivedRedMoney an int, so each needs its own writeFloat or
     * writeInt slot.
     */
    public float redMoney;
    public int receivedRedMoney;
    public String uid;
    public long settleTime;
    /**
     * New orders start at 0; a parcelled copy keeps whatever value was written.
     */
    public int refundTag = 0;
    public long clickTime;
    public long receiveRedMoneyTime;
    public String mobile;
    public String sid;
    public String rid;

    /**
     * These five floats are the last values in the parcel, in this order.
     */
    public float rebate;//返利
    public float refundMoney;//撤单的钱
    public float refundRebate;//撤单的返利
    public float parentRebate;//上级返利
    public float parentRefund;//上级返利撤单的钱

    public Order() {
    }

    @Override
    public boolean equals(Object o) {
        // Also returns false for null, since instanceof fails on null.
        if (!(o instanceof Order)) {
            return false;
        }
        Order order = (Order) o;
        return tradeParentId.equals(order.tradeParentId);

    }

    @Override
    public int hashCode() {
        // Uses the same string as equals, so equal orders always hash alike.
        return tradeParentId.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order of writes is the layout; flags are ignored and nothing is written
        // conditionally, so every Order fills the same slots.
        dest.writeString(this.tradeParentId);
        dest.writeString(this.tradeId);
        dest.writeString(this.numIid);
        dest.writeString(this.itemTitle);
        dest.writeString(this.pic);
        dest.writeInt(this.tkStatus);
        dest.writeInt(this.itemNum);
        dest.writeString(this.price);
        dest.writeString(this.payPrice);
        dest.writeString(this.sellerNick);
        dest.writeString(this.sellerShopTitle);
        dest.writeString(this.commission);
        dest.writeString(this.commissionRate);
        dest.writeLong(this.createTime);
        dest.writeLong(this.receiveTime);
        dest.writeString(this.earningTime);
        dest.writeString(this.orderType);
        dest.writeString(this.terminalType);
        dest.writeString(this.siteId);
        dest.writeString(this.siteName);
        dest.writeLong(this.adzoneId);
        dest.writeString(this.adzoneName);
        dest.writeString(this.alipayTotalPrice);
        dest.writeFloat(this.redMoney);
        dest.writeInt(this.receivedRedMoney);
        dest.writeString(this.uid);
        dest.writeLong(this.settleTime);
        dest.writeInt(this.refundTag);
        dest.writeLong(this.clickTime);
        dest.writeLong(this.receiveRedMoneyTime);
        dest.writeString(this.mobile);
        dest.writeString(this.sid);
        dest.writeString(this.rid);
        dest.writeFloat(this.rebate);
        dest.writeFloat(this.refundMoney);
        dest.writeFloat(this.refundRebate);
        dest.writeFloat(this.parentRebate);
        dest.writeFloat(this.parentRefund);
    }

    protected Order(Parcel in) {
        this.tradeParentId = in.readString();
        this.tradeId = in.readString();
        this.numIid = in.readString();
        this.itemTitle = in.readString();
        this.pic = in.readString();
        this.tkStatus = in.readInt();
        this.itemNum = in.readInt();
        this.price = in.readString();
        this.payPrice = in.readString();
        this.sellerNick = in.readString();
        this.sellerShopTitle = in.readString();
        this.commission = in.readString();
        this.commissionRate = in.readString();
        this.createTime = in.readLong();
        this.receiveTime = in.readLong();
        this.earningTime = in.readString();
        this.orderType = in.readString();
        this.terminalType = in.readString();
        this.siteId = in.readString();
        this.siteName = in.readString();
        this.adzoneId = in.readLong();
        this.adzoneName = in.readString();
        this.alipayTotalPrice = in.readString();
        this.redMoney = in.readFloat();
        this.receivedRedMoney = in.readInt();
        this.uid = in.readString();
        this.settleTime = in.readLong();
        this.refundTag = in.readInt();
        this.clickTime = in.readLong();
        this.receiveRedMoneyTime = in.readLong();
        this.mobile = in.readString();
        this.sid = in.readString();
        this.rid = in.readString();
        this.rebate = in.readFloat();
        this.refundMoney = in.readFloat();
        this.refundRebate = in.readFloat();
        this.parentRebate = in.readFloat();
        this.parentRefund = in.readFloat();
    }

    /**
     * Rebuilds an Order through the protected Parcel constructor; newArray only allocates and
     * leaves every slot null.
     */
    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}
