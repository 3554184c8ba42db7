/*
 * A Parcelable pair holding an app's package name and display label, which MetaBaseActivity shows
 * in its header. writeToParcel and createFromParcel must keep the same field order, package name
 * and then label.
 */
package com.mirorix.appsend.main.item;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonItem implements Parcelable {

    public static final Creator<CommonItem> CREATOR = new Creator<CommonItem>() {

        @Override
        public CommonItem createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first readString fills packageName,
            // which matches the write order.
            return new CommonItem(in.readString(), in.readString());
        }

        @Override
        public CommonItem[] newArray(int size) {
            return new CommonItem[size];
        }
    };

    public final String packageName;
    public final String label;

    public CommonItem(String packageName, String label) {
        this.packageName = packageName;
        this.label = label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(packageName);
        out.writeString(label);
    }
}
