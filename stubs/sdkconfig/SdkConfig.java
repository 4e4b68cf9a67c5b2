// Stand-in for the Fyber offerwall SDK's configuration switch (imported by this tree as sdkconfig.SdkConfig): the app switches requests on before it starts the SDK and never off, so nothing here reads it; only the member this app calls.
package sdkconfig;

public final class SdkConfig {
    private SdkConfig() {}

    public static void setEnabled(boolean value) {
    }
}
