/*
 * Rebuilds Competition.CompetitionItem objects and typed arrays of them for Android's Parcelable
 * machinery, with both interface methods handing off to public helpers that can also be called
 * directly.
 */
package hk.zenrerix.android.soccersquad.models;

import android.os.Parcel;
import android.os.Parcelable;

final class CompetitionItemCreator implements Parcelable.Creator<Competition.CompetitionItem> {
    @Override
    public Competition.CompetitionItem createFromParcel(Parcel in) {
        return parseItem(in);
    }

    @Override
    public Competition.CompetitionItem[] newArray(int size) {
        return newItemArray(size);
    }

    public Competition.CompetitionItem parseItem(Parcel in) {
        return new Competition.CompetitionItem(in);
    }

    /**
     * Every slot of the returned array is null until the caller fills it.
     */
    public Competition.CompetitionItem[] newItemArray(int size) {
        return new Competition.CompetitionItem[size];
    }
}
