/*
 * Parcelable record of text, pic, an int type and herf, with a toString that prints all four. The
 * three-argument constructor leaves herf null, while the Parcel constructor restores all four
 * fields in the order writeToParcel writes them: text, pic, type, herf.
 */
package com.calvomex.coupon.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Category implements Parcelable {
    public String text;
    public String pic;
    public int type;
    public String herf;

    /**
     * herf is not set here and stays null until assigned directly.
     */
    public Category(String text, String pic, int type) {
        this.text = text;
        this.pic = pic;
        this.type = type;
    }

    @Override
    public String toString() {
        return "Category [text=" + text + ", pic=" + pic + ", type=" + type
                + ", herf=" + herf + "]";
    }

    public Category() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeString(this.pic);
        dest.writeInt(this.type);
        dest.writeString(this.herf);
    }

    protected Category(Parcel in) {
        this.text = in.readString();
        this.pic = in.readString();
        this.type = in.readInt();
        this.herf = in.readString();
    }

    /**
     * CustomAd rebuilds its category list through this CREATOR, and Feature relies on Category's
     * class loader to find it.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
