package hk.zenrerix.android.soccersquad.models;

import android.os.Parcel;
import android.os.Parcelable;

import hk.zenrerix.android.common.models.SimpleItem;

/**
 * The static member of the <code>CompetitionItem</code> class.
 */
public class Competition {

    /**
     * The object class that represents basic information on a particular competition
     */
    public static class CompetitionItem extends SimpleItem {

        /** The identifier of the competition */
        public long id;

        /** The full name of the competition */
        public String fullName;

        /** The short name of the competition */
        public String shortName;

        /** The nation of the competition */
        public String nation;

        /** The XS logo image URL of the competition */
        public String xsLogo;

        /** The square XS logo image URL of the competition */
        public String xssqLogo;

        /** The SM logo image URL of the competition */
        public String smLogo;

        /** The square SM logo image URL of the competition */
        public String smsqLogo;

        /** <code>true</code> if this item is a group header in a list */
        public boolean isHeader;

        /**
         * Creates an instance.
         * @param id The ID of the competition
         * @param fullName The full name of the competition
         * @param shortName The short name of the competition
         * @param nation The nation of the competition
         * @param xsLogo The XS logo image URL of the competition
         * @param xssqLogo The square XS logo image URL of the competition
         * @param smLogo The SM logo image URL of the competition
         * @param smsqLogo The square SM logo image URL of the competition
         * @param isHeader Set <code>true</code> if this item is a group header in a list
         */
        public CompetitionItem(long id, String fullName, String shortName, String nation,
                               String xsLogo, String xssqLogo, String smLogo, String smsqLogo, boolean isHeader) {
            this.id = id;
            this.fullName = fullName;
            this.shortName = shortName;
            this.nation = nation;
            this.xsLogo = xsLogo;
            this.xssqLogo = xssqLogo;
            this.smLogo = smLogo;
            this.smsqLogo = smsqLogo;
            this.isHeader = isHeader;
        }

        /**
         * Creates an instance from parcelable input.
         * @param in The input compressed data
         */
        public CompetitionItem(Parcel in) {
            id = in.readLong();
            fullName = in.readString();
            shortName = in.readString();
            nation = in.readString();
            xsLogo = in.readString();
            xssqLogo = in.readString();
            smLogo = in.readString();
            smsqLogo = in.readString();
            isHeader = (in.readInt() == 1);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return "CompetitionItem{" +
                    "id=" + id +
                    ", fullName='" + fullName + '\'' +
                    ", shortName='" + shortName + '\'' +
                    ", nation='" + nation + '\'' +
                    ", xsLogo='" + xsLogo + '\'' +
                    ", xssqLogo='" + xssqLogo + '\'' +
                    ", smLogo='" + smLogo + '\'' +
                    ", smsqLogo='" + smsqLogo + '\'' +
                    ", isHeader=" + isHeader +
                    '}';
        }

        /**
         * Constant value for use with parcelable representation of this object instance.
         * @see android.os.Parcelable.Creator
         */
        public static final Parcelable.Creator CREATOR = new CompetitionItemCreator();

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(id);
            dest.writeString(fullName);
            dest.writeString(shortName);
            dest.writeString(nation);
            dest.writeString(xsLogo);
            dest.writeString(xssqLogo);
            dest.writeString(smLogo);
            dest.writeString(smsqLogo);
            dest.writeInt(isHeader ? 1 : 0);
        }
    }
}
