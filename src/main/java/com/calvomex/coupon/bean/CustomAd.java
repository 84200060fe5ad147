/*
 * Parcelable ad entry: picture, title, image height, rate, a tip flag, an int type with url and
 * cid strings, an optional Category list and a key. writeToParcel and the Parcel constructor walk
 * these ten fields in one fixed order, ending with the category list and then key, so a new field
 * has to be added at the same position in both.
 */
package com.calvomex.coupon.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CustomAd implements Parcelable {
    public String pic;
    public String title;
    /**
     * New objects start at 140, but a parcelled copy takes whatever value was written, even 0.
     */
    public int imageH = 140;
    public float rate;
    public boolean showTip;

    public int type;
    public String url;
    public String cid;

    /**
     * Starts null, unlike most list fields in these holders, and is carried through the parcel
     * with Category.CREATOR.
     */
    public List<Category> categories;
    public String key;

    public CustomAd() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pic);
        dest.writeString(this.title);
        dest.writeInt(this.imageH);
        dest.writeFloat(this.rate);
        // Boolean stored as one byte, 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.showTip ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type);
        dest.writeString(this.url);
        dest.writeString(this.cid);
        dest.writeTypedList(categories);
        // key is written after the list, so it must also be read last.
        dest.writeString(key);
    }

    protected CustomAd(Parcel in) {
        this.pic = in.readString();
        this.title = in.readString();
        this.imageH = in.readInt();
        this.rate = in.readFloat();
        this.showTip = in.readByte() != 0;
        this.type = in.readInt();
        this.url = in.readString();
        this.cid = in.readString();
        categories = in.createTypedArrayList(Category.CREATOR);
        key = in.readString();
    }

    public static final Creator<CustomAd> CREATOR = new Creator<CustomAd>() {
        @Override
        public CustomAd createFromParcel(Parcel source) {
            return new CustomAd(source);
        }

        @Override
        public CustomAd[] newArray(int size) {
            return new CustomAd[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
