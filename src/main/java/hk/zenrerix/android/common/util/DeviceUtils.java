/*
 * Reports whether the running Android release is at least Honeycomb or Lollipop, by comparing
 * Build.VERSION.SDK_INT.
 */
package hk.zenrerix.android.common.util;

import android.os.Build;

public final class DeviceUtils {
    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
