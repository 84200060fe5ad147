/*
 * Groups desc, cover and name strings with a list of Product and can cross process boundaries as a
 * Parcel. writeToParcel writes the three strings and then the list, and the Parcel constructor
 * reads them back in that same order, rebuilding each Product through Product.CREATOR.
 */
package com.calvomex.coupon.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CoverProduct implements Parcelable {
    public String desc;
    public String cover;
    public String name;
    public List<Product> products = new ArrayList<>();

    /**
     * Products print with Object's default toString, which uses Product's hashCode derived from
     * productId.
     */
    @Override
    public String toString() {
        return "CoverProduct [desc=" + desc + ", cover=" + cover + ", name="
                + name + ", products=" + products + "]";
    }

    public CoverProduct() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.desc);
        dest.writeString(this.cover);
        dest.writeString(this.name);
        dest.writeTypedList(products);
    }

    protected CoverProduct(Parcel in) {
        this.desc = in.readString();
        this.cover = in.readString();
        this.name = in.readString();
        // writeTypedList stores elements without their class name, so the matching Product.CREATOR
        // must be supplied here.
        products = in.createTypedArrayList(Product.CREATOR);
    }

    public static final Creator<CoverProduct> CREATOR = new Creator<CoverProduct>() {
        @Override
        public CoverProduct createFromParcel(Parcel source) {
            return new CoverProduct(source);
        }

        @Override
        public CoverProduct[] newArray(int size) {
            return new CoverProduct[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
