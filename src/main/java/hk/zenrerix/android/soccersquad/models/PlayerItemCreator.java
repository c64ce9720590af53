/*
 * Serves as PlayerItem.CREATOR, rebuilding Player.PlayerItem objects from a Parcel; the
 * constructor reads the three flags as ints equal to 1 and the nested team through TeamItem's
 * class loader.
 */
package hk.zenrerix.android.soccersquad.models;

import android.os.Parcel;
import android.os.Parcelable;

final class PlayerItemCreator implements Parcelable.Creator<Player.PlayerItem> {
    @Override
    public Player.PlayerItem createFromParcel(Parcel in) {
        return parseItem(in);
    }

    @Override
    public Player.PlayerItem[] newArray(int size) {
        return newItemArray(size);
    }

    public Player.PlayerItem parseItem(Parcel in) {
        return new Player.PlayerItem(in);
    }

    public Player.PlayerItem[] newItemArray(int size) {
        return new Player.PlayerItem[size];
    }
}
