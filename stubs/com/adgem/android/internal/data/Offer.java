// Stand-in for the AdGem SDK's Offer; the app only names its nested Completion (body of the "checkforoffercompletion" API response) and reads nothing from either.
package com.adgem.android.internal.data;

public class Offer {
    public static class Completion {
    }
}
