/*
 * Reports the device's Android API level and whether it reaches Marshmallow or Oreo; both checks
 * read Build.VERSION.SDK_INT.
 */
package app.util;

import android.os.Build;

public class SdkVersion     {

    public static boolean isAtLeastMarshmallow() {
        return getSdkInt() >= Build.VERSION_CODES.M;
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isAtLeastOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
