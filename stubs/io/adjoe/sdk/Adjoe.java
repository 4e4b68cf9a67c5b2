// Stand-in for the adjoe SDK (io.adjoe.sdk.Adjoe): only the member this app calls, deciding from the current process name.
package io.adjoe.sdk;

import android.app.Application;

public final class Adjoe {
    private Adjoe() {}

    /**
     * True in one of the app's private processes ("package:suffix"), where the SDK does its own
     * work; false in the app's main process, whose name is the package name itself, and when the
     * process name is unknown.
     */
    public static boolean isAdjoeProcess() {
        String process = Application.getProcessName();
        return process != null && process.indexOf(':') > 0;
    }
}
