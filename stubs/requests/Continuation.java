// Stand-in for the Fyber offerwall SDK's request error (imported by this tree as requests.Continuation): why an offerwall request failed.
package requests;

public enum Continuation {
    /** The SDK was not started, or has no app id. */
    SDK_NOT_STARTED,
    /** Requests are switched off in the SDK configuration. */
    SDK_DISABLED
}
