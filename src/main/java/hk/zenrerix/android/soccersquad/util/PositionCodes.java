package hk.zenrerix.android.soccersquad.util;

@SuppressWarnings("unused")
public final class PositionCodes {
    // position is a bit mask; the lowest set flag decides the code
    public static String toPositionCode(int position) {
        if ((position & 1)!=0) {
            return "G";
        } else if ((position & 2)!=0) {
            return "D";
        } else if ((position & 4)!=0) {
            return "M";
        } else if ((position & 8)!=0) {
            return "F";
        } else {
            return "";
        }
    }
}
