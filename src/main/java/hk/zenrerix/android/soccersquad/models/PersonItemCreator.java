/*
 * Serves as PersonItem.CREATOR, turning parcelled data back into Person.PersonItem objects through
 * the Parcel constructor, which reads fields in the same order writeToParcel wrote them.
 */
package hk.zenrerix.android.soccersquad.models;

import android.os.Parcel;
import android.os.Parcelable;

final class PersonItemCreator implements Parcelable.Creator<Person.PersonItem> {
    @Override
    public Person.PersonItem createFromParcel(Parcel in) {
        return parseItem(in);
    }

    @Override
    public Person.PersonItem[] newArray(int size) {
        return newItemArray(size);
    }

    public Person.PersonItem parseItem(Parcel in) {
        return new Person.PersonItem(in);
    }

    public Person.PersonItem[] newItemArray(int size) {
        return new Person.PersonItem[size];
    }
}
