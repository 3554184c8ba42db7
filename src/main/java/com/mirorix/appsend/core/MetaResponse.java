/*
 * Carries the category list that AppCore.getMeta fetched, so the list can travel in a Parcel.
 * writeToParcel stores it as a string list, and CREATOR reads it back into a new list in the same
 * order.
 */
package com.mirorix.appsend.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MetaResponse implements Parcelable {

    public static final Creator<MetaResponse> CREATOR = new Creator<MetaResponse>() {

        @Override
        public MetaResponse createFromParcel(Parcel in) {
            return new MetaResponse(in.createStringArrayList());
        }

        @Override
        public MetaResponse[] newArray(int size) {
            return new MetaResponse[size];
        }
    };

    public final List<String> categories;

    public MetaResponse(List<String> categories) {
        this.categories = categories;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeStringList(categories);
    }
}
