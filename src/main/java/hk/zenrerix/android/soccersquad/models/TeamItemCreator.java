/*
 * Rebuilds Team.TeamItem objects from a Parcel and sizes TeamItem arrays; createFromParcel and
 * newArray each forward to a public helper that does the work.
 */
package hk.zenrerix.android.soccersquad.models;

import android.os.Parcel;
import android.os.Parcelable;

final class TeamItemCreator implements Parcelable.Creator<Team.TeamItem> {
    @Override
    public Team.TeamItem createFromParcel(Parcel in) {
        return parseItem(in);
    }

    @Override
    public Team.TeamItem[] newArray(int size) {
        return newItemArray(size);
    }

    public Team.TeamItem parseItem(Parcel in) {
        return new Team.TeamItem(in);
    }

    public Team.TeamItem[] newItemArray(int size) {
        return new Team.TeamItem[size];
    }
}
