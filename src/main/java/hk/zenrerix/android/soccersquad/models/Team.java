package hk.zenrerix.android.soccersquad.models;

import android.os.Parcel;
import android.os.Parcelable;

import hk.zenrerix.android.common.models.SimpleItem;

/**
 * The static member of the <code>TeamItem</code> class.
 */
public class Team {

    /**
     * The object class that represents basic information on a particular team
     */
    public static class TeamItem extends SimpleItem {

        /** The identifier of the team */
        public long id;

        /** The full name of the team */
        public String fullName;

        /** The short name of the team */
        public String shortName;

        /** The nickname of the team */
        public String nickname;

        /** The nation of the team */
        public String nation;

        /** The year the team was founded */
        public String founded;

        /** The rivals of the team */
        public String rivals;

        /** The derbies of the team */
        public String derbies;

        /** The XS logo image URL of the team */
        public String logoXs;

        /** The SM logo image URL of the team */
        public String logoSm;

        /** The competition in which the team plays */
        public Competition.CompetitionItem competition;

        /** The stadium of the team */
        public String stadium;

        /** The captain of the team */
        public Player.PlayerItem captain;

        /** The vice captain of the team */
        public Player.PlayerItem viceCaptain;

        /**
         * Creates an instance.
         * @param id The ID of the team
         * @param fullName The full name of the team
         * @param shortName The short name of the team
         * @param nickname The nickname of the team
         * @param nation The nation of the team
         * @param founded The year the team was founded
         * @param rivals The rivals of the team
         * @param derbies The derbies of the team
         * @param logoXs The XS logo image URL of the team
         * @param logoSm The SM logo image URL of the team
         * @param competition The competition in which the team plays
         * @param stadium The stadium of the team
         * @param captain The captain of the team
         * @param viceCaptain The vice captain of the team
         */
        public TeamItem(long id, String fullName, String shortName, String nickname, String nation,
                        String founded, String rivals, String derbies, String logoXs, String logoSm,
                        Competition.CompetitionItem competition, String stadium,
                        Player.PlayerItem captain, Player.PlayerItem viceCaptain) {
            this.id = id;
            this.fullName = fullName;
            this.shortName = shortName;
            this.nickname = nickname;
            this.nation = nation;
            this.founded = founded;
            this.rivals = rivals;
            this.derbies = derbies;
            this.logoXs = logoXs;
            this.logoSm = logoSm;
            this.competition = competition;
            this.stadium = stadium;
            this.captain = captain;
            this.viceCaptain = viceCaptain;
        }

        /**
         * Creates an instance from parcelable input.
         * @param in The input compressed data
         */
        public TeamItem(Parcel in) {
            id = in.readLong();
            fullName = in.readString();
            shortName = in.readString();
            nickname = in.readString();
            nation = in.readString();
            founded = in.readString();
            rivals = in.readString();
            derbies = in.readString();
            logoXs = in.readString();
            logoSm = in.readString();
            competition = in.readParcelable(Competition.CompetitionItem.class.getClassLoader());
            stadium = in.readString();
            captain = in.readParcelable(Player.PlayerItem.class.getClassLoader());
            viceCaptain = in.readParcelable(Player.PlayerItem.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return "TeamItem{" +
                    "id=" + id +
                    ", fullName='" + fullName + '\'' +
                    ", shortName='" + shortName + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", nation='" + nation + '\'' +
                    ", founded='" + founded + '\'' +
                    ", rivals='" + rivals + '\'' +
                    ", derbies='" + derbies + '\'' +
                    ", logoXs='" + logoXs + '\'' +
                    ", logoSm='" + logoSm + '\'' +
                    ", competition=" + competition +
                    ", stadium='" + stadium + '\'' +
                    ", captain=" + captain +
                    ", viceCaptain=" + viceCaptain +
                    '}';
        }

        /**
         * Constant value for use with parcelable representation of this object instance.
         * @see android.os.Parcelable.Creator
         */
        public static final Parcelable.Creator CREATOR = new TeamItemCreator();

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(id);
            dest.writeString(fullName);
            dest.writeString(shortName);
            dest.writeString(nickname);
            dest.writeString(nation);
            dest.writeString(founded);
            dest.writeString(rivals);
            dest.writeString(derbies);
            dest.writeString(logoXs);
            dest.writeString(logoSm);
            dest.writeParcelable(competition, flags);
            dest.writeString(stadium);
            dest.writeParcelable(captain, flags);
            dest.writeParcelable(viceCaptain, flags);
        }
    }
}
