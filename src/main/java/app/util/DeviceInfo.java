/*
 * Gathers display and device descriptors as strings: raw screen size, density bucket name, a
 * readable manufacturer-and-model name and a localized orientation label. Methods taking a Context
 * return an empty string when it is null.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.tapr.R;

public final class DeviceInfo {

    /**
     * Height comes first, so a portrait screen 1920 tall and 1080 wide gives "1920 x 1080"; system
     * resources are used, so no Context is needed.
     */
    public static String getScreenSize() {
        return Resources.getSystem().getDisplayMetrics().heightPixels + " x " + Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static String getDensityBucket(Context context) {
        if (context == null) {
            return "";
        }

        // Thresholds are checked from highest down, so each density maps to the largest bucket it
        // reaches: 2.625 gives xhdpi and 0.75 gives ldpi.
        final float density = context.getResources().getDisplayMetrics().density;

        if (density >= 4.0f) return "xxxhdpi";
        if (density >= 3.0f) return "xxhdpi";
        if (density >= 2.0f) return "xhdpi";
        if (density >= 1.5f) return "hdpi";
        if (density >= 1.0f) return "mdpi";

        return "ldpi";
    }

    /**
     * Avoids repeating the brand when the model already starts with it (a case-sensitive prefix
     * test); otherwise it joins the capitalized manufacturer and the model with a space.
     */
    public static String getDeviceModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Upper-cases only the first character; null or empty input yields an empty string.
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    public static String getOrientation(Context context) {
        if (context == null) {
            return "";
        }

        String orientation;

        switch (context.getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                orientation = context.getResources().getString(R.string.orientation_landscape);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                orientation = context.getResources().getString(R.string.orientation_portrait);
                break;
            default:
                orientation = context.getString(R.string.unknown);
        }

        return orientation;
    }
}
