package hk.zenrerix.android.soccersquad.models;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;

/**
 * The static member of the <code>PlayerItem</code> class.
 */
public class Player {

    /** The date format for parsing date text result */
    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd");
}
