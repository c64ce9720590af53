package hk.zenrerix.android.soccersquad.models;

import android.os.Parcel;
import android.os.Parcelable;

import hk.zenrerix.android.common.models.SimpleItem;
import hk.zenrerix.android.common.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The static member of the <code>PersonItem</code> class.
 */
public class Person {

    /** The date format for parsing date text result */
    public static final SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd");

    /**
     * The object class that represents basic information on a particular person that works in football
     */
    public static class PersonItem extends SimpleItem {

        /** The identifier of the person */
        public long personId;

        /** The name of the person */
        public String name;

        /** The full name of the person */
        public String fullName;

        /** The nationality of the person */
        public String nation;

        /** The date of birth of the person */
        public Date dob;

        /** The height of the person */
        public double height;

        /** The weight of the person */
        public double weight;

        /** The XS logo image URL of this person */
        public String xsLogo;

        /** The square XS logo image URL of this person */
        public String xssqLogo;

        /** The SM logo image URL of this person */
        public String smLogo;

        /** The square SM logo image URL of this person */
        public String smsqLogo;

        /**
         * Creates an instance.
         * @param personId The ID of the person
         * @param name The name of the person
         * @param fullName The full name of the person
         * @param nation The nationality of the person
         * @param dob The date of birth of the person
         * @param height The height of the person
         * @param weight The weight of the person
         * @param xsLogo The XS logo image URL of this person
         * @param xssqLogo The square XS logo image URL of this person
         * @param smLogo The SM logo image URL of this person
         * @param smsqLogo The square SM logo image URL of this person
         */
        public PersonItem(long personId, String name, String fullName, String nation,
                                 Date dob, double height, double weight,
                                 String xsLogo, String xssqLogo, String smLogo, String smsqLogo) {
            this.personId = personId;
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
        }

        /**
         * Creates an instance from parcelable input.
         * @param in The input compressed data
         */
        public PersonItem(Parcel in) {
            personId = in.readLong();
            name = in.readString();
            fullName = in.readString();
            nation = in.readString();
            dob = DateUtil.parseDate(Person.dateFormat, in.readString(), null);
            height = in.readDouble();
            weight = in.readDouble();
            xsLogo = in.readString();
            xssqLogo = in.readString();
            smLogo = in.readString();
            smsqLogo = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return "PersonItem{" +
                    "id=" + personId +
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
                    '}';
        }

        /**
         * Constant value for use with parcelable representation of this object instance.
         * @see android.os.Parcelable.Creator
         */
        public static final Parcelable.Creator CREATOR = new PersonItemCreator();

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(personId);
            dest.writeString(name);
            dest.writeString(fullName);
            dest.writeString(nation);
            dest.writeString(dob == null ? null : Person.dateFormat.format(dob));
            dest.writeDouble(height);
            dest.writeDouble(weight);
            dest.writeString(xsLogo);
            dest.writeString(xssqLogo);
            dest.writeString(smLogo);
            dest.writeString(smsqLogo);
        }
    }
}
