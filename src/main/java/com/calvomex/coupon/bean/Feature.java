/*
 * Parcelable record of text, an int type and a list of Category that starts empty.
 */
package com.calvomex.coupon.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Feature implements Parcelable {
    public String text;
    public int type;
    public List<Category> categories = new ArrayList<>();

    public Feature() {
    }

    public Feature(String text, int type) {
        this.text = text;
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeInt(this.type);
        // writeList tags each element with its type, unlike writeTypedList, so the reader needs a
        // class loader rather than a CREATOR.
        dest.writeList(categories);
    }

    protected Feature(Parcel in) {
        this.text = in.readString();
        this.type = in.readInt();
        // readList appends into an existing list, so a fresh one is made first; Category's class
        // loader lets the Parcel find its CREATOR.
        categories = new ArrayList<Category>();
        in.readList(categories, Category.class.getClassLoader());
    }

    public static final Creator<Feature> CREATOR = new Creator<Feature>() {
        @Override
        public Feature createFromParcel(Parcel source) {
            return new Feature(source);
        }

        @Override
        public Feature[] newArray(int size) {
            return new Feature[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
