// Stand-in for the AdGem SDK's SessionIdProvider (imported by this tree as common.SessionIdProvider): supplies the id of the current app session; only the member this app calls.
package common;

public interface SessionIdProvider {
    String getSessionId();
}
