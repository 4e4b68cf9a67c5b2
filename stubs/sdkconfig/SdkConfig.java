// Stand-in for the Fyber offerwall SDK's configuration switch (imported by this tree as sdkconfig.SdkConfig): while disabled, offerwall requests fail; only the member this app calls, plus the reader the requester uses.
package sdkconfig;

public final class SdkConfig {
    private static volatile boolean enabled = true;

    private SdkConfig() {}

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
