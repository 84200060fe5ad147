/*
 * Holds a title, an image string and a list of products, and can be written to and rebuilt from an
 * Android Parcel through CREATOR.
 */
package com.calvomex.coupon.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Shits implements Parcelable {
    public String title;
    public String image;
    public List<Product> products = new ArrayList<>();

    public Shits() {
    }

    /**
     * Reads title, image and products in the order writeToParcel writes them, so the two methods
     * must change together. A products list written as null comes back null.
     */
    protected Shits(Parcel in) {
        title = in.readString();
        image = in.readString();
        products = in.createTypedArrayList(Product.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(image);
        dest.writeTypedList(products);
    }

    public static final Creator<Shits> CREATOR = new Creator<Shits>() {
        @Override
        public Shits createFromParcel(Parcel in) {
            return new Shits(in);
        }

        @Override
        public Shits[] newArray(int size) {
            return new Shits[size];
        }
    };
}
