/*
 * Rebuilds Staff.StaffItem objects from a Parcel and allocates StaffItem arrays, giving the
 * Parcelable framework the two factory calls it needs.
 */
package hk.zenrerix.android.soccersquad.models;

import android.os.Parcel;
import android.os.Parcelable;

final class StaffItemCreator implements Parcelable.Creator<Staff.StaffItem> {
    @Override
    public Staff.StaffItem createFromParcel(Parcel in) {
        return parseItem(in);
    }

    @Override
    public Staff.StaffItem[] newArray(int size) {
        return newItemArray(size);
    }

    public Staff.StaffItem parseItem(Parcel in) {
        return new Staff.StaffItem(in);
    }

    /**
     * Returned array slots are all null until the caller fills them.
     */
    public Staff.StaffItem[] newItemArray(int size) {
        return new Staff.StaffItem[size];
    }
}
