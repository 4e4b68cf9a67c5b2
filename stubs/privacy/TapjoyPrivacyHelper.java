// Stand-in for the offerwall SDK's GDPR helper that the Fyber adapter calls (imported by this tree as privacy.TapjoyPrivacyHelper): keeps whether GDPR applies; only the member this app calls.
package privacy;

import android.content.Context;

public final class TapjoyPrivacyHelper {
    private static volatile boolean gdprApplies;

    private TapjoyPrivacyHelper() {}

    public static void setGdprApplies(boolean applies, Context context) {
        gdprApplies = applies;
    }
}
