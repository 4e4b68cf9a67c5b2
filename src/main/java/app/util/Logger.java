/*
 * Writes log lines to Android's log under a tag prefixed TRLogTag, and can forward messages to the
 * server as "log" events through the app's dispatcher. Most paths prefix the message with the
 * calling class, method, line and thread id, found by walking the stack past Logger's own frames.
 * Two static switches control output: enabled gates debug printing, and level picks the lowest
 * severity sent upstream.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

import app.analytics.AppEvent;
import app.analytics.EventBuilder;
import core.App;

public final class Logger {

    /**
     * A value of 0 turns server reporting off. Otherwise a message is sent when level is at most
     * its severity rank (debug 1, info 2, warn 3, error 4), so level 3 sends only warnings and
     * errors.
     */
    private static int level = 0;
    private static boolean enabled;

    private Logger() {}

    /**
     * A null or empty tag gives the bare prefix, while "net" gives TRLogTag-net.
     */
    private static String tag(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            return String.format("%s%s%s", "TRLogTag", "-", tag);
        } else {
            return "TRLogTag";
        }
    }

    public static void setLevel(int lvl) {
        level = lvl;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static void info(String msg) {
        logInfo(msg, null);
    }

    public static void error(String msg) {
        errorTagged(msg, null);
    }

    public static void warn(String msg) {
        warnTagged(msg, null);
    }

    public static void debug(String msg) {
        debugTagged(msg, null);
    }

    public static void errorWithCause(String msg, Throwable cause) {
        logError(msg, cause, null);
    }

    private static String formatMessage(String message) {
        StackTraceElement el = callerElement();
        // An example prefix is [app.Foo:bar:42:tid1], followed by the message.
        return String.format(Locale.getDefault(), "[%s:%s:%d:tid%d] ", el.getClassName(), el.getMethodName(), el.getLineNumber(), Thread.currentThread().getId()) + message;
    }

    private static StackTraceElement callerElement() {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        return frameAt(trace, findCallerIndex(trace));
    }

    /**
     * Returns the index of the first Logger frame; frames before it, such as getStackTrace itself,
     * are skipped. Returns 0 when none match.
     */
    private static int findCallerIndex(StackTraceElement[] trace) {
        for (int i = 0; i < trace.length; i += 1) {
            if (isLoggerFrame(trace[i])) {
                return i;
            }
        }
        return 0;
    }

    /**
     * From that index, the first non-Logger frame is the caller; if every frame is Logger's, the
     * first frame is used instead.
     */
    private static StackTraceElement frameAt(StackTraceElement[] trace, int start) {
        for (int i = start; i < trace.length; i += 1) {
            StackTraceElement caller = trace[i];
            if (!isLoggerFrame(caller)) {
                return caller;
            }
        }
        return trace[0];
    }

    private static boolean isLoggerFrame(StackTraceElement frame) {
        return frame.getClassName().equals(className());
    }

    private static String className() {
        return Logger.class.getName();
    }

    private static void reportToServer(String msg) {
        AppEvent event = new EventBuilder("log")
                .setMessage(msg)
                .build();

        App.get().component.dispatcher.get().enqueue(event);
    }

    private static void printDebug(String message) {
        Log.i("TRLogTag", message);
    }

    /**
     * Prints the raw message, without the caller prefix, only while enabled; server reporting does
     * not depend on that switch.
     */
    public static void debugTagged(String msg, String tag) {
        if (enabled) {
            printDebug(msg);
        }
        if (level != 0 && level <= 1) {
            reportToServer(msg);
        }
    }

    public static void logInfo(String msg, String tag) {
        String message = formatMessage(msg);

        Log.i(tag(tag), message);
        if (level != 0 && level <= 2) {
            reportToServer(message);
        }
    }

    public static void warnTagged(String msg, String tag) {
        String message = formatMessage(msg);
        Log.w(tag(tag), message);
        if (level != 0 && level <= 3) {
            reportToServer(msg);
        }
    }

    public static void errorTagged(String msg, String tag) {
        String message = formatMessage(msg);
        Log.e(tag(tag), message);
        if (level != 0 && level <= 4) {
            reportToServer(message);
        }
    }

    /**
     * Matches errorTagged, but also passes the throwable to Log.e so its stack trace is written.
     */
    public static void logError(String msg, Throwable cause, String tag) {
        String message = formatMessage(msg);
        Log.e(tag(tag), message, cause);
        if (level != 0 && level <= 4) {
            reportToServer(message);
        }
    }
}
