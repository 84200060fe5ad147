/*
 * Parcelable item holding a title, a float price, picture text, an int coupon, discount text and a
 * long pid. writeToParcel and BrandItem(Parcel) handle these six fields in the same order with
 * matching types (string, float, string, int, string, long); if one side changes alone, every
 * later field is misread.
 */
package com.calvomex.coupon.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BrandItem implements Parcelable {

	public String title;
	public float price;
	public String pic;
	public int coupon;
	public String discount;
	public long pid;
	public BrandItem() {
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.title);
		dest.writeFloat(this.price);
		dest.writeString(this.pic);
		dest.writeInt(this.coupon);
		dest.writeString(this.discount);
		dest.writeLong(this.pid);
	}

	protected BrandItem(Parcel in) {
		this.title = in.readString();
		this.price = in.readFloat();
		this.pic = in.readString();
		this.coupon = in.readInt();
		this.discount = in.readString();
		this.pid = in.readLong();
	}

	/**
	 * Brand passes this CREATOR to createTypedArrayList to rebuild its items list.
	 */
	public static final Creator<BrandItem> CREATOR = new Creator<BrandItem>() {
		@Override
		public BrandItem createFromParcel(Parcel source) {
			return new BrandItem(source);
		}

		@Override
		public BrandItem[] newArray(int size) {
			return new BrandItem[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

}
