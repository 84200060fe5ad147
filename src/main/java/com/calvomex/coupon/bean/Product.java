/*
 * Parcelable product record carrying price, coupon, commission and rate figures, shop and seller
 * data, share text and a list of small image strings. Equality and hashing both rest on productId
 * alone, so two products with the same id match in sets and maps whatever their other fields hold.
 * writeToParcel and Product(Parcel) share one field sequence that differs from declaration order
 * (price comes first, shopName after score) and both end with hashCode, smallImages and shareUrl,
 * so the two must change together.
 */
package com.calvomex.coupon.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable product; identity is productId, and the hash is computed from it on demand (the
 * hashCode field is only carried along).
 */
public class Product implements Parcelable {

    public String shopName;
    public String desc;
    public float price;
    public String pic;
    public long productId;//商品id
    public String productTitle;
    public int volume;
    public long sellerId;//卖家id
    public int coupon;
    public int topicId;//活动id
    public String topicFrom;
    public int count;
    public String discount;
    public boolean zone;
    public float couponPrice;

    public String tkUrl;
    public String kouling;

    public int type = 0;
    /**
     * Filled by Product(long) and by parcelling; the no-argument constructor leaves it 0 until a
     * caller assigns it.
     */
    public int hashCode = 0;
    public int score;
    public long endTime;
    public boolean goCommonPage;
    public float commission;//佣金
    public float tkRate;
    public float tkCommonRate;//通用
    public float eventRate;
    public float campaignRate;
    public boolean fromLocal;
    public String rebate;
    public String shareCode;

    public boolean isNewUser;
    public float newPrice;
    /**
     * Starts null; writeStringList and createStringArrayList carry a null list through as null.
     */
    public List<String> smallImages;
    public String shareUrl;

    public Product() {
    }

    public Product(long pid) {
        this.productId = pid;
        // For pid 12 this stores "12".hashCode(), which is 49*31+50 = 1569, the same value
        // hashCode() returns.
        hashCode = String.valueOf(productId).hashCode();
    }

    /**
     * The hash Product(long) caches, taken from productId as it is now, so products equal by
     * productId hash alike however they were made.
     */
    @Override
    public int hashCode() {
        return String.valueOf(productId).hashCode();
    }

    @Override
    public boolean equals(Object o) {
        // Also returns false for null, since instanceof fails on null.
        if (!(o instanceof Product)) {
            return false;
        }
        Product product = (Product) o;
        // Only productId is compared; products with equal ids but different price or title count
        // as equal.
        if (productId == product.productId) {
            return true;
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.price);
        dest.writeString(this.productTitle);
        dest.writeInt(this.volume);
        dest.writeString(this.pic);
        dest.writeLong(this.productId);
        dest.writeInt(this.coupon);
        dest.writeInt(this.topicId);
        dest.writeString(this.topicFrom);
        dest.writeInt(this.count);
        dest.writeString(this.desc);
        dest.writeString(this.discount);
        dest.writeFloat(this.couponPrice);
        dest.writeLong(this.sellerId);
        // Booleans go out as one byte, 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.zone ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type);
        dest.writeString(this.kouling);
        dest.writeString(this.tkUrl);
        dest.writeInt(this.score);
        dest.writeString(this.shopName);
        dest.writeLong(this.endTime);
        dest.writeByte(this.goCommonPage ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.commission);
        dest.writeFloat(this.tkRate);
        dest.writeFloat(this.tkCommonRate);
        dest.writeFloat(this.eventRate);
        dest.writeFloat(this.campaignRate);
        dest.writeByte(this.fromLocal ? (byte) 1 : (byte) 0);
        dest.writeString(this.rebate);
        dest.writeString(this.shareCode);
        dest.writeByte(this.isNewUser ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.newPrice);
        // Writes the stored field, not hashCode(), so a Product made with the no-argument
        // constructor carries 0 across.
        dest.writeInt(this.hashCode);
        dest.writeStringList(this.smallImages);
        dest.writeString(this.shareUrl);
    }

    protected Product(Parcel in) {
        this.price = in.readFloat();
        this.productTitle = in.readString();
        this.volume = in.readInt();
        this.pic = in.readString();
        // productId is read fifth, matching its write position right after pic.
        this.productId = in.readLong();
        this.coupon = in.readInt();
        this.topicId = in.readInt();
        this.topicFrom = in.readString();
        this.count = in.readInt();
        this.desc = in.readString();
        this.discount = in.readString();
        this.couponPrice = in.readFloat();
        this.sellerId = in.readLong();
        this.zone = in.readByte() != 0;
        this.type = in.readInt();
        this.kouling = in.readString();
        this.tkUrl = in.readString();
        this.score = in.readInt();
        this.shopName = in.readString();
        this.endTime = in.readLong();
        this.goCommonPage = in.readByte() != 0;
        this.commission = in.readFloat();
        this.tkRate = in.readFloat();
        this.tkCommonRate = in.readFloat();
        this.eventRate = in.readFloat();
        this.campaignRate = in.readFloat();
        this.fromLocal = in.readByte() != 0;
        this.rebate = in.readString();
        this.shareCode = in.readString();
        this.isNewUser = in.readByte() != 0;
        this.newPrice = in.readFloat();
        // Restores the stored field as written; equals and hashCode() still use productId, not
        // this value.
        this.hashCode = in.readInt();
        this.smallImages = in.createStringArrayList();
        this.shareUrl = in.readString();
    }

    /**
     * CoverProduct passes this CREATOR to createTypedArrayList to rebuild its product list.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
