/*
 * Gives the current Unix time in whole, truncated seconds as a boxed Long.
 */
package app.util;

import java.util.concurrent.TimeUnit;

public final class UnixTime {
    public static Long now() {
        return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
    }
}
