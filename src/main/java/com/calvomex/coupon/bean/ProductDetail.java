/*
 * Carries the full details of one product, including prices, shop data, image lists and two lists
 * of related Product objects, and implements Parcelable so it can be written to and rebuilt from
 * an Android Parcel. writeToParcel writes every field in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The Product lists
 * depend on Product.CREATOR to rebuild their elements.
 */
package com.calvomex.coupon.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ProductDetail implements Parcelable {

    public long productId;//商品ID
    public String productTitle;//商品名称
    public String introduction;//商品简介

    public int volume;//销量
    public List<String> smallImages =new ArrayList<>();//小图
    public int shopType;//店铺类型
    public float price;//折后价
    public int coupon;//折扣券金额
    public String provcity;//所在地
    public String kw;//商品标签
    public String shopUrl;//店铺链接
    public static final Creator<ProductDetail> CREATOR = new Creator<ProductDetail>() {
        @Override
        public ProductDetail createFromParcel(Parcel in) {
            return new ProductDetail(in);
        }

        @Override
        public ProductDetail[] newArray(int size) {
            return new ProductDetail[size];
        }
    };
    public String shopId;
    public String cover;//商品主图
    public String tkUrl;//联盟地址
    public String kouling;
    public String shareCode;//分享文案
    public float commission;//佣金
    public List<Product> guessProducts = new ArrayList<>();//猜你喜欢
    public String shopTitle;//店铺名称
    public String shopLogo;//店铺图标
    public String shopDesc;
    public float shopDescScore;
    public float shopServiceScore;
    public float shopExpScore;
    /**
     * Unlike the other lists this one starts as null, and writeTypedList with createTypedArrayList
     * carries a null list through a parcel as null.
     */
    public List<Product> relationProducts;//看了又看
    public List<String> detailImages = new ArrayList<>();
    public boolean isNewUser;

    public ProductDetail() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding, removing or
     * reordering a field on one side without the other shifts every later read and corrupts the
     * object. A list written as null comes back null here and replaces the empty default.
     */
    protected ProductDetail(Parcel in) {
        productId = in.readLong();
        productTitle = in.readString();
        introduction = in.readString();
        volume = in.readInt();
        smallImages = in.createStringArrayList();
        shopType = in.readInt();
        price = in.readFloat();
        coupon = in.readInt();
        provcity = in.readString();
        kw = in.readString();
        shopUrl = in.readString();
        shopId = in.readString();
        cover = in.readString();
        tkUrl = in.readString();
        kouling = in.readString();
        shareCode = in.readString();
        commission = in.readFloat();
        guessProducts = in.createTypedArrayList(Product.CREATOR);
        shopTitle = in.readString();
        shopLogo = in.readString();
        shopDesc = in.readString();
        shopDescScore = in.readFloat();
        shopServiceScore = in.readFloat();
        shopExpScore = in.readFloat();
        relationProducts = in.createTypedArrayList(Product.CREATOR);
        detailImages = in.createStringArrayList();
        // Any non-zero byte reads as true, matching the 1 or 0 written at the end of
        // writeToParcel.
        isNewUser = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Returns zero because no field holds a file descriptor.
        return 0;
    }

    /**
     * The flags argument is not used, and the write order here is the contract the Parcel
     * constructor depends on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(productId);
        dest.writeString(productTitle);
        dest.writeString(introduction);
        dest.writeInt(volume);
        dest.writeStringList(smallImages);
        dest.writeInt(shopType);
        dest.writeFloat(price);
        dest.writeInt(coupon);
        dest.writeString(provcity);
        dest.writeString(kw);
        dest.writeString(shopUrl);
        dest.writeString(shopId);
        dest.writeString(cover);
        dest.writeString(tkUrl);
        dest.writeString(kouling);
        dest.writeString(shareCode);
        dest.writeFloat(commission);
        dest.writeTypedList(guessProducts);
        dest.writeString(shopTitle);
        dest.writeString(shopLogo);
        dest.writeString(shopDesc);
        dest.writeFloat(shopDescScore);
        dest.writeFloat(shopServiceScore);
        dest.writeFloat(shopExpScore);
        dest.writeTypedList(relationProducts);
        dest.writeStringList(detailImages);
        dest.writeByte(isNewUser ? (byte) 1 : (byte) 0);
    }
}
