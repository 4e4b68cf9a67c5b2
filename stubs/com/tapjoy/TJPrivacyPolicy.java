// Stand-in for the Tapjoy SDK's TJPrivacyPolicy: holds the GDPR flags the app sets; only the members this app calls.
package com.tapjoy;

public final class TJPrivacyPolicy {
    private static final TJPrivacyPolicy INSTANCE = new TJPrivacyPolicy();

    private TJStatus subjectToGDPR;
    private TJStatus userConsent;

    private TJPrivacyPolicy() {}

    public static TJPrivacyPolicy getInstance() {
        return INSTANCE;
    }

    public synchronized void setSubjectToGDPR(TJStatus status) {
        subjectToGDPR = status;
    }

    public synchronized void setUserConsent(TJStatus status) {
        userConsent = status;
    }
}
