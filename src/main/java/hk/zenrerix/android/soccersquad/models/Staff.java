package hk.zenrerix.android.soccersquad.models;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import hk.zenrerix.android.common.models.SimpleItem;
import hk.zenrerix.android.common.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The static member of the <code>StaffItem</code> class.
 */
public class Staff {

    /** The date format for parsing date text result */
    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd");

    /**
     * The object class that represents basic information on a particular staff member of a team
     */
    public static class StaffItem extends SimpleItem {

        /** The identifier of the person */
        public long personId;

        /** The identifier of the team to which this staff member associates */
        public long teamId;

        /** The name of the season */
        public String season;

        /** The position of the staff member in the team */
        public String position;

        /** The name of the staff member */
        public String name;

        /** The full name of the staff member */
        public String fullName;

        /** The nationality of the staff member */
        public String nation;

        /** The date of birth of the staff member */
        public Date dob;

        /** The height of the staff member */
        public double height;

        /** The weight of the staff member */
        public double weight;

        /** The XS avatar image URL of the staff member */
        public String avatarXs;

        /** The square XS avatar image URL of the staff member */
        public String avatarXsSq;

        /** The SM avatar image URL of the staff member */
        public String avatarSm;

        /** The square SM avatar image URL of the staff member */
        public String avatarSmSq;

        /** The information of the team to which this staff member associates */
        public Team.TeamItem team;

        /**
         * Creates an instance.
         * @param personId The ID of the person
         * @param teamId The ID of the team to which this staff member belongs
         * @param season The name of the season
         * @param position The position of the staff member in the team
         * @param name The name of the staff member
         * @param fullName The full name of the staff member
         * @param nation The nationality of the staff member
         * @param dob The date of birth of the staff member
         * @param height The height of the staff member
         * @param weight The weight of the staff member
         * @param avatarXs The XS avatar image URL of the staff member
         * @param avatarXsSq The square XS avatar image URL of the staff member
         * @param avatarSm The SM avatar image URL of the staff member
         * @param avatarSmSq The square SM avatar image URL of the staff member
         * @param team The information of the team to which this staff member associates
         */
        public StaffItem(long personId, long teamId, String season, String position,
                         String name, String fullName, String nation, Date dob, double height, double weight,
                         String avatarXs, String avatarXsSq, String avatarSm, String avatarSmSq, Team.TeamItem team) {
            this.personId = personId;
            this.teamId = teamId;
            this.season = season;
            this.position = position;
            this.name = name;
            this.fullName = fullName;
            this.nation = nation;
            this.dob = dob;
            this.height = height;
            this.weight = weight;
            this.avatarXs = avatarXs;
            this.avatarXsSq = avatarXsSq;
            this.avatarSm = avatarSm;
            this.avatarSmSq = avatarSmSq;
            this.team = team;
        }

        /**
         * Creates an instance from parcelable input.
         * @param in The input compressed data
         */
        public StaffItem(Parcel in) {
            personId = in.readLong();
            teamId = in.readLong();
            season = in.readString();
            position = in.readString();
            name = in.readString();
            fullName = in.readString();
            nation = in.readString();
            dob = DateUtil.parseDate(Staff.dateFormat, in.readString(), null);
            height = in.readDouble();
            weight = in.readDouble();
            avatarXs = in.readString();
            avatarXsSq = in.readString();
            avatarSm = in.readString();
            avatarSmSq = in.readString();
            team = in.readParcelable(Team.TeamItem.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return "StaffItem{" +
                    "personId=" + personId +
                    ", teamId=" + teamId +
                    ", season='" + season + '\'' +
                    ", position='" + position + '\'' +
                    ", name='" + name + '\'' +
                    ", fullName='" + fullName + '\'' +
                    ", nation='" + nation + '\'' +
                    ", dob=" + dob +
                    ", height=" + height +
                    ", weight=" + weight +
                    ", avatarXs='" + avatarXs + '\'' +
                    ", avatarXsSq='" + avatarXsSq + '\'' +
                    ", avatarSm='" + avatarSm + '\'' +
                    ", avatarSmSq='" + avatarSmSq + '\'' +
                    ", team=" + team +
                    '}';
        }

        /**
         * Constant value for use with parcelable representation of this object instance.
         * @see android.os.Parcelable.Creator
         */
        public static final Parcelable.Creator CREATOR = new StaffItemCreator();

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(personId);
            dest.writeLong(teamId);
            dest.writeString(season);
            dest.writeString(position);
            dest.writeString(name);
            dest.writeString(fullName);
            dest.writeString(nation);
            dest.writeString(dob == null ? null : Staff.dateFormat.format(dob));
            dest.writeDouble(height);
            dest.writeDouble(weight);
            dest.writeString(avatarXs);
            dest.writeString(avatarXsSq);
            dest.writeString(avatarSm);
            dest.writeString(avatarSmSq);
            dest.writeParcelable(team, flags);
        }
    }
}
