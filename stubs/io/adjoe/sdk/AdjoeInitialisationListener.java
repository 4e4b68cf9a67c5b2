// Stand-in for the adjoe SDK's initialisation callback (io.adjoe.sdk.AdjoeInitialisationListener): told once Adjoe.init has finished or failed.
package io.adjoe.sdk;

public interface AdjoeInitialisationListener {
    void onInitialisationFinished();

    void onInitialisationError(Exception exception);
}
