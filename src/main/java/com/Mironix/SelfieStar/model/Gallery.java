/*
 * Holds one photo entry: an id, a last-modified time, a file path and a mutable selection flag
 * that the adapter toggles. As a Parcelable, it writes the four fields in a fixed order, and the
 * private Parcel constructor reads them back in that same order.
 */
package com.Mironix.SelfieStar.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Gallery implements Parcelable {
    private final int id;
    private final long lastModified;
    private final String imgPath;
    public boolean isSelected;

    public Gallery(int id, long lastModified, String imgPath) {
        this.id = id;
        this.lastModified = lastModified;
        this.imgPath = imgPath;
    }

    private Gallery(Parcel in) {
        // Reads int, long, then string, matching writeToParcel; reordering either side shifts
        // every later field.
        this(in.readInt(), in.readLong(), in.readString());
        isSelected = in.readByte() != 0;
    }

    public String getImgPath() {
        return imgPath;
    }

    public long getLastModified() {
        return lastModified;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeLong(lastModified);
        dest.writeString(imgPath);
        // The boolean is written as one byte, 1 or 0, and the read side treats any non-zero byte
        // as true.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    public static final Creator<Gallery> CREATOR = new Creator<Gallery>() {
        @Override
        public Gallery createFromParcel(Parcel in) {
            return new Gallery(in);
        }

        @Override
        public Gallery[] newArray(int size) {
            return new Gallery[size];
        }
    };
}
