package hk.zenrerix.android.soccersquad.models;

import java.text.SimpleDateFormat;

/**
 * The static member of the <code>PersonItem</code> class.
 */
public class Person {

    /** The date format for parsing date text result */
    public static final SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd");
}
