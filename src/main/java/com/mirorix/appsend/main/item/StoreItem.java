/*
 * A Parcelable snapshot of an app's existing store listing: its category, an exclusive flag and a
 * description. MetaBaseActivity uses it to prefill its form. Fields go into the Parcel as string,
 * int, string and come back in that order.
 */
package com.mirorix.appsend.main.item;

import android.os.Parcel;
import android.os.Parcelable;

public class StoreItem implements Parcelable {

    public static final Creator<StoreItem> CREATOR = new Creator<StoreItem>() {

        @Override
        public StoreItem createFromParcel(Parcel in) {
            // Arguments are read left to right, matching writeToParcel; any nonzero int reads back
            // as true.
            return new StoreItem(in.readString(), in.readInt() != 0, in.readString());
        }

        @Override
        public StoreItem[] newArray(int size) {
            return new StoreItem[size];
        }
    };

    public final String category;
    public final boolean exclusive;
    public final String description;

    public StoreItem(String category, boolean exclusive, String description) {
        this.category = category;
        this.exclusive = exclusive;
        this.description = description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(category);
        // The flag travels as 1 or 0.
        out.writeInt(exclusive ? 1 : 0);
        out.writeString(description);
    }
}
