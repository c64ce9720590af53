package hk.zenrerix.android.soccersquad.models;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import hk.zenrerix.android.common.models.SimpleItem;
import hk.zenrerix.android.common.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The static member of the <code>PlayerItem</code> class.
 */
public class Player {

    /** The date format for parsing date text result */
    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd");

    /**
     * The object class that represents basic information on a particular player
     */
    @SuppressWarnings({ "WeakerAccess", "unused" })
    public static class PlayerItem extends SimpleItem {

        /** The identifier of the person */
        public long personId;

        /** The identifier of the team to which this player associates */
        public long teamId;

        /** The name of the season */
        public String season;

        /** The jersey number associated with the player */
        public int number;

        /** The position code of the player */
        public String position;

        /** <code>true</code> if this player holds the captain role in the team */
        public boolean isCaptain;

        /** <code>true</code> if this player holds the vice captain role in the team */
        public boolean isViceCaptain;

        /** <code>true</code> if this player is on loan */
        public boolean isLoan;

        /** The name of the player */
        public String name;

        /** The full name of the player */
        public String fullName;

        /** The nationality of the player */
        public String nation;

        /** The date of birth of the player */
        public Date dob;

        /** The height of the player */
        public double height;

        /** The weight of the player */
        public double weight;

        /** The XS logo image URL of the player */
        public String xsLogo;

        /** The square XS logo image URL of the player */
        public String xssqLogo;

        /** The SM logo image URL of the player */
        public String smLogo;

        /** The square SM logo image URL of the player */
        public String smsqLogo;

        /** The information of the team to which this player associates */
        public Team.TeamItem team;

        /**
         * Creates an instance.
         * @param personId The ID of the person
         * @param teamId The ID of the team to which this player belongs
         * @param season The name of the season
         * @param number The jersey number associated with the player
         * @param position The position code of the player
         * @param isCaptain Set <code>true</code> if this player holds the captain role in the team
         * @param isViceCaptain Set <code>true</code> if this player holds the vice captain role in the team
         * @param isLoan Set <code>true</code> if this player is on loan
         * @param name The name of the player
         * @param fullName The full name of the player
         * @param nation The nationality of the player
         * @param dob The date of birth of the player
         * @param height The height of the player
         * @param weight The weight of the player
         * @param xsLogo The XS logo image URL of the player
         * @param xssqLogo The square XS logo image URL of the player
         * @param smLogo The SM logo image URL of the player
         * @param smsqLogo The square SM logo image URL of the player
         * @param team The information of the team to which this player associates
         */
        public PlayerItem(long personId, long teamId, String season,
                                 int number, String position,
                                 boolean isCaptain, boolean isViceCaptain, boolean isLoan,
                                 String name, String fullName, String nation, Date dob, double height, double weight,
                                 String xsLogo, String xssqLogo, String smLogo, String smsqLogo, Team.TeamItem team) {
            this.personId = personId;
            this.teamId = teamId;
            this.season = season;
            this.number = number;
            this.position = position;
            this.isCaptain = isCaptain;
            this.isViceCaptain = isViceCaptain;
            this.isLoan = isLoan;
            this.name = name;
            this.fullName = fullName;
            this.nation = nation;
            this.dob = dob;
            this.height = height;
            this.weight = weight;
            this.xsLogo = xsLogo;
            this.xssqLogo = xssqLogo;
            this.smLogo = smLogo;
            this.smsqLogo = smsqLogo;
            this.team = team;
        }

        /**
         * Creates an instance from parcelable input.
         * @param in The input compressed data
         */
        public PlayerItem(Parcel in) {
            personId = in.readLong();
            teamId = in.readLong();
            season = in.readString();
            number = in.readInt();
            position = in.readString();
            isCaptain = (in.readInt() == 1);
            isViceCaptain = (in.readInt() == 1);
            isLoan = (in.readInt() == 1);
            name = in.readString();
            fullName = in.readString();
            nation = in.readString();
            dob = DateUtil.parseDate(Player.dateFormat, in.readString(), null);
            height = in.readDouble();
            weight = in.readDouble();
            xsLogo = in.readString();
            xssqLogo = in.readString();
            smLogo = in.readString();
            smsqLogo = in.readString();
            team = in.readParcelable(Team.TeamItem.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return "PlayerItem{" +
                    "personId=" + personId +
                    ", teamId=" + teamId +
                    ", season='" + season + '\'' +
                    ", number=" + number +
                    ", position='" + position + '\'' +
                    ", isCaptain=" + isCaptain +
                    ", isViceCaptain=" + isViceCaptain +
                    ", isLoan=" + isLoan +
                    ", name='" + name + '\'' +
                    ", fullName='" + fullName + '\'' +
                    ", nation='" + nation + '\'' +
                    ", dob=" + dob +
                    ", height=" + height +
                    ", weight=" + weight +
                    ", xsLogo='" + xsLogo + '\'' +
                    ", xssqLogo='" + xssqLogo + '\'' +
                    ", smLogo='" + smLogo + '\'' +
                    ", smsqLogo='" + smsqLogo + '\'' +
                    ", team=" + team +
                    '}';
        }

        /**
         * Constant value for use with parcelable representation of this object instance.
         * @see android.os.Parcelable.Creator
         */
        public static final Parcelable.Creator CREATOR = new PlayerItemCreator();

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(personId);
            dest.writeLong(teamId);
            dest.writeString(season);
            dest.writeInt(number);
            dest.writeString(position);
            dest.writeInt(isCaptain ? 1 : 0);
            dest.writeInt(isViceCaptain ? 1 : 0);
            dest.writeInt(isLoan ? 1 : 0);
            dest.writeString(name);
            dest.writeString(fullName);
            dest.writeString(nation);
            dest.writeString(dob == null ? null : Player.dateFormat.format(dob));
            dest.writeDouble(height);
            dest.writeDouble(weight);
            dest.writeString(xsLogo);
            dest.writeString(xssqLogo);
            dest.writeString(smLogo);
            dest.writeString(smsqLogo);
            dest.writeParcelable(team, flags);
        }
    }
}
