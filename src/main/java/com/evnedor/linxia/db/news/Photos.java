/*
 * A Parcelable bean with three strings. writeToParcel and the private Parcel constructor must
 * handle them in the same order: path, then title, then description. Otherwise values land in the
 * wrong fields. CREATOR is what Android uses to rebuild instances from a Parcel.
 */
package com.evnedor.linxia.db.news;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of a picture set (图集): its address, title and caption. Parcelable, as the lists go
 * to TuJiActivity with putParcelableArrayListExtra.
 */
public class Photos implements Parcelable {
	private String PicturePath;
	private String PhotoTitle;
	private String PhotoDescription;

	/**
	 * A public no-argument constructor for code that builds a photo and fills it through setters.
	 */
	public Photos() {
	}

	/**
	 * Reads in the same order that writeToParcel writes. A new field must be added at the same
	 * position in both.
	 */
	private Photos(Parcel in) {
		PicturePath = in.readString();
		PhotoTitle = in.readString();
		PhotoDescription = in.readString();
	}

	public String getPicturePath() {
		return PicturePath;
	}

	public void setPicturePath(String picturePath) {
		PicturePath = picturePath;
	}

	public String getPhotoTitle() {
		return PhotoTitle;
	}

	public void setPhotoTitle(String photoTitle) {
		PhotoTitle = photoTitle;
	}

	public String getPhotoDescription() {
		return PhotoDescription;
	}

	public void setPhotoDescription(String photoDescription) {
		PhotoDescription = photoDescription;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(PicturePath);
		dest.writeString(PhotoTitle);
		dest.writeString(PhotoDescription);
	}

	/**
	 * Must be public, static and named CREATOR, or unparcelling this class throws.
	 */
	public static final Parcelable.Creator<Photos> CREATOR = new Parcelable.Creator<Photos>() {
		public Photos createFromParcel(Parcel in) {
			return new Photos(in);
		}

		// Returns an array of nulls of the requested size, which the framework then fills.
		public Photos[] newArray(int size) {
			return new Photos[size];
		}
	};
}
