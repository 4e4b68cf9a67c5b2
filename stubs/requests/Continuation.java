// Stand-in for the Fyber offerwall SDK's request error (imported by this tree as requests.Continuation): why an offerwall request failed; the app's Listener names the type, and the stand-in requester never fails.
package requests;

public enum Continuation {
}
