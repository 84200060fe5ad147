/*
 * Parcelable record for a brand entry with text fields, a count, a new flag, size and a list of
 * BrandItem. An object equals a Brand when it is a Brand with the same activityId string, and
 * hashCode uses that same string, so activityId must be set before a Brand is compared, hashed or
 * used as a set element or map key. writeToParcel and Brand(Parcel) walk the fields in one shared
 * order, which differs from declaration order (type is written after image), and the two must
 * change together.
 */
package com.calvomex.coupon.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Brand implements Parcelable {
    public int type = 0;
    public String activityId;
    public String title;
    public String brandName;
    public String logo;
    public String desc;
    public int count;
    public String image;
    public boolean isNew;
    public int height;
    public int width;
    public String url;
    public List<BrandItem> items = new ArrayList<>();

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Brand)) {
            return false;
        }
        return ((Brand) o).activityId.equals(activityId);
    }

    @Override
    public int hashCode() {
        return activityId.hashCode();
    }

    public Brand() {
    }

    protected Brand(Parcel in) {
        activityId = in.readString();
        title = in.readString();
        brandName = in.readString();
        logo = in.readString();
        desc = in.readString();
        count = in.readInt();
        image = in.readString();
        type = in.readInt();
        // isNew travels as one byte, 1 for true; any non-zero byte reads back as true.
        isNew = in.readByte() != 0;
        height = in.readInt();
        width = in.readInt();
        url = in.readString();
        // Replaces the empty default list with one rebuilt through BrandItem.CREATOR, matching the
        // writeTypedList call in writeToParcel.
        items = in.createTypedArrayList(BrandItem.CREATOR);
    }

    public static final Creator<Brand> CREATOR = new Creator<Brand>() {
        @Override
        public Brand createFromParcel(Parcel in) {
            return new Brand(in);
        }

        @Override
        public Brand[] newArray(int size) {
            return new Brand[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(activityId);
        parcel.writeString(title);
        parcel.writeString(brandName);
        parcel.writeString(logo);
        parcel.writeString(desc);
        parcel.writeInt(count);
        parcel.writeString(image);
        parcel.writeInt(type);
        parcel.writeByte((byte) (isNew ? 1 : 0));
        parcel.writeInt(height);
        parcel.writeInt(width);
        parcel.writeString(url);
        // Last value written, so a new field added before this line must also be read before the
        // list in Brand(Parcel).
        parcel.writeTypedList(items);
    }
}
